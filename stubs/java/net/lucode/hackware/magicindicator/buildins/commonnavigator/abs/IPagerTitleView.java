/* Stand-in (not the real library) for net.lucode.hackware.magicindicator.buildins.commonnavigator.abs
 * .IPagerTitleView, which no registry serves: a title told when its page is selected. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
