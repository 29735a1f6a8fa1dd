/*
 * Test category tile built on the FM home category layout: it shows a Section's cover and name. A
 * click anywhere on the tile logs a test-category event and opens TestListActivity with the
 * section as the category extra.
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
import com.seltevo.yixinli.activity.TestListActivity;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.appointment.AppointmentEvents;
import com.seltevo.yixinli.model.Section;

/**
 * @Description 心理测试分类
 */
public class ItemTestCategory extends RelativeLayout implements View.OnClickListener{

	@Bind(R.id.image)
	ImageView image;
	@Bind(R.id.name)
	TextView name;
	protected YixinliApi service = YixinliApi.getInstance();
	
	private LayoutInflater inflater = null;
	Section category = null;

	/**
	 * No data is shown, and category stays null, until refreshViews receives a section.
	 */
	public ItemTestCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public ItemTestCategory(Context context,Section item) {
		super(context);
		initView();
		refreshViews(item);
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
	public void refreshViews(Section item) {
		if (item == null) {
			return;
		}
		this.category = item;
		ImageLoader imageLoader = ImageLoader.getInstance();
		String coverUrl =item.cover;
		// With no cover URL, the image view is left as it was.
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
		if(category != null) {
			// The id is turned into a string for the event. Without a category no event is sent,
			// but the list still opens with a null extra.
			AppointmentEvents.testCategory(getContext(), category.id + "", category.name);
		}
		
		Intent intent  = new Intent(getContext(), TestListActivity.class);
		intent.putExtra("category", category);
		getContext().startActivity(intent);
	}
	
}
