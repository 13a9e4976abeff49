/*
 * A title bar built from an inflated layout with a centred title and left and right image buttons.
 * The three-argument constructor inflates the views, then reads the title text and button
 * visibility from raw XML attributes in the app's namespace. Button clicks go to one
 * OnImageButtonClickListener. The older ImageButtonClickListener is wrapped into that same
 * interface, so setting either one replaces the other.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.calderel.teleri.R;

/**
 * 头部控件
 */
public class ZXQTitleBar extends RelativeLayout implements View.OnClickListener{

	private Context context;
	/** 标题控件 */
	private TextView titleView;
	/** 左侧控件 */
	private ImageView leftImage;
	/** 右侧控件 */
	private ImageView rightImage;
	/**
	 * The attributes are looked up by raw name under this namespace, not through a styleable
	 * array.
	 */
	private final String namespaceUri = "http://schemas.android.com/apk/res/org.calderel.teleri";
	
	private OnImageButtonClickListener listener;
	
	public ZXQTitleBar(Context context) {
		this(context, null);
	}

	public ZXQTitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZXQTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Must run before the attributes are read, because the visibility calls below need
		// leftImage and rightImage.
		initViews();
		
		// Only a resource reference is used. A literal string or a missing attribute gives 0, and
		// the title is left unset.
		int titleId = attrs != null ? attrs.getAttributeResourceValue(namespaceUri, "title", 0) : 0;
		String title = "";
		if(titleId!=0)
            title = getResources().getString(titleId);
		
		// Without attrs both buttons show. Otherwise each stays visible unless its attribute is
		// false. INVISIBLE keeps the button's space, so the title does not shift.
		boolean leftShow = attrs == null || attrs.getAttributeBooleanValue(namespaceUri, "left_show", true);
		boolean rightShow = attrs == null || attrs.getAttributeBooleanValue(namespaceUri, "right_show", true);
		leftImage.setVisibility(leftShow?View.VISIBLE:View.INVISIBLE);
		rightImage.setVisibility(rightShow?View.VISIBLE:View.INVISIBLE);
		
		if(!TextUtils.isEmpty(title))
            setTitle(title);
	}
	
	/**
	 * 初始化组件
	 */
	private void initViews(){
		View content = View.inflate(context, R.layout.head_title_bar, null);
		leftImage = (ImageView) content.findViewById(R.id.imv_left);
		rightImage = (ImageView) content.findViewById(R.id.imv_right);
		titleView = (TextView) content.findViewById(R.id.tv_head_title);
		leftImage.setOnClickListener(this);
		rightImage.setOnClickListener(this);
		addView(content);
	}
	
	/**
	 * 获取左侧控件，以改变其属性
	 */
	public ImageView getLeftImageView(){
		return leftImage;
	}
	
	public interface OnImageButtonClickListener{
		/**
		 * 左边的image被点击
		 */
		void onLeftClick();
		/**
		 * 右边的image被点击
		 */
		void onRightClick();
	}
	
	@Override
	public void onClick(View v) {
		// The two ImageViews share this listener and are told apart by id.
		switch (v.getId()) {
		case R.id.imv_left:
			if(listener!=null)
                listener.onLeftClick();
			break;
		case R.id.imv_right:
			if(listener!=null)
                listener.onRightClick();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 添加两个按钮的监听
	 */
	public void setOnImageButtonClickListener(OnImageButtonClickListener listener){
		// Holds a single listener, so a later call replaces the earlier one.
		this.listener = listener;
	}

	/**
	 * 旧版界面用的监听：两个图片按钮都交给同一个方法，参数是被点按钮的 id
	 */
	public interface ImageButtonClickListener {
		void onImageButtonClick(int id);
	}

	public void setOnImageButtonClickListener(final ImageButtonClickListener listener){
		// Adapts the single-method listener: each button calls it with its own view id.
		setOnImageButtonClickListener(new OnImageButtonClickListener() {
			@Override
			public void onLeftClick() {
				listener.onImageButtonClick(R.id.imv_left);
			}

			@Override
			public void onRightClick() {
				listener.onImageButtonClick(R.id.imv_right);
			}
		});
	}
	
	/**
	 * 设置左侧图片按钮图标
	 */
	public void setLeftBackgroundResource(int resId){
		// Sets the background, not the image source, so any src set in the layout draws on top.
		leftImage.setBackgroundResource(resId);
	}
	
	/**
	 * 设置右侧图片按钮图标
	 */
	public void setRightBackgroundResource(int resId){
		rightImage.setBackgroundResource(resId);
	}
	
	/**
	 * 设置标题
	 */
	public void setTitle(String title){
		titleView.setText(title);
	}
	
}
