/*
 * Runs a feedback form where the user writes a message, gives a contact phone number and attaches
 * photos, each uploaded as soon as it is added. A grid tap on the last cell prepares a camera file
 * Uri and opens a take/pick popup; the result comes back through onActivityResult, then addPhoto,
 * uploadPhoto and an UploadPhotoTask. Three structures are shared by the grid adapter, the upload
 * tasks and the commit step: photoPaths (with an "addPhoto" sentinel last), uploadedFileIds (path
 * to server id) and uploadingPaths (uploads in flight). The commit button is enabled only while
 * message and phone are non-empty and no upload is pending. Committing sends the escaped text, the
 * phone and the comma-joined file ids in one CommitFeedbackTask.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.GetUserFeedbackBean;
import org.calderel.teleri.bean.GetUserFeedbackData;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.dialog.ConfirmDialog;
import org.calderel.teleri.dialog.DialogHelper;
import org.calderel.teleri.dialog.PhotoSelectPopup;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.IntentUtil;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.CustomToast;
import org.calderel.teleri.widget.DispatchGridView;

/**
 * Acts as the click listener for its own back, clear-phone and commit views through onClick; the
 * grid, preview and photo popup use separate listeners.
 */
public class SystemSettingAdiceFeedback extends Activity implements OnClickListener {
    private ImageView backView;
    private TextView titleView;
    EditText contentEdit;
    private Button commitButton;
    private Context context;
    private Resources resources;
    private TextView wordsCountView;
    EditText phoneEdit;
    ImageView clearPhoneView;
    /**
     * Name stem (yyyyMMddHHmmss) of the camera output file, set by prepareCameraUri.
     */
    private String timestamp;
    /**
     * File Uri made before the photo popup opens; the camera writes there and request 101 reads
     * the path back from it.
     */
    Uri photoUri;
    /**
     * Path of the last picked or captured image; onActivityResult sets it and addPhoto reads it.
     */
    private String picturePath;
    private DispatchGridView photoGrid;
    /**
     * Grid entries with the sentinel "addPhoto" kept last so the add cell follows the photos; real
     * paths are inserted just before it.
     */
    List<String> photoPaths;
    /**
     * Local path to the file id the server returned for it; only the values are sent on commit,
     * and removing a photo drops its entry.
     */
    private HashMap<String, String> uploadedFileIds;
    /**
     * While true, getView recomputes each photo's fail overlay from uploadedFileIds and
     * uploadingPaths; removePhoto sets it and clears it 20 ms later.
     */
    public boolean photosChanged;
    /**
     * Paths whose upload has started and not yet finished; updateCommitButton keeps commit
     * disabled while it is non-empty.
     */
    HashSet<String> uploadingPaths;
    private PhotoGridAdapter photoAdapter;
    TextView phoneErrorView;
    /**
     * Copy of the message kept by textWatcher; it stays null until the first edit, so commit
     * starts disabled.
     */
    String content;
    /**
     * Copy of the phone field kept by its watcher; updateCommitButton and the commit phone check
     * read this rather than the view.
     */
    String mobile;
    /**
     * Limit in weighted units from measureTextLength, not characters: 480 ASCII letters weigh 240.
     */
    int maxWords = 240;
    /**
     * Created once by showProgressDialog and reused for every commit.
     */
    private Dialog progressDialog;
    private DialogHelper helper;
    /**
     * The full-screen preview popup, or null once dismissed.
     */
    PopupWindow popupWindow;

