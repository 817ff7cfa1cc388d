/*
 * Binds the bottom tab bar of activity_main. Four radio buttons take their text from the first
 * four entries of a titles array, and a FontIcon is shown only while a SelectionCountViewModel
 * reports selected. setTitles, setViewModel and the view model's change notices set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, then uses two
 * masks to refresh the tab texts, the icon, or both. The titles array is not observed, so editing
 * its entries in place shows only after setTitles or invalidateAll runs again.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.SelectionCountViewModel;
import com.selrero.groupbuy.ui.controls.FontIcon;
import com.selrero.groupbuy.ui.controls.RadioGroupEx;

public class ActivityMainBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The frame and the tab group are found by id, in slots 6 and 7; the other views are found
    // through their layout tags, which the constructor clears.
    sViewsWithIds.put(R.id.mLayout, 6);
    sViewsWithIds.put(R.id.rgBottomTabContainer, 7);
  }
  // views
  public final FrameLayout mLayout;
  public final RadioButton firstTab;
  private final FontIcon fontIcon;
  public final RadioGroupEx rgBottomTabContainer;
  public final RadioButton secondTab;
  public final RadioButton thirdTab;
  public final RadioButton fourthTab;
  private final LinearLayout rootLayout;
  // variables
  private String[] mTitles;
  private SelectionCountViewModel mViewModel;

  private long mDirtyFlags = -1L;
  public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
    // One observable slot, used for the view model.
    super(bindingComponent, root, 1);
    // Eight slots: 0 root, 1 and 2 the first and second tabs, 3 the icon, 4 and 5 the third and
    // fourth tabs, 6 the frame, 7 the tab group.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.mLayout = (FrameLayout) bindings[6];
    this.firstTab = (RadioButton) bindings[1];
    this.firstTab.setTag(null);
    this.fontIcon = (FontIcon) bindings[3];
    this.fontIcon.setTag(null);
    this.rgBottomTabContainer = (RadioGroupEx) bindings[7];
    this.secondTab = (RadioButton) bindings[2];
    this.secondTab.setTag(null);
    this.thirdTab = (RadioButton) bindings[4];
    this.thirdTab.setTag(null);
    this.fourthTab = (RadioButton) bindings[5];
    this.fourthTab.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit and belongs to both masks, 0xa and 0xd, so the first pass
        // sets all four tab texts and the icon visibility.
        mDirtyFlags = 0x8L;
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
    boolean variableSet = true;
      switch(variableId) {
        // binding variable id of the titles
        case 139 :
          setTitles((String[]) variable);
          variableSet= true;
          break;
        // binding variable id of the view model
        case 155 :
          setViewModel((SelectionCountViewModel) variable);
          variableSet= true;
          break;
        default:
          variableSet = false;
      }
      return variableSet;
  }

  public void setTitles(String[] Titles) {
    // The array is stored without being observed; its bit, 0x2, is in the title mask 0xa only.
    this.mTitles = Titles;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(139);
    super.requestRebind();
  }
  public String[] getTitles() {
    return mTitles;
  }

  public void setViewModel(SelectionCountViewModel ViewModel) {
    // Slot 0 routes the view model's notices to onFieldChange with localFieldId 0.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is in mask 0xd only, so replacing the view model refreshes the icon but leaves the
      // tab texts as they are.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(155);
    super.requestRebind();
  }
  public SelectionCountViewModel getViewModel() {
    return mViewModel;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
        case 0 :
          return onChangeViewModel((SelectionCountViewModel) object, fieldId);
      }
      return false;
    }


    private boolean onChangeViewModel(SelectionCountViewModel ViewModel, int fieldId) {
      // Field 0 sets the view model bit and field 62 the selected bit 0x4, both inside mask 0xd;
      // any other field returns false and asks for no rebind.
      switch (fieldId) {
        // whole object changed
        case 0: {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
        }
        // selected property changed
        case 62: {
          synchronized(this) {
                  mDirtyFlags |= 0x4L;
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
      // Taking and zeroing the flags under the lock lets a notice that arrives during this pass be
      // handled by the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    java.lang.String titlesIndex2 = null;
    java.lang.String titlesIndex3 = null;
    int viewModelSelectedViewVISIBLEViewGONE = 0;
    boolean viewModelSelected = false;
    java.lang.String titlesIndex0 = null;
    java.lang.String titlesIndex1 = null;
    java.lang.String[] titles = mTitles;
    SelectionCountViewModel viewModel = mViewModel;

    // Mask 0xa is titles (0x2) plus full refresh (0x8); for example, after setTitles alone
    // dirtyFlags is 0x2, so only the texts are recomputed.
    if ((dirtyFlags & 0xaL) != 0) {


        // A null array gives null text on all four tabs.
        if (titles == null) {
          // read titles[2]
          titlesIndex2 = null;
          // read titles[3]
          titlesIndex3 = null;
          // read titles[0]
          titlesIndex0 = null;
          // read titles[1]
          titlesIndex1 = null;
        }
        else {
          // read titles[2]
          titlesIndex2 = getFromArray(titles, 2);
          // read titles[3]
          titlesIndex3 = getFromArray(titles, 3);
          // read titles[0]
          titlesIndex0 = getFromArray(titles, 0);
          // read titles[1]
          titlesIndex1 = getFromArray(titles, 1);
        }
    }

      // Mask 0xd is view model (0x1), selected (0x4) and full refresh (0x8); a selected notice
      // alone, 0x4, refreshes only the icon.
      if ((dirtyFlags & 0xdL) != 0) {

        // With no view model, selected stays false, so the icon is hidden.
        if(viewModel != null) {
                // read viewModel.selected
                viewModelSelected = viewModel.isSelected();
        }
        if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }

            // read viewModel.selected ? View.VISIBLE : View.GONE
            viewModelSelectedViewVISIBLEViewGONE = ((viewModelSelected) ? (View.VISIBLE) : (View.GONE));
    }
      if ((dirtyFlags & 0xdL) != 0) {

          this.fontIcon.setVisibility(viewModelSelectedViewVISIBLEViewGONE);
      }
    // Titles index 0 to 3 go to the first through fourth tabs, in that order.
    if ((dirtyFlags & 0xaL) != 0) {

      TextViewBindingAdapter.setText(this.firstTab, titlesIndex0);
      TextViewBindingAdapter.setText(this.secondTab, titlesIndex1);
      TextViewBindingAdapter.setText(this.thirdTab, titlesIndex2);
      TextViewBindingAdapter.setText(this.fourthTab, titlesIndex3);
    }
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
  }
  public static ActivityMainBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
    // A root from another layout throws here instead of binding the wrong views.
    if (!"layout/activity_main_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMainBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): titles
      flag 2 (0x4L): viewModel.selected
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.selected ? View.VISIBLE : View.GONE
      flag 5 (0x20L): viewModel.selected ? View.VISIBLE : View.GONE
    flag mapping end*/
}
