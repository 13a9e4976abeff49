package com.cyderen.sdk.core.net.openapi;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;
import java.io.IOException;

/**
 * Holds either a file or a name plus bytes; each constructor fills one side and leaves the other
 * null.
 */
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
        // Only wraps the path; no existence or read check happens at construction.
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
        return fileName;
    }

    public String getMimeType() throws IOException {
        return mimeType;
    }

    public native String getMimeType(byte[] data);

    public native String getFileSuffix(byte[] data);

    public byte[] getContent() throws IOException {
        return content;
    }
}
