/*
 * Declares an activity that adds nothing to BaseActivity except a log tag.
 */
package com.garridor.android;

public class AgreementActivity extends BaseActivity{
    private static final String TAG = AgreementActivity.class.getSimpleName();

}
