/*
 * Singleton HTTP client over OkHttpUtils that sends JSON requests and turns each reply into a
 * BaseResponse whose result is converted to a caller-given class. init must run before any
 * request, since it sets the configuration, context, base URL and Gson that every verb uses. When
 * the device is offline, get, post and delete either answer from CacheManager (if caching is
 * enabled) or report a failure; otherwise they build the request with session headers and hand it
 * to MyCallBack, which caches the raw reply, parses it and forwards the outcome to the caller's
 * CallBack.
 */
package com.melnetro.netcore.net;

import android.content.Context;

import com.melnetro.netcore.Session.SessionContext;
import com.melnetro.netcore.config.NetConfiguration;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;
import com.melnetro.netcore.model.request.User;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.utils.LogUtils;
import com.melnetro.utils.NetUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetCore implements BaseNetService {
    private static volatile NetCore instance;
    private NetConfiguration configuration;
    private Context context;
    private String baseUrl, apiKey;
    private Gson gson;

    private NetCore() {
    }

    public static NetCore getInstance() {
        if (instance == null) {
            synchronized (NetCore.class) {
                if (instance == null) {
                    instance = new NetCore();
                }
            }
        }
        return instance;
    }

    public void init(NetConfiguration config) {
        configuration = config;
        context = config.getContext();
        apiKey = config.getApiKey();
        baseUrl = config.getBaseUrl();
        // HTML escaping is off, so characters such as <, > and = stay literal in request bodies
        // and cached text; dates use the given pattern.
        gson = new GsonBuilder().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // Both timeouts are read from the configuration as seconds; the client is installed
        // globally in OkHttpUtils, so every builder below runs on it.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeOut(), TimeUnit.SECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.SECONDS)
                .build();
        OkHttpUtils.initClient(client);
    }

    /**
     * 取消全部请求
     */
    public void cancelAll() {
        // Cancels queued and running calls on the shared client's dispatcher, which covers
        // requests from every user of OkHttpUtils, not only this class.
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
    }


    /**
     * post请求
     */
    @Override
    public void post(String url, BaseRequest request, CallBack<?> callBack, Class cls) {
        // Offline path: the callback runs synchronously on the calling thread and the method
        // returns without any network call.
        if (!NetUtils.isNetworkConnected(context)) {
            if (configuration.isEnableCache()) {
                // Key parts must match what MyCallBack saves when online: baseUrl + url and the
                // JSON of the parameter map; e.g. base "x/" and path "y" give "x/y" on both paths.
                String unionUrl = baseUrl + url;
                // same body as used for the cache key when saving
                String body = gson.toJson(request != null ? request.getParam() : null);
                CacheParams params = new CacheParams();
                params.context = context;
                params.url = unionUrl;
                params.body = body;
                params.callBack = callBack;
                params.clazz = cls;
                // MyCacheProcessor ends in onSuccess or onFailure on params.callBack; onStart and
                // onProgress are not called on this path.
                CacheFactory.process(new CacheFactory.MyCacheProcessor(), params);
            } else {
                callBack.onFailure("没有网络连接.");
            }
            return;
        }
        String actualUrl = baseUrl + url;
        // The parameter map is sent as the JSON body and is reused, together with actualUrl, as
        // the cache key.
        String body = gson.toJson(request.getParam());
        LogUtils.e("NetCore->接口地址：" + actualUrl);
        LogUtils.eLong("NetCore->请求参数：" + body);

        PostStringBuilder builder = OkHttpUtils.postString()
                .url(actualUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(body)
                .addHeader("accept", "application/json")
                .addHeader("Content-type", "application/json; charset=utf-8");
        // Tenant and bearer-token headers are added only when SessionContext holds them, so
        // requests before login go out without them.
        if (SessionContext.getTenantInfo() != null) {
            builder.addHeader("Abp.TenantId", String.valueOf(SessionContext.getTenantInfo().getTenantId()));
        }
        if (SessionContext.getAuthenticate() != null) {
            builder.addHeader("Authorization", "Bearer " + SessionContext.getAuthenticate().getAccessToken());
        }
        // Runs asynchronously; MyCallBack carries url and body so the reply is cached under the
        // same key the offline path reads.
        builder.build()
                .execute(new MyCallBack(actualUrl, body, callBack, cls));
    }

    /**
     * delete请求
     */
    @Override
    public void delete(String url, BaseRequest request, CallBack<?> callBack, Class cls) {
        // Same offline handling as post.
        if (!NetUtils.isNetworkConnected(context)) {
            if (configuration.isEnableCache()) {
                String unionUrl = baseUrl + url;
                // same body as used for the cache key when saving
                String body = gson.toJson(request != null ? request.getParam() : null);
                CacheParams params = new CacheParams();
                params.context = context;
                params.url = unionUrl;
                params.body = body;
                params.callBack = callBack;
                params.clazz = cls;
                CacheFactory.process(new CacheFactory.MyCacheProcessor(), params);
            } else {
                callBack.onFailure("没有网络连接.");
            }
            return;
        }
        String actualUrl = baseUrl + url;
        String body = gson.toJson(request.getParam());
        LogUtils.e("NetCore->接口地址：" + actualUrl);
        LogUtils.eLong("NetCore->请求参数：" + body);

        // DELETE carries the same JSON body and headers as post.
        OtherRequestBuilder builder = OkHttpUtils.delete().requestBody(body)
                .url(actualUrl)
                .addHeader("accept", "application/json")
                .addHeader("Content-type", "application/json; charset=utf-8");
        if (SessionContext.getTenantInfo() != null) {
            builder.addHeader("Abp.TenantId", String.valueOf(SessionContext.getTenantInfo().getTenantId()));
        }
        if (SessionContext.getAuthenticate() != null) {
            builder.addHeader("Authorization", "Bearer " + SessionContext.getAuthenticate().getAccessToken());
        }
        builder.build()
                .execute(new MyCallBack(actualUrl, body, callBack, cls));
    }

    /**
     * get请求
     */
    @Override
    public void get(String url, BaseRequest request, CallBack<?> callBack, Class cls) {
        if (!NetUtils.isNetworkConnected(context)) {
            if (configuration.isEnableCache()) {
                String unionUrl = baseUrl + url;
                // same body as used for the cache key when saving
                String body = gson.toJson(request != null ? request.getParam() : null);
                CacheParams params = new CacheParams();
                params.context = context;
                params.url = unionUrl;
                params.body = body;
                params.callBack = callBack;
                params.clazz = cls;
                CacheFactory.process(new CacheFactory.MyCacheProcessor(), params);
            } else {
                callBack.onFailure("没有网络连接.");
            }
            return;
        }
        String actualUrl = baseUrl + url;
        // A GET sends no body; this JSON is only logged and used as the cache key, while the map
        // itself goes into the query string through params().
        String body = gson.toJson(request.getParam());

        LogUtils.e("NetCore->接口地址：" + actualUrl);
        LogUtils.eLong("NetCore->请求参数：" + body);

        GetBuilder builder = OkHttpUtils.get().
                params(request.getParam())
                .addHeader("accept", "application/json")
                .addHeader("Content-type", "application/json; charset=utf-8")
                .url(actualUrl);
        if (SessionContext.getTenantInfo() != null) {
            builder.addHeader("Abp.TenantId", String.valueOf(SessionContext.getTenantInfo().getTenantId()));
        }
        if (SessionContext.getAuthenticate() != null) {
            builder.addHeader("Authorization", "Bearer " + SessionContext.getAuthenticate().getAccessToken());
        }
        builder.build()
                .execute(new MyCallBack(actualUrl, body, callBack, cls));
    }

    /**
     * Sets the API key on the request and reports whether it has a user.
     */
    private boolean prepare(BaseRequest request) {
        request.setApiKey(apiKey);
        return request.getUser() != null;
    }

    /**
     * Only a null user has an effect: it clears tenant, authentication and login info, so later
     * requests carry no session headers.
     */
    public void setUser(User user) {
        if (user == null) {
            SessionContext.setTenantInfo(null);
            SessionContext.setAuthenticate(null);
            SessionContext.setLoginInfo(null);
        }
    }

    /**
     * Adapter from OkHttpUtils callbacks to CallBack: onBefore maps to onStart, inProgress to
     * onProgress, onError to onFailure with the exception message, and onResponse to onSuccess or
     * onFailure.
     */
    private class MyCallBack<T> extends Callback<BaseResponse<T>> {
        private String url, body;
        private CallBack<T> callBack;
        private Class clazz;

        public MyCallBack(String url, String body, CallBack<T> callBack, Class cls) {
            this.url = url;
            this.body = body;
            this.callBack = callBack;
            this.clazz = cls;
        }

        @Override
        public void onBefore(Request request, int id) {
            callBack.onStart();
        }

        @Override
        public void inProgress(float progress, long total, int id) {
            callBack.onProgress(progress);
        }

        @Override
        public BaseResponse<T> parseNetworkResponse(Response response, int id) throws IOException {
            // The body stream can be read only once, so its text is kept and used both for the
            // cache and for parsing.
            String data = response.body().string();
            LogUtils.e("NetCore->请求结果:" + data);
            // Every reply that reaches this point is cached, including one whose success flag is
            // false; the offline reader later reports such an entry as a failure.
            if (configuration.isEnableCache()) {
                CacheParams params = new CacheParams();
                params.context = context;
                params.url = url;
                params.body = body;
                params.data = data;
                params.clazz = clazz;
                CacheManager.getInstance().saveCache(params);
            }
            // Parsed without a type argument, so result is not yet an instance of clazz.
            BaseResponse baseResponse = gson.fromJson(data, BaseResponse.class);
            // An empty body parses to null, which onResponse reports as no data.
            if (baseResponse == null) {
                return null;
            }
            // Second pass: result is written back to JSON and read as clazz; e.g. if result holds
            // {"name":"a"}, it becomes that text and then an instance of clazz.
            data = gson.toJson(baseResponse.getResult());
            baseResponse.setResult(gson.fromJson(data, clazz));
            return baseResponse;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("NetCore->请求异常：" + e.getMessage());
            callBack.onFailure(e.getMessage());
        }

        @Override
        public void onResponse(BaseResponse<T> response, int id) {
            // A null response becomes a failure with a fixed message, so onSuccess never receives
            // null.
            if (response == null) {
                callBack.onFailure("未获取到数据");
            } else {
                callBack.onSuccess(response);
            }
        }
    }

    /**
     * Builds a parameterized type such as BaseResponse<Foo> for Gson, with no owner type.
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
