/*
 * Draws a vertical index bar of the letters A to Z plus '#', each letter in an equal band of the
 * view's height. A touch or drag maps its y coordinate to a band, shows that letter in the dialog
 * text view and scrolls the list to the position the SectionIndexer gives for it. Both setListView
 * and setTextView must be called before the first touch, since onTouchEvent uses the list and the
 * dialog without checks. The background switches to a drawable on press and back to transparent on
 * release.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.BankNameAdapter;

public class SideBar extends View {
    private char[] letters;
    private ListView list;
    private TextView mDialogText;
    private SectionIndexer sectionIndexer = null;
    private Bitmap bitmap;
    private int type = 1;
    private int color = 0xFF858C94;

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        letters = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W',
                'X', 'Y', 'Z', '#'};
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.scroll_bar_search_icon);

    }

    public void setListView(ListView _list) {
        list = _list;
        // Expects a ListView whose adapter is a HeaderViewListAdapter wrapping a BankNameAdapter;
        // any other adapter makes these casts throw.
        sectionIndexer = ((BankNameAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter());
    }

    public void setListView(ListView _list, BankNameAdapter adapter) {
        list = _list;
        sectionIndexer = adapter;

    }

    public void setTextView(TextView mDialogText) {
        this.mDialogText = mDialogText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int i = (int) event.getY();
        // Band height uses integer division, e.g. a 540 px view gives 540 / 27 = 20 px per letter,
        // so y = 45 maps to index 2, 'C'. The clamp below keeps drags above or below the bar on
        // the first or last letter.
        int idx = i / (getMeasuredHeight() / letters.length);
        if (idx >= letters.length) {
            idx = letters.length - 1;
        } else if (idx < 0) {
            idx = 0;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            setBackgroundResource(R.drawable.scrollbar_bg);
            mDialogText.setVisibility(View.VISIBLE);
            mDialogText.setText(String.valueOf(letters[idx]));
            mDialogText.setTextSize(34);
            // With no indexer set, falls back to the list's own adapter, which must then implement
            // SectionIndexer.
            if (sectionIndexer == null) {
                sectionIndexer = (SectionIndexer) list.getAdapter();
            }
            // The char is widened to its character code, so the adapter receives 65 for 'A' and
            // must read the section that way.
            int position = sectionIndexer.getPositionForSection(letters[idx]);
            // -1 means no item for this letter; the list stays put while the dialog still shows
            // the letter.
            if (position == -1) {
                return true;
            }
            list.setSelection(position);
        } else {
            // Any other action, such as up or cancel, hides the dialog.
            mDialogText.setVisibility(View.GONE);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(36);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        float widthCenter = getMeasuredWidth() / 2;
        if (letters.length > 0) {
            float height = getMeasuredHeight() / letters.length;
            for (int i = 0; i < letters.length; i++) {
                // Each letter's baseline sits at the bottom of its band, e.g. with 20 px bands 'A'
                // is drawn at y = 20 and 'B' at y = 40, centred horizontally.
                canvas.drawText(String.valueOf(letters[i]), widthCenter, height * i + height, paint);
            }
            invalidate();
            super.onDraw(canvas);
        }

    }
}
