/*
 * Binds and unbinds CustomModuleActivity's grid field. bind looks up the required view by its id
 * and casts it into the field, and unbind sets the field back to null.
 */
package com.pelviren.kshow.customize;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.pelviren.kshow2.R;

public class CustomModuleActivity$$ViewBinder<T extends com.pelviren.kshow.customize.CustomModuleActivity>
    implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    }

    @Override public void unbind(T target) {
        target.gridview = null;
    }
}
