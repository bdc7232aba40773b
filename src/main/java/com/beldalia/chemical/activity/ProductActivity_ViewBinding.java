/*
 * Looks up the product screen's rows by resource id and stores them in two list fields of a
 * ProductActivity, then clears those fields on unbind. All lookups happen during construction:
 * twenty-three LinearLayout rows go into llList and twenty-three plain views into views, each list
 * kept in argument order. The only state held here is the target reference, which unbind clears,
 * so unbind works once per instance and any later call fails.
 */
package com.beldalia.chemical.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldalia.chemical.R;

public class ProductActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ProductActivity target;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window, and the content view must already be set or the required lookups throw.
   */
  public ProductActivity_ViewBinding(ProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductActivity_ViewBinding(ProductActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view is not a LinearLayout, so no
    // null ever reaches listFilteringNull and the list always holds 23 rows: index 0 is ll_name
    // and index 22 is ll_downstream. Reordering these arguments changes which row each index
    // refers to.
    target.llList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_alias, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_en_name, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_en_alias, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_cas, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_einecs, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_formula, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_inchi, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_hor_structure, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_density, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_boiling, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_flash, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_solubility, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_pressure, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_physics, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_p_uses, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_hor_phrases, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_hor_safety, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_materials, "field 'llList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_downstream, "field 'llList'", LinearLayout.class));
    // Same rule with no type check: view1 lands at index 0 and view23 at index 22, and any View
    // subclass is accepted.
    target.views = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.view1, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view2, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view3, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view4, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view5, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view6, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view7, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view8, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view9, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view10, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view11, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view12, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view13, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view14, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view15, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view16, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view17, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view18, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view19, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view20, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view21, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view22, "field 'views'"), 
        Utils.findRequiredView(source, R.id.view23, "field 'views'"));
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling the field before clearing means a second unbind call reaches
    // the check below and throws instead of clearing again.
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both lists drops the activity's references to the bound views, so after unbind the
    // activity must not read llList or views.
    target.llList = null;
    target.views = null;
  }
}
