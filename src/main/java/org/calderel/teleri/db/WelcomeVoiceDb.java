/*
 * Keeps a welcome_voice table of voice files: id, title, name, creation time, duration, status and
 * local path. Most reads, updates and deletes select rows by local path, while titles are updated
 * by file id. One writable connection is opened in the constructor and reused by every method
 * without being closed, and getInstance shares a single instance. Lookups by path return one
 * column of the first matching row, or null. The query methods pass a caller-supplied selection,
 * order and limit straight to SQLite and return one column per row, or null when anything throws.
 */
package org.calderel.teleri.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WelcomeVoiceDb {

    /**
     * Lazily created shared instance; the first Context passed to getInstance decides which
     * database is opened.
     */
    public static WelcomeVoiceDb welcomeVoiceDb;

    /**
     * Connection obtained once in the constructor and kept for the lifetime of the instance.
     */
    public SQLiteDatabase db;

    public WelcomeVoiceDb(Context context) {
        DbVoiceHelper dbVoiceHelper = new DbVoiceHelper(context);
        db = dbVoiceHelper.getWritableDatabase();
    }

    public synchronized static WelcomeVoiceDb getInstance(Context context) {
        if (welcomeVoiceDb == null) {
            welcomeVoiceDb = new WelcomeVoiceDb(context);
        }
        return welcomeVoiceDb;
    }

    /**
     * Every value is stored as text; file_length goes into the file_duration column, which
     * getVoiceLength reads back.
     */
    public void saveVoiceRecord(String file_id, String file_title, String file_name,
                                String file_create_time
            , String file_length, String file_status, String file_local_path) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("file_id", file_id);
        contentValues.put("file_title", file_title);
        contentValues.put("file_name", file_name);
        contentValues.put("file_create_time", file_create_time);
        contentValues.put("file_duration", file_length);
        contentValues.put("file_status", file_status);
        contentValues.put("file_local_path", file_local_path);

        db.insert("welcome_voice", null, contentValues);
    }

    /**
     * With no where clause this sets the status of every row to "0".
     */
    public void setVoiceStatus() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("file_status", "0");

        db.update("welcome_voice", contentValues, null, null);
    }

    /**
     * Updates only rows with this local path; String.valueOf turns a null status into the text
     * "null".
     */
    public void setVoiceStatus(String file_local_path, String status) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("file_status", String.valueOf(status));

        db.update("welcome_voice", contentValues, "file_local_path" +
                " = ?",
                new String[]{
                        file_local_path
                });
    }

    /**
     * Matches by file_id rather than path; an id with no row changes nothing.
     */
    public void setVoiceTitleOfId(String id, String title) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("file_title", title);

        db.update("welcome_voice", contentValues, "file_id" +
                " = ?",
                new String[]{id});
    }

    //-----------------------------------------------------------------------------------------
    public String searchVoiceId(String path) {
        // Only the first matching row is read, because the loop breaks at once; no match leaves
        // null.
        Cursor cursor = db.query("welcome_voice", null, "file_local_path" + " = " +
                "?", new String[]{
                path
        }, null, null, null);
        String file_id = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                file_id = cursor.getString(cursor.getColumnIndex("file_id"));
                break;
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return file_id;
    }


    /**
     * Same first-row pattern as searchVoiceId, reading file_title.
     */
    public String searchVoiceTitle(String path) {
        Cursor cursor = db.query("welcome_voice", null, "file_local_path" + " = " +
                "?", new String[]{
                path
        }, null, null, null);

        String file_title = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                file_title = cursor.getString(cursor.getColumnIndex("file_title"));
                break;
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return file_title;
    }


    public String searchVoiceCreateTime(String path) {
        Cursor cursor = db.query("welcome_voice", null, "file_local_path" + " = " +
                "?", new String[]{
                path
        }, null, null, null);

        // Creation time is returned exactly as it was stored, as text.
        String file_create_time = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                file_create_time = cursor.getString(cursor.getColumnIndex("file_create_time"));
                break;
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return file_create_time;
    }

    public String searchVoiceStatus(String path) {
        Cursor cursor = db.query("welcome_voice", null, "file_local_path" + " = " +
                "?", new String[]{
                path
        }, null, null, null);

        String file_status = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Status is the text written by saveVoiceRecord or setVoiceStatus, for example "0"
                // after the no-argument reset.
                file_status = cursor.getString(cursor.getColumnIndex("file_status"));
                break;
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return file_status;
    }

    //-----------------------------------------------------------------------------------------

    public void removeVoice(String path) {
        // Removes every row with this path, however many there are.
        db.delete("welcome_voice", "file_local_path" + " = ?",
                new String[]{
                        path
                });
    }

    /**
     * Deletes all rows, leaving the table empty.
     */
    public void removeAllVice() {
        db.delete("welcome_voice", null, null);
    }

    /**
     * Returns the file_duration text saved from saveVoiceRecord's file_length argument, or null
     * when no row matches.
     */
    public String getVoiceLength(String path) {
        Cursor cursor = db.query("welcome_voice", null, "file_local_path" + " = " +
                "?", new String[]{
                path
        }, null, null, null);

        String voiceLength = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                voiceLength = cursor.getString(cursor.getColumnIndex("file_duration"));
                break;
            }
        }

        if (cursor != null)
            cursor.close();
        return voiceLength;
    }


    /**
     * selection, selectionArgs, orderBy and limit go unchanged to query; a null selection returns
     * all rows, and a limit of "5" caps the list at five files.
     */
    public List<File> queryFilepath(String selection, String[] selectionArgs, String orderBy,
                                    String
                                            limit) {
        try {
            Cursor cursor = db.query("welcome_voice", null, selection,
                    selectionArgs,
                    null, null, orderBy, limit);
            List<File> fileList = new ArrayList<>();

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String file_path = cursor.getString(cursor.getColumnIndex(
                            "file_local_path"));
                    // A null path makes the File constructor throw NullPointerException, which the
                    // catch turns into a null result for the whole list.
                    File file = new File(file_path);
                    fileList.add(file);
                }
            }

            if (cursor != null)
                cursor.close();
            return fileList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Same query pass-through as queryFilepath, but it collects file_title values, nulls included.
     */
    public List<String> queryAllTitle(String selection, String[] selectionArgs, String orderBy, String
            limit) {
        try {
            Cursor cursor = db.query("welcome_voice", null, selection,
                    selectionArgs,
                    null, null, orderBy, limit);
            List<String> fileList = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String file_title = cursor.getString(cursor.getColumnIndex("file_title"));

                    fileList.add(file_title);
                }
            }

            if (cursor != null)
                cursor.close();
            return fileList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Collects the file_name column as stored; this method does no suffix stripping of its own.
     */
    public List<String> queryAllNoSuffixFileName(String selection, String[] selectionArgs, String orderBy,
                                                 String
                                                         limit) {
        try {
            Cursor cursor = db.query("welcome_voice", null, selection,
                    selectionArgs,
                    null, null, orderBy, limit);
            List<String> fileList = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String file_name = cursor.getString(cursor.getColumnIndex("file_name"));
                    fileList.add(file_name);
                }
            }

            if (cursor != null)
                cursor.close();
            return fileList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

}
