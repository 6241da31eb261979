package com.garridor.android;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens. A support FragmentActivity, so subclasses get the support fragment
 * and loader managers.
 */
public class BaseActivity extends FragmentActivity {

}
