/*
 * Screen for viewing and saving the account's emergency contact, sent together with the VIN read
 * from the account. onCreate hands a closure to RestoreAspect, and that closure runs
 * onCreate_aroundBody0, which inflates the layout and calls initViews. initViews wires two
 * watchers that gate the save button, then requests the stored contact to prefill the fields. A
 * save click validates the trimmed input, shows a loading dialog and sends an update with three
 * callbacks: one toasts and finishes, one toasts the error, one closes the dialog.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.model.request.user.UpdateEmergencyContactRequest;
import org.calderel.teleri.model.request.user.EmergencyContactRequest;
import org.calderel.teleri.core.Framework;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import android.text.TextUtils;
import org.calderel.teleri.core.aop.RestoreAspect;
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

public class SetEmergencyContactActivity extends SimpleBaseActivity implements View.OnFocusChangeListener {
    /**
     * Static description of the onCreate execution, filled by ajc$preClinit during class
     * initialisation. onCreate needs it set before it builds the join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public Button mBtn;
    public ClearEditText mNameEdit, mPhoneEdit;
    public String contactName, phoneNum, vin;

    // Native method bodies are supplied by the J2C library loaded here
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetEmergencyContactActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SetEmergencyContactActivity.java", SetEmergencyContactActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.SetEmergencyContactActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 58);
    }

    /**
     * Static accessors used by the numbered listener classes. access$300 hands them the save
     * button, and access$400 shows a toast from a string resource.
     */
    public static ClearEditText access$000(SetEmergencyContactActivity activity) {
        return activity.mNameEdit;
    }

    public static String access$100(SetEmergencyContactActivity activity) {
        return activity.contactName;
    }

    public static String access$102(SetEmergencyContactActivity activity, String contactName) {
        activity.contactName = contactName;
        return contactName;
    }

    public static String access$200(SetEmergencyContactActivity activity) {
        return activity.phoneNum;
    }

    public static String access$202(SetEmergencyContactActivity activity, String phoneNum) {
        activity.phoneNum = phoneNum;
        return phoneNum;
    }

    public static Button access$300(SetEmergencyContactActivity activity) {
        return activity.mBtn;
    }

    public static void access$400(SetEmergencyContactActivity activity, int resId) {
        activity.toast(resId);
    }

    public static final void onCreate_aroundBody0(SetEmergencyContactActivity setEmergencyContactActivity, Bundle bundle, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        // Reaches the base onCreate through the private super$onCreate, because a static method
        // cannot call super itself.
        setEmergencyContactActivity.super$onCreate(bundle);
        setEmergencyContactActivity.setContentView(R.layout.activity_set_emergency_contact);
        setEmergencyContactActivity.setTitle(R.string.emergency_contact);
        // initViews looks views up by id, so it has to follow setContentView. Called earlier,
        // findViewById would return null and the listener setup would throw.
        setEmergencyContactActivity.initViews();
    }

    public final void initViews() {
        mNameEdit = findViewById(R.id.edt_emergency_contacts);
        mPhoneEdit = findViewById(R.id.edt_phone_number);
        mBtn = findViewById(R.id.btn_save);
        vin = Framework.getAccountInject().getVin();
        mNameEdit.addTextChangedListener(new SetEmergencyContactActivity$1(this));
        mPhoneEdit.addTextChangedListener(new SetEmergencyContactActivity$2(this));
        mNameEdit.setOnFocusChangeListener(this);
        mPhoneEdit.setOnFocusChangeListener(this);
        mBtn.setOnClickListener(this);
        // The button starts disabled and turns on only when a watcher sees both fields non-blank.
        // That includes the moment the server prefill below fills both fields.
        mBtn.setEnabled(false);
        findViewById(R.id.back).setOnClickListener(this);
        // 显示服务端已保存的紧急联系人
        new EmergencyContactRequest().subscribe((io.reactivex.functions.Consumer<String>) result -> {
            // A null parse leaves the fields empty. The error consumer does nothing, so a failed
            // lookup still leaves the form open for manual entry.
            JSONObject contact = JSON.parseObject(result);
            if (contact != null) {
                mNameEdit.setText(contact.getString("contactName"));
                mPhoneEdit.setText(contact.getString("contactMobile"));
            }
        }, (io.reactivex.functions.Consumer<Throwable>) throwable -> {
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.btn_save) {
            super.onClick(view);
            return;
        }
        // Values are trimmed before validation and stored in the fields, so " abc " is saved as
        // "abc".
        contactName = mNameEdit.getText().toString().trim();
        phoneNum = mPhoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(contactName)) {
            toast(R.string.emergency_contact_name_empty);
            return;
        }
        // The phone must be exactly 11 digits and start with 1. "12345678901" passes, while
        // "1234567890" or "+12345678901" gets a toast and no request is sent.
        if (!phoneNum.matches("1\\d{10}")) {
            toast(R.string.phone_number_invalid);
            return;
        }
        // The dialog opened here is closed by the third callback, SetEmergencyContactActivity$5.
        showLoadingDialog();
        new UpdateEmergencyContactRequest(contactName, phoneNum, vin).subscribe(new SetEmergencyContactActivity$3(this),
                new SetEmergencyContactActivity$4(this), new SetEmergencyContactActivity$5(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        try {
            // RestoreAspect receives the closure rather than the body, so the layout setup runs
            // only when the aspect runs the closure. The 69648 flag is passed to
            // linkClosureAndJoinPoint unchanged.
            RestoreAspect.aspectOf().doCreate(new SetEmergencyContactActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            // Unchecked exceptions pass through as they are. Any other Throwable is wrapped in a
            // RuntimeException, since onCreate declares no checked exceptions.
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    /**
     * Registered only on the two edit fields, and other view types are ignored. The delete icon is
     * refreshed on focus changes, not while the user types.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // 清除按钮只在获得焦点且有内容时出现
        if (view instanceof ClearEditText) {
            ((ClearEditText) view).showDelIcon(hasFocus && ((ClearEditText) view).getText().length() > 0);
        }
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
