/*
 * Checks how OrderLayout's column headers change the sort condition. Clicking a column moves it
 * from no order to descending and then to ascending, and clicking another column resets the first.
 * orderType reads 1 for descending and 0 for ascending, and orderColumns gives the column's index.
 */
package com.garridor.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.widget.OrderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderStateTest {

    @Test
    public void columnClicksCycleDescAscAndResetTheOthers() {
        OrderLayout layout = new OrderLayout(RuntimeEnvironment.getApplication());
        TextView left = (TextView) layout.findViewById(R.id.left_fund_order);
        TextView middle = (TextView) layout.findViewById(R.id.middle_fund_order);
        // Nothing sorted: column 0 descending is the fallback.
        assertEquals(0, layout.getOrderCondition().orderColumns);
        assertEquals(1, layout.getOrderCondition().orderType);

        left.performClick();
        assertTrue(layout.getLeftOrderState() instanceof DescOrderState);
        assertEquals(1, layout.getOrderCondition().orderType);
        left.performClick();
        assertTrue(layout.getLeftOrderState() instanceof AscOrderState);
        assertEquals(0, layout.getOrderCondition().orderType);

        middle.performClick();
        assertTrue(layout.getLeftOrderState() instanceof NoOrderState);
        // Index 2 of getCompoundDrawables is the right-hand drawable, which the reset clears.
        assertNull(left.getCompoundDrawables()[2]);
        // The middle column is index 1 and starts descending, just like the first click on the
        // left column.
        assertEquals(1, layout.getOrderCondition().orderColumns);
        assertEquals(1, layout.getOrderCondition().orderType);
    }
}
