/*
 * A settings screen with two switches, one for the intelligence setting and one for the message
 * setting, each saved through IntelligenceMsgHelper. onCreate builds a join point from the static
 * part prepared in the static initializer. It wraps the real body in a closure and hands it to
 * RestoreAspect.doCreate, and the body runs only when the aspect proceeds. onCreateBody logs
 * through DebugLogAspect, runs the superclass onCreate and sets the layout. It then calls
 * initTitleBar, initView and initData in that order, because initData uses the switches that
 * initView looks up. Each toggle saves the setting and records an "app_set" click.
 */
package org.calderel.teleri.systemsetting;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.msg.utils.IntelligenceMsgHelper;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaSwitchButton;

/**
 * @Name 消息与通知的设置页
 */

public class NotifySetActivity extends SimpleBaseActivity {

    public BanmaSwitchButton imv_intelligence_setting, imv_message_setting;

    /**
     * Set once by preClinit from the static initializer, before any onCreate builds a join point
     * from it.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    static {
        preClinit();
    }

    public static void preClinit() {
        Factory factory = new Factory("NotifySetActivity.java", NotifySetActivity.class);
        // Describes onCreate's signature for the join point. "4" is the modifier flag value that
        // java.lang.reflect.Modifier uses for protected.
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.systemsetting.NotifySetActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 29);
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            RestoreAspect aspectOf = RestoreAspect.aspectOf();
            JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, (Object) this, (Object) this, (Object) bundle);
            // The array order must match the casts in OnCreateClosure.run. If doCreate never
            // proceeds the closure, onCreateBody does not run and no layout is set.
            aspectOf.doCreate(new NotifySetActivity$OnCreateClosure(new Object[]{this, bundle, makeJP}).linkClosureAndJoinPoint(69648), bundle);
        } catch (Throwable thrown) {
            // rethrow's unchecked generic cast lets any throwable from the aspect, checked ones
            // included, propagate unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    public static final void onCreateBody(NotifySetActivity activity, Bundle bundle, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        // The superclass onCreate must run before setContentView and the view lookups that follow.
        activity.superOnCreate(bundle);
        activity.setContentView(R.layout.activity_notify_set);
        activity.initTitleBar();
        activity.initView();
        activity.initData();
    }

    public final void initTitleBar() {
        ImageView vBack = findViewById(R.id.back);
        TextView vTitle = findViewById(R.id.title_tv);
        vTitle.setText(getString(R.string.message_and_notify));
        vBack.setOnClickListener(view -> finish());
    }

    public final void initView() {
        imv_intelligence_setting = findViewById(R.id.imv_intelligence_setting);
        imv_message_setting = findViewById(R.id.imv_message_setting);
    }

    public final void initData() {
        // The listener is registered before the stored value is applied. A switch that notifies on
        // setChecked will therefore write the setting back and log a click during setup.
        imv_intelligence_setting.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        IntelligenceMsgHelper.setIntelligenceSetting(isChecked);
                        saveNoticeEnter(isChecked);
                    }
                });
        imv_intelligence_setting.setChecked(IntelligenceMsgHelper.getIntelligenceSetting());
        imv_message_setting.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        IntelligenceMsgHelper.setMessageSetting(isChecked);
                        saveActiNoticeSwitch(isChecked);
                    }
                });
        imv_message_setting.setChecked(IntelligenceMsgHelper.getMessageSetting());
    }

    /**
     * 智能通知开关埋点
     */
    public final void saveNoticeEnter(boolean isCheck) {
        // isCheck is not sent, so the record shows only that the switch was toggled, not its new
        // state.
        Framework.getDataRecord().ctrlClicked("app_set", "smart_notice_switch");
    }

    /**
     * 活动通知开关埋点
     */
    public final void saveActiNoticeSwitch(boolean isCheck) {
        Framework.getDataRecord().ctrlClicked("app_set", "acti_notice_switch");
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // 供静态的onCreateBody调用父类的onCreate
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
