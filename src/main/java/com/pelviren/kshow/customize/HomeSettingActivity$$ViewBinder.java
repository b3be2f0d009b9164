/*
 * Binds HomeSettingActivity's brand list. bind finds the required RecyclerView by its id and casts
 * it into the rvBrands field, and unbind sets that field back to null.
 */
package com.pelviren.kshow.customize;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelviren.kshow2.R;

public class HomeSettingActivity$$ViewBinder<T extends com.pelviren.kshow.customize.HomeSettingActivity>
    implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_brands, "field 'rvBrands'");
        target.rvBrands = finder.castView(view, R.id.rv_brands, "field 'rvBrands'");
    }

    @Override public void unbind(T target) {
        target.rvBrands = null;
    }
}
