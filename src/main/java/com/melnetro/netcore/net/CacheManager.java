/*
 * Stores raw response text on disk and reads it back as a BaseResponse, keyed by the lowercase MD5
 * hex of url plus body. getCache, saveCache and clearAll each open their own DiskLruCache through
 * getDiskCache and close it before returning, so no handle is kept between calls. Read and write
 * failures are printed and end as a null result or a skipped write rather than an exception.
 */
package com.melnetro.netcore.net;

import android.content.Context;
import android.text.TextUtils;

import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.utils.AppUtils;
import com.melnetro.utils.FileUtils;
import com.melnetro.utils.LogUtils;
import com.melnetro.utils.MD5Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 缓存
 */

public class CacheManager {
    private static volatile CacheManager instance = null;
    /**
     * Upper bound for the cache directory: 10 * 1024 * 1024 = 10,485,760 bytes; DiskLruCache
     * evicts least recently used entries beyond it.
     */
    private static final long MAX_SIZE = 10 * 1024 * 1024;


    /**
     * Double-checked locking: the volatile field makes the instance created by one thread visible
     * to others, and the lock lets only one be created.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    private CacheManager() {
    }

    public void clearAll(Context context) {
        DiskLruCache cache = getDiskCache(context);
        if (cache != null) {
            try {
                // delete() closes the cache and removes all stored values; the close below is
                // still attempted even if delete failed.
                cache.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                cache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 拿到缓存
     *
     * @param context 上下文
     * @return cache
     */
    public DiskLruCache getDiskCache(Context context) {
        try {
            // Opens the "data" directory with one value per entry and the app version code as
            // cache version; DiskLruCache discards existing entries when that version differs from
            // the one on disk. The caller must close the returned handle; null means opening
            // failed.
            return DiskLruCache.open(FileUtils.getDiskCacheDir(context, "data"), AppUtils.getVersionCode(context), 1, MAX_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 拿到缓存数据
     */
    public BaseResponse getCache(CacheParams params) {
        BaseResponse response = null;
        String unionUrl = params.url + params.body;
        // Same key derivation as saveCache, so a read finds what a write with equal url and body
        // stored.
        String cacheName = MD5Utils.md5(unionUrl).toLowerCase();
        DiskLruCache cache = getDiskCache(params.context);
        if (cache == null)
            return null;
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = cache.get(cacheName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null snapshot (no entry, or a failed read), an empty stored string and a stored text
        // that does not parse all leave response null. Callers treat null as "no data".
        if (snapshot != null) {
            try {
                String data = snapshot.getString(0);
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    // The type from type() is BaseResponse<clazz>, so Gson resolves BaseResponse's
                    // type parameter to clazz when filling its fields.
                    response = gson.fromJson(data, type(BaseResponse.class, params.clazz));
                }
            } catch (IOException | JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        try {
            cache.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtils.e("获取到缓存数据：" + (response == null ? "null" : response.toString()));
        return response;
    }

    /**
     * 缓存
     *
     * @param params 缓存参数集
     */
    public void saveCache(CacheParams params) {
        Context context = params.context;
        String url = params.url;
        String body = params.body;
        String data = params.data;
        Class cls = params.clazz;
        String unionUrl = url + body;
        String cacheName = MD5Utils.md5(unionUrl).toLowerCase();
        // Nothing is written when there is no text or no target class.
        if (data == null || cls == null)
            return;
        DiskLruCache cache = getDiskCache(context);
        if (cache == null) {
            return;
        }
        DiskLruCache.Editor editor = null;
        try {
            editor = cache.edit(cacheName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // edit() returns null when another edit of the same key is still open. In that case the
        // write is skipped and the handle closed.
        if (editor == null) {
            try {
                cache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            // Stores the raw text unchanged; conversion to clazz happens only on read.
            editor.set(0, data);
            LogUtils.e("保存到缓存：" + params.toString());
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            cache.flush();
            cache.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Minimal ParameterizedType with no owner type; e.g. type(BaseResponse.class, Foo.class)
     * stands for BaseResponse<Foo>.
     */
    private ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
