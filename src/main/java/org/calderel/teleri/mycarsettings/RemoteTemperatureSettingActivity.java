/*
 * Lets the user pick two temperatures, each from 18°C to 28°C on a wheel, and save them to the
 * server. initView binds both wheels and the save button. initData fills the wheels and first
 * positions them from values cached in SPUtils, under a key made from user id plus VIN. It then
 * fetches the current values, which overwrite both the cache and the wheels. handleClick sends the
 * chosen pair; on a "true" reply it caches the pair and hands it to MainPresenter.resetAirTem.
 * Both requests share one progress dialog through showZXQPrgDialog and dismissZXQPrgDialog.
 */
package org.calderel.teleri.mycarsettings;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;

import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.mainentrance.MainPresenter;
import org.calderel.teleri.model.request.open.ZebraSettingTempGetRequest;
import org.calderel.teleri.model.request.open.ZebraSettingTempSetRequest;
import org.calderel.teleri.mycarsettings.bean.SettingTempGetResponse;
import org.calderel.teleri.mycarsettings.view.SettingWheelView;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.base.BaseActivity;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.ToastUtil;
import org.calderel.teleri.ui.widget.ZXQProgressDialog;

public class RemoteTemperatureSettingActivity extends BaseActivity {

    /**
     * Created lazily by showZXQPrgDialog and set to null after each dismissal, so the next show
     * after a dismiss builds a fresh dialog.
     */
    public Dialog mZXQPrgdialog;
    public SettingWheelView wheelView_refrigeration;
    public SettingWheelView wheelView_host;
    public Button sava_setting;
    public ArrayList<String> refrigerations = new ArrayList<String>();
    /**
     * Holds the same 11 labels as data; setDefultIndex searches it to find the host wheel
     * position.
     */
    public ArrayList<String> hosts = new ArrayList<String>();
    /**
     * The 11 labels shown on both wheels; index i holds (i + 18)°C, so position 0 is 18°C and
     * position 10 is 28°C.
     */
    public String[] data;

