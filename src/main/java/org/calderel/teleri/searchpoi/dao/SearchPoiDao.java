/*
 * Stores and reads a per-account history of POI searches in the search_poi_info table through a
 * shared DBHelper. getInstance lazily builds one shared instance. Each method opens its own
 * database handle and closes it in finally. Reads, deletes and the trim after a write filter rows
 * by the id of UserLogin.getAccountA(). Any exception is logged and the method returns its
 * default: 0, false or the list built so far.
 */
package org.calderel.teleri.searchpoi.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyderen.sdk.poi.bean.SdkPoiAroundBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.db.DBHelper;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.searchpoi.bean.SearchBean;

public class SearchPoiDao {
    /**
     * Filled on the first getInstance call; being public and non-final, it can also be read or
     * reassigned directly.
     */
    public static SearchPoiDao dao;
    public String tabName = "search_poi_info";
    public DBHelper helper;

    public SearchPoiDao(Context context) {
        helper = DBHelper.getInstance(context);
    }

    /**
     * Only the Context from the first call builds the instance; later calls ignore their argument.
     */
    public static SearchPoiDao getInstance(Context context) {
        synchronized (SearchPoiDao.class) {
            if (dao == null) {
                dao = new SearchPoiDao(context);
            }
            return dao;
        }
    }

    /**
     * Writes one history row stamped with the current time, then trims the account's history. The
     * row stores the userId argument, but the trim uses the logged-in account's id. Returns the id
     * from replace, or 0 if an exception came before it.
     */
    public synchronized long replaceSearchPoi(String city, SearchBean bean, long userId) {
        long id = 0;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("searchkeyword", bean.getSearchKeyword());
            values.put("address", bean.getAddress());
            values.put("user_id", userId);
            values.put("lat", bean.getLat());
            values.put("lng", bean.getLng());
            values.put("distance", bean.getDistance());
            values.put("city", city);
            values.put("searchType", bean.getSearchType());
            values.put("poiId", bean.getPoiId());
            // Zero-padded fields make this text sort in time order, which the "order by
            // searchDate" clauses rely on; SQLite matches column names without regard to case, so
            // searchDate names this column.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            values.put("searchdate", format.format(new Date(System.currentTimeMillis())));
            // An empty or null remark is not written, so that column takes the table's default;
            // querySearchPoiList only parses non-empty remarks.
            if (!TextUtils.isEmpty(bean.getRemark())) {
                values.put("remark", bean.getRemark());
            }

            // replace returns the new row id, or -1 if the write fails without throwing.
            id = db.replace(tabName, null, values);
            // The trim runs only while that account has more than 100 rows. It deletes that
            // account's oldest row, found by its keyword, which is unique within the account.
            String loginUserId = "" + UserLogin.getAccountA().getId();
            //超过100条时删除最早的记录
            db.execSQL("delete from search_poi_info where user_id=? and (select count(*) from " +
                    "search_poi_info where user_id=?)>100 and searchkeyword=(select searchkeyword from " +
                    "search_poi_info where user_id=? order by searchDate asc)", new Object[]{loginUserId, loginUserId, loginUserId});
        } catch (Exception e) {
            // A failure in the trim after a successful write still returns the id already
            // assigned.
            LogUtils.w(e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return id;
    }

    /**
     * True when the logged-in account has at least one history row; the city values are fetched
     * but never read.
     */
    public boolean isUserHoistyCity() {
        boolean isHasCity = false;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            String sql = "user_id=?";
            Cursor cursor = db.query(tabName, new String[]{"city"}, sql, new String[]{"" + UserLogin.getAccountA().getId()}, null, null, null);
            isHasCity = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            LogUtils.w(e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return isHasCity;
    }

    /**
     * Deletes every history row of the logged-in account and returns how many were removed, or 0
     * on failure.
     */
    public synchronized long deleteSearchPoi() {
        long result = 0;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            String sql = "user_id=?";
            result = db.delete(tabName, sql, new String[]{"" + UserLogin.getAccountA().getId()});
        } catch (Exception e) {
            LogUtils.w(e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Counts the logged-in account's rows by fetching them with all columns and taking the
     * cursor's row count; 0 on failure.
     */
    public synchronized int qureyTotalSize() {
        int count = 0;
        SQLiteDatabase db = null;
        try {
            db = helper.getReadableDatabase();
            String sql = "user_id=?";
            try (Cursor cursor = db.query("search_poi_info", null, sql, new String[]{"" + UserLogin.getAccountA().getId()},
                    null, null, null)) {
                if (cursor != null) {
                    count = cursor.getCount();
                }
            }
        } catch (Exception e) {
            LogUtils.w(e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return count;
    }

    /**
     * Returns at most page rows, newest first. A cursorStart of 0 reads from offset 0. Otherwise
     * the offset is cursorStart*page, so cursorStart 2 with page 10 gives limit "20,10".
     */
    public synchronized ArrayList<SearchBean> querySearchPoiList(int cursorStart, int page) {
        ArrayList<SearchBean> list = new ArrayList<>();
        // 将页码换算为查询偏移量
        if (cursorStart > 0) {
            // cursorStart 1 with page 10 gives offset 10, so cursorStart 0 and 1 are different
            // pages.
            cursorStart = cursorStart * page;
        }
        SQLiteDatabase db = null;
        try {
            String sql = "select * from search_poi_info where user_id='"
                    + UserLogin.getAccountA().getId() + "' order by searchDate desc limit " + cursorStart + "," + page;
            db = helper.getReadableDatabase();
            // The account id is bound as an argument here. A page of 0 yields "offset,0", which
            // returns no rows.
            try (Cursor cursor = db.query("search_poi_info", null, "user_id=?",
                    new String[]{"" + UserLogin.getAccountA().getId()}, null, null, "searchDate desc", cursorStart + "," + page)) {
                while (cursor.moveToNext()) {
                    SearchBean bean = new SearchBean();
                    // An exception on any row jumps to the catch below, so the returned list keeps
                    // the rows read before it.
                    bean.setSearchKeyword(cursor.getString(cursor.getColumnIndex("searchkeyword")));
                    bean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    // A null lat, lng or distance is read as 0.0.
                    bean.setLat(cursor.getDouble(cursor.getColumnIndex("lat")));
                    bean.setLng(cursor.getDouble(cursor.getColumnIndex("lng")));
                    bean.setDistance(cursor.getDouble(cursor.getColumnIndex("distance")));
                    bean.setCity(cursor.getString(cursor.getColumnIndex("city")));
                    bean.setSearchType(cursor.getString(cursor.getColumnIndex("searchType")));
                    bean.setPoiId(cursor.getString(cursor.getColumnIndex("poiId")));
                    String remark = cursor.getString(cursor.getColumnIndex("remark"));
                    // A non-empty remark is kept as raw text and also passed to Json.from to fill
                    // the Ext object; a parse exception ends the loop like any other.
                    if (!TextUtils.isEmpty(remark)) {
                        bean.setRemark(remark);
                        bean.setExt(Json.from(remark, SdkPoiAroundBean.Ext.class));
                    }
                    list.add(bean);
                }
            }
        } catch (Exception e) {
            LogUtils.w(e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        // Never null: a failure before the first row gives an empty list.
        return list;
    }
}
