/*
 * Contract for GET, POST and DELETE: each takes a path, the request, a listener for the outcome
 * and the class the result is converted to.
 */
package com.melnetro.netcore.net;

import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;

public interface BaseNetService {

    void get(final String url, BaseRequest request, final CallBack<?> callBack, Class cls);

    void post(final String url, BaseRequest request, final CallBack<?> callBack, Class cls);

    void delete(final String url, BaseRequest request, final CallBack<?> callBack, Class cls);
}
