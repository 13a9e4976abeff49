/*
 * Holds the file list parsed from the album web service reply: a count plus one entry per file
 * with id, path, type and size. Only filePath has a setter, so an entry's path can be rewritten
 * after parsing.
 */
package org.calderel.teleri.album;

import java.util.List;

/**
 * 车机相册 Web 服务返回的文件列表
 */
public class AlbumListBean {
    public int count;
    public List<DataBean> data;

    public int getCount() { return count; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        public int id;
        public String filePath;
        public String fileType;
        public String fileSize;

        public int getId() { return id; }
        public String getFilePath() { return filePath; }
        public void setFilePath(String filePath) { this.filePath = filePath; }
        public String getFileType() { return fileType; }
        public String getFileSize() { return fileSize; }
    }
}