    /**
     * Weighs text so codes 1 to 126 count half and every other char counts one, then rounds half
     * up: "ab中" gives 0.5+0.5+1 = 2, and "abc" gives 1.5, rounded to 2.
     */
    private long measureTextLength(CharSequence cs) {
        double len = 0;
        for (int i = 0; i < cs.length(); i++) {
            char c = cs.charAt(i);
            // 粗略地认为ascii码在0~127之间的才属于一个汉字宽度的一半。
            if (c > 0 && c < 0x7F) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    TextWatcher textWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The caret and selection mark where the over-limit text is cut.
            editStart = contentEdit.getSelectionStart();
            editEnd = contentEdit.getSelectionEnd();
            // Only the char just before the caret (plus any selected text) is removed; with the
            // caret at 0 the cut runs from the start to the selection end.
            if (measureTextLength(s) > maxWords) {
                if (editStart - 1 >= 0)
                    s.delete(editStart - 1, editEnd);
                else
                    s.delete(0, editEnd);
                // setText runs the watchers again, so the length check repeats on the shortened
                // text until it fits.
                contentEdit.setText(s);
                contentEdit.setSelection(s.length());
            }
            // Counter, content copy and button state are refreshed on every edit, trimmed or not.
            updateWordCount();
            content = contentEdit.getText().toString();
            updateCommitButton();
        }
    };

