/* Stand-in (not the real library) for net.lucode.hackware.magicindicator.buildins.commonnavigator.abs
 * .IPagerIndicator, which no registry serves: the mark drawn under the titles. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<Rect> titleBounds);
}
