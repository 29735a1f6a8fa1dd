/*
 * A title bar with a back button, an optional text action and an optional image action. The
 * attribute constructor reads colors, texts, icons and visibility from the HeaderLayout styleable
 * into fields. initViews then inflates the bar and applies those fields, and callers attach the
 * right-hand listeners or change the title afterwards.
 */
package com.seltevo.yixinli.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.yixinli.R;

public class HeaderWithBack extends FrameLayout {
	private String titleString;
	private boolean rightVisible;
	private boolean rightImageVisible;
	private String rightString;
	private int rightImageRes;
	private int backImageRes;
	private int titleBgColor;
	private int titleTextColor;

	private ImageView backButton;
	private TextView rightButton;
	private ImageView rightImageButton;
	private TextView titleText;

	/**
	 * Defaults to true, so the back button shows unless an attribute sets it to false.
	 */
	private boolean backVisible = true;

	public HeaderWithBack(Context context) {
		// Without attributes every other field keeps its Java default: no title or right text,
		// both right buttons hidden, resource id 0 for both icons, and color 0, fully transparent,
		// for background and text.
		super(context);
		initViews();
	}

	public HeaderWithBack(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Attributes are read by raw index 0 to 8 rather than by named styleable constants, so
		// reordering the HeaderLayout declaration shifts every value.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderLayout);

		titleString = a.getString(0);
		rightVisible = a.getBoolean(1, false);
		rightImageVisible = a.getBoolean(3, false);
		rightString = a.getString(2);
		rightImageRes = a.getResourceId(4, 0);
		backImageRes = a.getResourceId(5, R.drawable.back_new);
		titleBgColor = a.getColor(6,
				this.getResources().getColor(R.color.title_bg));
		titleTextColor = a.getColor(7,
				this.getResources().getColor(R.color.font_color_4_new));
		backVisible = a.getBoolean(8, true);
		// Recycled only after every read, because the typed array must not be used afterwards.
		a.recycle();
		initViews();
	}

	private void initViews() {
		LayoutInflater mLayoutInflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mLayoutInflater.inflate(R.layout.header_layout_withback, this, true);
		View view = findViewById(R.id.thie_title);
		view.setBackgroundColor(titleBgColor);
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setImageResource(backImageRes);
		if (backVisible) {
			backButton.setVisibility(View.VISIBLE);
		} else {
			backButton.setVisibility(View.GONE);
		}
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(titleString);
		titleText.setTextColor(titleTextColor);
		rightButton = (TextView) findViewById(R.id.btn_right);
		rightButton.setTextColor(titleTextColor);
		rightButton.setText(rightString);
		if (rightVisible) {
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.GONE);
		}

		rightImageButton = (ImageView) findViewById(R.id.btn_right_image);
		// The right image resource is applied only when that button is visible.
		if (rightImageVisible) {
			rightImageButton.setVisibility(View.VISIBLE);
			rightImageButton.setImageResource(rightImageRes);
		} else {
			rightImageButton.setVisibility(View.GONE);
		}

		backButton.setOnClickListener(new HeaderBackClickListener(this));
	}

	public void setBtnRightOnClickListener(View.OnClickListener clickListener) {
		if (rightButton != null) {
			rightButton.setOnClickListener(clickListener);
		}
	}

	public void setBtnRightImageOnClickListener(View.OnClickListener clickListener) {
		if (rightImageButton != null) {
			rightImageButton.setOnClickListener(clickListener);
		}
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public ImageView getBtnRightImage() {
		return rightImageButton;
	}

}
