/*
 * Base for screens that split setup into initViews, initListeners and initData, which onCreate
 * calls in that order after removing the title bar, and that route clicks to onViewClicked. It
 * also keeps a lazily created loading dialog and a static list, shared by every subclass, that
 * activities join through addToStack and that finishAll closes in one step.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

import org.calderel.teleri.dialog.LoadingDialog;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Null until the first addToStack, and null again after finishAll.
	 */
	protected static ArrayList<Activity> activityStack;
	
	private LoadingDialog loadingDialog;


	@Override
	public void onClick(View v) {
		onViewClicked(v);

	}

	/**
	 * 初始化布局
	 */
	protected abstract void initViews();

	/**
	 * 对Controls进行一些如Adapt等元素的设置
	 */
	protected abstract void initData();

	/**
	 * 初始化Events
	 */
	protected abstract void initListeners();

	/**
	 * 点击事件
	 */
	protected abstract void onViewClicked(View v);
	
	/**
	 * 显示加载条
	 */
	public void showLoading() {
		if (loadingDialog == null)
			loadingDialog = LoadingDialog.create(this, false);
		if (!loadingDialog.isShowing())
			loadingDialog.show();
	}

	/**
	 * 隐藏加载条
	 */
	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			// Dropped so the next showLoading builds a new dialog.
			loadingDialog = null;
		}
	}
	
	/**
	 * activity加入到堆栈
	 */
	protected void addToStack() {
		if (activityStack == null)
			activityStack = new ArrayList<Activity>();
		activityStack.add(this);
	}

	/**
	 * 关闭所有的activity
	 */
	protected void finishAll() {
		if(activityStack!=null){
			for (Activity activity : activityStack) {
				activity.finish();
			}
			activityStack.clear();
			activityStack=null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews, because window features have to be requested before content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activityStack != null) activityStack.remove(this);
		if(null != loadingDialog) { loadingDialog.dismiss(); loadingDialog = null; }
	}
}
