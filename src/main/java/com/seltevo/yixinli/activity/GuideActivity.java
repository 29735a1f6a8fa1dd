/*
 * Shows a swipeable series of full-screen guide images with a row of indicator dots, and an enter
 * button that opens the main screen. onCreate creates the page list, initPages wraps each drawable
 * in an ImageView and hands the list to the pager adapter, and initDots adds one dot per image.
 * The pager reports page changes back to this activity, which shows the button on the last page,
 * hides it on every other page, and moves the enabled dot. guideImageIds sets the page count, the
 * dot count and the last-page test, so adding an image updates all three.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevo.yixinli.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：欢迎引导页
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Array order is page order, and its length decides how many pages and dots are built.
     */
    private static final int[] guideImageIds = {R.drawable.guide_p1,
            R.drawable.guide_p2,
            R.drawable.guide_p3,
            R.drawable.guide_p4};
    private GuidePagerAdapter adapter;
    private List<View> pageViews;
    private ImageView[] dots;
    private ViewPager pager;
    private TextView enterButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // The list has to exist before initPages fills it, and the adapter keeps this same list
        // rather than a copy.
        pageViews = new ArrayList<View>();
        initPages();
        initDots();
    }

    private void initPages() {
        // A single LayoutParams instance is shared by every page image.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView img;
        for (int i = 0; i < guideImageIds.length; i++) {
            img = new ImageView(this);
            img.setLayoutParams(lp);
            img.setImageResource(guideImageIds[i]);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(img);
        }
        pager = (ViewPager) findViewById(R.id.page_guide_viewpager);
        adapter = new GuidePagerAdapter(pageViews);
        pager.setAdapter(adapter);
        // Registering this activity is what lets onPageSelected update the button and dots.
        pager.setOnPageChangeListener(this);

        // 进入按钮
        enterButton = (TextView) findViewById(R.id.btn_enter);
        enterButton.setOnClickListener(this);
    }

    /**
     * 初始化所有的点点图标
     */
    private void initDots() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.dots_layout);
        //根据专用于表示距离或尺寸的单位，解析出某一维度对应的资源标识ID，并获取其数值。
        int px10 = this.getResources().getDimensionPixelOffset(R.dimen.px_10);
        dots = new ImageView[guideImageIds.length];
        for (int i = 0; i < guideImageIds.length; i++) {
            dots[i] = new ImageView(this);
            dots[i].setPadding(px10, 0, px10, 0);
            dots[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Every dot starts disabled; the enabled state is the only thing that marks the
            // current page.
            dots[i].setEnabled(false);
            dots[i].setImageResource(R.drawable.dot_bg_guide);
            layout.addView(dots[i]);
        }
        // Assumes at least one image, since dots[0] is indexed directly.
        dots[0].setEnabled(true);//启用第一个点(说明在第一页)
    }

    /**
     * Clears every dot, then enables the one at position, which must lie in 0..length-1.
     */
    private void selectDot(int position) {
        for (ImageView dot : dots) {
            dot.setEnabled(false);
        }
        dots[position].setEnabled(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With four images, only position 3 shows the enter button; swiping back hides it again.
        if (position == guideImageIds.length - 1) {
            enterButton.setVisibility(View.VISIBLE);
        } else {
            enterButton.setVisibility(View.GONE);
        }
        selectDot(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_enter:
                Intent intent = new Intent(GuideActivity.this, MainNewActivity.class);
                startActivity(intent);
                // Finishing removes the guide from the back stack, so Back from the main screen
                // does not return here.
                finish();
                break;
        }

    }

    /**
     * 描述：ViewPager的适配器
     */
    private class GuidePagerAdapter extends PagerAdapter {

        private List<View> pageViews;

        public GuidePagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        /**
         * Removes the view held for this position; the same view object is added again if the page
         * is revisited.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            //移除当前视图
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public int getCount() {
            // Treats a null list as zero pages.
            return pageViews != null ? pageViews.size() : 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            //填充当前视图
            ((ViewPager) container).addView(pageViews.get(position), 0);
            // The page view itself is the key object, which isViewFromObject compares by identity.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, and restoreState ignores whatever it receives.
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

    }
}
