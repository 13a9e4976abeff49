/*
 * Records the user reading their phone number aloud to register a voiceprint. Each press of the
 * voice button starts a MediaRecorder capture to AuthUtil.VOICE_FOR_REGISTER and a VoiceManager
 * recognition pass, and each release stops both. ASRHandler receives the recognition messages.
 * When the recognized text contains the account phone, tryToUpload gets an upload URL and uploads
 * the recorded file, then register submits the returned file name and finishes with RESULT_OK on
 * success. Once three presses have been made, a failed attempt finishes with result code 601
 * instead of asking the user to try again.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.AuthApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CommitResultCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetRootJsonCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.user.UserInfo;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.voiceservice.VoiceManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.voiceservice.VoiceRecognitionResult;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.VoicePressButton;
import com.yunos.zebrax.zebracarpoolsdk.utils.AuthUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.FileUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;
import com.yunos.zebrax.zebracarpoolsdk.utils.handler.BaseHandlerCallback;
import com.yunos.zebrax.zebracarpoolsdk.utils.handler.HandlerParams;

import java.io.File;
import java.io.IOException;

public class RegisterVoiceprintActivity extends BaseActivity {

    public VoicePressButton mVoicePressButton;

    public static final String TAG = "RegisterVoiceprint";

    /**
     * Created lazily in startRecord and set back to null by stopRecord, so each press-and-release
     * cycle gets a fresh recorder.
     */
    public MediaRecorder mMediaRecorder;

    public BaseHandlerCallback handlerCallback;

    /**
     * Filled from the getUploadUrl response; it keeps its value across attempts, so a later
     * response without the key reuses the earlier URL.
     */
    public String mVoiceUploadUrl;

    /**
     * The server-side file name that register sends, so register is only meaningful after a
     * successful upload.
     */
    public String mVoiceFileName;

    /**
     * Set from the recognition result's task id once the phone number matches, just before the
     * upload starts.
     */
    public String mVoiceTaskId;

    /**
     * Counts button presses and is incremented in startVoice before recognition starts. ASRHandler
     * compares it with 3 to choose between asking again and finishing with 601. Example: the third
     * press makes it 3, so a mismatch or error on that attempt closes the screen.
     */
    public int registerCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The handler must exist before initManager so that VoiceManager has a target for its
        // recognition messages.
        handlerCallback = new ASRHandler();
        VoiceManager.getInstance().initManager(handlerCallback);
    }

    private void initView() {
        setContentView(R.layout.zebrax_activity_register_voiceprint);
        // The phone is shown masked. With no user or an empty phone, the text view keeps its
        // layout default.
        UserInfo user = AccountManager.getInstance().getAccountInfo().getUserInfo();
        if (user != null) {
            String phone = user.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                TextView phoneTxt = (TextView) this.findViewById(R.id.phoneNum);
                phoneTxt.setText(Util.getMaskPhone(phone));
            }
        }

        mVoicePressButton = (VoicePressButton) this.findViewById(R.id.VoicePressButton);
        mVoicePressButton.setListener(new VoicePressButton.VoiceStateListener() {
            @Override
            public void startVoice() {
                // Both recorders run over the same press, so the uploaded file holds the attempt
                // whose recognized text is checked later.
                startRecord();
                registerCount++;
                VoiceManager.getInstance().startRecord();
            }

            @Override
            public void stopVoice() {
                stopRecord();
                VoiceManager.getInstance().stopRecord();
            }
        });
        setTitle("声纹录制");
        showContentView();
    }

    private void startRecord() {
        Log.d("@@@dev", "startRecord");
        // A recorder left unreleased is reused. The setters below follow MediaRecorder's required
        // order: source, format, encoder, output file, prepare, start.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }

        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);//音频输入源
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            String tmpFilePath = AuthUtil.VOICE_FOR_REGISTER;
            File file = new File(tmpFilePath);
            // Deleting the old recording makes each attempt write a new file at the fixed path.
            if(file.exists()){
                file.delete();
            }
            mMediaRecorder.setOutputFile(tmpFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IllegalStateException e) {
            Log.i("failed!", e.getMessage());
            Log.d("@@@dev", "startRecord,IllegalStateException:" + e);
        } catch (IOException e) {
            Log.i("failed!", e.getMessage());
            Log.d("@@@dev", "startRecord,IOException:" + e);
        }
    }

    /**
     * MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for example
     * on a very short press. The catch resets and releases so the recorder is not kept.
     */
    private void stopRecord() {
        Log.d("@@@dev", "stopRecord");
        try {
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }catch(RuntimeException e){
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    private void tryToUpload(){
        // Requests an upload location for a VOICE file of type pcm and reads the keys
        // voicepfrintUrl and voicepfrintFileName from the JSON reply.
        AuthApi.getUploadUrl(
                AccountManager.getInstance().getToken(),"pcm","VOICE", new GetRootJsonCallback() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        LogUtil.e(TAG, "getUploadUrl, error:"+errCode+", msg:"+errMsg);
                        ToastUtil.showErrorToast("获取声纹上传路径失败",errCode,errMsg);
                    }

                    @Override
                    public void onGetRootJson(JSON root) {
                        LogUtil.e(TAG, "getUploadUrl:" + root);
                        JSONObject obj = (JSONObject)root;
                        if (obj.containsKey("voicepfrintUrl")) {
                            mVoiceUploadUrl = obj.getString("voicepfrintUrl");
                            mVoiceFileName = obj.getString("voicepfrintFileName");
                        }
                        if (mVoiceUploadUrl != null) {
                            // A return of 0 from uploadFileSync counts as success, and only then
                            // is the file name registered.
                            if(FileUtil.uploadFileSync(mVoiceUploadUrl, AuthUtil.VOICE_FOR_REGISTER)==0){
                                ToastUtil.showToast("声纹注册成功");
                                register();
                            }else{
                                ToastUtil.showToast("声纹上传失败");
                            }
                        } else {
                            ToastUtil.showToast("获取声纹上传路径失败");
                        }
                    }
                });
    }

    /**
     * Submits the uploaded file name. On success it returns RESULT_OK to the caller and closes,
     * and on error it only shows a toast, so the user can press again.
     */
    private void register(){
        AuthApi.voicePrintCompare(AccountManager.getInstance().getToken(),
                mVoiceFileName, new CommitResultCallback() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        LogUtil.e(TAG, "registerVoiceprint, error:"+errCode+", msg:"+errMsg);
                        ToastUtil.showErrorToast("声纹注册失败",errCode,errMsg);

                    }

                    @Override
                    public void onCommitSuccess() {
                        ToastUtil.showToast("声纹注册成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Dispatches VoiceManager messages by msg.what: 1 is a recognition error, 2 is ignored, and 3
     * carries a VoiceRecognitionResult in HandlerParams.object.
     */
    private class ASRHandler implements BaseHandlerCallback {
        @Override
        public void messageReceived(Message msg) {
            switch (msg.what) {
                case 1:
                    if(registerCount<3) {
                        ToastUtil.showToast("声纹注册异常，请重新朗读您的手机号码");
                    }else{
                        ToastUtil.showToast("声纹注册失败，请支付宝用户本人进行声纹注册");
                        setResult(601);
                        finish();
                    }
                    break;

                case 2:
                    break;

                case 3:
                    HandlerParams params = (HandlerParams) msg.obj;
                    VoiceRecognitionResult asrResult = (VoiceRecognitionResult) params.object;
                    String userPhone = AccountManager.getInstance().getAccountInfo().getUserInfo().getPhone();
                    String asrPhone = asrResult.getResult();
                    LogUtil.d(TAG, "User Phone:"+userPhone+"  ASRResult:"+asrResult.getResult());
                    // Passes only if the recognized text contains the account phone as a
                    // substring. Example: the text "my number is 12345" with phone "12345" gives
                    // index 13, so the upload proceeds; index -1 means a retry or, from the third
                    // press on, finishing with 601.
                    if(asrPhone.indexOf(userPhone)<0){
                        if(registerCount<3) {
                            ToastUtil.showToast("声纹注册失败，请重新朗读您的手机号码");
                        }else{
                            ToastUtil.showToast("声纹注册失败，请注册用户本人进行声纹注册");
                            setResult(601);
                            finish();
                        }
                        return;
                    }
                    mVoiceTaskId = asrResult.getTaskId();
                    tryToUpload();
                    break;

                default:
                    break;
            }
        }
    }
}