    /**
     * Decodes a photo sampled down to about the grid cell size, so thumbnails do not hold
     * full-resolution bitmaps.
     */
    private Bitmap decodeScaledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Measuring an inflated cell with UNSPECIFIED specs gives the image view's natural size
        // from the layout.
        int specW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int specH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.item_add_photo_grid_view, null);
        ImageView imView = (ImageView) view.findViewById(R.id.iv_grid_item);
        imView.measure(specW, specH);
        int height = imView.getMeasuredHeight();
        int width = imView.getMeasuredWidth();
        int realW = options.outWidth;
        int realH = options.outHeight;
        Log.d("jsmith", "width=" + width + ",height=" + height + ",outWidth=" + realW + ",outWidth" + realH);
        options.inSampleSize = 1;

        // Samples down only when both sides exceed the cell, using the larger integer ratio:
        // 4000x3000 into 200x200 gives 20 versus 15, so 20.
        if (realW > width && realH > height) {
            if (realW / width > realH / height) {
                options.inSampleSize = realW / width;
            } else {
                options.inSampleSize = realH / height;
            }
        }
        // Turning bounds-only off makes the second decode return real pixels at the chosen sample
        // size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The photo is removed only from the dialog's confirm listener, so cancelling keeps it.
     */
    private void showDeleteConfirm(final int index) {
        ConfirmDialog.show(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removePhoto(index);
            }
        });
    }

    /**
     * Same sampling as decodeScaledBitmap but against the screen: 4000x3000 on 1080x1920 gives
     * 4000/1080 = 3 and 3000/1920 = 1, so 3.
     */
    private Bitmap decodeScreenBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        int realW = options.outWidth;
        int realH = options.outHeight;
        Log.d("jsmith",
                "width=" + screenWidth + ",height=" + screenHeight + ",outWidth=" + realW + ",outWidth" + realH);
        options.inSampleSize = 1;
        if (realW > screenWidth && realH > screenHeight) {
            if (realW / screenWidth > realH / screenHeight) {
                options.inSampleSize = realW / screenWidth;
            } else {
                options.inSampleSize = realH / screenHeight;
            }
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private void showPhotoPreview(final int position) {
        View layout = getLayoutInflater().inflate(R.layout.popup_show_photo, null);
        // Fills the whole window so the preview covers the form.
        popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Focusable so the popup, not the form, receives input while it shows.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(commitButton, 34, 0, 0);

        // Fades in from transparent while growing from half size about its centre, both over 500
        // ms and run together.
        Animation animationAlpha = new AlphaAnimation(0.0f, 1.0f);
        animationAlpha.setDuration(500);
        Animation animationScale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationScale.setDuration(500);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animationAlpha);
        animationSet.addAnimation(animationScale);
        layout.startAnimation(animationSet);
        ImageView backIcon = (ImageView) layout.findViewById(R.id.imv_back_icon);
        ImageView deleteIcon = (ImageView) layout.findViewById(R.id.imv_delete_icon);
        ImageView showPhotoImageView = (ImageView) layout.findViewById(R.id.imv_show_photo);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPhotoPopup();
            }
        });

        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview closes first so the confirm dialog is not stacked under it.
                dismissPhotoPopup();
                showDeleteConfirm(position);
            }
        });
        // Restores grid clicks whenever the preview goes away, by any path.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                photoGrid.setClickable(true);
            }
        });
        // Decoded at screen size, not thumbnail size, for the full-screen view.
        showPhotoImageView.setImageBitmap(decodeScreenBitmap(photoPaths.get(position)));
    }

    /**
     * Shows one cell per photoPaths entry, so the count includes the add cell.
     */
    class PhotoGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photoPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PhotoViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_add_photo_grid_view, null);
                holder = new PhotoViewHolder();
                ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_grid_item);
                ImageView failIcon = (ImageView) convertView.findViewById(R.id.imv_upload_fail);
                RelativeLayout loadingBackground = (RelativeLayout) convertView
                        .findViewById(R.id.rl_pgb_loading_bg);
                LinearLayout failBackground = (LinearLayout) convertView.findViewById(R.id.ll_upload_fail_bg);
                holder.imageView = imageView;
                holder.failIcon = failIcon;
                holder.loadingBackground = loadingBackground;
                holder.failBackground = failBackground;
                convertView.setTag(holder);
            } else {
                holder = (PhotoViewHolder) convertView.getTag();
            }

            // A transparent selector keeps pressed cells from being highlighted.
            photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            String lastPath = photoPaths.get(position);
            // For the last cell the sentinel is no file, so the decode yields no bitmap and only
            // the add background shows.
            holder.imageView.setImageBitmap(decodeScaledBitmap(lastPath));
            // The add cell never shows upload overlays.
            if (position == photoPaths.size() - 1) {
                holder.imageView.setBackgroundResource(R.drawable.selector_add_phone_imagebutton);
                holder.failIcon.setVisibility(View.GONE);
                holder.failBackground.setVisibility(View.GONE);
                holder.loadingBackground.setVisibility(View.GONE);
            } else {
                holder.imageView.setImageBitmap(decodeScaledBitmap(lastPath));
                // Outside a removal, overlays are left as the upload tasks set them directly on
                // the views.
                if (photosChanged) {
                    String filePath = photoPaths.get(position);
                    Set<String> uploadedPaths = uploadedFileIds.keySet();
                    // Uploaded or still uploading paths hide the fail overlay; any other photo
                    // shows it.
                    if (uploadedPaths.contains(filePath)) {
                        holder.failIcon.setVisibility(View.GONE);
                        holder.failBackground.setVisibility(View.GONE);
                    } else if (uploadingPaths != null && uploadingPaths.size() > 0
                            && uploadingPaths.contains(filePath)) {
                        holder.failIcon.setVisibility(View.GONE);
                        holder.failBackground.setVisibility(View.GONE);
                    } else {
                        holder.failIcon.setVisibility(View.VISIBLE);
                        holder.failBackground.setVisibility(View.VISIBLE);
                    }
                }
                // Tapping the fail icon drops that photo outright, with no confirm dialog.
                holder.failIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removePhoto(position);
                    }
                });
            }
            // Giving the loading overlay a listener makes it clickable, so taps during an upload
            // stop there instead of reaching the grid.
            holder.loadingBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 空实现
                }
            });
            // Index 5 is the add cell once five photos are attached, so its image is hidden there.
            if (position == 5) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

    }

    /**
     * Hides the cell's overlays, drops the path and its uploaded id, then redraws with
     * photosChanged set so overlays follow the shifted positions.
     */
    private void removePhoto(int position) {
        // getChildAt counts visible children, which is used here as the adapter position.
        View view = photoGrid.getChildAt(position);
        RelativeLayout loading = (RelativeLayout) view.findViewById(R.id.rl_pgb_loading_bg);
        if (loading != null && loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
        }
        ImageView failView = (ImageView) view.findViewById(R.id.imv_upload_fail);
        LinearLayout failBg = (LinearLayout) view.findViewById(R.id.ll_upload_fail_bg);
        if (failView != null && failView.getVisibility() == View.VISIBLE) {
            failView.setVisibility(View.GONE);
        }
        if (failBg != null && failBg.getVisibility() == View.VISIBLE) {
            failBg.setVisibility(View.GONE);
        }
        String filePath = photoPaths.get(position);
        // Removing by index shifts every later path, and the sentinel, down one.
        photoPaths.remove(position);
        // Removing from the key set view also removes the entry from uploadedFileIds.
        Set<String> keySet = uploadedFileIds.keySet();
        if (keySet.contains(filePath)) {
            keySet.remove(filePath);
        }
        photosChanged = true;
        photoAdapter.notifyDataSetChanged();
        // Clears the flag shortly after the redraw notification, letting the upload tasks drive
        // overlays again.
        photoGrid.postDelayed(new Runnable() {
            @Override
            public void run() {
                photosChanged = false;
            }
        }, 20);
    }

    /**
     * Returns the text after the last '/', e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path with no
     * '/' comes back whole, and null or empty gives null.
     */
    private String getFileName(String pathandname) {
        if (pathandname != null && !pathandname.equals("")) {
            int start = pathandname.lastIndexOf("/");
            String fileName = pathandname.substring(start + 1);
            return fileName;
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which sets up the window decor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        resources = getResources();
        setContentView(R.layout.activity_system_setting_advice_feedback);
        // findViews must run first: initData wires listeners onto these views and the adapter
        // reads the lists it creates.
        findViews();
        initData();
    }

    private void findViews() {
        contentEdit = (EditText) findViewById(R.id.edt_advice_feedback_content);
        wordsCountView = (TextView) findViewById(R.id.tv_words_amount);
        backView = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title_text_view);
        commitButton = (Button) findViewById(R.id.btn_commit);
        phoneEdit = (EditText) findViewById(R.id.edt_contact_phone);
        // Starts disabled; updateCommitButton enables it once content and phone are filled.
        commitButton.setEnabled(false);
        clearPhoneView = (ImageView) findViewById(R.id.imv_clean_pswd);
        photoGrid = (DispatchGridView) findViewById(R.id.gv_add_phote);
        phoneErrorView = (TextView) findViewById(R.id.tv_phone_number_error);
        photoPaths = new ArrayList<String>();
        // Sentinel entry for the add cell.
        photoPaths.add("addPhoto");
        uploadedFileIds = new HashMap<String, String>();
        uploadingPaths = new HashSet<String>();
    }

    private void initData() {
        // Caps the raw length at 240 chars; registered before textWatcher, so it runs first on
        // each change and the weighted check sees the cut text.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 240) {
                    contentEdit.setText(s.toString().substring(0, 240));
                    contentEdit.setSelection(contentEdit.getText().length());
                }
            }
        });

        contentEdit.addTextChangedListener(textWatcher);
        contentEdit.setSelection(contentEdit.length());
        // Hides the keyboard on any editor action; returning false lets the default action run as
        // well.
        contentEdit.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                InputMethodManager manager = (InputMethodManager) contentEdit.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
                return false;
            }
        });
        backView.setOnClickListener(this);
        titleView.setText(R.string.feedback);
        String mobileString = UserSession.getInstance().getMobile();
        // Seeds both the field and the mobile copy from the session before the phone watcher is
        // attached.
        mobile = new StringBuilder(String.valueOf(mobileString)).toString();
        phoneEdit.setText(mobile);
        // Keeps mobile in step with the field and re-evaluates the commit button on each change.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mobile = phoneEdit.getText().toString();
                updateCommitButton();
            }
        });

        phoneEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

            }
        });
        clearPhoneView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        photoAdapter = new PhotoGridAdapter();
        photoGrid.setAdapter(photoAdapter);
        // The last cell adds a photo; any other cell opens its preview.
        photoGrid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == parent.getCount() - 1) {
                    prepareCameraUri();
                    showPhotoSelectPopup();
                } else {
                    showPhotoPreview(position);
                }
            }

        });
        ViewUtils.bindViews(wordsCountView, phoneEdit);
    }

    /**
     * Enables commit only with non-empty content and mobile and an empty uploadingPaths set; a
     * pending upload keeps it off.
     */
    final void updateCommitButton() {
        if (content == null || content.equals("") || mobile == null || mobile.equals("")) {
            commitButton.setEnabled(false);
        } else {
            if (uploadingPaths != null && uploadingPaths.size() <= 0) {
                commitButton.setEnabled(true);
            } else {
                commitButton.setEnabled(false);
            }
        }
    }

    /**
     * Shows the remaining weighted units: ten ASCII letters weigh 5, so it shows "235" plus the
     * suffix string.
     */
    final void updateWordCount() {
        String maxWordsString = String.valueOf(maxWords - getContentLength());
        String wordCount = new StringBuilder(maxWordsString)
                .append(resources.getString(R.string.advice_feedback_words_acount2)).toString();
        wordsCountView.setText(wordCount);
    }

    private long getContentLength() {
        String message = contentEdit.getText().toString();
        return measureTextLength(message);
    }

    /**
     * Makes an empty DCIM file named by the current second and keeps its Uri for the camera;
     * without mounted storage it only shows a toast, leaving photoUri as before.
     */
    final void prepareCameraUri() {
        SimpleDateFormat imageformat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        timestamp = imageformat.format(date);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file_dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            Log.d("jsmith", "path=" + file_dir);
            File file = new File(file_dir, timestamp + ".jpg");
            try {
                if (file.exists()) {
                    // Deleting first lets a second call in the same second start from an empty
                    // file.
                    file.delete();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoUri = Uri.fromFile(file);
        } else {
            ToastUtil.show(context, R.string.feedback_no_sd_card);
        }
    }

    PhotoSelectPopup photoSelectPopup;
    /**
     * Handles the take, pick and cancel buttons of the photo popup, closing it in each case.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            case R.id.btn_take_photo:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the image to photoUri, which request 101
                // reads back.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, 101);
                photoSelectPopup.dismiss();
                break;
            case R.id.btn_select_photo:
                Intent pickPhotoIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickPhotoIntent.setType("image/*");
                // Request 100 is resolved through the media store in onActivityResult.
                startActivityForResult(pickPhotoIntent, 100);
                photoSelectPopup.dismiss();
                break;
            // Falling through to default only reaches its break.
            case R.id.btn_cancel:
                photoSelectPopup.dismiss();
            default:
                break;
            }
            // A new popup is built on each showPhotoSelectPopup, so the reference is dropped after
            // any button.
            photoSelectPopup = null;
        }
    };

    /**
     * 展示图片选择类型对话框
     */
    final void showPhotoSelectPopup() {
        // Builds a fresh popup with the shared listener and shows it at the bottom centre of the
        // window.
        photoSelectPopup = new PhotoSelectPopup(SystemSettingAdiceFeedback.this, popupClickListener);
        photoSelectPopup.showAtLocation((View) findViewById(R.id.edt_advice_feedback_content),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Rejects a path already attached or a file over 10 MiB (10,485,760 bytes), otherwise inserts
     * it before the sentinel and starts its upload.
     */
    private void addPhoto() {
        if (photoPaths.contains(picturePath)) {
            Toast.makeText(context, R.string.advice_feedback_dul_photo_text, Toast.LENGTH_SHORT).show();
        } else if (new File(picturePath).length() > 10 * 1024 * 1024) {
            Toast.makeText(context, R.string.photo_more_then_10m, Toast.LENGTH_SHORT).show();
        } else {
            // From ["addPhoto"] this gives [p, "addPhoto"], so the new photo sits at size - 2 = 0.
            photoPaths.add(photoPaths.size() - 1, picturePath);
            // Size 6 means five photos plus the add cell.
            if (photoPaths.size() == 6) {
                showMaxPhotoToast();
            }
            Log.d("SystemSettingAdiceFeedback", "picturePath:" + picturePath);
            // Notifying before the upload makes the new cell exist when UploadPhotoTask looks it
            // up by position.
            photoAdapter.notifyDataSetChanged();
            uploadPhoto(picturePath, photoPaths.size() - 2);
        }
    }

    /**
     * Uses a custom layout toast at the bottom for the photo limit message.
     */
    private void showMaxPhotoToast() {
        Toast toast = new Toast(context);
        LinearLayout toastRoot = (LinearLayout) View.inflate(context, R.layout.toast_feedback_view, null);
        TextView tv = (TextView) toastRoot.findViewById(R.id.tv_msg);
        tv.setText(getResources().getString(R.string.advice_feedback_add_photo_text));
        toast.setView(toastRoot);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Joins the uploaded ids with commas in HashMap order, not photo order: {a→7, b→9} gives "7,9"
     * or "9,7"; an empty map gives "".
     */
    private String getFileIds() {
        if (uploadedFileIds != null) {
            String ids = "";
            Set<Map.Entry<String, String>> entrySet = uploadedFileIds.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                ids += entry.getValue() + ",";
            }
            // ids is still the "" literal only when the loop never ran, so this reference test
            // works as the empty check here.
            if (ids != "")
                ids = ids.substring(0, ids.length() - 1);
            return ids;
        } else
            return "";
    }

    /**
     * Sends the finished feedback with a progress dialog, then on success closes the screen.
     */
    class CommitFeedbackTask extends AsyncTask<String, Object, String> {
        private String url;
        private String token;
        /**
         * Shadows the activity field; this holds the commit time in milliseconds.
         */
        private String timestamp;
        private String content;
        private String contact;
        private String fileIds;

        public CommitFeedbackTask(String token, String timestamp, String content, String contact,
                String fileIds) {
            this.token = token;
            this.timestamp = timestamp;
            this.content = content;
            this.contact = contact;
            this.fileIds = fileIds;
            this.url = null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
            // The URL is built on the UI thread before the background step; content arrives
            // already escaped and encoded from onClick.
            url = "https://mp.service.example/app-mp/user/1.0/userFeedback?data={\"token\":\"" + token
                    + "\",\"timestamp\":\"" + timestamp + "\",\"content\":\"" + content + "\",\"contact\":\""
                    + contact + "\",\"file_ids\":\"" + fileIds + "\"}";
            // The token is masked before logging.
            Log.d("SystemSettingAdiceFeedback",
                    "url =" + url.replace("\"token\":\"" + token + "\"", "\"token\":\"***\""));
        }

        @Override
        protected String doInBackground(String... params) {
            HttpRequest req = new HttpRequest(url);
            return req.request();
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("SystemSettingAdiceFeedback", "result = " + result);
            dismissProgressDialog();
            // Commit is re-enabled whatever the outcome, so the user can retry.
            commitButton.setEnabled(true);
            // A null result means the request failed, so a failure toast is shown.
            if (result == null) {
                CustomToast.show(resources.getString(R.string.advice_feedback_failed), Toast.LENGTH_SHORT);
            } else {
                try {
                    ResponseParser parser = new ResponseParser(result);
                    GetUserFeedbackBean bean = parser.parseUserFeedback();
                    ErrorResponse error = bean.getErr_resp();
                    if (error != null) {
                        // Codes that ToastUtil already handles are not shown again.
                        if (!ToastUtil.isHandledErrorCode(error.getCode())) {
                            CustomToast.show(error.getMsg(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        GetUserFeedbackData data = bean.getData();
                        if (data != null) {
                            // The screen closes only when the response data reports isUploaded
                            // true; any other success shape leaves it open.
                            if (data.isUploaded()) {
                                CustomToast.show(resources.getString(R.string.upload_fail_commit_succeed),
                                        Toast.LENGTH_SHORT);
                                SystemSettingAdiceFeedback.this.finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log(e.toString());
                }
            }
        }
    }

    /**
     * Uploads one photo, shows a loading overlay on its cell, and records the returned file id
     * against the path.
     */
    class UploadPhotoTask extends AsyncTask<File, Object, String> {
        String filePath;
        ImageView failIcon;
        RelativeLayout loadingLayout;
        LinearLayout failLayout;
        private int position;
        /**
         * Shared with the 30-second watchdog; whichever of the watchdog or onPostExecute runs
         * first clears it.
         */
        boolean uploading;

        public UploadPhotoTask(String filePath, int position) {
            this.filePath = filePath;
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            uploading = true;
            // After 30 s with no result the cell shows the fail overlay and commit is disabled;
            // the views are looked up below, long before this runs.
            AppContext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (uploading) {
                        uploading = false;
                        failIcon.setVisibility(View.VISIBLE);
                        failLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        commitButton.setEnabled(false);
                    }
                }
            }, 30 * 1000);

            // Finds the cell by position, which addPhoto set to the new photo's index.
            View view = photoGrid.getChildAt(position);
            loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_pgb_loading_bg);
            loadingLayout.setVisibility(View.VISIBLE);

            failIcon = (ImageView) view.findViewById(R.id.imv_upload_fail);
            failLayout = (LinearLayout) view.findViewById(R.id.ll_upload_fail_bg);
            failIcon.setVisibility(View.GONE);
            failLayout.setVisibility(View.GONE);

            commitButton.setEnabled(false);
            // Registering the path makes getView and updateCommitButton treat it as in flight.
            uploadingPaths.add(filePath);
        }

        @Override
        protected String doInBackground(File... params) {
            String result = null;
            String token = UserSession.getInstance().getToken();
            String filename = getFileName(params[0].getAbsolutePath());
            // A fixed timestamp value is sent for uploads.
            String timestamp = "1211";
            JSONObject obj = new JSONObject();
            try {
                obj.put("token", token);
                obj.put("timestamp", timestamp);
                obj.put("file_name", filename);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String url = "https://mp.service.example/app-mp/user/1.0/uploadFeedbackFile?data=" + obj.toString();
                Log.d("SystemSettingAdiceFeedback",
                        "url == " + url.replace("\"token\":\"" + token + "\"", "\"token\":\"***\""));
                Log.d("SystemSettingAdiceFeedback", "params[0].length() = " + params[0].length());
                HttpRequest request = new HttpRequest();
                // Any exception leaves result null, which onPostExecute reports as a server error.
                result = request.upload(url, params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            JSONObject jsonData = null;
            String fileId = null;
            Log.d("SystemSettingAdiceFeedback", "result = " + result);
            // The path leaves the in-flight set before the button check, so commit can come back
            // on once the last upload ends.
            uploadingPaths.remove(filePath);
            updateCommitButton();
            uploading = false;
            // The fail overlay is the default; only the success branch hides it.
            failIcon.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            if (result != null) {
                ResponseParser parser = new ResponseParser(result);
                ResponseBean bean = parser.parseResponse();
                ErrorResponse errorResponse = bean.getErr_resp();
                if (errorResponse != null) {
                    String errorCode = errorResponse.getCode();
                    String errorMsg = errorResponse.getMsg();
                    // A handled error code returns early, skipping the grid refresh.
                    if (ToastUtil.isHandledErrorCode(errorCode)) {
                        return;
                    }
                    ErrorHandler.handle(errorCode);
                    Log.e("SystemSettingAdiceFeedback", "error code:" + errorCode + " error message:"
                            + errorMsg);
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        jsonData = json.getJSONObject("data");
                    } catch (JSONException e) {
                        Logger.log("jsonerror  parser= " + parser);
                        e.printStackTrace();
                    }
                    try {
                        // The id is read from data.file_id in the response.
                        fileId = jsonData.getString("file_id");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    failIcon.setVisibility(View.GONE);
                    failLayout.setVisibility(View.GONE);
                    // Only the success branch records an id, which getFileIds later sends.
                    uploadedFileIds.put(filePath, fileId);
                    Log.d("SystemSettingAdiceFeedback",
                            "mUploadPhotoHashMap.toString() = " + uploadedFileIds.toString());
                }
            } else {
                ToastUtil.show(context, R.string.request_server_error);
            }
            // Redraws so the grid reflects the new upload state.
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes the preview only if it is showing and drops the reference.
     */
    public void dismissPhotoPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Starts an upload only for an existing file; a missing file shows a fixed toast instead, and
     * any exception is printed.
     */
    public void uploadPhoto(String path, int index) {
        try {
            File f = new File(path);
            if (f.exists()) {
                UploadPhotoTask task = new UploadPhotoTask(path, index);
                task.execute(f);
            } else {
                ToastUtil.show(context, "111111");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reuses one dialog, re-inflating its content each call; outside taps do not close it.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(context, R.style.CustomProgressDialog);
        }
        View view = View.inflate(context, R.layout.dialog_showing_setting, null);
        TextView dialog = (TextView) view.findViewById(R.id.tv_dialog_setting);
        dialog.setText(resources.getString(R.string.feedback_commiting));
        progressDialog.setContentView(view);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("SystemSettingAdiceFeedback", "requestCode===" + requestCode + ",resultCode===" + resultCode
                + ",data===" + data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            {
                // The chosen image is read back as a file path through the media store's DATA
                // column.
                Uri photoUri = IntentUtil.getDataUri(data);
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = getContentResolver().query(photoUri, filePathColumn, null, null, null);
                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        // An empty cursor or missing column gives null, and then no photo is
                        // added.
                        picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    } finally {
                        // The cursor is closed before addPhoto runs, even if reading fails.
                        cursor.close();
                    }
                    if (picturePath != null) {
                        addPhoto();
                    }
                }
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            try {
                String fileUri = photoUri.toString();
                picturePath = fileUri.substring(7, fileUri.length());
                addPhoto();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Caches a cell's image and overlay views on its tag so recycled cells skip findViewById.
     */
    private class PhotoViewHolder {
        public ImageView imageView;
        public ImageView failIcon;
        public RelativeLayout loadingBackground;
        public LinearLayout failBackground;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imv_clean_pswd:
            // Clearing fires the phone watcher, which empties mobile and disables commit.
            phoneEdit.setText("");
            break;
        case R.id.back:
            finish();
            break;
        case R.id.btn_commit:
            if (!ViewUtils.isPhoneNumber(mobile)) {
                Toast.makeText(context, R.string.advice_feedback_photo_error, Toast.LENGTH_SHORT).show();
            } else {
                String token = UserSession.getInstance().getToken();
                String timestamp = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
                String content = contentEdit.getText().toString();
                try {
                    // quote escapes the text and adds outer quotes, which are cut before
                    // URL-encoding: a"b becomes a\"b, then a%5C%22b.
                    String quoted = JSONObject.quote(content);
                    content = URLEncoder.encode(quoted.substring(1, quoted.length() - 1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String contact = phoneEdit.getText().toString();
                String fileIds = getFileIds();
                // Kept disabled while the request runs; CommitFeedbackTask re-enables it when
                // done.
                commitButton.setEnabled(false);
                CommitFeedbackTask task = new CommitFeedbackTask(token, timestamp, content, contact, fileIds);
                task.execute();
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open preview before the activity goes away.
        dismissPhotoPopup();
        helper = null;
    }
}
