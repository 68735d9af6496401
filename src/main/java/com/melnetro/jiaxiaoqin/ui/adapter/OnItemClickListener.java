/*
 * Callback for a tap or long press on a list row's item.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.view.View;

public interface OnItemClickListener<T> {
    void onClick(T data, View v, int position);
    void onLongClick(T data, View v, int position);
}
