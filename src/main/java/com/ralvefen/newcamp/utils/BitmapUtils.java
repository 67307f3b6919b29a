/*
 * Reads a whole file by path and returns its bytes as one Base64 string, or null when opening or
 * reading fails.
 */
package com.ralvefen.newcamp.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    public static String bitmap2Base64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1, writing only the n bytes actually read
            // each round.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            // NO_WRAP leaves out line breaks, so the result is one line.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            LogPlus.e("bitmap2Base64", e.toString());
            return null;
        } finally {
            // Closes the stream on success and on failure; a close error is ignored because the
            // result is already fixed.
            if (in != null) try { in.close(); } catch (IOException ignored) { }
        }
    }
}
