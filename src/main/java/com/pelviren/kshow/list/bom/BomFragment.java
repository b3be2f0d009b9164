/*
 * Shows the boms of one catalog in a grid, sorted by name or price, and opens a detail screen on
 * tap. initData runs when the view is created. It takes the stored catalog id or falls back to the
 * first catalog, saving that choice. updateImage and updateSearchImage refill the shared bomList
 * from the data center. Every refill ends in initAdapter, which sorts and rebinds. The adapter
 * holds this same list instance, so clearing and refilling it, then notifying, updates the grid in
 * place.
 */
package com.pelviren.kshow.list.bom;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.list.ImageBaseFragment;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.BomCatalog;
import com.pelviren.kshow.search.SearchDataManager;
import com.pelviren.kshow.util.NumberUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BomFragment extends ImageBaseFragment {
    private GridView gridView;
    private List<Bom> bomList = new ArrayList<Bom>();
    private BomListAdapter adapter;

    private List<BomCatalog> bomCatalogList;
    private Comparator<Bom> currComparator = new BomComparator(0);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_product, null);
        gridView = (GridView) v.findViewById(R.id.girdView);
        initData();
        setListener();
        return v;
    }

    private void initData() {
        bomCatalogList = KshowDataCenter.loadBomCatalog();
        String cid = app.getBomCatalogId();
        // If no id is stored and the catalog list is empty, cid stays null; a null bom result is
        // replaced by an empty list.
        if (cid == null && !isListEmpty(bomCatalogList)) {
            cid = bomCatalogList.get(0).getSid();
            app.setBomCatalogId(cid);
        }
        List<Bom> bomList = KshowDataCenter.loadBomByCid(cid, app.getUser_2());
        if (bomList == null) {
            bomList = new ArrayList<Bom>();
        }
        // The field list is refilled rather than replaced, because an existing adapter keeps a
        // reference to this instance.
        this.bomList.clear();
        this.bomList.addAll(bomList);
        initAdapter();
    }

    private void setListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), BomShowActivity.class);
                intent.putExtra("position", position);
                // The full list, in its displayed sorted order, goes along with the tapped
                // position, so the detail screen indexes the same item.
                intent.putExtra("boms", (ArrayList<Bom>) bomList);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });

    }

    @Override
    protected void updateImage(String lid, String cid) {
        List<Bom> bomList = KshowDataCenter.loadBomByCid(cid, app.getUser_2());
        this.bomList.clear();
        if (!EmptyUtils.isEmpty(bomList)) {
            this.bomList.addAll(bomList);
        }
        initAdapter();
    }

    @Override
    protected void updateSearchImage(String search) {
        String cid = app.getBomCatalogId();
        List<Bom> bomList;
        // An empty search restores the whole catalog only if one has been chosen; otherwise the
        // grid is left as it is. A non-empty search filters the catalog's boms through
        // SearchDataManager.
        if (StringUtils.isStringEmpty(search)) {
            if (cid == null) {
                return;
            }
            bomList = KshowDataCenter.loadBomByCid(cid, app.getUser_2());
        } else {
            bomList = SearchDataManager.getSearchBom(search,
                    KshowDataCenter.loadBomByCid(cid, app.getUser_2()));
        }
        this.bomList.clear();
        if (bomList != null) {
            this.bomList.addAll(bomList);
        }
        initAdapter();
    }

    public void initAdapter() {
        // Collections.sort is stable, so the name sort leaves name order as the tie-breaker for
        // the chosen comparator. Example: two boms both priced 10 stay in name order under
        // ascending price.
        Collections.sort(bomList, new BomComparator(0));
        Collections.sort(bomList, currComparator);
        if (adapter == null) {
            adapter = new BomListAdapter(bomList, imageLoader, smallOptions, getActivity());
            gridView.setAdapter(adapter);
        } else if (gridView.getAdapter() != adapter) {
            gridView.setAdapter(adapter); // a new view has a new grid
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * position is the comparator type: 0 by name, 1 by price ascending, 2 by price descending. Any
     * other value treats all items as equal, which leaves the preceding name order.
     */
    public void sort(int position) {
        currComparator = new BomComparator(position);
        initAdapter();
    }

    class BomComparator implements Comparator<Bom> {
        private int type;

        public BomComparator(int type) {
            this.type = type;
        }

        @Override
        public int compare(Bom lhs, Bom rhs) {
            int result = -1;

            // Both prices are parsed even for name order. A price that does not parse counts as 0.
            float leftPriceValue = NumberUtil.parseFloat(lhs.getPrice());
            float rightPriceValue = NumberUtil.parseFloat(rhs.getPrice());

            // Example for type 1: prices 5 and 10 give −1, so the cheaper comes first. Type 2
            // returns the reverse, putting the dearer first.
            switch (type) {
                case 0:
                    String leftName = lhs.getName();
                    String rightName = rhs.getName();
                    result = leftName.compareTo(rightName);
                    break;
                case 1:
                    result = leftPriceValue < rightPriceValue ? -1
                            : (leftPriceValue == rightPriceValue) ? 0 : 1;
                    break;
                case 2:
                    result = leftPriceValue < rightPriceValue ? 1
                            : (leftPriceValue == rightPriceValue) ? 0 : -1;
                    break;
                default:
                    result = 0;
            }

            return result;
        }

    }

}
