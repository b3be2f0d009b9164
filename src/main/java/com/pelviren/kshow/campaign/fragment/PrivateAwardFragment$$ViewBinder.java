/*
 * Binds the fragment's grid and refresh-layout fields to the views with those ids in the given
 * source, with the finder raising an error if either is missing. unbind clears both fields, and
 * the fragment's callbacks check for that null.
 */
package com.pelviren.kshow.campaign.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelviren.kshow2.R;

public class PrivateAwardFragment$$ViewBinder<T extends com.pelviren.kshow.campaign.fragment.PrivateAwardFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = (GridView) finder.castView(view, R.id.gridView, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
        target.bgaRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    }

    /**
     * Nulls the views so the fragment drops them once its layout is gone.
     */
    @Override public void unbind(T target) {
        target.gridView = null;
        target.bgaRefreshLayout = null;
    }
}
