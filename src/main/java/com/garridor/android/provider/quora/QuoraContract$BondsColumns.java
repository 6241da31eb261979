package com.garridor.android.provider.quora;

public interface QuoraContract$BondsColumns {
    String BOND_TYPE = "bond_type";// TEXT,
    String BOND_CIRCULATION = "circulation";// INTEGER,
    String BOND_CLOSE = "close";// INTEGER,
    String BOND_CONVERT_RATE = "convert_rate";// INTEGER,
    /**
     * The value is spelled currrent, and the table and projection both use this constant, so
     * changing it changes the stored column name.
     */
    String BOND_CURRENT = "currrent";// INTEGER,
    String BOND_DATA_TIME = "data_time";// INTEGER,
    String BOND_DAY_CHANGE = "day_change";// INTEGER,
    String BOND_DUE_DATE = "due_date";// INTEGER,
    String BOND_EXCHANGE = "exchange";// TEXT,
    String BOND_HIGH = "high";// INTEGER,
    String BOND_ISSUE_TYPE = "issue_type";// TEXT,
    String BOND_LOW = "low";// INTEGER,
    String BOND_NAME = "name";// TEXT,
    String BOND_OPEN = "open";// INTEGER,
    String BOND_PAR_VALUE = "par_value";// INTEGER,
    String BOND_PE_LYR = "pe_lyr";// INTEGER,
    String BOND_PERCENTAGE = "percentage";// INTEGER,
    String BOND_PETTM = "pettm";// INTEGER,
    String BOND_PUBLISHER = "publisher";// INTEGER,
    String BOND_RATE = "rate";// INTEGER,
    String BOND_REDEEM_TYPE = "redeem_type";// INTEGER,
    String BOND_RELEASE_DATE = "release_date";// INTEGER,
    String BOND_SALE_RRG = "sale_rrg";// TEXT,
    String BOND_SID = "sid";// INTEGER,
    String BOND_SYMBOL = "symbol";// TEXT,
    String BOND_VALUE_DATE = "value_date";// INTEGER,
    String BOND_VOLUME = "volume";// INTEGER,
    String BOND_WARRANT = "warrant";// INTEGER
    String BOND_RATING_CODE = "code";
}
