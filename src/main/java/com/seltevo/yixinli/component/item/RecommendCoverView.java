/*
 * Banner cover cell inflated from the tuijian layout. setModel stores a HomeBanner, loads its
 * cover through the shared ImageLoader, and sets the banner as the view's tag, so code that holds
 * only the view can get the banner back with getTag.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.HomeBanner;
import com.seltevo.yixinli.app.utils.StringUtils;

public class RecommendCoverView extends RelativeLayout {
    private ImageView coverImage;
    HomeBanner model;

    public RecommendCoverView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflaterService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflaterService.inflate(R.layout.tuijian, this, true);
        coverImage = (ImageView) findViewById(R.id.cover);
    }

    public HomeBanner getModel() {
        return model;
    }

    public void setModel(HomeBanner model) {
        this.model = model;
        ImageLoader imageloader = ImageLoader.getInstance();
        // model must be non-null, because its cover is read directly.
        String coverStr = model.cover;
        // A non-http cover skips the load entirely, so the ImageView keeps whatever image it
        // showed before.
        if (StringUtils.isHttpUrl(coverStr)) {
            imageloader.displayImage(coverStr, coverImage);
        }
        this.setTag(model);
    }
}
