/*
 * Custom view that draws a vertical list of question and answer text pairs and reports a tap on a
 * pair by its index. setReviewItems replaces the list and requests layout; onMeasure then builds
 * each pair's text layouts and height from the available width, and onDraw stacks the pairs using
 * those heights plus a fixed gap. dispatchTouchEvent reuses the same running heights to find the
 * pressed pair, highlights it, and calls the listener on release unless the finger moved or the
 * gesture was cancelled. Layouts and heights live in the inner items and are shared by all three
 * paths, so drawing and hit testing depend on a prior measure.
 */
package com.seltevo.yixinli.app.view.review;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.util.LogUtil;
import com.seltevo.yixinli.app.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class AnswerReviewView extends View {

    private List<ReviewItem> items;
    private TextPaint questionPaint;
    private TextPaint answerPaint;
    /**
     * Vertical space added after every item, the last one included; measure, draw and hit testing
     * all add it the same way.
     */
    private int itemGap;

    private OnReviewItemClickListener itemClickListener;

    private ViewConfiguration viewConfiguration;
    private Paint highlightPaint;
    private Rect touchRect;
    /**
     * Index of the item under the last ACTION_DOWN, or -1 when that press fell below every item.
     */
    private int pressedIndex;
    private float x, y;
    /**
     * True from a press on an item until its release, its cancel or a move past the touch slop;
     * while set, onDraw paints the highlight.
     */
    private boolean touching = false;

    public AnswerReviewView(Context context) {
        super(context);
    }

    /**
     * Question and answer use the same text size and colour read from resources; the highlight
     * paint uses a fixed colour.
     */
    public AnswerReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = context.getResources();
        int questionTextSize = res.getDimensionPixelSize(R.dimen.app_item_span_large_font_size);
        int questionColor = res.getColor(R.color.app_text_secondary_color);
        int answerTextSize = questionTextSize;
        int answerColor = questionColor;
        itemGap = res.getDimensionPixelSize(R.dimen.answer_review_item_gap);

        questionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        answerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        questionPaint.setTextSize(questionTextSize);
        questionPaint.setColor(questionColor);
        answerPaint.setTextSize(answerTextSize);
        answerPaint.setColor(answerColor);

        viewConfiguration = ViewConfiguration.get(context);
        touchRect = new Rect();
        highlightPaint = new Paint();
        highlightPaint.setColor(0xffdddddd);
    }

    /**
     * Copies each entry's question and answer into a fresh item with no layouts; a null array
     * clears the view. requestLayout is needed, not only invalidate, because onDraw reads layouts
     * that only onMeasure creates.
     */
    public void setReviewItems(ReviewItemData[] reviewItemList) {
        if (reviewItemList != null) {
            items = new ArrayList<ReviewItem>(reviewItemList.length);
            ReviewItem item;
            for (ReviewItemData reviewItemData : reviewItemList) {
                item = new ReviewItem();
                item.question = reviewItemData.getQuestion();
                item.answer = reviewItemData.getAnswer();
                items.add(item);
            }
        } else {
            items = null;
        }

        requestLayout();
        invalidate();
    }

    public void setOnReviewItemClickListener(OnReviewItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (items == null || items.isEmpty()) {
            return;
        }

        // The highlight is painted before any text so the text stays on top of it.
        if (touching) {
            LogUtil.debug("onDraw  Touching .. " + touchRect);
            canvas.drawRect(touchRect, highlightPaint);
        } else {
            LogUtil.debug("onDraw  Touch up.. " + touchRect);
        }

        int translateY = 0;
        int width;
        for (ReviewItem item : items) {
            width = item.questionLayout.getWidth();
            int questionHeight = item.questionLayout.getHeight();
            int lineCount = item.questionLayout.getLineCount();

            // Save and restore keep this item's translations from piling onto the next item, which
            // is placed by translateY alone.
            int saveCount = canvas.save();
            canvas.translate(0, translateY);

            // 先画问题
            item.questionLayout.draw(canvas);
            // 再画回答
            if (lineCount == 1) {
                // A one-line question leaves room on its right, so the answer starts at the
                // question layout's width, where onMeasure sized the answer to fill the rest of
                // the row; otherwise the answer goes below the question.
                canvas.translate(width, 0);
            } else {
                canvas.translate(0, questionHeight);
            }
            item.answerLayout.draw(canvas);

            canvas.restoreToCount(saveCount);

            // 更新 translateY
            translateY += item.height + itemGap;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no items, touches go to the default handling; otherwise every event returns true so
        // this view receives the whole gesture.
        if (items == null || items.isEmpty()) {
            return super.dispatchTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressedIndex = -1;
                x = event.getX();
                y = event.getY();

                // 计算点哪个 item
                int bottom = 0;
                ReviewItem item;
                // Walks the running bottoms, each item's height plus the gap, and picks the first
                // at or below the touch. Example: heights 40 and 60 with gap 10 give bottoms 50
                // and 120, so y = 70 selects index 1 with a highlight from 50 to 120, and a touch
                // below 120 selects nothing.
                for (int i = 0; i < items.size(); i++) {
                    item = items.get(i);
                    bottom += item.height + itemGap;
                    if (y <= bottom) {
                        pressedIndex = i;
                        touching = true;

                        updateTouchRect(item, bottom);
                        break;
                    }
                }

                // Repaints the highlight area; after a miss the rect still holds the bounds of the
                // previously pressed item.
                invalidate(touchRect);
                break;
            }

            case MotionEvent.ACTION_UP: {
                // The click fires only while the press is still active, so a press that moved past
                // the slop or landed below every item reports nothing.
                if (touching) {
                    touching = false;
                    invalidate(touchRect);

                    // performOnClick
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(pressedIndex);
                    }
                }
            }
            break;

            case MotionEvent.ACTION_CANCEL: {
                if (touching) {
                    touching = false;
                    invalidate(touchRect);
                }
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                // Only vertical travel from the down point is compared with the slop; once it is
                // exceeded the press is dropped and the release will not click.
                if (touching && Math.abs(y - event.getY()) > viewConfiguration.getScaledTouchSlop()) {
                    touching = false;
                    invalidate(touchRect);
                }
            }
            break;
        }

        return true;
    }

    /**
     * Builds the highlight from the item's running bottom: top is that bottom minus height and
     * gap, right is the view width, and left stays 0 as set when the Rect was created.
     */
    private void updateTouchRect(ReviewItem item, int bottom) {
        touchRect.top = bottom - item.height - itemGap;
        touchRect.bottom = bottom;
        touchRect.right = getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (items == null || items.isEmpty()) {
            setMeasuredDimension(0, 0);
            return;
        }

        // Width is the spec size whatever the mode, and height becomes the sum of item heights and
        // gaps.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int itemWidth, questionResolvedWidth, answerResolvedWidth;
        ReviewItem currentItem;
        Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
        // answer 是否和 question 换行展示
        boolean sameLineWithAnswer = true;

        for (int i = 0; i < items.size(); i++) {
            currentItem = items.get(i);

            // 计算问题占用的宽度
            itemWidth = currentItem.question == null ? 0 : TextUtil
                    .getTextWidth(questionPaint, currentItem.question.toString());
            // Example with width 1000: a question 300 wide gets a 300 layout and the answer the
            // remaining 700 on the same row; a question 1200 wide gets 1000, and the answer a full
            // 1000 beneath it.
            if (itemWidth > width) {
                // 问题太长，需要单独一行
                questionResolvedWidth = width;
                answerResolvedWidth = width;
                sameLineWithAnswer = false;
            } else {
                questionResolvedWidth = itemWidth;
                answerResolvedWidth = width - questionResolvedWidth;
                sameLineWithAnswer = true;
            }

            // Layouts are built per item and kept, and rebuilt when a later pass resolves another
            // width.
            if (currentItem.questionLayout == null
                    || currentItem.questionLayout.getWidth() != questionResolvedWidth) {
                currentItem.questionLayout = new DynamicLayout(currentItem.question, questionPaint,
                        questionResolvedWidth, align, 1, 0, true);
            }

            if (currentItem.answerLayout == null
                    || currentItem.answerLayout.getWidth() != answerResolvedWidth) {
                currentItem.answerLayout = new DynamicLayout(currentItem.answer, answerPaint,
                        answerResolvedWidth, align, 1, 0, true);
            }

            // 更新 item 高度，并统计所有 item 的高度
            currentItem.height = sameLineWithAnswer ? currentItem.answerLayout.getHeight()
                    : currentItem.questionLayout.getHeight()
                    + currentItem.answerLayout.getHeight();

            // The item height set just above excludes the gap: side by side it is the answer
            // layout's height only, stacked it is question plus answer; the gap is added here for
            // each item.
            height = height + currentItem.height + itemGap;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Per-item state: the text comes from setReviewItems, the layouts and height from onMeasure.
     */
    private class ReviewItem {
        CharSequence question;
        CharSequence answer;

        // 保存每项的布局
        Layout questionLayout;
        Layout answerLayout;

        int height;
    }



    /**
     * Receives the index of the released item, counted from 0 in the order given to
     * setReviewItems.
     */
    public interface OnReviewItemClickListener {
        void onItemClick(int position);
    }
}
