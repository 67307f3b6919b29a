// Stand-in for com.winds.libsly.view.ToastView (library not served by any registry): short toasts, some with an icon.
package com.winds.libsly.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvefen.newcamp.R;

public class ToastView {

    public static void showVerticalToastWithNoticeImage(Context context, String text) {
        showVerticalToast(context, text, R.drawable.ic_notice);
    }

    public static void showHorizontalToastWithNoticeImage(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setView(iconView(context, text, R.drawable.ic_notice, LinearLayout.HORIZONTAL));
        toast.show();
    }

    public static void showVerticalToast(Context context, String text, int drawableRes) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setView(iconView(context, text, drawableRes, LinearLayout.VERTICAL));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showNormalToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showNormalToastInCenter(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static LinearLayout iconView(Context context, String text, int icon, int orientation) {
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * dp);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable back = new GradientDrawable();
        back.setColor(0xCC000000);
        back.setCornerRadius(8 * dp);
        layout.setBackground(back);
        ImageView image = new ImageView(context);
        image.setImageResource(icon);
        layout.addView(image, new LinearLayout.LayoutParams((int) (32 * dp), (int) (32 * dp)));
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        layout.addView(tv);
        return layout;
    }
}
