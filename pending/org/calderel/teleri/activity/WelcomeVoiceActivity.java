/*
 * Records a short welcome voice clip while the user holds a button, lets them play it back and
 * upload it under a title, and lists their uploaded clips in a sliding panel where each row can be
 * played, renamed, flagged or unflagged, and deleted. On create, QueryTask mirrors the server's
 * record list into RecordDao, DownloadTask fetches any clip missing from recordDir, and then
 * loadRecorders and refreshRecorderList rebuild the rows from the DAO. Each server call runs in an
 * AsyncTask that appends a JSON parameter to an endpoint and shows the shared loading dialog; on
 * success it updates the DAO and then calls loadRecorders. At most one MediaPlayer is held at a
 * time, because every play path calls releasePlayer before creating a new one, while playing,
 * playProgress and lastPlayedIndex track which clip is sounding.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.ErrResp;
import org.calderel.teleri.bean.ErrorRes;
import org.calderel.teleri.bean.QueryVoiceResponse;
import org.calderel.teleri.bean.QueryVoiceResponseData;
import org.calderel.teleri.bean.RecorderAudio;
import org.calderel.teleri.bean.RemoveVoiceResponse;
import org.calderel.teleri.bean.SetVoiceResponse;
import org.calderel.teleri.bean.SetVoiceResponseData;
import org.calderel.teleri.bean.UploadVoiceResponse;
import org.calderel.teleri.bean.UploadVoiceResponseData;
import org.calderel.teleri.db.RecordDao;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.NetworkUtils;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.util.VoiceRecorder;
import org.calderel.teleri.widget.SlidingDeleteView;
import org.calderel.teleri.widget.SlidingUpPanelLayout;
import org.calderel.teleri.widget.WaveformView;

/**
 * The activity is its own click listener for the play, upload and back buttons and the touch
 * listener that drives press-and-hold recording, and setListeners registers it with the sliding
 * layout.
 */
