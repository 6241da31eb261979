/*
 * Holds view references only: the constructor looks every data view up on the activity in one
 * pass. The activity's content view must therefore be set before the holder is built, and a view
 * id absent from that layout leaves its field null. Adapters read and write the public fields
 * directly, and two booleans carry the collect and follow state alongside the views.
 */
package com.garridor.android;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.TitleDataLayout;

/**
 * The views of the fund detail screen, filled by an IFundDetailAdapter from the loaded row.
 * FundDetailActivity.initView assigns the header views; the constructor looks up the data views
 * the adapters bind. FundHoldingDetailAdapter names the same views differently, so each of those
 * names points at the same view as its counterpart.
 */
public class FundDetailHolder {

   /**
    * Not set by the constructor, and neither are the fields below through profileButton; code
    * outside this class must assign them before they are used.
    */
   public TabTitleBar titleBar;
   public TextView name, code, company, foundDate, deadline, type;
   public TextView scale, scaleText, benchmark, benchmarkText, bank, bankText, companyName,
         companyText;
   public TextView staffManager, staffManagerText, staffGuess, staffGuessText, staffControl,
         staffControlText, teamOperation, teamOperationText;
   public TitleDataLayout interestList, floatingList, maxEfficientList, startPayList, keepFeeList,
         buyFeeList;
   public Button profileButton;

   /**
    * From here on each group has a second name: the constructor points both names of a pair at the
    * same view, so a write through one is seen through the other.
    */
   public View extraLayout, extraView, firstExtraView, secondExtraView;
   public TextView rateTitleText, rateText, statusText, scaleTitleText, dateText, toggleText;
   public TextView yieldLabel, yieldValue, buyStatus, incomeLabel, incomeValue, updateDate,
         followText;
   public TitleDataLayout voteView, managerView, assetsView, foundedView;
   public TitleDataLayout collectionCell, managerCell, assetScaleCell, holdingDateCell;
   /**
    * Index n pairs with firstRateText, secondRateText and so on by position. By the layout ids, 1
    * is since the start of the year, then 2 one week, 3 one month, 4 three months, 5 six months, 6
    * one year, 7 two years and 8 three years.
    */
   public TextView periodRateText1, periodRateText2, periodRateText3, periodRateText4,
         periodRateText5, periodRateText6, periodRateText7, periodRateText8;
   public TextView periodRankText1, periodRankText2, periodRankText3, periodRankText4,
         periodRankText5, periodRankText6, periodRankText7, periodRankText8;
   public TextView firstRateText, secondRateText, thirdRateText, fourthRateText, fifthRateText,
         sixthRateText, seventhRateText, eighthRateText;
   public TextView firstRankText, secondRankText, thirdRankText, fourthRankText, fifthRankText,
         sixthRankText, seventhRankText, eighthRankText;

   /** isCollected: the product is in the user's collection; isFollowed: it is in the user's assets. */
   public boolean isCollected, isFollowed;

   /**
    * Package-private, so only same-package code builds the holder. Each findViewById result is
    * cast straight to its field's type, so if a layout puts a view of another class at one of
    * these ids, a ClassCastException is thrown here.
    */
   FundDetailHolder(FundDetailActivity activity) {
      extraLayout = firstExtraView = activity.findViewById(R.id.net_unit);
      extraView = secondExtraView = activity.findViewById(R.id.accumulated_net);
      rateTitleText = yieldLabel = (TextView) activity.findViewById(R.id.left_big_data_title);
      rateText = yieldValue = (TextView) activity.findViewById(R.id.left_big_data);
      statusText = buyStatus = (TextView) activity.findViewById(R.id.left_bottom);
      scaleTitleText = incomeLabel = (TextView) activity.findViewById(R.id.tv_fund_detail_scale);
      // The one view with a single name: scaleTitleText pairs with incomeLabel above, but nothing
      // else points here.
      incomeValue = (TextView) activity.findViewById(R.id.tv_fund_detail_scale_tex);
      dateText = updateDate = (TextView) activity.findViewById(R.id.right_bottom);
      toggleText = followText = (TextView) activity.findViewById(R.id.btn_fund_detail_all_profile);
      voteView = collectionCell = (TitleDataLayout) activity.findViewById(R.id.from_year_on_rank_layout);
      foundedView = holdingDateCell = (TitleDataLayout) activity.findViewById(R.id.found_time);
      managerView = managerCell = (TitleDataLayout) activity.findViewById(R.id.fund_manager);
      assetsView = assetScaleCell = (TitleDataLayout) activity.findViewById(R.id.fund_size);
      // Each rate text pairs with the rank text on the next line for the same period.
      periodRateText1 = firstRateText = (TextView) activity.findViewById(R.id.from_year_on_profile);
      periodRankText1 = firstRankText = (TextView) activity.findViewById(R.id.from_year_on_rank);
      periodRateText2 = secondRateText = (TextView) activity.findViewById(R.id.latest_week_profile);
      periodRankText2 = secondRankText = (TextView) activity.findViewById(R.id.latest_week_rank);
      periodRateText3 = thirdRateText = (TextView) activity.findViewById(R.id.latest_month_profile);
      periodRankText3 = thirdRankText = (TextView) activity.findViewById(R.id.latest_month_rank);
      periodRateText4 = fourthRateText = (TextView) activity.findViewById(R.id.latest_three_month_profile);
      periodRankText4 = fourthRankText = (TextView) activity.findViewById(R.id.latest_three_month_rank);
      periodRateText5 = fifthRateText = (TextView) activity.findViewById(R.id.latest_six_month_profile);
      periodRankText5 = fifthRankText = (TextView) activity.findViewById(R.id.latest_six_month_rank);
      periodRateText6 = sixthRateText = (TextView) activity.findViewById(R.id.latest_one_year_profile);
      periodRankText6 = sixthRankText = (TextView) activity.findViewById(R.id.latest_one_year_rank);
      periodRateText7 = seventhRateText = (TextView) activity.findViewById(R.id.latest_two_year_profile);
      periodRankText7 = seventhRankText = (TextView) activity.findViewById(R.id.latest_two_year_rank);
      periodRateText8 = eighthRateText = (TextView) activity.findViewById(R.id.latest_three_year_profile);
      periodRankText8 = eighthRankText = (TextView) activity.findViewById(R.id.latest_three_year_rank);
   }
}
