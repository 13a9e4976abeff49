/*
 * Replaces the PIN tied to the session token and vin in two phases, using six single-character
 * boxes. While pinVerified is false, each box's TextWatcher hands focus to the next box. Once box
 * 6 is filled, collectPin joins the boxes and requestCheckPin sends the encrypted PIN through
 * CheckPinTask. A matching answer sets pinVerified and pvCode; box 1's watcher then builds newPin
 * and compares it with later entries before requestUpdatePin sends it with pvCode through
 * UpdatePinTask. Both tasks share tipsText, the loading indicator and the vibrator, and onDestroy
 * cancels any task still running.
 */
package org.calderel.teleri.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.CheckPinCodeResetBean;
import org.calderel.teleri.bean.CheckPinCodeResetData;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.UpdatePinCodeBean;
import org.calderel.teleri.bean.UpdatePinCodeData;
import org.calderel.teleri.dialog.LogoutDialog;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.CryptoUtil;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.widget.AsteriskPasswordTransformationMethod;
import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * Implements OnKeyListener so the delete key in any box can step back to the previous box;
 * initData registers this activity on all six boxes.
 */
public class ResetExistPinActivity extends BaseActivity implements View.OnKeyListener {
	private ZXQTitleBar titleBar;
    EditText pinEdit1,pinEdit2,pinEdit3,pinEdit4,pinEdit5,pinEdit6;
    TextView tipsText;
    Context context;

	/**
	 * Kept so onDestroy can cancel unfinished requests; checkTask being non-null also stops the
	 * focus listener on box 1 from sending another check, since only onDestroy sets it back to
	 * null.
	 */
	private AsyncTask<String, Integer, String> checkTask;
	private AsyncTask<String, Integer, String> updateTask;
	private Vibrator vibrator;
	
	/**
	 * Gets the vibrator lazily on first use. With Vibrator.vibrate(long[], int), the pattern
	 * alternates off and on durations in milliseconds and -1 plays it once, so {100, 100} waits
	 * 100 ms and then buzzes for 100 ms.
	 */
	private void vibrateError() {
		if(vibrator == null) {
			vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
		}
		long[] pattern = {100, 100};	// 正常抖动1短
		vibrator.vibrate(pattern, -1);
	}
	
	/**
	 * Set from a successful check response and passed unchanged to the update request; it stays
	 * null until the check succeeds.
	 */
	String pvCode;

	protected String logTag = "ResetExistPinActivity";
	/**
	 * Chooses which branch of box 1's watcher runs: forward-only focus moves before verification,
	 * new-PIN collection after it.
	 */
	boolean pinVerified = false;
	/**
	 * The left title-bar button closes the screen only while this is true; every failed update
	 * sets it back to true.
	 */
	boolean inputEnabled = true;
	/**
	 * Built up from box 1's text after verification; six characters mark the new PIN as complete,
	 * and any failure resets it to empty.
	 */
	String newPin = "";
	String confirmPin = "";

	@Override
	protected void initViews() {
		// Set before setContentView so the layout is drawn under a translucent status bar.
		getWindow().setFlags(
			    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
			    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_reset_exist_pin_code);
		context = this;
		addToStack();
		titleBar = (ZXQTitleBar) findViewById(R.id.zxq_bar);
		pinEdit1 = (EditText) findViewById(R.id.edt_1);
		pinEdit2 = (EditText) findViewById(R.id.edt_2);
		pinEdit3 = (EditText) findViewById(R.id.edt_3);
		pinEdit4 = (EditText) findViewById(R.id.edt_4);
		pinEdit5 = (EditText) findViewById(R.id.edt_5);
		pinEdit6 = (EditText) findViewById(R.id.edt_6);
		tipsText = (TextView) findViewById(R.id.tv_reset_pin_tips);
	}

	@Override
	protected void initListeners() {
		// Each box shows its character as an asterisk through the shared transformation class.
		pinEdit1.setTransformationMethod(new AsteriskPasswordTransformationMethod());
		pinEdit2.setTransformationMethod(new AsteriskPasswordTransformationMethod());
		pinEdit3.setTransformationMethod(new AsteriskPasswordTransformationMethod());
		pinEdit4.setTransformationMethod(new AsteriskPasswordTransformationMethod());
		pinEdit5.setTransformationMethod(new AsteriskPasswordTransformationMethod());
		pinEdit6.setTransformationMethod(new AsteriskPasswordTransformationMethod());
		titleBar.setTitle(getResources().getString(R.string.reset_pin_code));
	}

