/*
 * Lets the user pick two over-temperature reminder thresholds, cooling from 25°C to 35°C and
 * heating from -5°C to 10°C, and save them to the server. onCreate runs initView, initTitleBar and
 * initData in that order, so the wheels exist before initData fills and positions them. initData
 * positions each wheel from strings cached in SPUtils under user id plus VIN, then requests the
 * server values; each non-empty server value overwrites its cache entry and wheel. onClick reads
 * the wheels into value_host and value_cooling, sends them, and caches them only on a "true"
 * reply. Each request's Disposable is added to mCompositeDisposable.
 */
package org.calderel.teleri.mycarsettings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.net.response.CommonError;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.model.request.open.ZebraSettingTempGetRequest;
import org.calderel.teleri.model.request.open.ZebraSettingTempSetRequest;
import org.calderel.teleri.mycarsettings.bean.SettingTempGetResponse;
import org.calderel.teleri.mycarsettings.view.SettingWheelView;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.utils.StringUtils;
import org.calderel.teleri.utils.ZXQUtils;

public class TemperatureRemindActivity extends SimpleBaseActivity implements View.OnClickListener {

    public SettingWheelView remind_remind_cooling_wv;//"制冷过度提醒"
    public SettingWheelView remind_heating_up_wv; //"制热过度提醒"

