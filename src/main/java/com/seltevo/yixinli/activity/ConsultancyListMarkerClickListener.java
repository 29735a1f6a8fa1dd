/*
 * Shows a marker's info window when the marker is tapped.
 */
package com.seltevo.yixinli.activity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

class ConsultancyListMarkerClickListener implements AMap.OnMarkerClickListener
{
	final ConsultancyListActivity activity;
	
	ConsultancyListMarkerClickListener(ConsultancyListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) 
	{
		marker.showInfoWindow();
		
		// Returning false leaves the click unconsumed, so the map's own marker handling still
		// runs.
		return false;
	}
}
