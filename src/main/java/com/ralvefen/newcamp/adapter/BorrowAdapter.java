/*
 * Binds payment accounts to a single-choice list: each row shows an icon picked by the account
 * type, the holder name and account number, and a dot marking whether it is the selected row. The
 * selection is one adapter position set through setChecked, which rebinds every row so only the
 * matching one shows the checked dot.
 */
package com.ralvefen.newcamp.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.MaterialSet;

public class BorrowAdapter extends BaseQuickAdapter<MaterialSet.Material, BaseViewHolder> {
    /**
     * -1 means no row is selected.
     */
    int sign = -1;

    public BorrowAdapter() {
        super(R.layout.item_material, null);
    }

    public void setChecked(int position) {
        sign = position;
        // Rebinds all rows, so the previously checked row also gets its dot cleared.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialSet.Material item) {
        // Types "0", "1" and "2" pick the UnionPay, Alipay and WeChat icons; any other type sets
        // neither icon nor text.
        switch (item.type) {
            case "0":
                helper.setImageResource(R.id.image, R.drawable.ic_unionpay);

                // Cards longer than 10 characters keep only the first 5 and last 4:
                // "6222021234567890" becomes "62220****7890"; shorter or empty values are shown as
                // they are. Name and number are separated by two backspace characters.
                if (!TextUtils.isEmpty(item.card) && item.card.length() > 10) {
                    String masked = item.card.substring(0, 5) + "****" + item.card.substring(item.card.length() - 4);
                    helper.setText(R.id.txt, String.format("%s\b\b%s", item.name, masked));
                } else
                    helper.setText(R.id.txt, String.format("%s\b\b%s", item.name, item.card));
                break;
            case "1":
                helper.setImageResource(R.id.image, R.drawable.ic_alipay);
                helper.setText(R.id.txt, String.format("%s\b\b%s", item.name, item.card));
                break;
            case "2":
                helper.setImageResource(R.id.image, R.drawable.ic_wechat);
                helper.setText(R.id.txt, String.format("%s\b\b%s", item.name, item.card));
                break;
            default:
                break;
        }

        helper.setVisible(R.id.check, true);
        // The row's index is found from the item with indexOf, so items that are equal all resolve
        // to the first matching index.
        if (sign != -1 && sign == getItemPosition(item)) {
            helper.setImageResource(R.id.check, R.drawable.ic_dot_checked);
        } else {
            helper.setImageResource(R.id.check, R.drawable.ic_dot_normal);
        }
    }

    private int getItemPosition(MaterialSet.Material item) {
        if (item == null || mData == null || mData.isEmpty()) {
            return -1;
        } else {
            return mData.indexOf(item);
        }
    }

}
