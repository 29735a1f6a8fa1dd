/*
 * A vertical card that inflates its layout directly into itself and binds its image and three text
 * views with ButterKnife during construction. Every constructor chains to the three-argument one,
 * so the views are ready as soon as the object exists. The setters then fill the bound views: the
 * image loads through the shared ImageLoader and each string goes into its own text view.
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
import com.seltevo.yixinli.app.utils.image.ImageLoader;

public class YiSelteVoHomeRecommendView extends LinearLayout {
    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.tv_tag)
    TextView mTvTag;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_speaker)
    TextView mTvSpeaker;
    private Context context;

    public YiSelteVoHomeRecommendView(Context context) {
        this(context, null);
    }

    public YiSelteVoHomeRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YiSelteVoHomeRecommendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Passing this as the root attaches the inflated children to this view, so the returned
        // view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_recommend, this);
        ButterKnife.bind(this, view);
    }

    public void setImage(String url) {
        ImageLoader.getInstance().displayImage(url, mIvImage);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        // Content is shown in the speaker text view.
        mTvSpeaker.setText(content);
    }

    public void setTag(String tag) {
        // Concatenating with an empty string shows a null tag as the text "null". A String
        // argument also selects this overload instead of View.setTag(Object).
        mTvTag.setText("" + tag);
    }

}
