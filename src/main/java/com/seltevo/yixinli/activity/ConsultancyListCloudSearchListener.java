/*
 * Handles cloud map search results for the consultancy list. It fills the activity's shared lists,
 * map overlay and list adapter, and controls paging from the size of each result page.
 */
package com.seltevo.yixinli.activity;

import com.amap.api.cloud.model.CloudItem;
import com.amap.api.cloud.model.CloudItemDetail;
import com.amap.api.cloud.search.CloudResult;
import com.amap.api.cloud.search.CloudSearch;
import com.seltevo.component.map.PoiOverlay;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Agent;

class ConsultancyListCloudSearchListener implements CloudSearch.OnCloudSearchListener
{
	final ConsultancyListActivity activity;
	
	ConsultancyListCloudSearchListener(ConsultancyListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onCloudSearched(CloudResult result, int returnCode) 
	{
		// Both loading indicators are stopped first, so they end whatever the outcome is.
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
		
		if(returnCode == 0)
		{
			// A first-page result for the current query, or a null result, clears the old list
			// items, cloud items and map markers before anything is added.
			if(activity.pageIndex == 0 && (result == null || result.getQuery() == null
					|| result.getQuery().equals(activity.query)))
			{
				activity.consultancies.clear();
				activity.cloudItems.clear();
				activity.aMap.clear();
			}
			
			if(result != null && result.getQuery() != null)
			{	
				// 确定搜索到的内容和当前输入的搜索内容一致
				if(result.getQuery().equals(activity.query))
				{
					activity.cloudItems.addAll(result.getClouds());
					
					if(activity.cloudItems != null && activity.cloudItems.size() > 0)
					{
						// 显示聚合后的搜索结果
						if(activity.dataLoader == null)
							activity.dataLoader = new PoiOverlay(activity.aMap, activity.cloudItems);
						activity.dataLoader.removeFromMap();
						activity.dataLoader.addToMap();
						activity.dataLoader.zoomToSpan();
						
						// A full page of 10 means more may exist, so the page index moves on and
						// load-more is enabled; for example, 7 results turn paging off.
						if(result.getClouds().size() == 10)
						{
							activity.pageIndex ++;
							activity.listView.setPullLoadEnable(true);
						}
						else
							activity.listView.setPullLoadEnable(false);
						
						for(CloudItem item : result.getClouds())
						{
							Agent agent = new Agent(item);
							activity.consultancies.add(agent);
						}
						
						activity.listAdapter.notifyDataSetChanged();
					}
					else
						UiUtils.showToast(activity, activity.getString(R.string.no_result));
				}
			}
			else
				UiUtils.showToast(activity, activity.getString(R.string.no_result));
		}
		else
			UiUtils.showToast(activity, activity.getString(R.string.error_network));
	}

	@Override
	public void onCloudItemDetailSearched(CloudItemDetail result, int returnCode) 
	{
	}
}
