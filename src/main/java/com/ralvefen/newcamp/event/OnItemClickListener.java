/*
 * Callback for a click on the RecyclerView item at a position.
 */
package com.ralvefen.newcamp.event;

import android.view.View;

//RecyclerView点击监听
public interface OnItemClickListener {

     void onItemClick(View v, int position);
}
