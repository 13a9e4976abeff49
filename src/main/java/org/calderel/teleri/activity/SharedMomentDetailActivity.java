/*
 * Shows the media records of one track as swipeable pages, each either a zoomable photo or a video
 * with a cover image and a play button, and offers share, save and delete actions on them.
 * onCreate reads the track id and start index from the intent, then initData loads the records
 * from MediaRecordManager, sorts them by time, hands the same list to PhotoPagerAdapter and builds
 * the share targets, keeping those whose apps are installed. A long press on a page opens a
 * save/delete dialog, and a photo page's share button opens a bottom popup whose items go through
 * itemClickListener to a Umeng ShareAction or the system chooser. The fields playingPosition,
 * videoStarted and currentPosition are shared by the pager listener, the video controls and
 * deleteCurrentPhoto, which uses them to pick the record to remove.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.MediaRecord;
import org.calderel.teleri.bean.ShareBody;
import org.calderel.teleri.db.MediaRecordManager;
import org.calderel.teleri.storage.StorageConfig;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.viewpager.LazyViewPager;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片/视频详情页
 * Whereby to Display Picture or Video
 * it can switch any picture by scrolling into another
 * @see PhotoPagerAdapter
 * <p>use popup window to implement Ui effect of share</p>
 */
public class SharedMomentDetailActivity extends Activity{
	private  LazyViewPager viewPager;
	/**
	 * Stays -1 when the intent has no "track_id" extra, and onCreate then stops before loading
	 * anything.
	 */
	private int trackId=-1;
	/**
	 * Most recent share popup, null until one is first shown; page taps and share item clicks
	 * dismiss it.
	 */
	PopupWindow popupWindow;
	private long userId;
	private SharedPreferences prefs=null;
	/**
	 * Filled in onCreate in the same order as shareIcons, so index i of both arrays describes the
	 * ShareBody with id i.
	 */
	public String [] shareLabels;	
	private MediaRecordManager recordDb;
	/**
	 * The adapter holds this same list instance, so removals in deleteCurrentPhoto change the
	 * pager's page count directly.
	 */
	List<MediaRecord>mediaRecords;
	private PhotoPagerAdapter pagerAdapter;
	Map<String,Object> params;
	/**
	 * All six targets, in icon order; installedShareBodies keeps the installed subset in that same
	 * order and is what the popup shows.
	 */
	public List<ShareBody> shareBodies=new ArrayList<ShareBody>();
	public List<ShareBody> installedShareBodies=new ArrayList<ShareBody>();

