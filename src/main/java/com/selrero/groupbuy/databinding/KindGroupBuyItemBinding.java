/*
 * Binds one SignEntity to a RelativeLayout row. When the entity is selected, the check icon shows
 * and the label switches to the red color; the label text is the entity's cate_name. The entity
 * itself is registered as an observable. A whole-object change or a change to property 124 marks
 * dirty bits, and executeBindings turns those bits into view updates. Setters and callbacks only
 * set bits under synchronized(this) and request a rebind; every view write happens in
 * executeBindings.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.dbdao.entity.SignEntity;

public class KindGroupBuyItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView checkIcon;
    public final TextView label;
    private final RelativeLayout container;
    // variables
    private SignEntity entity;

    // runtime
    // bit 0: entity, bit 1: entity property 124, bit 2: rebind everything
    private long dirtyFlags = -1;

    public KindGroupBuyItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, holding the entity that setEntity registers.
        super(bindingComponent, root, 1);
        // Index 0 is the root container, 1 is the label and 2 is the check icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.checkIcon = (ImageView) bindings[2];
        this.checkIcon.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both the 0x7 and the 0x5 tests in executeBindings, so it refreshes
            // icon, color and text together.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Accepts only id 71 and returns false for any other id. A value that is not a SignEntity
     * throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case 71 :
            setEntity((SignEntity) variable);
            return true;
        default:
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(SignEntity entity) {
        // Registering first moves the slot-0 listener from any previous entity to this one, or
        // clears it for null, so callbacks stay tied to the entity on screen.
        updateRegistration(0, entity);
        this.entity = entity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public SignEntity getEntity() {
        return entity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((SignEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(SignEntity Entity, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a change to the whole entity, and bit 0x1 redoes everything,
            // including the label text.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 124 sets only bit 0x2. The next pass refreshes icon and color, but because
            // 0x2 & 0x5 is 0 it leaves the label text alone.
            case 124: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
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
            // Snapshots and zeroes the flags under the lock, so changes that arrive mid-pass are
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SignEntity entity = this.entity;
        boolean entitySelected = false;

        int checkIconAndroidVisibilityGoneAndroidVisibilityVisible = 0;
        int entityCate_nameViewAndroidColorRedViewAndroidColorTheme_text = 0;
        java.lang.String entityCate_name = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null entity counts as not selected: the icon is hidden, the label uses the
                // normal text color, and the text is cleared below.
                if (entity != null) {
                    // read entity.selected
                    entitySelected = entity.isSelected();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(entitySelected) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                // read entity.selected ? View.VISIBLE : View.GONE
                checkIconAndroidVisibilityGoneAndroidVisibilityVisible = entitySelected ? 0 : 8;
                // read entity.selected ? theme_red : theme_text
                entityCate_nameViewAndroidColorRedViewAndroidColorTheme_text = entitySelected ? getColorFromResource(label, R.color.theme_red) : getColorFromResource(label, R.color.theme_text);


                // cate_name is reread only when the entity was replaced or everything was
                // invalidated.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (entity != null) {
                        // read entity.cate_name
                        entityCate_name = entity.getCate_name();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.checkIcon.setVisibility(checkIconAndroidVisibilityGoneAndroidVisibilityVisible);
            this.label.setTextColor(entityCate_nameViewAndroidColorRedViewAndroidColorTheme_text);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null entity, entityCate_name stays null and the label is emptied.
            TextViewBindingAdapter.setText(this.label, entityCate_name);
        }
    }
    /**
     * Overloads with a parent use DataBindingUtil; those without one inflate an unattached view
     * and validate it through bind.
     */
    public static KindGroupBuyItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static KindGroupBuyItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (KindGroupBuyItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_kind_group_buy, root, attachToRoot, bindingComponent);
    }
    public static KindGroupBuyItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static KindGroupBuyItemBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_kind_group_buy, null, false), bindingComponent);
    }
    public static KindGroupBuyItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static KindGroupBuyItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws when the view's tag is not this layout's marker, so the binding never maps views
        // from another layout.
        if (!"layout/item_kind_group_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new KindGroupBuyItemBinding(bindingComponent, view);
    }
}
