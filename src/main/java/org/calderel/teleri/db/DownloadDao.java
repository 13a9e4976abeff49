/*
 * Stores and reads download state in SQLite through a shared DBDownloadHelper. It covers software
 * packages (down_software with its file and sub-file tables) and map data (MapProvince, MapCity,
 * DownloadPackageInfo). Callers use one process-wide instance from getInstance, and most methods
 * are synchronized on it, so database work from different threads runs one call at a time. The
 * generic query, queryOne and rawQuery methods copy cursor columns into declared fields of the
 * same name by reflection, and getContentValues does the reverse for insert and insertList;
 * higher-level methods such as insetDownLoadFileBean, queryDownLoadFile and deleteCity are built
 * from these. Many queries limit rows by a remark1 value made of the logged-in user id followed by
 * the vin. Database errors are mostly caught and logged, so callers get empty lists, null, false
 * or 0 instead of exceptions.
 */
package org.calderel.teleri.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.DownloadFileBean;
import org.calderel.teleri.bean.MapUpdateMobileBean;
import org.calderel.teleri.bean.MapUpdateMobileBean.DownloadPackageInfo;
import org.calderel.teleri.bean.MapUpdateMobileBean.MapCity;
import org.calderel.teleri.bean.MapUpdateMobileBean.MapProvince;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.FileUtils;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.global.Constant;
import org.calderel.teleri.ui.utils.StringUtils;

public class DownloadDao {
	/**
	 * Only read by the log lines of queryCity and rawQuery; every SQL statement here names its
	 * table directly or takes it as a parameter.
	 */
	public String table = "download_info";

	/**
	 * Filled lazily by getInstance; the constructor is public too, so instances built with it
	 * directly do not share this reference.
	 */
	public static DownloadDao dao;

	/**
	 * Every method opens its database through this helper and closes it again before returning.
	 */
	public DBDownloadHelper helper;

	public DownloadDao(Context context) {
		helper = DBDownloadHelper.getInstance(context);

	}

	/**
	 * The class lock makes creation happen once; only the context of the first call reaches the
	 * helper, and later contexts are ignored.
	 */
	public static DownloadDao getInstance(Context context) {
		synchronized (DownloadDao.class) {
			if (dao == null) {
				dao = new DownloadDao(context);
			}
			return dao;
		}
	}

	/**
	 * 添加地图升级软件包
	 * 
	 * @param bean
	 */
	public synchronized void insetDownLoadFileBean(DownloadFileBean bean) {
		 
		// Sub-file rows are written file by file, then the software row, then the file rows. Each
		// call opens and commits on its own, so the writes are not one unit: a failure in a later
		// step leaves the earlier rows stored. bean.data and its file_list must be non-null, since
		// nothing here catches that exception.
		for (int i = 0; i < bean.data.file_list.size(); i++) {

			insertList("down_software_fileinfo_subfileinfo",
					DownloadFileBean.SubFileInfo.class,
					bean.data.file_list.get(i).sub_file_list);
		}
		// Uses plain insert for the single software row, while the list writes use replace.
		insert("down_software", DownloadFileBean.SoftwareVersionBean.class,
				bean.data);

			insertList("down_software_fileinfo",
					DownloadFileBean.FileInfo.class, bean.data.file_list);
	 
	}