	@Override
	protected void initData() {
        pinEdit1.setOnKeyListener(this);
        pinEdit2.setOnKeyListener(this);
        pinEdit3.setOnKeyListener(this);
        pinEdit4.setOnKeyListener(this);
        pinEdit5.setOnKeyListener(this);
        pinEdit6.setOnKeyListener(this);
		titleBar.setOnImageButtonClickListener(new ZXQTitleBar.OnImageButtonClickListener() {
			@Override
			public void onRightClick() {
			}

			@Override
			public void onLeftClick() {
				if (inputEnabled) {
					finishAll();
				}
			}

			public void right_text_button_click() {
			}
		});
        pinEdit1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Before verification, a filled box 1 locks itself and empties and focuses box 2,
				// so the next typed character lands there.
				if (!pinVerified) {
					String edit1Str = s.toString().trim();
					if (!TextUtils.isEmpty(edit1Str)) {
						pinEdit1.setEnabled(false);
						pinEdit2.setEnabled(true);
						pinEdit2.requestFocus();						
						pinEdit2.setText("");
					}					
				} else {
					// After verification the same forward move happens; an emptied box 1 instead
					// clears boxes 2 to 6 and takes focus back.
					String edit1Str = s.toString().trim();
					if (!TextUtils.isEmpty(edit1Str)) {
						pinEdit1.setEnabled(false);
						pinEdit2.setEnabled(true);
						pinEdit2.requestFocus();						
						pinEdit2.setText("");
					}else {
					pinEdit6.setText("");
					pinEdit5.setText("");
					pinEdit4.setText("");
					pinEdit3.setText("");
					pinEdit2.setText("");
					pinEdit2.clearFocus();
					pinEdit1.requestFocus();					
					}
					String addStr;
					// The non-empty branch above disables box 1, so addStr is then just the last
					// character of its text: for example, "12" gives "2". While box 1 is still
					// enabled, its whole text is used.
					String demostr = pinEdit1.getText().toString();
					if (pinEdit1.isEnabled()) {
						addStr = demostr;
					} else {
						addStr = demostr.substring(demostr.length() - 1);
					}
					// newPin is still incomplete. Visibility 0 is View.VISIBLE; box 1 text shorter
					// than 4 asks for the new PIN, and longer text asks for confirmation.
					if (TextUtils.isEmpty(newPin) || newPin.length() < 6) {
						if(demostr.length()<4){
							tipsText.setVisibility(0);
							tipsText.setText(R.string.input_new_pin);
						} else {
							tipsText.setVisibility(0);
							tipsText.setText(R.string.confirm_new_pin);
						}						
						// Five characters plus this one complete the PIN, so only box 6 stays
						// enabled.
						if (newPin.length() == 5) {
							newPin += addStr;
							pinEdit1.setEnabled(false);
							pinEdit2.setEnabled(false);
							pinEdit3.setEnabled(false);
							pinEdit4.setEnabled(false);
							pinEdit5.setEnabled(false);
							pinEdit6.setEnabled(true);
						} else {
							newPin += addStr;
							// This point can also be reached when a single addStr supplies several
							// characters: for example, newPin "" with enabled box 1 text "123456"
							// gives newPin "123456". That equals the box text, so visibility 4
							// (View.INVISIBLE) hides the tip and the update is sent.
							if (newPin.length() == 6) {
								confirmPin = "";
								if (newPin.equals(demostr)) {
									tipsText.setVisibility(4);
									requestUpdatePin(pvCode, newPin);
								} else {
									// A six-character newPin that differs from box 1's text is
									// dropped, so collection starts again from empty.
									newPin = "";
								}
							}
						}
					} else {
						// newPin is already complete, so box 1's text is now treated as the
						// confirmation entry, and the prompt strings are swapped compared with the
						// branch above.
						if(demostr.length()<4){
							tipsText.setVisibility(0);
							tipsText.setText(R.string.confirm_new_pin);
						} else {
							tipsText.setVisibility(0);
							tipsText.setText(R.string.input_new_pin);
						}						
						// This local variable hides the confirmPin field, which stays unchanged
						// here. The loop doubles the text until it holds at least six characters:
						// "12" becomes "1212" and then "12121212", whose first six are "121212".
						String confirmPin = pinEdit1.getText().toString().substring(0);
						while (confirmPin.length() < 6) {
							confirmPin = confirmPin.substring(0) + confirmPin;
						}
						// When all six characters agree, the update request is sent.
						if (newPin.equals(confirmPin.substring(0, 6))) {
							tipsText.setVisibility(4);
							requestUpdatePin(pvCode, newPin);
							// After sending, only box 6 stays enabled, matching the state reached
							// in the collection branch.
							pinEdit1.setEnabled(false);
							pinEdit2.setEnabled(false);
							pinEdit3.setEnabled(false);
							pinEdit4.setEnabled(false);
							pinEdit5.setEnabled(false);
							pinEdit6.setEnabled(true);
						}
					}
				}
			}
		});

        pinEdit2.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // When this box is empty just before a change, focus moves back to the previous
                // box; boxes 3 to 6 repeat this rule one position later.
                String edit2Str = s.toString().trim();
                if (TextUtils.isEmpty(edit2Str)) {
                	pinEdit1.requestFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A filled box locks itself and unlocks and focuses the next one; boxes 3 to 5
                // apply the same chain, so only one box is enabled at a time.
                String edit2Str = s.toString().trim();
                if (!TextUtils.isEmpty(edit2Str)) {
                	pinEdit2.setEnabled(false);
                	pinEdit3.setEnabled(true);
                	pinEdit3.requestFocus();
                }
                
            }
        });

        pinEdit3.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String edit3Str = s.toString().trim();
                if (TextUtils.isEmpty(edit3Str)) {
                	pinEdit2.requestFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String edit3Str = s.toString().trim();
                if (!TextUtils.isEmpty(edit3Str)) {
                	pinEdit3.setEnabled(false);
                	pinEdit4.setEnabled(true);
                	pinEdit4.requestFocus();
                }
            }
        });

        pinEdit4.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String edit4Str = s.toString().trim();
                if (TextUtils.isEmpty(edit4Str)) {
                	pinEdit3.requestFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String edit4Str = s.toString().trim();
                if (!TextUtils.isEmpty(edit4Str)) {
                	pinEdit4.setEnabled(false);
                	pinEdit5.setEnabled(true);
                	pinEdit5.requestFocus();
                }
            }
        });

        pinEdit5.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String edit5Str = s.toString().trim();
                if (TextUtils.isEmpty(edit5Str)) {
                	pinEdit4.requestFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String edit5Str = s.toString().trim();
                if (!TextUtils.isEmpty(edit5Str)) {
                	pinEdit5.setEnabled(false);
                	pinEdit6.setEnabled(true);
                	pinEdit6.requestFocus();
                }
            }
        });
        
        pinEdit6.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String edit6Str = s.toString().trim();
                if (TextUtils.isEmpty(edit6Str)) {
                	pinEdit5.requestFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String edit6Str = s.toString().trim();
                if (!TextUtils.isEmpty(edit6Str)) {
                    // Box 1 is re-enabled and boxes 2 and 6 are locked before the PIN is read, so
                    // focus can return to the start for the next entry.
                    pinEdit1.setEnabled(true);
                    pinEdit2.setEnabled(false);
                	pinEdit6.setEnabled(false);
                	// collectPin is called three times, and each call can clear boxes and move
                	// focus. pinVerified is set only by the server's answer.
                	if (collectPin()!= null && collectPin().length()==6) {
                		// requestCheckPin always returns true, so its result is not checked here.
                		requestCheckPin(collectPin());
                        pinEdit1.setEnabled(true);
                        pinEdit2.setEnabled(false);
                	}
                }
            }
        });
        
        // Runs on both gaining and losing focus. When all six boxes are filled before verification
        // and no check has been requested yet, a check request is sent.
        pinEdit1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Because of the checkTask null test, this listener can send at most one check
				// during the activity's life.
				if (!pinVerified && checkTask == null && collectPin() != null && collectPin().length()==6) {
					requestCheckPin(collectPin());
				}
			}
		});
	}

	/**
	 * Encrypts the new PIN with CryptoUtil and reads token and vin now; the timestamp is the
	 * current time in milliseconds as text, and UpdatePinTask places all of these into the request
	 * URL.
	 */
	protected void requestUpdatePin(String pvCode, String newPin) {
		String rsaPin = CryptoUtil.encrypt(newPin);
		String token = UserSession.getInstance().getToken();
		String timestamp = String.valueOf(System.currentTimeMillis());
		String vin = UserSession.getInstance().getVin();
		updateTask = new UpdatePinTask(token,timestamp,vin,rsaPin,pvCode).execute();
	}

	/**
	 * Packs token, current timestamp, vin and the encrypted PIN into JSON and starts CheckPinTask,
	 * which serialises the JSON into the URL.
	 */
	public boolean requestCheckPin(String pin) {
		JSONObject requestJson = new JSONObject();
		try {
			requestJson.put("token", UserSession.getInstance().getToken());	//token
			requestJson.put("timestamp", System.currentTimeMillis());	//操作时间戳
			requestJson.put("vin", UserSession.getInstance().getVin());	//车辆唯一识别码
			requestJson.put("pin", CryptoUtil.encrypt(pin));	//加密后的PIN码
		} catch (JSONException e) {
			// If a put fails, the task still starts with whatever fields were already added.
			e.printStackTrace();
			Logger.error("requestCheckPinCode异常");
		}
		checkTask = new CheckPinTask(requestJson).execute();
		return true;
	}

	@Override
	protected void onViewClicked(View v) {
		
	}

    /**
     * Joins boxes 1 to 6 in order and returns the six characters only when every box is filled. At
     * the first empty box, all later boxes are cleared, that box is focused and "" is returned:
     * for example, boxes "1", "2", "" clear boxes 4 to 6, focus box 3 and return "". Each setText
     * also fires that box's TextWatcher, so calling this can change focus and enabled states.
     */
    protected String collectPin(){
        String pin = "";
        String demoStr = pinEdit1.getText().toString();
        if(TextUtils.isEmpty(demoStr)){
            pinEdit2.setText("");
            pinEdit3.setText("");
            pinEdit4.setText("");
            pinEdit5.setText("");
            pinEdit6.setText("");
            pinEdit1.requestFocus();
            return pin;
        }
        pin = pin + demoStr;
        demoStr = pinEdit2.getText().toString();
        if(TextUtils.isEmpty(demoStr)){
            pinEdit3.setText("");
            pinEdit4.setText("");
            pinEdit5.setText("");
            pinEdit6.setText("");
            pinEdit2.requestFocus();
            return "";
        }
        pin = pin + demoStr;
        demoStr = pinEdit3.getText().toString();
        if(TextUtils.isEmpty(demoStr)){
            pinEdit4.setText("");
            pinEdit5.setText("");
            pinEdit6.setText("");
            pinEdit3.requestFocus();
            return "";
        }
        pin = pin + demoStr;
        demoStr = pinEdit4.getText().toString();
        if(TextUtils.isEmpty(demoStr)){
            pinEdit5.setText("");
            pinEdit6.setText("");
            pinEdit4.requestFocus();
            return "";
        }
        pin = pin + demoStr;
        demoStr = pinEdit5.getText().toString();
        if(TextUtils.isEmpty(demoStr)){
            pinEdit6.setText("");
            pinEdit5.requestFocus();
            return "";
        }
        pin = pin + demoStr;
        demoStr = pinEdit6.getText().toString();
        if(TextUtils.isEmpty(demoStr)){
            pinEdit6.requestFocus();
            return "";
        }
        pin = pin + demoStr;
        return pin;
    }

    /**
     * Clears from the last box back to the first and ends with focus on box 1; the setText calls
     * fire each box's watcher along the way.
     */
    public void clearPin(){
    	pinEdit6.setText("");
    	pinEdit5.setText("");
    	pinEdit4.setText("");
    	pinEdit3.setText("");
    	pinEdit2.setText("");
    	pinEdit1.setText("");
    	pinEdit1.requestFocus();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// cancel(true) keeps onPostExecute from running afterwards, so a late response never
    	// touches the views or starts a dialog on the destroyed screen.
    	if(checkTask != null && checkTask.getStatus() != AsyncTask.Status.FINISHED) {
			checkTask.cancel(true);
			checkTask = null;
    	}
    	if (updateTask != null && updateTask.getStatus() != AsyncTask.Status.FINISHED) {
			updateTask.cancel(true);
			updateTask = null;
		}
    } 

    // 删除键：光标在开头时回退到上一个输入框
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event){
        // Only ACTION_DOWN is handled, so one press of delete steps back once and the matching
        // key-up is left alone.
        if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch(v.getId()) {
                case R.id.edt_1:
                	// For box 1 the method returns false, so the EditText still performs its
                	// normal delete.
                	if (pinEdit1.getSelectionStart() == 0) {
                		pinEdit1.requestFocus();
					}
                	break;
                case R.id.edt_2:
                	// With the cursor at the start, box 2 has nothing left to delete, so box 1 is
                	// reopened and emptied, box 2 is locked, and the event is consumed; boxes 3 to
                	// 5 do the same one step later.
                	if (pinEdit2.getSelectionStart() == 0) {
                		pinEdit1.setEnabled(true);
                		pinEdit1.requestFocus();
                		pinEdit1.setText("");
                		pinEdit2.setEnabled(false);
                		return true;
                	}
                    break;
                case R.id.edt_3:
                    if (pinEdit3.getSelectionStart() == 0) {
                    	pinEdit2.setEnabled(true);
                		pinEdit2.requestFocus();
                		pinEdit2.setText("");
                		pinEdit3.setEnabled(false);
                		return true;
                	}
                    break;
                case R.id.edt_4:
                    if (pinEdit4.getSelectionStart() == 0) {
                    	pinEdit3.setEnabled(true);
                		pinEdit3.requestFocus();
                		pinEdit3.setText("");
                		pinEdit4.setEnabled(false);
                		return true;
                	}
                    break;
                case R.id.edt_5:
                    if (pinEdit5.getSelectionStart() == 0) {
                    	pinEdit4.setEnabled(true);
                		pinEdit4.requestFocus();
                		pinEdit4.setText("");
                		pinEdit5.setEnabled(false);
                		return true;
                	}
                    break;
                case R.id.edt_6:
                    // Box 6 always consumes the key: at the start it steps back to box 5,
                    // otherwise it clears its own character.
                    if (pinEdit6.getSelectionStart() == 0) {
                    	pinEdit5.setEnabled(true);
                		pinEdit5.requestFocus();
                		pinEdit5.setText("");
                		pinEdit6.setEnabled(false);
                	} else {
                		pinEdit6.setText("");
                	}
                    return true;
            }
        }
        return false;
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume resets the chain so that only box 1 accepts input, then opens the soft
		// keyboard on it.
		pinEdit1.setEnabled(true);
		pinEdit2.setEnabled(false);
		pinEdit3.setEnabled(false);
		pinEdit4.setEnabled(false);
		pinEdit5.setEnabled(false);
		pinEdit6.setEnabled(false);
		KeyboardUtils.showSoftInput(pinEdit1, 50);
	}

	/**
	 * Posts the current PIN for checking. The URL is only filled in by onPreExecute, which
	 * AsyncTask runs on the UI thread before doInBackground, so the constructor's null never
	 * reaches HttpRequest.
	 */
	class CheckPinTask extends AsyncTask<String, Integer, String> {
		private String requestUrl;
		private JSONObject requestJson;

		public CheckPinTask(JSONObject json) {
			requestJson = json;
			requestUrl = null;
		}
		
		@Override
		protected String doInBackground(String... params) {
			HttpRequest request = new HttpRequest(requestUrl);
			String result = request.execute();
			return result;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
			tipsText.setVisibility(View.INVISIBLE);
			// The JSON from requestCheckPin is appended as the data query parameter.
			requestUrl = "https://mp.service.example/app-mp/user/1.0/checkPINCode" + "?data=" + requestJson.toString();
			Log.d(logTag, "request checkPINCode");
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			hideLoading();
			KeyboardUtils.showSoftInput(pinEdit1, 50);
			tipsText.setVisibility(View.VISIBLE);
			Log.d(logTag, "result = " + result);
			// A null result means no usable response; the toast is shown and pinVerified is left
			// unchanged.
			if(result == null){
				ToastUtil.show(ResetExistPinActivity.this, R.string.request_server_error);
			}else {
				try {
					ResponseParser parser = new ResponseParser(result);
					CheckPinCodeResetBean checkPinCodeResetBean = parser.parseCheckPinCodeReset();
					ErrorResponse resp = checkPinCodeResetBean.getErr_resp();
					if (resp != null) {
						// Code 14732 only shows a toast. Code 14733 plays {100, 400, 100, 400}
						// (two 400 ms buzzes, each after a 100 ms pause) and opens a LogoutDialog.
						// Any other code goes to ToastUtil first.
						if ("14732".equals(resp.getCode())) {
							Toast.makeText(context, R.string.reset_pin_pin_error, 0).show();
						} else if ("14733".equals(resp.getCode())) {
							vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
							long[] pattern = {100, 400, 100, 400};
							vibrator.vibrate(pattern, -1);
							new LogoutDialog(ResetExistPinActivity.this).show();
						} else if (!ToastUtil.handleCommonError(resp.getCode())) {
							ErrorHandler.showError(resp.getCode());
							vibrateError();
						}
					} else {
						CheckPinCodeResetData data = checkPinCodeResetBean.getData();
						// Only an explicit isRight answer unlocks the second phase; a missing data
						// object leaves the screen in the check phase.
						if (data != null && data.isRight()) {
							pinVerified = true;
							pvCode = data.getPvCode();
							tipsText.setVisibility(View.VISIBLE);
							tipsText.setText(R.string.input_new_pin);
						}
						}
				} catch (Exception e) {
					e.printStackTrace();
					Logger.error(e.toString());
				}
			}
		}
	}

	/**
	 * Captures token, timestamp, vin, the already-encrypted PIN and pvCode at construction;
	 * onPreExecute builds the URL from these copies, so later field changes do not affect a
	 * running request.
	 */
	class UpdatePinTask extends AsyncTask<String, Integer, String> {
		private String requestUrl;
		private String token;
		private String timestamp;
		private String vin;
		private String newPinValue;
		private String pvCodeValue;

		public UpdatePinTask(String token, String timestamp, String vin, String newPinValue, String pvCode) {
			this.token = token;
			this.timestamp = timestamp;
			this.vin = vin;
			this.newPinValue = newPinValue;
			this.pvCodeValue  = pvCode;
			requestUrl = null;
		}

		@Override
		protected String doInBackground(String... params) {
			HttpRequest request = new HttpRequest(requestUrl);
			String result = request.execute();
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
			tipsText.setVisibility(View.INVISIBLE);
			// The JSON text is assembled by string concatenation, with every value written as a
			// quoted string, including the timestamp.
			requestUrl = "https://mp.service.example/app-mp/user/1.0/updatePINCode" + "?data=" + "{\"token\":" + "\"" + token + "\"," 
			+ "\"timestamp\":" + "\"" + timestamp + "\","
			+ "\"vin\":" + "\"" + this.vin + "\"," 
			+ "\"new_pin\":" + "\"" + newPinValue + "\","
			+ "\"pv_code\":" + "\"" + this.pvCodeValue + "\"}";
			Log.d(logTag, "request updatePINCode");
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			hideLoading();
			tipsText.setVisibility(View.VISIBLE);
			Log.d(logTag, "result = " + result);
			// A missing response returns the screen to new-PIN entry: both PIN strings are emptied
			// and the back button works again.
			if(result == null){
				tipsText.setText(R.string.input_new_pin);
				inputEnabled = true;
				newPin = "";
				confirmPin = "";
				ToastUtil.show(ResetExistPinActivity.this, R.string.request_server_error);
			}else {
				try {
					ResponseParser parser = new ResponseParser(result);
					UpdatePinCodeBean updatePinCodeBean = parser.parseUpdatePinCode();
					ErrorResponse resp = updatePinCodeBean.getErr_resp();
					if (resp != null) {
						// Every error code resets the same state before the code-specific message
						// is chosen.
						tipsText.setText(R.string.input_new_pin);
						inputEnabled = true;
						newPin = "";
						confirmPin = "";
						// Codes 14653 and 14652 each show their own toast; other codes follow the
						// same common-error path as the check task.
						if ("14653".equals(resp.getCode())) {
							Toast.makeText(context, R.string.old_pin_error, 0).show();
						} else if ("14652".equals(resp.getCode())) {
							Toast.makeText(context, R.string.old_pin_equals_new_pin, 0).show();
						} else if (!ToastUtil.handleCommonError(resp.getCode())) {
							ErrorHandler.showError(resp.getCode());
							vibrateError();
						}
					} else {
						UpdatePinCodeData data = updatePinCodeBean.getData();
						// Only a data object reporting isChanged shows the success toast and calls
						// finishAll; otherwise the screen stays on its current prompt.
						if (data != null && data.isChanged()) {
							Toast.makeText(context, R.string.reset_pin_succeed, 0).show();
							finishAll();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logger.error(e.toString());
				}
			}
		}
	}
}
