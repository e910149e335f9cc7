/*
 * Background downloader for the cache of an HttpProxyCacheServer. load returns at once, and a
 * worker thread streams the url into a .download file, reporting percentages below 100 while it
 * runs. Only when the stream ends is the file renamed to its cache name and a final 100 sent.
 * Failures come back to onError on the main thread, and a download that does not finish leaves
 * nothing in the cache.
 */
package com.evnodor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads creatives into the cache of an HttpProxyCacheServer in the background, telling the
 * url's listeners the percentage cached.
 */
public class PreloadVideo {
    private static final PreloadVideo ins = new PreloadVideo();
    /**
     * At most this many bytes of a url are fetched; a larger file stays partly cached.
     */
    private volatile long preloadSize = Long.MAX_VALUE;

    public static PreloadVideo getInstance() {
        return ins;
    }

    public void setPreloadSize(long preloadSize) {
        this.preloadSize = preloadSize;
    }

    /**
     * True where the url is already cached whole. Else the download starts in the background,
     * and onError is called, on the main thread, with a message if it fails.
     */
    public boolean load(final HttpProxyCacheServer server, final String url, final OnLoadError onError) {
        final File file = server.getCacheFile(url);
        if (file.exists()) {
            return true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(server, url, file);
                } catch (final IOException e) {
                    server.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onError != null) {
                                onError.onError(e.toString());
                            }
                        }
                    });
                }
            }
        }, "PreloadVideo").start();
        // False means a download was started, not that it failed.
        return false;
    }

    private void download(HttpProxyCacheServer server, String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        File part = new File(file.getPath() + ".download");
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // This is -1 when the server sends no length; every percentage is then 0, reported
            // once.
            long total = connection.getContentLengthLong();
            long read = 0;
            int lastPercents = -1;
            // n starts at 0 so that stopping at the size limit before the stream ends is told
            // apart from reaching the end of the stream.
            int n = 0;
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                // The limit is checked before each read, so up to one buffer more than preloadSize
                // is fetched: with a limit of 10000, two full 8192-byte reads give 16384 bytes.
                while (read < preloadSize && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    // With 1000 bytes expected and 250 read, this gives 25; the final 100 is sent
                    // only after the rename.
                    int percents = total > 0 ? (int) (read * 100 / total) : 0;
                    if (percents != lastPercents && percents < 100) {
                        lastPercents = percents;
                        server.notifyCacheAvailable(part, url, percents);
                    }
                }
            }
            if (n == -1) {
                if (!part.renameTo(file)) {
                    throw new IOException("cannot cache " + url);
                }
                server.notifyCacheAvailable(file, url, 100);
            }
        } finally {
            connection.disconnect();
            // After a successful rename the part file no longer exists, so this only removes
            // unfinished data.
            part.delete();
        }
    }
}
