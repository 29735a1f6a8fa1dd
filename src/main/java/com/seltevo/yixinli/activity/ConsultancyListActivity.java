/*
 * Lists counseling agencies found by an AMap cloud search around the user's position, as a
 * pull-to-refresh XListView and as a 2D map that the switch button alternates between. The
 * activity is the map's own LocationSource: once the map activates location, network fixes arrive
 * in onLocationChanged, and the first fix, even a failed one, ends the locating phase and starts
 * the first search. searchCloud builds one Query lazily and afterwards changes only its page
 * number; cloudSearchListener takes the results, clears data on page 0, appends Agents, sets
 * whether more can be loaded and posts to handler, which refreshes the adapter and centres the
 * camera once. Tapping a row, or an info window's detail button, opens ConsultancyActivity with
 * the chosen Agent.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.cloud.model.AMapCloudException;
import com.amap.api.cloud.model.CloudItem;
import com.amap.api.cloud.model.CloudItemDetail;
import com.amap.api.cloud.model.LatLonPoint;
import com.amap.api.cloud.search.CloudResult;
import com.amap.api.cloud.search.CloudSearch;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.seltevo.component.XListView;
import com.seltevo.component.map.PoiOverlay;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.ConsultancyListAdapter;
import com.seltevo.yixinli.model.Agent;

import java.util.ArrayList;
import java.util.List;

public class ConsultancyListActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, LocationSource {

	private MapView mapView;
	AMap aMap;

	/**
	 * Supplied by the map in activate and cleared in deactivate; fixes are only handled while it
	 * is set.
	 */
	private LocationSource.OnLocationChangedListener locationChangedListener;
	private LocationManagerProxy locationManager2;
	private CloudSearch cloudSearch;
	/**
	 * Built on the first searchCloud call and reused, so its keyword, table and 50 km bound stay
	 * those chosen then; later calls change only the page number. The search listener also drops
	 * any result whose query differs from this object.
	 */
	CloudSearch.Query query;
	PoiOverlay dataLoader;

	private ImageView backButton = null;
	XListView listView = null;

	/**
	 * Default centre until a location fix arrives; LatLonPoint takes latitude first. The first
	 * successful fix overwrites its coordinates in place.
	 */
	private LatLonPoint centerPoint = new LatLonPoint(23.176932, 113.311866);
	/**
	 * Page number sent with the query; 0 marks the first page, whose results replace the list
	 * instead of being appended.
	 */
	int pageIndex = 0;

	private String tableId = "YOUR_CLOUD_TABLE_ID";
	private String categoryId = "1";
	private String keyword = "";

	/**
	 * Raw items of the last accepted page, replaced on each response.
	 */
	List<CloudItem> cloudItems = new ArrayList<CloudItem>();

	private ImageView switchButton = null;

	ConsultancyListAdapter listAdapter = null;
	/**
	 * Backing list handed to listAdapter, so it is changed in place and followed by
	 * notifyDataSetChanged.
	 */
	List<Agent> consultancies = new ArrayList<Agent>();

	private final int requestCodeFirst = 205;

	private final int requestCodeSecond = 206;
	/**
	 * True until the first non-empty result has been handled, so the camera moves to centerPoint
	 * only once.
	 */
	private boolean firstLoad = true;
	private int selectedIndex = -1;
	/**
	 * Results per page; a shorter page means there is nothing more to load.
	 */
	private final int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consultancy_list);

		this.initViews(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {
		this.backButton = (ImageView) this.findViewById(R.id.btn_back);
		this.switchButton = (ImageView) this.findViewById(R.id.btn_switch);

		this.listAdapter = new ConsultancyListAdapter(this, this.consultancies);
		this.listView = (XListView) this.findViewById(R.id.consultancy_list);
		this.listView.setAdapter(this.listAdapter);
		this.listView.setPullRefreshEnable(true);
		this.listView.setPullLoadEnable(true);
		this.listView.setScrollbarFadingEnabled(true);
		this.listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				searchCloud(true);
			}
			@Override
			public void onLoadMore() {
				// Incremented before searching so the next page is requested; a refresh sets it
				// back to 0 inside searchCloud.
				pageIndex++;
				searchCloud(false);
			}
		});
		this.listView.setOnItemClickListener(this.itemClickListener);

		this.mapView = (MapView) this.findViewById(R.id.map);
		// MapView needs onCreate with the saved state before getMap; its onResume, onPause and
		// onDestroy are forwarded from the matching activity callbacks.
		this.mapView.onCreate(savedInstanceState);

		this.aMap = this.mapView.getMap();
		this.initMap();

		View headerView = this.getLayoutInflater().inflate(R.layout.activity_counselor_list_search_header, null);
		headerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ConsultancyListActivity.this, CounselorSearchActivity.class));
			}
		});

		this.backButton.setOnClickListener(this);
		this.switchButton.setOnClickListener(this);
	}

	private void initMap() {
		this.aMap.setLocationSource(this);// 设置定位监听
		this.aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		this.aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

		this.aMap.setOnMarkerClickListener(this.markerClickListener);
		this.aMap.setInfoWindowAdapter(this.infoWindowAdapter);

		this.cloudSearch = new CloudSearch(this);
        this.cloudSearch.setOnCloudSearchListener(this.cloudSearchListener);
	}

	/**
	 * Bound to the thread that creates the activity, so work posted from the search listener runs
	 * there. On the first batch holding at least one item it sets selectedIndex to 0 and moves the
	 * camera to centerPoint at zoom 14 with no tilt or bearing.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			ConsultancyListActivity.this.listAdapter.notifyDataSetChanged();
			if(ConsultancyListActivity.this.firstLoad && ConsultancyListActivity.this.consultancies != null && ConsultancyListActivity.this.consultancies.size() > 0){
				ConsultancyListActivity.this.firstLoad = false;
				ConsultancyListActivity.this.selectedIndex = 0;

				LatLng position = new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude());
				CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(position, 14, 0, 0));
				aMap.moveCamera(update);

			}

		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Uses the row id instead of the raw position, so rows the list adds outside the data
			// don't shift the index; ids outside the list range, such as -1, are ignored.
			position = (int) id;
			if(position >= 0 && position < consultancies.size()) {
				Agent item = consultancies.get(position);
				Intent intent = new Intent(ConsultancyListActivity.this, ConsultancyActivity.class);
				intent.putExtra("consultancy", item);
				startActivity(intent);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.onBackPressed();
			break;
		case R.id.title:
			handleBackPress();
			break;
		case R.id.btn_switch:
			this.switchView();
			break;
		case R.id.btn_search:
			this.startActivity(new Intent(this, CounselorSearchActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Map visible switches to the list and list visible switches to the map; the icon then names
	 * the view a next press would show. If neither is visible nothing changes.
	 */
	private void switchView() {
		if(this.mapView.getVisibility() == View.VISIBLE) {
			this.mapView.setVisibility(View.GONE);
			this.listView.setVisibility(View.VISIBLE);
			this.switchButton.setImageResource(R.drawable.consultancy_switch_map);
		} else if(this.listView.getVisibility() == View.VISIBLE) {
			this.mapView.setVisibility(View.VISIBLE);
			this.listView.setVisibility(View.GONE);
			this.switchButton.setImageResource(R.drawable.consultancy_switch_list);
		}
	}

	public void openBrowser(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	@Override
	protected void onBackConfirmed() {
		if(this.listView != null) {
			this.listView.smoothScrollToPosition(0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.mapView.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		this.mapView.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		this.mapView.onPause();
		// deactivate removes location updates and nulls the proxy, so a later activate builds a
		// fresh one.
		deactivate();
	}

	@Override
	public void onLocationChanged(Location location) {}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
	@Override
	public void onProviderEnabled(String provider) {}
	@Override
	public void onProviderDisabled(String provider) {}

	/**
	 * True only until the first location callback that arrives with a listener attached; that
	 * callback alone updates the centre and starts the automatic first search.
	 */
	private boolean locating = true;
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if(this.locationChangedListener != null && amapLocation != null) {
			// A fix with a non-zero error code is not drawn and doesn't move centerPoint, yet
			// still ends the locating phase below, so the first search then uses the default
			// centre.
			if (amapLocation.getAMapException().getErrorCode() == 0) {
				locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
				if(locating) {
					this.centerPoint.setLatitude(amapLocation.getLatitude());
					this.centerPoint.setLongitude(amapLocation.getLongitude());
				}

			}

			if (locating) {
				locating = false;
				searchCloud(true);
			}
		}
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationChangedListener = listener;
		if (locationManager2 == null) {
			locationManager2 = LocationManagerProxy.getInstance(this);
			// Asks for network-based fixes at most every 60,000 ms (60 * 1000) or 10 metres of
			// movement, delivered to this activity.
			locationManager2.requestLocationData(
					LocationProviderProxy.AMapNetwork, 60 * 1000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		locationChangedListener = null;
		if (locationManager2 != null) {
			locationManager2.removeUpdates(this);
			locationManager2.destroy();
		}
		locationManager2 = null;
	}

	/**
	 * Inflates a fresh custom_info_window for every marker shown; since getInfoWindow returns a
	 * complete view, getInfoContents returns null.
	 */
	AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter(){

		@Override
		public View getInfoWindow(Marker marker) {

			View infoWindow = getLayoutInflater().inflate(
					R.layout.custom_info_window, null);

			render(marker, infoWindow);
			return infoWindow;
		}

		/**
		 * 自定义信息窗体的内容
		 */
		public void render(Marker marker, View view) {

			String title = marker.getTitle();
			TextView titleUi = ((TextView) view.findViewById(R.id.title));
			if (title != null) {
				titleUi.setText(title);
			} else {
				titleUi.setText("");
			}
			String snippet = marker.getSnippet();
			TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
			if (snippet != null) {
				snippetUi.setText(snippet);
			} else {
				snippetUi.setText("");
			}
			// Call and detail buttons get listeners only when the marker carries an Agent as its
			// object.
			Object tag = marker.getObject();
			if(tag instanceof Agent) {
				final Agent item = (Agent) tag;
				ImageView btnCall = (ImageView)view.findViewById(R.id.btn_call);
				btnCall.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String phoneNo = item.getTelephone();
						// A null or empty number leaves the tap without effect.
						if(phoneNo != null && !phoneNo.isEmpty()) {
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getTelephone()));
							startActivity(intent);
						}
					}
				});
				ImageView btnDetail = (ImageView)view.findViewById(R.id.btn_detail);
				btnDetail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ConsultancyListActivity.this, ConsultancyActivity.class);
						intent.putExtra("consultancy", item);
						startActivity(intent);
					}
				});
			}
		}

		@Override
		public View getInfoContents(Marker marker) {
			return null;
		}
	};

	AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {

		@Override
		public boolean onMarkerClick(Marker marker) {
			// Returning false leaves the map's default marker handling in place after the info
			// window opens.
			marker.showInfoWindow();
			return false;
		}
	};


	/**
	 * reset=true goes back to page 0. The search covers 50,000 metres around centerPoint for
	 * keyword in tableId, sorted by distance, pageSize rows per page. searchCloudAsyn returns at
	 * once and the answer arrives in cloudSearchListener; an AMapCloudException while building is
	 * only printed.
	 */
	protected void searchCloud(boolean reset) {
		if(reset) {
			this.pageIndex = 0;
		}
		//1.生成本地检索对象
		try {
			if(this.query == null) {
				//构建quer数据
				//按圆形某个半径范围搜索
		        CloudSearch.SearchBound bound = new CloudSearch.SearchBound(centerPoint, 50000);
		        query = new CloudSearch.Query(tableId, keyword, bound);
		        query.setPageSize(pageSize);
		        CloudSearch.Sortingrules sortingrules = new CloudSearch.Sortingrules("distance", true);
		        query.setSortingrules(sortingrules);
			}

			query.setPageNum(this.pageIndex);
	        cloudSearch.searchCloudAsyn(query);

		} catch (AMapCloudException e) {
			e.printStackTrace();
		}
	}

	CloudSearch.OnCloudSearchListener cloudSearchListener = new CloudSearch.OnCloudSearchListener() {

        // 本地云检索返回数据
        @Override
        public void onCloudSearched(CloudResult result, int rCode) {
        	// Both spinners stop before the result code is checked, so a failed search still ends
        	// the pull gesture.
        	if (listView != null) {
        		listView.stopLoadMore();
        		listView.stopRefresh();
        	}

        	if (rCode == 0) { // 搜索成功
                if (result != null && result.getQuery() != null
                        && result.getQuery().equals(query)) {
                	cloudItems = result.getClouds();

                	// Page 0 replaces both the list and everything drawn on the map; later pages
                	// append.
                	if(pageIndex <= 0) {
                		consultancies.clear();
                		aMap.clear();
                	}
                	if(cloudItems != null) {
                		for(CloudItem cloudItem : cloudItems) {
                			consultancies.add(new Agent(cloudItem));
                		}
                	}
                	listAdapter.notifyDataSetChanged();
                	// With pageSize 10, a page of 7 turns pull-to-load off and a full page of 10
                	// keeps it on; a null item list also keeps it on.
                	if(cloudItems != null && cloudItems.size() < pageSize) {
                		listView.setPullLoadEnable(false);
                	} else {
                		listView.setPullLoadEnable(true);
                	}

                    // Hands the remaining UI work, including the one-time camera move, to handler.
                    handler.sendEmptyMessage(0);

                }
            }
        }

        // 本地云检索返回单条数据
        @Override
        public void onCloudItemDetailSearched(CloudItemDetail item, int rCode) {
        }
    };

}
