/*
 * Makes buttons anywhere under it act as one radio set, whatever their nesting. After inflation it
 * hooks every CompoundButton in the tree. A button that becomes checked calls check, which sets
 * every button's state from the chosen id and tells the listener when the id changed.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A radio group whose buttons may sit among other views (or deeper): checking one unchecks the
 * others, and the listener hears the checked id.
 */
public class RadioGroupEx extends LinearLayout {
    private int checkedId = View.NO_ID;
    /**
     * setCheckedState fires the child listener for each button it changes; this flag keeps those
     * callbacks from calling check again.
     */
    private boolean updating;
    private OnCheckedChangeListener listener;
    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecking is ignored, so only becoming checked selects a button.
            if (isChecked && !updating) check(button.getId());
        }
    };

    public RadioGroupEx(Context context) {
        super(context);
    }

    public RadioGroupEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only buttons present when inflation ends are hooked; buttons added later neither join
        // the group nor are reached by it.
        hookButtons(this);
    }

    private void hookButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setOnCheckedChangeListener(childListener);
                // Takes the starting id from the layout; if several buttons start checked, the
                // last one found wins.
                if (((CompoundButton) child).isChecked()) checkedId = child.getId();
            } else if (child instanceof ViewGroup) {
                hookButtons((ViewGroup) child);
            }
        }
    }

    private void setCheckedState(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Buttons are matched by id, so buttons that share an id are checked together.
            if (child instanceof CompoundButton) ((CompoundButton) child).setChecked(child.getId() == id);
            else if (child instanceof ViewGroup) setCheckedState((ViewGroup) child, id);
        }
    }

    /** Checks the button with the id; the listener hears it when the id changed. */
    public void check(int id) {
        updating = true;
        setCheckedState(this, id);
        updating = false;
        // The states are applied even when the id is unchanged, but the listener hears only a real
        // change.
        if (id == checkedId) return;
        checkedId = id;
        if (listener != null) listener.onCheckedChanged(this, id);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupEx group, int checkedId);
    }
}
