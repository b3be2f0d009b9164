/*
 * Lists one row per tag type, each holding a horizontal list of that type's tags, and keeps the
 * chosen tags of each row in dataList, keyed by row position. Whenever a tag is tapped, or the
 * last row is bound while a query is set, the whole map goes to the FilterAlbum listener so the
 * host can refilter its albums. The query has to be set before the adapter is attached; the first
 * tap drops it, after which rows rebuild their selection from dataList.
 */
package com.pelviren.kshow.album;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelviren.kshow.model.AlbumTag;
import com.pelviren.kshow.model.AlbumTagType;
import com.pelviren.kshow.view.HorizontalListView;
import com.pelviren.kshow2.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumFilterAdapter extends BaseAdapter {

    private List<AlbumFilterData> data;
    private Context context;
    private FilterAlbum filterAlbum;
    /**
     * Selected tags by row position; a row has an entry only after it was tapped or bound with a
     * query.
     */
    private Map<Integer, List<AlbumTag>> dataList;
    private String query;

    public AlbumFilterAdapter(Context context, List<AlbumFilterData> data){
        this.data = data;
        this.context = context;
        dataList = new HashMap<Integer, List<AlbumTag>>();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final AlbumFilterData albumFilterData = data.get(position);
        final AlbumTagAdapter adapter;
        ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);

        if (convertView == null ) {
            convertView = inflater.inflate(R.layout.item_album_filter, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvType = (TextView)convertView.findViewById(R.id.tv_type);
            viewHolder.hlvAlbumTag = (HorizontalListView)convertView.findViewById(R.id.hlv_album_tag);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        viewHolder.tvType.setText(albumFilterData.albumTagType.getName());
        // A new tag adapter is made on every bind, so without a query the row's selection is
        // rebuilt from dataList, or else the first tag is selected.
        adapter = new AlbumTagAdapter(context, albumFilterData.albumTagList);
        viewHolder.hlvAlbumTag.setAdapter(adapter);

        if (TextUtils.isEmpty(query)) {
            List<AlbumTag> picked = dataList.get(position);
            boolean restored = false;
            // picked is null for a row with no stored choice, so the loop is skipped and the first
            // tag is selected by default.
            for (int i = 0; picked != null && i < albumFilterData.albumTagList.size(); i++) {
                if (picked.contains(albumFilterData.albumTagList.get(i))) {
                    adapter.selectItem(i);
                    restored = true;
                }
            }
            if (!restored) {
                adapter.selectItem(0);
            }
        } else {
            // With a query, matching tags are selected and stored for this row, but the listener
            // fires only when the last row binds, so it gets the query selections of the rows
            // bound before it in one call.
            adapter.selectItemByQuery(query);
            adapter.notifyDataSetChanged();
            dataList.put(position, adapter.getSelectItems());
            if (position == data.size() - 1 && filterAlbum != null) {
                filterAlbum.filterAlbum(dataList);
            }
        }

        // The listener captures this bind's position and tag adapter, so a recycled row view
        // reports to the row it now shows.
        viewHolder.hlvAlbumTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int clickPosition, long id) {
                // A tap drops the query so later rebinds restore each row's selection from
                // dataList instead of reapplying it.
                query = null;
                adapter.selectItem(clickPosition);
                adapter.notifyDataSetChanged();
                dataList.put(position, adapter.getSelectItems());
                if (filterAlbum != null) {
                    filterAlbum.filterAlbum(dataList);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public FilterAlbum getFilterAlbum() {
        return filterAlbum;
    }

    public void setFilterAlbum(FilterAlbum filterAlbum) {
        this.filterAlbum = filterAlbum;
    }

    /**
     * Implemented by the host; it receives the full map of selected tags after each change, not
     * just the row that changed.
     */
    public interface FilterAlbum{
        public void filterAlbum(Map<Integer, List<AlbumTag>> selectData);
    }

    /**
     * Data for one row: a tag type and the tags shown under it.
     */
    public static class AlbumFilterData {
        public AlbumTagType albumTagType;
        public List<AlbumTag> albumTagList;
    }

    public static class ViewHolder {
        TextView tvType;
        HorizontalListView hlvAlbumTag;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Map<Integer, List<AlbumTag>> getDataList() {
        return dataList;
    }
}
