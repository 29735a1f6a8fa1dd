/*
 * Shows a content item as a cover image with its title. The constructor inflates the layout, and
 * setModel then fills it; a null model is ignored and leaves the previous content in place.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.ContentItem;
import com.seltevo.yixinli.app.utils.StringUtils;

public class ArticleCoverView extends RelativeLayout {
    
    private ContentItem model;
    
    private ImageView coverView;
    private TextView titleView;

    public ArticleCoverView(Context context) {
        super(context);
        initViews();
    }

    private void initViews(){
    	LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		inflater.inflate(R.layout.item_article, this, true);
		
		coverView = (ImageView) findViewById(R.id.image);
		titleView = (TextView) findViewById(R.id.title);
    }

	public ContentItem getModel() {
		return model;
	}

	/**
	 * The item is also stored as the view's tag.
	 */
	public void setModel(ContentItem model) {
		if (model != null) {
			this.model = model;
			
			ImageLoader imageLoader = ImageLoader.getInstance();
			if (StringUtils.isHttpUrl(model.cover)) {
				imageLoader.displayImage(model.cover, coverView);
				
			} else {
				// Clearing the drawable stops the view from keeping an earlier cover when the new
				// item has no http URL.
				coverView.setImageDrawable(null);
			}
			
			titleView.setText( model.title);
			
			setTag(model);
		}
	}

}
