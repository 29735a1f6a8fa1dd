/*
 * Turns message codes into cloud searches for the consultancy list: 206 calls searchCloud(true)
 * and 205 calls searchCloud(false).
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class ConsultancyListHandler extends Handler
{
	final ConsultancyListActivity activity;
	
	ConsultancyListHandler(ConsultancyListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		// Codes other than these two are ignored.
		switch(msg.what)
		{
			case 206:
				activity.searchCloud(true);
				break;
			case 205:
				activity.searchCloud(false);
				break;
		}
		super.handleMessage(msg);
	}
}
