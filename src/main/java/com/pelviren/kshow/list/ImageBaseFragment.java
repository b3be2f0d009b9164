/*
 * Base fragment whose selection, catalog-update and search hooks all do nothing here, leaving
 * subclasses to override them.
 */
package com.pelviren.kshow.list;

import com.pelviren.kshow.BaseFragment;

public class ImageBaseFragment extends BaseFragment {
    public void clearSelectMode(int position) {

    }

    protected void updateImage(String lid, String cid) {
    }

    protected void setSearch(String keyWord) {
    }

    protected void updateLabelImage(String lid) {
    }

    protected void updateSearchImage(String search) {
    }
}
