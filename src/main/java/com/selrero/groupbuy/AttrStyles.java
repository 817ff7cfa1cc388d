package com.selrero.groupbuy;

/**
 * Attribute arrays of the custom views, read by position with obtainStyledAttributes. They are the
 * declare-styleable arrays of res/values/attrs.xml, declared in the order the views read them.
 */
public final class AttrStyles {

    private AttrStyles() {
    }

    public static final class Styleable {

        private Styleable() {
        }

        /** 0 ringColor, 1 ringIsActive, 2 ringStrokeSize. */
        public static final int[] ProgressRing = R.styleable.ProgressRing;

        /** 0 decimalNum, 1 maxMoney. */
        public static final int[] MoneyInputEditText = R.styleable.MoneyInputEditText;

        /**
         * 0 text size, 1 text colour, 2 icon, 3 text, 4 icon scale type, 5 icon width, 6 icon height,
         * 7 label top margin.
         */
        public static final int[] LableWithIconView = R.styleable.LableWithIconView;

        /** 0 image, 1 text, 2 dimension, 3 padding, 4 image size, 5 text colour, 6 show mode. */
        public static final int[] ImageTextView = R.styleable.ImageTextView;
    }
}
