/*
 * Binds the activity_code layout to a ValidateViewModel so that a progress bar is visible only
 * while the view model reports loading. The constructor maps the inflated view tree into an array,
 * keeps typed references and marks everything dirty. After that, setViewModel and observed
 * property changes OR bits into mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and, if any of the low three are set, reads isLoading and sets
 * the bar to VISIBLE or GONE. The static inflate and bind methods create instances, and bind
 * rejects any root whose tag does not name this layout.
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
import android.widget.ProgressBar;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.ValidateViewModel;

public class ActivityCodeBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the ids of views that are found by id rather than by layout tag to their slot in the
   * bindings array; here that is only the fragment container, in slot 2.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutFragmentContainer, 2);
  }
  // views
  public final FrameLayout layoutFragmentContainer;
  private final LinearLayout rootLayout;
  private final ProgressBar progressBar;
  // variables
  private ValidateViewModel mViewModel;

  /**
   * Bit set of pending changes, shared by the setter, the change callbacks and executeBindings,
   * and guarded by this object's monitor; starting at -1 marks every bit, and the constructor's
   * invalidateAll then narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;
  public ActivityCodeBinding(DataBindingComponent bindingComponent, View root) {
    // The last argument gives the base class one observable slot, which setViewModel fills as
    // registration index 0.
    super(bindingComponent, root, 1);
    // Returns three views indexed by slot: 0 the root layout, 1 the progress bar, 2 the fragment
    // container.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.layoutFragmentContainer = (FrameLayout) bindings[2];
    this.rootLayout = (LinearLayout) bindings[0];
    // The tags used to find the root layout and progress bar are cleared once they are mapped; the
    // container was found by id, so its tag is left alone.
    this.rootLayout.setTag(null);
    this.progressBar = (ProgressBar) bindings[1];
    this.progressBar.setTag(null);
    // Records this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 stands for a full refresh and lies inside the 0x7 mask that executeBindings checks,
        // so the next pass reapplies the progress bar.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the full-refresh bit left by invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      switch(variableId) {
        // binding variable id of the view model
        case 155 :
          setViewModel((ValidateViewModel) variable);
          variableSet= true;
          break;
        default:
          variableSet = false;
      }
      return variableSet;
  }

  public void setViewModel(ValidateViewModel ViewModel) {
    // Observes the new view model under slot 0, so its notices reach onFieldChange with
    // localFieldId 0.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(155);
    super.requestRebind();
  }
  public ValidateViewModel getViewModel() {
    return mViewModel;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the registration slot, and slot 0 is the only one this binding uses.
      switch (localFieldId) {
        case 0 :
          return onChangeViewModel((ValidateViewModel) object, fieldId);
      }
      return false;
    }


    private boolean onChangeViewModel(ValidateViewModel ViewModel, int fieldId) {
      // Returning true tells the base class a rebind is needed; a field id other than 0 or 153
      // returns false and leaves the flags unchanged.
      switch (fieldId) {
        // whole object changed
        case 0: {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
        }
        // loading property changed
        case 153: {
          synchronized(this) {
                  mDirtyFlags |= 0x2L;
          }
          return true;
        }
      }
      return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags in one locked step means a change that arrives during this
      // pass sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    boolean viewModelLoading = false;
    int viewModelLoadingViewVISIBLEViewGONE = 0;
    ValidateViewModel viewModel = mViewModel;

    // Mask 0x7 covers view model replaced (0x1), loading changed (0x2) and full refresh (0x4); for
    // example, dirtyFlags 0x2 after a loading notice passes this test.
    if ((dirtyFlags & 0x7L) != 0) {


        // With no view model, loading stays false, so the bar ends up GONE.
        if (viewModel != null) {
          // read viewModel.loading
          viewModelLoading = viewModel.isLoading();
        }
        if((dirtyFlags & 0x7L) != 0) {
          if(viewModelLoading) {
                  dirtyFlags |= 0x10L;
          }
          else {
                  dirtyFlags |= 0x8L;
          }
        }


        // read viewModel.loading ? View.VISIBLE : View.GONE
        viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoading) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
    }
  }

  public static ActivityCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_code, root, attachToRoot, bindingComponent);
  }
  public static ActivityCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityCodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_code, null, false), bindingComponent);
  }
  public static ActivityCodeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityCodeBinding bind(View view, DataBindingComponent bindingComponent) {
    // The expected tag names this layout; a view from any other layout fails the check and throws
    // before any binding is built.
    if (!"layout/activity_code_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityCodeBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.loading
      flag 2 (0x4L): null
      flag 3 (0x8L): viewModel.loading ? View.VISIBLE : View.GONE
      flag 4 (0x10L): viewModel.loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
