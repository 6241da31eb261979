package com.garridor.android;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// scratch check by helper W-ACT1; deleted after the run
@RunWith(RobolectricTestRunner.class)
public class ZzWact1ScratchTest {
    private void start(Class<? extends Activity> c, Intent i) {
        try {
            if (i == null) i = new Intent(RuntimeEnvironment.getApplication(), c);
            else i.setClass(RuntimeEnvironment.getApplication(), c);
            Robolectric.buildActivity(c, i).setup();
            System.out.println("WACT1 OK   " + c.getSimpleName());
        } catch (Throwable t) {
            Throwable r = t; while (r.getCause() != null) r = r.getCause();
            System.out.println("WACT1 FAIL " + c.getSimpleName() + " : " + r);
            StackTraceElement[] st = r.getStackTrace();
            for (int k = 0; k < Math.min(6, st.length); k++) System.out.println("WACT1        at " + st[k]);
        }
    }

    @Test
    public void startAll() {
        start(AboutActivity.class, null);
        start(AddAnswerActivity.class, new Intent().putExtra("quora", "q").putExtra("qid", 1L));
        start(AddBidActivity.class, null);
        start(AddJournalActivity.class, null);
        start(AddQuoraActivity.class, null);
        start(AnswerDetailActivity.class, new Intent().putExtra("quora", "q").putExtra("answer", "a"));
        start(BankSelectActivity.class, null);
        start(BidDetailActivity.class, new Intent().putExtra(Intent.EXTRA_UID, 1L));
        start(BondDetailActivity.class, new Intent().putExtra("sid", 1L).putExtra("title", "t"));
        start(BuyFundActivity.class, null);
        start(CommentActivity.class, new Intent().putExtra("jid", 1L));
        start(CourseJournalActivity.class, null);
        start(DailyP2PActivity.class, null);
        start(DisclaimerActivity.class, null);
        start(FinanceTestActivity.class, null);
        start(FundDetailActivity.class, new Intent().putExtra("extra_category", 0).putExtra("extra_fund_code", "000001").putExtra("extra_sid", 1L));
        start(FundManagerActivity.class, new Intent().putExtra("uid", 1L).putExtra("name", "n"));
        start(FundManagerRankActivity.class, null);
        start(JournalDetailActivity.class, new Intent().putExtra("jid", 1L).putExtra("title", "t"));
        start(LoginActivity.class, null);
        start(com.garridor.android.codelock.CodedLockActivity.class, null);
        start(com.garridor.android.codelock.CodedLockManagerkActivity.class, new Intent().putExtra("SetCodedLockType", 0));
        start(com.garridor.android.codelock.VerifyCodedLockActivity.class, null);
    }
}
