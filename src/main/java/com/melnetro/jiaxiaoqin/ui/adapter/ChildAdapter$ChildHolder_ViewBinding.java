/*
 * Binds a ChildAdapter.ChildHolder to its row by finding the required child_view by id and storing
 * it as the holder's childInfoView. unbind clears that field and the target, and throws
 * IllegalStateException if it is called a second time.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.view.ChildInfoView;

public class ChildAdapter$ChildHolder_ViewBinding<T extends ChildAdapter.ChildHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ChildAdapter$ChildHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.childInfoView = Utils.findRequiredViewAsType(source, R.id.child_view, "field 'childInfoView'", ChildInfoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.childInfoView = null;

        this.target = null;
    }
}
