/*
 * Selectable row that shows a filter option's name and marks itself selected when tapped.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.FilterOption;

public class ExpertSelectorItemView extends RelativeLayout implements android.view.View.OnClickListener {
	private TextView nameView = null;

	private FilterOption expert = null;

	private LayoutInflater inflater = null;

	public ExpertSelectorItemView(Context context, FilterOption expert) {
		super(context);
		initViews();
		refreshViews(expert);
	}

	private void initViews() {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_expert_selector, this, true);

		nameView = (TextView) findViewById(R.id.name);

		// The whole row is the click target.
		setOnClickListener(this);
	}

	public void refreshViews(FilterOption expert) {
		// A null option leaves the stored option and the name unchanged.
		if (expert != null) {
			this.expert = expert;
			nameView.setText(expert.name);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		// Sets the view's own selected state, not the option's isSelected flag; nothing here
		// clears it again.
		setSelected(true);

		if (expert != null) {

		}
	}
}
