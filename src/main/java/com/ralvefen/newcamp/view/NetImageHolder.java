/*
 * A banner page holder: createView makes one full-bleed image view, and UpdateUI loads a Banner2's
 * image into it through Glide.
 */
package com.ralvefen.newcamp.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.Banner2;

/** A banner page: the image of a Banner2 loaded through Glide. */
public class NetImageHolder implements Holder<Banner2> {
    /**
     * Set by createView and used by UpdateUI, so createView must run first for each holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Banner2 data) {
        // The placeholder shows until Glide finishes loading; each update loads into the same
        // view.
        Glide.with(context).load(data.getImg()).placeholder(R.drawable.ic_view_placeholder).into(imageView);
    }
}
