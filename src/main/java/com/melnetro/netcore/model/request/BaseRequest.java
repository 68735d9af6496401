/*
 * Holds an API key, a user and a string-to-string parameter map. NetCore sends only the map, as a
 * JSON body or as GET query parameters, and that same JSON also forms the cache key.
 */
package com.melnetro.netcore.model.request;

import java.io.Serializable;
import java.util.HashMap;

public class BaseRequest implements Serializable {

    private String ApiKey;
    private User User;
    /**
     * Starts as an empty map so addParam works without setParam; setting it to null makes a later
     * addParam throw NullPointerException.
     */
    private HashMap<String, String> Param = new HashMap<>();

    public String getApiKey() {
        return ApiKey;
    }

    public void setApiKey(String apiKey) {
        ApiKey = apiKey;
    }

    public User getUser() {
        return User;
    }

    public void setUser(User user) {
        User = user;
    }

    public HashMap<String, String> getParam() {
        return Param;
    }

    public void setParam(HashMap<String, String> param) {
        Param = param;
    }

    public void addParam(String key, String value) {
        Param.put(key, value);
    }

    @Override
    public String toString() {
        return "BaseRequest{" +
                "ApiKey='" + ApiKey + '\'' +
                ", User=" + User +
                ", Param=" + Param +
                '}';
    }
}
