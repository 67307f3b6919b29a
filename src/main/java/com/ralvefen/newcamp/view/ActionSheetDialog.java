/*
 * Builds a dialog of tappable rows anchored at the bottom of the screen. builder inflates the
 * sheet and creates the Dialog; setTitle, addSheetItem and the cancel setters then configure it,
 * and show displays it. builder must run first, since every other method uses the dialog, title or
 * items it sets. Each row and the cancel view dismiss the dialog, and a row then reports its
 * 1-based position to its own listener. The setters return this, so calls can be chained.
 */
package com.ralvefen.newcamp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvefen.newcamp.R;

/** A sheet of choices at the bottom of the screen: optional title, the items, and a cancel item. */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        /**
         * The colour is parsed once into an ARGB int that items apply directly.
         */
        final int color;

        SheetItemColor(String color) {
            this.color = Color.parseColor(color);
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private TextView title;
    private LinearLayout items;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // Inflated without a parent; the window's setLayout below decides the sheet's width and
        // height.
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        title = view.findViewById(R.id.as_title);
        items = view.findViewById(R.id.as_items);
        dialog = new Dialog(context, R.style.DialogTheme);
        // Window features have to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The cancel view only dismisses the dialog; no listener is told.
        view.findViewById(R.id.as_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Anchors the window to the bottom edge at full width, with its height following the
        // content.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String text) {
        title.setText(text);
        // The title stays hidden until a title is set.
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setTitle(String text, int colorRes) {
        // Sets the colour, then the text and visibility through the plain setTitle.
        title.setTextColor(context.getResources().getColor(colorRes));
        return setTitle(text);
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The number is fixed when the row is added and counts the rows already in items, so with
        // none yet the first row gets 1 and the next gets 2.
        final int which = items.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(color.color);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundResource(R.color.white);
        // The 48 dp height is converted to pixels and truncated: at density 2.75 it is 132.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density));
        lp.topMargin = 1; // a hairline of the sheet background between items
        items.addView(item, lp);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs.
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        return this;
    }

    public void show() {
        // Fails on the null dialog if builder was not called.
        dialog.show();
    }
}
