/*
 * Extends the SmartTabLayout tab strip so that, while the tabs can still scroll, an edge drawable
 * is painted over the right end of the visible area. A scroll listener sorts the scroll offset
 * into start, middle or end and stores it in edgeState. dispatchDraw reads that state after the
 * children are drawn and hides the drawable once the end is reached. The drawable comes only from
 * XML attributes, so the one-argument constructor leaves it null and nothing extra is drawn.
 */
package com.seltevo.yixinli.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.utils.Logger;

public class SlidingTabLayout extends SmartTabLayout {
    private static final String TAG = "SlidingTabLayout";
    private static final int STATE_START = 0;
    private static final int STATE_MIDDLE = 1;
    private static final int STATE_END = 2;
    /**
     * Registered only by the attribute constructor. It does nothing when there is no child or the
     * content fits the view, so edgeState then keeps its last value.
     */
    private SmartTabLayout.OnScrollChangeListener
            scrollListener = new SmartTabLayout.OnScrollChangeListener() {

        @Override
        public void onScrollChanged(int scrollX, int oldScrollX) {

            int childCount = getChildCount();

            //至少有一页
            if (childCount >= 1) {
                int scrollViewWidth = getWidth();

                int contentViewWidth = getChildAt(0).getWidth();

                //若内部宽度不大于外部scrollview宽度，则不进行处理.
                if (contentViewWidth <= scrollViewWidth) {
                    return;
                }

                if (scrollX == 0) {
                    markStateStart();
                } else if (Math.abs(contentViewWidth - scrollViewWidth - scrollX) < 10) {
                    markStateEnd();
                } else {
                    markStateMiddle();
                }
            }

        }
    };

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.SlidingTabLayout);

        edgeDrawable = a.getDrawable(0);

        a.recycle();

        setOnScrollChangeListener(scrollListener);
    }

    private int edgeState = STATE_START;

    protected void markStateStart() {
        edgeState = STATE_START;
    }

    protected void markStateMiddle() {
        edgeState = STATE_MIDDLE;
    }

    protected void markStateEnd() {
        edgeState = STATE_END;
    }

    private Drawable edgeDrawable;
    private Rect drawableBounds;
    private Paint paint;
    private
    int viewHeight;
    private
    int drawableWidth;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        Logger.debug(TAG, "dispatchDraw");

        if (canScrollEitherDirection() && edgeDrawable != null) {
            // Draw the edge drawable at the right edge of the visible area
            int width = getWidth();
            // Right edge of the visible area in content coordinates, because the canvas here
            // scrolls with the content.
            int _width = width + getScrollX();
            int w = drawableWidth;
            // paint only marks the first draw. The drawable is sized once, as wide as 80 percent
            // of the current height and as tall as the full height (height 50 gives 40 by 50), and
            // later size changes are not picked up.
            if (paint == null) {
                int height = getHeight();
                paint = new Paint();
                w = (int) (height * 0.8);
                drawableWidth = w;
                viewHeight = height;
                drawableBounds = new Rect(0, 0, drawableWidth, viewHeight);
                edgeDrawable.setBounds(drawableBounds);
            }

            // Saving and restoring keeps the translation from leaking into later drawing on the
            // same canvas.
            final int sc = canvas.save();
            canvas.translate(_width - w, 0);
            if (edgeState != STATE_END) {
                edgeDrawable.draw(canvas);
            }
            canvas.restoreToCount(sc);
        }
    }


    private boolean canScrollEitherDirection() {
        return canScrollHorizontally(-1) || canScrollHorizontally(1);
    }

}
