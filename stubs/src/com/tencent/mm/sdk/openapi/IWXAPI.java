package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/** Stand-in for the WeChat SDK's API handle, which can't be had here (see {@link WXAPIFactory}). */
public interface IWXAPI {
    boolean sendReq(SendMessageToWX.Req req);
}
