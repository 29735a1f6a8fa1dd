/*
 * Shows one entry of a date-grouped article list built from a DateTimeParts record: a code of "0"
 * marks a date header, and any other code an article row with an image, a title and a divider. The
 * constructor picks the layout once, and setModel only refills the views that layout produced.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.DateTimeParts;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ArticleItemView extends RelativeLayout {
    
    private DateTimeParts model;
    
    /**
     * True hides the bottom divider and false shows it.
     */
    private boolean showDivider;
    
    private ImageView imageView;
    
    private TextView titleView;

	public ArticleItemView(Context context, DateTimeParts model, boolean showDivider) {
        super(context);
        this.model = model;
        this.showDivider = showDivider;
        initViews();
    }

    private void initViews(){
    	LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null model inflates nothing; setModel then finds no views and only sets the tag.
		if(model != null){
			if("0".equals(model.code)){
				
				Date d = new Date();
				SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
				String date = format.format(d);
		    	
				// no date header is shown for today
				if(date.equals(model.label)){
					return;
				}
				inflater.inflate(R.layout.item_article_date, this, true);
			}else{
				inflater.inflate(R.layout.item_article, this, true);
				imageView = (ImageView) findViewById(R.id.image);
				
				View bottomLine = findViewById(R.id.divider);
				if (showDivider) {
					bottomLine.setVisibility(View.GONE);
				} else {
					bottomLine.setVisibility(View.VISIBLE);
				}
			}
			
			titleView = (TextView) findViewById(R.id.title);
		}
    	
    	setModel(model);
    }

	public DateTimeParts getModel() {
		return model;
	}

	/**
	 * The remark field is loaded as the image when it is an http URL, and label becomes the title
	 * text.
	 */
	public void setModel(DateTimeParts model) {
		this.model = model;
		
		if(imageView != null){
			ImageLoader imageLoader = ImageLoader.getInstance();
			if (StringUtils.isHttpUrl(model.remark)) {
				imageLoader.displayImage(model.remark, imageView);
				
			}
		}
		
		if(titleView != null){
			titleView.setText( model.label);
		}
		
		setTag(model);
	}

}
