package com.baidu.frontia;

import android.app.Application;

/** Stand-in for the Baidu Frontia SDK's Application base, which can't be had here: a plain Application. */
public class FrontiaApplication extends Application {
}
