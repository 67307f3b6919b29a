// Stand-in for com.winds.libsly.event.OnItemClickListener (library not served by any registry).
package com.winds.libsly.event;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
