/*
 * Callback pair: onRefresh asks for a reload, onRefreshDone hands back its results.
 */
package com.melnetro.jiaxiaoqin.ui.base;

public interface OnRefreshListener<T> {
    void onRefresh();

    void onRefreshDone(T... data);
}
