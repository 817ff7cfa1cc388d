/*
 * Wraps the fragment_tip_setup_shop layout and exposes its root frame, content area, top image,
 * close image, title and content texts, and OK button as public fields for callers to fill and
 * wire. It declares no variables and observes nothing, so binding passes set no view;
 * executeBindings only clears the bits left by invalidateAll. Instances come from the inflate
 * overloads or from bind, which accepts only a root tagged for this layout.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;

public class FragmentTipSetupShopBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six views are found by id, in slots 1 to 6; only the root, slot 0, is found by its layout
    // tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutContent, 1);
    sViewsWithIds.put(R.id.ivTop, 2);
    sViewsWithIds.put(R.id.viewClose, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.tvContent, 5);
    sViewsWithIds.put(R.id.viewOk, 6);
  }
  // views
  public final ImageView ivTop;
  public final RelativeLayout layoutContent;
  public final FrameLayout rootLayout;
  public final TextView tvContent;
  public final TextView tvTitle;
  public final ImageView viewClose;
  public final Button viewOk;

  private long mDirtyFlags = -1L;
  public FragmentTipSetupShopBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Seven slots: 0 root, 1 content area, 2 top image, 3 close image, 4 title, 5 content text, 6
    // OK button.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.ivTop = (ImageView) bindings[2];
    this.layoutContent = (RelativeLayout) bindings[1];
    this.rootLayout = (FrameLayout) bindings[0];
    // Only the root's tag is cleared, because it is the only view found by tag; the views found by
    // id keep their tags.
    this.rootLayout.setTag(null);
    this.tvContent = (TextView) bindings[5];
    this.tvTitle = (TextView) bindings[4];
    this.viewClose = (ImageView) bindings[3];
    this.viewOk = (Button) bindings[6];
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag and stands for a full refresh; it only keeps hasPendingBindings
        // true until the next pass clears it.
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
      // The layout declares no variables, so every id returns false.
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
      // Taking and zeroing the flags under the lock is all this pass needs, since nothing is
      // bound.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  public static FragmentTipSetupShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentTipSetupShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tip_setup_shop, root, attachToRoot, bindingComponent);
  }
  public static FragmentTipSetupShopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentTipSetupShopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Detached inflation, with no parent and no attach, followed by bind's tag check.
    return bind(inflater.inflate(R.layout.fragment_tip_setup_shop, null, false), bindingComponent);
  }
  public static FragmentTipSetupShopBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentTipSetupShopBinding bind(View view, DataBindingComponent bindingComponent) {
    // A root whose tag names another layout throws instead of being wrapped.
    if (!"layout/fragment_tip_setup_shop_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentTipSetupShopBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
