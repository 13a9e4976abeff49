/*
 * Screen that edits the user's nickname. onCreate routes through RestoreAspect with a closure that
 * runs onCreate_aroundBody0, which logs, calls the base onCreate, inflates the layout and calls
 * initViews. The field is filled from the "nickName" intent extra and limited by two input
 * filters, and ModifyNicknameActivity$2 keeps isNickChange and the save button's state current.
 * Back, from the key or the on-screen back view, asks before discarding an edited nickname, and
 * requestUpdateNickname sends the change through UpdateUserInfoRequest.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.ui.widget.CustomDialog;
import org.calderel.teleri.model.request.open.UpdateUserInfoRequest;
import org.calderel.teleri.core.aop.RestoreAspect;
import android.text.TextUtils;
import android.text.InputFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.widget.ClearEditText;

/**
 * 修改个人资料-昵称
 */
public class ModifyNicknameActivity extends SimpleBaseActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public ClearEditText mEditText;
    public Button mBtn;
    /**
     * Nickname passed in by the caller and used as the baseline that edits are compared against;
     * it may be null.
     */
    public String nickName;
    /**
     * Set to the saved nickname by the success handler through access$102.
     */
    public String newNick;
    /**
     * True once the trimmed text differs from nickName; it decides whether onBackPressed asks for
     * confirmation.
     */
    public boolean isNickChange = false;

    // 加载本类 native 方法的实现
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyNicknameActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ModifyNicknameActivity.java", ModifyNicknameActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.ModifyNicknameActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 57);
    }

    /**
     * Static accessors used by the numbered listener classes; access$102 assigns newNick and
     * returns the value, and access$500, access$600 and access$700 each just call toast.
     */
    public static void access$000(ModifyNicknameActivity activity, String message) {
        activity.toast(message);
    }

    public static String access$100(ModifyNicknameActivity activity) {
        return activity.newNick;
    }

    public static String access$102(ModifyNicknameActivity activity, String newNick) {
        activity.newNick = newNick;
        return newNick;
    }

    public static ClearEditText access$200(ModifyNicknameActivity activity) {
        return activity.mEditText;
    }

    public static String access$300(ModifyNicknameActivity activity) {
        return activity.nickName;
    }

    public static Button access$400(ModifyNicknameActivity activity) {
        return activity.mBtn;
    }

    public static void access$500(ModifyNicknameActivity activity, int resId) {
        activity.toast(resId);
    }

    public static void access$600(ModifyNicknameActivity activity, int resId) {
        activity.toast(resId);
    }

    public static void access$700(ModifyNicknameActivity activity, int resId) {
        activity.toast(resId);
    }

    /**
     * The aspect logs before the base onCreate, and the layout must be set before initViews looks
     * up its views.
     */
    public static final void onCreate_aroundBody0(ModifyNicknameActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_modify_nickname);
        activity.setTitle(R.string.set_nickname);
        activity.initViews();
    }

    public final void initViews() {
        mEditText = findViewById(R.id.nick_name_edit_text);
        mBtn = findViewById(R.id.btn_save_nickname);
        nickName = getIntent().getStringExtra("nickName");
        // The filters run in array order, so the character filter can reject an insertion before
        // NameLengthFilter(20) is applied. They are installed before setText, so the incoming
        // nickname passes through them too.
        mEditText.setFilters(new InputFilter[]{new ModifyNicknameActivity$1(this), new NameLengthFilter(20)});
        if (!TextUtils.isEmpty(nickName)) {
            mEditText.setText(nickName);
            // The cursor goes to the end of the text actually in the field, which after filtering
            // may be shorter than nickName.
            mEditText.setSelection(mEditText.getText().length());
        }
        // The watcher is attached after the field is filled, so the incoming nickname leaves
        // isNickChange false and the button stays disabled.
        mEditText.addTextChangedListener(new ModifyNicknameActivity$2(this));
        mBtn.setEnabled(false);
        mBtn.setOnClickListener(this);
        // The on-screen back view goes through onClick to onBackPressed, so it gets the same
        // confirmation as the system back key.
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // With no change, back behaves normally and no dialog appears.
        if (!isNickChange) {
            super.onBackPressed();
            return;
        }
        // 昵称已修改但未保存，确认后才放弃
        CustomDialog dialog = CustomDialog.showDialog(this, getString(R.string.give_up_modify));
        // The dialog is handed to the listener so it can be dismissed before the activity
        // finishes.
        dialog.setPositiveButtonListener(new ModifyNicknameActivity$3(this, dialog));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save_nickname) {
            requestUpdateNickname();
        } else if (v.getId() == R.id.back) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of the state array (activity, bundle, join point) must match the casts in
        // ModifyNicknameActivity$AjcClosure1.run.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        try {
            RestoreAspect.aspectOf().doCreate(new ModifyNicknameActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public void requestUpdateNickname() {
        String nickNameStr = mEditText.getText().toString().trim();
        // An empty field shows a prompt toast and keeps the screen open.
        if (TextUtils.isEmpty(nickNameStr)) {
            toast(R.string.enter_nick_name);
            return;
        }
        // An unchanged nickname finishes without a request and without setting RESULT_OK, so the
        // caller keeps its current value.
        if (nickNameStr.equals(nickName)) {
            finish();
            return;
        }
        // The dialog shown here is closed by the completion action ModifyNicknameActivity$6. Only
        // the nickname argument is given to the request; the other two are null.
        showLoadingDialog();
        new UpdateUserInfoRequest(null, nickNameStr, null).subscribe(new ModifyNicknameActivity$4(this, nickNameStr),
                new ModifyNicknameActivity$5(this), new ModifyNicknameActivity$6(this));
    }

    /**
     * Lets the static onCreate_aroundBody0 reach the base class onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
