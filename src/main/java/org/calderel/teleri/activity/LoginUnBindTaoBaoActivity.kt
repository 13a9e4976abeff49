/*
 * Lets the user unbind a linked account, after confirming an SMS code sent to the mobile number on
 * the cached account. onCreate builds the views, fills in the number and attaches the listeners.
 * Typing a code enables the confirm button, and tapping get-code requests a code and starts a
 * countdown. Confirming validates the code, then sends the unbind request, then opens login. Each
 * request is an Rx subscription kept in mCompositeDisposable.
 */
package org.calderel.teleri.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import io.reactivex.functions.Consumer

import org.calderel.teleri.R
import org.calderel.teleri.account.datamodel.UserLogin
import org.calderel.teleri.common.tools.LoggerUtils
import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.ex.OnErrorResponse
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.core.utils.NetUtil
import org.calderel.teleri.model.request.open.GetVerifyCodeRequest
import org.calderel.teleri.model.request.open.UnBindTaoBaoRequest
import org.calderel.teleri.model.request.open.VerifyCodeRequest
import org.calderel.teleri.repo.account.model.UserInfoA
import org.calderel.teleri.ui.base.SimpleBaseActivity
import org.calderel.teleri.ui.utils.AppUtils
import org.calderel.teleri.ui.utils.CountDownUtil
import org.calderel.teleri.ui.utils.UIUtils
import org.calderel.teleri.utils.KeyBoardUtils
import org.calderel.teleri.utils.LoginUtils
import org.calderel.teleri.utils.ZXQUtils

class LoginUnBindTaoBaoActivity : SimpleBaseActivity() {
    private lateinit var tv_zxqname : TextView ;
    private lateinit var mEtVerifyCode : EditText ;
    private lateinit var mTvGetVerifyCode : TextView ;
    private lateinit var mBtNext : Button ;
    private lateinit var countDownUtil : CountDownUtil;
    private var is_form_personalcenter : Boolean = false ;
    private var verifyCodeString : String = ""
    /**
     * Read once when the activity is constructed; both the mobile number and the unbind token come
     * from this snapshot.
     */
    private val mUserInfoBean : UserInfoA = UserLogin.getAccountA()
    private var mStrPhoneNum = "";

