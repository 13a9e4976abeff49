/*
 * Gzips a byte array in memory and returns the compressed bytes.
 */
package com.alibaba.auth.client.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip for the usage reports.
 */
public class ZipUtils {

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        // Read after the try block, whose close writes the gzip trailer; read earlier, the bytes
        // would be incomplete.
        return out.toByteArray();
    }
}
