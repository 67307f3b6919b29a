/*
 * Callback passing the touched view, its position and its ReplyCont.
 */
package com.ralvefen.newcamp.event;

import android.view.View;

import com.ralvefen.newcamp.model.ReplyCont;

public interface OnItemGetListener {

     void onItemGet(View v, int position, ReplyCont reply);
}
