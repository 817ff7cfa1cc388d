/*
 * Focus listener that first calls a previously set listener. Then, each time the EditText gains
 * focus with non-empty text, it moves the cursor to a fixed index clamped to the text length. It
 * is created only through wrap, which bindFocusedCursorIndex uses.
 */
package com.zenrofen.base.binding;

import android.text.Selection;
import android.view.View;
import android.widget.EditText;

final class FocusChangeWrapper implements View.OnFocusChangeListener
{
    private final View.OnFocusChangeListener listener;
    private final EditText text;
    private final int index;

    private FocusChangeWrapper(View.OnFocusChangeListener listener, EditText editText, int index)
    {
        this.listener = listener;
        this.text = editText;
        this.index = index;
    }

    public static View.OnFocusChangeListener wrap(View.OnFocusChangeListener listener, EditText editText, int index)
    {
        return new FocusChangeWrapper(listener, editText, index);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The wrapped listener runs first, so the cursor placement below overrides any selection
        // it sets.
        if(listener != null)
            listener.onFocusChange(v, hasFocus);

        // A local copy is clamped so the stored index stays unchanged. An index of 8 gives 3 on
        // "abc", but 8 applies again once the text is long enough.
        int currIndex = index;
        if (hasFocus && text.getText().length() >= 1)
        {
            if (currIndex > text.getText().length())
                currIndex = text.getText().length();
            text.setSelection(currIndex);
            Selection.setSelection(text.getText(), currIndex);
        }
    }
}
