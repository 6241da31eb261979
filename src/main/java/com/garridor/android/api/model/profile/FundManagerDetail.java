/*
 * Detail payload pairing the manager_info and fund_info arrays, decoded into lists of ManagerInfo
 * and ManagerFundInfo; each list is null when its key is absent.
 */
package com.garridor.android.api.model.profile;

import com.google.gson.annotations.SerializedName;
import com.garridor.android.api.model.Response;

import java.util.ArrayList;

public class FundManagerDetail extends Response {
    
    private static final String TAG = FundManagerDetail.class.getSimpleName();
    
    @SerializedName("manager_info")
    public ArrayList<ManagerInfo> managerInfos;
    @SerializedName("fund_info")
    public ArrayList<ManagerFundInfo> fundInfos;
}
