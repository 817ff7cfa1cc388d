/*
 * Callback that receives the clicked view and its list position.
 */
package com.selrero.groupbuy.adapter;

import android.view.View;

public interface OnItemClickListener2 {

   void onItemClick(View view, int position);

}
