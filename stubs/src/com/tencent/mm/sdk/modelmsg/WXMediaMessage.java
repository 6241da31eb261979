package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's message, which can't be had here: text, or a web page with a thumbnail. */
public class WXMediaMessage {
    public String title;
    public String description;
    public String webpageUrl;
    public byte[] thumbData;
}