public class WelcomeVoiceActivity extends Activity implements OnClickListener,
		OnTouchListener, SlidingUpPanelLayout.c {
	ImageView recordingImage;
	Button recordButton;
	View backgroundView;
	RelativeLayout noticeLayout;
	WaveformView waveformView;
	private TextView recordListTitle;
	private ImageView informImage;
	RelativeLayout recordView;
	Button playButton;
	Button uploadButton;
	TextView statusText;
	TextView timeText;

	private MediaPlayer mediaPlayer;
	private SlidingUpPanelLayout slidingLayout;
	private LinearLayout recorderContainer;
	/**
	 * Uses the same directory and file name that onCreate gives VoiceRecorder, so the play and
	 * upload paths read the take the recorder wrote; a successful upload renames it away, after
	 * which the play branch finds no file.
	 */
	File recordFile = new File(
			Environment.getExternalStorageDirectory(),
			"zxq0/welcome records/welcome.wav");
	/**
	 * Holds the clips stored as <server id>.wav; listVoiceIds reads it to decide what to download,
	 * and UploadTask moves new takes into it.
	 */
	private File recordDir = new File(Environment.getExternalStorageDirectory(),
			"zxq0/welcome records");
	private BroadcastReceiver voiceWaveReceiver;
	private Button backButton;
	private LoadingDialog loadingDialog;
	RecordDao recordDao;
	private RelativeLayout footLayout;

	/**
	 * recordTimer drives the clock label while recording, playTimer drives it while the fresh take
	 * plays, and waveTimer feeds the waveform during that playback.
	 */
	CountDownTimer recordTimer;
	private CountDownTimer playTimer;
	private CountDownTimer waveTimer;
	/**
	 * Recomputed from isRecordLimitReached on every press and release of the record button.
	 */
	private boolean overLimit;
	/**
	 * True only while the freshly recorded take (not a list row) is playing; PlayClickListener
	 * checks it to restore the recording controls before switching to a row.
	 */
	boolean playing;
	Random random;
	/**
	 * Index into recorderList of the row played last, or -1 for none; it can outlive a row after a
	 * delete, which is why the play paths bound-check it.
	 */
	private int lastPlayedIndex = -1;

	List<RecorderAudio> recorderList;
	int selectedIndex = -1;

	/**
	 * Seconds of take playback reached, written 1 to 5 by playTimer and set to -1 when playback
	 * starts.
	 */
	int playProgress = -1;
	/**
	 * Window y position of the record button, taken in initRecordLayout and used as the base for
	 * the slide-in animation of the play and upload buttons.
	 */
	int buttonTop;

	/**
	 * Cleared on every press; when set, the release branch of onTouch stops the timer and recorder
	 * without producing a take.
	 */
	boolean cancelled = false;
	boolean touchReset = true;
	/**
	 * Rows that were slid open by a gesture; closeSlidingItems closes them and empties this list.
	 */
	List<SlidingDeleteView> slidingItems = new ArrayList<SlidingDeleteView>();
	/**
	 * Length of the last take in whole seconds, capped at 5; uploadRecording sends it as the clip
	 * duration.
	 */
	int recordSeconds;
	VoiceRecorder voiceRecorder;

	/**
	 * Message 10 releases the player; message 11 closes any open rows and expands the panel, but
	 * only while firstLoad is still true.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 10) {
				releasePlayer();
			} else if (msg.what == 11) {
				if (firstLoad) {
					closeSlidingItems();
					slidingLayout
							.setPanelState(SlidingUpPanelLayout.d.EXPANDED);
					firstLoad = false;
				}
			}
			return false;
		}
	});
	/**
	 * Lets message 11 act once; it is cleared after the first expansion.
	 */
	boolean firstLoad = true;
	/**
	 * Server ids with no local file, rebuilt by QueryTask on each query and handed to
	 * DownloadTask.
	 */
	private List<RecorderAudio> downloadList = new ArrayList<RecorderAudio>();
	private List<RecorderAudio> uploadList = new ArrayList<RecorderAudio>();
	/**
	 * Press and release times of the record button; their difference gives recordSeconds and the
	 * under-one-second check.
	 */
	long pressStartTime = 0;
	long pressEndTime = 0;

	/**
	 * Returns the text after the last slash, e.g. "/x/12.wav" gives "12.wav"; with no slash
	 * lastIndexOf is -1, so the whole string comes back; null or empty input gives null.
	 */
	private String lastPathSegment(String path) {
		if (path == null || path.equals("")) {
			return null;
		}
		return path.substring(path.lastIndexOf("/") + 1);
	}

	/**
	 * Strips the extension from each entry in the directory, e.g. "12.wav" gives "12". If the
	 * directory cannot be listed, the null array throws inside the try and an empty list is
	 * returned; an entry without a dot throws there too, ending the scan with the ids gathered so
	 * far.
	 */
	private List<String> listVoiceIds(File file) {
		List<String> voiceFileIds = new ArrayList<String>();
		try {
			String[] voices = file.list();
			for (int i = 0; i < voices.length; i++) {
				voiceFileIds.add(voices[i].substring(0,
						voices[i].lastIndexOf(".")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return voiceFileIds;
	}

	/**
	 * Downloads each listed clip one after another on the background thread, saving it to
	 * recordDir as <id>.wav so that the file name matches the path QueryTask stored in the DAO.
	 */
	class DownloadTask extends AsyncTask<String, Void, Void> {
		private List<RecorderAudio> audios;

		public DownloadTask(List<RecorderAudio> list) {
			audios = list;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			String token = UserSession.getInstance().getToken();
			Log.d("WelcomeVoiceActivity", "netAudios.toString() = " + audios.toString());
			for (int i = 0; i < audios.size(); i++) {
				String id = audios.get(i).getFileId();
				long timestamp = System.currentTimeMillis();
				String fileName = id + ".wav";
				JSONObject object = new JSONObject();
				try {
					object.put("token", token);
					object.put("timestamp", timestamp);
					object.put("id", id);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// params[0] is the endpoint ending in the data parameter; the JSON text is
				// appended directly after it.
				new HttpRequest(params[0] + object.toString()).download(recordDir,
						fileName);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The loading dialog opened by QueryTask stays up through all downloads and closes
			// here, after which the rows are built from the DAO.
			hideLoading();
			loadRecorders();
		}
	}

	/**
	 * Posts to the view's thread, so the broadcast receiver and waveTimer can both call it.
	 */
	private void updateWaveAmplitude(final float amplitude) {
		waveformView.post(new Runnable() {
			@Override
			public void run() {
				waveformView.updateAmplitude(amplitude);
			}

		});
	}

	/**
	 * One full counter-clockwise turn per second around the view's centre, repeating at constant
	 * speed until onTouch calls clearAnimation.
	 */
	private void startRotation(View v) {
		RotateAnimation ra = new RotateAnimation(0, -360,
				v.getWidth() / 2, v.getHeight() / 2);
		ra.setDuration(1000);
		ra.setRepeatCount(Animation.INFINITE);
		ra.setInterpolator(new LinearInterpolator());
		v.startAnimation(ra);
	}

	/**
	 * Fades the view in while moving it vertically by pixel offsets from its laid-out position,
	 * over 500 ms; fillAfter holds it at the end offset.
	 */
	private void animateSlideIn(View v, float from, float to) {
		AnimationSet as = new AnimationSet(true);
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		TranslateAnimation ta = new TranslateAnimation(0F, 0F, from, to);
		as.addAnimation(aa);
		as.addAnimation(ta);
		as.setDuration(500);
		as.setFillAfter(true);
		v.setAnimation(as);
		as.start();
	}

	/**
	 * Names the upload after the current time in milliseconds, URL-encodes that name and the
	 * title, and sends the size, duration and title to the server; UploadTask then moves the file
	 * to its server id.
	 */
	private void uploadRecording(File file, String recordName) {
		String token = UserSession.getInstance().getToken();
		long timestamp = System.currentTimeMillis();
		String fileName = timestamp + ".wav";
		if (!TextUtils.isEmpty(fileName)) {
			try {
				fileName = URLEncoder.encode(fileName, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(recordName)) {
			try {
				recordName = URLEncoder.encode(recordName, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		JSONObject object = new JSONObject();
		try {
			object.put("token", token);
			object.put("fileType", "wav");
			object.put("fileSize", file.length());
			object.put("timestamp", timestamp);
			object.put("status", 1);
			object.put("title", recordName);
			object.put("fileName", fileName);
			// Works only for single-digit durations, which recordSeconds guarantees through its
			// cap of 5; e.g. 3 gives "00:03".
			object.put("fileDuration", "00:0" + recordSeconds);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new UploadTask(object, file).execute("https://mp.voicehub.example/app-mp/welcome/1.0/uploadFile?data=");
	}

	/**
	 * Non-cancelable confirmation dialog; only the delete button leads to a server request, and
	 * the cancel button just closes it.
	 */
	private void showRemoveDialog(final String filepath, final int arg) {
		final Dialog builder = new Dialog(WelcomeVoiceActivity.this);
		builder.getWindow().setBackgroundDrawable(new BitmapDrawable());
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setCancelable(false);
		View view = LayoutInflater.from(WelcomeVoiceActivity.this).inflate(
				R.layout.dialog_info_remove_voice, null);
		Button delete = (Button) view.findViewById(R.id.bt_remove);
		delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
				// Stored clips are named <server id>.wav, so the file name without its extension
				// is the server id, e.g. ".../12.wav" gives "12".
				deleteRecording(lastPathSegment(filepath).substring(0,
						lastPathSegment(filepath).lastIndexOf(".")), arg,
						filepath);
			}
		});
		Button cancel = (Button) view.findViewById(R.id.bt_cancel);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		builder.setContentView(view);
		builder.show();
	}

	/**
	 * arg is the row's index in recorderList and travels through to DeleteTask, which removes that
	 * entry on success.
	 */
	private void deleteRecording(String id, final int arg, String filepath) {
		String token = UserSession.getInstance().getToken();
		JSONObject object = new JSONObject();
		try {
			object.put("token", token);
			object.put("id", id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new DeleteTask(object, filepath, arg).execute("https://mp.voicehub.example/app-mp/welcome/1.0/deleteFileById?data=");
	}

	/**
	 * Holds the row index captured when refreshRecorderList built the row; each rebuild creates
	 * new listeners with current indices.
	 */
	class DeleteClickListener implements OnClickListener {
		private int arg;

		public DeleteClickListener(int arg) {
			this.arg = arg;
		}

		@Override
		public void onClick(View v) {
			Log.d("WelcomeVoiceActivity", "删除");
			showRemoveDialog(recorderList.get(arg).getFilepath()
					.getAbsolutePath(), arg);
		}
	}

	/**
	 * Sends a flag or unflag request; the id field here receives the file path from
	 * updateRecordStatus, and that path is what the DAO update is keyed by.
	 */
	class FlagTask extends AsyncTask<String, Void, String> {
		private JSONObject params;
		private String id;

		public FlagTask(JSONObject params, String id) {
			this.params = params;
			this.id = id;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			Log.d("WelcomeVoiceActivity", "request:" + params[0]);
			try {
				result = new HttpRequest(params[0] + this.params.toString())
						.get();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.d("WelcomeVoiceActivity", "result:" + result);
			hideLoading();
			if (result != null) {
				Gson gson = new Gson();
				// Every response is first parsed for err_resp; ToastUtil.handleErrorCode gets the
				// code first, and ErrorHandler handles it only when ToastUtil returns false.
				ErrorRes err = gson.fromJson(result, ErrorRes.class);
				ErrResp err_resp = err.getErr_resp();
				if (err_resp != null) {
					if (!ToastUtil.handleErrorCode(err_resp.getCode())) {
						ErrorHandler.handle(err_resp.getCode());
					}
				} else {
					SetVoiceResponse setVoice = gson.fromJson(result,
							SetVoiceResponse.class);
					SetVoiceResponseData data = setVoice.getData();
					// resetStatus runs before this row's returned status is written, and the
					// rebuild then orders rows by the new statuses.
					recordDao.resetStatus();
					recordDao.updateStatus(id, String.valueOf(data.getStatus()));
					loadRecorders();
				}
			}
		}
	}

	/**
	 * Sends the recorded file with the JSON appended to the endpoint; on success it adopts the
	 * server id as the file name and adds the DAO row.
	 */
	private class UploadTask extends AsyncTask<String, Void, String> {
		private JSONObject params;
		private File file;

		public UploadTask(JSONObject params, File file) {
			super();
			this.params = params;
			this.file = file;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		@Override
		protected String doInBackground(String... params) {
			Log.d("WelcomeVoiceActivity", params[0]
					+ " file " + this.file.getAbsolutePath());
			String result = null;
			try {
				result = new HttpRequest().upload(
						params[0] + this.params.toString(), this.file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.d("WelcomeVoiceActivity", "result:" + result);
			hideLoading();
			if (result != null) {
				Gson gson = new Gson();
				ErrorRes err = gson.fromJson(result, ErrorRes.class);
				ErrResp err_resp = err.getErr_resp();
				if (err_resp != null) {
					if (!ToastUtil.handleErrorCode(err_resp.getCode())) {
						ErrorHandler.handle(err_resp.getCode());
					}
				} else {
					UploadVoiceResponse upload = gson.fromJson(result,
							UploadVoiceResponse.class);
					UploadVoiceResponseData data = upload.getData();
					// As in FlagTask, resetStatus runs before the new row is inserted with its
					// returned status.
					recordDao.resetStatus();

					String id = String.valueOf(data.getId());
					String title = data.getTitle();
					String fileName1 = id + ".wav";
					// This local File shadows the field; renaming the take to <id>.wav gives it
					// the same name QueryTask and listVoiceIds expect for a server clip.
					File recordFile = new File(recordDir, fileName1);
					boolean success = renameFile(file, recordFile);
					// If the rename fails, only a toast appears: no DAO row is added and the take
					// stays at its recording path.
					if (!success) {
						Toast.makeText(WelcomeVoiceActivity.this,
								R.string.rename_error, Toast.LENGTH_SHORT)
								.show();
					} else {
						String createTime = data.getCreateTime();
						String fileDuration = data.getFileDuration();
						String status = String.valueOf(data.getStatus());
						String filepath = recordFile.getAbsolutePath();
						recordDao.insert(id, title, id, createTime,
								fileDuration, status, filepath);
						// Returns the recorder area to its idle look and opens the panel so the
						// new row is in view.
						timeText.setText("00:00");
						playButton.setVisibility(View.INVISIBLE);
						uploadButton.setVisibility(View.INVISIBLE);
						slidingLayout.setPanelState(SlidingUpPanelLayout.d.EXPANDED);
						loadRecorders();
					}
				}
			} else {
				// A null result means the request threw or returned nothing.
				AppContext.showToast(R.string.request_server_error);
			}
		}
	}

	/**
	 * File.renameTo reports failure through its return value rather than by throwing.
	 */
	private boolean renameFile(File source, File target) {
		return source.renameTo(target);
	}

	/**
	 * Cuts at the last dot, e.g. "12.wav" gives "12"; a name with no dot makes substring throw.
	 */
	private String stripExtension(String fileName) {
		int index = fileName.lastIndexOf(".");
		return fileName.substring(0, fileName.lastIndexOf("."));
	}

	/**
	 * Commits a row rename: the title is URL-encoded unless null or empty and sent with the row's
	 * current flag status, so the rename leaves the flag as it was.
	 */
	final void updateRecordName(String id, int status, String title) {
		String token = UserSession.getInstance().getToken();
		try {
			if (!"".equals(title) && title != null) {
				title = URLEncoder.encode(title, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		JSONObject object = new JSONObject();
		try {
			object.put("token", token);
			object.put("id", id);
			object.put("title", title);
			object.put("status", status);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new SetVoiceTask(object, id, title).execute("https://mp.voicehub.example/app-mp/welcome/1.0/flagFile?data=");
	}

	/**
	 * Handles a rename response; on success it stores the title the server returns rather than the
	 * one typed.
	 */
	class SetVoiceTask extends AsyncTask<String, Void, String> {
		private JSONObject params;
		private String id;
		private String title;

		public SetVoiceTask(JSONObject params, String id, String title) {
			this.params = params;
			this.id = id;
			this.title = title;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			Log.d("WelcomeVoiceActivity", "request:" + params[0]);
			try {
				result = new HttpRequest(params[0] + this.params.toString())
						.get();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.d("WelcomeVoiceActivity", "result:" + result);
			hideLoading();
			if (result != null) {
				Gson gson = new Gson();
				ErrorRes err = gson.fromJson(result, ErrorRes.class);
				ErrResp err_resp = err.getErr_resp();
				if (err_resp != null) {
					if (!ToastUtil.handleErrorCode(err_resp.getCode())) {
						ErrorHandler.handle(err_resp.getCode());
					}
				} else {
					SetVoiceResponse setVoice = gson.fromJson(result,
							SetVoiceResponse.class);
					SetVoiceResponseData data = setVoice.getData();
					recordDao.updateTitle(id, data.getTitle());
					loadRecorders();
				}
			} else {
				// On failure the list is still reloaded, which puts the DAO's old title back into
				// the row's name field.
				AppContext.showToast(R.string.request_server_error);
				loadRecorders();
			}
		}
	}

	/**
	 * Confirming sends status 1 for this clip; cancelling reloads the list, which undoes the
	 * corner image the set button already showed.
	 */
	final void showSetDialog(final String id, final int status,
			final String title, final String filepath) {
		final Dialog builder = new Dialog(WelcomeVoiceActivity.this);
		builder.getWindow().setBackgroundDrawable(new BitmapDrawable());
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setCancelable(false);
		View view = LayoutInflater.from(WelcomeVoiceActivity.this).inflate(
				R.layout.dialog_set_voice, null);
		Button rename = (Button) view.findViewById(R.id.bt_remove);
		rename.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
				updateRecordStatus(id, 1, title, filepath);
			}
		});
		Button cancel = (Button) view.findViewById(R.id.bt_cancel);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
				loadRecorders();
			}
		});
		builder.setContentView(view);
		builder.show();
	}

	/**
	 * Passes the file path, not the server id, to FlagTask, which uses it to key the DAO status
	 * update.
	 */
	final void updateRecordStatus(String id, int status, String title,
			String filepath) {
		String token = UserSession.getInstance().getToken();
		if (!TextUtils.isEmpty(title)) {
			try {
				title = URLEncoder.encode(title, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		JSONObject object = new JSONObject();
		try {
			object.put("token", token);
			object.put("id", id);
			object.put("status", status);
			object.put("title", title);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new FlagTask(object, filepath).execute("https://mp.voicehub.example/app-mp/welcome/1.0/flagFile?data=");
	}

	/**
	 * Mirror of showSetDialog that sends status 0 on confirm and reloads the list on cancel.
	 */
	final void showCancelSetDialog(final String id, final int status,
			final String title, final String filepath) {
		final Dialog builder = new Dialog(WelcomeVoiceActivity.this);
		builder.getWindow().setBackgroundDrawable(new BitmapDrawable());
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setCancelable(false);
		View view = LayoutInflater.from(WelcomeVoiceActivity.this).inflate(
				R.layout.dialog_cancel_set_voice, null);
		Button rename = (Button) view.findViewById(R.id.bt_remove);
		rename.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
				updateRecordStatus(id, 0, title, filepath);
			}
		});
		Button cancel = (Button) view.findViewById(R.id.bt_cancel);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
				loadRecorders();
			}
		});
		builder.setContentView(view);
		builder.show();
	}

	/**
	 * Deletes a clip on the server; the local file, DAO row and list entry are removed only when
	 * the response data equals "successful".
	 */
	class DeleteTask extends AsyncTask<String, Void, String> {
		private String filePath;
		private int arg;
		private JSONObject params;

		public DeleteTask(JSONObject params, String filepath, int arg) {
			this.params = params;
			this.filePath = filepath;
			this.arg = arg;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			Log.d("WelcomeVoiceActivity", "request:" + params[0]);
			try {
				result = new HttpRequest(params[0] + this.params.toString())
						.get();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.d("WelcomeVoiceActivity", "result:" + result);
			hideLoading();
			if (result != null) {
				Gson gson = new Gson();
				ErrorRes err = gson.fromJson(result, ErrorRes.class);
				ErrResp err_resp = err.getErr_resp();
				if (err_resp != null) {
					if (!ToastUtil.handleErrorCode(err_resp.getCode())) {
						ErrorHandler.handle(err_resp.getCode());
					}
				} else {
					RemoveVoiceResponse removeVoice = gson.fromJson(result,
							RemoveVoiceResponse.class);
					if (removeVoice.getData().equals("successful")) {
						// File, DAO row and list entry are removed in that order before the rows
						// are rebuilt from the DAO.
						new File(filePath).delete();
						recordDao.deleteByPath(filePath);
						recorderList.remove(arg);
						loadRecorders();
					}
				}
			}
		}
	}

	/**
	 * Handles the play, upload and back buttons of the recording area.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_voice_play:
			// Nothing happens if no take exists, e.g. after a successful upload renamed it.
			if (recordFile.exists()) {
				// Stops any list row that is playing and hides its animation, after checking that
				// the stored index still fits the list.
				if (lastPlayedIndex != -1 && lastPlayedIndex < recorderList.size()) {
					recorderList.get(lastPlayedIndex).setPlay(false);
					recorderContainer.getChildAt(lastPlayedIndex)
							.findViewById(R.id.iv_anim).setVisibility(View.INVISIBLE);
				}
				releasePlayer();
				mediaPlayer = new MediaPlayer();
				try {
					mediaPlayer.setDataSource(recordFile.getAbsolutePath());
					mediaPlayer.setOnCompletionListener(completionListener);
					mediaPlayer.prepare();
					mediaPlayer.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// If setDataSource, prepare or start threw, isPlaying is false and only the play
				// icon is set back.
				if (mediaPlayer.isPlaying()) {
					playing = true;
					playButton
							.setBackgroundResource(R.drawable.welcome_voice_sound_recording_stop_nor);
					playProgress = -1;
					playTimer.start();
					waveTimer.start();
					// The play, upload and record buttons stay disabled until resetRecordingUi
					// runs from playTimer or from completionListener.
					playButton.setEnabled(false);
					uploadButton.setEnabled(false);
					recordButton.setEnabled(false);
					noticeLayout.setVisibility(View.GONE);
					Log.d("WelcomeVoiceActivity",
							"mWaveFormView.setVisibility(View.VISIBLE)");
					waveformView.setVisibility(View.VISIBLE);
				} else {
					playButton
							.setBackgroundResource(R.drawable.welcome_voice_sound_recording_play_nor);
				}
			}
			break;
		case R.id.bt_voice_upload:
			// The upload itself starts from the rename dialog's upload button.
			showRenameDialog();
			break;
		case R.id.bt_back:
			finish();
			break;
		}
	}

	/**
	 * Restores the idle recording controls: stops playTimer and waveTimer, hides the waveform,
	 * shows the notice and re-enables all three buttons.
	 */
	final void resetRecordingUi() {
		playButton
				.setBackgroundResource(R.drawable.welcome_voice_sound_recording_play_nor);
		// Pins playProgress to 5 when playback went past 5 or the take was a full 5 seconds.
		if (playProgress > 5 || recordSeconds == 5) {
			playProgress = 5;
			AppContext.postDelayed(new Runnable() {

				@Override
				public void run() {
				}
			}, 300);
		}
		noticeLayout.setVisibility(View.VISIBLE);
		waveformView.setVisibility(View.GONE);
		playTimer.cancel();
		waveTimer.cancel();
		playButton.setEnabled(true);
		uploadButton.setEnabled(true);
		recordButton.setEnabled(true);
	}

	/**
	 * Formats epoch milliseconds as two-digit year/month/day in the device's default time zone.
	 */
	public String formatDate(long timeStamp) {
		SimpleDateFormat format = new SimpleDateFormat("yy/MM/dd");
		Date date = new Date(timeStamp);
		return format.format(date);
	}

	/**
	 * Holds one row's views, so listeners created in refreshRecorderList can reach the row they
	 * belong to.
	 */
	class RecorderItemViews {
		SlidingDeleteView slidingItem;
		EditText renameEdit;
		TextView timeView;
		LinearLayout playLayout;
		ImageView animImage;
		Button setButton;
		Button deleteButton;
		ImageView cornerImage;
		TextView lengthText;
		public ImageView cleanRenameButton;
		public View renameBackground;
		public View mainView;
		public View slideView;
	}

	/**
	 * Fetches the user's clip list; on success it replaces the DAO contents with the server's
	 * records and starts DownloadTask for any clip missing locally.
	 */
	class QueryTask extends AsyncTask<String, Void, String> {
		private JSONObject params;

		public QueryTask(JSONObject params) {
			this.params = params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			Log.d("WelcomeVoiceActivity", "request:" + params[0]);
			try {
				result = new HttpRequest(params[0] + this.params.toString())
						.get();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.d("WelcomeVoiceActivity", "result_QueryVoiceTask:" + result);
			if (result != null) {
				Gson gson = new Gson();
				ErrorRes err = gson.fromJson(result, ErrorRes.class);
				ErrResp err_resp = err.getErr_resp();
				if (err_resp != null) {
					// Loading is hidden here only on error or null; on success DownloadTask hides
					// it after its downloads.
					hideLoading();
					if (!ToastUtil.handleErrorCode(err_resp.getCode())) {
						ErrorHandler.handle(err_resp.getCode());
					}
				} else {
					QueryVoiceResponse query = gson.fromJson(result,
							QueryVoiceResponse.class);
					List<QueryVoiceResponseData> data = query.getData();
					downloadList.clear();
					// The DAO is cleared and refilled from the server on each query, so local rows
					// never outlive the server list.
					recordDao.clear();
					List<String> voiceFileIds = listVoiceIds(recordDir);
					Log.d("WelcomeVoiceActivity", "voiceFileIds.toString() = " + voiceFileIds.toString());
					// Walks the response from last to first, so the first server entry is inserted
					// last.
					for (int i = data.size() - 1; i >= 0; i--) {
						QueryVoiceResponseData currentData = data.get(i);
						String id = String.valueOf(currentData.getId());
						if (!voiceFileIds.contains(id)) {
							RecorderAudio recordVoice = new RecorderAudio();
							recordVoice.setFileId(id);
							downloadList.add(recordVoice);
						}
						String fileDuration = currentData
								.getFileDuration();
						String status = String.valueOf(currentData
								.getStatus());
						String fileName = id + ".wav";
						String title = currentData.getTitle();
						String createTime = currentData.getCreateTime();
						// The path is stored for every record even before its file is downloaded;
						// playing a row whose file is missing lands in PlayClickListener's catch.
						String filepath = recordDir.getAbsolutePath() + "/" + fileName;
						recordDao.insert(id, title, id, createTime,
										fileDuration, status, filepath);
					}
					// Runs even with an empty list, because its onPostExecute is what hides
					// loading and builds the rows.
					new DownloadTask(downloadList).execute("https://mp.voicehub.example/app-mp/welcome/1.0/downLoadFile?data=");
				}
			} else {
				hideLoading();
				AppContext.showToast(R.string.request_server_error);
			}
		}
	}

	/**
	 * Plays one list row: it clears the previous row's play state and animation, stops any take
	 * playback, then starts this file with a frame animation and a completion listener bound to
	 * the row.
	 */
	class PlayClickListener implements OnClickListener {

		private String filepath;
		private int arg;
		private RecorderItemViews itemViews;

		public PlayClickListener(RecorderItemViews itemViews, String filepath,
				int arg) {
			this.itemViews = itemViews;
			this.filepath = filepath;
			this.arg = arg;
		}

		@Override
		public void onClick(View v) {
			Log.d("WelcomeVoiceActivity", lastPlayedIndex + "last");
			closeSlidingItems();
			if (lastPlayedIndex != -1) {
				// Clamps an index left over from a longer list, e.g. 4 with three rows becomes 2.
				if (lastPlayedIndex >= recorderList.size()) {
					lastPlayedIndex = recorderList.size() - 1;
				}
				RecorderAudio lastRecordVoice = recorderList
						.get(lastPlayedIndex);
				lastRecordVoice.setPlay(false);
				View lastView = recorderContainer
						.getChildAt(lastPlayedIndex);
				ImageView lastImageView = (ImageView) lastView
						.findViewById(R.id.iv_anim);
				lastImageView.setVisibility(View.INVISIBLE);
			}

			releasePlayer();
			if (playing) {
				// Take playback is interrupted, so its timers and disabled buttons must be reset
				// here.
				resetRecordingUi();
				playing = false;
			}
			lastPlayedIndex = arg;
			itemViews.animImage.setVisibility(View.VISIBLE);
			itemViews.animImage
					.setImageResource(R.drawable.anim_voice_play);
			((AnimationDrawable) itemViews.animImage.getDrawable())
					.start();
			recorderList.get(arg).setPlay(true);
			mediaPlayer = new MediaPlayer();
			PlayCompletionListener listener = new PlayCompletionListener(
					itemViews, arg);
			try {
				mediaPlayer.setDataSource(filepath);
				mediaPlayer.setOnCompletionListener(listener);
				// Returning true marks the error as handled, so MediaPlayer does not then call the
				// completion listener for it.
				mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						return true;
					}
				});
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (Exception e) {
				e.printStackTrace();
				AppContext.showToast(R.string.file_native_error);
				loadRecorders();
			}
		}

	}

	/**
	 * Frees the player when a row's clip ends and, on the UI thread, hides that row's animation
	 * and clears its play flag if the index is still in range.
	 */
	class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
		RecorderItemViews itemViews;
		int arg;

		public PlayCompletionListener(RecorderItemViews itemViews, int arg) {
			this.itemViews = itemViews;
			this.arg = arg;
		}

		@Override
		public void onCompletion(MediaPlayer player) {
			releasePlayer();
			WelcomeVoiceActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					itemViews.animImage.setVisibility(View.INVISIBLE);
					if (arg < recorderList.size()) {
						recorderList.get(arg).setPlay(false);
					}
				}
			});
		}
	}

	/**
	 * Rebuilds recorderList from the DAO's files ordered by "_id desc"; rows with status "1" are
	 * inserted at the front and others appended, e.g. A(0), B(1), C(1) become C, B, A.
	 */
	final void loadRecorders() {
		recorderList.clear();
		List<File> files = recordDao.queryFiles(null, null, "_id desc", null);
		if (files == null || files.size() == 0) {
		} else {
			for (int j = 0; j < files.size(); j++) {
				String newFileName = stripExtension(lastPathSegment(files
						.get(j).getAbsolutePath()));
				RecorderAudio recorderAudio = new RecorderAudio();
				recorderAudio.setFilename(newFileName);
				recorderAudio.setFilepath(files.get(j));
				String flag = recordDao.getStatus(files.get(j).getAbsolutePath());
				if ("1".equals(flag)) {
					recorderList.add(0, recorderAudio);
				} else {
					recorderList.add(recorderAudio);
				}
			}
		}
		refreshRecorderList();
		// Leaves focus on the panel title rather than on any row's name field.
		recordListTitle.requestFocus();
	}

	/**
	 * Drops every row view and inflates one per recorderList entry, reading status, id, title,
	 * create time and duration from the DAO by the file's absolute path.
	 */
	private void refreshRecorderList() {
		recorderContainer.removeAllViews();
		for (int i = 0; i < recorderList.size(); i++) {
			RecorderAudio currentAudio = recorderList.get(i);
			final File file = currentAudio.getFilepath();
			final String flag = recordDao.getStatus(file.getAbsolutePath());
			final String id = recordDao.getId(file.getAbsolutePath());
			final String title = recordDao.getTitle(file.getAbsolutePath());
			String timeStamp = recordDao.getCreateTime(file.getAbsolutePath());
			String duration = recordDao.getDuration(file.getAbsolutePath());
			final RecorderItemViews itemViews = new RecorderItemViews();
			View parentView = View.inflate(
					WelcomeVoiceActivity.this, R.layout.item_recorder, null);
			itemViews.slidingItem = (SlidingDeleteView) parentView
					.findViewById(R.id.sdv_recorder);
			itemViews.renameEdit = (EditText) parentView
					.findViewById(R.id.et_rename);
			itemViews.timeView = (TextView) parentView
					.findViewById(R.id.tv_file_time);
			itemViews.playLayout = (LinearLayout) parentView
					.findViewById(R.id.ll_item_play);
			itemViews.animImage = (ImageView) parentView
					.findViewById(R.id.iv_anim);
			itemViews.setButton = (Button) parentView
					.findViewById(R.id.bt_cancle_set);
			itemViews.deleteButton = (Button) parentView
					.findViewById(R.id.bt_recorder_delete);
			itemViews.cornerImage = (ImageView) parentView
					.findViewById(R.id.iv_corner);
			itemViews.lengthText = (TextView) parentView
					.findViewById(R.id.tv_file_length);
			itemViews.cleanRenameButton = (ImageView) parentView.findViewById(R.id.imv_clean_rename);
			itemViews.renameBackground = parentView.findViewById(R.id.v_rename_bg);
			itemViews.mainView = parentView.findViewById(R.id.v_item_main);
			itemViews.slideView = parentView.findViewById(R.id.v_item_slide);
			recorderContainer.addView(parentView);
			// The last row hides its mainView and slideView; every other row shows them.
			if (i == recorderList.size() - 1) {
				itemViews.mainView.setVisibility(View.GONE);
				itemViews.slideView.setVisibility(View.GONE);
			} else {
				itemViews.mainView.setVisibility(View.VISIBLE);
				itemViews.slideView.setVisibility(View.VISIBLE);
				
			}

			if (currentAudio.isPlay()) {
				itemViews.animImage.setVisibility(View.VISIBLE);
			} else {
				itemViews.animImage.setVisibility(View.INVISIBLE);
			}

			// Status "0" hides the corner image and shows the cancel_set text, and "1" shows the
			// image and cancel_set_bt; any other value keeps the layout defaults.
			if (flag != null && flag.equals("0")) {
				itemViews.cornerImage.setVisibility(View.INVISIBLE);
				itemViews.setButton.setText(R.string.cancel_set);
			} else if (flag != null && flag.equals("1")) {
				itemViews.cornerImage.setVisibility(View.VISIBLE);
				itemViews.setButton.setText(R.string.cancel_set_bt);
			}
			itemViews.renameEdit.setText(title);
			if (!TextUtils.isEmpty(timeStamp)) {
				// The stored create time is read as epoch milliseconds; a non-numeric value makes
				// parseLong throw.
				itemViews.timeView.setText(formatDate(Long
						.parseLong(timeStamp)));
			}
			PlayClickListener playListener = new PlayClickListener(itemViews,
					file.getAbsolutePath(), i);
			itemViews.playLayout.setOnClickListener(playListener);
			itemViews.lengthText.setText(duration);
			itemViews.renameEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					// The setText while building happens before the field has focus, so only
					// typing reveals the edit background and clear button.
					if (itemViews.renameEdit.isFocused()) {
						itemViews.renameBackground.setVisibility(View.VISIBLE);
						itemViews.cleanRenameButton.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			itemViews.renameEdit
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (hasFocus) {
								itemViews.renameBackground.setVisibility(View.VISIBLE);
								itemViews.cleanRenameButton.setVisibility(View.VISIBLE);
							} else {
								itemViews.renameBackground.setVisibility(View.GONE);
								itemViews.cleanRenameButton.setVisibility(View.GONE);
								// On losing focus the typed name is kept if it equals the original
								// title, or else made unique against DAO titles matching it; a
								// server request goes out only for a non-empty name that differs
								// from the original title.
								String name = itemViews.renameEdit.getText()
										.toString();
								List<String> recordNames = recordDao
										.queryTitles(name, null, null, null);
								name = name.equals(title) ? name : uniqueFileName(recordNames, name);
								itemViews.renameEdit.setText(name);

								if (!TextUtils.isEmpty(name)
										&& !name.equals(title)) {
									updateRecordName(id, "1".equals(flag) ? 1 : 0, name);
								}
							}
						}
					});
			
			itemViews.renameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
			itemViews.renameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						itemViews.renameBackground.setVisibility(View.GONE);
						itemViews.cleanRenameButton.setVisibility(View.GONE);
						if (TextUtils.isEmpty(itemViews.renameEdit.getText().toString())) {
							// An emptied field gets the original title back, so the focus-loss
							// handler sends nothing.
							itemViews.renameEdit.setText(title);
						}
						// losing focus hands the new name to the focus listener
						itemViews.renameEdit.clearFocus();
						((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(itemViews.renameEdit.getWindowToken(), 0);
					}
					return false;
				}
			});
			itemViews.cleanRenameButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					itemViews.renameEdit.setText("");
				}
			});
			itemViews.cleanRenameButton.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			itemViews.slidingItem.setOnSlidingDeleteViewListener(new SlidingDeleteView.OnSlidingDeleteViewListener() {

				@Override
				public void onSlidingDeleteUp(SlidingDeleteView slidingDeleteView) {
					// Only rows opened by sliding, not by a click, are tracked for
					// closeSlidingItems; a slid row also hides the keyboard.
					if (!slidingDeleteView.isClicked()) {
						slidingItems.add(slidingDeleteView);
					} 
					if (slidingDeleteView.isSlided()) {
						((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(recordListTitle.getWindowToken(), 0);
					}
				}
			});

			itemViews.deleteButton.setOnClickListener(new DeleteClickListener(
					i));
			itemViews.setButton
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// The corner image changes before the dialog is answered; the dialog's
							// cancel path reloads the list to undo it.
							if ("0".equals(flag)) {
								itemViews.cornerImage
										.setVisibility(View.VISIBLE);
								// The title sent is the field's current text, which may not yet be
								// committed.
								showSetDialog(id, 1, itemViews.renameEdit.getText().toString(), file.getAbsolutePath());
							} else if ("1".equals(flag)) {
								itemViews.cornerImage
										.setVisibility(View.INVISIBLE);
								showCancelSetDialog(id, 0, itemViews.renameEdit.getText().toString(), file.getAbsolutePath());
							}
						}
					});
		}
	}

	/**
	 * Releases the player and drops the reference, so a second call does nothing and the next play
	 * path starts with a fresh player.
	 */
	public void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * bindViews must run before setListeners and initRecordLayout, and initRecordLayout creates
	 * recorderList, which the later query results fill; the query therefore starts last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome_voice);
		recordDao = RecordDao.getInstance(this);
		// Passes the same directory and file name as recordFile, and a 5000 ms limit that matches
		// the 5-second cap on recordSeconds.
		voiceRecorder = VoiceRecorder.getInstance(this, "zxq0/welcome records", "welcome.wav", 5 * 1000);
		voiceWaveReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Feeds the waveform with the amplitude from each wave broadcast, defaulting to 0
				// when the extra is absent.
				updateWaveAmplitude(intent.getFloatExtra(
						voiceRecorder.RECORD_AMPLITUDE, 0));
			}
		};
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zxq.teleri.VOICE_WAVE_BROADCAST");
        registerReceiver(voiceWaveReceiver, filter);
		bindViews();
		setListeners();
		initRecordLayout();
		// Seven seconds with one-second ticks; the cast applies before the division, so e.g. 5400
		// ms left gives 5 and the label 00:01. Remaining seconds 6 down to 1 show 00:00 to 00:05,
		// and a tick reporting 0 ends the take the same way a release does.
		recordTimer = new CountDownTimer(7 * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				int time = (int) millisUntilFinished / 1000;
				if (time == 6) {
					timeText.setText("00:00");
				} else if (time == 5) {
					timeText.setText("00:01");
				} else if (time == 4) {
					timeText.setText("00:02");
				} else if (time == 3) {
					timeText.setText("00:03");
				} else if (time == 2) {
					timeText.setText("00:04");
				} else if (time == 1) {
					timeText.setText("00:05");
					statusText
							.setText(R.string.seconds_limit);
				} else if (time == 0) {
					timeText.setText("00:00");
					resetRecordingUi();
					voiceRecorder.stop();
					playButton.setVisibility(View.VISIBLE);
					uploadButton.setVisibility(View.VISIBLE);
					// Starts 300 px below buttonTop and ends above it by half the height gap
					// between the record and play buttons, e.g. heights 200 and 120 end at
					// buttonTop minus 40.
					animateSlideIn(recordView, buttonTop + 300, buttonTop
							- (recordButton.getHeight() - playButton
									.getHeight()) / 2);
					backgroundView
							.setBackgroundResource(R.drawable.shape_welcom_voice_record_bg_nor);
					slidingLayout.setPanelState(SlidingUpPanelLayout.d.EXPANDED);
				}
			}

			@Override
			public void onFinish() {
			}
		};
		// Same seconds-to-label mapping as recordTimer, also recording the progress second by
		// second while the take plays.
		playTimer = new CountDownTimer(7 * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				int time = (int) millisUntilFinished / 1000;
				if (time == 6) {
					timeText.setText("00:00");
				} else if (time == 5) {
					timeText.setText("00:01");
					playProgress = 1;
				} else if (time == 4) {
					timeText.setText("00:02");
					playProgress = 2;
				} else if (time == 3) {
					timeText.setText("00:03");
					playProgress = 3;
				} else if (time == 2) {
					timeText.setText("00:04");
					playProgress = 4;
				} else if (time == 1) {
					timeText.setText("00:05");
					playProgress = 5;
				} else if (time == 0) {
					timeText.setText("00:00");
					resetRecordingUi();
					playing = false;
					waveTimer.cancel();
				}
			}

			@Override
			public void onFinish() {
			}
		};
		random = new Random();
		// While the take plays, puts a random amplitude in [0, 10000) on the waveform every 180
		// ms.
		waveTimer = new CountDownTimer(7 * 1000, 180) {
			@Override
			public void onFinish() {
			}

			@Override
			public void onTick(long millisUntilFinished) {
				updateWaveAmplitude(random.nextFloat() * 10000);
			}
		};
		queryServerRecords();
	}

	/**
	 * Without a network only a toast appears and loadRecorders is never reached, so the list stays
	 * empty.
	 */
	private void queryServerRecords() {
		if (!NetworkUtils.isConnected(this)) {
			AppContext.showToast(R.string.net_not_avaliable);
		} else {
			String token = UserSession.getInstance().getToken();
			JSONObject object = new JSONObject();
			try {
				object.put("token", token);
			} catch (Exception e) {
				e.printStackTrace();
			}
			new QueryTask(object).execute("https://mp.voicehub.example/app-mp/welcome/1.0/queryFile?data=");
		}
	}

	/**
	 * Unregisters the receiver registered in onCreate, closes the loading dialog and frees any
	 * player.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(voiceWaveReceiver);
		hideLoading();
		loadingDialog = null;
		releasePlayer();
	}

	/**
	 * Closes each tracked row and removes it through the iterator, so the list ends empty without
	 * a concurrent-modification error.
	 */
	final void closeSlidingItems() {
		ListIterator<SlidingDeleteView> iterator = slidingItems.listIterator();
		while (iterator.hasNext()) {
			SlidingDeleteView view = iterator.next();
			view.close();
			iterator.remove();
		}
	}

	private void bindViews() {
		recordingImage = (ImageView) findViewById(R.id.iv_recording);
		recordButton = (Button) findViewById(R.id.bt_voice_record);
		backgroundView = findViewById(R.id.bt_bg);
		noticeLayout = (RelativeLayout) findViewById(R.id.rl_notice);
		waveformView = (WaveformView) findViewById(R.id.wave_view);
		recorderContainer = (LinearLayout) findViewById(R.id.ll_recorder_containers);
		slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
		recordListTitle = (TextView) findViewById(R.id.tv_recordlist_title);
		informImage = (ImageView) findViewById(R.id.iv_inform);
		recordView = (RelativeLayout) findViewById(R.id.rl_record_view);
		playButton = (Button) findViewById(R.id.bt_voice_play);
		uploadButton = (Button) findViewById(R.id.bt_voice_upload);
		backButton = (Button) findViewById(R.id.bt_back);
		statusText = (TextView) findViewById(R.id.tv_voice_status);
		timeText = (TextView) findViewById(R.id.tv_voice_time);
		footLayout = (RelativeLayout) findViewById(R.id.rl_foot);
	}

	/**
	 * The record button takes raw touches rather than clicks, so press and release can start and
	 * stop a take.
	 */
	private void setListeners() {
		recordButton.setOnTouchListener(this);
		slidingLayout.a(this);
		playButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		ViewUtils.applyFont(new TextView[] { timeText });
	}

	/**
	 * Completion of the take's playback: frees the player, then on the UI thread restores the
	 * controls and stops the waveform feed.
	 */
	private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			releasePlayer();
			WelcomeVoiceActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					resetRecordingUi();
					playing = false;
					waveTimer.cancel();
				}
			});
		}
	};

	/**
	 * Reads the record button's window position, creates the list and the recording directory, and
	 * makes a tap on the footer close open rows.
	 */
	private void initRecordLayout() {
		int location[] = new int[2];
		recordButton.getLocationInWindow(location);
		buttonTop = location[1];
		recorderList = new ArrayList<RecorderAudio>();
		if (!recordDir.exists()) {
			recordDir.mkdirs();
		}
		footLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				closeSlidingItems();
			}
		});
	}

	/**
	 * Counts every DAO row; five or more block a new recording, and the DAO mirrors the server
	 * after each query.
	 */
	private boolean isRecordLimitReached() {
		return recordDao.queryRecords(null, null, null, null).size() >= 5;
	}

	private void showOverLimitDialog() {
		final Dialog builder = new Dialog(WelcomeVoiceActivity.this);
		builder.getWindow().setBackgroundDrawable(new BitmapDrawable());
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setCancelable(false);
		View view = LayoutInflater.from(WelcomeVoiceActivity.this).inflate(
				R.layout.dialog_overfive_dialog, null);
		Button knowButton = (Button) view.findViewById(R.id.bt_i_know);
		knowButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		builder.setContentView(view);
		builder.show();
	}
	
	/**
	 * Asks for a title before upload; the upload button is unclickable and recoloured while the
	 * name is empty, and a confirmed name is deduplicated against DAO titles before
	 * uploadRecording sends recordFile.
	 */
	private void showRenameDialog() {
		final Dialog builder = new Dialog(WelcomeVoiceActivity.this);
		builder.getWindow().setBackgroundDrawable(new BitmapDrawable());
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(WelcomeVoiceActivity.this).inflate(
				R.layout.dialog_rename_voice, null);
		final EditText nameEdit = (EditText) view.findViewById(R.id.et_voice_name);
		final ImageView imv_clean_name = (ImageView)view.findViewById(R.id.imv_clean_name);
		imv_clean_name.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				nameEdit.setText("");
			}
		});
		Button deleteButton = (Button) view.findViewById(R.id.bt_delete);
		deleteButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		final Button upload = (Button) view.findViewById(R.id.bt_upload);
		upload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
				String name = nameEdit.getText().toString();
				List<String> recordNames = recordDao.queryTitles(name, null,
						null, null);
				// The lookup uses titles matching the typed name, e.g. "Hi" with "Hi" and "Hi2"
				// taken becomes "Hi3".
				name = uniqueFileName(recordNames, name);
				uploadRecording(recordFile, name);
			}
		});
		nameEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (nameEdit.isFocused()) {
					imv_clean_name.setVisibility(View.VISIBLE);
				}

				if (TextUtils.isEmpty(nameEdit.getText().toString())) {
					upload.setClickable(false);
					upload.setTextColor(Color.parseColor("#cecece"));
				} else {
					upload.setClickable(true);
					upload.setTextColor(Color.parseColor("#d5762f"));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					imv_clean_name.setVisibility(View.VISIBLE);
				} else {
					imv_clean_name.setVisibility(View.GONE);
				}

				if (TextUtils.isEmpty(nameEdit.getText().toString())) {
					upload.setClickable(false);
					upload.setTextColor(Color.parseColor("#cecece"));
				} else {
					upload.setClickable(true);
					upload.setTextColor(Color.parseColor("#d5762f"));
				}
			}
		});
		
		builder.setContentView(view);
		builder.setCancelable(false);
		builder.show();
		nameEdit.setFocusable(true);
		nameEdit.setFocusableInTouchMode(true);
		nameEdit.requestFocus();
		// The keyboard is requested 500 ms after the dialog is shown and the field has asked for
		// focus.
		nameEdit.postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) nameEdit.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(nameEdit, 0);
			}
		}, 500);
	}

	// A name already in use gets the first free suffix out of 2..5; an existing suffix is swapped.
	public String uniqueFileName(List<String> recordNames, String name) {
		// Empty or null gives "", and a name not in the list comes back unchanged.
		if (TextUtils.isEmpty(name)) {
			return "";
		}
		if (recordNames != null) {
			if (recordNames.size() != 0 && recordNames.contains(name)) {
				// The last character decides the path: e.g. "Hi" taken with "Hi2" free gives
				// "Hi2", and "Hi3" taken gives "Hi2" by swapping the 3; if all of 2 to 5 are used
				// the name returns as is.
				String lastChar = name.substring(name.length() - 1);
				if (!"2".equals(lastChar) && !"3".equals(lastChar)
						&& !"4".equals(lastChar) && !"5".equals(lastChar)) {
					String newName2 = name + "2";
					if (!recordNames.contains(newName2)) {
						return newName2;
					}
					String newName3 = name + "3";
					if (!recordNames.contains(newName3)) {
						return newName3;
					}
					String newName4 = name + "4";
					if (!recordNames.contains(newName4)) {
						return newName4;
					}
					String newName5 = name + "5";
					if (!recordNames.contains(newName5)) {
						return newName5;
					}
				}
				if ("2".equals(lastChar) || "3".equals(lastChar)
						|| "4".equals(lastChar) || "5".equals(lastChar)) {
					if (!"2".equals(lastChar)) {
						String newName2 = name.substring(0, name.length() - 1)
								+ "2";
						if (!recordNames.contains(newName2)) {
							return newName2;
						}
					}
					if (!"3".equals(lastChar)) {
						String newName3 = name.substring(0, name.length() - 1)
								+ "3";
						if (!recordNames.contains(newName3)) {
							return newName3;
						}
					}
					if (!"4".equals(lastChar)) {
						String newName4 = name.substring(0, name.length() - 1)
								+ "4";
						if (!recordNames.contains(newName4)) {
							return newName4;
						}
					}
					if (!"5".equals(lastChar)) {
						String newName5 = name.substring(0, name.length() - 1)
								+ "5";
						if (!recordNames.contains(newName5)) {
							name = newName5;
						}
					}
				}
			}
		}
		return name;
	}

	/**
	 * Press-and-hold recording: a press starts the recorder, timer and recording visuals unless
	 * the limit is reached, a cancel undoes them, and a release finishes the take; returning true
	 * keeps the button receiving the whole gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			cancelled = false;
			// At the limit, the dialog appears and nothing starts recording.
			overLimit = isRecordLimitReached();
			if (overLimit) {
				showOverLimitDialog();
			} else {
				selectedIndex = -1;
				recordTimer.start();
				pressStartTime = System.currentTimeMillis();
				playButton.setVisibility(View.INVISIBLE);
				uploadButton.setVisibility(View.INVISIBLE);
				backgroundView
						.setBackgroundResource(R.drawable.shape_welcom_voice_record_bg_press);
				recordButton
						.setBackgroundResource(R.drawable.welcome_voice_sound_recording_start_press);
				recordingImage.setVisibility(View.VISIBLE);
				startRotation(recordingImage);
				noticeLayout.setVisibility(View.GONE);
				waveformView.setVisibility(View.VISIBLE);
				voiceRecorder.start();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			recordButton
					.setBackgroundResource(R.drawable.welcome_voice_sound_recording_start_nor);
			recordingImage.clearAnimation();
			recordingImage.setVisibility(View.INVISIBLE);
			noticeLayout.setVisibility(View.VISIBLE);
			statusText.setText(R.string.notice_time);
			waveformView.setVisibility(View.GONE);
			voiceRecorder.stop();
			recordTimer.cancel();
			timeText.setText("00:00");
			statusText.setText(R.string.notice_time);
			break;
		case MotionEvent.ACTION_UP:
			// The limit is checked again on release; when it is reached, or the press was
			// cancelled, no take is produced.
			overLimit = isRecordLimitReached();
			if (overLimit || cancelled) {
				if (!overLimit && cancelled) {
					recordTimer.cancel();
					voiceRecorder.stop();
				}
				break;
			}
			recordTimer.cancel();
			pressEndTime = System.currentTimeMillis();
			// The long difference is cast to int before dividing, e.g. 3700 ms gives 3 seconds.
			recordSeconds = (int)(pressEndTime - pressStartTime)/1000;
			// A hold longer than 5 seconds counts as 5, including when recordTimer already ended
			// the take.
			if (recordSeconds > 5) {
				recordSeconds = 5;
			}
			Log.d("XXX", recordSeconds + "s cost");
			recordButton
					.setBackgroundResource(R.drawable.welcome_voice_sound_recording_start_nor);
			recordingImage.clearAnimation();
			recordingImage.setVisibility(View.INVISIBLE);
			noticeLayout.setVisibility(View.VISIBLE);
			waveformView.setVisibility(View.GONE);
			statusText.setText(R.string.again_record);
			voiceRecorder.stop();
			// Holds under one second give a too-short toast and leave the play and upload buttons
			// hidden.
			if (pressEndTime - pressStartTime < 1 * 1000) {
				recordTimer.cancel();
				timeText.setText("00:00");
				statusText.setText(R.string.notice_time);
				ToastUtil.show(this, R.string.time_short);

				break;
			}
			playButton.setVisibility(View.VISIBLE);
			uploadButton.setVisibility(View.VISIBLE);
			animateSlideIn(recordView, buttonTop + 300, buttonTop
					- (recordButton.getHeight() - playButton.getHeight()) / 2);
			backgroundView
					.setBackgroundResource(R.drawable.shape_welcom_voice_record_bg_nor);
			break;
		}
		return true;
	}

	@Override
	public void a(View panel, float slideOffset) {
	}

	/**
	 * On expand the title and icon prompt going back to recording; on collapse they prompt viewing
	 * the list, open rows close, and the keyboard hides with focus moved to the title.
	 */
	@Override
	public void a(View panel, SlidingUpPanelLayout.d previousState,
			SlidingUpPanelLayout.d newState) {
		if (newState == SlidingUpPanelLayout.d.EXPANDED) {
			recordListTitle.setText(R.string.goto_record);
			informImage
					.setImageResource(R.drawable.welcome_voice_icon_down);
		} else if (newState == SlidingUpPanelLayout.d.COLLAPSED) {
			recordListTitle.setText(R.string.check_record);
			informImage
					.setImageResource(R.drawable.welcome_voice_icon_up);
			closeSlidingItems();
			recordListTitle.requestFocus();
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(recordListTitle.getWindowToken(), 0);
		}
	}

	/**
	 * True only when v is an EditText and the event point lies strictly outside its window bounds;
	 * null or any other view gives false.
	 */
	public boolean isOutsideEditText(View v, MotionEvent event) {
		boolean isOutsideEditText = false;
		if (v != null) {
			if (v instanceof EditText) {
				int[] l = { 0, 0 };
				v.getLocationInWindow(l);
				int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
						+ v.getWidth();
				if (event.getX() > left && event.getX() < right
						&& event.getY() > top && event.getY() < bottom) {
					// 点击EditText的事件，忽略它。
					isOutsideEditText = false;
				} else {
					// 点击其它区域的事件，处理它。
					isOutsideEditText = true;
				}
			}
		}
		return isOutsideEditText;
	}

	/**
	 * One lazily created, non-cancelable dialog is shared, so overlapping tasks reuse it and the
	 * first hideLoading closes it for all of them.
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this, false);
			loadingDialog.setCancelable(false);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

	/**
	 * A press outside the focused name field hides the keyboard; moves and releases clear focus
	 * from whatever view holds it, which runs a row field's focus-loss rename handler. Other
	 * actions go to the window and then to onTouchEvent.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			final View v = getCurrentFocus();
			if (isOutsideEditText(v, ev)) {
				final InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				AppContext.getHandler().postAtTime(new Runnable() {
					
					@Override
					public void run() {
						manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				}, 10);
				touchReset = true;
			}
			return super.dispatchTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			View v = getCurrentFocus();
			if (v != null) {
				v.clearFocus();
			}
			return super.dispatchTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			View v = getCurrentFocus();
			if (v != null) {
				v.clearFocus();
			}
			return super.dispatchTouchEvent(ev);
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}
}
