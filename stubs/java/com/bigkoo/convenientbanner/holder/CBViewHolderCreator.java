/* Stand-in (not the real library) for com.bigkoo.convenientbanner.holder.CBViewHolderCreator of
 * ConvenientBanner, which no registry serves: makes one Holder per page. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
