/*
 * Full-screen page shown while PkiHelper runs its check. It hands PkiHelper a PkiListener, which
 * plays an animation on flowWithoutKpi and finishes the page on onSuccess. On onFail, the listener
 * maps the failure message to a download panel or to one of several error layouts. Every error
 * layout reuses textMsg and the textLeft/textRight buttons. Retry buttons call PkiHelper.pkiCheck
 * again with the pkiData from the intent, while the other buttons route to the login page or open
 * the dialer. Every finish clears PkiHelper's state, and the back key does nothing.
 */
package org.calderel.teleri.homepage.other.pki.pkiutils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

public class PkiActivity extends SimpleBaseActivity {

    public TextView textLeft;
    public TextView textRight;
    public TextView textMsg;
    public View viewError;
    public View viewDownLoad;
    public ImageView animView;
    public View viewLine;

    /**
     * Parcelable "intent_data" from the launching intent; each retry button passes it back to
     * pkiCheck, so a retry repeats the same request.
     */
    public PkiHelper.PkiData pkiData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
        super.onCreate(savedInstanceState);
        // The translucent status flag lets the layout draw under the status bar.
        // requestWindowFeature must run before setContentView, or the platform throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pki_helper);
        animView = (ImageView) findViewById(R.id.view_anim);
        viewDownLoad = findViewById(R.id.view_pki_down);
        viewError = findViewById(R.id.view_pki_error);

        textMsg = (TextView) findViewById(R.id.text_msg);
        textLeft = (TextView) findViewById(R.id.text_left);
        textRight = (TextView) findViewById(R.id.text_right);
        viewLine = findViewById(R.id.view_line);

