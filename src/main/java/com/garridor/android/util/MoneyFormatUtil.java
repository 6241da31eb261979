/*
 * Turns numbers into display strings: fixed-decimal percentages, amounts with unit resources, a
 * dash resource for exactly zero in the checking methods, and a string resource id for a rate
 * band. Each method builds its DecimalFormat per call, so the separators follow the default
 * locale.
 */
package com.garridor.android.util;

import android.content.Context;

import com.garridor.android.GarridorApp;
import com.garridor.android.R;

import java.text.DecimalFormat;

public class MoneyFormatUtil {
    /**
     * Appends "%" without multiplying by 100, so 1.23456 gives "1.235%". Exactly 0, including
     * -0.0, gives the dash resource read through the application context.
     */
    public static String formatPercent3(double percent) {
        if (percent != 0) {
            DecimalFormat format = new DecimalFormat("0.000");
            return new StringBuilder(String.valueOf(format.format(percent))).append("%").toString();
        } else {
            return GarridorApp.getContext().getString(R.string.lcm_dash);
        }
    }

    public static String formatPercent2(double percent) {
        if (percent != 0) {
            DecimalFormat format = new DecimalFormat("0.00");
            return new StringBuilder(String.valueOf(format.format(percent))).append("%").toString();
        } else {
            return GarridorApp.getContext().getString(R.string.lcm_dash);
        }
    }

    /**
     * Same zero rule as formatPercent2, but without the percent sign.
     */
    public static String formatDecimal2OrDash(double percent) {
        if (percent != 0) {
            DecimalFormat format = new DecimalFormat("0.00");
            return format.format(percent);
        } else {
            return GarridorApp.getContext().getString(R.string.lcm_dash);
        }
    }

    /**
     * No zero check, so 0 gives "0.00%".
     */
    public static String formatPercent2Always(double percent) {
        DecimalFormat format = new DecimalFormat("0.00");
        return new StringBuilder(String.valueOf(format.format(percent))).append("%").toString();
    }

    /**
     * The no-argument DecimalFormat starts from the default locale's pattern, which usually groups
     * thousands, and this forces exactly two fraction digits, so 12345.6 can come out as
     * "12,345.60".
     */
    public static DecimalFormat createDecimalFormat() {
        DecimalFormat dataFormat = new DecimalFormat();
        dataFormat.setMaximumFractionDigits(2);
        dataFormat.setMinimumFractionDigits(2);
        return dataFormat;
    }

    /**
     * 两位小数
     */
    public static String formatAmountUnit(Context context, double money) {
        DecimalFormat format = new DecimalFormat("0.00");
        String moneyStr = new StringBuilder(String.valueOf(format.format(money))).append(context.getString(R.string.lcm_money_yuan)).toString();
        return moneyStr;
    }

    public static String formatDays(Context context, int time) {
        return String.format(context.getString(R.string.lcm_days_before), time);
    }

    public static String formatMonths(Context context, int time) {
        // time is in days, and integer division makes months of 30 days: 65 gives 2.
        return String.format(context.getString(R.string.lcm_month_before), time / 30);
    }

    public static String formatMoneyUnit(Context context, double money) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Three tiers: below 10000 the amount is used as is, below 100000000 it is divided by
        // 10000 into lcm_money_wan, and otherwise it is divided by 100000000 into lcm_money_yi.
        // For example 123456 gives 12.35 in the wan format. Negative amounts stay in the first
        // tier.
        return money < 10000 ? String.format(context.getString(R.string.lcm_money_yuan_simple), format.format(money))
                : (money < 100000000 ? String.format(context.getString(R.string.lcm_money_wan), format.format(money / 10000))
                : String.format(context.getString(R.string.lcm_money_yi), format.format(money / 100000000)));
    }

    public static String formatMoneyYuan(Context context, double money) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Fills lcm_money_yi with the amount to two decimals, without dividing it.
        return String.format(context.getString(R.string.lcm_money_yi), format.format(money));
    }

    /**
     * Returns one of seven string resource ids by half-open bands with exclusive upper bounds. -40
     * itself falls to lic_k2, 10 to lic_k4, and 50 or more to lic_k7. NaN fails every comparison
     * and also reaches lic_k7.
     */
    public static int getRateColorRes(double value) {
        int colorValue = R.string.lic_k1;
        if (value < -40.0) {
            colorValue = R.string.lic_k1;
        } else if (value < -20.0) {
            colorValue = R.string.lic_k2;
        } else if (value < 5.0) {
            colorValue = R.string.lic_k3;
        } else if (value < 20.0) {
            colorValue = R.string.lic_k4;
        } else if (value < 30) {
            colorValue = R.string.lic_k5;
        } else if (value < 50) {
            colorValue = R.string.lic_k6;
        } else {
            colorValue = R.string.lic_k7;
        }
        return colorValue;
    }
}
