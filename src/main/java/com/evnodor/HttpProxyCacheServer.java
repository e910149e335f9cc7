/*
 * Maps each url to one cache file and fans out download progress. getCacheFile names the file,
 * PreloadVideo writes it and calls notifyCacheAvailable, and the listeners registered for that url
 * are told on the main thread. getProxyUrl switches a caller to the local file once the whole
 * download has been renamed into place.
 */
package com.evnodor;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cache of downloaded creatives, one file per url in the app's cache folder, and the listeners
 * told of each url's progress. Listeners are called on the main thread.
 */
public class HttpProxyCacheServer {
    private final File cacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Lists stay in the map once emptied. A listener registered twice is called twice, and
     * unregister removes one registration at a time.
     */
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();

    private HttpProxyCacheServer(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public synchronized void registerCacheListener(CacheListener listener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(url, list);
        }
        list.add(listener);
    }

    public synchronized void unregisterCacheListener(CacheListener listener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * A url cached whole as a file:// URL; any other url as it is.
     */
    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }

    File getCacheFile(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // The file name is the url's MD5 written as 32 hex digits. %032x keeps leading zeros,
            // so a digest starting with byte 0x0a gives a name starting with 0a, and the same url
            // always gives the same file.
            return new File(cacheDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void notifyCacheAvailable(final File file, final String url, final int percents) {
        final List<CacheListener> list;
        synchronized (this) {
            // The listeners are copied under the lock, so a listener can unregister during its own
            // callback without disturbing the loop.
            list = listeners.containsKey(url) ? new ArrayList<>(listeners.get(url)) : new ArrayList<CacheListener>();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CacheListener listener : list) {
                    listener.onCacheAvailable(file, url, percents);
                }
            }
        });
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static class Builder {
        private final File cacheDir;

        public Builder(Context context) {
            // The folder itself is created by PreloadVideo just before the first download.
            cacheDir = new File(context.getCacheDir(), "video-cache");
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheDir);
        }
    }
}
