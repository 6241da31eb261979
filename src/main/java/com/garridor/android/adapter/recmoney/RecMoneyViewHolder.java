/*
 * A package-private holder that only code in the recmoney package can create or read; its adapter
 * is fixed at construction.
 */
package com.garridor.android.adapter.recmoney;

import android.widget.ImageView;
import android.widget.TextView;

import com.garridor.android.widget.FixedListButton;

/**
 * Holds one recommended-money row's views, looked up once in newView, plus the owning adapter.
 */
class RecMoneyViewHolder {

    /**
     * Final, so each row holder stays tied to the adapter that created it.
     */
    final RecMoneyAdapter adapter;

    RecMoneyViewHolder(RecMoneyAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleText;
    TextView nameText;
    TextView typeText;
    TextView rateText;
    TextView firstLabelText;
    TextView firstValueText;
    TextView secondLabelText;
    TextView secondValueText;
    TextView thirdLabelText;
    TextView thirdValueText;
    ImageView logoImage;
    ImageView operationImage;
    FixedListButton detailButton;
}
