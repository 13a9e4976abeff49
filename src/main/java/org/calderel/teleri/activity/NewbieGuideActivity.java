/*
 * Runs a one-time introductory guide screen. onCreate records in preferences that the guide has
 * been shown, together with the current version code, then binds the views and posts message 100
 * to the handler after one second; GuideHandler decides what that message starts. The animation
 * helpers move, fade or half-rotate a view. FlipRunnable runs the second half of a card flip, and
 * the flip and step listeners are attached to the two halves. The first tap on the card slides up
 * a share page, and any later tap on either closes the screen.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.util.AppInfo;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.Rotate3dAnimation;

public class NewbieGuideActivity extends Activity implements OnClickListener{

	private ImageView closeButton;
	
	ImageView faceImage;
	private ImageView backImage;
	ImageView backgroundImage;
	private ImageView sharePageImage;
	ImageView topRightImage;
	
	View containerView;
	ImageView dot1;
	ImageView dot2;
	ImageView dot3;
	
	RelativeLayout cardBackground;
	ImageView fingerIcon;
	
	TextView titleText;
	
	ImageView currentImage;
	
	/**
	 * Chooses the branch in onClick: true until the share page has been shown, after which a card
	 * tap closes the screen.
	 */
	private boolean firstTap = true;
	
	/**
	 * Passed as the rotation pivot to every Rotate3dAnimation; both start at 0 and no shown code
	 * changes them.
	 */
	float pivotX = 0f;
	float pivotY = 0f;
	
	/**
	 * Shared by both halves of a flip, so a full flip lasts 2 × 500 = 1000 ms.
	 */
	private int flipDuration = 500;
	private float flipDepth = 300;
	
	/**
	 * Its parity picks the image FlipRunnable shows: starting from 0, the first run makes it 1
	 * (odd, back image) and the second makes it 2 (even, face image).
	 */
	private int flipCount = 0;
	
	/**
	 * Messages 100 and 105 are posted to this handler below; how they are handled is up to
	 * GuideHandler.
	 */
	Handler handler = new GuideHandler(this);
	
	/**
	 * 平移动画
	 * @param target	目标view
	 * @param fromXValue  
	 * @param toXValue
	 * @param fromYValue
	 * @param toYValue
	 */
	final TranslateAnimation translateView(View target, float fromXValue,
			float toXValue, float fromYValue, float toYValue) {
		// RELATIVE_TO_SELF makes each value a fraction of the target's own size, so fromY 1f to
		// toY 0 slides the view in from one full height below its place.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXValue, 
				Animation.RELATIVE_TO_SELF, toXValue,
				Animation.RELATIVE_TO_SELF, fromYValue,
				Animation.RELATIVE_TO_SELF, toYValue);
		translateAnimation.setDuration(500);
		// Keeps the view at the end position after the 500 ms run instead of snapping back.
		translateAnimation.setFillAfter(true);
		target.startAnimation(translateAnimation);
		return translateAnimation;
	}
	
	/**
	 * 翻转动画
	 * @param target
	 * @param from
	 * @param to
	 */
	final void flipView(View target, float from, float to) {
		Rotate3dAnimation rotation = new Rotate3dAnimation(from, to, pivotX, pivotY,
				flipDepth, true);
		rotation.setDuration(flipDuration);
		// The view does not keep the rotated state; the other half of the flip starts its own
		// rotation from -90 on the image shown next.
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new FlipEndListener(this));
		target.startAnimation(rotation);
	}

	/**
	 * 透明度动画
	 * @param target
	 * @param fromAlpha
	 * @param toAlpha
	 */
	final void fadeView(View target, float fromAlpha, float toAlpha, boolean isFillAfter) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnimation.setDuration(500);
		alphaAnimation.setFillAfter(isFillAfter);
		target.startAnimation(alphaAnimation);	
	}

	/**
	 * 淡出并平移的动画
	 * @param target	目标view
	 * @param fromXValue
	 * @param toXValue
	 * @param fromYValue
	 * @param toYValue
	 * @return
	 */
	final AnimationSet fadeSlideView(View target, float fromXValue,
			float toXValue, float fromYValue, float toYValue) {
		// false makes each child keep its own interpolator rather than sharing one from the set.
		AnimationSet animationSet = new AnimationSet(false);
		AlphaAnimation fadeOut = new AlphaAnimation(
				1.0f, 0.0f);
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXValue, 
				Animation.RELATIVE_TO_SELF, toXValue,
				Animation.RELATIVE_TO_SELF, fromYValue,
				Animation.RELATIVE_TO_SELF, toYValue);
		
		// Set on the set, so both the fade and the move last 300 ms, shorter than the 500 ms of
		// the other helpers.
		animationSet.setDuration(300);
		animationSet.addAnimation(fadeOut);
		animationSet.addAnimation(translateAnimation);
		target.startAnimation(animationSet);
		return animationSet;
	}
	
	/**
	 * Second half of a flip: it swaps which image is shown and rotates it from -90 to 0 with a
	 * decelerate curve, the mirror of the accelerating first half in flipView.
	 */
	final class FlipRunnable implements Runnable {

		@Override
		public void run() {
			// Both images are hidden first, so exactly one is visible afterwards no matter which
			// was showing before.
			faceImage.setVisibility(View.GONE);
			backImage.setVisibility(View.GONE);
			flipCount++;
			if(flipCount % 2 == 0){
				currentImage = faceImage;
			} else {
				currentImage = backImage;
			}
			currentImage.setVisibility(View.VISIBLE);
			currentImage.requestFocus();
			
			Rotate3dAnimation rotation = new Rotate3dAnimation(-90, 0, pivotX, pivotY,
					flipDepth, false);
			rotation.setDuration(flipDuration);
			rotation.setFillAfter(false);
			rotation.setInterpolator(new DecelerateInterpolator());
			rotation.setAnimationListener(new StepEndListener(NewbieGuideActivity.this));
			currentImage.startAnimation(rotation);
		}
	}
	
	/**
	 * 关闭时的过渡动画
	 */
	@Override
	public void finish() {
		// Called after super.finish() so that these fade resources replace the default exit
		// transition for this close.
		super.finish();
		overridePendingTransition(R.anim.alpha_show_home,
				R.anim.alpha_hidden_home);
	}
	
	//第一次点击卡片显示分享页，再次点击关闭本页
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.imv_guide_close:
			finish();
			break;
			
		case R.id.rl_card_background:			
			// The card is hidden below, so the second tap lands on the share page, which closes the
			// screen.
			if(firstTap){
				sharePageImage.setBackgroundResource(R.drawable.guide_share_page);
				sharePageImage.setVisibility(View.VISIBLE);
				// Taps on the share page come back to this method and hit the imv_guide_share_page
				// case, which closes the screen.
				sharePageImage.setOnClickListener(this);
                
				// Slides the share page up from one of its own heights below into place.
				translateView(sharePageImage, 0, 0, 1f, 0);
				firstTap = false;
				
				cardBackground.setVisibility(View.GONE);
				backgroundImage.setVisibility(View.GONE);
				fingerIcon.setVisibility(View.GONE);
				
				// Message 105 arrives one second after the share page starts sliding in.
				handler.sendEmptyMessageDelayed(105, 1000);
				
			} else {			
				finish();
			}
			
			break;	
			
		case R.id.imv_guide_share_page:
			finish();
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; the platform rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_newbie_guide);
		
		//获取的VersionCode
		int versionCode = AppInfo.getVersionCode();
		//记录不再是第一次进入
		PreferenceUtil.put("start_newbie_guide", "is_frist", false);
		//设置第一次进入对应VersionCode为当前版本号
		PreferenceUtil.put("start_newbie_guide", "version_code", versionCode);
		
		closeButton = (ImageView) findViewById(R.id.imv_guide_close);
		faceImage = (ImageView) findViewById(R.id.imv_face);
		backImage = (ImageView) findViewById(R.id.imv_back);
		
		backgroundImage = (ImageView) findViewById(R.id.imv_background);
		
		sharePageImage = (ImageView) findViewById(R.id.imv_guide_share_page);
		
		topRightImage = (ImageView) findViewById(R.id.imv_top_right);
		
		containerView = findViewById(R.id.imv_container);
		dot1 = (ImageView) findViewById(R.id.imv_dot1);
		dot2 = (ImageView) findViewById(R.id.imv_dot2);
		dot3 = (ImageView) findViewById(R.id.imv_dot3);
		
		cardBackground = (RelativeLayout) findViewById(R.id.rl_card_background);
		
		fingerIcon = (ImageView) findViewById(R.id.imv_finger_press_icon);
		
		titleText = (TextView) findViewById(R.id.tv_title);
		
		// Starts on the face image, which matches the even parity of flipCount 0.
		currentImage = faceImage;
		dot1.setSelected(true);
		
		closeButton.setOnClickListener(this);
		cardBackground.setOnClickListener(this);
		
		topRightImage.setOnClickListener(this);
		
		// Message 100 is posted one second after setup; GuideHandler handles it.
		handler.sendEmptyMessageDelayed(100, 1000);
	}
	
}
