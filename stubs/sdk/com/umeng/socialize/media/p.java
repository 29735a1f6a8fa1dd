// Stand-in for the Umeng Social SDK's p: share content for Tencent Weibo (obfuscated name).
package com.umeng.socialize.media;

public class p extends BaseShareContent {
}