    @Override
    public void initView() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.remote_temperature_setting_layout);
        initTitleBar();
        // initData and handleClick read these fields, so they stay null until this method has run.
        wheelView_refrigeration = (SettingWheelView) findViewById(R.id.number_picker_refrigeration);
        wheelView_host = (SettingWheelView) findViewById(R.id.number_picker_host);
        sava_setting = (Button) findViewById(R.id.sava_setting);

    }

    public final void initTitleBar() {
        ImageView backBtn = (ImageView) findViewById(R.id.back);
        TextView ide = (TextView) findViewById(R.id.title_tv);
        ide.setText(getString(R.string.setting_remote_control_temperature));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void initData() {
        for (int i = 18; i < 29; i++) {
            refrigerations.add(i + "°C");
        }
        for (int i = 18; i < 29; i++) {
            hosts.add(i + "°C");
        }
        data = new String[11];
        for (int i = 0; i < 11; i++) {
            data[i] = (i + 18) + "°C";
        }
        wheelView_refrigeration.refreshByNewDisplayedValues(data);
        wheelView_host.refreshByNewDisplayedValues(data);
        // Cache key prefix made of user id concatenated with VIN, so each account and vehicle
        // keeps its own pair.
        final String user = UserLogin.getAccountB().getUser_id() + Framework.getAccountInject().getVin();
        // Cached values position the wheels before the request returns; with nothing cached, host
        // defaults to 28 (index 10) and refrigeration to 18 (index 0).
        int value_host = SPUtils.getInt("zxqsettings", user + "HOST_VALUE", 28);
        int value_ref= SPUtils.getInt("zxqsettings", user + "REFRIGERATIONS_VALUE", 18);
        setDefultIndex(value_ref, value_host);


        //调取接口确保每次都是最新的设定值
        showZXQPrgDialog();
        mDisposable = new ZebraSettingTempGetRequest().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                dismissZXQPrgDialog();
                LoggerUtils.d("lei:ZebraSettingTempGetRequest=" + s);
                // lowTemp goes to the refrigeration wheel and highTemp to the host wheel; a null
                // parse leaves the cached positions as they are.
                SettingTempGetResponse.Zebra_setting_temp_get_response response = Json.from(s, SettingTempGetResponse.Zebra_setting_temp_get_response.class);
                if (response != null) {
                    int szb = response.lowTemp;
                    int fzb = response.highTemp;
                    SPUtils.putInt("zxqsettings", user + "REFRIGERATIONS_VALUE", szb);
                    SPUtils.putInt("zxqsettings", user + "HOST_VALUE", fzb);
                    setDefultIndex(szb, fzb);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissZXQPrgDialog();
                // Only ErrorResponseException is passed on to OnErrorResponse; any other failure
                // just closes the dialog and keeps the cached values shown.
                if (throwable instanceof ErrorResponseException) {
                    OnErrorResponse.getInstance().accept(throwable);
                }
            }
        });

    }

    @Override
    public void registerClickListener() {
        sava_setting.setOnClickListener(this);
    }

    @Override
    public void handleClick(View v) {


        if (v.getId() == R.id.sava_setting) {
            showZXQPrgDialog();
            String contentByCurrValue = wheelView_refrigeration.getContentByCurrValue();
            final String user = UserLogin.getAccountB().getUser_id() + Framework.getAccountInject().getVin();

            // Strips the unit from the label, e.g. "24°C": indexOf gives 2, substring(0, 2) gives
            // "24", which Integer.valueOf later parses.
            final String value = contentByCurrValue.substring(0, contentByCurrValue.indexOf("°C"));
            String subtract = wheelView_host.getContentByCurrValue();
            final String value_host = subtract.substring(0, contentByCurrValue.indexOf("°C"));
            LogUtils.w("" + value_host);
            mDisposable = new ZebraSettingTempSetRequest(value, value_host).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    dismissZXQPrgDialog();
                    // Only the exact string "true" counts as saved; the cache and MainPresenter
                    // change only then, so a failed save leaves the previous values in place.
                    if ("true".equals(s)) {
                        SPUtils.putInt("zxqsettings", user + "REFRIGERATIONS_VALUE", Integer.valueOf(value));
                        SPUtils.putInt("zxqsettings", user + "HOST_VALUE", Integer.valueOf(value_host));
                        MainPresenter.getInstance().resetAirTem(value,value_host);
                        AppUtils.showToast("保存成功");
                    } else {
                        AppUtils.showToast("保存失败");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    dismissZXQPrgDialog();
                    if (throwable instanceof ErrorResponseException) {
                        // Error code 11101 shows the go_to_car_check message instead of the
                        // generic handler; failures that are not ErrorResponseException show the
                        // save-failed toast.
                        if (11101 == ((ErrorResponseException) throwable).getError().errorCode()) {//car not check
                            ToastUtil.show(getString(R.string.go_to_car_check));
                        } else {
                            OnErrorResponse.getInstance().accept(throwable);
                        }
                    } else {
                        AppUtils.showToast("保存失败");
                    }
                }
            });

        }


    }

    public void showZXQPrgDialog() {
        if (mZXQPrgdialog == null) {
            mZXQPrgdialog = ZXQProgressDialog.getInstance().createDialog(this, false);
        }
        // Skipped while the dialog is already showing, or once the activity is finishing or
        // destroyed, so no dialog is shown on a window that is going away.
        if (!mZXQPrgdialog.isShowing() && !isDestroyed() && !isFinishing()) {
            mZXQPrgdialog.show();
        }
    }

    @Override
    public void dismissZXQPrgDialog() {
        // Dismisses and clears only while the activity is alive; if it is finishing, the dialog is
        // left untouched.
        if (mZXQPrgdialog != null && mZXQPrgdialog.isShowing() && !isDestroyed() && !isFinishing()) {
            mZXQPrgdialog.dismiss();
            mZXQPrgdialog = null;
        }
    }

    /**
     * szb is the refrigeration temperature and fzb the host temperature. Example:
     * setDefultIndex(22, 35) finds "22°C" at index 4; "35°C" is absent, so the host wheel goes to
     * index 10 (28°C).
     */
    public void setDefultIndex(int szb, int fzb) {
        // values outside the lists fall back to the first / last entry
        int indexs = Arrays.asList(data).indexOf(szb + "°C");
        if (indexs == -1) {
            indexs = 0;
        }
        wheelView_refrigeration.setValue(indexs);
        int indexf= hosts.indexOf(fzb + "°C");
        if (indexf == -1) {
            indexf = hosts.size()-1;
        }
        wheelView_host.setValue(indexf);
    }
}
