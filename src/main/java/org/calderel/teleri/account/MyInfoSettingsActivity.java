/*
 * Shows the user's nickname, email and avatar, and sends each row to its own editing screen.
 * onCreate hands the real body to RestoreAspect through an AspectJ closure; that body lays out the
 * page, binds views in initView, fills them in initData and may show the one-time guide overlay.
 * initData runs again on every resume and after a successful nickname or email result, reading the
 * account that Framework holds. needRefreshPC records any change during the visit so onBackPressed
 * can return RESULT_OK to the caller.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.core.model.Account;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.Framework;
import android.text.TextUtils;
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

public class MyInfoSettingsActivity extends SimpleBaseActivity {

    /**
     * Static description of the onCreate join point. It is built once by ajc$preClinit and used by
     * every onCreate call to make its JoinPoint.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    // 加载本地方法实现，并初始化 onCreate 的切点
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyInfoSettingsActivity.class);
        ajc$preClinit();
    }

    /**
     * Builds the method-execution signature for onCreate(Bundle). The static block calls it before
     * any instance exists, so ajc$tjp_0 is set by the time onCreate runs.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("MyInfoSettingsActivity.java", MyInfoSettingsActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.account.MyInfoSettingsActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 62);
    }

    /**
     * These static accessors let the listener classes $1, $2 and $3 reach the overlay, the avatar
     * view, the refresh flag and loadHeadView.
     */
    public static FrameLayout access$000(MyInfoSettingsActivity activity) {
        return activity.mFlMongoliaPersonalData;
    }

    public static BanmaImageView access$100(MyInfoSettingsActivity activity) {
        return activity.mImvHead;
    }

    /**
     * Stores the flag and returns the stored value, the way an assignment expression would.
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
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        // Goes through the private super$onCreate bridge, because a static method cannot call
        // super directly.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_my_info_setting);
        activity.setTitle(R.string.my_info);
        // initView must come before initData and setMongoliaGuide, because both use the view
        // fields it looks up.
        activity.initView();
        activity.initData();
        activity.setMongoliaGuide();
    }

    /**
     * Only these two request codes, together with RESULT_OK, make onActivityResult set
     * needRefreshPC and re-read the account.
     */
    public static final int REQUEST_NICKNAME = 1001;
    public static final int REQUEST_EMAIL = 1002;
    public BanmaImageView mImvHead;
    public TextView mNicknameTextView;

    public ModifyHeadPopWindow mHeadPopWindow;
    public TextView mEmailTextView;

    public String nickName;
    public String email;

    /**
     * Set by an avatar update or a successful nickname or email edit, and never cleared
     * afterwards, so once true every back press reports RESULT_OK.
     */
    public boolean needRefreshPC;

    //遇到mongolia
    public FrameLayout mFlMongoliaPersonalData;@Override
    public void onClick(View view) {
        // Shared handler registered in initView for the head, nickname, email, emergency-contact
        // and back rows; any other id goes to the base class.
        int id = view.getId();
        if (id == R.id.rl_head) {
            if (mHeadPopWindow == null) {
                // The pop window is created on the first avatar tap and reused after that, so
                // later results can still be forwarded to the same instance in onActivityResult.
                mHeadPopWindow = new ModifyHeadPopWindow(this, new MyInfoSettingsActivity$3(this));
            }
            mHeadPopWindow.showAtLocation(getWindow().getDecorView(), android.view.Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.rl_nickname) {
            // Passes the current nickname as the nickName extra; on RESULT_OK, onActivityResult
            // marks the change and reloads the fields.
            startActivityForResult(new Intent(this, ModifyNicknameActivity.class).putExtra("nickName", nickName), REQUEST_NICKNAME);
        } else if (id == R.id.rl_email) {
            startActivityForResult(new Intent(this, ModifyEmailActivity.class).putExtra("email", email), REQUEST_EMAIL);
        } else if (id == R.id.rl_emergency_contact) {
            startActivity(new Intent(this, SetEmergencyContactActivity.class));
        } else if (id == R.id.back) {
            onBackPressed();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        // The order here (activity, Bundle, JoinPoint) must match the indexes that AjcClosure1.run
        // reads.
        Object[] state = {this, savedInstanceState, point};
        // Runtime exceptions and errors from the aspect are rethrown as they are; any other
        // checked Throwable is wrapped in RuntimeException, since onCreate declares none.
        try {
            RestoreAspect.aspectOf().doCreate(new MyInfoSettingsActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    @Override
    public void onBackPressed() {
        // 资料有改动时告诉个人中心刷新
        if (needRefreshPC) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the account on every return, so edits made in other screens show without
        // waiting for a result.
        initData();
    }
    /**
     * Nickname and email are only updated when the account from Framework.getAccount("A") is a
     * UserInfoA; otherwise the fields keep their previous values.
     */
    public final void initData() {
        Account account = Framework.getAccount("A");
        if (account instanceof UserInfoA) {
            UserInfoA userInfoA = (UserInfoA) account;
            nickName = userInfoA.getNick();
            email = userInfoA.getEmail();
        }
        // A null or empty value shows the not_set string instead of a blank row.
        mNicknameTextView.setText(TextUtils.isEmpty(nickName) ? getString(R.string.not_set) : nickName);
        mEmailTextView.setText(TextUtils.isEmpty(email) ? getString(R.string.not_set) : email);
        // The photo URL comes from the base Account type, so the avatar loads even when the
        // account is not a UserInfoA.
        loadHeadView(account.getPhotoUrl());
    }

    public final void initView() {
        mImvHead = findViewById(R.id.iv_head);
        mNicknameTextView = findViewById(R.id.tv_nickname);
        mEmailTextView = findViewById(R.id.tv_email);
        mFlMongoliaPersonalData = findViewById(R.id.fl_mongolia_personal_data);
        findViewById(R.id.rl_head).setOnClickListener(this);
        findViewById(R.id.rl_nickname).setOnClickListener(this);
        findViewById(R.id.rl_email).setOnClickListener(this);
        findViewById(R.id.rl_emergency_contact).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    public final void setMongoliaGuide() {
        // 第一次进入显示一次个人资料引导蒙层，点击后关闭
        if (SPUtils.getBoolean(SPUtils.SP_USER_FILE_NAME, "mongolia_personal_data", false)) {
            mFlMongoliaPersonalData.setVisibility(View.GONE);
            return;
        }
        mFlMongoliaPersonalData.setVisibility(View.VISIBLE);
        mFlMongoliaPersonalData.setOnClickListener(new MyInfoSettingsActivity$1(this));
        SPUtils.putBoolean(SPUtils.SP_USER_FILE_NAME, "mongolia_personal_data", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first forwarded to the head pop window if one was ever created, so its
        // own requests are handled there whatever their code.
        if (mHeadPopWindow != null) {
            mHeadPopWindow.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK && (requestCode == REQUEST_NICKNAME || requestCode == REQUEST_EMAIL)) {
            needRefreshPC = true;
            initData();
        }
    }
    public final void loadHeadView(String userThumb) {
        // Loads with a circular crop and uses default_head as both placeholder and error image;
        // the finished bitmap arrives in MyInfoSettingsActivity$2.
        ImageLoad.loadImageByTarget(userThumb, this, ImageLoadOptions.create().placeholder(R.drawable.default_head)
                .error(R.drawable.default_head).circleCrop(), new MyInfoSettingsActivity$2(this));
    }

    /**
     * Bridge that lets the static onCreate_aroundBody0 reach the superclass onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
