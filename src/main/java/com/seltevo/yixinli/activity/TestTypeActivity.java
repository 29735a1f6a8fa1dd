/*
 * Shows a menu of test categories. Each of the six type buttons opens TestListActivity with an
 * integer "type_id" extra from 0 to 5, and the back button goes back. The search layout is
 * registered with the same listener, but onClick has no case for its id.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.seltevo.yixinli.R;

/**
 * Activity showing test types
 */
public class TestTypeActivity extends BaseActivity implements View.OnClickListener {

	// UI elements
	private View backButton = null;
	private TextView titleText = null;
	private View searchLayout = null;
	private View recommendButton = null;
	private View loveButton = null;
	private View characterButton = null;
	private View abilityButton = null;
	private View memberButton = null;
	private View proButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_type);
		initViews();
	}

	/**
	 * Initialize layout
	 */
	private void initViews() {
		// Every lookup below must find its view; the listeners are set without null checks.
		backButton = findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getResources().getString(R.string.test_type_title));

		// Buttons
		searchLayout = findViewById(R.id.search_layout);
		recommendButton = findViewById(R.id.type_recommend);
		loveButton = findViewById(R.id.type_love);
		characterButton = findViewById(R.id.type_character);
		abilityButton = findViewById(R.id.type_ability);
		memberButton = findViewById(R.id.type_member);
		proButton = findViewById(R.id.type_pro);

		// Register click listener
		backButton.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		recommendButton.setOnClickListener(this);
		loveButton.setOnClickListener(this);
		characterButton.setOnClickListener(this);
		abilityButton.setOnClickListener(this);
		memberButton.setOnClickListener(this);
		proButton.setOnClickListener(this);
	}

	/**
	 * Dispatch click messages
	 */
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		final Intent intent = new Intent();
		// A new Intent is built on each click, so only the matching case fills it in.
		switch (id) {
			// Back
			case R.id.btn_back:
				onBackPressed();
				break;

			// Types
			case R.id.type_recommend:
				intent.setClass(this, TestListActivity.class);
				intent.putExtra("type_id", 0);
				startActivity(intent);
				break;
			case R.id.type_love:
				intent.setClass(this, TestListActivity.class);
				intent.putExtra("type_id", 1);
				startActivity(intent);
				break;
			case R.id.type_character:
				intent.setClass(this, TestListActivity.class);
				intent.putExtra("type_id", 2);
				startActivity(intent);
				break;
			case R.id.type_ability:
				intent.setClass(this, TestListActivity.class);
				intent.putExtra("type_id", 3);
				startActivity(intent);
				break;
			case R.id.type_member:
				intent.setClass(this, TestListActivity.class);
				intent.putExtra("type_id", 4);
				startActivity(intent);
				break;
			case R.id.type_pro:
				intent.setClass(this, TestListActivity.class);
				intent.putExtra("type_id", 5);
				startActivity(intent);
				break;
			// Any other id, the search layout's included, falls through here and does nothing.
			default:
				break;
		}
	}

}
