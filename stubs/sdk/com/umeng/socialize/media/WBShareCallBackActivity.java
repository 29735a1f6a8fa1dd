// Stand-in for the Umeng Social SDK's WBShareCallBackActivity: the screen the Weibo client returns a share result to; with no Weibo client there is no result, so it just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
