/*
 * Binds one package row to a PackageInfoBean.PackageBean and a PackageInfoViewModel. The row has
 * an editable class name written back to the bean, an expand state that picks the arrow image and
 * shows or hides a detail section, a nested RecyclerView of detail entries, and three click
 * commands. Listener slots 0 to 5 are the bean, its detail list, the first, second and third
 * commands and the view model, with dirty bits 0x1 to 0x20 in that order. Bean properties 24 and
 * 157 get bits 0x40 and 0x80, and 0x100 marks a full invalidate. executeBindings tests one mask
 * per view, so a change touches only the views that depend on it.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.PackageInfoBean;
import com.selrero.groupbuy.model.viewModel.PackageInfoViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.listener.Selectable;

public class ItemPackageBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    public final EditText classNameInput;
    public final LinearLayout actionLayout;
    public final ImageView downIcon;
    public final LinearLayout detailLayout;
    public final ImageView arrowIcon;
    public final RecyclerView detailList;
    private PackageInfoBean.PackageBean packageBean;
    private PackageInfoViewModel viewModel;
    // writes the edited text back to packageBean.className
    private InverseBindingListener classNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text as it now stands in the input; when packageBean is null below, the
            // edit is dropped rather than stored.
            java.lang.String _tmpPackageBeanClassName = TextViewBindingAdapter.getTextString(classNameInput);
            // packageBean != null
            boolean packageBeanJavaLangObjectNull = false;
            // packageBean
            PackageInfoBean.PackageBean packageBean = ItemPackageBinding.this.packageBean;

            packageBeanJavaLangObjectNull = (packageBean) != (null);
            if (packageBeanJavaLangObjectNull) {


                packageBean.setClassName(((java.lang.String) _tmpPackageBeanClassName));
            }
        }
    };

    /**
     * Every bit is set at first, then replaced by 0x100 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ItemPackageBinding(DataBindingComponent bindingComponent, View root) {
        // 6 listener slots, matching localFieldId 0 to 5, while 7 bound views are mapped in the
        // next line.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.classNameInput = (EditText) bindings[2];
        this.classNameInput.setTag(null);
        this.downIcon = (ImageView) bindings[1];
        this.downIcon.setTag(null);
        this.arrowIcon = (ImageView) bindings[3];
        this.arrowIcon.setTag(null);
        this.actionLayout = (LinearLayout) bindings[6];
        this.actionLayout.setTag(null);
        this.detailLayout = (LinearLayout) bindings[4];
        this.detailLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailList = (RecyclerView) bindings[5];
        this.detailList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 lies inside every mask tested in executeBindings, so a full invalidate
                // rebinds all views; it is also the only bit that installs the text watcher.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {

            // Id 71 sets the package bean and 155 the view model; any other id returns false.
            case 71 :
                setPackageBean((com.selrero.groupbuy.model.bean.PackageInfoBean.PackageBean) variable);
                break;
            case 155 :
                setViewModel((com.selrero.groupbuy.model.viewModel.PackageInfoViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }

        return variableSet;
    }

    public void setPackageBean(PackageInfoBean.PackageBean packageBean) {
        // Moves slot 0 to the new bean, so its property notifications (0, 24, 95, 157) reach
        // onChangePackageBean and the old bean's no longer do.
        updateRegistration(0, packageBean);
        this.packageBean = packageBean;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public PackageInfoBean.PackageBean getPackageBean() {
        return packageBean;
    }

    public void setViewModel(PackageInfoViewModel viewModel) {
        // Slot 5 holds the view model. Its bit 0x20 is in masks 0x123, 0x125, 0x129 and 0x131, so
        // swapping the model rebinds the item binder and all three commands but not the text or
        // the visibility.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public PackageInfoViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePackageBean((com.selrero.groupbuy.model.bean.PackageInfoBean.PackageBean) object, fieldId);
            case 1 :
                return onChangePackageDetailList((android.databinding.ObservableArrayList<com.selrero.groupbuy.model.bean.PackageInfoBean.PackageBean.PackageDetailBean>) object, fieldId);
            case 2 :
                return onChangeFirstCommand((Selectable) object, fieldId);
            case 3 :
                return onChangeSecondCommand((Selectable) object, fieldId);
            case 4 :
                return onChangeThirdCommand((Selectable) object, fieldId);
            case 5 :
                return onChangeViewModel((PackageInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePackageBean(PackageInfoBean.PackageBean PackageBean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 24 sets 0x40, which appears only in mask 0x141, so it refreshes just the
            // class name text.
            case 24: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            // Property 95 sets 0x2, the same bit a change inside the detail list sets, so the list
            // is re-read from the bean, re-registered and rebound.
            case 95: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            // Property 157 sets 0x80, which appears only in mask 0x181, so it updates only the
            // arrow image and the detail visibility.
            case 157: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePackageDetailList(android.databinding.ObservableArrayList<com.selrero.groupbuy.model.bean.PackageInfoBean.PackageBean.PackageDetailBean> PackageDetailList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFirstCommand(Selectable FirstCommand, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondCommand(Selectable SecondCommand, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeThirdCommand(Selectable ThirdCommand, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(PackageInfoViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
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
            // Copies and clears the flags under the lock, so changes arriving during the view
            // updates set fresh bits and cause another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidSrcDetailVisibilityDownMipmapDownImgGoDetail = null;
        java.lang.String PackageBeanClassName = null;
        com.selrero.groupbuy.model.bean.PackageInfoBean.PackageBean packageBean = this.packageBean;
        boolean PackageBeanVisibility = false;
        int PackageBeanVisibilityDetailLayoutVISIBLEBooleanTDetailLayoutGONE = 0;
        java.lang.Boolean PackageBeanVisibilityBoxingBoxedPackageBeanVisibility = null;
        android.databinding.ObservableArrayList<com.selrero.groupbuy.model.bean.PackageInfoBean.PackageBean.PackageDetailBean> PackageBeanPackageDetailList = null;
        Selectable FirstCommand = null;
        ItemBinder viewModelItemBinder = null;
        com.selrero.groupbuy.model.viewModel.PackageInfoViewModel viewModel = this.viewModel;
        Selectable SecondCommand = null;
        Selectable ThirdCommand = null;

        // 0x1ff is every bit; the inner masks choose which bean values to re-read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x141L) != 0) {

                    if (packageBean != null) {
                        // read packageBean.className
                        PackageBeanClassName = packageBean.getClassName();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (packageBean != null) {
                        // read packageBean.visibility
                        PackageBeanVisibilityBoxingBoxedPackageBeanVisibility = packageBean.getVisibility();
                    }
                    // getVisibility yields a Boolean; safeUnbox turns null, including the null
                    // left by a null bean, into false.
                    PackageBeanVisibility = DynamicUtil.safeUnbox(PackageBeanVisibilityBoxingBoxedPackageBeanVisibility);
                if((dirtyFlags & 0x181L) != 0) {
                    if(PackageBeanVisibility) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200L;
                    }
                }

                    // Example: visibility true gives "@mipmap/down" and VISIBLE for detailLayout;
                    // false or null gives "@mipmap/img_go_detail" and GONE.
                    if(PackageBeanVisibility) {
                        androidSrcDetailVisibilityDownMipmapDownImgGoDetail = "@mipmap/down";
                    } else {
                        androidSrcDetailVisibilityDownMipmapDownImgGoDetail = "@mipmap/img_go_detail";
                    }
                    PackageBeanVisibilityDetailLayoutVISIBLEBooleanTDetailLayoutGONE = PackageBeanVisibility ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x123L) != 0) {

                    if (packageBean != null) {
                        // read packageBean.packageDetailList
                        PackageBeanPackageDetailList = packageBean.getPackageDetailList();
                    }
                    // Registering the list read now lets adds and removals in it set 0x2 and
                    // rebind the nested adapter; a null bean or list unregisters slot 1.
                    updateRegistration(1, PackageBeanPackageDetailList);
            }
        }
        // 0x13f is bits 0x1 to 0x20 plus 0x100, that is, anything that could change the commands
        // or the item binder.
        if ((dirtyFlags & 0x13fL) != 0) {


            // The item binder shares mask 0x123 with the detail list because both go into the same
            // adapter call.
            if ((dirtyFlags & 0x123L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinder
                        viewModelItemBinder = viewModel.getItemBinder();
                    }
            }
            // Each command is fetched and registered under its own mask. For example, a
            // first-command change sets 0x4, which matches 0x125 but not 0x129 or 0x131, so only
            // the arrow icon's click is bound again.
            if ((dirtyFlags & 0x125L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstCommand
                        FirstCommand = viewModel.getFirstCommand();
                    }
                    updateRegistration(2, FirstCommand);
            }
            if ((dirtyFlags & 0x129L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondCommand
                        SecondCommand = viewModel.getSecondCommand();
                    }
                    updateRegistration(3, SecondCommand);
            }
            if ((dirtyFlags & 0x131L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.thirdCommand
                        ThirdCommand = viewModel.getThirdCommand();
                    }
                    updateRegistration(4, ThirdCommand);
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text already matches, so a
            // write-back from classNameListener does not reset the text and cursor being edited.
            TextViewBindingAdapter.setText(this.classNameInput, PackageBeanClassName);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Installed only when 0x100 is set, that is, on a full invalidate; later passes keep
            // this watcher, and each text change calls classNameListener.onChange.
            TextViewBindingAdapter.setTextWatcher(this.classNameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged) null, classNameListener);
        }
        if ((dirtyFlags & 0x129L) != 0) {

            // Every click command receives the bean as its argument: the second command here on
            // downIcon, the first on arrowIcon and the third on actionLayout.
            BindingAdapters.bindClickCommand(this.downIcon, SecondCommand, packageBean);
        }
        if ((dirtyFlags & 0x125L) != 0) {

            BindingAdapters.bindClickCommand(this.arrowIcon, FirstCommand, packageBean);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // arrowIcon gets both a click command and this image, whose string comes from the
            // visibility choice, with 0 as the third argument.
            BindingAdapters.bindImageSource(this.arrowIcon, androidSrcDetailVisibilityDownMipmapDownImgGoDetail, 0);
            this.detailLayout.setVisibility(PackageBeanVisibilityDetailLayoutVISIBLEBooleanTDetailLayoutGONE);
        }
        if ((dirtyFlags & 0x131L) != 0) {

            BindingAdapters.bindClickCommand(this.actionLayout, ThirdCommand, packageBean);
        }
        if ((dirtyFlags & 0x123L) != 0) {

            // The detail entries are bound through the view model's item binder, and a null list
            // or binder is passed on unchanged.
            BindingAdapters.bindRecyclerAdapter(this.detailList, PackageBeanPackageDetailList, viewModelItemBinder, (Selectable)null, (Selectable)null, 0, 0, null, 0, 0, null);
        }
    }

    public static ItemPackageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPackageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and casts the result.
        return (ItemPackageBinding)DataBindingUtil.inflate(inflater, R.layout.item_package, root, attachToRoot, bindingComponent);
    }

    public static ItemPackageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPackageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_package, null, false), bindingComponent);
    }

    public static ItemPackageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPackageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root view that does not carry this layout's tag, instead of failing on a cast
        // later.
        if (!"layout/item_package_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPackageBinding(bindingComponent, view);
    }

}
