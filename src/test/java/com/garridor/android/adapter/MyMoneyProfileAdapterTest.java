/*
 * Runs one adapter row through Robolectric: a single-row cursor goes through newView and then
 * bindView, and the test reads back the two text views that the binding filled.
 */
package com.garridor.android.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.MatrixCursor;
import android.view.View;
import android.widget.TextView;

import com.garridor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A held product's row: its amount in money, its rate as a percentage. */
@RunWith(RobolectricTestRunner.class)
public class MyMoneyProfileAdapterTest {

    @Test
    public void theRateShowsAsAPercentage() {
        Context context = RuntimeEnvironment.getApplication();
        MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "a", "title", "b", "rate", "amount", "date" });
        // The amount 3000 is expected back as "3000.00 yuan" and the rate 4.12 as "4.120%", so the
        // amount gets two decimals and a unit and the rate three decimals.
        cursor.addRow(new Object[] { 1, 0, "Yuebao", 0, 4.12, 3000, 0 });
        // A new MatrixCursor sits before its first row, and bindView reads the cursor's current
        // row, so it must be moved onto the row first.
        cursor.moveToFirst();
        MyMoneyProfileAdapter adapter = new MyMoneyProfileAdapter(context);
        View row = adapter.newView(context, cursor, null);
        adapter.bindView(row, context, cursor);
        assertEquals("3000.00 yuan", ((TextView) row.findViewById(R.id.buy_money)).getText().toString());
        assertEquals("4.120%", ((TextView) row.findViewById(R.id.product_profile)).getText().toString());
    }
}
