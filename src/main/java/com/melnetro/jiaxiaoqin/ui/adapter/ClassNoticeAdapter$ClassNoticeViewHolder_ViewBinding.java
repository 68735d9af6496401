/*
 * Binds a ClassNoticeAdapter.ClassNoticeViewHolder to its row. The constructor finds the item
 * container and the two text views by required id lookup and stores them in the holder's fields,
 * and unbind nulls those fields and the target. The lookup fails with the quoted field name if an
 * id is missing, and a second unbind throws IllegalStateException.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class ClassNoticeAdapter$ClassNoticeViewHolder_ViewBinding<T extends ClassNoticeAdapter.ClassNoticeViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ClassNoticeAdapter$ClassNoticeViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ll_item_view = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'll_item_view'", LinearLayout.class);
        target.tv_class_id = Utils.findRequiredViewAsType(source, R.id.tv_class_id, "field 'tv_class_id'", TextView.class);
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_item_view = null;
        target.tv_class_id = null;
        target.tv_class_name = null;

        this.target = null;
    }
}
