/*
 * Loads phone contacts through a background query, keeps one entry per contact, and lays them out
 * as letter-grouped rows inside a container layout. onCreate sets up the views, the query handler
 * and the empty section lists, then starts the query, and onQueryComplete does all the building
 * once the cursor arrives. Contacts are sorted by the initial of their sort key, and one group
 * view is made per distinct initial. Each contact row is appended to its group's view, and the
 * groups are then added to the screen in order. The section lists are shared by buildSections,
 * buildSectionViews and the completion callback, and they must exist before the query starts.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.ContactBean;
import org.calderel.teleri.utils.ToastUtil;
import org.calderel.teleri.utils.ViewUtils;

/** The activity presenting bluetooth contacts*/
public class BluetoothContactActivity extends Activity implements View.OnClickListener {
	
	private Button backButton;
    private ListView contactListView;
    private LinearLayout listContainer;

    /**
     * Keyed by contact id so that only the first phone row seen for each contact is kept; it is
     * rebuilt on each completed query.
     */
    private Map<Integer, ContactBean> contactsById = null;
    private List<ContactBean> contacts;
    private ContactQueryHandler queryHandler;
    private ContactComparator comparator;
    /**
     * These three lists run in parallel: index k holds the group view, the initial's character
     * code and the initial letter of the k-th group.
     */
    private List<LinearLayout> sectionViews;
    private List<Integer> sectionPositions;
    private List<String> sectionLetters;

	/**
	 * Returns the character code of the contact's initial, for example 65 for a sort key starting
	 * with "a" or 35 for one starting with a digit, which maps to "#".
	 */
	private int getSortCharAt(int position) {
		getInitial(contacts.get(position).getSortKey());
		return getInitial(contacts.get(position).getSortKey()).charAt(0);
	}
    
    /** Builds sort order strings for displaying the contacts. */
    protected static String buildSortOrder(String sortByColumn) {
        // Sorts Latin-initial names first. The CASE gives rank 1 to values whose uppercased first
        // character lies between A and Z and rank 10 to everything else, then orders by the column
        // with the LOCALIZED collation within each rank.
        return "CASE WHEN substr(UPPER(" + sortByColumn
                + "), 1, 1) BETWEEN 'A' AND 'Z' THEN 1 else 10 END,"
                + sortByColumn + " COLLATE LOCALIZED ASC";
    }
    
    private void initViews() {
        backButton = (Button)findViewById(R.id.back);
    	contactListView = (ListView) findViewById(R.id.contact_list_view);
    	listContainer = (LinearLayout) findViewById(R.id.lnlyt_list_container);
    }
    
    /**
     * Collects each distinct initial once, in order of first appearance; because contacts is
     * already sorted by initial, the groups come out in display order. For initials A, A, B, #
     * this gives sectionPositions 65, 66, 35 and sectionLetters "A", "B", "#".
     */
    private void buildSections(List<ContactBean> contacts) {
		int sortPosition = 0;
		for (; sortPosition < contacts.size(); sortPosition++) {
			int sortChar = getSortCharAt(sortPosition);
			if (!sectionPositions.contains(sortChar)) {
				sectionPositions.add(sortChar);
				ContactBean contact = contacts.get(sortPosition);
				sectionLetters.add(getInitial(contact.getSortKey()));
			}
		}
	}
    
    private void bindListeners() {
		backButton.setOnClickListener(this);
	}
    
    /**
     * sortKeyString must be non-null and non-empty, since substring(0, 1) throws otherwise; a
     * first character outside A–Z after uppercasing, such as a digit or a CJK character, maps to
     * "#".
     */
    private static String getInitial(String sortKeyString) {
		String initial = sortKeyString.substring(0, 1).toUpperCase();
		if (initial.matches("[A-Z]")) {
			return initial;
		}
		return "#";
	}
    
    private void loadContacts() {
    	Uri uri = Phone.CONTENT_URI;
        // The column indexes read in onQueryComplete follow this order; index 7 is the second
        // DISPLAY_NAME entry, which is stored with setPinyin.
        String[] projection = new String[] {
                Phone._ID,
                Phone.DISPLAY_NAME
                , Phone.NUMBER,
                Phone.SORT_KEY_PRIMARY,
                Phone.CONTACT_ID,
                Phone.PHOTO_ID,
                Phone.LOOKUP_KEY,
                Phone.DISPLAY_NAME
                };
        String order = buildSortOrder(Phone.DISPLAY_NAME);
        // Uses token 0, a null cookie and no selection, so every phone row is requested; the
        // result arrives in onQueryComplete.
        queryHandler.startQuery(0, null, uri, projection, null, null, order);
	}
    
    /**
     * Inflates one group layout per collected initial with its catalog text set to the letter, so
     * sectionViews.get(k) matches sectionPositions.get(k); contact rows are later added as
     * children of these layouts.
     */
    private void buildSectionViews() {
		for (int sectionPosition = 0; sectionPosition < sectionPositions.size(); sectionPosition++) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(
					this).inflate(
					R.layout.item_bluetooh_contact_item,
					null);
			TextView catalogText = (TextView) layout.findViewById(R.id.catalog);
			ViewUtils.styleTextViews(new TextView[]{catalogText});
			String character = sectionLetters.get(sectionPosition);
			catalogText.setText(character + "");
			sectionViews.add(layout);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bluetooth_contact);
		initViews();
		bindListeners();
		
