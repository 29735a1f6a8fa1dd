/*
 * Handles the JSON reply to a call-status request for a CallingHandler. A reply whose data has
 * errorCode 0 posts message 100 for callStatus 4 or 200 for callStatus 5 to the owner's manager
 * handler, and a failed request resets the manager's call state.
 */
package com.seltevo.yixinli.component.item;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CallStatusHandler extends JsonHttpResponseHandler
{
	final CallingHandler owner;

	CallStatusHandler(CallingHandler owner)
	{
		this.owner=owner;
	}

	/**
	 * A reply that is plain text and not JSON is ignored.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, String t)
	{

	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json)
	{
		// Starts at 0, so a reply with no readable "code" still goes on to the data branch; the
		// exception is only printed.
		int code=0;
		
		try
		{
			code = json.getInt("code");
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}
		
		if(code==0)
		{
			try
			{
				JSONObject data = json.getJSONObject("data");
				int callStatus = data.getInt("callStatus");
				int errorCode = data.getInt("errorCode");
				
				// Any other pair of status and error code posts no message.
				if(errorCode==0 && callStatus==4)
				{
					owner.manager.handler.sendEmptyMessage(100);
				}
				else if(errorCode==0 && callStatus==5)
				{
					owner.manager.handler.sendEmptyMessage(200);
				}
				
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
	{
		super.onFailure(statusCode, headers, responseString, throwable);
		// Runs after the base failure handling, so the manager always leaves its call state when
		// the request fails.
		owner.manager.resetCallState();
	}
}
