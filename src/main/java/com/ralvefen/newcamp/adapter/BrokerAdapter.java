/*
 * Lists brokers with name, phone account and avatar, plus a call label; taps on the call label or
 * the phone number are reported as child clicks through BaseQuickAdapter's item-child click
 * listener. createBaseViewHolder is overridden so rows get BrokerHolder, whose loadImage uses the
 * Glide RequestManager tied to the context given to the constructor.
 */
package com.ralvefen.newcamp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.Broker;
import com.winds.libsly.utils.LogUtils;
import com.winds.libsly.utils.StringUtils;

public class BrokerAdapter extends BaseQuickAdapter<Broker, BrokerAdapter.BrokerHolder> {
    private RequestManager manager;

    public BrokerAdapter(Context context) {
        super(R.layout.item_broker, null);
        manager = Glide.with(context);
    }

    @Override
    protected void convert(BrokerHolder helper, Broker item) {
        LogUtils.info(item.toString());
        helper.setText(R.id.tv_call,"打电话")
                .setText(R.id.tv_name,item.name)
                .setText(R.id.tv_phone,item.account)
                .addOnClickListener(R.id.tv_call)
                .addOnClickListener(R.id.tv_phone)
        ;
        // The avatar path is appended to a fixed base address before loading.
        helper.loadImage(R.id.sdv_cover, StringUtils.join("http://camp-app.example/" + item.avatar));
    }

    @Override
    protected BrokerHolder createBaseViewHolder(View view) {
        return new BrokerHolder(view);
    }

    /**
     * An inner, non-static class, so each holder can reach the adapter's manager.
     */
    public class BrokerHolder extends BaseViewHolder {
        public BrokerHolder(View view) {
            super(view);
        }
        public BaseViewHolder loadImage(int viewId, String url) {
            ImageView view = getView(viewId);
            // Images are resized to 100 by 100 pixels and fitted inside; the placeholder shows
            // while loading and the error drawable if loading fails.
            manager.load(url)
                    .placeholder(R.drawable.ic_temp_square)
                    .error(R.drawable.ic_error_square)
                    .override(100, 100)
                    .fitCenter()
                    .crossFade() //启动淡入效果
                    .into(view);
            return this;
        }
    }
}
