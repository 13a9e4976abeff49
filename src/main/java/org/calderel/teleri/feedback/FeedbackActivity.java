/*
 * Collects a feedback message, a contact phone number, a feedback type and a row of photos, then
 * submits them in one request. Each photo is uploaded on its own as soon as it is added. A
 * successful upload stores a server file id, and commit joins those ids with commas. The photos
 * come back through onActivityResult: code 100 is the gallery, 101 the camera and 102 the photo
 * viewer, which asks for a deletion. Shared lists hold the photo beans shown by the adapter, the
 * finished file ids and the paths still uploading. nextCommit re-checks the submit button after
 * every text change and at the start and end of each upload.
 */
package org.calderel.teleri.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.camera.CameraActivity;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.dialog.FeedbackAddPhotoPopup;
import org.calderel.teleri.dialog.FeedbackDialog;
import org.calderel.teleri.model.request.support.FeedbackCommitRequest;
import org.calderel.teleri.model.request.support.FeedbackUploadFileRequest;
import org.calderel.teleri.msg.db.MessageDao;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.customlistener.OnItemClickListener;
import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;
import org.calderel.teleri.ui.permission.CommonDialogPermissionUtil;
import org.calderel.teleri.ui.permission.PermissionBackListener;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.ImageUtil;
import org.calderel.teleri.ui.widget.EditTextUtils;
import org.calderel.teleri.ui.widget.itemdecoration.DividerItemDecoration;
import org.calderel.teleri.utils.KeyBoardUtils;
import org.calderel.teleri.utils.ZXQUtils;

/**
 * 意见反馈
 */
@Route(path = "/feedback/index")
public class FeedbackActivity extends SimpleBaseActivity {

    // 字数限制最大值
    public int MAX_COUNT = 240;
    //图片集合
    public ArrayList<FeedbackAddPhotoBean> mData = new ArrayList<>();

    //反馈的问题
    public EditText mEdtAdvice;
    //剩余字数
    public TextView mTvShowWords;
    //提要电话
    public EditText mEdtContactPhone;
    //提交按钮
    public View mBtnCommit;
    //未读反馈提示点
    public ImageView mIvDot;
    //清除电话号码
    public ImageView mImvCleanPassword;

    /**
     * Error label for the phone field; the phone watcher hides it, and so does the field gaining
     * focus while it holds a number.
     */
    public TextView mTvPhoneNumberError;

    //服务端需要的数据
    public String adviceText;
    /**
     * Prefilled from the logged-in account in initEvents, then kept equal to the trimmed phone
     * field text; nextCommit and onClick both read it.
     */
    public String contactPhone;
    //未读消息数
    public int mUnReadNums;

    /**
     * Adapter over mData, so adding to or removing from mData plus notifyDataSetChanged is how the
     * photo row updates; its footer is the add-photo button.
     */
    public FeedbackAddPhotoAdapter mAdapter;
    public RecyclerView mRecyclerView;

    /**
     * Created lazily on first use and reused for every later add-photo tap.
     */
    public FeedbackAddPhotoPopup mFeedbackAddPhotoPopup;

    /**
     * Paths picked from the gallery, used only to reject picking the same picture twice; camera
     * photos are never put here, and deletePhoto removes a path so it can be picked again.
     */
    public List<String> mGalleryPhotoList = new ArrayList<>();
    /**
     * Server file ids of finished uploads, in upload order and without duplicates; getFileIds
     * joins them for commit and deletePhoto removes a photo's id.
     */
    public ArrayList<String> mFileIdList = new ArrayList<>();
    /**
     * Keyed by file path; an entry exists from the start of uploadFile until its error or
     * completion callback, and while any entry exists nextCommit keeps submit disabled.
     */
    public HashSet<String> mLoadingSet = new HashSet<>(); // 正在加载中的文件

    /**
     * Inflated once by addRecyclerFooter and then reused whenever the footer has to be added back.
     */
    public View mFooterAddView;

    public Context mContext;

