/*
 * Builds the custom popup shown above a consultancy map marker and wires a tap on the popup to
 * open that consultancy's details.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.seltevo.yixinli.R;

class ConsultancyListInfoWindowAdapter implements AMap.InfoWindowAdapter
{
	final ConsultancyListActivity activity;
	
	ConsultancyListInfoWindowAdapter(ConsultancyListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public View getInfoWindow(Marker marker) 
	{
		// The marker's title fills the name view and its snippet fills the address view.
		View view = activity.getLayoutInflater().inflate(R.layout.map_mark_popupwindow, null);
		((TextView)view.findViewById(R.id.name)).setText(marker.getTitle());
		((TextView)view.findViewById(R.id.address)).setText(marker.getSnippet());
		// 在info window popup上注册点击事件监听器,用于跳到Agent详细信息页面
		int position = (Integer) marker.getObject();
		// The marker's object must be an Integer position into consultancies; the new listener
		// keeps it for the click.
		view.setOnClickListener(new ConsultancyListInfoClickListener(this, position));
		return view;
	}
	
	@Override
	public View getInfoContents(Marker marker) 
	{
		// getInfoWindow always returns a full view, so no contents view is supplied here.
		return null;
	}
}
