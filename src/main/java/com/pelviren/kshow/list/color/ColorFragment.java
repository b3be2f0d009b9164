/*
 * Fills a grid with Color items and opens ColorShowActivity on the tapped item. Content comes from
 * one of four sources: the catalog id stored in the app object, which defaults to the first
 * catalog's sid; a label id; a catalog id; or a search string. Each path clears and refills the
 * same colorList instance, then calls initAdapter, which sorts it and attaches or refreshes the
 * single adapter. The adapter holds that same list object, so refilling in place instead of
 * reassigning keeps the grid in step.
 */
package com.pelviren.kshow.list.color;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.dao.ColorService;
import com.pelviren.kshow.list.ImageBaseFragment;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow.model.ColorCatalog;
import com.pelviren.kshow.search.SearchDataManager;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ColorFragment extends ImageBaseFragment{

	/**
	 * Never reassigned, because the adapter keeps a reference to this exact list.
	 */
	private List<Color> colorList = new ArrayList<Color>();

	private GridView gridView;
	private List<ColorCatalog> colorCatalogList;
	private ColorListAdapter adapter;
	/**
	 * Starts as type 0, which sorts by ascending numeric sid; sort() replaces it.
	 */
	private Comparator<Color> currComparator = new ColorComparator(0);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_product, null);
		gridView = (GridView) view.findViewById(R.id.girdView);
		initData();
		setListener();
		return view;
	}

	private void initData(){
		colorCatalogList = KshowDataCenter.loadColorCatalog();
		String cid = app.getColorCatalogId();
		// A default catalog is chosen only when catalogs exist and none is stored yet. With no
		// catalogs, cid stays null and is passed on as is.
		if(!isListEmpty(colorCatalogList) && cid == null){
			cid = colorCatalogList.get(0).getSid();
			app.setColorCatalogId(cid);
		}
		// This local shadows the field; a null result becomes an empty list so the copy below is
		// always done.
		List<Color> colorList = KshowDataCenter.loadColor(cid);
		if(colorList == null){
			colorList = new ArrayList<Color>();
		}

		this.colorList.clear();
		this.colorList.addAll(colorList);
		
		initAdapter();
	}

	private void setListener(){
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ColorShowActivity.class);
				// The position is an index into the already sorted list, so the detail screen
				// opens on the item that was tapped.
				intent.putExtra("color", (ArrayList<Color>)colorList);
				intent.putExtra("position", position);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);   
			}
		});
	}

	@Override
	protected void updateLabelImage(String labelId) {
		List<Color> colorList = KshowDataCenter.loadColorByLabelId(labelId);
		this.colorList.clear();
		this.colorList.addAll(colorList);

		initAdapter();
	}

	@Override
	protected void updateImage(String lid, String cid) {
		List<Color> colorList = ColorService.getInstance().loadColorByCid(this.getUser().getUserName(), cid);
		this.colorList.clear();
		this.colorList.addAll(colorList);

		initAdapter();
	}
	
	@Override
	protected void updateSearchImage(String str) {
		String cid = app.getColorCatalogId();
		List<Color> colorList;
		if(StringUtils.isStringEmpty(str)){
			// An empty search with no catalog chosen returns early and leaves the grid as it is.
			if(cid == null){ //第一页，显示页面没有
				return;
			}
			colorList = ColorService.getInstance().loadColorByCid(this.getUser().getUserName(), cid);

		}else{
			// A non-empty search filters the current catalog's colors through SearchDataManager.
			colorList = SearchDataManager.getSearchColor(str, 
					ColorService.getInstance().loadColorByCid(this.getUser().getUserName(), cid));
		}
		

		this.colorList.clear();
		this.colorList.addAll(colorList);

		initAdapter();
	}

	
	class ColorComparator implements Comparator<Color>{

		private int type;
		public ColorComparator(int type){
			this.type = type;
		}
		@Override
		public int compare(Color lhs, Color rhs) {
			int i = 0;
			// If either side is null, the pair counts as equal.
			if(lhs == null || rhs == null){
				return i;
			}
			
			// sids must parse as integers, otherwise parseInt throws NumberFormatException.
			Integer leftId = Integer.parseInt(lhs.getSid());
			Integer rightId = Integer.parseInt(rhs.getSid());
			
			// For sids "5" and "12", type 0 gives 5-12=-7 and puts 5 first, while type 1 gives 7
			// and puts 12 first. Any other type returns 0 for every pair.
			switch(type){
			case 0:
				//正序
				i = leftId - rightId;
				break;
			case 1:
				//逆序
				i = rightId - leftId;
				break;
			}
			
			return i;
		}
		
	}
	

	public void initAdapter() {
		// Collections.sort is stable, so sorting ascending first means a comparator that returns 0
		// (an unknown type) leaves the ascending order in place.
		Collections.sort(colorList, new ColorComparator(0));
		Collections.sort(colorList, currComparator);
		
		// The adapter is built once around colorList and set on each new grid view; after that,
		// changes only need a notify.
		if (adapter == null) {
			adapter = new ColorListAdapter(colorList,
					imageLoader, smallOptions, getActivity());
			gridView.setAdapter(adapter);
		}else if (gridView.getAdapter() != adapter) {
			gridView.setAdapter(adapter);
		}else {
			adapter.notifyDataSetChanged();
		}

	}
	
	/**
	 * The value is used directly as the comparator type: 0 for ascending, 1 for descending.
	 */
	public void sort(int position){
		currComparator= new ColorComparator(position);
		initAdapter();
	}

}
