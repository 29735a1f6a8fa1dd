/*
 * Adds nothing to the Umeng Weibo share callback activity it extends.
 */
package com.seltevo.yixinli.wbapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
