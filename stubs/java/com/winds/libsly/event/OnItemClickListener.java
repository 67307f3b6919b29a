package com.winds.libsly.event;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
