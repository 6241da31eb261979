package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo SDK's post, which can't be had here: its text and an optional image. */
public class WeiboMultiMessage {
    public String text;
    public byte[] imageData;
}
