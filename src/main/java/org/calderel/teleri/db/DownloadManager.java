/*
 * An application-wide singleton over DownloadDao that reads and updates rows of down_software
 * keyed by file_md5.
 */
package org.calderel.teleri.db;

import android.content.ContentValues;
import android.content.Context;

import org.calderel.teleri.bean.DownloadFileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版升级界面的下载记录：按软件包 md5 查询、更新下载状态（存在 DownloadDao 的 down_software 表）
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final DownloadDao dao;

    private DownloadManager(Context context) {
        dao = DownloadDao.getInstance(context);
    }

    public static synchronized DownloadManager getInstance(Context context) {
        // Holds the application context, so the singleton never keeps an activity alive.
        if (instance == null) instance = new DownloadManager(context.getApplicationContext());
        return instance;
    }

    public void updateState(String md5, int state) {
        ContentValues cv = new ContentValues();
        cv.put("state", state);
        // Changes only the state column on every row with this md5, and on none if the md5 is
        // absent.
        dao.update("down_software", cv, "file_md5=?", new String[]{md5});
    }

    public List<DownloadFileBean> queryByMd5(String md5) {
        List<DownloadFileBean> list = new ArrayList<>();
        DownloadFileBean bean = dao.queryDownLoadFile("file_md5=?", new String[]{md5});
        // The dao result is checked through its data field, so a lookup that finds no row gives an
        // empty list, and at most one entry is ever returned.
        if (bean.data != null) list.add(bean);
        return list;
    }
}
