/*
 * TextView that lowers its text size until the current text fits its width minus padding. When the
 * width is positive and the text differs from the last text, and on any size change, it removes
 * any pending MSG_REFRESH from a DelayedMessenger and sends a new one with a delay of 50. The
 * callback then binary-searches a pixel size using the view's Paint.
 */
package com.seltevo.yixinli.app.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.seltevo.yixinli.app.utils.DelayedMessenger;

/**
 * 文本超出宽度时自动缩小字体的TextView
 */
public class AutoScaleTextView extends TextView {
	private static final int MSG_REFRESH = 18;
	
	private Paint paint;
    private DelayedMessenger messenger;
    private CharSequence lastText;

    public AutoScaleTextView(Context context) {
        this(context, null);
    }
    
    /**
     * Reads the text and width when the message is handled, not when the resize was scheduled.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH) {
    	    	shrinkTextToFit(getText().toString(), getWidth());
            }
            return true;
        }
    };

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        messenger = new DelayedMessenger(callback);
        paint = getPaint();
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        // Keeps the previous text so onTextChanged can skip scheduling when the new text equals
        // it.
        lastText = getText();
        super.setText(text, type);
    }
    
    /**
     * 缩小字体直到文本能放进给定宽度
     * 
     * @param text
     * @param target 控件宽度
     */
    private void shrinkTextToFit(String text, float target) {
        if (target <= 0 || text == null || text.length() == 0) {
            return;
        }
        
        float width = target - getPaddingLeft() - getPaddingRight();
        
        Paint paint = this.paint;
        paint.set(getPaint());
        
        if (paint.measureText(text) <= width) {
            return;
        }
        
        // The search only ever shrinks, from the current size down toward 0. For example, starting
        // at 40 px: mid 20 fits so lo = 20, and mid 30 is too wide so hi = 30. This repeats until
        // the gap is at most 0.5 px, and lo is the largest tested size that fits.
        float hi = getTextSize();
        float lo = 0f;
        // precision of 0.5 pixels
        while (hi - lo > 0.5f) {
            float mid = (hi + lo) / 2f;
            paint.setTextSize(mid);
            if (paint.measureText(text) > width) {
                hi = mid;
            } else {
                lo = mid;
            }
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
        setText(text);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, 
            int before, int after) {
        // Only resize when the view has a width and the text has changed.
        if (getWidth() > 0 && !lastText.equals(text)) {
            scheduleResize();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Resize when size has been changed.
        scheduleResize();
    }
    
    /**
     * 延时重新计算字体大小
     */
    private void scheduleResize() {
        // Removing the pending message first merges a burst of changes into a single resize.
        messenger.removeMessages(MSG_REFRESH);
        messenger.sendEmptyMessageDelayed(MSG_REFRESH, 50);
    }
}
