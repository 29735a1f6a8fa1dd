/*
 * Shows the Q&A collection layout and adds nothing beyond BaseActivity.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;

import com.seltevo.yixinli.R;

public class QAOmnibusActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_omnibus);
    }
}
