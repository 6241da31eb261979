/*
 * Default projection for bond queries: _ID followed by the bonds columns, in the order a cursor
 * built from this array exposes them.
 */
package com.garridor.android.provider.quora;

import android.provider.BaseColumns;

public interface QuoraContract$BondsQuery {
    /**
     * Every one of the 29 BondsColumns names appears here. The rating code comes last, although
     * the table creates it between release_date and sale_rrg. A column added to the schema reaches
     * queries that pass this array only if it is also added here.
     */
    public static final String[] PROJECTION = { BaseColumns._ID,
            QuoraContract$BondsColumns.BOND_TYPE, QuoraContract$BondsColumns.BOND_CIRCULATION, QuoraContract$BondsColumns.BOND_CLOSE,
            QuoraContract$BondsColumns.BOND_CONVERT_RATE, QuoraContract$BondsColumns.BOND_CURRENT, QuoraContract$BondsColumns.BOND_DATA_TIME,
            QuoraContract$BondsColumns.BOND_DAY_CHANGE, QuoraContract$BondsColumns.BOND_DUE_DATE, QuoraContract$BondsColumns.BOND_EXCHANGE,
            QuoraContract$BondsColumns.BOND_HIGH, QuoraContract$BondsColumns.BOND_ISSUE_TYPE, QuoraContract$BondsColumns.BOND_LOW,
            QuoraContract$BondsColumns.BOND_NAME, QuoraContract$BondsColumns.BOND_OPEN, QuoraContract$BondsColumns.BOND_PAR_VALUE,
            QuoraContract$BondsColumns.BOND_PE_LYR, QuoraContract$BondsColumns.BOND_PERCENTAGE, QuoraContract$BondsColumns.BOND_PETTM,
            QuoraContract$BondsColumns.BOND_PUBLISHER, QuoraContract$BondsColumns.BOND_RATE, QuoraContract$BondsColumns.BOND_REDEEM_TYPE,
            QuoraContract$BondsColumns.BOND_RELEASE_DATE, QuoraContract$BondsColumns.BOND_SALE_RRG, QuoraContract$BondsColumns.BOND_SID,
            QuoraContract$BondsColumns.BOND_SYMBOL, QuoraContract$BondsColumns.BOND_VALUE_DATE, QuoraContract$BondsColumns.BOND_VOLUME,
            QuoraContract$BondsColumns.BOND_WARRANT, QuoraContract$BondsColumns.BOND_RATING_CODE };
}
