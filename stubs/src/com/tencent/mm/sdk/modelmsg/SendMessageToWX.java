package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's share request, which can't be had here: a message and where it goes. */
public class SendMessageToWX {
    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
