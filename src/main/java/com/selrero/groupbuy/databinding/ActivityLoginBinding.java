/*
 * Wraps the activity_login layout and exposes its fragment container; it declares no variables and
 * observes nothing, so no view is ever updated by a binding pass. The constructor maps the two
 * views and calls invalidateAll, and executeBindings only clears the pending bits, so
 * hasPendingBindings turns false after the first pass. The inflate overloads and bind create
 * instances, and bind accepts only a root tagged for this layout.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selrero.groupbuy.R;

public class ActivityLoginBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutFragmentContainer, 1);
  }
  // views
  public final FrameLayout layoutFragmentContainer;
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;
  public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observable slots, so nothing is registered for change callbacks.
    super(bindingComponent, root, 0);
    // Two slots: 0 the root layout found by its tag, 1 the fragment container found by id.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.layoutFragmentContainer = (FrameLayout) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag and means a full refresh; since nothing is bound, it only keeps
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
      // The layout declares no variables, so every id is refused.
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
      // Taking and zeroing the flags is all this pass does, because no view depends on any bound
      // value.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflating with a null parent and attach set to false gives a detached root, whose tag bind
    // then checks.
    return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
  }
  public static ActivityLoginBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
    // A root from another layout fails here and throws instead of producing a binding with the
    // wrong views.
    if (!"layout/activity_login_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityLoginBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