    /**
     * Heating reminder value without its unit, read on save; if the wheel gives empty content it
     * keeps its previous value, which is null before the first save.
     */
    public String value_host;
    /**
     * Cooling reminder value without its unit; it is filled and kept the same way as value_host.
     */
    public String value_cooling;
    public ArrayList<String> heatingUpData;    //  "制热过度提醒"数据源
    public ArrayList<String> coolingData;  //"制冷过度提醒"数据源

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initTitleBar();
        initData();
    }

    public void initView() {
        setContentView(R.layout.temperature_remind_setting_layout);
        BanmaButton saveSettingTemp = (BanmaButton) findViewById(R.id.save_setting);
        saveSettingTemp.setOnClickListener(this);

        remind_remind_cooling_wv = (SettingWheelView) findViewById(R.id.remind_remind_cooling_wv);
        remind_heating_up_wv = (SettingWheelView) findViewById(R.id.remind_heating_up_wv);

    }

    public void initData() {

        coolingData = new ArrayList<String>();
        // 11 cooling labels from 25°C to 35°C; a temperature's index is its value minus 25.
        for (int i = 25; i < 36; i++) {
            coolingData.add(i + "°C");
        }

        heatingUpData = new ArrayList<String>();
        // 16 labels from -5°C (i = 0) to 10°C (i = 15); a temperature's index is its value plus 5,
        // e.g. "5°C" sits at index 10.
        for (int i = 0; i < 16; i++) {
            heatingUpData.add((i - 5) + "°C");
        }

        remind_remind_cooling_wv.refreshByNewDisplayedValues(coolingData.toArray(new String[coolingData.size()]));
        remind_heating_up_wv.refreshByNewDisplayedValues(heatingUpData.toArray(new String[heatingUpData.size()]));

        // Used only when nothing is cached: "30" lands on cooling index 5 and "5" on heating index
        // 10.
        String array1[] = {"30", "5"};//初始默认值

        final String user = UserLogin.getAccountB().getUser_id() + Framework.getAccountInject().getVin();

        // Cached values are strings without a unit; the index helpers append "°C" before matching
        // them against the labels.
        String value_remind_cooling = SPUtils.getString("zxqsettings", user + "remind_cooling", array1[0]);
        String value_heating_up = SPUtils.getString("zxqsettings", user + "heating_up", array1[1]);

        remind_remind_cooling_wv.setValue(getCoolingMvDefultIndex(value_remind_cooling));
        remind_heating_up_wv.setValue(getheatinguUpMvDefultIndex(value_heating_up));

        //调取接口确保每次都是最新的设定值
        showLoadingDialog();
        Disposable disposable = new ZebraSettingTempGetRequest().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                closeLoadingDialog();
                LoggerUtils.d("lei:ZebraSettingTempGetRequest=" + s);
                SettingTempGetResponse.Zebra_setting_temp_get_response response = Json.from(s, SettingTempGetResponse.Zebra_setting_temp_get_response.class);
                if (response != null) {
                    //制冷提醒
                    if (!StringUtils.isEmpty(response.highRemindTemp)) {
                        SPUtils.putString("zxqsettings", user + "remind_cooling", response.highRemindTemp);
                        remind_remind_cooling_wv.setValue(getCoolingMvDefultIndex(response.highRemindTemp));
                    }
                    // 制热提醒
                    if (!StringUtils.isEmpty(response.lowRemindTemp)) {
                        SPUtils.putString("zxqsettings", user + "heating_up", response.lowRemindTemp);
                        remind_heating_up_wv.setValue(getheatinguUpMvDefultIndex(response.lowRemindTemp));
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeLoadingDialog();
                if (throwable instanceof ErrorResponseException) {
                    // Error code 14101 sends the user to login through ZXQUtils.gotoLogin, and
                    // other ErrorResponseException errors go to OnErrorResponse. Any other
                    // throwable only closes the dialog.
                    if (14101 == ((ErrorResponseException) throwable).getError().errorCode()) {
                        /**
                         * 长时间退出登录到启动页
                         */
                        ZXQUtils.gotoLogin();
                    } else {
                        OnErrorResponse.getInstance().accept(throwable);
                    }
                }
            }
        });
        // Added to the activity's mCompositeDisposable, as each save request is in onClick.
        mCompositeDisposable.add(disposable);
    }

    public final void initTitleBar() {
        ImageView backBtn = (ImageView) findViewById(R.id.back);
        TextView ide = (TextView) findViewById(R.id.title_tv);
        ide.setText(getString(R.string.setting_temperature_remind_tv));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * @param cooling 制冷过度提醒
     */
    public int getCoolingMvDefultIndex(String cooling) {
        // Returns the wheel index for a cooling string without a unit; unmatched values such as
        // "40" or "30.5" fall back to 0 (25°C).
        int indexf = coolingData.indexOf(cooling + "°C");
        if (indexf == -1) {
            indexf = 0;
        }
        return indexf;
    }

    /**
     * 制热过度提醒
     *
     * @param heatingUp
     */
    public int getheatinguUpMvDefultIndex(String heatingUp) {
        // Example: "-3" becomes "-3°C" at index 2; an unmatched value falls back to 0 (-5°C).
        int indexf = heatingUpData.indexOf(heatingUp + "°C");
        if (indexf == -1) {
            indexf = 0;
        }
        return indexf;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_setting) {
            showLoadingDialog();
            final String user = UserLogin.getAccountB().getUser_id() + Framework.getAccountInject().getVin();

            String contentByCurrValue = remind_remind_cooling_wv.getContentByCurrValue();
            if (!StringUtils.isEmpty(contentByCurrValue)) {
                // Strips the unit, e.g. "-3°C": indexOf gives 2, so the result is "-3"; negative
                // heating values keep their sign.
                value_cooling = contentByCurrValue.substring(0, contentByCurrValue.indexOf("°C"));
            }

            String heatingUp = remind_heating_up_wv.getContentByCurrValue();
            if (!StringUtils.isEmpty(heatingUp)) {
                value_host = heatingUp.substring(0, heatingUp.indexOf("°C"));
            }

            // The heating value goes first and the cooling value second; the other two arguments
            // are null.
            Disposable disposable = new ZebraSettingTempSetRequest(value_host, value_cooling, null, null).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    closeLoadingDialog();
                    if ("true".equals(s)) {
                        // Cached only on an exact "true", so initData shows these values next time
                        // even before the server answers.
                        SPUtils.putString("zxqsettings", user + "heating_up", value_host);
                        SPUtils.putString("zxqsettings", user + "remind_cooling", value_cooling);
                        AppUtils.showToast(R.string.save_success);

                    } else {
                        AppUtils.showToast(R.string.save_fail);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    closeLoadingDialog();
                    if (throwable instanceof ErrorResponseException) {
                        CommonError error = ((ErrorResponseException) throwable).getError();
                        // After gotoLogin the method returns, so no other message is shown for
                        // 14101; code 11101 shows the go_to_car_check toast instead.
                        if (14101 == error.errorCode()) {
                            /**
                             * 长时间退出登录到启动页
                             */
                            ZXQUtils.gotoLogin();
                            return;
                        }
                        if (error.errorCode() == 11101) {//car not check
                            toast(R.string.go_to_car_check);
                        } else {
                            OnErrorResponse.getInstance().accept(throwable);
                        }
                    } else {
                        AppUtils.showToast(R.string.save_fail);
                    }
                }
            });
            mCompositeDisposable.add(disposable);
        }
    }
}
