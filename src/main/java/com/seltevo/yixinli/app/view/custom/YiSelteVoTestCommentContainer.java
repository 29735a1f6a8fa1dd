/*
 * Shows up to three test comments as rows, each with avatar, name, time and content, followed by
 * an optional load-more row. setItems keeps the caller's list reference rather than a copy.
 * refresh re-renders from that same list, so changes the caller made to the list show up after
 * refresh. A row tap reports the comment to one listener, an avatar tap opens the comment's user
 * page, and a load-more tap goes to a second listener. Both listeners are read at tap time.
 */
package com.seltevo.yixinli.app.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.utils.CollectionUtils;
import com.seltevo.yixinli.app.utils.DensityUtils;
import com.seltevo.yixinli.app.utils.image.ImageLoader;
import com.seltevo.yixinli.model.TestCommentModel;
import com.seltevo.yixinli.model.UserModel;

import java.util.List;

public class YiSelteVoTestCommentContainer extends LinearLayout {
    private Context context;
    private List<TestCommentModel> comments;
    private TestCommentClickListener itemClickListener;
    private LoadMoreClickListener loadMoreListener;

    public YiSelteVoTestCommentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public YiSelteVoTestCommentContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setItems(List<TestCommentModel> comments) {
        setOrientation(VERTICAL);
        this.comments = comments;
        renderComments();
    }

    public void refresh() {
        renderComments();
    }

    // Shows at most three comments; a load-more row follows when there are three or more.
    private void renderComments() {
        // An empty or null list returns before removeAllViews, so any rows already shown stay on
        // screen.
        if (CollectionUtils.isEmpty(comments)) {
            return;
        }
        removeAllViews();
        // Example: with five comments, rows 0, 1 and 2 are built; with two comments, only rows 0
        // and 1 are built.
        for (int i = 0; i < comments.size() && i < 3; i++) {
            final TestCommentModel comment = comments.get(i);
            final View itemView = LayoutInflater.from(context).inflate(R.layout.layout_test_comment, null);
            // A fresh ViewHolder binds each row's child views through its generated binder.
            ViewHolder holder = new ViewHolder(itemView);
            // Without a user, the avatar and name keep whatever the row layout defines.
            if (comment.user != null) {
                ImageLoader.getInstance().displayAvatar(((UserModel) comment.user).avatar, holder.mIvImage);
                holder.mTvName.setText(((UserModel) comment.user).nickname);
            }
            holder.mTvContent.setText(comment.content);
            holder.mTvTime.setText(comment.created);
            // The divider hides on the last row shown: index 2 when there are three or more
            // comments, otherwise the list's final index.
            if (i == comments.size() - 1 || i == 2) {
                holder.mVLine.setVisibility(GONE);
            } else {
                holder.mVLine.setVisibility(VISIBLE);
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemView, comment);
                    }
                }
            });
            // The avatar has its own listener, so a tap on it opens the user page instead of
            // triggering the row's item listener.
            holder.mIvImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DensityUtils.openUserPage(context, comment.user);
                }
            });
            addView(itemView);
        }
        // The load-more row is inflated on every render but is attached only when the count check
        // below passes.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_test_comment_load_more, null);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreClick(view);
                }
            }
        });
        // Exactly three comments also gets the load-more row, even though no fourth comment
        // exists.
        if (comments.size() >= 3) {
            addView(itemView);
        }
    }

    public void setOnItemClickListener(TestCommentClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnMoreClickListener(LoadMoreClickListener listener) {
        this.loadMoreListener = listener;
    }

    public interface LoadMoreClickListener {
        void onLoadMoreClick(View button);
    }

    public interface TestCommentClickListener {
        void onItemClick(View itemView, TestCommentModel comment);
    }

    /**
     * Holds one row's bound views; the generated binder fills these fields by id.
     */
    static class ViewHolder {
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.v_line)
        View mVLine;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
