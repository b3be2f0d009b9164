/*
 * Shows a map of agency locations for the current user and their tracks. onCreateView binds the
 * MapView, registers this fragment as the AMap listener and info-window adapter, then sends two
 * GET requests: one for agency data, one for client info. When the agency response arrives,
 * processAgencyInfoData centres the camera, replaces agencys, draws markers and paths through
 * onMapLoaded, and attaches each marker's client through addMarkerInfo. Tapping a marker starts a
 * reverse geocode that appends an address to its snippet. getInfoContents renders the title, the
 * snippet and a door image looked up in clientInfos.
 */
package com.pelviren.kshow.record;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.entity.ClientInfoPo;
import com.pelviren.kshow.model.LocateBean;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.LogUtil;
import com.pelviren.kshow.util.WatermarkUtils;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class LocateFragment extends RecordBaseFragment implements AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener {

	private RecordDetailActivity recordDetailActivity;
	private MapView mapView;
	private AMap aMap;
	private MyApplication app = MyApplication.getApp();
	private User user;
	/**
	 * The most recently tapped marker; used to drop stale geocode results and to hide its info
	 * window when the map is tapped.
	 */
	private Marker currMarker;
	private ImageLoader imageLoader;
	private GeocodeSearch geocodeSearch;
	/**
	 * Latest agency list from the server, cleared and refilled on each successful response;
	 * loadLocate and onMapLoaded read it.
	 */
	private ArrayList<LocateBean.Client> agencys = new ArrayList<LocateBean.Client>();
	/**
	 * Holds one client per drawn marker, in step with currMarkers; once non-empty it also tells
	 * onMapLoaded that the overlays are already drawn.
	 */
	private List<LocateBean.Client> currAgencys = new ArrayList<LocateBean.Client>();
	private List<Marker> currMarkers = new ArrayList<Marker>();
	/**
	 * Stays null until the client-info request succeeds; getDoorUrlByCid checks for that.
	 */
	private ClientInfoPo[] clientInfos;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_record_location_new, null);
		// initView must run first, because init in initData calls methods on mapView.
		initView(view);
		// 设置一些amap的属性
		initData(savedInstanceState);
		Log.i("tag", "onCreateView");
		return view;
	}

	public void initView(View view) {
		mapView = (MapView) view.findViewById(R.id.mapView);
	}

	/**
	 * Moves the camera to the first location of each client whose uid matches, so with several
	 * matches the last one wins. The toast shows only when agencys is non-empty and no match had a
	 * location; an empty list does nothing.
	 */
	private void loadLocate(String uid) {

		if (agencys == null || agencys.size() == 0) {

		} else {
			boolean isLocation = false;
			for (LocateBean.Client client : agencys) {
				if (!client.getUid().equals(uid)) {

				} else if (client != null && client.locations != null && client.locations.size() > 0) {
					LocateBean.Locations locations = client.locations.get(0);
					// Zoom 16, with tilt and bearing 0.
					aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(locations.lat, locations.lon), 16, 0, 0)));
					isLocation = true;

				}
			}
			if (!isLocation) {
				Toast.makeText(MyApplication.getApp(), getString(R.string.no_user_location), Toast.LENGTH_SHORT).show();
			}

		}

	}

	private void initData(Bundle savedInstanceState) {
		LogUtil.i("LocateFragment", "LocateRecordFragment");
		recordDetailActivity = (RecordDetailActivity) getActivity();
		imageLoader = app.getImageLoader();
		user = app.getUser_2();

		// Runs before the requests are sent, so aMap already exists when the agency callback moves
		// the camera.
		init(savedInstanceState);

		String uid = user.getUid();
		String url = String.format(AppConstants.KshowWebsiteApiUrl.GET_AGENCY_INFO_FORMAT, uid);
		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {

			@Override
			public void success(String response) {
				processAgencyInfoData(response);
			}

			@Override
			public void failed(VolleyError error) {

			}
		});
		// This request uses the user's own server URL, and its result only feeds the door images
		// in render.
		String url2 = user.getServerUrl() + "/?r=AppKshow2Client/index&cmd=loadAllClientInfo";
		VolleyUtil.doGet(url2, new VolleyUtil.CallBack() {

			@Override
			public void success(String response) {
				clientInfos = GsonUtil.fromJson(response, ClientInfoPo[].class);
			}

			@Override
			public void failed(VolleyError error) {

			}
		});
	}

	protected void processAgencyInfoData(String result) {
		Gson gson = new Gson();
		LocateBean locateBean = gson.fromJson(result, LocateBean.class);
		// A null result or a false status leaves the map and agencys as they were.
		if (locateBean != null && locateBean.status) {
			LocateBean.Locations center = locateBean.center;
			if (center != null) {
				aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(center.lat, center.lon), 16, 0, 0)));
			}
			ArrayList<LocateBean.Client> agencys = locateBean.agencys;
			// Clear and refill keeps the same list object, so the list is replaced rather than
			// appended to.
			this.agencys.clear();
			this.agencys.addAll(agencys);
			// onMapLoaded may already have returned early because no data had arrived, so it is
			// called here to draw the overlays. addMarkerInfo runs after it so the markers it
			// pairs already exist.
			onMapLoaded();
			addMarkerInfo();
		}

	}

	private void init(Bundle savedInstanceState) {
		// Must come before mapView.getMap() and before the other lifecycle calls forwarded below.
		mapView.onCreate(savedInstanceState);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态
		geocodeSearch = new GeocodeSearch(recordDetailActivity);

		// Guard so the map is fetched and the listeners are registered only once per fragment
		// instance.
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.setOnMapLoadedListener(this);
			aMap.setOnMarkerClickListener(this);
			aMap.setOnInfoWindowClickListener(this);
			aMap.setInfoWindowAdapter(this);
			aMap.setOnMapClickListener(this);
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The MapView needs each fragment lifecycle event forwarded to it so it can manage its own
		// drawing state.
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onMapLoaded() {
		// Returns early with no data, or when the overlays are already drawn. The overlays are drawn
		// from processAgencyInfoData once data arrives.
		if (agencys == null || agencys.size() <= 0 || !currAgencys.isEmpty()) {
			return;
		}
		for (LocateBean.Client client : agencys) {
			ArrayList<LocateBean.Locations> locations = client.locations;
			if (locations == null || locations.size() <= 0) {
				continue;
			}
			addMarker(client, locations);
			drawRunPath(locations);// 画出轨迹
		}
	}

	private void addMarkerInfo() {
		List<Marker> markers = currMarkers;
		for (int i = 0; i < markers.size(); i++) {
			// Markers are kept in the same order they were added. currAgencys holds
			// one entry per marker for exactly this index pairing.
			markers.get(i).setObject(currAgencys.get(i));
		}
	}

	/**
	 * 往地图上添加起点和终点 marker 覆盖物
	 */
	@SuppressWarnings("deprecation")
	private void addMarker(LocateBean.Client client, ArrayList<LocateBean.Locations> locations) {
		ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
		// One location gives a single marker; two or more give start and end markers, with the
		// path drawn separately. The client is added once per marker so currAgencys stays
		// index-aligned with currMarkers.
		if (locations.size() == 1) {
			LocateBean.Locations location = locations.get(0);
			MarkerOptions markerOption = getMarkerOptions(client, location);
			markerOptionlst.add(markerOption);
			currAgencys.add(client);
		} else if (locations.size() >= 2) {
			LocateBean.Locations start = locations.get(0);
			LocateBean.Locations end = locations.get(locations.size() - 1);
			MarkerOptions startMarkerOption = getMarkerOptions(client, start);
			MarkerOptions endMarkerOption = getMarkerOptions(client, end);
			markerOptionlst.add(startMarkerOption);
			currAgencys.add(client);
			markerOptionlst.add(endMarkerOption);
			currAgencys.add(client);
		}
		// The returned markers are appended in option order, which is the pairing that
		// addMarkerInfo relies on.
		currMarkers.addAll(aMap.addMarkers(markerOptionlst, true));
	}

	private MarkerOptions getMarkerOptions(LocateBean.Client client, LocateBean.Locations location) {
		MarkerOptions options = null;
		// getResources and getString need an attached fragment; when detached, the method returns
		// null.
		if (isAdded()) {
			Bitmap decodeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mlocate);
			Bitmap watermarkBitmap = WatermarkUtils.watermarkBitmap(decodeBitmap, null, client.name);
			String grade = client.grade;
			// An empty or null grade is shown as the "none" string instead.
			if (TextUtils.isEmpty(client.grade)) {
				grade = getString(R.string.without_none);
			}
			// The snippet always ends with a newline after the phone; onMarkerClick depends on
			// that when it adds the address line.
			String info = getString(R.string.level_) + grade + "\n" + getString(R.string.telephone_) + client.phone + "\n";

			MarkerOptions markerOption = new MarkerOptions().title(client.name).snippet(info).icon(BitmapDescriptorFactory.fromBitmap(watermarkBitmap)).position(new LatLng(location.lat, location.lon));
			options = markerOption;
		}
		return options;
	}

	/**
	 * 绘制路径，采用 PolylineOptions，传入的是 LatLng 列表
	 * 
	 * @param locations
	 */
	private void drawRunPath(ArrayList<LocateBean.Locations> locations) {
		List<LatLng> latlngList = new ArrayList<LatLng>();
		for (LocateBean.Locations mLocations : locations) {
			latlngList.add(new LatLng(mLocations.lat, mLocations.lon));
		}

		aMap.addPolyline(new PolylineOptions().addAll(latlngList).color(Color.parseColor("#1D8FFB")).width(10));
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		currMarker = marker;
		LatLng latLng = marker.getPosition();
		String snippet = marker.getSnippet();
		// First tap: "level\nphone\n" gives a prefix equal to the whole snippet, and the address
		// line is appended. Later taps: the last newline is the one before the address, so the
		// prefix drops the old address and the new one replaces it instead of stacking.
		int lastIndexOf = snippet.lastIndexOf("\n");
		final String prefix = snippet.substring(0, lastIndexOf) + "\n";
		final Marker clicked = marker;
		geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
				// Ignores results that arrive after detaching, after another marker was tapped, or
				// without an address.
				if (!isAdded() || clicked != currMarker || result == null || result.getRegeocodeAddress() == null
						|| result.getRegeocodeAddress().getFormatAddress() == null) {
					return;
				}
				clicked.setSnippet(prefix + getString(R.string.addr) + result.getRegeocodeAddress().getFormatAddress());
				// Showing the window again refreshes the open info window with the updated
				// snippet.
				if (clicked.isInfoWindowShown()) {
					clicked.showInfoWindow();
				}
			}

			@Override
			public void onGeocodeSearched(GeocodeResult result, int rCode) {
			}
		});
		// Reverse geocode within a 200 radius of the marker position; the listener set above
		// receives the result.
		geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, "autonavi"));

		marker.showInfoWindow();

		// Returning false keeps the map's default marker-click handling.
		return false;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {

	}

	@Override
	public View getInfoContents(Marker marker) {
		View infoContent = recordDetailActivity.getLayoutInflater().inflate(R.layout.custom_info_contents, null);
		render(marker, infoContent);
		return infoContent;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Returning null makes AMap use its default window frame, filled by getInfoContents.
		return null;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// Tapping the map closes the open info window of the last tapped marker.
		if (currMarker != null && currMarker.isInfoWindowShown()) {
			currMarker.hideInfoWindow();
		}
	}

	public void render(Marker marker, View view) {
		// The client was attached by addMarkerInfo; markers are matched to clients by the order
		// they were added.
		LocateBean.Client client = (LocateBean.Client) marker.getObject();
		ImageView imageView = (ImageView) view.findViewById(R.id.badge);
		String doorUrl = getDoorUrlByCid(client.id);
		// The image loads only for URLs starting with "http"; otherwise the badge keeps its layout
		// default.
		if (!TextUtils.isEmpty(doorUrl) && doorUrl.startsWith("http")) {
			imageLoader.displayImage(doorUrl, imageView);
		}

		String title = marker.getTitle();
		TextView titleUi = ((TextView) view.findViewById(com.just.library.R.id.title));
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
	}

	// 门店头像地址
	public String getDoorUrlByCid(String cid) {
		// Returns an empty string when client info has not loaded or no entry matches.
		String result = "";
		// client info may not have loaded yet
		if (clientInfos == null) {
			return result;
		}
		for (ClientInfoPo po : clientInfos) {
			// The loop does not stop on a match, so the last matching entry wins.
			if (cid.equals(po.getClientId())) {
				result = po.getDoorUrl();
			}
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initAdapter(String uid) {
		// Entry point from the base fragment: recentres the map on the given user's first known
		// location.
		loadLocate(uid);
	}

}
