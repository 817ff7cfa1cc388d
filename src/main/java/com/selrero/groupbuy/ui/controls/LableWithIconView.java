/*
 * Compound view that inflates a template with an icon and a text label into this LinearLayout and
 * styles both from XML attributes. Every constructor runs initTemplateView first, which finds the
 * two children, then initCustomAttribute. That method reads the attributes into locals, where -1
 * or null means unset, applies the ones that were given, and picks the icon's scale type. The
 * public setters then change the same two children directly.
 */
package com.selrero.groupbuy.ui.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.AttrStyles;
import com.selrero.groupbuy.R;

public class LableWithIconView extends LinearLayout {
    public LableWithIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Usable only on API 21 and above, where LinearLayout has the four-argument constructor;
     * defStyleRes is passed on to the superclass only.
     */
    @TargetApi(21)
    public LableWithIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // setTextColor uses this context to resolve resources. The template must be inflated
        // before attributes are applied, because initCustomAttribute writes to both children.
        this.context = context;
        // 初始化模板控件
        initTemplateView();
        // 初始化自定义属性
        initCustomAttribute(attrs, defStyleAttr);
    }

    public LableWithIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initTemplateView();
        initCustomAttribute(attrs, defStyleAttr);
    }

    public LableWithIconView(Context context) {
        this(context, null);
    }

    private Context context;

    /**
     * Both children come from the inflated template and are non-null only if that layout defines
     * ivIcon and tvLable.
     */
    private ImageView m_ivIcon;
    private TextView m_tvLable;

    /**********************************************
     * 初始化控件
     **********************************************/
    private void initTemplateView() {
        // Passing this as the root attaches the template's views to this LinearLayout, so
        // findViewById below can reach them.
        inflate(getContext(), R.layout.template_lable_with_icon_view, this);
        m_ivIcon = getChildViewById(R.id.ivIcon);
        m_tvLable = getChildViewById(R.id.tvLable);
    }

    /**********************************************
     * 初始化自定义属性
     **********************************************/
    private final int CENTER = 1;
    /**
     * The values 1 to 8 are matched against the int read from attribute slot 4 in the switch at
     * the end of initCustomAttribute. As constant-initialised finals they can serve as case
     * labels.
     */
    private final int CENTER_CROP = 2;
    private final int CENTER_INSIDE = 3;
    private final int FIT_CENTER = 4;
    private final int FIT_END = 5;
    private final int FIT_START = 6;
    private final int FIT_XY = 7;
    private final int MATRIX = 8;

    private void initCustomAttribute(AttributeSet attrs, int defStyleAttr) {

        Drawable iconDrawable = null;
        CharSequence text = null;
        ColorStateList textColor = null;
        int textSize = -1;
        int scaleType = -1;
        int width = -1;
        int height = -1;
        int lable_margin_top = -1;

        // 获取参数
        TypedArray extraTypedArray = getContext().obtainStyledAttributes(attrs, AttrStyles.Styleable.LableWithIconView);

        // getIndexCount counts only the attributes actually present, so absent ones keep their -1
        // or null defaults.
        int indexCount = extraTypedArray.getIndexCount();

        for (int index = 0; index < indexCount; index++) {
            // getIndex returns a position within AttrStyles.Styleable.LableWithIconView. The case
            // numbers therefore follow that array's order and must change with it.
            int attr = extraTypedArray.getIndex(index);
            switch (attr) {
                case 0:
                    // Dimensions arrive in pixels and are truncated to int, e.g. 14.7 becomes 14.
                    textSize = (int) extraTypedArray.getDimension(attr, -1);
                    break;
                case 1:
                    textColor = extraTypedArray.getColorStateList(attr);
                    break;
                case 2:
                    iconDrawable = extraTypedArray.getDrawable(attr);
                    break;
                case 3:
                    text = extraTypedArray.getText(attr);
                    break;
                case 4:
                    scaleType = extraTypedArray.getInt(attr, -1);
                    break;
                case 5:
                    width = (int) extraTypedArray.getDimension(attr, -1);
                    break;
                case 6:
                    height = (int) extraTypedArray.getDimension(attr, -1);
                    break;
                case 7:
                    lable_margin_top = (int) extraTypedArray.getDimension(attr, -1);
                    break;
                default:
                    break;
            }
        }
        // 及时回收资源
        extraTypedArray.recycle();

        // Both setters ignore null, so the template's own icon and text stay in place when the
        // attribute is absent.
        setIconDrawable(iconDrawable);
        setText(text);
        if (textColor != null)
            m_tvLable.setTextColor(textColor);
        if (textSize != -1) {
            m_tvLable.setTextSize(textSize);
            m_tvLable.getPaint().setTextSize(textSize);
        }
        if (lable_margin_top != -1) {
            // The cast assumes the label's parent uses LinearLayout.LayoutParams. The params are
            // changed and then set back so the view lays itself out again.
            LayoutParams params = (LayoutParams) m_tvLable.getLayoutParams();
            params.topMargin = lable_margin_top;
            m_tvLable.setLayoutParams(params);
        }

        // Only the dimensions that were given are overwritten; the other one keeps the template's
        // value.
        if (width != -1 || height != -1) {
            LayoutParams params = (LayoutParams) m_ivIcon.getLayoutParams();
            if (width != -1)
                params.width = width;
            if (height != -1)
                params.height = height;
            m_ivIcon.setLayoutParams(params);
        }

        if (height == -1) {
            LayoutParams iconParams = (LayoutParams) m_ivIcon.getLayoutParams();
            LayoutParams lableParams = (LayoutParams) m_tvLable.getLayoutParams();
            int icon_height = iconParams.height;
            int lable_height = lableParams.height + lableParams.bottomMargin + lableParams.topMargin;
            iconParams.height = icon_height - lable_height;
            m_ivIcon.setLayoutParams(iconParams);
        }

        // An absent attribute (-1) or any value outside 1 to 8 falls to the default. For example,
        // 2 gives CENTER_CROP and -1 gives FIT_XY.
        switch (scaleType) {
            case CENTER_CROP:
                m_ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case CENTER_INSIDE:
                m_ivIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            case FIT_CENTER:
                m_ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case FIT_END:
                m_ivIcon.setScaleType(ImageView.ScaleType.FIT_END);
                break;
            case FIT_START:
                m_ivIcon.setScaleType(ImageView.ScaleType.FIT_START);
                break;
            case FIT_XY:
                m_ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case MATRIX:
                m_ivIcon.setScaleType(ImageView.ScaleType.MATRIX);
                break;
            case CENTER:
                m_ivIcon.setScaleType(ImageView.ScaleType.CENTER);
                break;
            default:
                m_ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void setForeground(Drawable foreground) {
        // 拦截，不设置前景
    }

    /**
     * The unchecked cast takes its type from the assignment target. A mismatched view type throws
     * ClassCastException at the caller, and a missing id yields null.
     */
    private <T> T getChildViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Null leaves the current label untouched rather than clearing it.
     */
    public void setText(CharSequence text) {
        if (text != null)
            m_tvLable.setText(text);
    }

    private float convertToDP(float px) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, getResources().getDisplayMetrics());
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the Context given to
     * the constructor.
     */
    public void setTextColor(int colorIndex) {
        m_tvLable.setTextColor(context.getResources().getColor(colorIndex));
    }

    /**
     * Null is ignored, so this cannot clear the icon.
     */
    public void setIconDrawable(Drawable drawable) {
        if (drawable != null)
            m_ivIcon.setImageDrawable(drawable);
    }

    public void setIconImgResource(int resId) {
        m_ivIcon.setImageResource(resId);
    }
}
