/*
 * Carries network client settings: context, API key, base URL, connect and read timeouts, and a
 * cache flag. There are no setters, so values are fixed once the public constructor or
 * Builder.build runs. The Builder collects values through chainable setters, and build passes them
 * all to the constructor without checks.
 */
package com.melnetro.netcore.config;

import android.content.Context;

public class NetConfiguration {
    private Context context;
    private String apiKey;
    private String baseUrl;
    /**
     * Timeout values are passed through unchanged; this class does not set their unit.
     */
    private long connectTimeOut;
    private long readTimeout;
    private boolean enableCache;

    /**
     * Private no-argument constructor stops outside code from creating an instance without values.
     */
    private NetConfiguration()
    {

    }
    public NetConfiguration(Context context, String apiKey, String baseUrl, long connectTimeOut
    , long readTimeout,boolean enableCache)
    {
        this.context=context;
        this.apiKey=apiKey;
        this.baseUrl=baseUrl;
        this.connectTimeOut=connectTimeOut;
        this.readTimeout=readTimeout;
        this.enableCache=enableCache;
    }
    public Context getContext()
    {
        return context;
    }
    
    public String getApiKey()
    {
        return apiKey;
    }
        
    public String getBaseUrl()
    {
        return baseUrl;
    }

    public long getConnectTimeOut()
    {
        return connectTimeOut;
    }

    public long getReadTimeout()
    {
        return readTimeout;
    }

    public boolean isEnableCache()
    {
        return enableCache;
    }

    /**
     * Unset builder fields reach the configuration as null, 0 or false; the same builder can be
     * reused, and each build produces a new instance from its current values.
     */
    public static class Builder
    {
        private Context context;
        private String apiKey;
        private String baseUrl;
        private long connectTimeOut;
        private long readTimeout;
        private boolean enableCache;

        public Builder setContext(Context context)
        {
           this.context=context;
           return this;
        }
        public Builder enableCache(boolean enableCache)
        {
           this.enableCache=enableCache;
           return this;
        }
        public Builder setApiKey(String apiKey)
        {
           this.apiKey=apiKey;
           return this;
        }

         public Builder setBaseUrl(String baseUrl)
        {
            this.baseUrl=baseUrl;
            return this;
        }
        public Builder setConnectTimeOut(long connectTimeOut)
        {
            this.connectTimeOut=connectTimeOut;
            return this;
        }
        public Builder setReadTimeout(long readTimeout)
        {
            this.readTimeout=readTimeout;
            return this;
        }
    
        public NetConfiguration build()
        {
            return new NetConfiguration(context,apiKey,baseUrl,connectTimeOut,readTimeout,enableCache);
        }
    }

}