	/**
	 * The index of each icon becomes the ShareBody id that itemClickListener's switch maps to a
	 * platform, so reordering here changes what each button shares to.
	 */
	public int[] shareIcons = new int[] { R.drawable.selector_share_wechat,
			R.drawable.selector_share_friends_group,
			R.drawable.selector_share_sina, R.drawable.selector_share_qq,
			R.drawable.selector_share_qzone,
			R.drawable.selector_share_more };
	String photoPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/test_1.jpg";
	String videoPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/test_video.mp4";
	/**
	 * Set only when a share popup opens for a .jpg, so it keeps the previous image when the popup
	 * opens for a video.
	 */
	UMImage umImage;//图片对象
	/**
	 * -1 until the user selects a page, then the index of the last selected page.
	 */
	int playingPosition=-1;
	/**
	 * True once the current video has been given its path and started; reset on page change and on
	 * completion, so the play button knows whether to reload or just resume.
	 */
	boolean videoStarted=false;
	/**
	 * Start page index from the intent, default 0; also used by the auto-play check and by
	 * deleteCurrentPhoto before any swipe.
	 */
	int currentPosition;
	Tencent tencent;
	IWXAPI wxApi;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shared_moment_detail);
		prefs = getSharedPreferences("zxqsettings", Context.MODE_PRIVATE);
		// Same order as shareIcons; the last label is also the title of the system share chooser.
		shareLabels = new String[] {
				getResources().getString(R.string.weixin),
				getResources().getString(R.string.weixin_pengyouquan),
				getResources().getString(R.string.weibo),
				getResources().getString(R.string.qq),
				getResources().getString(R.string.qzone),
				getResources().getString(R.string.more) };
		
		//trackId是个动态值 
		trackId=getIntent().getIntExtra("track_id", -1);
		Log.d("SharedMomentDetailActivity", "trackId="+trackId);
		// Without a track id the view pager is never looked up and no data is loaded, so the
		// layout stays empty.
		if(trackId==-1){
			return;
		}
		if(tencent==null){
			// The field starts null, so one instance is created per activity instance.
			tencent= Tencent.createInstance("YOUR_QQ_APP_ID", this);
		}
		currentPosition=getIntent().getIntExtra("current_position",0);
		// findViews has to run before initData, because initData sets the adapter and listener on
		// viewPager.
		reportPageView();
		findViews();
		initPlaceholder();
		initData();
	}

	
	/**
	 * 占位函数
	 */
	private void initPlaceholder() {
      
	}
	 /**
	  * Multiplies the block size of the data partition by its number of available blocks, e.g.
	  * 4096 bytes × 1000 blocks = 4,096,000 bytes; the block size is widened to long first, so the
	  * product is computed in long.
	  */
	 @SuppressWarnings("deprecation")
	public static long availableDataSize(){
		 //获取可用磁盘大小
	        StatFs statFs=new StatFs(Environment.getDataDirectory().getPath());
	        long size=statFs.getBlockSize();//获取分区的单元大小
	        long count=statFs.getAvailableBlocks();//获取可用的分区单元个数
	        return size*count;
	    }

	/**
	 * Get Data from Local DataBase do some operation
	 */
	private void initData() {
		// Registers with the WeChat SDK before the records and share targets are set up.
		registerWxApi(this);	
		userId = UserSession.getCurrentUser().getUser_id();
		recordDb = MediaRecordManager.getInstance(this);
		mediaRecords = recordDb.queryByTrackId(trackId);
		//按时间排序
		Collections.sort(mediaRecords, new RecordTimeComparator());
		// The pager is set up only when at least one record exists, while the share targets below
		// are built in every case.
		if (mediaRecords != null && mediaRecords.size() > 0) {
			pagerAdapter = new PhotoPagerAdapter(this, mediaRecords);
			viewPager.setAdapter(pagerAdapter);
			// Applied after setAdapter so the pager has pages to move to.
			viewPager.setCurrentItem(currentPosition);
			viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
		

						// Records the selected page for deleteCurrentPhoto and clears videoStarted
						// so the next play press on the new page sets the path again; it also
						// makes playingPosition non-negative, which turns off the first-entry
						// auto-play in createPage.
						@Override
						public void onPageSelected(int position) {
							// 切换到新的页面后，复位视频的播放状态
							playingPosition = position;
							videoStarted = false;
						}

						@Override
						public void onPageScrolled(int position, float positionOffset,
								int positionOffsetPixels) {

						}

						@Override
						public void onPageScrollStateChanged(int state) {

						}
					});
		}
		ShareBody shareBody;
		// Each icon index becomes a ShareBody with that index as its id; shareLabels must be at
		// least as long as shareIcons.
		for (int i = 0; i < shareIcons.length; i++) {
			shareBody=new ShareBody();
			shareBody.setResId(shareIcons[i]);
			shareBody.setText(shareLabels[i]);
			shareBody.setId(i);
			shareBodies.add(shareBody);
		}
		//标记安装，获得安装列表
		markInstalledShareTargets();
	}
	
	/**
	 * 遍历标记是否安装
	 * @see  {@link #buildShareRow(List, String)}
	 */
	private void markInstalledShareTargets() {
		// 是否已安装相应应用
		boolean wechatInstall = ViewUtils.isAppInstalled(this, "com.tencent.mm");// 微信
		boolean sinaInstall = ViewUtils.isAppInstalled(this, "com.sina.weibo");// 新浪
		boolean qzoneInstall = ViewUtils.isAppInstalled(this, "com.qzone");// qzone
		boolean qqInstall = ViewUtils.isAppInstalled(this, "com.tencent.mobileqq");// qq

		// Ids 0 and 1 both depend on WeChat, and id 5, the system share, is always treated as
		// installed, so the popup never has an empty list.
		shareBodies.get(0).setInstall(wechatInstall);
		shareBodies.get(1).setInstall(wechatInstall);
		shareBodies.get(2).setInstall(sinaInstall);
		shareBodies.get(3).setInstall(qqInstall);
		shareBodies.get(4).setInstall(qzoneInstall);
		shareBodies.get(5).setInstall(true);
		
		// Keeps the original order and ids, e.g. with only QQ missing the list holds ids 0, 1, 2,
		// 4 and 5, five items.
		for (int i = 0; i < shareBodies.size(); i++) {
			if(shareBodies.get(i).isInstall)
			installedShareBodies.add(shareBodies.get(i));
		}
		
	}

	private void reportPageView() {
		// Builds a page-view event keyed by app id, event and page id and stores the map in the
		// params field.
		params=new HashMap<String,Object>();
		params.put("appid", "moment");
		params.put("event", "pv");
		params.put("pageid", "photo_info");
		ViewUtils.reportEvent(params);
	}


	private void findViews() {
		viewPager=(LazyViewPager) findViewById(R.id.vp_moments_detail);
	}
	
	/**
	 * 显示图片和视频条目的适配器
	 */
	class PhotoPagerAdapter extends PagerAdapter{
     private Context context;
     List<MediaRecord>records;
		public PhotoPagerAdapter(Context context, List<MediaRecord> mediaRecords) {
			super();
			this.context = context;
			this.records=mediaRecords;
		}

		@Override
		public int getCount() {
			// Reads the live list size, so removals from mediaRecords are reflected once the
			// adapter is notified.
			return records.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so a view matches only its
			// own key.
			return view==object;
		}
		/**
		 * Every page counts as changed, so notifyDataSetChanged destroys and rebuilds all current
		 * pages through createPage from the updated list.
		 */
		@Override
		public int getItemPosition(Object object) {
			//解决刷新数据不刷新视图的BUG，防止notifyDataChanged，视图还是没有更新
			return POSITION_NONE;
		}
		/*
		 * 创建条目
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createPage(container,position);
		}

		/**
		 * 
		 * @param container 装条目的容器 
		 * @param position  条目位置
		 * @return 条目布局
		 */
		public View createPage(ViewGroup container, final int position) {
			// The page type depends on the path suffix: ".jpg" gives the photo layout and ".mp4"
			// the video layout, and the check is case-sensitive.
			View pageView=null;
			final String path = records.get(position).getLocalPath();
			Log.d("SharedMomentDetailActivity", "路径:" + path + "条目：" + position);

			/**
			 * 图片条目方法
			 */
			if (path.endsWith(".jpg")) {
				pageView = LayoutInflater.from(context).inflate(
						R.layout.item_shared_vp_detial_photo, null);
				PhotoView photoView = (PhotoView) pageView.findViewById(R.id.pv_photo);
				com.d.a.ab.a(SharedMomentDetailActivity.this).a(new File(path)).a(photoView);
				photoView.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						// Returns false, so the long click is not marked as consumed.
						showSaveDialog(path);
						return false;
					}
				});
				photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
					
					@Override
					public void onPhotoTap(View view, float x, float y) {
						// Taps on the image or on the area around it close any open share popup.
						if(popupWindow!=null){
							popupWindow.dismiss();
						}
						
					}
				});
				photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
					
					@Override
					public void onViewTap(View view, float x, float y) {
						if(popupWindow!=null){
							popupWindow.dismiss();
						}
					}
				});
				Button bt_shared=(Button) pageView.findViewById(R.id.bt_shared);
				bt_shared.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
							// path is captured per page, so the popup shares the file of the page
							// whose button was pressed.
							showSharePopup(path);
					}
				});
				/**
				 * 视频条目
				 */
			} else if (path.endsWith(".mp4")) {
				pageView = LayoutInflater.from(context).inflate(
						R.layout.item_shared_vp_detial_video, null);
				View view_finish=pageView.findViewById(R.id.view_finish);
				view_finish.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(popupWindow!=null){
							popupWindow.dismiss();
						}
					}
				});
				// 视频封面缩略图
				String data = ViewUtils.getCoverName(path);
				// The cover is looked up by user and cover name, e.g. user 42 gives
				// ROOT_DIR/42/temp/<cover name>.jpg; userId is set in initData before the adapter
				// is created.
				File file = new File(StorageConfig.ROOT_DIR + "/" + userId + "/temp/" + data + ".jpg");
				final ImageView iv_cover=(ImageView) pageView.findViewById(R.id.iv_cover);
				com.d.a.ab.a(context).a(file).a(iv_cover);
				final VideoView mVideoView= (VideoView) pageView.findViewById(R.id.videoView);
				// The path is set while the page is built, so the auto-play below can start the
				// video without setting it again.
				mVideoView.setVideoPath(path);
				// 长按弹出保存/删除对话框
				view_finish.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
	                       showSaveDialog(path);
						return false;
					}
				});
				//分享按钮
				Button bt_shared=(Button) pageView.findViewById(R.id.bt_shared);
				bt_shared.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
				final Button bt_play=(Button) pageView.findViewById(R.id.bt_play);
				bt_play.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Three cases: a playing video is paused; one not started yet gets its
						// path set and plays from the beginning with the cover hidden; a started
						// but paused one resumes.
						if(mVideoView.isPlaying()){
							mVideoView.pause();
							bt_play.setBackgroundResource(R.drawable.share_play_icon_start_nor);
						}else if(!videoStarted){
							mVideoView.setVideoPath(path);
							mVideoView.start();
							bt_play.setBackgroundResource(R.drawable.share_play_icon_stop_nor);
							iv_cover.setVisibility(View.INVISIBLE);
                            videoStarted=true;							
						}else{
							mVideoView.start();
							bt_play.setBackgroundResource(R.drawable.share_play_icon_stop_nor);
							iv_cover.setVisibility(View.INVISIBLE);
						}

						
					}
				});
				// 首次进入时自动播放当前条目的视频
				if(playingPosition==-1&&position==currentPosition&&!videoStarted){
					bt_play.setBackgroundResource(R.drawable.share_play_icon_stop_nor);
					mVideoView.start();
					iv_cover.setVisibility(View.INVISIBLE);
					videoStarted=true;
				}
				mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						// Clearing videoStarted makes the next play press set the path again and
						// start from the beginning.
						videoStarted=false;
						bt_play.setBackgroundResource(R.drawable.share_play_icon_start_nor);

					}
				});
			    mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						// Returning false leaves the error to VideoView's own default handling.
						return false;
					}
				});

			}
			// The page view is added to the container and returned as the key that
			// isViewFromObject compares against.
			container.addView(pageView);
			return pageView;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
	
	/**
	 * Share bottom popup  animLayout
	 * @param path 
	 */	
	@SuppressWarnings("deprecation")
	final void showSharePopup(String path) {
		// 图片分享内容
		if(path.endsWith(".jpg")){
			// Decodes the whole file into a bitmap each time the popup is opened.
			umImage = new UMImage(
					this, BitmapFactory.decodeFile(path));									 
		}else if (path.endsWith(".mp4")){
			//视频不可用，暂时没有实现方案
		}
		//创建父容器
		LinearLayout mainLayout = new LinearLayout(getApplicationContext());
		mainLayout.setBackgroundColor(Color.BLACK);
		mainLayout.setOrientation(LinearLayout.VERTICAL);		
		//创建内容容器
		LinearLayout animLayout = new LinearLayout(getApplicationContext());
		//设置内容容器样式
		animLayout.setOrientation(LinearLayout.VERTICAL);
		animLayout.setBackgroundResource(R.drawable.shape_trasparent_bg);
		//呈现的share style 布局
		LayoutParams contentLayoutParams = null;
	
		// Layout depends on the count: up to 4 items give one row in a 90dp area, 5 to 8 give a
		// row of the first four plus a row of the rest in 179dp, e.g. 6 installed give rows of 4
		// and 2.
		if(installedShareBodies.size()<=4){
			int contentLayoutHeight=AppContext.dpToPx(90);
			contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 
					contentLayoutHeight);
			contentLayoutParams.bottomMargin = AppContext.dpToPx(5);	
			animLayout.addView(buildShareRow(installedShareBodies.subList(0, installedShareBodies.size()), path));
		}else if(installedShareBodies.size()<=8){
			int contentLayoutHeight=AppContext.dpToPx(179);
			contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 
					contentLayoutHeight);
			contentLayoutParams.bottomMargin = AppContext.dpToPx(5);	
			animLayout.addView(buildShareRow(installedShareBodies.subList(0, 4), path));
			animLayout.addView(buildShareRow(installedShareBodies.subList(4, installedShareBodies.size()), path));
		}

		//“取消”按钮
		Button cancel = new Button(getApplicationContext());
		cancel.setText("取消");
		// Text size comes from converting 51 px to sp.
		cancel.setTextSize(AppContext.pxToSp(51));
		cancel.setTextColor(Color.rgb(51, 51, 51));
		cancel.setGravity(Gravity.CENTER);
		cancel.setOnClickListener(new Button.OnClickListener() {					
			@Override
			public void onClick(View v) {				
				popupWindow.dismiss();
			}
		});
		LayoutParams cancelParams = new LayoutParams(LayoutParams.MATCH_PARENT, AppContext.dpToPx(39));
		cancelParams.bottomMargin = AppContext.dpToPx(10);
		cancel.setBackgroundResource(R.drawable.selector_shared_cancel_button);
		
		mainLayout.addView(animLayout,contentLayoutParams);
		mainLayout.addView(cancel, cancelParams);	
		popupWindow = new PopupWindow(mainLayout, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// A focusable popup takes key events such as back, and the transparent background drawable
		// is what lets a PopupWindow close on outside touches on older platform versions.
		popupWindow.setFocusable(true);
		
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));		
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		popupWindow.showAtLocation(viewPager, Gravity.BOTTOM, 0, 0);
		// Restores full window opacity on every dismissal, whether it comes from cancel, a share
		// item or a page tap.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// 当popupwindow消失时，恢复其为原来的颜色
				setWindowAlpha(1.0f);
			}
		});
		// 设置popupwindow出现时的半透明背景
		setWindowAlpha(0.7f);
	}
	
	/**
	 * to show Share Horizontally LinearLayout
	 * @param elements
	 * @param path
	 * @return
	 */
	private View buildShareRow(List<ShareBody> elements, String path) {
		LinearLayout rowlayout = new LinearLayout(getApplicationContext());
		rowlayout.setBackgroundColor(0x00ffffff);
		// weightSum equals the item count and each item has weight 1, so the items split the row
		// evenly; the row is screen width × count / 4 wide, e.g. 2 items on a 1080px screen give a
		// 540px row with 270px per item.
		rowlayout.setWeightSum(elements.size());
		LayoutParams rowParam = new LayoutParams(this
				.getWindowManager().getDefaultDisplay().getWidth()
				* elements.size()/4,
				LayoutParams.WRAP_CONTENT);
		rowParam.setMargins(0, AppContext.dpToPx(10), 0, 0);
		rowlayout.setLayoutParams(rowParam);
		rowlayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams itemParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1);
		for (int i = 0; i < elements.size(); i++) {
			rowlayout.addView(buildShareItem(elements.get(i), path), itemParams);
		}
		return rowlayout;
	}
    
	
	/**
	 * to show Single Share Style,whereby include image and description
	 * @param share
	 * @param path
	 * @return 
	 */
	private View buildShareItem(ShareBody share, String path) {
		LinearLayout itemLayout = new LinearLayout(getApplicationContext());
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		itemLayout.setGravity(Gravity.CENTER);

		ImageView imageView = new ImageView(getApplicationContext());
		imageView.setImageResource(share.getResId());
		TextView textView = new TextView(getApplicationContext());
		textView.setText(share.getText());
		textView.setTextColor(0xff151515);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);

		itemLayout.addView(imageView);
		itemLayout.addView(textView);
		
		// The ShareBody is stored under the layout's id and the path as the plain tag, and
		// itemClickListener reads both back with the same v.getId() key.
		itemLayout.setTag(itemLayout.getId(), share);
		itemLayout.setTag(path);

		itemLayout.setOnClickListener(itemClickListener);

		return itemLayout;
	}
	
	/**
	 * a monitor item state checkd
	 */
	private View.OnClickListener itemClickListener = new  View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A view without a ShareBody tag is ignored, and the popup stays open.
			if (v.getTag(v.getId()) != null) {
				ShareBody element = (ShareBody) v.getTag(v.getId());
				String path = (String) v.getTag();
				SHARE_MEDIA platform = null;
				// Ids 0 to 4 pick a Umeng platform, while id 5 sends the file through the system
				// chooser with a MIME type taken from the suffix and leaves platform null, so no
				// Umeng share follows.
				switch (element.getId()) {
				case 0:
					platform = SHARE_MEDIA.WEIXIN;
					break;

				case 1:
					platform = SHARE_MEDIA.WEIXIN_CIRCLE;
					break;

				case 2:
					platform = SHARE_MEDIA.SINA;
					break;

				case 3:
					platform = SHARE_MEDIA.QQ;
					break;

				case 4:
					platform = SHARE_MEDIA.QZONE;
					break;

				case 5:
					// 使用系统分享
					if (path != null) {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType(path.endsWith(".mp4") ? "video/*" : "image/*");
						intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
						startActivity(Intent.createChooser(intent, shareLabels[5]));
					}
					break;

				default:
					break;
				}
				// The Umeng share runs only when a platform was chosen and an image was prepared
				// by showSharePopup.
				if (platform != null && umImage != null) {
					new ShareAction(SharedMomentDetailActivity.this)
							.setPlatform(platform)
							.withMedia(umImage)
							.setCallback(umShareListener)
							.share();
				}
				// Any click that carried a ShareBody closes the popup, including the system share.
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		}
	};
	
	/**
	 * set PopWindow Transparent
	 * @param bgAlpha
	 */
	public void setWindowAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window: 0.7 dims it while the popup is up and
		// 1.0 restores it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
    
    /**
     * 微信注册
     * 
     * @param context
     */
    private void registerWxApi(Context context) {
        // Creates the WeChat API object for this context and registers the same app id with it.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
    
	UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
	 * show save dialog
	 * @param photoPath 
	 */
	private void showSaveDialog(String photoPath) {
        // The dialog can't be cancelled, so only its three items close it; saving works only for
        // .jpg paths, while delete works for photos and videos.
        final String photo_path = photoPath;
		final Dialog dialog=new Dialog(SharedMomentDetailActivity.this, R.style.dialog);
		dialog.setCancelable(false);
		View view=LayoutInflater.from(this).inflate(R.layout.share_dialog_savapic, null);
		TextView tv_save_pic=(TextView) view.findViewById(R.id.tv_save_pic);
		TextView tv_delete_pic=(TextView) view.findViewById(R.id.tv_delete_pic);
		TextView tv_cancel_pic=(TextView) view.findViewById(R.id.tv_cancel_pic);
		if(photoPath.endsWith(".jpg")){
			tv_save_pic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					savePhoto(photo_path);
					dialog.dismiss();
				}
			});
		}else{
			tv_save_pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});
		}
		tv_delete_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteCurrentPhoto(photo_path);
				dialog.dismiss();
			}
		});
		tv_cancel_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();	
			}
		});
		dialog.setContentView(view);
		dialog.show();
		// The transparent background and full width are applied after show, on the dialog's
		// window.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 保存图片
	 */
	final void savePhoto(String photoPath) {
		//保存功能
		long availableSpace=availableDataSize();
		// Compares free bytes on the data partition with the file size, e.g. 4,096,000 free
		// against a 3,000,000-byte file lets the save go ahead.
		File file=new File(photoPath);
		/*
		 * 简化:可用空间大于要保存的目标大小即可保存
		 */
		if(availableSpace>file.length()){
			Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
			// The decoded bitmap is inserted into the media store as a new image with a fixed
			// title and description; the broadcast then asks the media scanner to scan the
			// original file.
			MediaStore.Images.Media.insertImage(getContentResolver(),
					bitmap, "title", "description");
			Uri uri = Uri.fromFile(file);
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
			ToastUtil.show(this, getResources().getString(R.string.bt_save_picture));
		}else{
			ToastUtil.show(this, getResources().getString(R.string.bt_save_picture_nospace));
		}

	}
	
	/**
	 * 从数据源中删除视图，操作数据库，删除文件，有剩余条目则刷新视图，否则跳转到SharedInfoActivity
	 * @param path
	 */
    final void deleteCurrentPhoto(String path) {
		/*
		 * 三步骤:
		 */
		/*
		 * 第一步: 从数据库中删除该条记录
		 */
		recordDb.deleteByPath(path);
		/*
		 * 第二步:删除本地文件
		 */
		File file=new File(path);
		// The boolean result of the delete is not checked.
		file.delete();
   /*
	* 第三步:完成适配器中的数据源同步，刷新Adapter
	*/
       if(playingPosition==-1){
    	   // The removed index comes from pager state, not from path: before any swipe it is the
    	   // start page, after that the last selected page, e.g. opened at 2 and swiped to 3
    	   // removes index 3.
    	   mediaRecords.remove(currentPosition);   
       }else{
    	   mediaRecords.remove(playingPosition);   
       }
       // With records left, the notification rebuilds every page through POSITION_NONE; with none
       // left, SharedInfoActivity is started.
       if(mediaRecords.size()!=0){
    	   viewPager.getAdapter().notifyDataSetChanged();
       }else{
    	Intent intent=new Intent(this, SharedInfoActivity.class);
  		startActivity(intent);
       }


	}
	
	/**
	 *  按时间排序
	 */
	 class RecordTimeComparator implements Comparator{		
		/**
		 * Orders records by the decimal string of getTime(), compared as text and ascending;
		 * strings of equal length sort like numbers, e.g. "1500" before "1600", and a
		 * non-MediaRecord element fails the cast.
		 */
		@Override
		public int compare(Object object1,Object object2){
			MediaRecord stu1=(MediaRecord)object1;
			MediaRecord stu2=(MediaRecord)object2;
			return new StringBuilder(String.valueOf(stu1.getTime())).toString().compareTo(new StringBuilder(String.valueOf(stu2.getTime())).toString());
	   }
	 }
	 
	  /**
	   * Returns the current millisecond time, with defaultText in front when it is not null, e.g.
	   * "img_" gives "img_" followed by the millisecond count.
	   */
	  final String timestampName(String defaultText) {
		 return defaultText == null ? String.valueOf(System.currentTimeMillis())
	                : defaultText + System.currentTimeMillis();
	    }
	 
	  /**
		 * QQ分享回调
		 */
		class ShareCallback implements IUiListener {

			/**
			 * QQ share listener that shows one toast per outcome: cancel, success, or failure when
			 * the response is null or an error is reported, with a value from the UiError placed
			 * in front of the failure text.
			 */
			@Override
			public void onCancel() {
				Toast.makeText(SharedMomentDetailActivity.this,
						getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();

			}

			@Override
			public void onComplete(Object response) {
				if (null == response) {
					Toast.makeText(SharedMomentDetailActivity.this,
							getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
					return;
				}

				Toast.makeText(SharedMomentDetailActivity.this,
						getString(R.string.share_success), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(UiError e) {
				Toast.makeText(SharedMomentDetailActivity.this,
						e.c + getString(R.string.share_fail), Toast.LENGTH_SHORT)
						.show();
			}
		}
}