    /**
     * The three init calls must keep this order, because initData and registerClickListener touch
     * lateinit views that only initView assigns; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView() ;
        initData() ;
        registerClickListener() ;
        UIUtils.shortToast("解绑淘宝后，需要重新登陆App") ;
    }
    fun initView() {
        setContentView(R.layout.activity_firstlogin)
        setTitle("解绑淘宝账号")
        findViewById<View>(R.id.back).setOnClickListener(this)
        tv_zxqname = findViewById<TextView>(R.id.tv_zxqname)
        mEtVerifyCode = findViewById<EditText>(R.id.edt_firstlogin_verifycode) ;
        mTvGetVerifyCode = findViewById<TextView> (R.id.tv_firstlogin_getverifycode) ;
        mBtNext = findViewById<Button>(R.id.bt_next)
        // The countdown is bound to the get-code text view, which the request callbacks below
        // start and reset.
        countDownUtil = CountDownUtil(mTvGetVerifyCode);
    }

    fun initData() {
        var intent = this.intent ;
        mStrPhoneNum = mUserInfoBean.mobile
        is_form_personalcenter = intent.getBooleanExtra("is_form_personalcenter", false) ;
        tv_zxqname.text = ZXQUtils.formatMobile(mStrPhoneNum)
        // Disabled until the code field holds non-blank text; see nextClickable.
        mBtNext.isEnabled = false ;
        mBtNext.text = "确定" ;
        KeyBoardUtils.setupUISoftKeyBoardHideSystem(window.decorView);
    }

    fun registerClickListener() {
        mTvGetVerifyCode.setOnClickListener(this)
        mBtNext.setOnClickListener(this)
        mEtVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trimming means " 1234 " is stored as "1234", and whitespace-only input becomes
                // empty, which keeps the confirm button disabled.
                verifyCodeString = s.toString().trim { it <= ' ' }
                nextClickable()
            }

        })
    }
    override fun onClick(v: View) {
        // A rapid second tap returns before super.onClick, so no duplicate request is sent.
        if (AppUtils.isFastDoubleClick()) {
            return
        }
        super.onClick(v)
        when (v.id) {
            R.id.imv_back -> {
                finish() ;
            }

            R.id.tv_firstlogin_getverifycode -> {
                requestGetVerifyCode(mStrPhoneNum) ;
            }

            R.id.bt_next -> {
                requestValidateVerifyCode() ;
            }
        }
    }

    fun nextClickable() {
        mBtNext.isEnabled = !TextUtils.isEmpty(verifyCodeString) ;
    }

    fun requestValidateVerifyCode() {
        // Sends the current trimmed code together with the stored mobile number.
        var verifycodeRequest = VerifyCodeRequest(verifyCodeString,mStrPhoneNum,9) ;
        var mSubscribe = verifycodeRequest.subscribe(Consumer<String> {
            LogUtils.i("requestValidateVerifyCode success") ;
            mTvGetVerifyCode.isClickable = true ;
            // Unbinding starts only after the server accepts the code; the click is recorded right
            // after the unbind request is issued, not after it finishes.
            unbindTaoBao()
            analysisForNextClick("suc") ;
        },Consumer<Throwable> {
            // On rejection nothing is unbound and the error goes to the shared handler.
            OnErrorResponse.getInstance().accept(it);
        })
        mCompositeDisposable.add(mSubscribe) ;
    }

    /**
     * 解绑淘宝
     */
    fun unbindTaoBao() {
        // Guard: with no linked account info there is nothing to send, so the user is told and no
        // dialog is shown.
        if(!LoginUtils.isBindTaoBao()) {
            LogUtils.w("tb info is empty")
            UIUtils.shortToast("没有淘宝账号信息，无法解绑");
            return ;
        }
        showLoadingDialog() ;
        val token = mUserInfoBean.token;
        // The account id comes from LoginUtils, while the token comes from the cached account.
        val tb_id = LoginUtils.getTbInfo().userId;
        var unbindTaoBaoRequest = UnBindTaoBaoRequest(token, tb_id)
        var mSubscribe = unbindTaoBaoRequest.subscribe(Consumer<String> {
            LogUtils.i(it)
            // The loading dialog is closed in both the success and the error branch.
            closeLoadingDialog() ;
            UIUtils.shortToast("解绑成功") ;
            // Sends the user to login, matching the re-login notice shown in onCreate.
            gotoLoginActivity()
        },Consumer<Throwable> {
            closeLoadingDialog() ;
            OnErrorResponse.getInstance().accept(it);
        });
        mCompositeDisposable.add(mSubscribe) ;
    }

    /**
     * 跳转到登陆页面
     */
    fun gotoLoginActivity() {
        ZXQUtils.gotoLogin();
    }
    fun requestGetVerifyCode(phoneNumber: String) {
        // Checked before showing the dialog, so an offline tap leaves no dialog open.
        if (!NetUtil.isNetWorkConnected()) {
            AppUtils.showToast(R.string.network_disconnected)
            return
        }
        showLoadingDialog();
        val codeRequest = GetVerifyCodeRequest(phoneNumber, "9")
        var mSubscribe = codeRequest.subscribe({
            closeLoadingDialog()
            // The countdown starts only after the code is actually sent.
            countDownUtil.start();
            UIUtils.shortToast(R.string.verifycode_send_success)
            mTvGetVerifyCode.isClickable = true
        }, { it: Throwable ->
            closeLoadingDialog()
            // On failure, a running countdown is finished early so the user can request a code
            // again at once.
            if (countDownUtil.runStatus) countDownUtil.onFinish()
            mTvGetVerifyCode.isClickable = true
            OnErrorResponse.getInstance().accept(it)
        });
        mCompositeDisposable.add(mSubscribe) ;
        LoggerUtils.d("lei: phoneNumber:$phoneNumber")
    }

    fun analysisForNextClick(type: String) {
        // Records the click under fixed event keys.
        Framework.getDataRecord().ctrlClicked("zxq_login", "next") ;
    }

}
