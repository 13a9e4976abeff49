/*
 * SQLite helper for the download database. On creation it builds its tables by reflecting over the
 * public fields of bean classes: String fields become TEXT, and int, long or boolean fields become
 * INTEGER. The download tables get an autoincrement _ID key, while each map table uses one named
 * String field as its text primary key. getInstance hands out one shared helper, and the upgrade
 * to version 2 adds remark columns.
 */
package org.calderel.teleri.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;

import org.calderel.teleri.bean.DownloadFileBean;
import org.calderel.teleri.bean.MapUpdateMobileBean;
import org.calderel.teleri.core.utils.LogUtils;

public class DBDownloadHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "zxq_download.db";

    private static final int DATABASE_VERSION = 2;
    public static DBDownloadHelper instance;

    public DBDownloadHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * synchronized so that concurrent first callers share one helper; the context passed on later
     * calls is ignored.
     */
    public static synchronized DBDownloadHelper getInstance(Context ct) {
        if (instance == null) {
            instance = new DBDownloadHelper(ct);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTable(DownloadFileBean.SoftwareVersionBean.class, "down_software"));
        db.execSQL(createTable(DownloadFileBean.FileInfo.class, "down_software_fileinfo"));
        db.execSQL(createTable(DownloadFileBean.SubFileInfo.class, "down_software_fileinfo_subfileinfo"));

        db.execSQL(createTablePrimary(MapUpdateMobileBean.MapProvince.class, "MapProvince", "remark2"));
        db.execSQL(createTablePrimary(MapUpdateMobileBean.MapCity.class, "MapCity", "remark2"));
        db.execSQL(createTablePrimary(MapUpdateMobileBean.DownloadPackageInfo.class, "DownloadPackageInfo", "remark3"));
        LogUtils.d("db create success!");
    }

    //单列主键
    public final <T>  String createTable(Class<T> clazz, String tableName) {

        StringBuffer sbf = new StringBuffer();
        sbf.append("create table if not exists " + tableName + " (_ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");

        // getFields returns public fields, including inherited and static ones, in no guaranteed
        // order, so the column order can differ between runtimes.
        Field[] fields = clazz.getFields();
        for (Field f : fields) {
            // _id is skipped because SQLite column names ignore case and the table already
            // declares _ID. The other names are Serializable or Parcelable constants that would
            // otherwise become INTEGER columns.
            if (!"_id".equals(f.getName())
                    && !"serialVersionUID".equalsIgnoreCase(f.getName())
                    && !"CONTENTS_FILE_DESCRIPTOR".equalsIgnoreCase(f.getName())
                    && !"PARCELABLE_WRITE_RETURN_VALUE".equalsIgnoreCase(f.getName())) {

                String type = f.getType().getSimpleName();
                // Fields of any other type, such as lists or nested beans, get no column.
                if ("String".equals(type)) {
                    sbf.append(f.getName() + " TEXT,");
                } else if ("int".equals(type) || "long".equals(type)
                        || "boolean".equals(type)) {
                    sbf.append(f.getName() + " INTEGER,");
                }
            }
        }

        // Removes the trailing comma; if no field maps to a column, this removes the comma after
        // _ID and leaves a one-column table.
        sbf.deleteCharAt(sbf.length() - 1);
        sbf.append(");");

        LogUtils.w("create_table:" + sbf.toString());
        return sbf.toString();
    }

    //主键
    public final <T> String createTablePrimary(Class<T> clazz, String tableName, String inPrimary) {

        StringBuffer sbf = new StringBuffer();
        sbf.append("create table if not exists " + tableName + " (");

        Field[] fields = clazz.getFields();
        for (Field f : fields) {
            if (!"_id".equals(f.getName())
                    && !"serialVersionUID".equalsIgnoreCase(f.getName())
                    && !"CONTENTS_FILE_DESCRIPTOR".equalsIgnoreCase(f.getName())
                    && !"PARCELABLE_WRITE_RETURN_VALUE".equalsIgnoreCase(f.getName())) {

                String type = f.getType().getSimpleName();
                if ("String".equals(type)) {
                    // Only the String field named inPrimary becomes the key, e.g. remark2 in
                    // MapProvince gives "remark2 TEXT PRIMARY KEY,"; a non-String field with that
                    // name is not made the key.
                    if (f.getName().equals(inPrimary))
                        sbf.append(f.getName() + " TEXT PRIMARY KEY,");
                    else
                        sbf.append(f.getName() + " TEXT,");
                } else if ("int".equals(type) || "long".equals(type)
                        || "boolean".equals(type)) {
                    sbf.append(f.getName() + " INTEGER,");
                }
            }
        }

        sbf.deleteCharAt(sbf.length() - 1);
        sbf.append(");");

        LogUtils.w("create_table:" + sbf.toString());
        return sbf.toString();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.w("db update success!" + "oldVersion==" + oldVersion + "--" + "newVersion=" + newVersion);
        // Only the target version is checked. The new columns are declared varchar, which SQLite
        // stores with TEXT affinity.
        if (newVersion == 2) {
            db.execSQL("alter table MapProvince add remark4 varchar");
            db.execSQL("alter table MapCity add remark4 varchar");
            db.execSQL("alter table MapCity add remark5 varchar");
            db.execSQL("alter table DownloadPackageInfo add remark4 varchar");
            db.execSQL("alter table DownloadPackageInfo add remark5 varchar");
            db.execSQL("alter table down_software_fileinfo_subfileinfo add remark1 varchar");
        }
    }
}
