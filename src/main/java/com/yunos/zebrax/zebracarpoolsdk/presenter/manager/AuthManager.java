/*
 * Drives the driver verification flow through one shared DriverAuthModel. Each analyze method
 * first asks the server for upload URLs for one picture type. uploadImp records those URLs and the
 * local files' MD5s in the model and uploads the files with FileUtil.uploadFileSync. The analyze
 * method then sends the same URLs and MD5s to the server for analysis, stores any license results
 * back in the model for the getters, and the confirm methods submit caller-edited values. startRp
 * fetches a bio-detect token and starts RPSDK on the main thread.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.manager;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.rp.RPSDK;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.AuthApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CommitResultCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetBioDetectTokenCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetCarAnalyzeCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetDriverLicenseAnalyzeCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetRootJsonCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetVehicleLicenseAnalyzeCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.DriverAuthModel;
import com.yunos.zebrax.zebracarpoolsdk.model.user.DriverLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.VehicleLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.vehicle.VehicleDetail;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnAnalyzeCarPicResult;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.utils.AuthUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.CarpoolErrorCode;
import com.yunos.zebrax.zebracarpoolsdk.utils.FileUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.FileUtils;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

public class AuthManager {
    public static final String TAG = "AuthManager";

    /**
     * The single model read and written by every method here. Upload steps write URLs and MD5s
     * into it before the analyze requests read them back, and analyze results are stored here for
     * the getters.
     */
    public DriverAuthModel mDriverAuthModel = new DriverAuthModel(); //司机认证信息

    /**
     * Lazy holder idiom: INSTANCE is created when SingletonHolder is first loaded, which the JVM
     * does once and thread-safely, so every caller shares one model.
     */
    public static AuthManager getInstance() {
        return AuthManager.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final AuthManager INSTANCE = new AuthManager();
    }

    //构造函数私有，禁止外部构造
    private AuthManager() {
    }

    public DriverAuthModel getDriverAuthModel() {
        return mDriverAuthModel;
    }

    /**
     * 上传图片并且分析证件照片
     */
    public void analyzeDriverLicense(final OnFinishCallback callback) {
        // Upload must succeed before the analyze request, because that request reads the front and
        // back URLs and MD5s that uploadImp just stored in the model.
        upload("DRIVER_LICENSE", new OnFinishCallback() {
            @Override
            public void onFinish() {
                LogUtil.e(TAG, "uploadDriverLicense, success");

                AuthApi.analyzeDriverLicense(AccountManager.getInstance().getToken(),
                        mDriverAuthModel.getDriverLicenseFrontPicUrl(), mDriverAuthModel.getDriverLicenseBackPicUrl(),
                        mDriverAuthModel.getDriverLicenseFrontPicMd5(), mDriverAuthModel.getDriverLicenseBackPicMd5(),
                        new GetDriverLicenseAnalyzeCallback() {
                            @Override
                            public void onError(int errCode, String msg) {
                                if (callback != null) {
                                    callback.onError(errCode, msg);
                                }
                            }

                            @Override
                            public void onGetDriverLicenseAnalyzeResult(DriverLicenseInfo info) {
                                // The result is stored before onFinish so the caller can read it
                                // through getDriverLicenseInfo inside that callback.
                                mDriverAuthModel.setDriverLicenseInfo(info);
                                callback.onFinish();
                            }
                        });
            }

            @Override
            public void onError(int errCode, String msg) {
                LogUtil.e(TAG, "uploadPics, error:" + errCode + ", msg:" + msg);
                callback.onError(errCode, msg);
            }
        });
    }

    /**
     * 获取司机个人证件照数据
     */
    public DriverLicenseInfo getDriverLicenseInfo() {
        return mDriverAuthModel.getDriverLicenseInfo();
    }

    /**
     * 提交确认司机证件信息
     */
    public void confirmDriverLicense(DriverLicenseInfo info, final OnFinishCallback callback) {
        // Sends the caller's info with the account token and maps the commit outcome to onFinish
        // or onError; the model is not updated here.
        AuthApi.confirmDriverLicense(AccountManager.getInstance().getToken(),
                info, new CommitResultCallback() {
                    @Override
                    public void onCommitSuccess() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onError(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 上传图片并且分析行驶证照片
     */
    public void analyzeVehicleLicense(final OnFinishCallback callback) {
        // Same upload-then-analyze order as the driver license, but with three pictures (front,
        // back, sub), all of which must be uploaded first.
        upload("VEHICLE_LICENSE", new OnFinishCallback() {
            @Override
            public void onFinish() {
                LogUtil.d(TAG, "uploadVehicleLicense, success");

                AuthApi.analyzeVehicleLicense(AccountManager.getInstance().getToken(),
                        mDriverAuthModel.getVehicleLicenseFrontPicUrl(), mDriverAuthModel.getVehicleLicenseBackPicUrl(),
                        mDriverAuthModel.getVehicleLicenseSubPicUrl(),
                        mDriverAuthModel.getVehicleLicenseFrontPicMd5(), mDriverAuthModel.getVehicleLicenseBackPicMd5(),
                        mDriverAuthModel.getVehicleLicenseSubPicMd5(),
                        new GetVehicleLicenseAnalyzeCallback() {
                            @Override
                            public void onError(int errCode, String msg) {
                                if (callback != null) {
                                    callback.onError(errCode, msg);
                                }
                            }

                            @Override
                            public void onGetVehicleLicenseAnalyzeResult(VehicleLicenseInfo info) {
                                mDriverAuthModel.setVehicleLicenseInfo(info);
                                // An existing VehicleDetail is reused, so any of its fields not
                                // copied below keep their earlier values; a new one is made only
                                // when the model has none.
                                VehicleDetail vehicleDetail = mDriverAuthModel.getVehicleDetail();
                                if (vehicleDetail == null) {
                                    vehicleDetail = new VehicleDetail();
                                }
                                //设置车况
                                vehicleDetail.setPlateNum(info.getPlateNum());
                                vehicleDetail.setArchiveNo(info.getArchiveNo());
                                vehicleDetail.setCapacity(info.getCapacity());
                                vehicleDetail.setEngineNumber(info.getEngineNumber());
                                vehicleDetail.setIssueDate(info.getIssueDate());
                                vehicleDetail.setRegisterDate(info.getRegisterDate());
                                vehicleDetail.setVehicleOwner(info.getVehicleOwner());
                                vehicleDetail.setVin(info.getVin());
                                vehicleDetail.setVehicleModel(info.getVehicleModel());
                                vehicleDetail.setVehicleType(info.getVehicleType());
                                // Set again because the object may have been created just above
                                // and not yet be in the model.
                                mDriverAuthModel.setVehicleDetail(vehicleDetail);
                                callback.onFinish();
                            }
                        });
            }

            @Override
            public void onError(int errCode, String msg) {
                LogUtil.e(TAG, "uploadPics, error:" + errCode + ", msg:" + msg);
                callback.onError(errCode, msg);
            }
        });
    }

    /**
     * 获取司机车况信息
     */
    public VehicleDetail getVehicleInfo() {
        return mDriverAuthModel.getVehicleDetail();
    }

    /**
     * 获取司机行驶证数据
     */
    public VehicleLicenseInfo getVehicleLicenseInfo() {
        return mDriverAuthModel.getVehicleLicenseInfo();
    }

    /**
     * 提交确认车况信息
     */
    public void confirmCar(VehicleDetail vehicleDetail, final OnFinishCallback callback) {
        // Forwards the caller's vehicle detail with the account token; success and failure go
        // straight to the callback, and the model is not changed.
        AuthApi.confirmCar(AccountManager.getInstance().getToken(),
                vehicleDetail, new CommitResultCallback() {
                    @Override
                    public void onCommitSuccess() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onError(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 上传图片并且分析车的照片
     */
    public void analyzeVehiclePic(final OnAnalyzeCarPicResult callback) {
        // Single car picture; the analysis only yields a plate number, which goes to the callback
        // and is not stored in the model.
        upload("VEHICLE", new OnFinishCallback() {
            @Override
            public void onFinish() {
                LogUtil.e(TAG, "uploadVehiclePic, success");
                AuthApi.analyzeCar(AccountManager.getInstance().getToken(),
                        mDriverAuthModel.getVehiclePicUrl(), mDriverAuthModel.getVehiclePicMd5(),
                        new GetCarAnalyzeCallback() {
                    @Override
                    public void onError(int errCode, String msg) {
                        if (callback != null) {
                            callback.onError(errCode, msg);
                        }
                    }

                    @Override
                    public void onGetCarAnalyzeResult(String plateNum) {
                        callback.onGetPlateNum(plateNum);
                    }
                });
            }

            @Override
            public void onError(int errCode, String msg) {
                LogUtil.e(TAG, "uploadPics, error:" + errCode + ", msg:" + msg);
                callback.onError(errCode, msg);
            }
        });
    }

    /**
     * 获取上传地址，并上传该类型对应的图片
     * @param type 上传类型
     */
    private void upload(final String type, final OnFinishCallback callback) {
        // For the three types used here the extension is "jpg"; "pcm" is chosen only when type is
        // a suffix of "VOICE", such as "VOICE" itself.
        String postfix = "VOICE".endsWith(type) ? "pcm" : "jpg";
        // The response is cast to JSONObject below, so the server is expected to return an object
        // holding the URL keys for this type.
        AuthApi.getUploadUrl(AccountManager.getInstance().getToken(), postfix, type, new GetRootJsonCallback() {
            @Override
            public void onGetRootJson(JSON json) {
                LogUtil.e(TAG, "getUploadUrl:" + json);
                // uploadImp runs inside this callback, so its uploads happen on whichever thread
                // AuthApi delivers the response on.
                int errorCode = uploadImp(type, (JSONObject)json);
                if (errorCode == 0) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                } else {
                    if (callback != null) {
                        // A nonzero code is either -1 from uploadImp (missing URL key or unknown
                        // type) or the first failing upload's code, and is paired with the generic
                        // unknown-error message.
                        callback.onError(errorCode, CarpoolErrorCode.ERROR_UNKNOWN.getMessage());
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                LogUtil.e(TAG, "getUploadUrl, error:" + errCode + ", msg:" + msg);
                if (callback != null) {
                    callback.onError(errCode, msg);
                }
            }
        });

    }

    /**
     * Returns 0 only when every required URL key is present and every upload returns 0. errorCode
     * starts at -1, so a missing key or an unknown type yields -1. URLs and MD5s are written to
     * the model before uploading, so a failed upload still leaves the new values there.
     */
    private int uploadImp(String type, JSONObject jsonObject) {
        int errorCode = -1;
        if ("DRIVER_LICENSE".equals(type)) {
            String frontUrl = null, backUrl = null;
            if (jsonObject.containsKey("frontUrl")) {
                frontUrl = jsonObject.getString("frontUrl");
            }
            if (jsonObject.containsKey("backUrl")) {
                backUrl = jsonObject.getString("backUrl");
            }
            // Both URLs are required; if either is missing, nothing is recorded or uploaded and -1
            // is returned.
            if (frontUrl != null && backUrl != null) {
                mDriverAuthModel.setDriverLicenseFrontPicUrl(frontUrl);
                mDriverAuthModel.setDriverLicenseFrontPicMd5(FileUtils.getFileMD5ToString(AuthUtil.DRIVER_LICENSE_FRONT_PIC));
                mDriverAuthModel.setDriverLicenseBackPicUrl(backUrl);
                mDriverAuthModel.setDriverLicenseBackPicMd5(FileUtils.getFileMD5ToString(AuthUtil.DRIVER_LICENSE_BACK_PIC));

                // Uploads run in order and stop at the first nonzero code. If the front returns 0
                // and the back fails, the back's code is returned.
                errorCode = FileUtil.uploadFileSync(frontUrl, AuthUtil.DRIVER_LICENSE_FRONT_PIC);

                if (errorCode == 0) {
                    errorCode = FileUtil.uploadFileSync(backUrl, AuthUtil.DRIVER_LICENSE_BACK_PIC);
                }
            }
        } else if ("VEHICLE_LICENSE".equals(type)) {
            String frontUrl = null, backUrl = null, subUrl = null;
            if (jsonObject.containsKey("frontUrl")) {
                frontUrl = jsonObject.getString("frontUrl");
            }
            if (jsonObject.containsKey("backUrl")) {
                backUrl = jsonObject.getString("backUrl");
            }
            if (jsonObject.containsKey("subUrl")) {
                subUrl = jsonObject.getString("subUrl");
            }
            // All three keys are required. The chain below skips later uploads once one fails; if
            // the back upload fails, the sub picture is never sent.
            if (frontUrl != null && backUrl != null && subUrl != null) {
                mDriverAuthModel.setVehicleLicenseFrontPicUrl(frontUrl);
                mDriverAuthModel.setVehicleLicenseFrontPicMd5(FileUtils.getFileMD5ToString(AuthUtil.VEHICLE_LICENSE_FRONT_PIC));
                mDriverAuthModel.setVehicleLicenseBackPicUrl(backUrl);
                mDriverAuthModel.setVehicleLicenseBackPicMd5(FileUtils.getFileMD5ToString(AuthUtil.VEHICLE_LICENSE_BACK_PIC));
                mDriverAuthModel.setVehicleLicenseSubPicUrl(subUrl);
                mDriverAuthModel.setVehicleLicenseSubPicMd5(FileUtils.getFileMD5ToString(AuthUtil.VEHICLE_LICENSE_SUB_PIC));

                errorCode = FileUtil.uploadFileSync(frontUrl, AuthUtil.VEHICLE_LICENSE_FRONT_PIC);
                if (errorCode == 0) {
                    errorCode = FileUtil.uploadFileSync(backUrl, AuthUtil.VEHICLE_LICENSE_BACK_PIC);
                }
                if (errorCode == 0) {
                    errorCode = FileUtil.uploadFileSync(subUrl, AuthUtil.VEHICLE_LICENSE_SUB_PIC);
                }
            }

        } else if ("VEHICLE".equals(type)) {
            String url = null;
            // The car picture uses its own key, "carUrl", rather than the front/back names.
            if (jsonObject.containsKey("carUrl")) {
                url = jsonObject.getString("carUrl");
            }
            if (url != null) {
                mDriverAuthModel.setVehiclePicUrl(url);
                mDriverAuthModel.setVehiclePicMd5(FileUtils.getFileMD5ToString(AuthUtil.CAR_PIC));

                errorCode = FileUtil.uploadFileSync(url, AuthUtil.CAR_PIC);
            }
        }

        return errorCode;
    }

    /**
     * The callback only receives errors; on success RPSDK.start is posted to the context's main
     * looper, so it runs on the UI thread whatever thread delivers the token, and its outcome goes
     * to listener.
     */
    public void startRp(final Context context, final String bizId, final RPSDK.RPCompletedListener listener,
                        final GetBioDetectTokenCallback callback) {
        AuthApi.getBioDetectToken(AccountManager.getInstance().getToken(), bizId, new GetBioDetectTokenCallback() {
            @Override
            public void onGetBioDetectToken(final String bioDetectToken) {
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RPSDK.start(bioDetectToken, context, listener);
                    }
                });
            }

            @Override
            public void onError(int errCode, String msg) {
                LogUtil.e(TAG, "startRp, onGetBioDetectToken, onError:" + errCode + ", msg:" + msg);
                callback.onError(errCode, msg);
            }
        });
    }
}
