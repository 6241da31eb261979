/*
 * Checks MoneyFormatUtil's choice of amount unit, its percent formats and its rate colour picks
 * against the app's strings.
 */
package com.garridor.android.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garridor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoneyFormatUtilTest {

    @Test
    public void amountsTakeTheirUnitAndZeroRatesShowTheDash() {
        Context context = RuntimeEnvironment.getApplication();
        // Amounts below ten thousand stay in the plain unit with two decimals. 25000 becomes 2.50
        // in the wan unit and 120000000 becomes 1.20 in the yi unit.
        assertEquals(context.getString(R.string.lcm_money_yuan_simple, "9999.50"), MoneyFormatUtil.formatMoneyUnit(context, 9999.5));
        assertEquals(context.getString(R.string.lcm_money_wan, "2.50"), MoneyFormatUtil.formatMoneyUnit(context, 25000));
        assertEquals(context.getString(R.string.lcm_money_yi, "1.20"), MoneyFormatUtil.formatMoneyUnit(context, 120000000));
        // Three-decimal percents round 3.4567 up to 3.457. For zero, formatPercent2 shows the dash
        // string while formatPercent2Always prints 0.00%.
        assertEquals("3.457%", MoneyFormatUtil.formatPercent3(3.4567));
        assertEquals(context.getString(R.string.lcm_dash), MoneyFormatUtil.formatPercent2(0));
        assertEquals("0.00%", MoneyFormatUtil.formatPercent2Always(0));
        // A positive rate of 20.0 maps to lic_k5 and a negative rate of -40.5 to lic_k1.
        assertEquals(R.string.lic_k5, MoneyFormatUtil.getRateColorRes(20.0));
        assertEquals(R.string.lic_k1, MoneyFormatUtil.getRateColorRes(-40.5));
    }
}
