/*
 * Full-screen start-up ad. It shows the passed ad's image and counts down from 3 seconds, then
 * opens MainNewActivity and finishes. Tapping the image also opens the ad's URL in a web view.
 * Tapping the countdown label skips straight to the main screen.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.activity.webview.BaseWebViewActivity;
import com.seltevo.yixinli.app.utils.image.ImageLoader;
import com.seltevo.yixinli.app.view.ScaleImageView;
import com.seltevo.yixinli.app.view.textview.ColorTextView;
import com.seltevo.yixinli.model.StartAppAdModel;

import java.util.Timer;
import java.util.TimerTask;

public class AdActivity extends Activity {

    @Bind(R.id.siv_ad)
    ScaleImageView mSivAd;
    @Bind(R.id.ctv_time)
    ColorTextView  mCtvTime;

    public static final String EXTRA_START_APP_AD_MODEL = "extra_start_app_ad_model";
    private Timer countDownTimer;
    /**
     * Shown in the label and decremented on each timer tick.
     */
    private int countdown = 3;
    private StartAppAdModel adModel;

    public static void start(Activity startFrom, StartAppAdModel adModel) {
        Intent intent = new Intent(startFrom, AdActivity.class);
        intent.putExtra(EXTRA_START_APP_AD_MODEL, adModel);
        startFrom.startActivity(intent);
        // Zero animation resources make the switch into the ad happen with no transition.
        startFrom.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before displayImage, which reads adModel.image.
        loadAdModel();
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        ImageLoader.getInstance().displayImage(adModel.image,mSivAd,0);
        mCtvTime.setText(countdown + "秒后 跳过");
        mCtvTime.highlightText(countdown + "", "#FE4C6C");

        countDownTimer = new Timer();
        // TimerTask runs off the main thread, so each tick posts to mCtvTime to touch the view.
        // Ticks at 0, 1, 2 and 3 s show 3, 2, 1 and 0. The tick that shows 0 cancels the timer and
        // leaves.
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mCtvTime.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdown == 0) {
                            mCtvTime.setText(countdown + "秒后 跳过");
                            mCtvTime.highlightText(countdown+ "", "#FE4C6C");
                            countDownTimer.cancel();
                            MainNewActivity.start(AdActivity.this);
                            finish();
                            countdown--;
                        } else {
                            mCtvTime.setText(countdown + "秒后 跳过");
                            mCtvTime.highlightText(countdown + "", "#FE4C6C");
                            countdown--;
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    private void loadAdModel() {
        adModel = (StartAppAdModel) getIntent().getSerializableExtra(EXTRA_START_APP_AD_MODEL);
    }

    @OnClick({R.id.siv_ad, R.id.ctv_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.siv_ad:
                countDownTimer.cancel();
                MainNewActivity.start(this);
                BaseWebViewActivity.start(this,adModel.url,adModel.title);
                finish();
                break;
            case R.id.ctv_time:
                countDownTimer.cancel();
                MainNewActivity.start(this);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also stops the countdown when the activity ends some other way, such as Back.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
