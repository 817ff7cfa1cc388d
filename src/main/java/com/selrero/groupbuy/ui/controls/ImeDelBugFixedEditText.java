/*
 * EditText whose input connection sends delete key presses to an optional listener instead of
 * editing the text. onCreateInputConnection wraps the stock connection in an inner wrapper. The
 * wrapper's sendKeyEvent gives each DEL key-down to the listener when one is set. Its
 * deleteSurroundingText turns a one-character backward delete into a DEL down/up key pair, so
 * text-based deletes from a keyboard reach the same path.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class ImeDelBugFixedEditText extends EditText {
    private OnDelKeyEventListener delKeyEventListener;

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Passing true lets the wrapper's target be replaced later; every call the wrapper does
        // not override goes straight to the stock connection.
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setDelKeyEventListener(OnDelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    public interface OnDelKeyEventListener {
        void onDeleteClick();
    }

    private class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            boolean flag;
            // The listener consumes only the key-down. The matching key-up still goes to the
            // wrapped connection, and a consumed down event leaves the text unchanged.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (delKeyEventListener != null) {
                    delKeyEventListener.onDeleteClick();
                    flag = true;
                } else {
                    flag = super.sendKeyEvent(event);
                }
            } else {
                flag = super.sendKeyEvent(event);
            }
            return flag;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            boolean flag;
            // Only a single character before the cursor becomes key events; any other span is
            // deleted directly.
            if (beforeLength == 1 && afterLength == 0) {
                // This calls the wrapper's own sendKeyEvent, so the listener sees the down event.
                // The && skips the up event when the down event returned false.
                flag = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(
                        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                flag = super.deleteSurroundingText(beforeLength, afterLength);
            }
            return flag;
        }
    }

}
