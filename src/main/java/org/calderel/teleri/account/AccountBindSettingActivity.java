/*
 * Shows the account's mobile number, its bound Taobao nickname and the list of carmaker accounts
 * tied to that number, and lets the user change the phone, bind Taobao or unbind it. onCreate
 * passes through RestoreAspect with a closure that calls onCreate_aroundBody0, which builds the
 * views and then calls getTspList. Both edit screens return under REQUEST_MODIFY, and
 * onActivityResult then refreshes all three parts. Unbinding clears taobaoName and sends an empty
 * sid, with inner classes $2, $4 and $5 handling success, error and completion.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.utils.ZXQUtils;
import org.calderel.teleri.model.request.open.UpdateSidRequest;
import org.calderel.teleri.model.request.OpenAPI;
import org.calderel.teleri.executor.base.request.Build;
import org.calderel.teleri.executor.base.request.BaseRequestA;
import org.calderel.teleri.account.datamodel.UserLogin;
import java.util.Map;
import io.reactivex.functions.Consumer;
import org.calderel.teleri.core.utils.Json;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.ArrayMap;
import android.text.TextUtils;
import org.calderel.teleri.core.aop.RestoreAspect;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.adapter.OemAccountAdapter;
import org.calderel.teleri.bean.TspListBean;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.widget.CustomDialog;

public class AccountBindSettingActivity extends SimpleBaseActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Shared by reference with OemAccountAdapter, so getTspList refills it in place rather than
     * replacing it.
     */
    public List<TspListBean> mData = new ArrayList<>();

    public OemAccountAdapter mAdapter;
    public TextView accountTBTextView, accountPhoneTextView, carAccount;
    /**
     * Null or empty means not bound. This decides the label text and whether the Taobao row opens
     * the bind screen or the unbind dialog.
     */
    public String taobaoName;
    public static final int REQUEST_MODIFY = 1101;

    static {
        // Native method bodies are registered from the bundled J2C library
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountBindSettingActivity.class);
        // Sets ajc$tjp_0 during class initialization, so it exists before any onCreate builds a
        // join point.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("AccountBindSettingActivity.java", AccountBindSettingActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.AccountBindSettingActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 59);
    }

    /**
     * Accessor the row click listener uses to read mData.
     */
    public static List access$000(AccountBindSettingActivity activity) {
        return activity.mData;
    }

    public static TextView access$100(AccountBindSettingActivity activity) {
        return activity.carAccount;
    }

    public static OemAccountAdapter access$200(AccountBindSettingActivity activity) {
        return activity.mAdapter;
    }

    // Body of onCreate, run around the debug log aspect
    public static final void onCreate_aroundBody0(AccountBindSettingActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // getTspList comes last because its callback uses carAccount and mAdapter, which initView
        // creates.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_account_bind_setting);
        activity.setTitle(R.string.account_setting);
        activity.setPageName("acc_security");
        activity.initView();
        activity.getTspList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        try {
            // The onCreate body runs only if RestoreAspect's advice invokes the closure; checked
            // throwables from it are wrapped in RuntimeException below.
            RestoreAspect.aspectOf().doCreate(new AccountBindSettingActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public final void initView() {
        accountPhoneTextView = findViewById(R.id.tv_account_phone);
        accountTBTextView = findViewById(R.id.tv_account_taobao);
        carAccount = findViewById(R.id.tv_car_account);
        RecyclerView recyclerView = findViewById(R.id.rv_oem_account);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OemAccountAdapter(this, mData);
        mAdapter.setOnItemClickListener(new AccountBindSettingActivity$1(this));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_account_phone).setOnClickListener(this);
        findViewById(R.id.rl_account_taobao).setOnClickListener(this);
        // taobaoName is still null on first creation, so updateTabBaoName starts the label at not
        // bound.
        accountPhoneTextView.setText(ZXQUtils.formatMobile(UserLogin.getAccountA().getMobile()));
        updateTabBaoName();
    }

    public final void getTspList() {
        // 该手机号在各车厂的账号（绑定账号列表）
        Map params = new ArrayMap();
        params.put("token", UserLogin.getAccountA().getToken());
        BaseRequestA request = new BaseRequestA();
        request.build_2(new Build().apiName(OpenAPI.KEY_GET_TSP_LIST).params(params));
        // The list is replaced, not merged: mData is cleared first, so a reload after
        // onActivityResult adds no duplicates, and a null parse result leaves it empty. Errors go
        // to $4.
        request.subscribe((Consumer<String>) result -> {
            mData.clear();
            TspListBean[] list = Json.from(result, TspListBean[].class);
            if (list != null) {
                mData.addAll(java.util.Arrays.asList(list));
            }
            // carAccount is hidden when zero accounts come back and shown when at least one does.
            carAccount.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }, new AccountBindSettingActivity$4(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_account_phone) {
            startActivityForResult(new Intent(this, ModifyPhoneCheckActivity.class), REQUEST_MODIFY);
        } else if (id == R.id.rl_account_taobao) {
            // With no nickname the row opens the bind screen for result; with one it asks for
            // confirmation before unbinding.
            if (TextUtils.isEmpty(taobaoName)) {
                startActivityForResult(new Intent(this, ModifyTaobaoAccountActivity.class), REQUEST_MODIFY);
            } else {
                ShowCheckUnBindTaoBaoDialog();
            }
        } else {
            // Ids not handled here, such as back, go to SimpleBaseActivity.
            super.onClick(v);
        }
    }

    /**
     * taobaoName is cleared before the request, so $2's refresh after success shows the not-bound
     * text.
     */
    public final void goToUnBindTaoBao() {
        // 解绑淘宝即把账号上的淘宝 sid 清空
        taobaoName = null;
        showLoadingDialog();
        new UpdateSidRequest("").subscribe(new AccountBindSettingActivity$2(this), new AccountBindSettingActivity$4(this),
                new AccountBindSettingActivity$5(this));
    }

    public final void ShowCheckUnBindTaoBaoDialog() {
        CustomDialog checkUnBindTaoBaoDialog  =
                CustomDialog.showDialog(this, "若车机为V3.2.0及之前版本，解绑淘宝车机会同步退出登录。退出后，车机将不能使用，可能会影响驾驶安全。再次登录仍需淘宝，请谨慎解绑。");
        // Only the positive button gets a listener here; it dismisses the dialog, then unbinds.
        checkUnBindTaoBaoDialog.setPositiveButtonListener(v ->{
            checkUnBindTaoBaoDialog.dismiss();
            goToUnBindTaoBao();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code, including a cancel, and re-reads the mobile number from
        // UserLogin each time.
        if (requestCode == REQUEST_MODIFY) {
            accountPhoneTextView.setText(ZXQUtils.formatMobile(UserLogin.getAccountA().getMobile()));
            // The nickname changes only when the returned Intent has a non-null nick extra;
            // otherwise taobaoName stays as it was.
            if (data != null && data.getStringExtra("nick") != null) {
                // 换绑淘宝后带回的淘宝昵称
                taobaoName = data.getStringExtra("nick");
                updateTabBaoName();
            }
            getTspList();
        }
    }

    public final void updateTabBaoName() {
        // Example: a taobaoName of "" or null shows R.string.not_bound, while "abc" shows abc.
        accountTBTextView.setText(TextUtils.isEmpty(taobaoName) ? getString(R.string.not_bound) : taobaoName);
    }

    public final void updateSid() {
        showLoadingDialog();
        // Sends the current taobaoName as the sid, so callers set it first; the same $2, $4 and $5
        // handlers as unbinding apply.
        new UpdateSidRequest(taobaoName).subscribe(new AccountBindSettingActivity$2(this), new AccountBindSettingActivity$4(this),
                new AccountBindSettingActivity$5(this));
    }

    /**
     * Lets the static onCreate_aroundBody0 call SimpleBaseActivity.onCreate for this instance.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
