/*
 * Holds a list tile's size, top padding, background colour, background drawable and four margins
 * for data binding, and its setters push changes to bound views through notifyPropertyChanged. The
 * no-arg constructor reads defaults from app resources, and the other constructors call it first
 * and then override some fields. The icon getters at the end expose the same fields under other
 * names.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.AppEnv;

public class ItemLayoutViewModel extends BaseObservable {
    /**
     * Defaults -1 and -2 stay in place unless a constructor or setWidth/setHeight replaces them.
     */
    private int width = -1;
    private int height = -2;
    private int paddingTop;
    private int backgroundColor;
    private int backgroundRes;
    private int[] margins;

    /**
     * Reads theme padding and colour through AppEnv, so resources must be reachable whenever a
     * tile is built; margins start as four zeros.
     */
    public ItemLayoutViewModel() {
        this.paddingTop = AppEnv.getDimensionValue(R.dimen.theme_padding_top);
        this.backgroundColor = AppEnv.getResources().getColor(R.color.theme_bg);
        this.backgroundRes = R.drawable.hollow_blue_normal_shape;
        this.margins = new int[4];
    }

    public ItemLayoutViewModel(int width, int height) {
        this();
        this.width = width;
        this.height = height;
    }

    /**
     * Width, height and padding are taken only when positive, so 0 keeps the default: (0, 120, 0,
     * c) keeps width -1 and the resource padding and sets height 120. The colour is always taken.
     */
    public ItemLayoutViewModel(int width, int height, int paddingTop, int backgroundColor) {
        this();
        if (width > 0) {
            this.width = width;
        }
        if (height > 0) {
            this.height = height;
        }
        if (paddingTop > 0) {
            this.paddingTop = paddingTop;
        }
        this.backgroundColor = backgroundColor;
    }

    @Bindable
    public int[] getMargins() {
        return margins;
    }

    /**
     * One value fills all four slots. Two values alternate, so setMargins(8, 0) gives [8, 0, 8,
     * 0]. Four values are copied in order. Any other count leaves margins unchanged, yet the
     * change is still notified.
     */
    public void setMargins(int... values) {
        if (values.length == 1) {
            for (int i = 0; i < 4; i++) {
                margins[i] = values[0];
            }
        } else if (values.length == 2) {
            for (int i = 0; i < 4; i++) {
                margins[i] = (i % 2 == 0) ? values[0] : values[1];
            }
        } else if (values.length == 4) {
            for (int i = 0; i < 4; i++) {
                margins[i] = values[i];
            }
        }

        notifyPropertyChanged(BR.margin);
    }

    @Bindable
    public int getWidth() {
        return width;
    }

    /**
     * This setter and the ones below it notify only when the value actually differs from the
     * stored one.
     */
    public void setWidth(int width) {
        if (this.width != width) {
            this.width = width;
            notifyPropertyChanged(BR.itemWidth);
        }
    }

    @Bindable
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        if (this.height != height) {
            this.height = height;
            notifyPropertyChanged(BR.itemHeight);
        }
    }

    @Bindable
    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        if (this.paddingTop != paddingTop) {
            this.paddingTop = paddingTop;
            notifyPropertyChanged(BR.iconSize);
        }
    }

    @Bindable
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        if (this.backgroundColor != backgroundColor) {
            this.backgroundColor = backgroundColor;
            notifyPropertyChanged(BR.iconColor);
        }
    }

    @Bindable
    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackgroundRes(int backgroundRes) {
        if (this.backgroundRes != backgroundRes) {
            this.backgroundRes = backgroundRes;
            notifyPropertyChanged(BR.itemBackgroundRes);
        }
    }

    // Names the add-item layout binds to (the add icon's box, colour and font size).
    public int getIconWidth() {
        return getWidth();
    }

    public int getIconHeight() {
        return getHeight();
    }

    public int getIconColor() {
        return getBackgroundColor();
    }

    public int getIconSize() {
        return getPaddingTop();
    }
}
