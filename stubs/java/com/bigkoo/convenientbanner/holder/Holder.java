/* Stand-in (not the real library) for com.bigkoo.convenientbanner.holder.Holder of ConvenientBanner,
 * which no registry serves: one banner page's view. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
