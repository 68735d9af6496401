/*
 * Empty serializable base class; CacheParams bounds its type parameter by it.
 */
package com.melnetro.netcore.model.response;

import java.io.Serializable;

public class BaseResult implements Serializable {
    @Override
    public String toString() {
        return "BaseResult{}";
    }
}