	/**
	 * Applies one where clause to all three software tables; Java concatenation runs left to
	 * right, so the deletes happen in the order written and the log shows their counts as "a-b-c".
	 */
	public synchronized void deleteExceptUidAllFota(String where,
			String[] selectionArgs) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			LogUtils.w("deleteExceptUidAllFota:"
					+ db.delete("down_software", where, selectionArgs)
					+ "-"
					+ db.delete("down_software_fileinfo", where,
							selectionArgs)
							+ "-"
							+ db.delete("down_software_fileinfo_subfileinfo", where, selectionArgs));
		} catch (Exception e) {
			LogUtils.w(e.toString());
		} finally {

			if (db != null) {
				db.close();
			}
		}
	}
	/**
	 * Software and file rows are deleted by the caller's clause, but sub-file rows follow a
	 * different rule: they are deleted only when some software row was removed, and then only
	 * those whose user_id is not the current user's id.
	 */
	public synchronized void deleteExceptUidAll(String where,
			String[] selectionArgs) {
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			int resul=  db.delete("down_software", where, selectionArgs);	
			db.delete("down_software_fileinfo",
					where,
					selectionArgs);
			// resul counts only down_software rows, so a zero there skips the sub-file cleanup
			// even if file rows were deleted.
			if(resul!=0) {
				LogUtils.w("resul:"+db.delete("down_software_fileinfo_subfileinfo",
						"user_id!=?",
						new String[] { UserLogin.getAccountB()
								.getUser_id() + "" }));
			}
			 
		} catch (Exception e) {
			LogUtils.w(e.toString());
		} finally {

			if (db != null) {
				db.close();
			}
		}
	}
	/**
	 * Deletes matching rows from the three software tables, and when any sub-file row was removed
	 * also deletes the downloaded files under DOWNLOAD_PATH/<user id>/<vin>. The database rows go
	 * first, so a failing file delete leaves no rows behind.
	 */
	public synchronized void deleteExceptSepNoAll(String where,
			String[] selectionArgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			int resul=  db.delete("down_software", where, selectionArgs);	
			db.delete("down_software_fileinfo",
					where,
					selectionArgs);
			int subResul=db.delete("down_software_fileinfo_subfileinfo", where, selectionArgs);
			LogUtils.w("resul:"+subResul+"--"+resul);
									if (subResul != 0) {
				FileUtils.deleteFileVin(Constant.DOWNLOAD_PATH
						+ UserLogin.getAccountB().getUser_id() + "/"
						+ UserLogin.getAccountB().getVin());
				LogUtils.w("resul:"+subResul);
			}
			 
		} catch (Exception e) {
			LogUtils.w(e.toString());
		} finally {

			if (db != null) {
				db.close();
			}
		}
	}
	
	/**
	 * The same clause is used on the province, city and package tables, so it must name columns
	 * present in all three; the first delete that throws stops the later ones and is only logged.
	 */
	public synchronized void deleteExceptUidAllMapCity(String where,
			String[] selectionArgs) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.delete("MapProvince",
					where,
					selectionArgs);
			db.delete("MapCity",
					where,
					selectionArgs);
			db.delete("DownloadPackageInfo",
					where,
					selectionArgs);
		} catch (Exception e) {
			LogUtils.w(e.toString());
		} finally {

			if (db != null) {
				db.close();
			}
		}
	}
	/**
	 * 删除地图下载数据
	 * 
	 * @param table
	 * @param where
	 * @param selectionArgs
	 */
	public synchronized void delete(String table, String where,
			String[] selectionArgs) {

		
		// Generic delete on any table; errors are logged and not returned, so the caller cannot
		// tell whether rows were removed.
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			db.delete(table, where, selectionArgs);
		} catch (Exception e) {
			LogUtils.w(e.toString());
		} finally {

			if (db != null) {
				db.close();
			}
		}
	}


	/**
	 * 取消下载标示该城市状态
	 * 
	 * @param adcode
	 * @param version
	 * @param download_state
	 * @param city_progress
	 */

	public synchronized void deleteCity(String adcode, String version,
			long download_state, long city_progress) {
		// Resets one city. Its MapCity row takes the given status and progress with remark5
		// cleared, each package file of the city is deleted from disk, and the package rows then
		// take the same status and progress. Every step is a separate call on the shared instance,
		// each with its own database connection.
		LogUtils.w("deleteCity:" + "adcode==" + adcode);
		ContentValues values = new ContentValues();
		values.put("download_status", download_state);
		values.put("city_progress", city_progress);
		values.put("remark5", "");
		// Here the MapCity row is matched by adcode and by remark1 equal to the version argument.
		DownloadDao.getInstance(ZXQApplication.getContext()).update("MapCity",
				values, "adcode=? and remark1=?", new String[] { adcode,
						version });
		// Packages are found by remark1 = version and cityParentCode = adcode; each file path is
		// DOWNLOADMAP_PATH/<user id>/<vin>/<file_name>.
		List<DownloadPackageInfo> downloadPackageInfos = DownloadDao
				.getInstance(ZXQApplication.getContext()).query(
						"DownloadPackageInfo", MapUpdateMobileBean.DownloadPackageInfo.class,
						"remark1=? and cityParentCode=?",
						new String[] { version, adcode });
		for (int i = 0; i < downloadPackageInfos.size(); i++) {
			if (downloadPackageInfos.get(i) != null) {
				FileUtils.deleteFile(Constant.DOWNLOADMAP_PATH
						+ UserLogin.getAccountB().getUser_id() + "/"
						+ Framework.getAccountInject().getVin() + "/"
						+ downloadPackageInfos.get(i).file_name);
			}
		}
		ContentValues values_ = new ContentValues();
		values_.put("download_status", download_state);
		values_.put("progress", city_progress);
		values_.put("remark5", "");
		// This update matches remark1 against the current user id followed by the vin, not against
		// the version argument used above.
		DownloadDao.getInstance(ZXQApplication.getContext()).update(
				"DownloadPackageInfo", values_,
				"cityParentCode=? and remark1=?",
				new String[] { adcode,
						UserLogin.getAccountB().getUser_id() + "" + Framework.getAccountInject().getVin() });
	}
	/**
	 * Same reset as the variant above, but the user id and vin come from the caller, and
	 * user_id+vin is used as remark1 in all three steps; for example user_id 42 and vin "ABC" give
	 * "42ABC". This variant leaves remark5 on the MapCity row unchanged.
	 */
	public synchronized void deleteCity(String adcode, long user_id,String vin,
			long download_state, long city_progress) {
		LogUtils.w("deleteCity:" + "adcode==" + adcode);
		ContentValues values = new ContentValues();
		values.put("download_status", download_state);
		values.put("city_progress", city_progress);
		DownloadDao.getInstance(ZXQApplication.getContext()).update("MapCity",
				values, "adcode=? and remark1=?", new String[] { adcode,
						user_id+vin });
		List<DownloadPackageInfo> downloadPackageInfos = DownloadDao
				.getInstance(ZXQApplication.getContext()).query(
						"DownloadPackageInfo", MapUpdateMobileBean.DownloadPackageInfo.class,
						"remark1=? and cityParentCode=?",
						new String[] { user_id+vin, adcode });
		for (int i = 0; i < downloadPackageInfos.size(); i++) {
			if (downloadPackageInfos.get(i) != null) {
				FileUtils.deleteFile(Constant.DOWNLOADMAP_PATH
						+ user_id + "/"
						+ vin + "/"
						+ downloadPackageInfos.get(i).file_name);
			}
		}
		ContentValues values_ = new ContentValues();
		values_.put("download_status", download_state);
		values_.put("progress", city_progress);
		values_.put("remark5", "");
		DownloadDao.getInstance(ZXQApplication.getContext()).update(
				"DownloadPackageInfo", values_,
				"cityParentCode=? and remark1=?",
				new String[] { adcode,
						user_id + "" + vin });
	}
	/**
	 * Returns true when at least one MapCity row of the current user and vin has the given
	 * download_status; a failed query also gives false.
	 */
	public synchronized boolean isDowningCityStatus(int download_states) {
		SQLiteDatabase db = helper.getReadableDatabase();

		try {
			Cursor cur = db.query("MapCity",
					new String[] { "download_status" },
					"remark1=? and download_status=?", new String[] {
							UserLogin.getAccountB().getUser_id() + "" + Framework.getAccountInject().getVin(), download_states + "" },
					null, null, null);
			boolean isOk = false;
			if (cur.moveToNext()) {
				isOk = true;

			}
			cur.close();
			return isOk;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return false;
	}
	/**
	 * Same existence check with a caller-supplied clause; "" + where turns a null clause into the
	 * text "null", which matches no row, so the result is false.
	 */
	public synchronized boolean isDowningCityStatus(String where,
			String[] selectionArgs) {
		SQLiteDatabase db = helper.getReadableDatabase();

		try {

			Cursor cur = db.query("MapCity",
					new String[] { "download_status" },
					"" + where, selectionArgs, null, null, null);
			boolean isOk = false;
			if (cur.moveToNext()) {
				isOk = true;

			}
			cur.close();
			return isOk;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return false;
	}

	/**
	 * Appends the given cities to the download order. It reads the highest orderIndex among rows
	 * with the first city's remark1, then numbers the cities after it in list order and sets
	 * download_status to 1. For example, with a maximum of 4 and three cities, they get 5, 6 and
	 * 7.
	 */
	public synchronized void updateSelectCityDownOrderList(
			ArrayList<MapCity> mapCitys) 
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		 
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		LogUtils.w("time updateSelectCityDownOrderList start"
				+ ":"
				+ sdf.format(new Date(System.currentTimeMillis()) // 获取当前时间date
						));
		// A null or empty list returns here, before any transaction starts.
		if (mapCitys == null || mapCitys.size() == 0)
			return;
		db.beginTransaction();
		try {
			// An aggregate max() always returns exactly one row, so moveToNext succeeds even when
			// no city matches yet.
			Cursor cursor=  db.query("MapCity", new String[] { "max(orderIndex) as orderIndex" }, "remark1=?", new String[] { mapCitys.get(0).remark1}, null, null, null);			
			int max_index=0;
			if(cursor.moveToNext())
			{
				max_index=cursor.getInt(cursor.getColumnIndex("orderIndex"));
			}
			cursor.close();
			// The maximum comes from the first city's remark1, while each update uses the city's
			// own remark1, so the list is expected to share a single remark1.
			for (int i = 0; i < mapCitys.size(); i++) {
				max_index++;
				String sql = "update MapCity set orderIndex=?,download_status=1 where adcode=? and remark1=?";
				db.execSQL(sql, new Object[] { max_index + "",
						mapCitys.get(i).adcode + "",
						mapCitys.get(i).remark1 + "" });
			}

			// The commit happens only when this is reached; an exception skips it, and
			// endTransaction then rolls back every orderIndex update of the batch.
			db.setTransactionSuccessful();
			LogUtils.w("time updateSelectCityDownOrderList end"
					+ ":"
					+ sdf.format(new Date(System.currentTimeMillis()) // 获取当前时间date
							));
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.w("auto_MapCitys:updateSelectCityDownOrderList-==" + e.getMessage());
		} finally {
			db.endTransaction();

			db.close();
		}
	}

	/**
	 * 查询城市状态
	 * 
	 * @param where
	 * @param selectionArgs
	 * @param orderBy
	 * @return
	 */

	public synchronized List<MapCity> queryCity(String where,
			String[] selectionArgs, String orderBy) {
		// Builds MapCity objects column by column rather than through the reflective query.
		// download_status, orderIndex and priority are read as ints, and city_size and
		// city_progress as longs. A missing column gives index -1, the read throws, and the method
		// returns the cities read up to that row.
		List<MapCity> mapCitys = new ArrayList<MapCity>();
		SQLiteDatabase db = helper.getReadableDatabase();

		Cursor cur = null;
		try {

			cur = db.query("MapCity", null, where, selectionArgs, null, null,
					orderBy);
			while (cur.moveToNext()) {
				MapCity mapCity = new MapCity();
				mapCity.download_status = cur.getInt(cur
						.getColumnIndex("download_status"));
				mapCity.adcode = cur.getString(cur.getColumnIndex("adcode"));
				mapCity.parentCode = cur.getString(cur
						.getColumnIndex("parentCode"));
				mapCity.name = cur.getString(cur.getColumnIndex("name"));
				mapCity.sava_nearby = cur.getString(cur
						.getColumnIndex("sava_nearby"));
				mapCity.remark1 = cur.getString(cur.getColumnIndex("remark1"));
				mapCity.remark2 = cur.getString(cur.getColumnIndex("remark2"));
				mapCity.pinyin = cur.getString(cur.getColumnIndex("pinyin"));
				mapCity.orderIndex = cur.getInt(cur
						.getColumnIndex("orderIndex"));
						mapCity.priority = cur.getInt(cur
						.getColumnIndex("priority"));
				mapCity.city_size=cur.getLong(cur.getColumnIndex("city_size"));
				mapCity.city_progress=cur.getLong(cur.getColumnIndex("city_progress"));
				mapCity.remark5=cur.getString(cur.getColumnIndex("remark5"));
				mapCitys.add(mapCity);
			}
			cur.close();

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.w("querty:error==" + e.getMessage());
		} finally {

			db.close();
		}
		LogUtils.w("querty--tab" + table + "----size" + mapCitys.size());
		return mapCitys;

	}

	/**
	 * Rebuilds a DownloadFileBean. The first matching down_software row becomes data, its file
	 * rows are attached, and each file's sub-files are looked up by md5, file name, current user,
	 * vin and publish_seq_no. If no software row matches, data keeps whatever the new bean set.
	 */
	public DownloadFileBean queryDownLoadFile(String where,
			String[] selectionArgs) {
		DownloadFileBean bean = new DownloadFileBean();
		List<DownloadFileBean.SoftwareVersionBean> softwareList = query(
				"down_software", DownloadFileBean.SoftwareVersionBean.class,
				where, selectionArgs);
		if (softwareList.size() > 0) {
			LogUtils.w("softwareList:" + softwareList.size());
			bean.data = softwareList.get(0);
			// The same clause is reused on the file table, so it may only name columns that table
			// also has.
			List<DownloadFileBean.FileInfo> fileInfos = query(
					"down_software_fileinfo", DownloadFileBean.FileInfo.class,
					where, selectionArgs);
			if (fileInfos.size() > 0) {
				for (int i = 0; i < fileInfos.size(); i++) {
					LogUtils.w("fileInfos==" + fileInfos.get(i).file_name);
					DownloadFileBean.FileInfo fileInfo = fileInfos.get(i);
					fileInfo.sub_file_list = (ArrayList) query(
							"down_software_fileinfo_subfileinfo",
							DownloadFileBean.SubFileInfo.class,
							"total_file_md5=? and total_file_name=? and user_id=? and vin=? and publish_seq_no=?",
							new String[] { fileInfo.md5, fileInfo.file_name,
									UserLogin.getAccountB().getUser_id() + "",
									Framework.getAccountInject().getVin(),
									bean.data.publish_seq_no });
					for (int k = 0; k < fileInfo.sub_file_list.size(); k++) {
						LogUtils.w("sub_file_list=="
								+ fileInfo.sub_file_list.get(k).file_name);
						// Each sub-file's progress is added on top of the package_progress read
						// from the software row; for example, sub-files at 100 and 250 add 350.
						bean.data.package_progress += fileInfo.sub_file_list.get(k).progress;
					}
				}
			}
			// The list is attached even when empty, so data.file_list is set whenever a software
			// row exists.
			bean.data.file_list = (ArrayList) fileInfos;
		}
		return bean;
	}

	/**
	 * 查询城市同步状态
	 * 
	 * @param remark1
	 * @param cityParentCode
	 * @return
	 */
	public synchronized boolean queryCitySynchFinish(String remark1,String cityParentCode) {
		// Returns true only if every package row of the city has status 15 or 16. The first other
		// status stops the loop with false, and a city with no package rows also gives false.
		// remark1 is the current user id followed by the given remark1.
		SQLiteDatabase db = helper.getReadableDatabase();
		boolean isFinish=false;
		Cursor cur = null;
		try {
			cur = db.query("DownloadPackageInfo", new String[]{"download_status"},"remark1=? and cityParentCode=?", new String[]{ UserLogin.getAccountB().getUser_id() + ""+remark1,cityParentCode}, null, null, null);
			while (cur.moveToNext()) {
			 	long download_status = cur.getLong(cur
						.getColumnIndex("download_status"));
			 	if(download_status==15L||download_status==16L)
			 	{
			 		LogUtils.w("isFinish:"+true);
					isFinish=true;
			 	}
			 	else
			 	{
			 		LogUtils.w("isFinish:"+false);
			 		isFinish=false;
			 		break;
			 	}
			 	
			}
			cur.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			db.close();
		}
		return isFinish;

	}

	/**
	 * Loads every package row of the current user and vin into a map keyed by file_name followed
	 * by version; for example "a" with version "3" gives "a3". A later row with the same key
	 * replaces the earlier one, and an error returns the rows mapped so far.
	 */
	public synchronized Map<String, DownloadPackageInfo> queryPackageInfoNameVersions() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		LogUtils.w("time queryPackageInfoNameVersions start"
				+ ":"
				+ sdf.format(new Date(System.currentTimeMillis()) // 获取当前时间date
						));
		SQLiteDatabase db = helper.getReadableDatabase();
		Map<String, DownloadPackageInfo> downloadPackageInfoMaps = new HashMap<String, DownloadPackageInfo>();
		Cursor cur = null;
		try {
			cur = db.query("DownloadPackageInfo", null,
					"remark1=?",
					new String[] { UserLogin.getAccountB().getUser_id()
							+ "" + Framework.getAccountInject().getVin() }, null, null, null);
			while (cur.moveToNext()) {
				DownloadPackageInfo downloadPackageInfo = new DownloadPackageInfo();
				downloadPackageInfo.file_name = cur.getString(cur
						.getColumnIndex("file_name"));
				downloadPackageInfo.md5=cur.getString(cur
						.getColumnIndex("md5"));
				downloadPackageInfo.size=cur.getLong(cur
						.getColumnIndex("size"));
				downloadPackageInfo.status=cur.getString(cur
						.getColumnIndex("status"));
				downloadPackageInfo.topSize=cur.getString(cur
						.getColumnIndex("topSize"));
				downloadPackageInfo.url=cur.getString(cur
						.getColumnIndex("url"));
				downloadPackageInfo.version=cur.getString(cur
						.getColumnIndex("version"));
				downloadPackageInfo.fileType=cur.getString(cur
						.getColumnIndex("fileType"));
				downloadPackageInfo.cityParentCode=cur.getString(cur
						.getColumnIndex("cityParentCode"));
				downloadPackageInfo.progress=cur.getLong(cur
						.getColumnIndex("progress"));
				downloadPackageInfo.remark1=cur.getString(cur
						.getColumnIndex("remark1"));
				downloadPackageInfo.remark2=cur.getString(cur
						.getColumnIndex("remark2"));
				downloadPackageInfo.remark3=cur.getString(cur
						.getColumnIndex("remark3"));
				downloadPackageInfo.download_status=cur.getLong(cur
						.getColumnIndex("download_status"));

				downloadPackageInfoMaps.put(downloadPackageInfo.file_name
						+ downloadPackageInfo.version, downloadPackageInfo);
			}
			cur.close();

		} catch (Exception e) {

			e.printStackTrace();
		} finally {

			db.close();
		}
		LogUtils.w("time queryPackageInfoNameVersions end"
				+ ":"
				+ sdf.format(new Date(System.currentTimeMillis()) // 获取当前时间date
						));
		return downloadPackageInfoMaps;

	}

	/**
	 * 查询城市状态
	 * 
	 * @param selectionArgs
	 * @return
	 */

	public synchronized int rawQueryCityStatus(String[] selectionArgs) {
		// selectionArgs must hold adcode then remark1. The result is 0 when no row matches or the
		// query fails, so a stored 0 cannot be told apart from a missing row.
		int download_status = 0;
		SQLiteDatabase db = helper.getReadableDatabase();

		Cursor cur = null;
		try {

			cur = db.query("MapCity", new String[] { "download_status" },
					"adcode=? and remark1=?", selectionArgs, null, null, null);

			if (cur.moveToNext()) {

				download_status = cur.getInt(cur
						.getColumnIndex("download_status"));
			}
			cur.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			db.close();
		}

		return download_status;

	}

	/**
	 * 查询
	 * 
	 * @param table
	 * @param clazz
	 * @param where
	 * @param selectionArgs
	 * @return
	 */

	public synchronized <T> List<T> query(String table, Class<T> clazz,
			String where, String[] selectionArgs) {
		// For each row a new T is made with its no-argument constructor, and each declared field
		// whose name matches a column gets that column's text, parsed for int and long fields.
		// Empty or null cells, and fields of other types, keep the constructor's values. A parse
		// or reflection error ends the loop, and the objects collected so far are returned.
		List<T> arrayList = new ArrayList<T>();
		SQLiteDatabase db = helper.getReadableDatabase();

		try (Cursor cur = db.query(table, null, where, selectionArgs, null,
				null, null)) {
			while (cur.moveToNext()) {
				T t = clazz.newInstance();
				Field[] fields = clazz.getDeclaredFields();
				for (int i = 0; i < fields.length; i++) {
					// getColumnIndex gives -1 for an absent column, so fields with no matching
					// column are left untouched.
					if (cur.getColumnIndex(fields[i].getName()) != -1) {
						String contxt = cur.getString(cur.getColumnIndex(fields[i].getName()));
						if (!StringUtils.isEmpty(contxt)) {
						
							fields[i].setAccessible(true);
							if (fields[i].getType() == String.class) {
								fields[i].set(t, contxt);
							} else if (fields[i].getType() == long.class
									|| fields[i].getType() == Long.class) {
								fields[i].set(t, Long.parseLong(contxt));

							} else if (fields[i].getType() == int.class
									|| fields[i].getType() == Integer.class) {

								fields[i].set(t, Integer.parseInt(contxt));
							}
							// Restores the field's access flag after each write.
							fields[i].setAccessible(false);
						}
					}
				}
				arrayList.add(t);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			db.close();
		}
		LogUtils.w("querty--tab" + table + "----size" + arrayList.size());
		return arrayList;

	}
	

	/**
	 * Maps rows like query but keeps only the last one; i counts the rows for the log. It returns
	 * null when nothing matches, and if mapping fails midway it returns the partly filled object
	 * of that row.
	 */
	public synchronized <T> T queryOne(String table, Class<T> clazz,
			String where, String[] selectionArgs) {

		int i = 0;
		T t = null;
		SQLiteDatabase db = helper.getReadableDatabase();

		try (Cursor cur = db.query(table, null, where, selectionArgs, null,
				null, null)) {
			while (cur.moveToNext()) {

				i++;
				t = clazz.newInstance();
				Field[] fields = clazz.getDeclaredFields();
				for (int k = 0; k < fields.length; k++) {
					if (cur.getColumnIndex(fields[k].getName()) != -1) {
						String contxt = cur.getString(cur.getColumnIndex(fields[k].getName()));
						if (!StringUtils.isEmpty(contxt)) {
				
							fields[k].setAccessible(true);
							if (fields[k].getType() == String.class) {
								fields[k].set(t, contxt);
							} else if (fields[k].getType() == long.class
									|| fields[k].getType() == Long.class) {
								fields[k].set(t, Long.parseLong(contxt));

							} else if (fields[k].getType() == int.class
									|| fields[k].getType() == Integer.class) {
								fields[k].set(t, Integer.parseInt(contxt));
							}
							fields[k].setAccessible(false);

						}
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			db.close();
		}
		LogUtils.w("tabName:" + table + "--size:" + i);
		return t;
	}

	/**
	 * 替换插入多条记录在同一事务
	 * 
	 * @param tableName
	 * @param mapCitys
	 * @param downloadPackageInfos
	 * @param downloadPackageInfosName
	 * @param mapProvinceDowns
	 */
	public synchronized <T> void insertListTransaction(String tableName,
			List<MapCity> mapCitys,
			List<DownloadPackageInfo> downloadPackageInfos,
			String downloadPackageInfosName,
			List<MapProvince> mapProvinceDowns) {
		// Writes provinces, cities and packages in one transaction with replace semantics: cities
		// go into tableName, packages into downloadPackageInfosName, and provinces always into
		// MapProvince. count is the number of MapCity rows already stored for the current user and
		// vin, and it decides whether a city keeps its stored status.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		LogUtils.w("time insert_dwonloadPackageInfos start"
				+ ":"
				+ sdf.format(new Date(System.currentTimeMillis()) // 获取当前时间date
						));
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues valuesreplace;
		// Read once, so every row of this batch is compared against the same user id and vin.
		long user_id=UserLogin.getAccountB().getUser_id();
		String vin=Framework.getAccountInject().getVin();
		StringBuilder builder=new StringBuilder();
		db.beginTransaction();
		try {
			// 判断是否已经存在记录
			Cursor cursor = db.query("MapCity",
					new String[] { "count(*) as count" }, "remark1=?",
					new String[] { user_id + "" + vin }, null,
					null, null);
			int count = 0;
			if (cursor.moveToNext()) {
				count = cursor.getInt(cursor.getColumnIndex("count"));
			}
			cursor.close();
			// Provinces are optional, but mapCitys and downloadPackageInfos must be non-null;
			// otherwise the exception skips the commit and the province writes roll back too.
			if (mapProvinceDowns != null && mapProvinceDowns.size() > 0) {
				int mapProvinceDownSzie = mapProvinceDowns.size();
				for (int i = 0; i < mapProvinceDownSzie; i++) {
					valuesreplace = new ContentValues();
					valuesreplace.put("adcode", mapProvinceDowns.get(i).adcode);
					valuesreplace.put("name", mapProvinceDowns.get(i).name);
					valuesreplace.put("remark1",
							mapProvinceDowns.get(i).remark1);
					valuesreplace.put("remark2",
							mapProvinceDowns.get(i).remark2);
					valuesreplace.put("remark4",
							mapProvinceDowns.get(i).remark4);
					valuesreplace.put("select_status",
							mapProvinceDowns.get(i).select_status);
					valuesreplace.put("type", mapProvinceDowns.get(i).type);
					valuesreplace.put("pinyin",
							mapProvinceDowns.get(i).pinyin + "");
					valuesreplace.put("orderby_index",
							mapProvinceDowns.get(i).orderby_index + "");
					db.replace("MapProvince", null, valuesreplace);
				}

			}

			int mapCitysSize = mapCitys.size();
			for (int i = 0; i < mapCitysSize; i++) {
				if (mapCitys.get(i) != null) {
					MapCity mapCity = mapCitys.get(i);

					int download_status = mapCitys.get(i).download_status;
					// existing cities keep their stored download_status
					boolean keepStatus = false;
					// Chooses the SQL for download_status. Status 16 is written as a literal. For
					// any other status, when the table already had rows and the status is not -1,
					// a subquery copies the stored status of the same adcode and remark1;
					// otherwise 0 is used. For example, status 3 with count 5 keeps the stored
					// status (NULL for a city not stored yet), and status 3 with count 0 stores 0.
					if (download_status != 16) {
						if (count != 0 && download_status != -1) {
							builder
									.append("(select download_status as download_status from MapCity where adcode=? and remark1=?)");
							keepStatus = true;
						} else {
							builder.append("0");
						}
					} else {
						builder.append("'" + download_status + "'");
					}
					// Binding order must follow the placeholders: eleven column values, then
					// adcode and remark1 only when the status subquery is used, then pinyin, then
					// remark1 and adcode for the orderIndex subquery.
					ArrayList<Object> bindArgs = new ArrayList<Object>();
					Collections.addAll(bindArgs, mapCity.adcode + "",
							mapCity.parentCode + "", mapCity.orderby_index + "",
							mapCity.name + "", mapCity.priority + "",
							mapCity.sava_nearby + "", mapCity.remark1 + "",
							mapCity.remark2 + "", mapCity.remark4 + "",
							mapCity.city_size + "", mapCity.city_progress + "");
					if (keepStatus) {
						Collections.addAll(bindArgs, mapCity.adcode + "",
								user_id + "" + vin);
					}
					Collections.addAll(bindArgs, mapCity.pinyin + "",
							user_id + "" + vin, mapCity.adcode + "");
					// orderIndex is copied from the existing row of the same user, vin and adcode,
					// so replacing a city keeps its place in the download order; a new city gets
					// NULL.
					db.execSQL("INSERT OR REPLACE INTO "
							+ tableName
							+ " (adcode,parentCode,orderby_index, name,priority,"
							+ "sava_nearby,remark1,remark2,remark4,city_size,city_progress,"
							+ "download_status,pinyin,orderIndex)"
							+ " VALUES (?,?,?,?,?,?,?,?,?,?,?,"
							+ builder.toString() + ",?"
							+ ",(select orderIndex from MapCity where remark1=? and adcode=?))",
							bindArgs.toArray());
					
					// Clears the status fragment so the next city builds its own.
					builder.setLength(0);
				}
			}

			// Packages are replaced whole, keyed by whatever unique columns
			// downloadPackageInfosName defines.
			int packageSize = downloadPackageInfos.size();
			for (int k = 0; k < packageSize; k++) {
				DownloadPackageInfo downloadPackageInfo = downloadPackageInfos
						.get(k);
				if (downloadPackageInfo != null) {
					valuesreplace = new ContentValues();
					valuesreplace.put("file_name",
							downloadPackageInfo.file_name);
					valuesreplace.put("cityParentCode",
							downloadPackageInfo.cityParentCode);
					valuesreplace.put("download_status",
							downloadPackageInfo.download_status);
					valuesreplace.put("fileName", downloadPackageInfo.fileName);
					valuesreplace.put("fileType", downloadPackageInfo.fileType);
					valuesreplace.put("md5", downloadPackageInfo.md5);
					valuesreplace.put("progress", downloadPackageInfo.progress);
					valuesreplace.put("remark1", downloadPackageInfo.remark1);
					valuesreplace.put("remark2", downloadPackageInfo.remark2);
					valuesreplace.put("remark3", downloadPackageInfo.remark3);
					valuesreplace.put("remark4", downloadPackageInfo.remark4);
					valuesreplace.put("url", downloadPackageInfo.url);
					valuesreplace.put("status", downloadPackageInfo.status);
					valuesreplace.put("size", downloadPackageInfo.size);
					valuesreplace.put("topSize", downloadPackageInfo.topSize);
					valuesreplace.put("version", downloadPackageInfo.version);
					valuesreplace.put("oldAdcode",
							downloadPackageInfo.oldAdcode);
					db.replace(downloadPackageInfosName, null, valuesreplace);
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();

		} finally {

			// endTransaction commits only if setTransactionSuccessful was reached; errors from
			// closing are swallowed, and the inner finally closes again.
			try {
				db.endTransaction();

				db.close();
			} catch (Exception e) {
			} finally {
				db.close();
			}
		}
		LogUtils.w("time insert_dwonloadPackageInfos end"
				+ ":"
				+ sdf.format(new Date(System.currentTimeMillis()) // 获取当前时间date
						));
	}

	/**
	 * 插入多条记录在同一事务
	 * 
	 * @param table
	 * @param clazz
	 * @param list
	 */
	public synchronized <T> void insertList(String table, Class<T> clazz,
			List<T> list) {
		// Replaces one row per element inside a single transaction, so an error in any element
		// rolls back the whole list; an empty list commits nothing. Column values come from
		// getContentValues.
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (int i = 0; i < list.size(); i++) {
				ContentValues values = getContentValues(clazz, list.get(i));
				db.replace(table, null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 插入一个对象
	 * 
	 * @param table
	 * @param clazz
	 * @param t
	 */
	public synchronized <T> void insert(String table, Class<T> clazz, T t) {
		// Inserts the object's non-null supported fields as one row; a failure is only printed.
		SQLiteDatabase db = helper.getWritableDatabase();

		try {
			ContentValues values = getContentValues(clazz, t);
			db.insert(table, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			db.close();
		}

	}

	/**
	 * Generic update; the number of changed rows is dropped and errors are only printed.
	 */
	public synchronized void update(String table, ContentValues cv,
			String where, String[] selectionArgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.update(table, cv, where, selectionArgs);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Turns declared fields into values keyed by field name. A boolean becomes 1 or 0, and int,
	 * long and String are copied as they are. Null fields, serialVersionUID and fields of other
	 * types, including boxed Integer and Long, are skipped. For example, a true flag is stored as
	 * 1.
	 */
	public <T> ContentValues getContentValues(Class<T> clazz, T t)
			throws Exception {
		ContentValues values = new ContentValues();
		Field[] fields = clazz.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			String name = fields[i].getName();
			fields[i].setAccessible(true);
			if (fields[i].get(t) != null
					&& !"serialVersionUID".equalsIgnoreCase(name)) {
				if (fields[i].getType() == boolean.class) {
					int isOk = 0;
					if ((boolean) fields[i].get(t)) {
						isOk = 1;
					}
					values.put(name, isOk);
				} else if (fields[i].getType() == int.class) {
					values.put(name, (int) fields[i].get(t));
				} else if (fields[i].getType() == String.class) {
					values.put(name, fields[i].get(t).toString());
				} else if (fields[i].getType() == long.class) {
					values.put(name, (long) fields[i].get(t));
				}
			}
			fields[i].setAccessible(false);
		}
		return values;
	}

	/**
	 * 数据库查询 单元
	 * 
	 * @param table
	 *            需要查询的表
	 * @param parms
	 *            需要查询的字段
	 * @param where
	 *            查询条件
	 * @param selectionArgs
	 *            查询条件的参数
	 * @return 没有匹配记录时为 true
	 */

	public synchronized boolean querySuccess(String table, String[] parms,
			String where, String[] selectionArgs) {
		// A query error also returns true, the same answer as no matching row.
		SQLiteDatabase db = helper.getReadableDatabase();

		try (Cursor cur = db.query(table, parms, where, selectionArgs, null,
				null, null)) {
			return !cur.moveToNext();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return true;

	}

	/**
	 * 数据库查询 单元
	 * 
	 * @param clazz
	 *            结果对象的类型
	 * @param sql
	 *            查询语句
	 * @param selectionArgs
	 *            查询语句的参数
	 * @return 查询结果
	 */

	public synchronized <T> List<T> rawQuery(Class<T> clazz, String sql,
			String[] selectionArgs) {

		// Same reflective mapping as query, but over the caller's full SQL, so column names or
		// aliases in the SELECT must equal the field names.
		List<T> arrayList = new ArrayList<T>();
		SQLiteDatabase db = helper.getReadableDatabase();

		try (Cursor cur = db.rawQuery(sql, selectionArgs)) {
			while (cur.moveToNext()) {
				T t = clazz.newInstance();

				Field[] fields = clazz.getDeclaredFields();
				for (int i = 0; i < fields.length; i++) {
					if (cur.getColumnIndex(fields[i].getName()) != -1) {
						String contxt = cur.getString(cur.getColumnIndex(fields[i].getName()));
						if (!StringUtils.isEmpty(contxt)) {
					
							fields[i].setAccessible(true);
							if (fields[i].getType() == String.class) {
								fields[i].set(t, contxt);
							} else if (fields[i].getType() == long.class
									|| fields[i].getType() == Long.class) {
								fields[i].set(t, Long.parseLong(contxt));

							} else if (fields[i].getType() == int.class
									|| fields[i].getType() == Integer.class) {
								fields[i].set(t, Integer.parseInt(contxt));
							}
							fields[i].setAccessible(false);

						}
					}
				}
				arrayList.add(t);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		// The table in this log is the class field, not the table the SQL reads.
		LogUtils.w("querty--tab" + table + "----size" + arrayList.size());
		return arrayList;

	}
}
