/*
 * A field container with no behaviour; BaseProductAdapter subclasses create one per row, and its
 * adapter is fixed when it is constructed.
 */
package com.garridor.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garridor.android.widget.DrawableCenterButton;

/**
 * Holds the views of one product row plus its adapter. The subclasses of BaseProductAdapter bind
 * the row's slots under their own names; newView sets every name of a slot to the same view.
 */
public class ProductViewHolder {

    /**
     * Final and set only by the package-private constructor, so a holder belongs to one adapter
     * for its whole life.
     */
    final BaseProductAdapter adapter;

    ProductViewHolder(BaseProductAdapter adapter) {
        this.adapter = adapter;
    }

    // title slot
    public TextView titleText, nameText, name;
    // first, second and third label/value slots
    public TextView firstLabel, rateLabelText, rateTitleText, rateTitle, firstLabelText;
    /**
     * Writing through any alias of a slot changes the same view, so two aliases must not be bound
     * to different data in one row.
     */
    public TextView firstValue, rateText, rate, firstValueText;
    public TextView secondLabel, amountLabelText, amountTitleText, unitTitle, secondLabelText;
    public TextView secondValue, amountText, unitValue, secondValueText;
    public TextView thirdLabel, profitLabelText, profitTitleText, extraTitle, thirdLabelText;
    public TextView thirdValue, profitText, extraValue, thirdValueText;
    // risk, mode and date slots
    public TextView riskText, statusText, description, descText;
    public TextView modeText, durationLabelText, typeLabel, totalText, fourthLabel;
    public TextView dateText, date, fourthValue;
    // the row's buttons and the layout that shows them
    public DrawableCenterButton collectButton, collectionButton, favorButton;
    public DrawableCenterButton assetsButton, followButton, assertButton;
    /**
     * The fields are public so that adapters outside this class can bind them directly.
     */
    public LinearLayout assetsLayout;
    public View extraView, actionLayout, actionBar;
}
