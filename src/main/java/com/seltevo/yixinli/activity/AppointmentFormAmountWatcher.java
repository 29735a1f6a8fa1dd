/*
 * Recomputes the total as the amount field changes, multiplying the selected consultation method's
 * price by the typed count. It reads the selection and writes the total through the activity's
 * fields.
 */
package com.seltevo.yixinli.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.component.item.MethodItemView;

import java.math.BigDecimal;

class AppointmentFormAmountWatcher implements TextWatcher
{
	final AppointmentFormActivity activity;
	
	AppointmentFormAmountWatcher(AppointmentFormActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		// An empty field is reset to "0" and no total is computed for that change.
		String val = s.toString();
		if(TextUtils.isEmpty(val))
			activity.countInput.setText("0");
		else
		{
			// With no method selected there is no price to multiply, so the user gets a toast
			// asking them to choose a consultation method first.
			MethodItemView selectedItem = activity.getSelectedItem();
			if(selectedItem != null)
			{
				// Going through Float.toString keeps the price's short decimal form, so 19.9f
				// times "3" gives "59.7" and not the float's long binary expansion.
				BigDecimal price = new BigDecimal(Float.toString(selectedItem.price));
				BigDecimal count1 = new BigDecimal(val);
				activity.totalView.setText(price.multiply(count1).toString());
			}
			else
				UiUtils.showToast(activity, "请先选择一种咨询方式。");
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) 
	{
	}
	
	@Override
	public void afterTextChanged(Editable s) 
	{
	}
}
