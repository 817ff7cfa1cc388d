/*
 * A LinearLayout that holds one image and one label, built entirely in the constructor from styled
 * attributes. The attribute at index 6 selects the mode: 1 puts the image left of the text, 2 puts
 * it right of the text, and 3 puts it above. In each of these modes the image is given a square
 * size and a margin on the side facing the text. setText, setImage and setImageUri later change
 * the same two child views.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.AttrStyles;
import com.selrero.groupbuy.R;
import com.zenrofen.base.cache.images.ImageLoader;

/***
 * 自定义图文并排的控件
 */
public class ImageTextView extends LinearLayout {
    /**
     * Both children are created for every mode, but they are added to the layout only for modes 1
     * to 3.
     */
    private TextView tv;
    private ImageView iv;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position, so each index must match the order of the
        // AttrStyles.Styleable.ImageTextView array.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrStyles.Styleable.ImageTextView);
        int resImg = a.getResourceId(0,
                R.mipmap.ic_launcher);
        String text = a.getString(1);
        a.getDimensionPixelOffset(2, 38);
        // Any other mode value keeps the default orientation and adds no children.
        int show_modes = a.getInt(6, 1);
        // These defaults are raw pixels: a 10 px gap and a 40 px image.
        int padding = a.getDimensionPixelSize(3, 10);
        int imageSize = a.getDimensionPixelSize(4, 40);
        // Zero (fully transparent) means unset, so an explicitly transparent color is also
        // replaced by gray_normal.
        int textcolor = a.getColor(5, 0x00000000);
        a.recycle();
        switch (show_modes) {
            case 1://左图片 右文字
                setOrientation(LinearLayout.HORIZONTAL);
                break;
            case 2://左文字 右图片
                setOrientation(LinearLayout.HORIZONTAL);
                break;
            case 3:
                setOrientation(LinearLayout.VERTICAL);
                break;
        }
        iv = new ImageView(context);
        iv.setImageResource(resImg);
        tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        if (textcolor != 0x00000000) {
            tv.setTextColor(textcolor);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.gray_normal));
        }
        setGravity(Gravity.CENTER);
        if (show_modes == 1) {
            addView(iv);
            addView(tv);
            // addView gave iv default LinearLayout params, so the cast holds and the params can be
            // edited in place before the first layout.
            LinearLayout.LayoutParams imglp = (LinearLayout.LayoutParams) iv.getLayoutParams();
            ViewGroup.LayoutParams vlp = iv.getLayoutParams();
            // Both references point to the same params object; setting width and height to
            // imageSize makes the image square.
            vlp.width = iv.getLayoutParams().height = imageSize;
            imglp.rightMargin = padding;
            tv.setText(text);
        } else if (show_modes == 2) {
            addView(tv);
            addView(iv);
            LinearLayout.LayoutParams imglp = (LinearLayout.LayoutParams) iv.getLayoutParams();
            ViewGroup.LayoutParams vlp = iv.getLayoutParams();
            vlp.width = iv.getLayoutParams().height = imageSize;
            imglp.leftMargin = padding;
            tv.setText(text);
        } else if (show_modes == 3) {
            addView(iv);
            addView(tv);
            LinearLayout.LayoutParams imglp = (LinearLayout.LayoutParams) iv.getLayoutParams();
            ViewGroup.LayoutParams vlp = iv.getLayoutParams();
            vlp.width = iv.getLayoutParams().height = imageSize;
            // Vertical mode puts the gap below the image, between it and the text.
            imglp.bottomMargin = padding;
            tv.setText(text);
        }
    }

    /**
     * This works in every mode, though the text shows only when the label was added to the layout.
     */
    public void setText(String s) {
        tv.setText(s);
    }

    public void setImage(int id) {
        iv.setImageResource(id);
    }

    /**
     * Loading is handed to ImageLoader with iv as the target.
     */
    public void setImageUri(String uri) {
        ImageLoader.loadImage(iv, uri);
    }
}
