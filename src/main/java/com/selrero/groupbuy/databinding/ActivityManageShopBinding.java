/*
 * Binds the activity_manage_shop screen to a ManageShopViewModel. It shows an image from the view
 * model's keyword, a marquee text, a rating bar and score text from the shop data, and a
 * RecyclerView fed from the additional items, adapter and click command. The view model is
 * observed in slot 1 and the click command, read during each pass, in slot 0. Their notices set
 * bits in mDirtyFlags, each bit standing for one group of views. executeBindings takes and clears
 * the bits, reads only the values whose mask is hit, and applies each group on its own.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.ManageShopAllInfoBean;
import com.selrero.groupbuy.model.viewModel.ManageShopViewModel;
import com.selrero.groupbuy.ui.controls.MarqueeTextView;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.listener.Selectable;

import java.util.List;

public class ActivityManageShopBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The status and fragment containers are found by id, in slots 6 and 7; every other view is
    // found through its layout tag.
    sViewsWithIds.put(R.id.statusLayoutContainer, 6);
    sViewsWithIds.put(R.id.layoutFragmentContainer, 7);
  }
  // views
  public final ImageView imageView;
  public final FrameLayout layoutFragmentContainer;
  private final LinearLayout rootLayout;
  private final RatingBar ratingBar;
  public final MarqueeTextView marqueeText;
  private final TextView scoreText;
  public final RecyclerView recyclerView;
  public final FrameLayout statusLayoutContainer;
  // variables
  private ManageShopViewModel mViewModel;

  private long mDirtyFlags = -1L;
  public ActivityManageShopBinding(DataBindingComponent bindingComponent, View root) {
    // Two observable slots: 0 for the header click command, 1 for the view model.
    super(bindingComponent, root, 2);
    // Slots: 0 root, 1 image, 2 marquee text, 3 rating bar, 4 score text, 5 list, 6 and 7 the two
    // containers.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.imageView = (ImageView) bindings[1];
    this.imageView.setTag(null);
    this.layoutFragmentContainer = (FrameLayout) bindings[7];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.ratingBar = (RatingBar) bindings[3];
    this.ratingBar.setTag(null);
    this.scoreText = (TextView) bindings[4];
    this.scoreText.setTag(null);
    this.recyclerView = (RecyclerView) bindings[5];
    this.recyclerView.setTag(null);
    this.statusLayoutContainer = (FrameLayout) bindings[6];
    this.marqueeText = (MarqueeTextView) bindings[2];
    this.marqueeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is the full-refresh bit and is part of every mask used in executeBindings (0x4a,
        // 0x63, 0x52, 0x46), so the first pass binds every view group.
        mDirtyFlags = 0x40L;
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
        // binding variable id of the view model
        case 155 :
          setViewModel((ManageShopViewModel) variable);
          variableSet= true;
          break;
        default:
          variableSet = false;
      }
      return variableSet;
  }

  public void setViewModel(ManageShopViewModel ViewModel) {
    // The view model goes in slot 1 because slot 0 holds the header object that executeBindings
    // registers.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 is in every mask, so replacing the view model rebinds all four view groups.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(155);
    super.requestRebind();
  }
  public ManageShopViewModel getViewModel() {
    return mViewModel;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId tells which registration fired: 0 is the header, 1 is the view model.
      switch (localFieldId) {
        case 0 :
          return onChangeHeader((Selectable) object, fieldId);
        case 1 :
          return onChangeViewModel((ManageShopViewModel) object, fieldId);
      }
      return false;
    }


    private boolean onChangeHeader(Selectable header, int fieldId) {
      // Only a whole-object notice from the header sets 0x1, which only the list mask 0x63
      // contains; any specific field returns false.
      switch (fieldId) {
        // whole object changed
        case 0: {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
        }
      }
      return false;
    }

    private boolean onChangeViewModel(ManageShopViewModel ViewModel, int fieldId) {
      // Each known field id maps to one bit: 128 to 0x4 for the image, 47 to 0x8 for the marquee,
      // 127 to 0x10 for rating and score, and 33 to 0x20 for the list; unknown ids return false.
      switch (fieldId) {
        // whole object changed
        case 0: {
          synchronized(this) {
                  mDirtyFlags |= 0x2L;
          }
          return true;
        }
        // shop picture changed
        case 128: {
          synchronized(this) {
                  mDirtyFlags |= 0x4L;
          }
          return true;
        }
        // marquee text changed
        case 47: {
          synchronized(this) {
                  mDirtyFlags |= 0x8L;
          }
          return true;
        }
        // shop data changed
        case 127: {
          synchronized(this) {
                  mDirtyFlags |= 0x10L;
          }
          return true;
        }
        // list items, adapter and header changed
        case 33: {
          synchronized(this) {
                  mDirtyFlags |= 0x20L;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    List headerGetAdditionalItems = null;
    ItemBinder headerAdapter = null;
    String shopDataShopTopTag = null;
    Selectable header = null;
    ManageShopViewModel viewModel = mViewModel;
    // These three get no initial value; every path of the branches below assigns them before they
    // are used.
    String viewModelMarqueeText;
    String shopPic;
    float shopDataScore;

    // 0x7f is the union of all seven bits; if none is set, every value falls back to null or zero
    // and no mask below matches either.
    if ((dirtyFlags & 0x7fL) != 0) {

        // Example: a marquee notice leaves dirtyFlags at 0x8, which hits 0x4a, so only the marquee
        // text is read and later set.
        if ((dirtyFlags & 0x4aL) != 0 && viewModel != null) {
                // read viewModel.marqueeText
                viewModelMarqueeText = viewModel.getMarqueeText();
        } else {
                viewModelMarqueeText = null;
        }
        // The three list inputs are read together because the list binding needs all of them; a
        // header notice, 0x1, hits 0x63 and rereads all three.
        if ((dirtyFlags & 0x63L) != 0) {

                if (viewModel != null) {
                    // read viewModel.additionalItems2
                    headerGetAdditionalItems = viewModel.getAdditionalItems2();
                    // read viewModel.additionalAdapter
                    headerAdapter = viewModel.additionalAdapter;
                    // read viewModel.additionalClickCommand
                    header = viewModel.getAdditionalClickCommand();
                }
                // Re-registering after each read moves slot 0 onto the click command just read, so
                // later whole-object notices from it reach onChangeHeader.
                updateRegistration(0, header);
        } else {
                headerAdapter = null;
                headerGetAdditionalItems = null;
                header = null;
        }
        if ((dirtyFlags & 0x52L) != 0) {

                ManageShopAllInfoBean.ManageShopAllInfoData shopData;
                // read viewModel.shopData
                if (viewModel != null) {
                    shopData = viewModel.getShopData();
                } else {
                    shopData = null;
                }
                // Missing shop data gives a rating of 0 and null score text.
                if (shopData != null) {
                    // read shopData.score
                    shopDataScore = shopData.getScore();
                    // read shopData.shopTopTag
                    shopDataShopTopTag = shopData.getShopTopTag();
                } else {
                    shopDataShopTopTag = null;
                    shopDataScore = 0.0f;
                }
        } else {
                shopDataShopTopTag = null;
                shopDataScore = 0.0f;
        }
        // The value passed to the image view is read from getKeyword under mask 0x46, the same
        // mask used when the image is applied.
        if ((dirtyFlags & 0x46L) != 0 && viewModel != null) {
                // read viewModel.keyword
                shopPic = viewModel.getKeyword();
        } else {
                shopPic = null;
        }
    } else {
        viewModelMarqueeText = null;
        shopDataScore = 0.0f;
        headerGetAdditionalItems = null;
        headerAdapter = null;
        shopPic = null;
        header = null;
    }
    // Each apply block repeats the mask of its read block, so a view is touched only when its
    // inputs were just reread.
    if ((dirtyFlags & 0x46L) != 0) {

        BindingAdapters.bindImageSource(this.imageView, shopPic, 0);
    }
    if ((dirtyFlags & 0x52L) != 0) {

        RatingBarBindingAdapter.setRating(this.ratingBar, shopDataScore);
        TextViewBindingAdapter.setText(this.scoreText, shopDataShopTopTag);
    }
    if ((dirtyFlags & 0x63L) != 0) {

        // The list binding receives the items, adapter and click command, a null second
        // selectable, the header_manageshop layout and the view model; the other arguments are
        // fixed zeros or null.
        BindingAdapters.bindRecyclerAdapter(this.recyclerView, headerGetAdditionalItems, headerAdapter, header, (Selectable) null, R.layout.header_manageshop, 0, viewModel, 0, 0, null);
    }
    if ((dirtyFlags & 0x4aL) != 0) {

        TextViewBindingAdapter.setText(this.marqueeText, viewModelMarqueeText);
    }
  }

  public static ActivityManageShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityManageShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_manage_shop, root, attachToRoot, bindingComponent);
  }
  public static ActivityManageShopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityManageShopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_manage_shop, null, false), bindingComponent);
  }
  public static ActivityManageShopBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityManageShopBinding bind(View view, DataBindingComponent bindingComponent) {
    // A root from another layout throws here instead of binding mismatched views.
    if (!"layout/activity_manage_shop_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityManageShopBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): header
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): viewModel.keyword
      flag 3 (0x8L): viewModel.marqueeText
      flag 4 (0x10L): viewModel.shopData
      flag 5 (0x20L): viewModel.additionalItems2, viewModel.additionalAdapter, viewModel.additionalClickCommand
      flag 6 (0x40L): null
    flag mapping end*/
}
