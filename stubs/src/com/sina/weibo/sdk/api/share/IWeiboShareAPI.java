package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/** Stand-in for the Weibo SDK's share handle, which can't be had here (see {@link WeiboShareSDK}). */
public interface IWeiboShareAPI {
    boolean sendRequest(WeiboMultiMessage message);
}
