/*
 * Shows the text of a scanned code under a fixed QR-code-info title, with a back button that
 * closes the screen. onCreate builds a join point and passes a closure to RestoreAspect.doCreate.
 * The screen is set up only when that aspect proceeds the closure, which runs the woven body.
 */
package org.calderel.teleri.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.base.SuperActivity;

public class ScanCodeInfoActivity extends SuperActivity implements View.OnClickListener {
    /**
     * Join point description for onCreate, set once at class load by ajc$preClinit.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ScanCodeInfoActivity.java", ScanCodeInfoActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.scan.ScanCodeInfoActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 14);
    }

    // Woven body of onCreate, run through the restore aspect
    public static final void onCreate_aroundBody0(ScanCodeInfoActivity scanCodeInfoActivity, Bundle bundle, JoinPoint joinPoint) {
        // The debug aspect logs first; the base onCreate has to run before setContentView and the
        // view lookups that follow.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        scanCodeInfoActivity.super$onCreate(bundle);
        scanCodeInfoActivity.setTransparentStatusBar();
        // The text comes from the "code" extra; if that extra is absent, setText receives null and
        // the field shows nothing.
        scanCodeInfoActivity.setContentView(R.layout.activity_scan_code_info);
        ((TextView) scanCodeInfoActivity.findViewById(R.id.tv_code_info)).setText(scanCodeInfoActivity.getIntent().getStringExtra("code"));
        ((TextView) scanCodeInfoActivity.findViewById(R.id.title_tv)).setText(scanCodeInfoActivity.getString(R.string.qr_code_info));
        // The activity itself handles the back click in onClick.
        scanCodeInfoActivity.findViewById(R.id.back).setOnClickListener(scanCodeInfoActivity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            RestoreAspect aspectOf = RestoreAspect.aspectOf();
            Object[] objArr = {this, bundle, joinPoint};
            // The closure carries this, the bundle and the join point, in the order the closure
            // unpacks them.
            aspectOf.doCreate(new ScanCodeInfoActivity$AjcClosure1(objArr).linkClosureAndJoinPoint(69648), bundle);
        } catch (Throwable undeclared$) {
            // Rethrows anything from the aspect unchanged, whether checked or not.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back view finishes the screen; other clicks are ignored.
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle bundle) {
        // Lets the static woven body reach SuperActivity's onCreate.
        super.onCreate(bundle);
    }
}
