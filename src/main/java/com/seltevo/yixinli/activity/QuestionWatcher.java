/*
 * Updates the question box on AppointmentFormActivity as the user types: it restores the hint
 * color and shows the length as "(n/300)".
 */
package com.seltevo.yixinli.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.seltevo.yixinli.R;

class QuestionWatcher implements TextWatcher{

	final AppointmentFormActivity activity ;
	QuestionWatcher(AppointmentFormActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.questionInput.setHintTextColor(activity.getResources().getColor(R.color.font_color_1_new));
		String str = s.toString();
		// This only displays the length; nothing here stops input past 300, so 305 characters show
		// "(305/300)".
		activity.questionTipsView.setText("("+str.length()+"/300)");
	}
	
}
