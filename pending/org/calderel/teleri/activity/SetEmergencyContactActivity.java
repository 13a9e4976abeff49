/*
 * Lets the user enter or edit an emergency contact name and phone number, then sends them to the
 * server and hands them back to the calling screen. onCreate wires the views, pre-fills the fields
 * from the launching intent's extras and sets the save button's initial state. A save click
 * validates the input and starts an UpdateContactTask. That task builds its request URL in
 * onPreExecute, fetches it off the UI thread, and only on a confirmed save calls returnContact,
 * which sets the result and finishes.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.UpdateEmergencyContactsBean;
import org.calderel.teleri.fragment.CarInfoFragment;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.ContainsEmojiEditText;

public class SetEmergencyContactActivity extends Activity implements View.OnClickListener {
	
	/**
	 * The two edit fields are read, trimmed, both by ValidSaveState and by the save branch of
	 * onClick, so they must be assigned in onCreate before either runs.
	 */
	ContainsEmojiEditText emergencyContactsEdit;
	EditText phoneNumberEdit;
	ImageView clearEmergencyContactsButton;
	ImageView clearPhoneNumberButton;
	private Button saveButton;
	private ImageView backButton;
	RelativeLayout phoneLayout;

	/**
	 * Enables the save button only when the trimmed name has at least two characters and the
	 * trimmed phone at least one; for example "Li" with "5" enables it, while "L" with "5"
	 * disables it.
	 */
	protected void ValidSaveState(){
		String emergencyContact = emergencyContactsEdit.getText().toString().trim();
		String emergencyPhone = phoneNumberEdit.getText().toString().trim();
		if(emergencyContact.length()>1&&emergencyPhone.length()>0){
			saveButton.setClickable(true);
			saveButton.setPressed(false);
		}else{
			saveButton.setClickable(false);
			// A disabled button is also forced into its pressed state, so it shows the pressed
			// look instead of the normal one.
			saveButton.setPressed(true);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_emergency_contact);

		phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
		emergencyContactsEdit = (ContainsEmojiEditText)findViewById(R.id.edt_emergency_contacts);
		phoneNumberEdit = (EditText)findViewById(R.id.edt_phone_number);

		clearEmergencyContactsButton = (ImageView) findViewById(R.id.imv_clear_emergency_contacts);
		clearPhoneNumberButton = (ImageView) findViewById(R.id.imv_clear_phone_number);
		// The clear icons start hidden; clicking either one empties its field through onClick.
		clearEmergencyContactsButton.setVisibility(View.INVISIBLE);
		clearPhoneNumberButton.setVisibility(View.INVISIBLE);
		clearEmergencyContactsButton.setOnClickListener(this);
		clearPhoneNumberButton.setOnClickListener(this);
		
		saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);

		backButton = (ImageView)findViewById(R.id.imv_back);
		backButton.setOnClickListener(this);
		
		// Only the phone field gets the shared text style here; the name field keeps its layout
		// styling.
		ViewUtils.applyTextStyle(new TextView[]{phoneNumberEdit});
		
		Intent intent = getIntent();
		String intentContact = intent.getStringExtra("emergency_contact");
		String intentPhone = intent.getStringExtra("emergency_phone");

		// Both extras are optional, so each field is filled only when its extra is present; the
		// cursor is moved to the end of the pre-filled name.
		if(intentContact!=null){
			emergencyContactsEdit.setText(intentContact);
			emergencyContactsEdit.setSelection(intentContact.length());
		}
		if(intentPhone!=null){
			phoneNumberEdit.setText(intentPhone);
		}
		
		// The listeners are attached after the pre-fill, so the setText calls above do not reach
		// them, which is why ValidSaveState is called explicitly below.
		emergencyContactsEdit.addTextChangedListener(new ContactNameWatcher(this));
		phoneNumberEdit.addTextChangedListener(new ContactPhoneWatcher(this));
		emergencyContactsEdit.setOnFocusChangeListener(new ContactNameFocusListener(this));
		phoneNumberEdit.setOnFocusChangeListener(new ContactPhoneFocusListener(this));
		
		// Sets the save button's initial state from whatever the intent pre-filled.
		ValidSaveState();
		KeyboardUtils.bindHideKeyboard(getWindow().getDecorView());
	}
	
	/*
	 * emergency contact return
	 */
	public void returnContact(String name,String phone){
		// Returns the saved contact under the extras "contactName" and "contactMobile" with result
		// code 0, then closes the screen.
		Intent intent = new Intent(this, CarInfoFragment.class);
		intent.putExtra("contactName", name);
		intent.putExtra("contactMobile", phone);
		setResult(0, intent);
		finish();
	}

	@Override
	public void onClick(View view) {

		int viewId = view.getId();
		switch (viewId) {
		case R.id.imv_back:
			finish();
			break;
		case R.id.btn_save :


			String emergencyContact = emergencyContactsEdit.getText().toString().trim();
			String emergencyPhone = phoneNumberEdit.getText().toString().trim();

			// This check works on trimmed text, so input made only of spaces counts as empty and
			// only shows a prompt.
			if (emergencyContact.equals("")||emergencyPhone.equals("")) {
				ToastUtil.show(this, R.string.input_contacts_phone);
				break;
			}
			
			// An invalid number highlights the phone row's background; nothing here restores it,
			// so the highlight remains after later edits.
			if(!ViewUtils.isValidPhoneNumber(emergencyPhone)){
				Toast.makeText(this, R.string.incorrect_phone_number, Toast.LENGTH_SHORT).show();
				phoneLayout.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
				break;
			}

			// Token and VIN come from the current session, and the timestamp is taken at click
			// time, so each save sends a fresh timestamp.
			final String accessToken = UserSession.getInstance().getToken();
			final String timestamp = String.valueOf(System.currentTimeMillis());
			final String vin = UserSession.getInstance().getVin();
			try {
				// Only the name is URL-encoded as UTF-8 (e.g. "Ann Lee" becomes "Ann+Lee"); the
				// phone number is passed unchanged.
				UpdateContactTask updateContactTask = new UpdateContactTask(accessToken, timestamp, vin, URLEncoder.encode(emergencyContact, "UTF-8"), emergencyPhone);
				updateContactTask.execute();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			// The result is set and the activity finished only once the server confirms the save.
			
			break;
					
		case R.id.imv_clear_emergency_contacts :
			emergencyContactsEdit.setText("");
			break;
			
		case R.id.imv_clear_phone_number :
			phoneNumberEdit.setText("");
			break;
			
		default:
			break;
		}
	}

	/**
	 * Sends one add-or-update request for the contact; each instance holds its own copy of the
	 * values given at construction.
	 */
	class UpdateContactTask extends AsyncTask<Object, Integer, String> {

		private String token;
		private String timestamp;
		private String vin;
		private String contactName;
		private String contactMobile;
		private String requestUrl;

		UpdateContactTask(final String accessToken, final String timestamp, final String v, final String contactName, final String contactMobile) {

			token = accessToken;
			this.timestamp = timestamp;
			vin = v;
			this.contactName = contactName;
			this.contactMobile = contactMobile;
			// The URL stays null until onPreExecute builds it, which AsyncTask runs before
			// doInBackground reads it.
			requestUrl = null;
		}

		@Override
		protected String doInBackground(Object... params) {

			// Runs on a background thread; a null response is passed on to onPostExecute as a
			// failure.
			HttpRequest httpRequest = new HttpRequest(requestUrl);
			String response = httpRequest.getResponse();
			return response;
		}

		@Override
		protected void onPostExecute(String response) {

			Log.d("TAG", "Emergency: "+response);
			super.onPostExecute(response);

			// A null response only shows a server-error toast and keeps the screen open so the
			// user can retry.
			if(response == null) {

				ToastUtil.show(SetEmergencyContactActivity.this, R.string.request_server_error);
				return;
			}


			try{

				ResponseParser parser = new ResponseParser(response);
				UpdateEmergencyContactsBean bean = parser.parseUpdateEmergencyContacts();

				ErrorResponse errorResponse = bean.getErr_resp();
				// A server error shows the server's own message and leaves the fields untouched.
				if(errorResponse != null) {

					ToastUtil.show(SetEmergencyContactActivity.this, errorResponse.getMsg());
					return;
				}

				// If there is neither an error nor data, nothing happens and the screen stays
				// open.
				if(bean.getData() != null) {

					ToastUtil.show(SetEmergencyContactActivity.this, R.string.update_emergency_contacts_success);
					emergencyContactsEdit.setText("");
			    	phoneNumberEdit.setText("");

			    	// The stored name is decoded back before it is returned, so "Ann+Lee" reaches
			    	// the caller as "Ann Lee".
			    	returnContact(URLDecoder.decode(contactName, "UTF-8"),contactMobile);
				}
			}catch(Exception ex){
				// Any parse or decode failure is only logged; the screen stays open with the
				// fields as they were.
				ex.printStackTrace();
				Logger.logError(ex.toString());
			}
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			// All values are concatenated as they stand into a JSON-shaped data parameter; the
			// name is already URL-encoded, and the other values are inserted unchanged.
			requestUrl = "https://api.example/app-mp/user/1.0/addOrUpdateContact?data={\"token\":\"" + token + "\",\"timestamp\":\"" +
					timestamp + "\",\"vin\":\"" + vin + "\",\"contact_name\":\"" + contactName +
					"\",\"contact_mobile\":\"" + contactMobile + "\"}";
		}
	}

}
