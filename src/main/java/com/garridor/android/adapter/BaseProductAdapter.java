/*
 * Shares row building and request state among product list adapters, leaving bindView to each
 * subclass. The constructor creates one receiver and one loading dialog for each request kind:
 * collection add, collection cancel, asset add and asset delete. Every row's click listeners use
 * these through package-private fields. Click listeners stay attached to each row as tags keyed by
 * button ID, so subclasses can fetch them in bindView and point them at the current item. When a
 * request succeeds, the receivers notify mUri, if one was set, so that the list refreshes.
 */
package com.garridor.android.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.widget.DrawableCenterButton;
import com.garridor.android.widget.InputDialog;
import com.garridor.android.widget.LoadingDialog;

/**
 * @comment base adapter for product lists
 */
public abstract class BaseProductAdapter extends CursorAdapter {
    private static final String TAG = "MoneyProductAdapter";

    /**
     * Used by the listeners and receivers to build dialogs, start login and reach the content
     * resolver.
     */
    Activity mActivity;
    
    Dialog mAddLoading;

    BaseProductAdapter$CollectionReceiver mAddReceiver;

    Dialog mCancelLoading;

    BaseProductAdapter$CollectionReceiver mCancelReceiver;

    Dialog mAddAssertsLoading;

    BaseProductAdapter$AssertsReceiver mAddAssertsReceiver;

    Dialog mDelAssertsLoading;

    BaseProductAdapter$AssertsReceiver mDelAssertsReceiver;

    /**
     * Content URI to notify after a successful request; null disables notification.
     */
    Uri mUri;
    
    /**
     * Holds the last asset input dialog built by AssertsClick so its OK branch can read the typed
     * amount.
     */
    InputDialog mBuilder;

    public BaseProductAdapter(Activity context) {
        // Starts with a null cursor and auto-requery off.
        super(context, null, false);

        this.mActivity = context;
        // new Handler() binds to the Looper of the calling thread, so the adapter must be built on
        // a thread with a Looper, normally the main thread, and results are handled there.
        mAddReceiver = new BaseProductAdapter$CollectionReceiver(new Handler(), this, true);
        mCancelReceiver = new BaseProductAdapter$CollectionReceiver(new Handler(), this, false);
        mAddAssertsReceiver = new BaseProductAdapter$AssertsReceiver(new Handler(), this, true);
        mDelAssertsReceiver = new BaseProductAdapter$AssertsReceiver(new Handler(), this, false);
        // The dialogs are built once here and shared by all rows rather than made on each click.
        mAddLoading = LoadingDialog.build(mActivity, mActivity.getString(R.string.collection_add_title));
        mDelAssertsLoading = LoadingDialog.build(mActivity, mActivity.getString(R.string.asserts_del_title));
        mCancelLoading = LoadingDialog.build(mActivity, mActivity.getString(R.string.collection_cancel_title));
        mAddAssertsLoading = LoadingDialog.build(mActivity, mActivity.getString(R.string.asserts_add_title));

    }

    public void setUri(Uri uri) {
        this.mUri = uri;
    }

    @Override
    public abstract void bindView(View view, Context context, Cursor cursor);

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        ProductViewHolder holder = new ProductViewHolder(this);
        // Inflated with a null parent, so layout params declared on the XML root are not applied.
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.product_list_item, null);
        // Each view is assigned to several holder fields under different names, so a subclass
        // written against any of those names reaches the same view.
        holder.titleText = holder.nameText = holder.name = (TextView) v.findViewById(R.id.product_item_title_view);
        holder.firstLabel = holder.rateLabelText = holder.rateTitleText = holder.rateTitle = holder.firstLabelText = (TextView)v.findViewById(R.id.product_item_first_label_view);
        holder.firstValue = holder.rateText = holder.rate = holder.firstValueText = (TextView)v.findViewById(R.id.product_item_first_value_view);
        holder.secondLabel = holder.amountLabelText = holder.amountTitleText = holder.unitTitle = holder.secondLabelText = (TextView)v.findViewById(R.id.product_item_second_label_view);
        holder.secondValue = holder.amountText = holder.unitValue = holder.secondValueText = (TextView)v.findViewById(R.id.product_item_second_value_view);
        holder.thirdValue = holder.profitText = holder.extraValue = holder.thirdValueText = (TextView)v.findViewById(R.id.product_item_third_value_view);
        holder.thirdLabel = holder.profitLabelText = holder.profitTitleText = holder.extraTitle = holder.thirdLabelText = (TextView)v.findViewById(R.id.product_item_third_label_view);
        holder.riskText = holder.statusText = holder.description = holder.descText = (TextView)v.findViewById(R.id.product_item_risk_view);
        holder.modeText = holder.durationLabelText = holder.typeLabel = holder.totalText = holder.fourthLabel = (TextView)v.findViewById(R.id.product_item_mode_view);
        holder.dateText = holder.date = holder.fourthValue = (TextView)v.findViewById(R.id.product_item_date_view);
        holder.collectButton = holder.collectionButton = holder.favorButton = (DrawableCenterButton)v.findViewById(R.id.product_item_collection_button);
        // The keyed tag lets bindView retrieve this listener with view.getTag(id) and set its sid
        // and category for the row.
        BaseProductAdapter$CollectionClick collectListener = new BaseProductAdapter$CollectionClick(this);
        holder.collectButton.setOnClickListener(collectListener);
        v.setTag(holder.collectButton.getId(), collectListener);
        BaseProductAdapter$AssertsClick assertsClick = new BaseProductAdapter$AssertsClick(this);
        holder.assetsButton = holder.followButton = holder.assertButton = (DrawableCenterButton)v.findViewById(R.id.product_item_add_button);
        holder.assetsButton.setOnClickListener(assertsClick);
        v.setTag(holder.assetsButton.getId(), assertsClick);
        holder.extraView = holder.actionLayout = holder.actionBar = holder.assetsLayout = (LinearLayout)v.findViewById(R.id.product_item_asserts_layout);
        // The asset area starts hidden, so a subclass that uses it must make it visible in
        // bindView.
        holder.assetsLayout.setVisibility(View.GONE);
        v.setTag(holder);
        return v;
    }

}
