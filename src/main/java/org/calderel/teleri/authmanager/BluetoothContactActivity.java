/*
 * Activity that lists the phone's contacts, grouped and sorted by initial letter, with a side bar
 * to jump between letters. onCreate checks READ_CONTACTS. If it is granted, it builds the query
 * handler and comparator and starts an asynchronous query. Otherwise it requests the permission,
 * and onRequestPermissionsResult either starts the same query or shows a notice. When the query
 * completes, ContactAsyncQueryHandler keeps one row per contact, fills mData, sorts it with
 * PinyinComparator and drawItem binds a fresh SortGroupMemberAdapter. The handler and comparator
 * must exist before queryContact runs, because the completion callback uses both.
 */
package org.calderel.teleri.authmanager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.bean.ContactBean;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

public class BluetoothContactActivity extends SimpleBaseActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Shared list refilled by each completed query and handed to the adapter in drawItem.
     */
    public List<ContactBean> mData = new ArrayList<ContactBean>();
    // 联系人ListView
    public ListView contact_list_view;
    /**
     * Replaced on every drawItem; it is null until the first query completes, which
     * BluetoothContactActivity$1 allows for.
     */
    public SortGroupMemberAdapter mAdapter;
    // 异步查询数据库类对象
    public ContactAsyncQueryHandler asyncQueryHandler;
    // 右侧边栏导航区域
    public SideBar sideBar;
    /**
     * Must be set before queryContact, because onQueryComplete sorts with it.
     */
    public PinyinComparator pinyinComparator;
    public FrameLayout contact_fl;
    public TextView no_auth_notice;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BluetoothContactActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BluetoothContactActivity.java", BluetoothContactActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.authmanager.BluetoothContactActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 93);
    }

    /**
     * Static forwarders that give other classes the live fields; each value may be null before it
     * is assigned.
     */
    public static SortGroupMemberAdapter access$000(BluetoothContactActivity activity) {
        return activity.mAdapter;
    }

    public static ListView access$100(BluetoothContactActivity activity) {
        return activity.contact_list_view;
    }

    public static SideBar access$200(BluetoothContactActivity activity) {
        return activity.sideBar;
    }

    public static List access$300(BluetoothContactActivity activity) {
        return activity.mData;
    }

    public static PinyinComparator access$400(BluetoothContactActivity activity) {
        return activity.pinyinComparator;
    }

    /**
     * Forwards to getSortKey, for example "li" becomes "L".
     */
    public static String access$500(String sortKeyString) {
        return getSortKey(sortKeyString);
    }

    public static final void onCreate_aroundBody0(BluetoothContactActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Logging advice runs before the superclass onCreate.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_bluetooth_contact);
        activity.setTitle(R.string.title_phone_contact);
        // Views are bound before the permission check, because both branches touch sideBar.
        activity.initViews();
        // With the permission missing, the side bar is hidden and no query starts; loading resumes
        // in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            activity.sideBar.setVisibility(View.GONE);
            // 读联系人权限没打开，动态申请打开
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            // Handler and comparator are created before queryContact so the completion callback
            // can use both.
            activity.asyncQueryHandler = activity.new ContactAsyncQueryHandler(activity.getContentResolver());
            activity.pinyinComparator = activity.new PinyinComparator();
            activity.queryContact();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Routes onCreate through onCreate_aroundBody0 with a join point built from ajc$tjp_0.
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }

    // 用户读写权限申请的回调函数
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, whatever the requestCode. An empty array, as
        // from a cancelled request, counts as denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 未授权读取通讯录：提示去设置
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Restores the side bar hidden in onCreate and starts the same load path as the
            // granted branch there.
            sideBar.setVisibility(View.VISIBLE);
            asyncQueryHandler = new ContactAsyncQueryHandler(getContentResolver());
            pinyinComparator = new PinyinComparator();
            queryContact();
        } else {
            // On denial, the list area is hidden and the notice shown; no query runs.
            contact_fl.setVisibility(View.GONE);
            no_auth_notice.setVisibility(View.VISIBLE);
        }
    }

    public final void initViews() {
        // Binds the views used later; each id must exist in activity_bluetooth_contact or these
        // fields stay null.
        contact_list_view = findViewById(R.id.contact_list_view);
        sideBar = findViewById(R.id.side_bar);
        contact_fl = findViewById(R.id.contact_fl);
        no_auth_notice = findViewById(R.id.no_auth_notice);
        // The side bar scrolls contact_list_view through BluetoothContactActivity$1.
        sideBar.setOnTouchingLetterChangedListener(new BluetoothContactActivity$1(this));
        // Passing this requires the activity to be a View.OnClickListener, which
        // SimpleBaseActivity provides.
        findViewById(R.id.back).setOnClickListener(this);
    }

    /**
     * 查询联系人的主要信息
     */
    public final void queryContact() {
        Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // Column order defines the cursor indexes read in onQueryComplete: 1 name, 2 number, 3
        // sort key, 4 contact id, 5 photo id, 6 lookup key. Reordering breaks those reads. The
        // query uses token 0 and no cookie, with rows ordered by getSortOrder("display_name").
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone._ID, //这个是id值
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,  //这个是联系人姓名
                ContactsContract.CommonDataKinds.Phone.NUMBER, //这个是联系人号码
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY, //排序关键字
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        };

        //这个参数为0或者0以外你的值都表示查询SQL命令的Token ID。在AsyncQueryHandler中对Cursor进行查询时会使用。
        asyncQueryHandler.startQuery(0, null, phoneUri, projection, null, null, getSortOrder("display_name"));
    }

    // 实现异步查询数据库，避免主界面操作阻塞
    @SuppressLint({"UseSparseArrays", "HandlerLeak"})
    private class ContactAsyncQueryHandler extends AsyncQueryHandler {
        static {
            // Runs once at class initialization, before any query completes.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ContactAsyncQueryHandler.class);
        }

        // The ContentResolver passed here is the one startQuery runs against.
        public ContactAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // 每个联系人只取第一个号码
            java.util.Set<Integer> seen = new java.util.HashSet<>();
            // Clearing first keeps a repeated query from stacking rows onto the old list.
            mData.clear();
            while (cursor != null && cursor.moveToNext()) {
                // Set.add returns false for a contact id already seen, so a contact with three
                // numbers contributes only its first row in query order.
                if (!seen.add(cursor.getInt(4))) continue;
                ContactBean contact = new ContactBean();
                contact.setDesplayName(cursor.getString(1));
                contact.setPhoneNum(cursor.getString(2));
                // The sort key keeps only its upper-cased first letter or "#", while setPinyin
                // keeps the full sort-key string.
                contact.setSortKey(getSortKey(cursor.getString(3)));
                contact.setPhotoId(cursor.getLong(5));
                contact.setLookUpKey(cursor.getString(6));
                contact.setPinyin(cursor.getString(3));
                mData.add(contact);
            }
            // The cursor is closed only after every row is read; a null cursor just yields an
            // empty list.
            if (cursor != null) cursor.close();
            // Collections.sort is stable, so contacts sharing a letter keep the order the query
            // returned.
            java.util.Collections.sort(mData, pinyinComparator);
            // Rebinds the list with a new adapter, even when mData is empty.
            drawItem();
        }
    }

    // 根据拼音来排列ListView里面的数据类
    public class PinyinComparator implements Comparator<ContactBean> {
        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinyinComparator.class);
        }

        @Override
        public int compare(ContactBean o1, ContactBean o2) {
            // "#" 排在字母之后
            if (o1.getSortKey().equals(o2.getSortKey())) return 0;
            if ("#".equals(o1.getSortKey())) return 1;
            // "#" goes after every letter: comparing "B" with "#" returns -1, so B comes first.
            if ("#".equals(o2.getSortKey())) return -1;
            // Both keys are single letters A to Z, so plain String order gives alphabetical order.
            return o1.getSortKey().compareTo(o2.getSortKey());
        }
    }

    public void drawItem() {
        // A new adapter is built on every call rather than refreshing the old one.
        mAdapter = new SortGroupMemberAdapter(this, mData);
        contact_list_view.setAdapter(mAdapter);
    }

    @SuppressLint("DefaultLocale")
    public static String getSortKey(String sortKeyString) {
        // Null or empty input gives "#"; otherwise the first character is upper-cased, for example
        // "zhang" gives "Z".
        String key = sortKeyString == null || sortKeyString.isEmpty() ? "#" : sortKeyString.substring(0, 1).toUpperCase();
        // Anything outside A to Z becomes "#", for example "3abc" gives "3", which maps to "#".
        return key.matches("[A-Z]") ? key : "#";
    }

    /**
     * 获取查询联系人的排序方式
     */
    public static String getSortOrder(String key) {
        // key is inserted unquoted, so it must be a column name. For "display_name", names
        // starting with a letter rank 1 and others 10, so letter names come first, then localized
        // ascending order.
        return "CASE WHEN substr(UPPER(" + key + "), 1, 1) BETWEEN 'A' AND 'Z' THEN 1 else 10 END," + key + " COLLATE LOCALIZED ASC";
    }

    /**
     * Exposes the superclass onCreate to the static onCreate_aroundBody0.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
