/* Stand-in (not the real library) for com.bigkoo.convenientbanner.listener.OnItemClickListener of
 * ConvenientBanner, which no registry serves: a tap on a banner page. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
