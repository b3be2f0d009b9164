/*
 * Fills the catalog ListView with one row per AlbumCatalog, showing its name and start page joined
 * by a dashed separator. Rows are reused through convertView, with a CatalogHolder stored as the
 * tag so the TextView lookup happens once per row.
 */
package com.pelviren.kshow.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelviren.kshow.model.AlbumCatalog;
import com.pelviren.kshow2.R;

import java.util.List;

public class AlbumCatelogAdapter extends BaseAdapter{
	private Context mContext;
	
	private List<AlbumCatalog> catalogs;
	
	public AlbumCatelogAdapter(Context context,List<AlbumCatalog> catalogList) {
		this.mContext = context;
		this.catalogs = catalogList;
	}
	@Override
	public int getCount() {
		
		// A null list counts as empty, so getItem and getView are never asked for a row.
		return catalogs==null?0:catalogs.size();
	}

	@Override
	public Object getItem(int position) {
		return catalogs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CatalogHolder catalogHolder;
		if(convertView==null){
			convertView=  LayoutInflater.from(mContext).inflate(R.layout.item_album_catalog, null);
			catalogHolder  = new CatalogHolder();
			catalogHolder.catalogName = (TextView) convertView.findViewById(R.id.tv_catalog_name);
			convertView.setTag(catalogHolder);
		}else{
			// A reused row already carries its holder from when it was inflated.
			catalogHolder = (CatalogHolder) convertView.getTag();
		}
		AlbumCatalog albumCatelog = catalogs.get(position);
		// A catalog named "Intro" that starts on page "3" shows as "Intro---------3".
		catalogHolder.catalogName.setText(albumCatelog.getName()+"---------"+albumCatelog.getStartPage());
		return convertView;
	}
	
	private class CatalogHolder{
		private TextView catalogName;
	}

}
