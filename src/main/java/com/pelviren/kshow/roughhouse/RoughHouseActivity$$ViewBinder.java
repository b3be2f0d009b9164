/*
 * Connects the views in the RoughHouseActivity layout to that activity's fields and routes their
 * clicks to its onViewClicked method. bind runs first: each view is found in source by its
 * resource id, cast to the target field's type and assigned, and clickable views get a listener
 * that calls target.onViewClicked with the clicked view. unbind later nulls the same fields, so
 * bind must have run before unbind. All click handling goes through the one method, which tells
 * the views apart by getId().
 */
package com.pelviren.kshow.roughhouse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.kshow2.R;

/**
 * Generic over T so the same binder works for RoughHouseActivity and any subclass of it; the
 * fields it writes must stay package-visible in the activity for these direct assignments to
 * compile.
 */
public class RoughHouseActivity$$ViewBinder<T extends com.pelviren.kshow.roughhouse.RoughHouseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Works in a fixed order: each entry calls findRequiredView, then castView for field bindings,
   * then attaches a click listener where the activity declares one. Because every lookup is
   * required, one missing id stops binding at that point, and fields later in the method stay
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error ButterKnife raises when the id is absent
    // from source or the view cannot be cast to the field type. When an id is renamed in the
    // layout, the id here, the description and the field must change together.
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.seekbar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.et_light, "field 'etLight'");
    target.etLight = finder.castView(view, R.id.et_light, "field 'etLight'");
    view = finder.findRequiredView(source, R.id.switch_get, "field 'switchGet'");
    target.switchGet = finder.castView(view, R.id.switch_get, "field 'switchGet'");
    view = finder.findRequiredView(source, R.id.switch_add, "field 'switchAdd'");
    target.switchAdd = finder.castView(view, R.id.switch_add, "field 'switchAdd'");
    view = finder.findRequiredView(source, R.id.switch_delete, "field 'switchDelete'");
    target.switchDelete = finder.castView(view, R.id.switch_delete, "field 'switchDelete'");
    view = finder.findRequiredView(source, R.id.rl_action, "field 'rlAction'");
    target.rlAction = finder.castView(view, R.id.rl_action, "field 'rlAction'");
    view = finder.findRequiredView(source, R.id.ll_light, "field 'llLight'");
    target.llLight = finder.castView(view, R.id.ll_light, "field 'llLight'");
    view = finder.findRequiredView(source, R.id.ll_select_bom, "field 'llSelectBom'");
    target.llSelectBom = finder.castView(view, R.id.ll_select_bom, "field 'llSelectBom'");
    view = finder.findRequiredView(source, R.id.ll_action_menu, "field 'llActionMenu'");
    target.llActionMenu = finder.castView(view, R.id.ll_action_menu, "field 'llActionMenu'");
    view = finder.findRequiredView(source, R.id.iv_rough_house, "field 'ivRoughHouse'");
    target.ivRoughHouse = finder.castView(view, R.id.iv_rough_house, "field 'ivRoughHouse'");
    view = finder.findRequiredView(source, R.id.lv_catalog, "field 'lvCatalog'");
    target.lvCatalog = finder.castView(view, R.id.lv_catalog, "field 'lvCatalog'");
    view = finder.findRequiredView(source, R.id.lv_bom, "field 'lvBom'");
    target.lvBom = finder.castView(view, R.id.lv_bom, "field 'lvBom'");
    view = finder.findRequiredView(source, R.id.et_product_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_product_search, "field 'etSearch'");
    // From here on, views are both stored in a field and given a click listener. The description
    // names the field and the method, so a failed lookup reports both bindings.
    view = finder.findRequiredView(source, R.id.iv_renderer, "field 'ivRenderer' and method 'onViewClicked'");
    target.ivRenderer = finder.castView(view, R.id.iv_renderer, "field 'ivRenderer'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its pending
    // re-enable runs on the main thread. A fast double tap therefore calls onViewClicked once, not
    // twice. p0 is the clicked view, which onViewClicked switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_setting is looked up with the com.pelviren.custom R class rather than
    // com.pelviren.kshow2.R, matching the @Bind and @OnClick ids in the activity.
    view = finder.findRequiredView(source, com.pelviren.custom.R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = finder.castView(view, com.pelviren.custom.R.id.iv_setting, "field 'ivSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rotate, "field 'ivRotate' and method 'onViewClicked'");
    target.ivRotate = finder.castView(view, R.id.iv_rotate, "field 'ivRotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_lightness, "field 'ivLightness' and method 'onViewClicked'");
    target.ivLightness = finder.castView(view, R.id.iv_lightness, "field 'ivLightness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_matrix, "field 'ivMatrix' and method 'onViewClicked'");
    target.ivMatrix = finder.castView(view, R.id.iv_matrix, "field 'ivMatrix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_new, "field 'ivNew' and method 'onViewClicked'");
    target.ivNew = finder.castView(view, R.id.iv_new, "field 'ivNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = finder.castView(view, R.id.iv_save, "field 'ivSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining ids only get a click listener and no field, so the activity cannot reach these
    // views except through the View passed into onViewClicked. The description names only the
    // method for that reason.
    view = finder.findRequiredView(source, R.id.iv_show_state, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_restore, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_repeal, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bom, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reelect, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_menu_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity keeps no view references after
   * unbinding; views that were only given click listeners are not touched here. Any field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.seekbar = null;
    target.etLight = null;
    target.switchGet = null;
    target.switchAdd = null;
    target.switchDelete = null;
    target.rlAction = null;
    target.llLight = null;
    target.llSelectBom = null;
    target.llActionMenu = null;
    target.ivRoughHouse = null;
    target.lvCatalog = null;
    target.lvBom = null;
    target.etSearch = null;
    target.ivRenderer = null;
    target.ivSetting = null;
    target.ivRotate = null;
    target.ivLightness = null;
    target.ivMatrix = null;
    target.ivNew = null;
    target.ivSave = null;
    target.ivClear = null;
    target.ivDelete = null;
  }
}
