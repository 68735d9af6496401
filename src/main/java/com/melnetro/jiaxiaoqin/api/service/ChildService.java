/*
 * Declares the child operations for the logged-in user: listing children as a paged result,
 * binding a new child, and looking up a child's details.
 */
package com.melnetro.jiaxiaoqin.api.service;

import com.melnetro.jiaxiaoqin.model.child.AddChildInfo;
import com.melnetro.jiaxiaoqin.model.child.ChildInfo;
import com.melnetro.jiaxiaoqin.model.child.PagedChildren;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResult;

public interface ChildService {
    void listChild(final CallBack<PagedChildren> callBack);

    void addChild(AddChildInfo addChildInfo, CallBack<BaseResult> callBack);

    /**
     * Finds the child by a QR code string rather than by an id.
     */
    void getInfo(String qrCode, final CallBack<ChildInfo> callBack);
}
