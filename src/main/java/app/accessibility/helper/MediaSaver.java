/*
 * Fetches a picture over HTTP into a media folder under the app's cache directory, optionally
 * announces it to the media scanner, and can empty that folder. The folder is made on every
 * access, so callers need no setup, and all work goes through the one shared INSTANCE.
 */
package app.accessibility.helper;

import android.content.Intent;
import android.net.Uri;

import app.common.android.util.Logger;

import com.zalvorix.robot.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads pictures into the app's media cache.
 */
public final class MediaSaver {
    public static final MediaSaver INSTANCE = new MediaSaver();

    private File cacheDir() {
        File dir = new File(App.getAppContext().getCacheDir(), "media");
        dir.mkdirs();
        return dir;
    }

    public void clearCache() {
        // Only files directly inside the folder are removed; listFiles is null when the folder
        // can't be read.
        File[] files = cacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Returns the downloaded file's path, or null when the download failed. With scanMedia the
     * gallery is told about the file.
     */
    public String downloadPicture(String url, boolean scanMedia) {
        // The timestamp prefix keeps names apart for the same URL: a URL ending in /a.jpg gives a
        // name like 12345_a.jpg.
        File file = new File(cacheDir(), System.currentTimeMillis() + "_" + Uri.parse(url).getLastPathSegment());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // A non-200 answer returns before the output file is opened, so nothing is left on
            // disk.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
            // Removes a partly written file, so the folder keeps only complete downloads.
            file.delete();
            return null;
        }
        // This runs after the streams are closed, so the scanner sees the whole file.
        if (scanMedia) {
            App.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file.getPath();
    }
}
