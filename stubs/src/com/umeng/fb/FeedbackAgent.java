package com.umeng.fb;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng feedback SDK, which can't be had here: it logs that the feedback screen was asked for. */
public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void startFeedbackActivity() {
        // Only logs, where Umeng's agent opens its feedback screen.
        Log.d("FeedbackAgent", "feedback screen asked for by " + context.getPackageName());
    }
}
