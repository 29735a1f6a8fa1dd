/*
 * List row for one filter option: it shows the option's name, colored by whether the option is
 * selected.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.FilterOption;

public class ExpertCullingItemView extends RelativeLayout implements android.view.View.OnClickListener {
	private TextView nameView = null;
	private View divider = null;
	/**
	 * Last non-null option passed to refreshViews; onClick changes its flag.
	 */
	private FilterOption expert = null;
	private LayoutInflater inflater = null;

	public ExpertCullingItemView(Context context, FilterOption expert) {
		super(context);
		initViews();
		refreshViews(expert);
	}

	private void initViews() {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_expert_culling, this, true);

		nameView = (TextView) findViewById(R.id.name);
		divider = (View) findViewById(R.id.divider);
	}

	public void refreshViews(FilterOption expert) {
		// A null option leaves both the stored option and the displayed text unchanged.
		if (expert != null) {
			this.expert = expert;

			nameView.setText(expert.name);
			// Selected and unselected states change both the text color and the divider color.
			if (expert.isSelected) {
				nameView.setTextColor(getResources().getColor(R.color.font_color_5_new));
				divider.setBackgroundColor(getResources().getColor(R.color.divider_5_new));
			} else {
				nameView.setTextColor(getResources().getColor(R.color.font_color_8_new));
				divider.setBackgroundColor(getResources().getColor(R.color.divider_1_new));
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Only the model flag changes; the colors follow on the next refreshViews call.
		if (expert != null) {
			expert.isSelected = true;
		}
	}
}
