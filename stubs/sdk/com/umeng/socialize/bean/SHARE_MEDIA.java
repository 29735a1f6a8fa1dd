// Stand-in for the Umeng Social SDK's SHARE_MEDIA: the share/sign-in platforms this code names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA implements i {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, TENCENT
}
