/*
 * A clickable text span that forwards clicks to a View.OnClickListener and draws its text in
 * colorAccent without an underline.
 */
package com.ralvefen.newcamp.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralvefen.newcamp.R;

/** A link span in the accent colour, without underline, that calls the given listener. */
public class CustomUrlSpan extends ClickableSpan {
    private final View.OnClickListener listener;
    private final int color;

    public CustomUrlSpan(View.OnClickListener listener, Context context) {
        this.listener = listener;
        // The colour is read once here and reused on each draw.
        this.color = context.getResources().getColor(R.color.colorAccent);
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // updateDrawState replaces the default link look; without it the text would take the link
        // colour and an underline.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