        prepareView();
        pkiData = getIntent().getParcelableExtra("intent_data");
        // The listener is registered on the PkiHelper singleton, which calls it as the flow
        // progresses; onBegin does nothing here.
        PkiHelper.getInstance().addPkiListener(new PkiListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void flowWithoutKpi() {
                animStart();
            }

            // A null or empty msg shows the single-button layout with whatever text it already
            // holds. Otherwise the branches are tested in order and the first match wins. Each
            // error branch needs the constant to appear after index 0, while the download branch
            // needs msg to start with it. So a msg beginning with MESG_ERROR_NET gives indexOf 0
            // and skips that branch, and a msg matching nothing leaves the screen unchanged.
            @Override
            public void onFail(String msg) {
                if(TextUtils.isEmpty(msg)){
                    showTypeSingle();
                    return;
                }
                if(msg.indexOf(PkiConstant.MESG_ERROR_NET) > 0){
                    pkiDialogErrorNet();
                }else
                if(msg.indexOf(PkiConstant.MESG_ERROR_RETRY) > 0){
                    pkiDialogErrorRetry();
                }else
                if(msg.indexOf(PkiConstant.MESG_ERROR_OUTTIME) > 0){
                    pkiDialogErrorOutTime();
                } else
                if (msg.indexOf(PkiConstant.MESG_VIP_ERROR) > 0
                        || msg.indexOf(PkiConstant.MESG_PKI_CUSTOMERNO_EMPTY) > 0) {
                    showTypeSingle();
                }else
                if(msg.indexOf(PkiConstant.MESG_ERROR_LOGOUT) > 0){
                    showTypeSingle();
                    pkiDialogErrorLogOut();
                }else
                if(msg.indexOf(PkiConstant.MESG_ERROR_FROZEN) > 0){
                    pkiDialogErrorFrozen();
                }else
                if(msg.indexOf(PkiConstant.MESG_DOWNLOAD) == 0){
                    showTypeDownload();
                }
            }

            @Override
            public void onSuccess() {
                // The finish override also clears PkiHelper; the animation view is hidden right
                // after.
                finish();
                animFinish();
            }
        });
        // The page is started as the flow begins; a flow that already ended before the page came
        // up (nothing running, nothing kept) has no listener left to close it.
        if (!PkiHelper.getInstance().isCoding && PkiHelper.getInstance().data == null) {
            finish();
        }
    }

    /**
     * Scale keyframes 0.01, 1, 1 reach full size at 500 ms and hold. Alpha keyframes 0.01, 0.39,
     * 0.75, 0, 0 are spaced 250 ms apart, so alpha peaks at 0.75 at 500 ms and is 0 from 750 ms.
     * The view ends transparent but still VISIBLE until animFinish.
     */
    public final void animStart(){
        animView.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animView,"scaleX",0.01f,1f,1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animView,"scaleY",0.01f,1f,1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(animView,"alpha",0.01f,0.39f,0.75f,0f,0f);
        scaleX.setDuration(1000);
        scaleY.setDuration(1000);
        alpha.setDuration(1000);
        animatorSet.playTogether(scaleX,scaleY,alpha);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    public final void animFinish(){
        animView.setVisibility(View.GONE);
    }

    public final void prepareView(){
    }

    /**
     * Swaps the error panel for the download panel. setFinishOnTouchOutside(false) keeps a touch
     * outside the window from closing the page; each layout method sets it.
     */
    public final void showTypeDownload(){
        viewError.setVisibility(View.GONE);
        viewDownLoad.setVisibility(View.VISIBLE);
        setFinishOnTouchOutside(false);
    }

    /**
     * Two-button layout: both texts and the divider viewLine are shown over the error panel.
     */
    public final void showTypeDouble(){
        viewError.setVisibility(View.VISIBLE);
        viewDownLoad.setVisibility(View.GONE);
        textLeft.setVisibility(View.VISIBLE);
        textRight.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        setFinishOnTouchOutside(false);
    }

    /**
     * One-button layout: textRight and the divider are hidden, so textLeft is the only action
     * left.
     */
    public final void showTypeSingle(){
        viewError.setVisibility(View.VISIBLE);
        viewDownLoad.setVisibility(View.GONE);
        textLeft.setVisibility(View.VISIBLE);
        textRight.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        setFinishOnTouchOutside(false);
    }

    /**
     * Network error: the left button returns to the download panel and calls pkiCheck with true
     * and the same pkiData; the right button routes to the login page with "manualOut".
     */
    public final void pkiDialogErrorNet(){
        textMsg.setText(R.string.pki_common_content_text1);
        textLeft.setText(R.string.pki_common_button_text2);
        textRight.setText(R.string.pki_common_button_text3);
        textLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDownload();
                PkiHelper.getInstance().pkiCheck(true, pkiData);
            }
        });
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.route("zxq://account/loginA", "manualOut");
            }
        });
        showTypeDouble();
    }

    /**
     * Same two actions as the network error, with a different message and left-button text.
     */
    public final void pkiDialogErrorRetry(){
        textMsg.setText(R.string.pki_common_content_text4);
        textLeft.setText(R.string.pki_common_button_text1);
        textRight.setText(R.string.pki_common_button_text3);
        textLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDownload();
                PkiHelper.getInstance().pkiCheck(true, pkiData);
            }
        });
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.route("zxq://account/loginA", "manualOut");
            }
        });
        showTypeDouble();
    }

    /**
     * Timeout error: same retry and login actions as the network error, with its own message text.
     */
    public final void pkiDialogErrorOutTime(){
        textMsg.setText(R.string.pki_common_content_text2);
        textLeft.setText(R.string.pki_common_button_text1);
        textRight.setText(R.string.pki_common_button_text3);
        textLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDownload();
                PkiHelper.getInstance().pkiCheck(true, pkiData);
            }
        });
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.route("zxq://account/loginA", "manualOut");
            }
        });
        showTypeDouble();
    }

    /**
     * Only textLeft gets a listener here. textRight keeps any earlier text and listener but stays
     * hidden, because showTypeSingle hides it.
     */
    public final void pkiDialogErrorLogOut(){
        textMsg.setText(R.string.pki_common_content_text3);
        textLeft.setText(R.string.pki_common_button_text3);
        textLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.route("zxq://account/loginA", "manualOut");
            }
        });
        showTypeSingle();
    }

    /**
     * Frozen account: the left button routes to login, and the right one opens the dialer with a
     * fixed number. FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
     */
    public final void pkiDialogErrorFrozen(){
        textMsg.setText(R.string.pki_common_content_text5);
        textLeft.setText(R.string.pki_common_button_text3);
        textRight.setText(R.string.pki_common_button_text4);
        textLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.route("zxq://account/loginA", "manualOut");
            }
        });
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0100"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        showTypeDouble();
    }

    @Override
    public void finish() {
        super.finish();
        PkiHelper.getInstance().clear();
    }

    @Override
    public void onDestroy() {
        // The finally block lets DebugLogAspect record onDestroy exit even if super.onDestroy
        // throws.
        try{
            super.onDestroy();
        }finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(Factory.makeJP(ajc$tjp_1, this, this));
        }
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    /**
     * Creates the onCreate and onDestroy static parts that the DebugLogAspect calls use; the
     * static block runs it once at class load.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("PkiActivity.java", PkiActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.homepage.other.pki.pkiutils.PkiActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 69);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.homepage.other.pki.pkiutils.PkiActivity", "", "", "", "void"), 301);
    }

}
