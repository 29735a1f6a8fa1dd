/*
 * Turns a tap on a gender option in UserModifyActivity into an update request, mapping the
 * option's label to "male" or "female".
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.TextView;

import com.seltevo.yixinli.AppHelper;

class SexOptionClickListener implements View.OnClickListener{
	
	final UserModifyActivity activity ;
	
	SexOptionClickListener(UserModifyActivity activity){
		this.activity = activity ;
	}

	@Override
	public void onClick(View view) {
	    if(view instanceof TextView){
	        TextView textView = (TextView)view;
	        String name = textView.getText().toString();
	        // Any other label leaves sex null, and the request is still sent with that null.
	        String sex = null;
	        if("男".equalsIgnoreCase(name)){
	            sex = "male";
	        }else if("女".equalsIgnoreCase(name)){
	            sex = "female";
	        }
	        String token= AppHelper.getToken();
	        // It passes itself and the tapped view so the reply can read the label again.
	        activity.appService.updateUserDetails(token, "gender", sex, new SexUpdateCallback(this,view));
	    }
	}

}
