/*
 * Wraps the activity_tip_idcertification layout and exposes its button. It declares no variables
 * and observes nothing, so binding passes only clear the pending bits. The constructor maps the
 * root and the button, then calls invalidateAll. The inflate overloads and bind create instances,
 * and bind checks the root's layout tag first.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selrero.groupbuy.R;

public class ActivityTipIdcertificationBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The button is found by id in slot 1; the root, slot 0, is found through its layout tag,
    // which is cleared once it is mapped.
    sViewsWithIds.put(R.id.btnGo, 1);
  }
  // views
  public final Button btnGo;
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;
  public ActivityTipIdcertificationBinding(DataBindingComponent bindingComponent, View root) {
    // No observable slots, so no object is registered for change callbacks.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.btnGo = (Button) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag and means a full refresh; with nothing bound, it only keeps
        // hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // No variable ids exist for this layout, so every id is refused.
      return false;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
        default:
          return false;
      }
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Zeroing the flags is the whole pass, because no view depends on a bound value.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  public static ActivityTipIdcertificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTipIdcertificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_tip_idcertification, root, attachToRoot, bindingComponent);
  }
  public static ActivityTipIdcertificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTipIdcertificationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // A null parent with attach set to false gives a detached root, which bind then checks by tag.
    return bind(inflater.inflate(R.layout.activity_tip_idcertification, null, false), bindingComponent);
  }
  public static ActivityTipIdcertificationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTipIdcertificationBinding bind(View view, DataBindingComponent bindingComponent) {
    // A root from another layout throws here instead of producing a binding.
    if (!"layout/activity_tip_idcertification_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityTipIdcertificationBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
