/*
 * Binds a ClassNoticeDetailAdapter.DetailViewHolder to its row. The constructor finds five text
 * views and the card by required id lookup, casts each to its declared type and stores it in the
 * holder. unbind sets the same six fields and the target to null, so the holder must not display
 * anything afterwards. A second unbind throws IllegalStateException.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetro.jiaxiaoqin.R;

public class ClassNoticeDetailAdapter$DetailViewHolder_ViewBinding<T extends ClassNoticeDetailAdapter.DetailViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ClassNoticeDetailAdapter$DetailViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row or the view is not of the given
        // class, and the quoted text names the field in that error.
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        target.tv_all_content = Utils.findRequiredViewAsType(source, R.id.tv_all_content, "field 'tv_all_content'", TextView.class);
        target.tv_send_name = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'tv_send_name'", TextView.class);
        target.card_class_notice = Utils.findRequiredViewAsType(source, R.id.card_class_notice, "field 'card_class_notice'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_content = null;
        target.tv_time = null;
        target.tv_comment_count = null;
        target.tv_all_content = null;
        target.tv_send_name = null;
        target.card_class_notice = null;

        this.target = null;
    }
}
