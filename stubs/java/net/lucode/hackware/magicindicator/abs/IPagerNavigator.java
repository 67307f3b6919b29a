/* Stand-in (not the real library) for net.lucode.hackware.magicindicator.abs.IPagerNavigator, which no registry
 * serves: what a MagicIndicator shows. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
