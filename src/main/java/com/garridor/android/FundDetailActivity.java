/*
 * Shows the detail page for one fund product and lets the user toggle a collection and set or
 * clear a profile amount for it. Intent extras give the category, code and id. initData picks one
 * of four detail adapters from them and either starts a cursor loader at once or first asks
 * LicaiServiceHelper for the detail, whose FundDetailReceiver then starts the loader. buildUri and
 * onCreateLoader turn the category, and for category 3 the second category, into a content URI and
 * projection. onLoadFinished binds the first row into the shared FundDetailHolder. The collection
 * and profile receivers dismiss their loading dialogs, then update the holder and title bar from
 * the result code.
 */
package com.garridor.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garridor.android.account.AccountManager;
import com.garridor.android.account.AccountUris;
import com.garridor.android.adapter.FundDetailAdapter;
import com.garridor.android.adapter.FundHoldingDetailAdapter;
import com.garridor.android.adapter.IFundDetailAdapter;
import com.garridor.android.adapter.MonetaryFundDetailAdapter;
import com.garridor.android.adapter.OpenFundDetailAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.provider.EquityFundUri;
import com.garridor.android.provider.IFinanceUris;
import com.garridor.android.provider.GarriDorContract;
import com.garridor.android.provider.MonetaryFundUri;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.IntentUtil;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.DialogBuilder;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.InputDialog;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.PositiveAmountRules;
import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.TitleDataLayout;
import com.umeng.analytics.MobclickAgent;

