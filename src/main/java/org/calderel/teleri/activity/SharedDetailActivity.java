/*
 * Shows one recorded trip: it loads the track's stored points and its photos and videos, draws the
 * route and one marker per entry on an AMap, and lists the same entries in a ViewPager under the
 * map. onStart rebuilds everything in order. loadData fills the coordinate lists and mediaRecords,
 * with a made-up start entry and an optional end entry. initMap then draws the polyline and
 * markers, whose indexes match mediaRecords. mapScreenStatus is shared by the click handlers and
 * getInfoWindow and switches between a half map with the detail panel and a full map with photo
 * info windows. Swipes past the first or last page broadcast a neighbouring track position.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.MediaRecord;
import org.calderel.teleri.bean.TrackRecord;
import org.calderel.teleri.config.StorageConfig;
import org.calderel.teleri.db.MediaRecordManager;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;

public class SharedDetailActivity extends Activity implements  View.OnClickListener, 
 AMap.InfoWindowAdapter,AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener{
	
	/**
	 * Layouts, buttons and texts bound in findViews or onCreate; showMapLayout toggles the map
	 * size through onClick.
	 */
	private RelativeLayout showMapLayout;
	private RelativeLayout mapViewLayout;
	private RelativeLayout detailLayout;
	private Button backButton;
	private Button shareButton;
	private ImageView picturesImage;
	private ImageView arrowImage;
	private TextView imageCountText;
	private TextView titleText;
	private MapView mapView;
	private ViewPager viewPager;
	/**
	 * Supplies both the track rows and the media rows for trackId.
	 */
	private MediaRecordManager trackDao;
	private long userId;
	int trackId;
	/**
	 * Index of this trip among totalTrack trips, both read from the intent with -1 when absent;
	 * the swipe handlers use them to pick the neighbouring trip and to decide whether to finish.
	 */
	private int position;
	private int totalTrack;
	private int pageJump;
	private String startLocation;
	private String endLocation;
	private SharedPreferences preferences;
	/**
	 * Ordered pager and marker entries: index 0 is the made-up start entry, then the real media
	 * sorted by time, then an end entry when the track has an end time.
	 */
	private List<MediaRecord> mediaRecords;
	private PhotoPagerAdapter pagerAdapter;
	private List<TrackRecord> trackRecords;
	/**
	 * Coordinates of the first and last parsed track point, copied into the made-up start and end
	 * entries.
	 */
	private double startLatitude,startLongitude,endLatitude,endLongitude;
	int pageIndex;
	/**
	 * Touch coordinates captured in dispatchTouchEvent and compared by the swipe handlers.
	 */
	float touchDownX, touchUpX;
	private float touchDownY, touchUpY;
	/**
	 * 1 means the detail panel is shown over a half map, 2 means the map fills the screen;
	 * hideDetailPanel and showDetailPanel switch it.
	 */
	int mapScreenStatus = 1;
	/**
	 * Markers and mapPoints are filled together by addMarkers, so index i in either list refers to
	 * mediaRecords entry i.
	 */
	List<Marker> markers = new ArrayList<Marker>();
	private List<String> trackNames;
	private List<String> trackContents;
	/**
	 * Track file names (start times) and file texts, kept parallel by loadTrackFiles.
	 */
	private List<Long> pointTimes;
	private long startTime,endTime;
	private Handler handler = new Handler();
	/**
	 * Static, so it is shared by every instance; only onRegeocodeSearched writes it.
	 */
	private static String address;
	private MediaRecord startMediaRecord;
	public static final LatLng POINT_1 = new LatLng(31.201616, 121.434722);
	public static final LatLng POINT_2 = new LatLng(31.207433, 121.432983);
	public static final LatLng POINT_3 = new LatLng(31.213699, 121.433227);
	public static final LatLng POINT_4 = new LatLng(31.218406, 121.439056);
	public static final LatLng POINT_5 = new LatLng(31.220979, 121.446144);
	public static final LatLng POINT_6 = new LatLng(31.222993, 121.453758);
	List<LatLng> mapPoints = new ArrayList<LatLng>();
	AMap aMap;
	boolean firstLoad = true;
	/**
	 * Parallel lists of every parsed track point, read pairwise by index in drawPolyline.
	 */
	List<Double> longitudes,latitudes;
	
	/**
	 * Sizes the buffer from the file length, reads it in one read call and decodes the bytes with
	 * the platform default charset. The stream is closed in finally even when reading throws, and
	 * close errors are swallowed so they cannot hide the result.
	 */
	public static String readFile(File file) throws IOException{
		InputStream is = null;
		try {
            is = new FileInputStream(file);
            long size = file.length();
            byte[] fileMsg = new byte[(int)size];
            is.read(fileMsg);
            return new String(fileMsg);
    	} finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                	//ignore exception
                }
            }
        }
	}
	
	/**
	 * Builds the page-view event parameters and passes them to ViewUtils.sendEvent once per
	 * onCreate.
	 */
	private void trackPageView(){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appid", "moment");
		params.put("event", "pv");
		params.put("pageid", "journey_photo");
		ViewUtils.sendEvent(params);
	}
	
	/**
	 * Orders MediaRecords by comparing the decimal text of their times. Times with the same number
	 * of digits therefore sort numerically, for example "1500000000000" before "1500000060000".
	 */
	class TimeComparator implements Comparator{  
		  
	    @Override
	    public int compare(Object object1, Object object2) {
	        MediaRecord s1 = (MediaRecord) object1;  
	        MediaRecord s2 = (MediaRecord) object2;  
	        return (s1.getTime()+"").compareTo(s2.getTime()+"");  
	    }
	}
	
	/**
	 * Collects every entry under file whose path contains ".track". Each name and content is added
	 * as a pair only when the read succeeds, so the two lists stay index-aligned. Non-directories
	 * add nothing.
	 */
	private void loadTrackFiles(File file,List<String> fileNames,List<String> trackFileContents){
		if(file.isDirectory()){
			File[] files = file.listFiles();
			trackFileContents.clear();
			for(File trackFile : files){
				if(trackFile.toString().contains(".track")){
					int length = trackFile.toString().length();
					// file name without the ".track" suffix holds the track start time
					try {
						String trackFileContent = readFile(trackFile);
						// Drops the 6-character ".track" suffix and keeps the 13 characters before
						// it, e.g. ".../1500000000000.track" gives "1500000000000", later parsed
						// with Long.parseLong.
						fileNames.add(trackFile.toString().substring(length - 19, length - 6));
						trackFileContents.add(trackFileContent);
					} catch (IOException e) {
						Log.d("SharedDetailActivity", "POI解析错误");
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * Sees every touch before child views do. A down records the start point; an up records the
	 * end point and runs both swipe checks. The event is still passed to super, so the pager and
	 * map keep scrolling normally.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
	    case MotionEvent.ACTION_DOWN: {

	     touchDownX = ev.getX();
	     touchDownY = ev.getY();

	     break;
	    }
	    case MotionEvent.ACTION_UP: {
	    	touchUpX = ev.getX();

	    	touchUpY = ev.getY();     
	    	onSwipeLeft();
			onSwipeRight();
	    	break;
	   }
	
	  }
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Acts only on the first page. A right swipe, e.g. down at x=100 and up at x=500 (400 > 380),
	 * with both y values under 1000, broadcasts the previous position with page -1. The activity
	 * finishes unless this is already position 0.
	 */
	private void onSwipeRight() {
		if (pageIndex == 0) {
			if ((touchUpX - touchDownX > 380) && touchDownY < 1000 
					&& touchUpY < 1000) {
					Intent intent = new Intent("jason.broadcast.action");
					intent.putExtra("data", position - 1);
					intent.putExtra("page", -1);
					sendBroadcast(intent);
					if (position != 0) {
						finish();
					}
			}
		}
	}
	
	/**
	 * Mirror of onSwipeRight for the last page: a left swipe broadcasts position + 1. The activity
	 * finishes only when that next trip exists, e.g. position 2 of totalTrack 3 stays open because
	 * 3 < 3 is false.
	 */
	private void onSwipeLeft() {
		if (pageIndex + 1 == mediaRecords.size()) {
			if ((touchDownX - touchUpX > 380) && touchDownY < 1000 
					&& touchUpY < 1000) {
					Intent intent = new Intent("jason.broadcast.action");
					intent.putExtra("data", position + 1);
					sendBroadcast(intent);
					if (position + 1 < totalTrack) {
						finish();
					}
			}
		}
	}
	
	/**
	 * Fetches the map only once but re-registers listeners and redraws on every call; onStart
	 * clears the map beforehand so shapes are not stacked.
	 */
	private void initMap(){
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		setupMapListeners();
	}
	
	private void setupMapListeners() {
		aMap.setOnMapClickListener(this);				// 对amap添加单击地图事件监听器
		aMap.setOnMapLoadedListener(this);				// 对amap添加地图加载完成事件
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		drawPolyline();
		addMarkers();
	}
	
	/**
	 * Adds one centred marker per mediaRecords entry in list order, with the start icon at index 0
	 * and the end icon at the last index. When the track has no end entry, the last real photo
	 * gets the end icon. Only the first marker opens its info window right away.
	 */
	private void addMarkers(){
		for (int i = 0; i < mediaRecords.size(); i++) {
			MediaRecord mediaRecord = mediaRecords.get(i);
			String location = mediaRecord.getLocation();
			double latitude = mediaRecord.getLatitude();
			double longitude = mediaRecord.getLongitude();
			LatLng LOC_POINT = new LatLng(latitude,longitude);
			Log.d("SharedDetailActivity","真实数据中的经纬度："+"latitude:"+latitude+"longitude:"+longitude);
			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.position(LOC_POINT);	
			markerOptions.title(location);
			if(i == 0){
				markerOptions.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.share_map_point_set_out));
			} else if(i == mediaRecords.size()-1){
				markerOptions.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.share_map_point_end));
			}else{
				markerOptions.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.share_map_icon_camera_nor));
			}
			Marker marker = aMap.addMarker(markerOptions);
			marker.setAnchor(0.5f,0.5f);
			markers.add(marker);
			mapPoints.add(LOC_POINT);
			if(i == 0){
				marker.showInfoWindow();
			}
		}
	}
	
	/**
	 * Adds the whole track as one polyline, skipping points on long tracks to limit vertices.
	 * Under 8000 points every point is used; from 8000 to 15999 every second one; from 16000 every
	 * fifth, e.g. 20000 points give 4000 vertices. Nothing is drawn when either coordinate list is
	 * empty.
	 */
	private void drawPolyline(){
		PolylineOptions polylineOptions = new PolylineOptions();
		Log.d("SharedDetailActivity","经纬度数量"+longitudes.size());
		if (longitudes != null && longitudes.size() > 0 && latitudes != null 
				&& latitudes.size() > 0){
			// thin out long tracks
			if(longitudes.size()<8000){
				for (int i = 0; i < longitudes.size(); i++) {
					polylineOptions.add(new LatLng(latitudes.get(i), longitudes.get(i)));
					polylineOptions.width(10).color(Color.parseColor("#13D9C9"));
				}
			}else if(longitudes.size()<16000){
				for (int i = 0; i < longitudes.size(); i+=2) {
					polylineOptions.add(new LatLng(latitudes.get(i), longitudes.get(i)));
					polylineOptions.width(10).color(Color.parseColor("#13D9C9"));
				}
			}else{
				for (int i = 0; i < longitudes.size(); i+=5) {
					polylineOptions.add(new LatLng(latitudes.get(i), longitudes.get(i)));
					polylineOptions.width(10).color(Color.parseColor("#13D9C9"));
				}
			}
			aMap.addPolyline(polylineOptions);
		}
	}

	private void findViews(){
		backButton = (Button) findViewById(R.id.bt_back);
		picturesImage = (ImageView) findViewById(R.id.iv_imgs);
		detailLayout = (RelativeLayout) findViewById(R.id.rl_detail);
		arrowImage = (ImageView) findViewById(R.id.iv_arrow);
		viewPager = (ViewPager) findViewById(R.id.vp);
		shareButton = (Button) findViewById(R.id.bt_shared);
		imageCountText = (TextView) findViewById(R.id.tv_imgs_num);
		titleText = (TextView) findViewById(R.id.tv_title);
		showMapLayout = (RelativeLayout) findViewById(R.id.rl_show_map);
		ViewUtils.applyTypeface(imageCountText, titleText);
	}
	
	private void setListeners(){
		backButton.setOnClickListener(this);
		picturesImage.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		showMapLayout.setOnClickListener(this);
	}
	
	/**
	 * Needs at least one TrackRecord for trackId, because several steps read trackRecords.get(0).
	 * startTime and endTime end up holding the last row's values from the loop.
	 */
	private void loadData(){
		long userId = UserSession.getInstance().getUser_id();
		trackRecords = trackDao.queryTracks(trackId);
		startLocation = trackRecords.get(0).getStartLocation();
		endLocation = trackRecords.get(0).getEndLocation();
		pointTimes = new ArrayList<Long>();
		for (TrackRecord trackRecord : trackRecords){
			startTime = trackRecord.getStartTime();
			endTime = trackRecord.getEndTime(); 
		}
		String trackFileFolder = Environment.getExternalStorageDirectory()+"/zxq"+ "/happyShare/"+userId;
		Log.d("SharedDetailActivity","sd卡存放track的路径:"+trackFileFolder);
		File file = new File(trackFileFolder);
		trackNames = new ArrayList<String>();
		trackContents = new ArrayList<String>();
		loadTrackFiles(file, trackNames, trackContents);
		longitudes = new ArrayList<Double>();
		latitudes = new ArrayList<Double>();
		// Only the file whose name equals startTime supplies points. A single-point track sets the
		// start coordinates only, and the end coordinates keep their earlier values.
		for (int i = 0; i < trackNames.size(); i++) {
			if(startTime == Long.parseLong(trackNames.get(i))){
				String trackInfo = trackContents.get(i);
				if(!TextUtils.isEmpty(trackInfo)){
					// points are separated by "%3B", coordinates by "%2C" (longitude first)
					String[] trackInfos = trackInfo.split("%3B");
					for (int j=0;j<trackInfos.length;j++){
						String singleInfo = trackInfos[j];
						String[] singleInfos = singleInfo.split("%2C");
						double longitude = Double.parseDouble(singleInfos[0]);
						double latitude = Double.parseDouble(singleInfos[1]);
						longitudes.add(longitude);
						latitudes.add(latitude);
						if(j == 0){
							startLatitude = latitude;
							startLongitude = longitude;
						}else if(j == trackInfos.length - 1){
							endLatitude = latitude;
							endLongitude = longitude;
						}
					}
				}
			}
		}
		// The list is rebuilt on every onStart, so the made-up entries are not added twice.
		if (mediaRecords !=null && mediaRecords.size()>0 ) {
			mediaRecords.clear();
		}
		mediaRecords = trackDao.queryMediaRecords(trackId);
		Collections.sort(mediaRecords,new TimeComparator());
		startMediaRecord = new MediaRecord();
		startMediaRecord.setLatitude(startLatitude);
		startMediaRecord.setLongitude(startLongitude);
		// The paths "startImage" and "endImage" are markers that PhotoPagerAdapter.instantiateItem
		// checks to draw banner pages instead of media.
		startMediaRecord.setLocalPath("startImage");
		startMediaRecord.setLocation(startLocation);
		startMediaRecord.setTime(startTime);
		mediaRecords.add(0,startMediaRecord);
		Log.d("SharedDetailActivity","起点的经纬度:"+"startLatitude:"+startLatitude+"----"+"startLongitude:"+startLongitude);
		if(trackRecords.get(0).getEndTime() != 0){
			MediaRecord endMediaRecord = new MediaRecord();
			endMediaRecord.setLatitude(endLatitude);
			endMediaRecord.setLongitude(endLongitude);
			endMediaRecord.setLocalPath("endImage");
			endMediaRecord.setLocation(endLocation);
			endMediaRecord.setTime(endTime);
			Log.d("SharedDetailActivity","终点的经纬度:"+"endLatitude:"+endLatitude+"----"+"endLongitude:"+endLongitude);
			mediaRecords.add(endMediaRecord);
		}
		if(mediaRecords != null && mediaRecords.size()>0){
			pagerAdapter = new PhotoPagerAdapter(this, mediaRecords);
			viewPager.setAdapter(pagerAdapter);
		}		
		// Subtracts the made-up entries from the shown media count, e.g. 3 photos plus start and
		// end entries give 5 entries and display 3.
		if(endLocation == null || endLocation.length() == 0){
			imageCountText.setText(String.valueOf(mediaRecords.size()-1));
		}else{
			imageCountText.setText(String.valueOf(mediaRecords.size()-2));
		}

		String time = ViewUtils.formatDate(startTime);

		titleText.setText(time);
	}
	
	/**
	 * Hides the built-in zoom and my-location buttons; skipped if the map returns no settings
	 * object.
	 */
	private void configureUiSettings(){
		UiSettings mUiSettings = aMap.getUiSettings();
		if(mUiSettings != null){
			mUiSettings.setZoomControlsEnabled(false);
			mUiSettings.setMyLocationButtonEnabled(false);
		}
	}
	
	/**
	 * Sets the status before reopening the current page's info window, so getInfoWindow builds the
	 * full-map layout with a thumbnail.
	 */
	private void hideDetailPanel(){
		detailLayout.setVisibility(View.GONE);
		arrowImage.setImageResource(R.drawable.share_map_icon_pop_nor);	
		mapScreenStatus = 2;
		Log.d("SharedDetailActivity","mapScreenStatus = "+mapScreenStatus);
		markers.get(pageIndex).showInfoWindow();
	}
	
	/**
	 * Also hides the share button in half-map mode and reopens the current marker's window with
	 * the text-only layout.
	 */
	final void showDetailPanel() {
		detailLayout.setVisibility(View.VISIBLE);
		mapViewLayout.setVisibility(View.VISIBLE);
		arrowImage.setImageResource(R.drawable.share_map_icon_back_nor);
		mapScreenStatus = 1;
		shareButton.setVisibility(View.GONE);
		Log.d("SharedDetailActivity","mapScreenStatus = "+mapScreenStatus);
		markers.get(pageIndex).showInfoWindow();
	}
	
	/**
	 * Shows the share popup at the bottom of the screen, focusable so a touch outside can dismiss
	 * it, then dims the activity window to 70% opacity. DismissListener is attached to react when
	 * the popup closes.
	 */
	private void showShareDialog() {  
		LayoutInflater inflater = LayoutInflater.from(this); 
		View popView = inflater.inflate(R.layout.popup_share, null);
		Button weixinButton = (Button) popView.findViewById(R.id.bt_weixin_share);
		Button monentsButton = (Button) popView.findViewById(R.id.bt_moments_share);
		Button weiboButton = (Button) popView.findViewById(R.id.bt_weibo_share);
		Button qqButton = (Button) popView.findViewById(R.id.bt_qq_share);
		Button qzonButton = (Button) popView.findViewById(R.id.bt_qzon_share);
	    PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    // 设置PopupWindow可获得焦点
	    popupWindow.setFocusable(true);
	    // 设置PopupWindow的背景
	    popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
	    // 设置PopupWindow的动画
	    popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
	    // 设置PopupWindow弹出窗体的位置
	    popupWindow.showAtLocation(shareButton, Gravity.BOTTOM, 0, 0);
	    popupWindow.setOnDismissListener(new DismissListener(this));	    
	    setWindowAlpha(0.7f);
	}
	
	/**
	 * Sets the whole window's alpha, where 1.0 is fully opaque.
	 */
	public void setWindowAlpha(float alpha) {
	   	WindowManager.LayoutParams lp = getWindow().getAttributes();
	   	lp.alpha = alpha;
	   	getWindow().setAttributes(lp);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_back:
			this.finish();
			break;
		case R.id.iv_imgs:
			// More entries than synthetic pages means at least one real photo or video besides the
			// synthetic pages.
			if(mediaRecords.size() > (trackRecords.get(0).getEndTime() != 0 ? 2 : 1)){
				Intent intent = new Intent(this, SharedMomentsActivity.class);
				intent.putExtra("track_id", trackId);
				startActivityForResult(intent, 1);
			}	
			break;
		case R.id.bt_shared:
			showShareDialog();
			break;
		// Tapping the map bar toggles between the two map modes described by mapScreenStatus.
		case R.id.rl_show_map:
			if(mapScreenStatus == 1){
				hideDetailPanel();
			}else if(mapScreenStatus == 2){
				showDetailPanel();	
			}
		default:
			break;
		}
	}

	/**
	 * Leaves early with a toast when no track id was passed, before any map or view setup.
	 * mapView.onCreate must get the saved state before the map is used. Data and map contents are
	 * loaded later in onStart.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shared_detail);
		preferences = getSharedPreferences("zxqsettings",
				Context.MODE_PRIVATE);
		trackPageView();
		trackDao = MediaRecordManager.getInstance(this);
		trackId = getIntent().getIntExtra("track_id", -1);
		// The position is read under the key "psoition", exactly as the sender must write it.
		position = getIntent().getIntExtra("psoition", -1);
		totalTrack = getIntent().getIntExtra("total_track", -1);
		pageJump = getIntent().getIntExtra("pageJump", 0);
		Log.d("SharedDetailActivity","trackId="+trackId);
		if (trackId == -1) {
			ToastUtil.show(this, R.string.media_not_found);
			finish();
			return;
		}
		userId = UserSession.getInstance().getUser_id();
		mapViewLayout = (RelativeLayout) findViewById(R.id.rl_map_view);
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		findViews();
		setListeners();
		
		
		long startTime = System.currentTimeMillis();
		long endTime = System.currentTimeMillis();
		Log.d("SharedDetailActivity", "解析经纬度耗时"+(endTime - startTime));
		
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}
	
	/**
	 * mapView is null when onCreate finished early for a missing track id, hence the check.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("SharedDetailActivity","map---onDestroy");
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		
	}
	
	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}
	
	/**
	 * Finds the entry for the marker by its index in markers, clamped to the last entry. In
	 * half-map mode, or for the made-up start and end entries, it returns a text-only view with
	 * the location. In full-map mode, a .jpg shows the photo and an .mp4 shows the cover stored as
	 * "<name>.jpg" in the user's temp folder. Returning a view here replaces the default window,
	 * so getInfoContents returning null has no effect.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		int postion = markers.indexOf(marker);
		Log.d("SharedDetailActivity","postion:--------------->"+postion);
		Log.d("SharedDetailActivity","mediaRecords:--------------->"+mediaRecords.size());
		if(postion >= mediaRecords.size()){
			postion = mediaRecords.size() - 1;
		}
		MediaRecord mediaRecord = mediaRecords.get(postion);
		String path = mediaRecord.getLocalPath();
		long userId = UserSession.getInstance().getUser_id();
		View view = null;
		if(mapScreenStatus == 1){
			view = View.inflate(this, R.layout.marker_half_map_view, null);
			TextView desText = (TextView) view.findViewById(R.id.tv_des);
			desText.setText(mediaRecord.getLocation());
		}else{
			if(path.endsWith(".mp4") || path.endsWith(".jpg") ){
				view = View.inflate(this, R.layout.marker_map_view, null);
				ImageView markerImageView = (ImageView) view.findViewById(R.id.iv_content);
				TextView desText = (TextView) view.findViewById(R.id.tv_des);
				if(path.endsWith(".mp4")){
					String videoName = ViewUtils.getFileBaseName(path);
					File videoCoverFile = new File(StorageConfig.rootPath + "/" + userId + "/temp/"+ videoName + ".jpg");
					com.d.a.ab.a(this).a(videoCoverFile).a(markerImageView);
				}else if(path.endsWith(".jpg")){
					com.d.a.ab.a(this).a(new File(mediaRecord.getLocalPath())).a(markerImageView);
				}
				desText.setText(mediaRecord.getLocation());
			}else{
				view = View.inflate(this, R.layout.marker_half_map_view, null);
				TextView desText = (TextView) view.findViewById(R.id.tv_des);
				desText.setText(mediaRecord.getLocation());
			}
		}
		return view;
	}
	
	/**
	 * In full-map mode a tap on an info window brings the detail panel back; the tapped window is
	 * closed either way.
	 */
	@Override
	public void onInfoWindowClick(Marker marker) {
		if(mapScreenStatus == 2){
			showDetailPanel();		
		}
		marker.hideInfoWindow();
	}

	/**
	 * A tap on the map only collapses the panel; in full-map mode it does nothing.
	 */
	@Override
	public void onMapClick(LatLng point) {
		if(mapScreenStatus == 1){
			hideDetailPanel();
		}
	}
	
	/**
	 * Once the map is laid out, fits the camera to every marker point with 14 pixels of padding.
	 * It relies on addMarkers having filled mapPoints first.
	 */
	@Override
	public void onMapLoaded() {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (int j = 0; j < mapPoints.size(); j++) {
			builder.include(mapPoints.get(j));
		}
		LatLngBounds bounds = builder.build();
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 14));
	}
	
	/**
	 * Toggles the tapped marker's window and centres the camera on its point. Returning true
	 * consumes the tap, so the map does not also run its default marker handling.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		for (int i = 0; i < markers.size(); i++) {
			if(marker.equals(markers.get(i))){
				if (marker.isInfoWindowShown()) {
					marker.hideInfoWindow();
					aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapPoints.get(i)));
				} else {
					marker.showInfoWindow();
					aMap.moveCamera(CameraUpdateFactory.changeLatLng(mapPoints.get(i)));
				}
				break;
			}
		}
		return true;
	}
	
	/**
	 * onPause, onResume and onSaveInstanceState forward the activity lifecycle to the MapView,
	 * which needs them to run its map state.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Log.d("SharedDetailActivity","map---onPause");
		mapView.onPause();
	}
	
	/**
	 * Treats rCode 0 as success; a missing address gives the "no result" string, and any other
	 * code is stored as its number text.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				address = result.getRegeocodeAddress().getFormatAddress();
			} else {
				address = getResources().getString(R.string.no_result);
			}
		} else {
			address = rCode + "";
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("SharedDetailActivity","map---onResume");
		mapView.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.d("SharedDetailActivity","map---onSaveInstanceState");
		mapView.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// addMarkers appends to these lists and the map on every start, so they are emptied first
		// to keep marker indexes in step with mediaRecords.
		markers.clear();
		mapPoints.clear();
		if (aMap != null) {
			aMap.clear();
		}
		Log.d("SharedDetailActivity","onstart---------sharedDetailActivity----------------");
		loadData();
		initMap();
		configureUiSettings();
		// Starts on page 1, the first entry after the made-up start page.
		if(firstLoad && mediaRecords != null && mediaRecords.size()>0){
			viewPager.setCurrentItem(1);
		}
	}
	
	/**
	 * Builds a pager page for each record, choosing the layout from the path suffix. The records
	 * list is the same list object as mediaRecords.
	 */
	class PhotoPagerAdapter extends PagerAdapter {
		private Context context;
		List<MediaRecord> records;
		/**
		 * These fields are rebound by bindItemViews for each page built, so they only refer to the
		 * page currently being built and must be set right after binding.
		 */
		private TextView timeText;
		private ImageView lineStartView;
		private ImageView lineFinishView;
		private ImageView lineMiddleView;
		private ImageView lineMiddle2View;
			
		public PhotoPagerAdapter(Context context, List<MediaRecord> records) {
			this.context = context;		
			this.records = records;
		}
		
		private void bindItemViews(View view){
			timeText = (TextView) view.findViewById(R.id.tv_time);
			lineStartView = (ImageView) view.findViewById(R.id.pic_line_start);
			lineFinishView = (ImageView) view.findViewById(R.id.pic_line_finish);
			lineMiddleView = (ImageView) view.findViewById(R.id.pic_line_middle);
			lineMiddle2View = (ImageView) view.findViewById(R.id.pic_line_middle2);
			ViewUtils.applyTypeface(timeText);
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		@Override
		public int getCount() {
			return records.size();
		}

		/**
		 * A .jpg gets a photo page, or a default image when the file is missing. An .mp4 gets its
		 * cover from the temp folder, with the same fallback. Odd and even positions show
		 * different middle line images so neighbouring pages alternate. The made-up start and end
		 * entries show banner images with the start or finish line. Each page is tagged "view"
		 * plus its index, e.g. "view3", and given a click listener for its position and path.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final String path = records.get(position).getLocalPath();
			final MediaRecord mediaRecord =  records.get(position);
			View view = null;

				if (path.endsWith(".jpg")) {
					view = LayoutInflater.from(SharedDetailActivity.this).inflate(R.layout.item_small_vp_photo,
							container, false);	
					ImageView photoImageView = (ImageView) view.findViewById(R.id.iv);
					bindItemViews(view);
					String time = new SimpleDateFormat("HH:mm").format(new Date(mediaRecord.getTime()));
					timeText.setText(time);
					if(position % 2 == 1){
						lineStartView.setVisibility(View.INVISIBLE);
						lineFinishView.setVisibility(View.INVISIBLE);
						lineMiddleView.setVisibility(View.VISIBLE);
						lineMiddle2View.setVisibility(View.INVISIBLE);
					}else if(position % 2 == 0){
						lineStartView.setVisibility(View.INVISIBLE);
						lineFinishView.setVisibility(View.INVISIBLE);
						lineMiddleView.setVisibility(View.INVISIBLE);
						lineMiddle2View.setVisibility(View.VISIBLE);
					}	
					if(!new File(path).isFile()){
						photoImageView.setImageResource(R.drawable.share_img_defualt);
					}else{
						File photoFile = new File(path);
						com.d.a.ab.a(SharedDetailActivity.this).a(photoFile).a(photoImageView);
					}
				} else if (path.endsWith(".mp4")) {
					view = LayoutInflater.from(SharedDetailActivity.this).inflate(R.layout.item_small_vp_video,
							container, false);	
					String fileBaseName = ViewUtils.getFileBaseName(path);
					File video = new File(StorageConfig.rootPath + "/" + userId + "/temp/" + fileBaseName + ".jpg");
					ImageView videoImageView = (ImageView) view.findViewById(R.id.iv_cover);
					if(!new File(StorageConfig.rootPath + "/" + userId + "/temp/" + fileBaseName + ".jpg").isFile()){
						videoImageView.setImageResource(R.drawable.share_img_defualt);
					}else{
						File coverFile = new File(StorageConfig.rootPath + "/" + userId + "/temp/" + fileBaseName + ".jpg");
						com.d.a.ab.a(context).a(coverFile).a(videoImageView);
					}
					bindItemViews(view);
					String time = new SimpleDateFormat("HH:mm").format(new Date(mediaRecord.getTime()));
					timeText.setText(time);
					if(position % 2 == 1){
						lineStartView.setVisibility(View.INVISIBLE);
						lineFinishView.setVisibility(View.INVISIBLE);
						lineMiddleView.setVisibility(View.VISIBLE);
						lineMiddle2View.setVisibility(View.INVISIBLE);
					}else if(position % 2 == 0){
						lineStartView.setVisibility(View.INVISIBLE);
						lineFinishView.setVisibility(View.INVISIBLE);
						lineMiddleView.setVisibility(View.INVISIBLE);
						lineMiddle2View.setVisibility(View.VISIBLE);
					}				
				} else if (path.endsWith("endImage")){
					view = LayoutInflater.from(SharedDetailActivity.this).inflate(R.layout.item_small_vp_photo,
							container, false);	
					ImageView photoImageView = (ImageView) view.findViewById(R.id.iv);
					ViewGroup.LayoutParams imageLayoutParams = photoImageView.getLayoutParams();
					imageLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
					photoImageView.setLayoutParams(imageLayoutParams);
					photoImageView.setImageResource(R.drawable.share_map_finish);
					bindItemViews(view);
					String time = new SimpleDateFormat("HH:mm").format(new Date(mediaRecord.getTime()));
					timeText.setText(time);
					lineStartView.setVisibility(View.INVISIBLE);
					lineFinishView.setVisibility(View.VISIBLE);
					lineMiddleView.setVisibility(View.INVISIBLE);
					lineMiddle2View.setVisibility(View.INVISIBLE);
				} else if (path.endsWith("startImage")){
					view = LayoutInflater.from(SharedDetailActivity.this).inflate(R.layout.item_small_vp_photo,
							container, false);	
					ImageView photoImageView = (ImageView) view.findViewById(R.id.iv);
					ViewGroup.LayoutParams imageLayoutParams = photoImageView.getLayoutParams();
					imageLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
					photoImageView.setLayoutParams(imageLayoutParams);
					photoImageView.setImageResource(R.drawable.share_map_banner1);
					bindItemViews(view);
					String time = new SimpleDateFormat("HH:mm").format(new Date(mediaRecord.getTime()));
					timeText.setText(time);
					lineStartView.setVisibility(View.VISIBLE);
					lineFinishView.setVisibility(View.INVISIBLE);
					lineMiddleView.setVisibility(View.INVISIBLE);
					lineMiddle2View.setVisibility(View.INVISIBLE);
				}
			
			view.setTag("view" + position);
			view.setOnClickListener(new ItemClickListener(this, position, path));
			container.addView(view);
			return view;
		}

		/**
		 * instantiateItem returns the page view itself as the key, so identity comparison is
		 * enough.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
	}
		
}
