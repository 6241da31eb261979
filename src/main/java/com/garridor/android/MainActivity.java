/*
 * Intents choose the tab: handleIntent reads the tab and Social page extras at create and on every
 * new intent, then checks that tab's radio button. The check listener runs showTab, which hides
 * the other tab fragments and adds or shows the chosen one in one transaction. A Social page
 * request goes straight to an existing SocialFragment or waits in mSocialPage for the one
 * newTabFragment creates. mCurrentTab tracks the shown tab across both paths.
 */
package com.garridor.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.RadioGroup;

import com.garridor.android.fragment.ProductFragment;
import com.garridor.android.fragment.RecommendFragment;
import com.garridor.android.fragment.SocialFragment;
import com.garridor.android.fragment.UserFavFragment;
import com.garridor.android.listener.ITabActivity;
import com.garridor.android.util.LogUtil;
import com.garridor.android.widget.TabTitleBar;

/**
 * The main screen: four tab fragments in one container under a shared title bar. A tab's fragment
 * is added the first time its radio button is checked and only shown and hidden afterwards, so
 * each keeps its state.
 */
public class MainActivity extends BaseActivity implements ITabActivity,
        RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "MainActivity";

    /**
     * Holds one of the TAB_* values 0 to 3, which index TAB_IDS.
     */
    private static final String EXTRA_TAB = "tab";
    /**
     * The Social tab page to open; SocialFragment's pager indexes (0 journal, 2 quora).
     */
    private static final String EXTRA_SOCIAL_PAGE = "social_page";

    /**
     * Each index picks the same tab in TAB_IDS, TAB_TITLES and the tag from tagOf, so the three
     * must stay in this order.
     */
    private static final int TAB_RECOMMEND = 0;
    private static final int TAB_PRODUCT = 1;
    private static final int TAB_SOCIAL = 2;
    private static final int TAB_MINE = 3;

    private static final int SOCIAL_PAGE_JOURNAL = 0;
    private static final int SOCIAL_PAGE_QUORA = 2;

    private static final int[] TAB_IDS = {R.id.rb_recommend, R.id.rb_product,
            R.id.rb_novel, R.id.rb_mine};
    private static final int[] TAB_TITLES = {R.string.recommend, R.string.money_product,
            R.string.money_novel, R.string.mine_money};

    private TabTitleBar mTitleBar;
    private RadioGroup mTabs;
    /**
     * -1 until the first showTab; handleIntent reads it as no tab yet and falls back to Recommend.
     */
    private int mCurrentTab = -1;
    /**
     * A Social page asked for before the Social tab exists; its fragment is created with it.
     */
    private int mSocialPage = -1;
    private MainPresenter mPresenter;

    /**
     * Opens the main screen as it was left.
     */
    public static Intent buildNotificationIntent(Context context) {
        // CLEAR_TOP with SINGLE_TOP closes any screens above a running MainActivity and hands this
        // intent to its onNewIntent instead of building a new one, so its tab fragments survive.
        return new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * Opens the Social tab on its journal page.
     */
    public static Intent buildJournalIntent(Context context) {
        return buildNotificationIntent(context).putExtra(EXTRA_TAB, TAB_SOCIAL)
                .putExtra(EXTRA_SOCIAL_PAGE, SOCIAL_PAGE_JOURNAL);
    }

    /**
     * Opens the Social tab on its quora page.
     */
    public static Intent buildQuoraIntent(Context context) {
        return buildNotificationIntent(context).putExtra(EXTRA_TAB, TAB_SOCIAL)
                .putExtra(EXTRA_SOCIAL_PAGE, SOCIAL_PAGE_QUORA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initData();
    }

    private void initView() {
        // The tab fragments claim this bar in onCreateView, so it must exist before the first tab
        // is added.
        mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
        mTabs = (RadioGroup) findViewById(R.id.rg_tabs);
        mTabs.setOnCheckedChangeListener(this);
        handleIntent(getIntent());
    }

    private void initData() {
        mPresenter = new MainPresenter(getApplicationContext());
        mPresenter.loadLocalSearch();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one rather than the launch
        // intent.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // With no tab extra the current tab is kept. A plain notification intent while Product (1)
        // is shown checks tab 1 again, and a first launch opens Recommend (0).
        int tab = intent.getIntExtra(EXTRA_TAB, mCurrentTab == -1 ? TAB_RECOMMEND : mCurrentTab);
        int socialPage = intent.getIntExtra(EXTRA_SOCIAL_PAGE, -1);
        if (tab == TAB_SOCIAL && socialPage != -1) {
            SocialFragment social = (SocialFragment) getSupportFragmentManager()
                    .findFragmentByTag(tagOf(TAB_SOCIAL));
            if (social != null) {
                social.setDestination(socialPage);
            } else {
                mSocialPage = socialPage;
            }
        }
        // Calls onCheckedChanged, which shows the tab.
        mTabs.check(TAB_IDS[tab]);
    }

    /**
     * RadioGroup.check calls this twice for one change, and the first call's transaction is still
     * pending at the second, so a tab already current is left alone.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids not in TAB_IDS, and the tab already current, pass through without a transaction.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId && i != mCurrentTab) {
                showTab(i);
                break;
            }
        }
    }

    /**
     * The shared bar is reset and retitled before the fragment transaction is built.
     */
    private void showTab(int tab) {
        LogUtil.info(TAG, "showTab " + tab);
        // The bar is shared; the tab's fragment sets its buttons when it is created or shown.
        mTitleBar.dismissSpinner();
        mTitleBar.setTitle(TAB_TITLES[tab]);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment other = fm.findFragmentByTag(tagOf(i));
            if (i != tab && other != null && !other.isHidden()) {
                ft.hide(other);
            }
        }
        Fragment fragment = fm.findFragmentByTag(tagOf(tab));
        // First visit: the fragment is created and added under its tag, so later visits find it by
        // that tag and only show it.
        if (fragment == null) {
            ft.add(R.id.tab_container, newTabFragment(tab), tagOf(tab));
        } else {
            ft.show(fragment);
        }
        // commit only schedules the transaction; mCurrentTab is set at once so the repeated
        // onCheckedChanged call already sees the tab as current.
        ft.commit();
        mCurrentTab = tab;
    }

    private Fragment newTabFragment(int tab) {
        switch (tab) {
            case TAB_PRODUCT:
                return ProductFragment.getInstance();
            case TAB_SOCIAL:
                // The stored page is handed over once and reset, so a Social fragment created
                // later starts without it; getInstance receives -1 when no page was asked for.
                int page = mSocialPage;
                mSocialPage = -1;
                return SocialFragment.getInstance(page);
            case TAB_MINE:
                return UserFavFragment.getInstance();
            default:
                return RecommendFragment.getInstance();
        }
    }

    private static String tagOf(int tab) {
        // Gives tab0 to tab3; handleIntent and showTab must both use this tag to find the
        // fragments.
        return "tab" + tab;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Two menu items open their screens; any other item goes to the superclass, whose result
        // is returned.
        if (item.getItemId() == R.id.menu_panic_buy) {
            PanicBuyActivity.startActivity(this);
        } else if (item.getItemId() == R.id.menu_daily_p2p) {
            DailyP2PActivity.startActivity(this);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public TabTitleBar getTitleBar() {
        return mTitleBar;
    }
}
