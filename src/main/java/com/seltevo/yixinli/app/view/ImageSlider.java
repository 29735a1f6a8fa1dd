/*
 * Shows a row of images from URL strings in a ViewPager, with a placeholder image until URLs
 * arrive, an optional title bar and timed auto-advance. setImageUrls hides the placeholder,
 * installs a new ImageAdapter and starts the timer when there are at least two URLs. SlideHandler
 * then moves the pager one page every five seconds and reposts itself. The adapter reports a huge
 * page count and maps each page to a URL by modulo, so paging feels endless; the page-change
 * listener maps back the same way to update currentItem, the slide listener and the title. Touches
 * pause the timer on down and restart it on up or cancel.
 */
package com.seltevo.yixinli.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.l;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.utils.CollectionUtils;
import com.seltevo.yixinli.app.utils.StringUtils;
import com.seltevo.yixinli.app.utils.image.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.List;

@SuppressWarnings("ALL")
public class ImageSlider extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "ImageSlider";
    /**
     * Delay between auto slides in milliseconds, 5 * 1000 = 5 seconds.
     */
    private static final int DEFAULT_INTERVAL = 5 * 1000;//默认轮播时间
    /**
     * The handler checks for and removes messages by this value, which keeps at most one slide
     * pending at a time.
     */
    private static final int MSG_SLIDE = 0x1111;

    private Context context;
    private boolean autoSlide = true;//判断是否需要自动轮播
    private List<String> labels;
    private String[] imageUrls;//数组中保存图片的url
    /**
     * Index into imageUrls, from 0 to length - 1, not the pager's page index, which can be far
     * larger.
     */
    private int currentItem;//保存当前的页面位置
    /**
     * Height-to-width ratio read from attributes; 0 or less leaves the height to the parent's
     * measure spec.
     */
    private float proportion;
    private Drawable defaultImage;
    private TextView titleView;
    private ViewPager viewPager;
    private ImageView defaultImageView;
    private ItemClickListener itemClickListener;
    private ImageSlideListener imageSlideListener;
    private Handler handler;

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indexes 0 and 1 are positions in the ImageSlider styleable array and must match its
        // attribute order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageSlider);
        proportion = a.getFloat(1, 0F);
        defaultImage = a.getDrawable(0);
        a.recycle();
        this.context = context;
        if (defaultImage == null) {
            defaultImage = ContextCompat.getDrawable(context, R.drawable.ic_default_large);
        }

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflating with this as the root attaches the layout's children to this view, so the
        // returned view is this slider.
        View view = inflater.inflate(R.layout.layout_banner_root_view, this);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        viewPager = (ViewPager) view.findViewById(R.id.vp_image);
        defaultImageView = (ImageView) view.findViewById(R.id.iv_default);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ImageAdapter instantiateItem = (ImageAdapter) viewPager.getAdapter();
                // Converts the virtual page to a URL index, e.g. 3 URLs and page 7 give 7 % 3 = 1;
                // the zero check avoids a division by zero when the adapter has no URLs.
                int realPosition = instantiateItem.getUrlCount() == 0 ? 0 : position % instantiateItem.getUrlCount();
                setCurrentItem(realPosition);
                // The title only changes while it is visible, that is after setTitle was given
                // non-empty text; a null label keeps the previous text.
                if (titleView.getVisibility() == VISIBLE) {
                    if (CollectionUtils.get(labels, realPosition) != null) {
                        titleView.setText("" + CollectionUtils.get(labels, realPosition));
                    }
                }
            }
        });
        defaultImageView.setImageDrawable(defaultImage);
        defaultImageView.setVisibility(VISIBLE);
        //创建Handler对象，传入ViewPager对象
        handler = new SlideHandler(viewPager);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnSliderItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnImageSlideListener(ImageSlideListener imageSlideListener) {
        this.imageSlideListener = imageSlideListener;
    }

    public void setAutoSlide(boolean autoSlide) {
        this.autoSlide = autoSlide;
    }

    /**
     * Removes the pending slide, also after setAutoSlide(false) stopped new ones from starting.
     */
    public void stopAutoSlide() {
        handler.removeMessages(MSG_SLIDE);
    }

    /**
     * Starts only with auto slide on and at least two URLs; removing any pending message first
     * means repeated calls, such as on every touch up, leave one message and restart the full
     * five-second wait.
     */
    public void startAutoSlide() {
        if (autoSlide && imageUrls != null && imageUrls.length > 1) {
            //每次发送延迟消息前先移除已有的消息
            if (handler.hasMessages(MSG_SLIDE)) {
                handler.removeMessages(MSG_SLIDE);
            }
            handler.sendEmptyMessageDelayed(MSG_SLIDE, DEFAULT_INTERVAL);
        }
    }

    /**
     * Always installs a new adapter, even for a null array, and hides the placeholder in every
     * case; with no URLs the pager is shown but has no page views.
     */
    public void setImageUrls(String[] imageUrls) {
        defaultImageView.setVisibility(GONE);
        viewPager.setVisibility(VISIBLE);
        this.imageUrls = imageUrls;
        ImageAdapter imageAdapter = new ImageAdapter(this, context, imageUrls);
        viewPager.setAdapter(imageAdapter);
        if (imageUrls != null && imageUrls.length > 0) {
            if (imageUrls.length > 1) {
                if (autoSlide) {
                    startAutoSlide();
                }
            }
        }
    }

    /**
     * A title that StringUtils.isEmpty reports as empty hides the title bar instead of showing
     * blank text.
     */
    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    Drawable getDefaultImage() {
        return defaultImage;
    }

    /**
     * Called by the page-change listener with the URL index, and notifies the slide listener on
     * every page change.
     */
    void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        if (imageSlideListener != null) {
            imageSlideListener.onSlide(currentItem);
        }
    }

    /**
     * If the parent does not fix the height and proportion is positive, the height becomes width
     * times proportion, truncated to int, e.g. 1080 px wide at 0.5 gives an exact 540 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY && proportion > 0f) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * proportion), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag is the URL index set in instantiateItem, so the listener receives a position
            // from 0 to length - 1.
            Integer index = (Integer) v.getTag();
            itemClickListener.onItemClick(v, index);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    @SuppressWarnings("WeakerAccess")
    public interface ImageSlideListener {
        void onSlide(int position);
    }

    /**
     * 图片轮播适配器
     */
    private static class ImageAdapter extends PagerAdapter {
        /**
         * The slider is each page's click listener and the target of the delayed focus request.
         */
        ImageSlider slider;
        String[] imageUrls;
        Context context;
        ImageLoader imageLoader;

        ImageAdapter() {
        }

        ImageAdapter(ImageSlider slider, Context context, String[] imageUrls) {
            this.slider = slider;
            this.context = context;
            this.imageUrls = imageUrls;
            this.imageLoader = ImageLoader.getInstance();
        }

        /**
         * A null array gives 0 pages and a single URL gives 1 page with no swiping; any other
         * array gives Integer.MAX_VALUE pages, which instantiateItem maps back to URLs by modulo.
         */
        @Override
        public int getCount() {
            //如果只有一张图,则不显示滚动
            int num;
            if (imageUrls == null) {
                num = 0;
            } else if (1 == imageUrls.length) {
                num = 1;
            } else {
                num = Integer.MAX_VALUE;
            }
            return num;
        }

        /**
         * The real number of URLs, used for the modulo mapping, unlike the page count from
         * getCount.
         */
        private int getUrlCount() {
            return imageUrls == null ? 0 : imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key object, so identity is the
            // match.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            container.removeView(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = null;
            int size = getUrlCount();
            // With no URLs it returns null and adds nothing to the container.
            if (size != 0) {//图片地址不为空
                // E.g. 4 URLs and page 10 give index 10 % 4 = 2.
                int realPosition = position % size;
                final String url = imageUrls[realPosition];
                view = new ImageView(context);
                view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Clicks are routed to ImageSlider.onClick, which reads the tag set below.
                view.setOnClickListener(slider);
                l.c(context).a(url).a(l.c(context).a(Integer.valueOf(R.drawable.ic_default_large)).d()).a(view);
                view.setTag(realPosition);
                container.addView(view);
                //重新获取焦点
                slider.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slider.requestFocus();
                    }
                }, 100L);
            }
            return view;
        }
    }

    /**
     * Because it keeps only a weak reference, the slide loop ends on its own once the pager has
     * been collected.
     */
    private static class SlideHandler extends Handler {
        private WeakReference<ViewPager> pagerRef;

        SlideHandler(ViewPager pager) {
            pagerRef = new WeakReference<ViewPager>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SLIDE:
                    ViewPager pager = pagerRef.get();
                    if (pager != null) {
                        //滑到下一页，到末尾时回到第一页
                        int currentItem = pager.getCurrentItem() + 1;
                        currentItem = (currentItem == Integer.MAX_VALUE) ? 0 : currentItem;
                        pager.setCurrentItem(currentItem);
                        // Reposts itself, so sliding continues until stopAutoSlide removes the
                        // message or the pager is gone.
                        sendEmptyMessageDelayed(MSG_SLIDE, DEFAULT_INTERVAL);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs before any child sees the touch, so a drag is never interrupted by an auto slide; the
     * event is still passed on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoSlide();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoSlide();
        }
        return super.dispatchTouchEvent(ev);
    }
}
