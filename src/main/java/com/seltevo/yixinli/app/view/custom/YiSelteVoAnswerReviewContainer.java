/*
 * Builds one tappable row per reply of an AnswerItem and stacks the rows vertically, each row
 * labelled with its reply's label. setReviewItems rebuilds the whole container from scratch on
 * every call, so calling it twice never duplicates rows. A row tap goes to the registered
 * ReviewItemClickListener together with the answer and that row's reply. The listener is read when
 * the tap happens, so it may be set before or after the rows are built.
 */
package com.seltevo.yixinli.app.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.model.qa.AnswerItem;
import com.seltevo.yixinli.app.model.qa.AnswerReviewItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YiSelteVoAnswerReviewContainer extends LinearLayout {
    private Context context;
    private final List<ReviewLabelProvider> reviewItems = new ArrayList<>();
    private AnswerItem answerItem;
    private ReviewItemClickListener listener;

    public YiSelteVoAnswerReviewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public YiSelteVoAnswerReviewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setReviewItems(AnswerItem answerItem) {
        setOrientation(VERTICAL);
        this.answerItem = answerItem;
        // Clearing the list and removing the old views comes first, so a null or empty reply array
        // leaves the container empty rather than showing the previous answer's rows.
        this.reviewItems.clear();
        removeAllViews();
        // answerItem must be non-null; only its reply array may be null or empty.
        AnswerReviewItem[] reply = answerItem.reply;
        if (reply == null || reply.length == 0)
            return;
        Collections.addAll(this.reviewItems, reply);
        for (int i = 0; i < reply.length; i++) {
            final AnswerReviewItem reviewItem = reply[i];
            // Inflating with a null root drops the layout's own root layout params, so addView
            // gives each row LinearLayout defaults.
            final View itemView = LayoutInflater.from(context).inflate(R.layout.layout_answer_reviews, null);
            TextView mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvName.setText(reviewItem.getLabel());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The answer passed on is read from the field at tap time, while
                        // reviewItem is the value captured for this row.
                        listener.onItemClick(itemView, YiSelteVoAnswerReviewContainer.this.answerItem, reviewItem);
                    }
                }
            });
            addView(itemView);
        }
    }

    public void setOnItemClickListener(ReviewItemClickListener listener) {
        this.listener = listener;
    }

    public interface ReviewItemClickListener {
        void onItemClick(View itemView, AnswerItem answerItem, AnswerReviewItem reviewItem);
    }
}
