/*
 * FM list row: it shows a Broadcast's cover, title, speaker and play count, and a click opens
 * FmPlayerActivity with that broadcast as the fmModel extra. Both setData overloads end in
 * refreshViews; the FmModel overload first copies its fields into a new Broadcast. Unlike the
 * category tiles, initView registers no click listener, so onClick runs only if this view is set
 * as a listener by whoever holds it.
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
import com.seltevo.yixinli.activity.FmPlayerActivity;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.Broadcast;
import com.seltevo.yixinli.model.FmModel;

/**
 * @Description FM列表
 */
public class ItemFmList extends RelativeLayout implements View.OnClickListener {

	@Bind(R.id.image)
	ImageView image;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.play_count)
	TextView playCount;

	protected YixinliApi service = YixinliApi.getInstance();
	private LayoutInflater inflater = null;
	Broadcast fmItem = null;
	
	public ItemFmList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	/**
	 * Delegates to the layout constructor with null attributes, so the views are inflated and
	 * bound before any data is set.
	 */
	public ItemFmList(Broadcast fmItem, Context context) {
		this(context, null);
		setData(fmItem);
	}

	public void setData(Broadcast item) {
		refreshViews(item);
	}

	/**
	 * The app version's FM model, shown and opened as the Broadcast with the same fields.
	 */
	public void setData(FmModel item) {
		// The copy covers ten fields; any other Broadcast field keeps its default value.
		Broadcast broadcast = new Broadcast();
		broadcast.id = item.id;
		broadcast.title = item.title;
		broadcast.cover = item.cover;
		broadcast.url = item.url;
		broadcast.created = item.created;
		broadcast.created_since = item.created_since;
		broadcast.speak = item.speak;
		broadcast.is_favorite = item.is_favorite;
		broadcast.viewnum = item.viewnum;
		broadcast.content = item.content;
		refreshViews(broadcast);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		inflater = (LayoutInflater) getContext().getSystemService(
				Service.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_fm_list, this, true);
		ButterKnife.bind(this);
	}

	/**
	 * 根据model填充控件
	 */
	public void refreshViews(Broadcast item) {
		if (item == null) {
			return;
		}
		// The item is stored before the views are filled so that a click opens this broadcast. A
		// null item returns early and leaves the previous broadcast in place.
		this.fmItem = item;
		ImageLoader imageLoader = ImageLoader.getInstance();
		String coverUrl =item.cover;
		if (coverUrl != null) {
			imageLoader.displayImage(coverUrl, image);
		}
		title.setText(item.title);
		// The name line shows the speaker field.
		name.setText(item.speak);
		// The concatenation turns the count into text, so setText never gets a number it could
		// read as a resource id.
		playCount.setText(""+item.viewnum);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
		
		Intent intent  = new Intent(getContext(), FmPlayerActivity.class);
		// fmItem stays null until a non-null item reaches refreshViews.
		intent.putExtra("fmModel", fmItem);
		getContext().startActivity(intent);	
	}

}