    public Resources mResources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before initEvents, because initEvents attaches listeners to the views
        // that initViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mContext = this;
        mResources = getResources();
        initViews();
        initEvents();
        // Set up touch listener for non-text box views to hide keyboard.
        KeyBoardUtils.setupUISoftKeyBoardHideSystem(getWindow().getDecorView());
    }

    public final void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.title_myfeedback).setOnClickListener(this);

        mEdtAdvice = (EditText) findViewById(R.id.edt_advice_feedback_content);
        mTvShowWords = (TextView) findViewById(R.id.tv_words_amount);
        mIvDot = (ImageView) findViewById(R.id.iv_dot);
        mBtnCommit = findViewById(R.id.btn_commit);
        mEdtContactPhone = (EditText) findViewById(R.id.edt_contact_phone);
        mImvCleanPassword = (ImageView) findViewById(R.id.imv_clean_pswd);
        mRecyclerView = (RecyclerView) findViewById(org.calderel.teleri.mc.R.id.recyclerView);
        mTvPhoneNumberError = (TextView) findViewById(R.id.tv_phone_number_error);
        RadioGroup rgAdviceType = (RadioGroup) findViewById(R.id.rg_advice_type);
        rgAdviceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio button to the type code sent by commit: problem "0",
                // suggestion "1", question "2"; any other id keeps the previous code.
                switch (checkedId) {
                    case R.id.rb_feedback_problem:
                        mAdviceType = "0";
                        break;
                    case R.id.rb_feature_suggestions:
                        mAdviceType = "1";
                        break;
                    case R.id.rb_feedback_ask:
                        mAdviceType = "2";
                        break;
                }
            }
        });
        EditTextUtils.disableEditInputSpeChat(mEdtAdvice);
    }

    /**
     * Field initializers run at construction, so this default "0" is already set before onCreate
     * and is sent if the user never touches the radio group.
     */
    public String mAdviceType = "0";//投诉类型

    public final void initEvents() {
        mEdtAdvice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // adviceText is taken before newline stripping; when a newline is stripped,
                // setText below fires this watcher again, so adviceText ends up holding the
                // cleaned text.
                adviceText = s.toString().trim();
                // 去掉输入内容中的换行符
                String context = mEdtAdvice.getText().toString().trim();
                String enter = formatStr(context);
                // Both sides are trimmed, so only CR or LF characters inside the text cause a
                // reset. Example: pasting "ab\ncd" gives "abcd", which differs, so setText("abcd")
                // runs. The nested call then sees equal strings and stops, so the recursion ends
                // after one round.
                if (!context.equals(enter)) {
                    LogUtils.d("format");
                    mEdtAdvice.setText(enter);
                    // A newline usually comes from the Enter key, so the soft keyboard is closed
                    // as well as the newline being removed.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(mEdtAdvice.getWindowToken(), 0);
                    }
                    // 设置光标位置
                    mEdtAdvice.setSelection(mEdtAdvice.length());
                }
                // Runs on every edit, so the submit button follows the advice text as it changes.
                nextCommit();
            }
        });

        // A second watcher on the same field updates the remaining-character label after each
        // change, including the change made by the newline-stripping setText.
        mEdtAdvice.addTextChangedListener(mTextWatcher);

        // 光标位置
        mEdtAdvice.setSelection(mEdtAdvice.length());
        // 覆盖回车事件,使其不能换行
        mEdtAdvice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int keyCode, KeyEvent event) {
                // Consuming the Enter key event keeps a newline from being typed; any other editor
                // action returns false and is handled normally.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        // Concatenating with "" turns the account mobile into a String. The phone watcher is
        // attached only on the next line, so this prefill does not fire it, and nextCommit does
        // not run for the prefilled number.
        contactPhone = UserLogin.getAccountA().getMobile() + "";
        mEdtContactPhone.setText(contactPhone);
        mEdtContactPhone.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contactPhone = s.toString().trim();
                // The clear icon shows only while the field both has text and has focus.
                if (contactPhone.length() > 0 && mEdtContactPhone.hasFocus()) {
                    mImvCleanPassword.setVisibility(View.VISIBLE);
                } else {
                    mImvCleanPassword.setVisibility(View.INVISIBLE);
                }
                nextCommit();
                // Any edit removes the highlight and the error label, so a fresh edit starts with
                // no error shown until the field loses focus again.
                mEdtContactPhone.setBackgroundColor(getResources().getColor(R.color.white));
                mTvPhoneNumberError.setVisibility(View.GONE);
            }
        });
        mEdtContactPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the number is validated. Fewer than 11 characters in the raw
                // field, or a failed checkPhoneNumber on the trimmed text, highlights the field
                // and shows a toast. Example: "1380013" has 7 characters, so it is flagged.
                if (!hasFocus) {
                    mImvCleanPassword.setVisibility(View.INVISIBLE);
                    boolean flag = ZXQUtils.checkPhoneNumber(contactPhone);
                    if (mEdtContactPhone.getText().length() < 11 || !flag) {
                        mEdtContactPhone.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                        toast(mResources.getString(R.string.error_phone_number_retry));
                    }
                } else {
                    // On gaining focus, a non-empty number clears any highlight, while an empty
                    // field is highlighted right away.
                    if (contactPhone != null && !"".equals(contactPhone)) {
                        mImvCleanPassword.setVisibility(View.VISIBLE);
                        mEdtContactPhone.setBackgroundColor(getResources().getColor(R.color.white));
                        mTvPhoneNumberError.setVisibility(View.GONE);
                    } else {
                        mImvCleanPassword.setVisibility(View.INVISIBLE);
                        mEdtContactPhone.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                    }
                }
            }
        });

        // Both clicks go to onClick below, which dispatches by view id.
        mImvCleanPassword.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        // Photos are laid out in one horizontal row, and the add footer sits at its end.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setHasFixedSize(false);
        //RecyclerView设置间隔
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, 0);
        // Leaves a transparent 7dp gap between photo items.
        decoration.setDividerSpace(DisplayUtil.dip2px(7));
        decoration.setDividerColor(Color.TRANSPARENT);
        mRecyclerView.addItemDecoration(decoration);

        mAdapter = new FeedbackAddPhotoAdapter(this, mData, new FeedbackAddPhotoAdapter.OnUploadFailListener() {
            @Override
            public void reUploadFile(final int position) {
                // Resets a failed photo to state 0 before uploading it again; uploadFile later
                // sets 1 on success or -1 on failure.
                mData.get(position).setState(0);
                mAdapter.notifyDataSetChanged();
                uploadFile(mData.get(position));
            }

            @Override
            public void deleteFile(int position) {
                deletePhoto(position);
            }
        });

        // The footer is added before the adapter is attached, so the add button appears from the
        // first layout.
        addRecyclerFooter();

        mRecyclerView.setAdapter(mAdapter);
        //跳转到查看图片界面
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the viewer with every photo path and the tapped index, using request code
                // 102; if the viewer returns OK with an "index", onActivityResult deletes that
                // photo.
                Intent intent = new Intent(FeedbackActivity.this, PhotoShowActivity.class);
                ArrayList<String> urlList = new ArrayList<>();
                for (FeedbackAddPhotoBean feedbackPhotoBean : mData) {
                    urlList.add(feedbackPhotoBean.getPath());
                }
                intent.putStringArrayListExtra("data", urlList);
                intent.putExtra("index", position);
                intent.putExtra("preview", true);
                startActivityForResult(intent, 102);
            }
        });

        // 事件分发，使多层嵌套滚动事件能正常显示。
        mEdtAdvice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the scrolling parent from taking the touch while the finger is down, so a
                // long message scrolls inside the box. Returning false still lets the EditText
                // handle the event itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

    }

    /**
     * Can be called any number of times: the view is inflated once, and it is added only while the
     * adapter has no footer. It is called at setup, after a delete, and after an add that leaves
     * fewer than five photos.
     */
    public final void addRecyclerFooter() {
        if (mFooterAddView == null) {
            mFooterAddView = LayoutInflater.from(this).inflate(R.layout.feefback_add_photo, null);
            mFooterAddView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏键盘
                    KeyBoardUtils.hideKeyboard(mEdtAdvice);
                    //显示添加图片选择
                    showAddPhotoPopup();
                }
            });
        }
        if (mAdapter.getFootersCount() == 0) {
            mAdapter.addFooterView(mFooterAddView);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Counts unread feedback messages (module 1) for the current account; the dot is shown
        // only when that count is non-zero. onResume repeats the same check.
        mUnReadNums = MessageDao.queryFeedbackUnReadByIdAndModule(getContentResolver(), UserLogin.getAccountA().getId(), 1);
        mIvDot.setVisibility(View.INVISIBLE);
        if (mUnReadNums != 0) {
            mIvDot.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mUnReadNums = MessageDao.queryFeedbackUnReadByIdAndModule(getContentResolver(), UserLogin.getAccountA().getId(), 1);
        mIvDot.setVisibility(View.INVISIBLE);
        if (mUnReadNums != 0) {
            mIvDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 格式化字符串
     */
    public String formatStr(String str) {
        // Removes every CR and LF anywhere in the string; for example "a\r\nb" becomes "ab".
        return str.replaceAll("[\r\n]", "");
    }

    /**
     * 检查是否能提交
     */
    public final void nextCommit() {
        LogUtils.i("nextCommit:" + mLoadingSet.size());
        // Submit is enabled only when all three hold: the advice and phone are non-empty, the
        // phone passes checkPhoneNumber, and no upload is in flight.
        if (adviceText == null || "".equals(adviceText) || contactPhone == null || "".equals(contactPhone)) {
            mBtnCommit.setEnabled(false);
            return;
        }
        if (ZXQUtils.checkPhoneNumber(contactPhone) && AppUtils.isEmpty(mLoadingSet)) {
            mBtnCommit.setEnabled(true);
        } else {
            mBtnCommit.setEnabled(false);
        }
    }

    public TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            setLeftCount();
        }
    };

    /**
     * 获取输入剩余的字符数,并显示
     */
    public final void setLeftCount() {
        // temp is the number of characters left. Example: 235 typed gives 240 - 235 = 5, which is
        // at most 10, so the label turns red. temp equals 240 only while the box is empty and
        // MAX_COUNT is 240, and that case is grey. Every other count is teal.
        long temp = MAX_COUNT - getInputCount();
        if (temp <= 10) {
            mTvShowWords.setTextColor(0xffff0000);
        } else if (temp == 240) {
            mTvShowWords.setTextColor(0xff999999);
        } else {
            mTvShowWords.setTextColor(0xff13d9c9);
        }
        String font_num = temp + mResources.getString(R.string.advice_feedback_words_acount2);
        mTvShowWords.setText(font_num);
    }

    /**
     * 获取用户输入的字符数量
     *
     * @return return count
     */
    public final long getInputCount() {
        // Counts the raw characters, spaces included, not the trimmed adviceText.
        return mEdtAdvice.getText().length();
    }

    @Override
    public void onClick(View view) {
        // Fast repeat taps are dropped before anything else runs, super.onClick included.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // The back view is registered to this listener but has no case in the switch below, so
        // only super.onClick sees that click.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_commit:
                // The phone is checked again on tap, because the button state can lag behind the
                // field.
                if (ZXQUtils.checkPhoneNumber(contactPhone)) {
                    commit();
                } else {
                    toast(R.string.error_phone_number_retry);
                }
                break;
            case R.id.title_myfeedback:
                startActivity(new Intent(this, MyFeedbackActivity.class));
                break;
            case R.id.imv_clean_pswd:
                // Setting empty text fires the phone watcher, which hides the clear icon and
                // disables submit.
                mEdtContactPhone.setText("");
                break;
        }

    }

    public final void commit() {
        // These locals shadow the fields and hold the raw field text, untrimmed.
        final String adviceText = mEdtAdvice.getText().toString();
        final String contactPhone = mEdtContactPhone.getText().toString();
        // Only ids of finished uploads are sent; failed photos have no id in mFileIdList and are
        // left out.
        String fileIds = getFileIds();
        // Disabled before the request to block repeat submits. Only a false result or the error
        // path below turns it back on.
        mBtnCommit.setEnabled(false);
        showLoadingDialog(getString(R.string.feedback_commiting));
        FeedbackCommitRequest feedbackRequest = new FeedbackCommitRequest(adviceText, contactPhone, mAdviceType, fileIds);
        feedbackRequest.subscribe(new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                closeLoadingDialog();
                GetUserFeedbackBean getUserFeedbackInterface = null;
                try {
                    getUserFeedbackInterface = Json.from(response, GetUserFeedbackBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null == getUserFeedbackInterface) {
                    return;
                }
                // When the server reports success, a dialog is shown and the activity finishes
                // once that dialog is dismissed.
                if (getUserFeedbackInterface.result) {
                    //发送成功
                    FeedbackDialog.showErrorDialog(FeedbackActivity.this,
                            getResources().getString(R.string.feedback_ok_content), false, false).
                            setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                } else {
                    mBtnCommit.setEnabled(true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                closeLoadingDialog();
                mBtnCommit.setEnabled(true);
                // Passes the failure to the shared error handler after the button has been turned
                // back on.
                OnErrorResponse.getInstance().accept(e);
            }
        });
    }

    /**
     * 通过集合来获取fileid字符串
     *
     * @return
     */
    public final String getFileIds() {
        // Returns "" for no ids. Otherwise each id is followed by a comma and the final comma is
        // cut off. Example: ["a","b"] gives "a,b," and then "a,b".
        if (AppUtils.isEmpty(mFileIdList)) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (String fileId : mFileIdList) {
            stringBuilder.append(fileId);
            stringBuilder.append(",");
        }
        //去掉最后一个逗号
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);

        return stringBuilder.toString();
    }

    /**
     * 拍照
     */
    public final void getPhoto() {
        // CameraActivity returns the saved photo's path in the PHOTO_PATH extra, which
        // onActivityResult reads for code 101.
        Intent intent = new Intent(this, CameraActivity.class);
        startActivityForResult(intent, 101);
    }

    public final File createImageFile() throws IOException {
        // The file name prefix is "JPEG_" plus a yyyyMMdd_HHmmss timestamp; createTempFile adds a
        // unique part and ".jpg" and creates the file in the app's own pictures folder.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File albumF = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageF = File.createTempFile(imageFileName, ".jpg", albumF);
        return imageF;
    }

    public final void showAddPhotoPopup() {
        // The popup is shown at the bottom of the window; its item clicks go to itemsOnClick.
        if (mFeedbackAddPhotoPopup == null) {
            mFeedbackAddPhotoPopup = new FeedbackAddPhotoPopup(this, itemsOnClick);
        }
        //显示窗口
        mFeedbackAddPhotoPopup.showAtLocation(FeedbackActivity.this.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    //为弹出窗口实现监听类
    public View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is dismissed first. Below API 23 there are no runtime permissions, so the
            // camera or picker starts at once; from API 23 up a permission request comes first.
            mFeedbackAddPhotoPopup.dismiss();
            switch (v.getId()) {
                case R.id.tv_add_photo_for_camera:
                    if (Build.VERSION.SDK_INT < 23) {
                        getPhoto();
                    } else {
                        requestCameraPermission();
                    }
                    break;
                case R.id.tv_add_photo_for_gallery:
                    if (Build.VERSION.SDK_INT < 23) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 100);
                    } else {
                        checkStoragePermission();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public final void getPhotoFromGallery() {
        // Used on API 24 and up. It starts the picker only if an app can handle ACTION_PICK and
        // the temp file was created; otherwise nothing happens. onActivityResult reads the picked
        // image from the returned URI, not from this temp file.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // FileProvider.getUriForFile needs this authority to match a provider declared in
                // the manifest, or it throws.
                intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(
                                getApplicationContext(),
                                "org.calderel.teleri.fileProvider",
                                photoFile));
                startActivityForResult(intent, 100);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, or results with no data, are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == 100) { //相册
                    // Turns the picked content URI into a file path through the DATA column. The
                    // path is null when the cursor has no row or lacks the column, and then
                    // nothing is added.
                    Uri uri = ImageUtil.geturi(data); //获取图片Uri
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String imagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                        cursor.close();
                        if (imagePath == null) {
                            return;
                        }
                        // Picking the same gallery path a second time only shows a toast, so the
                        // list never holds the same gallery picture twice.
                        if (mGalleryPhotoList.contains(imagePath)) {
                            toast(R.string.advice_feedback_dul_photo_text);
                            return;
                        }
                        mGalleryPhotoList.add(imagePath);
                        addFilePathToUpload(imagePath);
                    }
                } else if (requestCode == 101) { //拍照
                    String path = data.getStringExtra(CameraActivity.PHOTO_PATH);
                    addFilePathToUpload(path);
                } else if (requestCode == 102) { //删除
                    // If the viewer sends no "index", the first photo (index 0) is deleted.
                    int index = data.getIntExtra("index", 0);
                    deletePhoto(index);
                }
            }
        }
    }

    /**
     * 申请存储权限后从相册选择图片
     */
    public final void checkStoragePermission() {
        // Once storage permission is granted, below API 24 a plain picker is started, and from API
        // 24 up getPhotoFromGallery is used. If permission is denied, the empty callback means
        // nothing happens.
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonDialogPermissionUtil.checkMultPermission(this, permissionList, new PermissionBackListener() {
            @Override
            public void actionAllSus() {
                if (Build.VERSION.SDK_INT < 24) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 100);
                } else {
                    getPhotoFromGallery();
                }
            }

            @Override
            public void actionAllHasFailOnce(Activity activity, BackListener backListener) {

            }
        });
    }

    /**
     * 申请相机和存储权限后拍照
     */
    public final void requestCameraPermission() {
        // Both camera and storage permissions must be granted before getPhoto runs; if either is
        // denied, nothing happens.
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        CommonDialogPermissionUtil.checkMultPermission(this, permissionList, new PermissionBackListener() {
            @Override
            public void actionAllSus() {
                getPhoto();
            }

            @Override
            public void actionAllHasFailOnce(Activity activity, BackListener backListener) {

            }
        });
    }

    /**
     * 校验文件，将文件路径添加到集合中上传
     *
     * @param path 文件路径
     */
    public final void addFilePathToUpload(String path) {
        //check
        File file = new File(path);
        // 10485760 bytes is 10 × 1024 × 1024, that is 10 MiB; larger files are rejected before a
        // bean is created. A missing file reports length 0 and passes this check.
        long fileSize = file.length();
        if (fileSize > 10485760) {
            toast(getResources().getString(R.string.photo_more_then_10m));
            return;
        }
        FeedbackAddPhotoBean feedbackPhotoBean = new FeedbackAddPhotoBean();
        feedbackPhotoBean.setPath(path);
        // The bean is added before uploading, so the photo shows at once in its pending state.
        mData.add(feedbackPhotoBean);
        //集合大小限制
        if (mData.size() == 5) {
            toast(R.string.advice_feedback_add_photo_text);
            mAdapter.clearFooterView();
        } else {
            if (mAdapter.getFootersCount() == 0) {
                addRecyclerFooter();
            }
        }
        mAdapter.notifyDataSetChanged();

        uploadFile(feedbackPhotoBean);
    }

    /**
     * 上传图片
     *
     * @param bean FeedbackAddPhotoBean
     */
    public void uploadFile(final FeedbackAddPhotoBean bean) {
        final String picturePath = bean.getPath();
        // Registering the path before the request, then calling nextCommit, disables submit for as
        // long as this upload runs.
        mLoadingSet.add(picturePath);
        LogUtils.i("uploadFile:" + mLoadingSet.size());
        nextCommit();
        FeedbackUploadFileRequest feedbackUploadRequest = new FeedbackUploadFileRequest(new File(picturePath));
        Disposable disposable = feedbackUploadRequest.subscribe(new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                String fileId = "";
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    fileId = jsonObject.getString("file_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A response without a usable "file_id" counts as a failure (state -1) even though
                // the request itself succeeded.
                if (TextUtils.isEmpty(fileId)) {
                    //error
                    bean.setState(-1);
                    bean.setFile_id("");
                } else {
                    //success
                    bean.setState(1);
                    bean.setFile_id(fileId);
                    // A retried photo may return an id that is already stored; this check keeps
                    // the list free of duplicates.
                    if (!mFileIdList.contains(fileId)) {
                        mFileIdList.add(fileId);
                    }

                }
                mAdapter.notifyDataSetChanged();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                //error
                bean.setState(-1);
                mAdapter.notifyDataSetChanged();
                // RxJava delivers either the error or the completion, never both, so exactly one
                // of the two callbacks removes the path and calls nextCommit again.
                mLoadingSet.remove(picturePath);
                nextCommit();
                OnErrorResponse.getInstance().accept(e);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                mLoadingSet.remove(picturePath);
                LogUtils.i("uploadFile,Action:" + mLoadingSet.size());
                nextCommit();
            }
        });
        // Registered with the inherited mCompositeDisposable together with the activity's other
        // subscriptions.
        mCompositeDisposable.add(disposable);

    }

    /**
     * 删除添加的图片
     *
     * @param index 图片下标
     */
    public final void deletePhoto(int index) {
        // The index must be valid for mData; it comes from the adapter or the photo viewer.
        FeedbackAddPhotoBean bean = mData.get(index);
        String path = bean.getPath();
        // Removing an id that is not in the list, such as the "" of a failed upload, changes
        // nothing.
        mFileIdList.remove(bean.getFile_id());
        mData.remove(bean);
        if (mGalleryPhotoList.contains(path)) {
            mGalleryPhotoList.remove(path);
        }
        // After a delete there are fewer than five photos, so the add footer is put back if the
        // fifth photo had removed it.
        if (mAdapter.getFootersCount() == 0) {
            addRecyclerFooter();
        }
        mAdapter.notifyDataSetChanged();
    }

}
