/*
 * Callback reporting an enroll action from a view at a list position.
 */
package com.ralvefen.newcamp.event;

import android.view.View;

/**
 * 报名电话事件
 */

public interface OnEnrollListener {

     void onEnroll(View v, int position);

}
