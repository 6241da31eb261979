package com.garridor.android.account.third;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.garridor.android.api.service.LicaiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThirdSignInTest {

    @Test
    public void signInAnswersGoToTheBindingService() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();

        new TecentHelper(activity).login(activity);
        Intent qq = shadowOf(app).getNextStartedService();
        assertEquals(LicaiService.class.getName(), qq.getComponent().getClassName());
        assertEquals("com.garridor.android.ACTION_BIND_GET_QQ_INFO", qq.getAction());
        assertEquals("local-qq-token", qq.getStringExtra("com.garridor.android.extra.ACCESS_TOKEN"));
        assertEquals("local-qq-user", qq.getStringExtra("com.yuquan.petslife.OPEN_ID"));
        assertEquals("7776000", qq.getStringExtra("com.yuquan.petslife.EXPIRES_IN"));

        new WeiboHelper(activity).login();
        Intent weibo = shadowOf(app).getNextStartedService();
        assertEquals("com.garridor.android.ACTION_BIND_GET_WEIBO_INFO", weibo.getAction());
        assertEquals("local-weibo-token", weibo.getStringExtra("com.garridor.android.extra.ACCESS_TOKEN"));
        assertEquals("local-weibo-user", weibo.getStringExtra("com.garridor.android.extra.UID"));
        assertEquals(157679999L, weibo.getLongExtra("com.yuquan.petslife.EXPIRES_IN", 0));
    }
}
