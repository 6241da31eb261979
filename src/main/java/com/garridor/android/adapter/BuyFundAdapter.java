/*
 * Lists fund platforms from a string array resource, one row per entry, each with a visible buy
 * button. getView reuses a recycled row when given one and rebinds the title and the button text.
 * It then attaches a new FundRadierClickListener carrying the row's position, so the button acts
 * on the platform now shown.
 */
package com.garridor.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.widget.FixedListButton;

/**
 * @cmt 基金去购买界面
 */
public class BuyFundAdapter extends BaseAdapter {

    private static final String TAG = BuyFundAdapter.class.getSimpleName();

    Activity mActivity;
    
    private LayoutInflater mInflater;
    
    String [] fundPlatforms;
    
    String [] fundRadiers;

    public BuyFundAdapter(Activity context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both arrays are loaded once here; the row count and the items come from the platform
        // array alone.
        fundPlatforms = context.getResources().getStringArray(R.array.fund_platform_array);
        fundRadiers = context.getResources().getStringArray(R.array.fund_radier_list);
        mActivity = context;
    }
   
    @Override
    public int getCount() {
        // An empty array gives zero rows.
        return fundPlatforms.length;
    }

    @Override
    public Object getItem(int position) {
        return fundPlatforms[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        BuyFundViewHolder holder;
        // Only new rows are inflated and given a holder; a recycled view already carries its
        // holder in the tag.
        if(convertView == null) {
            view = mInflater.inflate(R.layout.fund_platform_list_item, null);
            holder = new BuyFundViewHolder(this);
            holder.titleText = (TextView)view.findViewById(R.id.fund_platform_item_title_view);
            holder.buyButton = (FixedListButton)view.findViewById(R.id.fund_platform_item_buy_button);
            holder.buyButton.setVisibility(View.VISIBLE);
            view.setTag(holder);
        } else {
            view = convertView;
        }
        holder = (BuyFundViewHolder)view.getTag();
        holder.titleText.setText(fundPlatforms[position]);
        holder.buyButton.setText(R.string.buy_fund_button_txt);
        // A fresh listener on each bind replaces the old one, so a recycled row never keeps a
        // previous position.
        holder.buyButton.setOnClickListener(new FundRadierClickListener(this, position));
        return view;
    }


}
