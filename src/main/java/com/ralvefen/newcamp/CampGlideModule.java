/*
 * Glide module that replaces the default caches with a 100 MiB LRU disk cache inside the app's
 * internal cache directory and a 10 MiB LRU memory cache. It registers no extra components.
 */
package com.ralvefen.newcamp;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

/**
 * 自定义Glide的磁盘缓存和内存缓存配置。
 */

@SuppressWarnings("unused")
public class CampGlideModule implements GlideModule {
    /**
     * 保存的图片的路径
     **/
    public static final String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator + "newcamp" + File.separator + "Images" + File.separator;
    /***
     * 设置缓存为100M
     **/
    private static final int DISK_CACHE_SIZE = 100 * 1024 * 1024;
    /*** 最大的MemoryCache （在内存中的缓存）**/
    private static final int MAX_MEMORY_CACHE_SIZE = 10 * 1024 * 1024;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The disk cache has a folder of its own: clearing it deletes the folder's whole contents.
        final File cacheDir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        // Only a factory is handed over here; Glide calls build() itself when it creates the disk
        // cache.
        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                // DISK_CACHE_SIZE is 100 * 1024 * 1024 = 104,857,600 bytes; past that, least
                // recently used entries are evicted.
                return DiskLruCacheWrapper.get(cacheDir, DISK_CACHE_SIZE);
            }
        });
        // Holds up to 10 * 1024 * 1024 = 10,485,760 bytes of decoded resources, evicting least
        // recently used first.
        builder.setMemoryCache(new LruResourceCache(MAX_MEMORY_CACHE_SIZE));
    }

    /**
     * Left empty, so Glide keeps its default loaders and decoders.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