public class FundDetailActivity extends BaseActivity implements
      LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, ITabTitleListener {
   private static final String TAG = "FundDetailActivity";

   /**
    * Key for the loader arguments bundle, not an intent extra; it holds the URI from buildUri.
    */
   private static final String EXTRA_URI = "extra_uri";
   private static final String EXTRA_CATEGORY = "extra_category";
   private static final String EXTRA_FUND_CODE = "extra_fund_code";
   private static final String EXTRA_TITLE = "extra_title";
   private static final String EXTRA_SID = "extra_sid";
   private static final String EXTRA_IFINANCE_CATEGORY = "extra_ifiannce_category";
   private static final String EXTRA_IS_DATA_FROM_SERVER = "extra_is_data_from_server";

   private ScrollView mDetailLayout;
   /**
    * Shared view holder: adapters bind data into it, and the receivers read and flip its
    * isCollected flag and profile button text.
    */
   FundDetailHolder mHolder;
   private EmptyView mEmptyView;
   String mFundCode;
   private long mSid;
   /**
    * Category code from the intent (default 3). It is also the loader id, so onCreateLoader can
    * branch on the id alone.
    */
   int mCategory;
   private int mIFinanceCategory;
   IFundDetailAdapter mAdapter;
   /**
    * Set only in onLoadFinished for category 3; stays null until a row has loaded, so the buy
    * button then takes its empty-link branch.
    */
   private String mIFinanceBuyLink;
   private long mRadiersJid;
   /**
    * Holds the last dialog built by the profile button; the dialog_button_ok case reads its input,
    * so that case needs this built first.
    */
   private InputDialog mBuilder;
   private CollectionReceiver mAddReceiver, mCancelReceiver;
   private boolean mIsDataFromServer;
   /**
    * Built once in initView and reused, so each receiver can dismiss the same instance its request
    * showed.
    */
   Dialog mCancelLoading, mAddLoading, mAddProfileDialog, mDelProfileDialog;
   private ContentObserver mAccountObserver;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Android requires window features to be requested before setContentView, so this has to
      // stay ahead of it.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_fund_detail);
      // initView must run first because initData calls showLoading, which uses mEmptyView and
      // mDetailLayout set up in initView.
      initView();
      initData();
   }

   @Override
   protected void onDestroy() {
      // Removes the observer registered in initData; the null check and reset keep a second call
      // from unregistering twice.
      if (mAccountObserver != null) {
         getContentResolver().unregisterContentObserver(mAccountObserver);
         mAccountObserver = null;
      }
      super.onDestroy();
   }

   /**
    * Leaves out the second category extra, so a category 3 launch from here reads 0 for it in
    * initData and gets FundDetailAdapter.
    */
   public static void startActivity(Activity activity, int category, String title, String code,
         long fundId, boolean isDataFromServer) {
      activity.startActivity(new Intent(activity, FundDetailActivity.class)
            .putExtra(FundDetailActivity.EXTRA_CATEGORY, category)
            .putExtra(FundDetailActivity.EXTRA_FUND_CODE, code)
            .putExtra(FundDetailActivity.EXTRA_TITLE, title)
            .putExtra(FundDetailActivity.EXTRA_SID, fundId)
            .putExtra(FundDetailActivity.EXTRA_IS_DATA_FROM_SERVER, isDataFromServer));
   }

   public static void startActivity(Activity activity, int iFinanceCategory, int category,
         String title, String code, long fundId, boolean isDataFromServer) {
      activity.startActivity(new Intent(activity, FundDetailActivity.class)
            .putExtra(FundDetailActivity.EXTRA_CATEGORY, category)
            .putExtra(FundDetailActivity.EXTRA_FUND_CODE, code)
            .putExtra(FundDetailActivity.EXTRA_TITLE, title)
            .putExtra(FundDetailActivity.EXTRA_SID, fundId)
            .putExtra(FundDetailActivity.EXTRA_IFINANCE_CATEGORY, iFinanceCategory)
            .putExtra(FundDetailActivity.EXTRA_IS_DATA_FROM_SERVER, isDataFromServer));
   }
   
   /**
    * Binds every detail view into mHolder and wires the click targets. The empty view's refresh
    * button and the dialog buttons also come back through onClick.
    */
   private void initView() {
      mDetailLayout = (ScrollView) findViewById(R.id.ll_fund_detail);
      mHolder = new FundDetailHolder(this);
      mHolder.titleBar = (TabTitleBar) findViewById(R.id.title_fund_detail);
      mHolder.titleBar.setTabTitleListener(this);
      mHolder.titleBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
      mHolder.titleBar.showLeftBtn();
      mEmptyView = (EmptyView) findViewById(R.id.empty);
      mEmptyView.setRefreshListener(this);

      mHolder.name = (TextView) findViewById(R.id.tv_fund_detail_name);
      mHolder.code = (TextView) findViewById(R.id.tv_fund_detail_code);
      mHolder.company = (TextView) findViewById(R.id.tv_fund_detail_company);
      mHolder.foundDate = (TextView) findViewById(R.id.tv_fund_detail_founddate);
      mHolder.deadline = (TextView) findViewById(R.id.tv_fund_detail_deadline);
      mHolder.type = (TextView) findViewById(R.id.tv_fund_detail_type);
      mHolder.interestList = (TitleDataLayout) findViewById(R.id.fund_detail_interest_list);
      mHolder.floatingList = (TitleDataLayout) findViewById(R.id.fund_detail_floating_list);
      mHolder.maxEfficientList = (TitleDataLayout) findViewById(R.id.fund_detail_maxaefficient_list);
      mHolder.startPayList = (TitleDataLayout) findViewById(R.id.fund_detail_startpay_list);
      mHolder.keepFeeList = (TitleDataLayout) findViewById(R.id.fund_detail_keepfee_list);
      mHolder.buyFeeList = (TitleDataLayout) findViewById(R.id.fund_detail_buyfee_list);
      mHolder.scale = (TextView) findViewById(R.id.tv_fund_detail_scale);
      mHolder.scaleText = (TextView) findViewById(R.id.tv_fund_detail_scale_tex);
      mHolder.benchmark = (TextView) findViewById(R.id.tv_fund_detail_benchmark);
      mHolder.benchmarkText = (TextView) findViewById(R.id.tv_fund_detail_benchmark_tex);
      mHolder.bank = (TextView) findViewById(R.id.tv_fund_detail_scussbank);
      mHolder.bankText = (TextView) findViewById(R.id.tv_fund_detail_scussbank_tex);
      mHolder.companyName = (TextView) findViewById(R.id.tv_fund_detail_company_name);
      mHolder.companyText = (TextView) findViewById(R.id.tv_fund_detail_company_tex);
      mHolder.staffManager = (TextView) findViewById(R.id.tv_fund_detail_staffmanager);
      mHolder.staffManagerText = (TextView) findViewById(R.id.tv_fund_detail_staffmanager_text);
      mHolder.staffGuess = (TextView) findViewById(R.id.tv_fund_detail_staffguess);
      mHolder.staffGuessText = (TextView) findViewById(R.id.tv_fund_detail_staffguess_text);
      mHolder.staffControl = (TextView) findViewById(R.id.tv_fund_detail_staffcontrol);
      mHolder.staffControlText = (TextView) findViewById(R.id.tv_fund_detail_staffcontrol_text);
      mHolder.teamOperation = (TextView) findViewById(R.id.tv_fund_detail_team_operation);
      mHolder.teamOperationText = (TextView) findViewById(R.id.tv_fund_detail_team_operation_text);
      Button buyFundButton = (Button) findViewById(R.id.btn_fund_detail_buy);
      buyFundButton.setOnClickListener(this);
      // Reads the same default of 3 as initData, so the radiers button visibility always matches
      // the chosen adapter branch.
      int category = getIntent().getIntExtra(EXTRA_CATEGORY, 3);
      Button radiersBtn = (Button) findViewById(R.id.tv_iFinance_radiers);
      mHolder.profileButton = (Button) findViewById(R.id.btn_fund_detail_all_profile);
      mHolder.profileButton.setOnClickListener(this);
      // The radiers button is for category 3 only; for other categories it is removed from layout
      // rather than left idle.
      if (category != 3) {
         radiersBtn.setVisibility(View.GONE);
      } else {
         radiersBtn.setOnClickListener(this);
      }
      mCancelLoading = LoadingDialog.build(this, getString(R.string.text_loading_delete));
      mAddLoading = LoadingDialog.build(this, getString(R.string.text_loading_add));
      mAddProfileDialog = LoadingDialog.build(this, getString(R.string.text_loading_set_profile));
      mDelProfileDialog = LoadingDialog.build(this, getString(R.string.text_loading_del_profile));
   }

   /**
    * Chooses the adapter and the data source. Category 3 always fetches from the server.
    * Categories 0 and those EquityFundUri supports fetch only when the intent flag is set, and
    * otherwise query the provider directly.
    */
   private void initData() {
      Intent intent = getIntent();
      int category = intent.getIntExtra(EXTRA_CATEGORY, 3);
      mFundCode = intent.getStringExtra(EXTRA_FUND_CODE);
      mIsDataFromServer = intent.getBooleanExtra(EXTRA_IS_DATA_FROM_SERVER, false);
      mSid = intent.getLongExtra(EXTRA_SID, -1);
      Bundle args = new Bundle();
      // The two collection receivers differ only in the isAdd flag, which picks the dialog to
      // dismiss and the toast text.
      mAddReceiver = new CollectionReceiver(new Handler(), this, true);
      mCancelReceiver = new CollectionReceiver(new Handler(), this, false);
      mCategory = category;

      mAccountObserver = new FundDetailContentObserver(this, new Handler());
      // Passing true also reports changes to URIs below the accounts URI.
      getContentResolver().registerContentObserver(AccountUris.buildAccountsUri(), true,
            mAccountObserver);

      if (3 == category) {
         mIFinanceCategory = intent.getIntExtra(EXTRA_IFINANCE_CATEGORY, 0);
         // A missing second-category extra reads as 0 and selects FundDetailAdapter; any other
         // value selects FundHoldingDetailAdapter.
         if (mIFinanceCategory == 0) {
            mAdapter = new FundDetailAdapter(this, mFundCode);
         } else {
            mAdapter = new FundHoldingDetailAdapter(this, mFundCode);
         }
         // Category 3 ignores the server flag and always requests the detail, so its loader is
         // only ever started from FundDetailReceiver.
         LicaiServiceHelper.getIFinanceDetail(getApplicationContext(), mIFinanceCategory, mSid,
               new FundDetailReceiver(new Handler(), this));
      } else if (category == 0) {
         mAdapter = new MonetaryFundDetailAdapter(this, mFundCode);
         if (mIsDataFromServer) {
            LicaiServiceHelper.getMonetaryDetail(getApplicationContext(), mSid,
                  new FundDetailReceiver(new Handler(), this));
         }
      } else if (EquityFundUri.isSupportedCategory(category)) {
         mAdapter = new OpenFundDetailAdapter(this, mFundCode);
         if (mIsDataFromServer) {
            LicaiServiceHelper.getOpenFundDetail(getApplicationContext(), mSid,
                  new FundDetailReceiver(new Handler(), this));
         }
      }
      showLoading();
      // When a server request is pending, the loader starts later in FundDetailReceiver, after it
      // has stored the fund code the URI needs. For example, category 0 with the flag false skips
      // this return and starts loader id 0 now.
      if (mIsDataFromServer || 3 == category) {
         return;
      }
      args.putParcelable(EXTRA_URI, buildUri(AccountManager.getInstance().isLoggedIn()));
      // Uses the category as the loader id, which onCreateLoader uses to pick the projection.
      getSupportLoaderManager().initLoader(category, args, this);
   }

   /**
    * Whenever the empty view shows a state (loading, empty, error), the scroll layout is hidden.
    * Only dismissEmptyView shows it again.
    */
   final void showLoading() {
      mEmptyView.setLoading(R.string.waitting_for_loading);
      mDetailLayout.setVisibility(View.GONE);
   }

   private void showEmpty() {
      mEmptyView.setEmptyText(R.string.text_no_data);
      mDetailLayout.setVisibility(View.GONE);
   }

   private void dismissEmptyView() {
      mEmptyView.setVisibility(View.GONE);
      mDetailLayout.setVisibility(View.VISIBLE);
   }

   /**
    * Unlike showEmpty, this shows the refresh button; its clicks reach onClick's btn_refresh case
    * and then refresh().
    */
   final void showError(int strId) {
      mEmptyView.setLoadError(strId);
      mEmptyView.setRefreshButtonText(R.string.text_refresh);
      mEmptyView.setRefreshVisibility(View.VISIBLE);
      mDetailLayout.setVisibility(View.GONE);
   }

   @Override
   public void onLeftBtnClick() {
      finish();
   }

   /**
    * Toggles the collection based on mHolder.isCollected. CollectionReceiver flips that flag only
    * on result code 0, so a failed request leaves the next tap doing the same action. Users who
    * are not logged in are sent to login with request code 0.
    */
   @Override
   public void onRightBtnClick() {
      if (AccountManager.getInstance().isLoggedIn()) {
         if (mHolder.isCollected) { // Cancel collection
            MobclickAgent.onEvent(getApplicationContext(), "product_cancel_collection");
            mCancelLoading.show();
            LicaiServiceHelper.cancelUserCollection(getApplicationContext(), mCancelReceiver, mSid,
                  mCategory);
         } else {
            MobclickAgent.onEvent(getApplicationContext(), "product_add_collection");
            mAddLoading.show();
            LicaiServiceHelper.addUserCollection(getApplicationContext(), mAddReceiver, mSid,
                  mCategory, mIFinanceCategory);
         }
      } else {
         LoginActivity.startActivityForResult(this, 0);
      }
   }

   @Override
   public void onTextChange(String text) {
   }

   /**
    * Builds the URI from the current login state rather than reading args. For id 3 the projection
    * depends on the second category: 0 uses the monetary query and 1, 4, 5 or 7 the open-fund
    * query. Any other second category, or an id that is neither 0 nor supported by EquityFundUri,
    * falls through and returns null.
    */
   @Override
   public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      final boolean isLoggedin = AccountManager.getInstance().isLoggedIn();
      Uri uri = buildUri(isLoggedin);
      if (3 == id) {
         if (mIFinanceCategory == 0) {
            return new CursorLoader(getApplicationContext(), uri,
                  GarriDorContract.MonetaryIFinanceQuery.PROJECTION, null, null, null);
         } else if (1 == mIFinanceCategory
               || 4 == mIFinanceCategory
               || 7 == mIFinanceCategory
               || 5 == mIFinanceCategory) {
            return new CursorLoader(getApplicationContext(), uri,
                  GarriDorContract.OpenFundIFinanceQuery.PROJECTION, null, null, null);
         }
      } else {
         if (id == 0) {
            return new CursorLoader(getApplicationContext(), uri,
                  GarriDorContract.MonetaryQuery.PROJECTION_DETAIL, null, null, null);
         } else if (EquityFundUri.isSupportedCategory(id)) {
            return new CursorLoader(getApplicationContext(), uri,
                  GarriDorContract.EquityQuery.PROJECTION_DETAIL, null, null, null);
         }
      }
      return null;
   }

   @Override
   public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
      // Only the first row is used; a null or empty cursor shows the no-data text instead of the
      // detail layout.
      if (data != null && data.moveToFirst()) {
         if (mCategory == 3) {
            // 购买链接与测评文章的列
            mIFinanceBuyLink = data.getString(12);
            mRadiersJid = data.getLong(13);
         }
         // The adapter picked in initData writes the row into the shared holder before the detail
         // layout is made visible.
         mAdapter.bindCursor(data, mHolder);
         dismissEmptyView();
      } else {
         LogUtil.verbose(TAG, "query no data");
         showEmpty();
      }
   }

   @Override
   public void onLoaderReset(Loader<Cursor> loader) {
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
      case R.id.btn_fund_detail_buy:
         MobclickAgent.onEvent(getApplicationContext(), "product_buy_click");
         // Categories other than 3 always go to BuyFundActivity. Category 3 opens the loaded buy
         // link if there is one; otherwise it shows a toast and calls openWeChat.
         if (mCategory != 3) {
            BuyFundActivity.startActivity(this);
         } else {
            if (!TextUtils.isEmpty(mIFinanceBuyLink)) {
               MobclickAgent.onEvent(getApplicationContext(),
                     "product_ifinance_buy_click");
               IntentUtil.openUrl(this, mIFinanceBuyLink);
            } else {
               MobclickAgent.onEvent(getApplicationContext(),
                     "product_ifinance_buy_click");
               ToastUtil.showToast(R.string.please_contact_customer_service);
               IntentUtil.openWeChat(this);
            }

         }
         break;

      // 加入资产
      case R.id.btn_fund_detail_all_profile:
         if (AccountManager.getInstance().isLoggedIn()) {
            MobclickAgent.onEvent(getApplicationContext(), "product_add_asserts");
            // Both dialogs take digits with a decimal point and no sign, and are checked by
            // PositiveAmountRules. Only a followed product shows the neutral button, which arrives
            // as dialog_button_other and deletes the profile.
            if (mHolder.isFollowed) {
               mBuilder = new DialogBuilder(this)
                     .setEditHint(R.string.hint_input_profile)
                     .setPositiveListener(this)
                     .setMessage(R.string.fund_detail_profile_set_message)
                     .setNeutralVisible(true)
                     .setNeutralListener(this)
                     .setEditable(true)
                     .setKeyListener(new DigitsKeyListener(false, true))
                     .setEditRules(new PositiveAmountRules()).create();
            } else {
               mBuilder = new DialogBuilder(this)
                     .setEditHint(R.string.hint_input_profile)
                     .setPositiveListener(this)
                     .setMessage(R.string.fund_detail_profile_set_message)
                     .setNeutralVisible(false)
                     .setNeutralListener(this)
                     .setEditable(true)
                     .setKeyListener(new DigitsKeyListener(false, true))
                     .setEditRules(new PositiveAmountRules()).create();
            }
         } else {
            MobclickAgent.onEvent(getApplicationContext(), "product_add_asserts_login");
            LoginActivity.startActivityForResult(this, 0);
         }
         break;
      case R.id.tv_iFinance_radiers:
         MobclickAgent.onEvent(getApplicationContext(), "product_radiers_click");
         // mRadiersJid stays 0 until a category 3 row has loaded, so a tap before that passes id
         // 0.
         JournalDetailActivity.startActivity(this, mRadiersJid, 0L,
               3, getString(R.string.text_details));
         break;
      // 确定加入用户资产
      case R.id.dialog_button_ok:
         // Empty input does nothing. Text the key listener allows but Double cannot parse, such as
         // a lone ".", ends in the amount-error toast. For example, "12.5" sends 12.5.
         final String page = mBuilder.getInputText();
         if (!TextUtils.isEmpty(page)) {
            try {
               double amount = Double.valueOf(page);
               LicaiServiceHelper.addUserProfile(getApplicationContext(), AccountManager
                     .getInstance().getAccessToken(), amount, mSid, mCategory,
                     new ProfileReceiver(new Handler(), this, true));
               // Shown only after the request has been issued, so a parse failure never leaves a
               // loading dialog without a receiver to dismiss it.
               mAddProfileDialog.show();
            } catch (NumberFormatException e) {
               ToastUtil.showToast(R.string.profile_amount_error);
            }
         }
         break;
      // 删除用户资产
      case R.id.dialog_button_other:
         LicaiServiceHelper.delUserProfile(getApplicationContext(), AccountManager.getInstance()
               .getAccessToken(), mSid, mCategory,
               new ProfileReceiver(new Handler(), this, false));
         mDelProfileDialog.show();
         break;
      // 空视图的刷新按钮
      case R.id.btn_refresh:
         refresh();
         break;
      }
   }

   /**
    * Refetches from the server for every supported category, even ones first loaded locally.
    * FundDetailReceiver then restarts the loader path on success or shows the error state again.
    */
   private void refresh() {
      showLoading();
      if (3 == mCategory) {
         LicaiServiceHelper.getIFinanceDetail(getApplicationContext(), mIFinanceCategory, mSid,
               new FundDetailReceiver(new Handler(), this));
      } else if (mCategory == 0) {
         LicaiServiceHelper.getMonetaryDetail(getApplicationContext(), mSid,
               new FundDetailReceiver(new Handler(), this));
      } else if (EquityFundUri.isSupportedCategory(mCategory)) {
         LicaiServiceHelper.getOpenFundDetail(getApplicationContext(), mSid,
               new FundDetailReceiver(new Handler(), this));
      }
   }

   /**
    * Login state chooses a URI scoped to the current uid or an unscoped one. Categories 0 and the
    * equity list key on the fund code; category 3 keys on the id and the second category. For
    * example, category 5 logged out gives getFundCodeCategoryUri(mFundCode, 5). Any unlisted
    * category throws IllegalArgumentException.
    */
   final Uri buildUri(boolean isLoggedin) {
      Uri uri;
      switch (mCategory) {
      case 0:
         uri = isLoggedin ? MonetaryFundUri.getFundCodeUidUri(AccountManager.getInstance().getUid(),
               mFundCode) : MonetaryFundUri.getFundCodeUri(mFundCode);
         break;
      case 1:
      case 4:
      case 5:
      case 6:
      case 7:
      case 9:
         uri = isLoggedin ? EquityFundUri.getFundCodeUidCategoryUri(AccountManager.getInstance()
               .getUid(), mCategory, mFundCode) : EquityFundUri.getFundCodeCategoryUri(mFundCode,
               mCategory);
         break;
      case 3:
         uri = isLoggedin ? IFinanceUris.buildMoneyUri(AccountManager.getInstance().getUid(), mSid,
               mIFinanceCategory) : IFinanceUris.buildMoneyCategoryUri(mSid, mIFinanceCategory);
         break;
      default:
         throw new IllegalArgumentException();
      }
      return uri;
   }

   /**
    * 添加或删除用户收藏
    */
   static class CollectionReceiver extends WeakRefrenceReceiver<FundDetailActivity> {

      /**
       * Fixed at construction; it decides which loading dialog is dismissed and which toasts are
       * shown.
       */
      private boolean isAdd;

      public CollectionReceiver(Handler handler, FundDetailActivity object, boolean isAdd) {
         super(handler, object);
         this.isAdd = isAdd;
      }

      @Override
      protected void onResult(FundDetailActivity object, int resultCode, Bundle data) {
         // Returns early when the activity reference is null, so no view or dialog is touched.
         if (object == null) {
            return;
         }
         // The dialog is dismissed before the result code is checked, so it closes for every code,
         // including codes other than 0, 1 and 2, which show no toast.
         if (isAdd) {
            object.mAddLoading.dismiss();
         } else {
            object.mCancelLoading.dismiss();
         }
         if (resultCode == 0) {
            if (isAdd) {
               ToastUtil.showToast(R.string.text_add_collection_success);
               object.mHolder.isCollected = true;
               object.mHolder.titleBar.setRightBtn(R.drawable.ic_collected);
            } else {
               object.mHolder.isCollected = false;
               ToastUtil.showToast(R.string.text_cancel_collection_success);
               object.mHolder.titleBar.setRightBtn(R.drawable.ic_collection);
            }
         } else if (1 == resultCode) {
            if (isAdd) {
               // On code 1 only the add path checks the result bundle for the over-limit case; the
               // cancel path always shows the cancel-failure text.
               if (LicaiServiceHelper.isOverLimit(data)) {
                  ToastUtil.showToast(R.string.text_collection_over_limit);
               } else {
                  ToastUtil.showToast(R.string.text_add_collection_failure);
               }
            } else {
               ToastUtil.showToast(R.string.text_cancel_collection_failure);
            }
         } else if (2 == resultCode) {
            ToastUtil.showToast(R.string.text_network_error);
         }
      }
   }

   /**
    * Handles the detail request made by initData and refresh; it is the only place a server-backed
    * load starts the cursor loader.
    */
   public static class FundDetailReceiver extends WeakRefrenceReceiver<FundDetailActivity> {

      public FundDetailReceiver(Handler handler, FundDetailActivity object) {
         super(handler, object);
      }

      @Override
      protected void onResult(FundDetailActivity object, int resultCode, Bundle data) {
         if (object == null) {
            return;
         }
         if (resultCode == 0) {
            // The fund code must be stored before buildUri runs below, because the URIs for
            // categories other than 3 embed it.
            object.mFundCode = data.getString("com.garridor.android.extra.FUND_CODE");
            object.mAdapter.setTitle(object.mFundCode);

            Bundle args = new Bundle();
            args.putParcelable(
                  FundDetailActivity.EXTRA_URI,
                  object.buildUri(AccountManager.getInstance()
                        .isLoggedIn()));
            // If a loader with this id already exists, initLoader keeps it and its callbacks
            // rather than creating a new one.
            object.getSupportLoaderManager().initLoader(object.mCategory, args, object);
         } else if (1 == resultCode) {
            ToastUtil.showToast(R.string.text_net_wrong_response);
            // Codes 1 and 2 both switch the page to the error state with a refresh button, each
            // with its own message.
            object.showError(R.string.text_net_wrong_response);
         } else if (2 == resultCode) {
            ToastUtil.showToast(R.string.text_network_error);
            object.showError(R.string.text_network_error);
         }
      }

   }

   /**
    * 添加或删除用户资产
    */
   static class ProfileReceiver extends WeakRefrenceReceiver<FundDetailActivity> {

      private boolean isAdd;

      public ProfileReceiver(Handler handler, FundDetailActivity object, boolean isAdd) {
         super(handler, object);
         this.isAdd = isAdd;
      }

      @Override
      protected void onResult(FundDetailActivity object, int resultCode, Bundle data) {
         if (object == null) {
            return;
         }
         // Dismisses the dialog that onClick showed for this request, chosen by isAdd, before
         // looking at the result.
         if (isAdd) {
            object.mAddProfileDialog.dismiss();
         } else {
            object.mDelProfileDialog.dismiss();
         }
         if (resultCode == 0) {
            if (isAdd) {
               ToastUtil.showToast(R.string.text_set_profile_success);
               // On success only the button text changes; mHolder.isFollowed is not updated here,
               // so the next dialog's neutral button follows the earlier bound state.
               object.mHolder.profileButton.setText(R.string.fund_detail_profile_set);
            } else {
               ToastUtil.showToast(R.string.text_del_profile_success);
               object.mHolder.profileButton.setText(R.string.fund_detail_profile_not_set);
            }
         } else if (1 == resultCode) {
            // On code 1 the over-limit check runs for both add and delete, ahead of the separate
            // failure texts.
            if (LicaiServiceHelper.isOverLimit(data)) {
               ToastUtil.showToast(R.string.text_profile_over_limit);
            } else {
               if (isAdd) {
                  ToastUtil.showToast(R.string.text_set_profile_failure);
               } else {
                  ToastUtil.showToast(R.string.text_del_profile_failure);
               }
            }
         } else if (2 == resultCode) {
            ToastUtil.showToast(R.string.text_network_error);
         } else {
            ToastUtil.showToast(R.string.text_net_wrong_response);
         }
      }

   }

}
