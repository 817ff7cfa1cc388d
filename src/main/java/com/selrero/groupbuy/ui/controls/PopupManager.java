/*
 * Singleton that keeps popups in a stack: registerPopup pushes a popup and makes the manager its
 * dismiss listener, each dismissal pops the top entry, and getShowingPopus prunes entries no
 * longer showing.
 */
package com.selrero.groupbuy.ui.controls;

import android.widget.PopupWindow;

import java.util.Stack;

public final class PopupManager implements PopupWindow.OnDismissListener {

    private static PopupManager mInstance;

    private Stack<PopupWindow> mPopups;

    private PopupManager(){}

    public static PopupManager getInstance() {
        if(mInstance == null) {
            synchronized (PopupManager.class) {
                if(mInstance == null){
                    mInstance = new PopupManager();
                }
            }
        }
        return mInstance ;
    }


    /**
     * Returns null if nothing is registered. Walking from the newest entry down keeps indices
     * valid while entries are removed, and it leaves the newest showing popup at the bottom of the
     * result.
     */
    public Stack<PopupWindow> getShowingPopus() {

        Stack<PopupWindow>  stackPop = null ;
        if(mPopups != null && mPopups.size() > 0){
            stackPop = new Stack<PopupWindow>();
            for (int i = mPopups.size() - 1 ; i >= 0 ; i--){
                if(mPopups.elementAt(i).isShowing()){
                    stackPop.add(mPopups.elementAt(i));
                }else{
                    mPopups.remove(mPopups.elementAt(i));
                }
            }
        }
        return stackPop;
    }

    public void registerPopup(PopupWindow popup){
        if(mPopups == null){
            mPopups = new Stack<PopupWindow>();
        }

        mPopups.push(popup);

        popup.setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        // The size check avoids popping an empty stack.
        if(mPopups.size() > 0){
            mPopups.pop();
        }
    }
}
