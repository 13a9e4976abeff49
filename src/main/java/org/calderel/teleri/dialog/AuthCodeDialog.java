/*
 * Collects a six-digit authorization code from a custom number keyboard and checks it with a
 * server request. Key presses go through putKeyEvent into inputCode, which appends to mAuthCode
 * and mirrors it in the pin view. The sixth digit shows a loading dialog and starts checkAuthCode.
 * The reply either passes a result code to the listener and closes the dialog, or clears the input
 * for another try. cleanData, called directly or via onShow and onError, resets the typed code and
 * the press counter together, and dismiss disposes any request still pending.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.CheckZXQData;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.net.response.ErrorResponseB;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.model.request.user.AuthCodeRequest;
import org.calderel.teleri.ui.customlistener.SimpleAnimationListener;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.widget.BaseDialog;
import org.calderel.teleri.ui.widget.LoadingDialog;
import org.calderel.teleri.widget.PinInputView;
import org.calderel.teleri.widget.XNumberKeyboardView;

public class AuthCodeDialog extends BaseDialog implements DialogInterface.OnShowListener, XNumberKeyboardView.IOnKeyboardListener {

    public TextView tv_cancle;
    public XNumberKeyboardView mKbView;
    public OnBtnClickListener mListener;
    /**
     * Goes up on every accepted insert press and down on every delete that removes a digit.
     * cleanData resets it to 0.
     */
    public int okInsertCount;
    public PinInputView mAuthPiView;
    /**
     * Holds the digits typed so far. cleanData sets it to an empty string when the dialog is
     * shown, so appending starts from empty.
     */
    public String mAuthCode;
    public String vin;
    public String oemCode;
    public String mobile;
    public Character[] character  = new Character[10];
    public List<Character> keyCodes  = new ArrayList();
    public Activity mContext;
    public LoadingDialog mLoadingDialog;
    /**
     * Subscription of the current check request. dismiss disposes it so its callbacks do not run
     * after the dialog closes.
     */
    public Disposable mDisposable;

    /**
     * Shows the dialog before touching its window attributes, then widens it to the full screen
     * width.
     */
    public static AuthCodeDialog show(Activity context,String vin,String oemInfo,OnBtnClickListener onBtnClickListener){
        AuthCodeDialog authCodeDialog = new AuthCodeDialog(context,vin,oemInfo,onBtnClickListener);
        authCodeDialog.show();
        WindowManager.LayoutParams layoutParams = authCodeDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        authCodeDialog.getWindow().setAttributes(layoutParams);
        return authCodeDialog;
    }
    public AuthCodeDialog(Activity context,String vin,String oemInfo, OnBtnClickListener listener) {
        super(context);
        mListener = listener;
        mContext = context;
        this.vin = vin;
        if(TextUtils.isEmpty(oemInfo)) {
            oemCode ="";
            mobile = "";
        }
        else {
            // A value such as "A::B" gives oemCode "A" and mobile "B", while "A" alone gives
            // mobile "". Input made only of separators, such as "::", splits to an empty array and
            // leaves both fields null.
            String arr[] = oemInfo.split("::");
            if (arr != null && arr.length > 0) {
                oemCode = arr[0];
                mobile = arr.length > 1 ? arr[1] : "";
            }
        }
        okInsertCount = 0;
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_auth_code);
        tv_cancle = (TextView) findViewById(R.id.tv_cancel);
        mKbView = (XNumberKeyboardView) findViewById(R.id.secureKeyBoard);
        mAuthPiView = (PinInputView) findViewById(R.id.auth_input_view);
        // The pin view only displays the code; all input arrives through the keyboard listener.
        mAuthPiView.setEnabled(false);
    }

    @Override
    public void registerClickListener() {
        tv_cancle.setOnClickListener(this);
        mKbView.setIOnKeyboardListener(this);
        setOnShowListener(this);
    }

    @Override
    public void handleClick(View v) {
        if(v.getId()== R.id.tv_cancel){
            if(mListener!=null) {
                mListener.cancelClick();
            }
            dismiss();
        }
    }


    @Override
    public void initData() {
    }

    @Override
    public void onInsertKeyEvent(String text) {
        putKeyEvent(text);
    }

    @Override
    public void onDeleteKeyEvent() {
        // Deleting on an empty code changes nothing, so the counter never drops below zero. For
        // example, "123" becomes "12" and the count goes from 3 to 2.
        if (!TextUtils.isEmpty(mAuthCode)) {
            if (mAuthCode.length() > 1) {
                mAuthCode = mAuthCode.substring(0, mAuthCode.length() - 1);
            } else {
                mAuthCode = "";
            }
            mAuthPiView.setPasswordString(mAuthCode);
            //密码长度减一
            okInsertCount--;
        }
    }

    /**
     * Presses after the sixth are dropped, so a seventh digit never reaches the code.
     */
    public final synchronized void putKeyEvent(String text) {
        if (okInsertCount >= 6) {
            return;
        }
        //输入密码的次数
        okInsertCount++;
        inputCode(text);
    }

    public final void inputCode(String value) {
        mAuthCode = mAuthCode + value;
        mAuthPiView.setPasswordString(mAuthCode);
        // The check starts only when the displayed string is exactly six characters long.
        if (!TextUtils.isEmpty(mAuthPiView.getPasswordString()) && mAuthPiView.getPasswordString().length() == 6) {
            showLoadingDialog();
            checkAuthCode();
        }else if (mAuthPiView.getPasswordString().length() > 6) {
        }

    }

    public final void checkAuthCode() {
        // The request carries oemCode, vin, mobile and the six typed digits. The result is parsed
        // as CheckZXQData, and a non-empty mv_code counts as success.
        mDisposable = new AuthCodeRequest(oemCode,vin,mobile,mAuthCode,"4").subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                // The loading dialog is closed first on both the success path and the error path.
                closeLoadingDialog();
                CheckZXQData checkZXQData = Json.from(result,CheckZXQData.class);
                String mv_code = checkZXQData.getMv_code();
                if(!TextUtils.isEmpty(mv_code)){
                    mListener.successClick(mv_code);
                    dismiss();
                }else{
                    // An empty mv_code clears the input at once, without the error hint animation,
                    // so the user can type again.
                    cleanData();
                    AppUtils.showToast(R.string.network_disconnected);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeLoadingDialog();
                // Server error responses with a body are handled by code. Any other throwable
                // plays the hint and shows the network-disconnected toast.
                if(throwable instanceof ErrorResponseException){
                    ErrorResponseB errorResponseB = (ErrorResponseB) ((ErrorResponseException) throwable).getError();
                    if(errorResponseB != null){
                        String code = errorResponseB.getCode() + "";
                        // These three codes go to okClick and close the dialog. Any other code
                        // (14680, a wrong code, too) plays the hint and is passed to the global
                        // error handler, which shows the server's message.
                        if("14682".equals(code)||"14740".equals(code)||"14681".equals(code)){
                            mListener.okClick(errorResponseB.getCode() + "");
                            dismiss();
                        }else{
                            onError();
                            OnErrorResponse.getInstance().accept(throwable);
                        }

                    }else{
                        onError();
                        AppUtils.showToast(R.string.network_disconnected);
                    }
                }else{
                    onError();
                    AppUtils.showToast(R.string.network_disconnected);
                }
            }
        });
    }


    @Override
    public void onShow(DialogInterface dialog) {
        // Each showing starts with an empty code and a counter of zero.
        cleanData();
    }

    public final void showLoadingDialog(){
        if(mLoadingDialog == null){
            mLoadingDialog = new LoadingDialog(mContext);
        }
        // One loading dialog is reused and not shown again while visible, so repeated calls do not
        // stack dialogs.
        if (mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog.show();
    }

    public final void closeLoadingDialog(){
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    public final void cleanData(){
        okInsertCount = 0;
        mAuthCode = "";
       mAuthPiView.clearPassword();

    }

    public final void onError(){
        // Clearing waits for the hint animation to end. The wrong digits stay visible while the
        // hint plays, and the counter at six blocks further input until then.
        mAuthPiView.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                cleanData();
            }
        });
        mAuthPiView.showErrorHint();
    }

   @Override
    public void dismiss() {
        // Clears the displayed code before closing on every path: cancel, success or one of the
        // handled server codes.
        mAuthCode = "";
        mAuthPiView.clearPassword();
        if(mDisposable != null){
            mDisposable.dispose();
        }
        super.dismiss();
    }

    /**
     * okClick receives one of the server codes handled in checkAuthCode, successClick receives the
     * non-empty mv_code, and cancelClick fires from the cancel text.
     */
    public interface OnBtnClickListener {
        void okClick(String code);
        void successClick(String code);
        void cancelClick();
    }
}
