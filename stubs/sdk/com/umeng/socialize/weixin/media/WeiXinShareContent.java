// Stand-in for the Umeng Social SDK's WeiXinShareContent: share content for WeChat chats.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
