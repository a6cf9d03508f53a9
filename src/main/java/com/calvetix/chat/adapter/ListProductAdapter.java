/*
 * Adapts a list of Product to a ListView by inflating item_listview for each row and putting the
 * product's name in tv_product_name. The list is stored by reference, so changes a caller makes to
 * it show up in the adapter's count and rows.
 */
package com.calvetix.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvetix.chat.R;
import com.calvetix.chat.model.Product;

import java.util.List;

/**
 * One row a product, showing its name; the row's tag is the product id.
 */
public class ListProductAdapter extends BaseAdapter {
    private Context mContext;
    private List<Product> mProductList;

    public ListProductAdapter(Context mContext, List<Product> mProductList) {
        this.mContext = mContext;
        this.mProductList = mProductList;
    }

    @Override
    public int getCount() {
        return mProductList.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are product ids, not positions, so the id passed to an item click is the
        // product's id.
        return mProductList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a fresh row.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_listview, parent, false);
        TextView tvName = v.findViewById(R.id.tv_product_name);
        tvName.setText(mProductList.get(position).getName());
        v.setTag(mProductList.get(position).getId());
        return v;
    }
}
