/*
 * Stores and loads whole text files in the application's private files directory, reached through
 * the static App.app. Writing encodes the content as UTF-8 and replaces the file, with null
 * written as empty. Reading returns "" for a missing file or an I/O error. Both paths log failures
 * instead of throwing. InputStreanToString does the buffered read for reading and closes the
 * stream itself.
 */
package com.solmelio.studio.newmedia.utils;

import com.solmelio.studio.newmedia.app.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 读写应用 files 目录下的文本文件（UTF-8）。
 */
public class StreamUtils {

    private static final String TAG = "StreamUtils";

    public static void writeStringToFile(String name, String content) {
        OutputStream out = null;
        try {
            // FileOutputStream without append truncates an existing file, so each call replaces
            // the whole content.
            out = new FileOutputStream(new File(App.app.getFilesDir(), name));
            out.write((content == null ? "" : content).getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtils.e(TAG, "write " + name + ": " + e);
        } finally {
            close(out);
        }
    }

    /**
     * 文件不存在或读取失败时返回 ""。
     */
    public static String readStringFromFile(String name) {
        File file = new File(App.app.getFilesDir(), name);
        if (!file.exists()) {
            return "";
        }
        try {
            // The FileInputStream is closed inside InputStreanToString, so it needs no finally
            // here.
            return InputStreanToString(new FileInputStream(file), "UTF-8");
        } catch (IOException e) {
            LogUtils.e(TAG, "read " + name + ": " + e);
            return "";
        }
    }

    /**
     * 读完并关闭流；charset 为 null 时按 UTF-8。
     */
    public static String InputStreanToString(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads 4096-byte chunks until read returns -1; writing only len bytes keeps a short
            // last chunk from adding leftover buffer bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString(charset == null ? "UTF-8" : charset);
        } finally {
            in.close();
        }
    }

    private static void close(OutputStream out) {
        if (out != null) {
            try {
                // A failing close is swallowed, so a write error already logged stays the only
                // report.
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
