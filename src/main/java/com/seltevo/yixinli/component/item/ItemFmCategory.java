/*
 * FM category tile: it shows a CoverEntry's cover and name. A click anywhere on the tile logs a
 * category event and opens FmListActivity with the entry as the category extra.
 */
package com.seltevo.yixinli.component.item;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.FmListActivity;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.appointment.AppointmentEvents;
import com.seltevo.yixinli.model.CoverEntry;

/**
 * @Description FM分类
 */
public class ItemFmCategory extends RelativeLayout implements View.OnClickListener{

	@Bind(R.id.image)
	ImageView image;
	@Bind(R.id.name)
	TextView name;
	protected YixinliApi service = YixinliApi.getInstance();
	
	private LayoutInflater inflater = null;
	CoverEntry category = null;

	/**
	 * This constructor shows no data until refreshViews is called, so category stays null until
	 * then.
	 */
	public ItemFmCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public ItemFmCategory(Context context,CoverEntry category) {
		super(context);
		initView();
		refreshViews(category);
	}
	/**
	 * 初始化控件
	 */
	private void initView(){
		inflater = (LayoutInflater) getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_fm_home_category, this, true);
		ButterKnife.bind(this);
		setOnClickListener(this);
	}
	
	/**
	 * 根据model填充控件
	 */
	public void refreshViews(CoverEntry item) {
		// A null entry is ignored, which keeps the previous entry and the views as they were.
		if (item == null) {
			return;
		}
		this.category = item;
		ImageLoader imageLoader = ImageLoader.getInstance();
		String coverUrl =item.cover;
		// With no cover URL, the image view keeps whatever it showed before.
		if (coverUrl != null) {
			imageLoader.displayImage(coverUrl, image);
		}
		name.setText(item.name);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
		
		// The event needs the id and name, so it is skipped when there is no category. The list
		// still opens, with a null category extra.
		if(category != null) {
			AppointmentEvents.fmCategory(getContext(), category.id, category.name);
		}
		
		Intent intent  = new Intent(getContext(), FmListActivity.class);
		intent.putExtra("category", category);
		getContext().startActivity(intent);
	}
}