		// These must exist before loadContacts, because the completion callback uses the handler's
		// result to fill the section lists.
		queryHandler = new ContactQueryHandler(getContentResolver());
        comparator = new ContactComparator();
        sectionViews = new ArrayList<LinearLayout>();
        sectionPositions = new ArrayList<Integer>();
        sectionLetters = new ArrayList<String>();
        loadContacts();
	}

    class ContactQueryHandler extends AsyncQueryHandler {

		public ContactQueryHandler(ContentResolver contentResolver) {
			super(contentResolver);
		}

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        	// A null or empty cursor builds nothing, leaving contacts and contactsById null.
        	if (cursor != null && cursor.getCount() > 0) {
        		contactsById = new HashMap<Integer, ContactBean>();
        		contacts = new ArrayList<ContactBean>();
        		cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					String name = cursor.getString(1);
					String phoneNum = cursor.getString(2);
					String sortKey = cursor.getString(3);
					int contactId = cursor.getInt(4);
					
					Long photoId = cursor.getLong(5);
					String lookUpKey = cursor.getString(6);
					String pinYin = cursor.getString(7);
					// The query returns one row per phone number, so a contact with several
					// numbers appears once, with whichever number came first in the cursor.
					if (!contactsById.containsKey(contactId)) {
						ContactBean contact = new ContactBean();
						contact.setDesplayName(name);
						contact.setPhoneNum(phoneNum);
						contact.setSortKey(sortKey);
						contact.setPhotoId(photoId);
						contact.setLookUpKey(lookUpKey);
						contact.setPinyin(pinYin);
						contacts.add(contact);
						contactsById.put(contactId, contact);
					}
				}
                // Collections.sort is stable, so contacts sharing an initial keep the query's
                // localized name order.
                Collections.sort(contacts,comparator);
                if (contacts.size() > 0) {
                	buildSections(contacts);
					buildSectionViews();
					LinearLayout layout = null;
					TextView nameView = null;
					TextView numberView = null;
					TextView catalogView = null;
					Button addButton = null;
					View phoneView = null;
					for (int i = 0; i < contacts.size(); i++) {
						int sortChar = getSortCharAt(i);
						// sectionPositions holds each initial once, so exactly one group matches
						// and each contact is added once.
						for (int limit = 0; limit < sectionPositions.size(); limit++) {
							if (sortChar == sectionPositions.get(limit)) {
								layout = (LinearLayout) LayoutInflater.from(BluetoothContactActivity.this).inflate(R.layout.item_bluetooh_contact, null);
								nameView = (TextView) layout.findViewById(R.id.name);
								numberView = (TextView) layout.findViewById(R.id.number);
								catalogView = (TextView) layout.findViewById(R.id.catalog);
								addButton = (Button) layout.findViewById(R.id.bt_add);
								phoneView = (View) layout.findViewById(R.id.view);
								final ContactBean contactBean = contacts.get(i);
								nameView.setText(contactBean.getDesplayName());
								numberView.setText(contactBean.getPhoneNum());
								catalogView.setText(getInitial(contactBean.getSortKey()));
								// The divider is shown on the last row of each group: when the
								// next contact's initial differs, or in the else branch for the
								// final contact. For initials A, A, B it appears under the second
								// A and under B, but not under the first A.
								if (contacts.size() >= 2 && i <= (contacts.size() - 2)) {
									int nextSortChar = getSortCharAt(i+1);
									if (nextSortChar != sortChar) {
										phoneView.setVisibility(View.VISIBLE);
									}
									if (i == (contacts.size() - 1)) {
										phoneView.setVisibility(View.VISIBLE);
									}
								} else {
									phoneView.setVisibility(View.VISIBLE);
								}
								// contactBean is final, so each row's button shows that row's own
								// name.
								addButton.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										ToastUtil.show(BluetoothContactActivity.this, contactBean.getDesplayName());
									}
								});
								sectionViews.get(limit).addView(layout);
							}
						}
					}
					// Groups are attached only after all rows have been added, in the order of
					// sectionViews.
					for (int i = 0; i < sectionViews.size(); i++) {
						listContainer.addView(sectionViews.get(i));
					}
				}
			}
        	super.onQueryComplete(token, cookie, cursor);
        	// Closed after building, since everything needed was copied into ContactBean objects.
        	if (cursor != null) {
        		cursor.close();
        	}
        }
    }
    
    /**
     * Orders contacts by initial only: letters compare alphabetically, "#" sorts after every
     * letter, and equal initials return 0.
     */
    public class ContactComparator implements Comparator {
		@Override
		public int compare(Object lhs, Object rhs) {
			ContactBean fromObject = (ContactBean) lhs;
			ContactBean toObject = (ContactBean) rhs;
			
			String from = getInitial(fromObject.getSortKey());
			String to = getInitial(toObject.getSortKey());
			
			if (from.equals(to)) {
				return 0;
			}
			if (from.equals("@")||to.equals("#")) {
				return -1;
			} else if (from.equals("#")||to.equals("@")) {
				return 1;
			} else {
				return getInitial(fromObject.getSortKey()).compareTo(to);
			}
		}
    }
}
