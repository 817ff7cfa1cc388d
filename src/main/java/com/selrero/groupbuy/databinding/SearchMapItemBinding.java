/*
 * Shows one MapSearchBean.ListBean as a name and address row whose text colors depend on the
 * bean's isChecked flag. Setting the bean sets bit 1 and requests a rebind. executeBindings clears
 * the pending bits, reads name, address and isChecked straight from the bean's fields, resolves
 * both colors and writes them along with the text. Nothing inside the bean is observed, so a
 * change to its checked state shows only after the bean is set again or the binding is
 * invalidated.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.MapSearchBean;

public class SearchMapItemBinding extends ViewDataBinding {

    private static final
    IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final LinearLayout llRoot;
    private final TextView tvName;
    private final TextView tvAddress;
    private MapSearchBean.ListBean listBean;
    /**
     * Bit 1 means the bean was replaced and bit 2 means a full rebind; -1 covers both until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    /**
     * Three tagged views and zero observable slots; each tag is cleared once its view is found.
     */
    public SearchMapItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvAddress = (TextView) bindings[2];
        this.tvAddress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 71:
                setListBean((MapSearchBean.ListBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * No registration is made, so only this setter or invalidateAll updates the row.
     */
    public void setListBean(MapSearchBean.ListBean listBean) {
        this.listBean = listBean;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public MapSearchBean.ListBean getListBean() {
        return listBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This local shadows the field; after the snapshot, every check uses the copy, so bits set
        // meanwhile wait for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String listBeanAddress = null;
        String listBeanName = null;
        boolean listBeanIsChecked = false;
        int stateColor = 0;
        int stateAddressColor = 0;

        MapSearchBean.ListBean listBean = this.listBean;

        // Mask 3 catches a new bean or a full rebind. A null bean leaves name and address null and
        // isChecked false, so the row shows empty text in the unchecked colors.
        if ((dirtyFlags & 0x3L) != 0) {
            if (listBean != null) {
                listBeanAddress = listBean.address;
                listBeanIsChecked = listBean.isChecked;

                listBeanName = listBean.name;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (listBeanIsChecked) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // Checked rows use R.color.splash_bgcolor for both texts; unchecked rows use
            // R.color.theme_text for the name and R.color.theme_hint_foreground for the address,
            // each resolved through its own TextView.
            if (listBeanIsChecked) {
                stateColor = getColorFromResource(tvName, R.color.splash_bgcolor);
            } else {
                stateColor = getColorFromResource(tvName, R.color.theme_text);
            }
            if (listBeanIsChecked) {
                stateAddressColor = getColorFromResource(tvAddress, R.color.splash_bgcolor);
            } else {
                stateAddressColor = getColorFromResource(tvAddress, R.color.theme_hint_foreground);
            }
        }
        // Text and color are written in the same pass, so a row reused for another bean does not
        // keep the previous bean's color.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, listBeanName);
            this.tvName.setTextColor(stateColor);
            TextViewBindingAdapter.setText(this.tvAddress, listBeanAddress);
            this.tvAddress.setTextColor(stateAddressColor);
        }
    }

    public static SearchMapItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchMapItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SearchMapItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_search_map, root, attachToRoot, bindingComponent);
    }

    public static SearchMapItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SearchMapItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_search_map, null, false), bindingComponent);
    }

    public static SearchMapItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchMapItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view with a missing or different tag throws
        // RuntimeException before any binding is built.
        if (!"layout/item_search_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchMapItemBinding(bindingComponent, view);
    }
}
