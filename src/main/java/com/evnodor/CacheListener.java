/*
 * Progress callback; HttpProxyCacheServer delivers it on the main thread.
 */
package com.evnodor;

import java.io.File;

/**
 * Told how much of a url is cached, as a percentage; 100 means the whole file is in cacheFile.
 */
public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
