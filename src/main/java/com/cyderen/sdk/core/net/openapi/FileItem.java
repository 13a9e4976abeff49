/*
 * Holds one upload part, built either from a File or from a name and a byte array. The name, bytes
 * and MIME type are each filled lazily on first get and cached in their fields. Unless a MIME type
 * is given, it comes from checking the first ten bytes for GIF, PNG, JPEG or BMP headers.
 */
package com.cyderen.sdk.core.net.openapi;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;
import java.io.IOException;

public class FileItem {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FileItem.class);
    }

    public String fileName;

    public byte[] content;

    public File file;

    public String mimeType;

    public FileItem(File file) {
        this.file = file;
    }

    public FileItem(String filePath) {
        this(new File(filePath));
    }

    public FileItem(String fileName, byte[] content) {
        this.fileName = fileName;
        this.content = content;
    }

    public FileItem(String fileName, byte[] content, String mimeType) {
        this(fileName, content);
        this.mimeType = mimeType;
    }

    public String getFileName() {
        // For an item built from bytes without a name, file is null and this returns null.
        if (fileName == null && file != null) {
            fileName = file.getName();
        }
        return fileName;
    }

    public String getMimeType() throws IOException {
        if (mimeType == null) {
            // This goes through getContent, so a File-backed item may read the whole file into
            // memory just to pick its type.
            mimeType = getMimeType(getContent());
        }
        return mimeType;
    }

    /** 按文件头判断图片类型，其他为 application/octet-stream */
    public String getMimeType(byte[] data) {
        String suffix = getFileSuffix(data);
        if (suffix == null) {
            return "application/octet-stream";
        }
        // Example: suffix "jpg" becomes image/jpeg, and "png" becomes image/png.
        return "image/" + ("jpg".equals(suffix) ? "jpeg" : suffix);
    }

    public String getFileSuffix(byte[] data) {
        // Ten bytes are required because the JFIF check reads index 9; shorter or null data counts
        // as unknown.
        if (data == null || data.length < 10) {
            return null;
        }
        if (data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8') {
            return "gif";
        } else if (data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return "png";
        } else if (data[6] == 'J' && data[7] == 'F' && data[8] == 'I' && data[9] == 'F'
                || (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8) {
            return "jpg";
        } else if (data[0] == 'B' && data[1] == 'M') {
            return "bmp";
        }
        return null;
    }

    public byte[] getContent() throws IOException {
        // A file that does not exist leaves content null, and getMimeType on null data then
        // returns application/octet-stream.
        if (content == null && file != null && file.exists()) {
            content = java.nio.file.Files.readAllBytes(file.toPath());
        }
        return content;
    }
}
