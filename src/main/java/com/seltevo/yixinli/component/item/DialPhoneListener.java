/*
 * Dial button of the accept dialog: it dismisses the dialog and opens the phone dialer filled with
 * the number carried by the callback.
 */
package com.seltevo.yixinli.component.item;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialPhoneListener implements View.OnClickListener {
	final AppointmentUpdateCallback back;
	DialPhoneListener(AppointmentUpdateCallback back)
	{
		this.back = back;
	}
	@Override
	public void onClick(View v) {
		if(back.item.acceptDialog != null){
			back.item.acceptDialog.dismiss();
		}
		// ACTION_DIAL only opens the dialer with the number entered; the user still places the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + back.phone));
		back.item.getContext().startActivity(intent);
	}
}
