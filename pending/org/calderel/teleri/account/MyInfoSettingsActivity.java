package org.calderel.teleri.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.dialog.ModifyHeadPopWindow;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaImageView;

/**
 * Profile settings screen. Its behaviour sits in the native methods below, so only the field
 * layout and the onCreate step order show here.
 */
public class MyInfoSettingsActivity extends SimpleBaseActivity {

    /**
     * Stays null until the static block below calls ajc$preClinit.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    // 加载本地方法实现，并初始化 onCreate 的切点
    static {
        // Runs once, at class initialization. Calling a native method with no bound implementation
        // throws UnsatisfiedLinkError.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyInfoSettingsActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("MyInfoSettingsActivity.java", MyInfoSettingsActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.account.MyInfoSettingsActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 62);
    }

    /**
     * Static accessors that let the inner listener classes reach this activity's members.
     */
    public static FrameLayout access$000(MyInfoSettingsActivity activity) {
        return activity.mFlMongoliaPersonalData;
    }

    public static BanmaImageView access$100(MyInfoSettingsActivity activity) {
        return activity.mImvHead;
    }

    /**
     * Stores the flag and returns the same value, so the caller can use the assignment as an
     * expression.
     */
    public static boolean access$202(MyInfoSettingsActivity activity, boolean needRefreshPC) {
        activity.needRefreshPC = needRefreshPC;
        return needRefreshPC;
    }

    public static void access$300(MyInfoSettingsActivity activity, String userThumb) {
        activity.loadHeadView(userThumb);
    }

    // onCreate 的实际逻辑，由切面包裹执行
    public static final void onCreate_aroundBody0(MyInfoSettingsActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Logging runs before super.onCreate. The layout is set before initView, initData and
        // setMongoliaGuide, so all three run against the inflated view tree.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_my_info_setting);
        activity.setTitle(R.string.my_info);
        activity.initView();
        activity.initData();
        activity.setMongoliaGuide();
    }

    public BanmaImageView mImvHead;
    public TextView mNicknameTextView;

    public ModifyHeadPopWindow mHeadPopWindow;
    public TextView mEmailTextView;

    public String nickName;
    public String email;

    public boolean needRefreshPC;

    //遇到mongolia
    public FrameLayout mFlMongoliaPersonalData;@Override
    public native void onClick(View view);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onBackPressed();

    @Override
    public native void onResume();
    public final native void initData();

    public final native void initView();

    public final native void setMongoliaGuide();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);
    public final native void loadHeadView(String userThumb);

    /**
     * A static method cannot use super on another instance. This bridge lets onCreate_aroundBody0
     * reach the superclass onCreate, which Android requires to be called.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
