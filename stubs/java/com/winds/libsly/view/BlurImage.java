// Stand-in for com.winds.libsly.view.BlurImage (library not served by any registry).
package com.winds.libsly.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.winds.libsly.utils.FastBlurUtil;

public class BlurImage {
    public static Drawable BlurImages(Bitmap bitmap, Context context) {
        return new BitmapDrawable(context.getResources(), FastBlurUtil.toBlur(bitmap, 8));
    }
}
