package com.selrero.groupbuy.common.utils;

import android.view.View;

import com.selrero.groupbuy.R;

/**
 * Stores a row position and a click id on a view, and hands both to a tag-aware click listener.
 */
public class ViewTagUtils {

    /** Stores the row position that the view's listener reports. */
    public static void setGroupPosition(View view, int position) {
        view.setTag(R.id.tag_view_position, position);
    }

    public static void setClickListener(View view, OnTagClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** Also stores the id (e.g. 256) that tells the views of one row apart. */
    public static void setClickListenerWithPosition(View view, OnTagClickListener listener, int id) {
        view.setTag(R.id.tag_view_id, id);
        view.setOnClickListener(listener);
    }

    static int getIntTag(View view, int key) {
        Object tag = view.getTag(key);
        return tag instanceof Integer ? (Integer) tag : 0;
    }

    /** Receives the clicked view with its stored id and position. */
    public static abstract class OnTagClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onClick(v, getIntTag(v, R.id.tag_view_id), getIntTag(v, R.id.tag_view_position), 0);
        }

        public abstract void onClick(View v, int tag, int position, int extra);
    }

    /** Receives the long-pressed view with its stored id and position. */
    public static abstract class OnTagLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            onTagLongClick(v, getIntTag(v, R.id.tag_view_id), getIntTag(v, R.id.tag_view_position), 0);
            return true;
        }

        public abstract void onTagLongClick(View v, int tag, int position, int extra);
    }
}
