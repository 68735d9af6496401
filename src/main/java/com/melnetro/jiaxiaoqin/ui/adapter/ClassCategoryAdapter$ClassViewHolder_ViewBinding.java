/*
 * Binds a ClassCategoryAdapter.ClassViewHolder to its row. The constructor finds four required
 * views by id, casts each to its declared type and stores it in the holder, and unbind nulls the
 * same four fields and the target. A missing id or a wrong view type fails inside the lookup, with
 * the quoted field name in the message.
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

public class ClassCategoryAdapter$ClassViewHolder_ViewBinding<T extends ClassCategoryAdapter.ClassViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ClassCategoryAdapter$ClassViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.tvHomeworkThumb = Utils.findRequiredViewAsType(source, R.id.tv_homework_thumb, "field 'tvHomeworkThumb'", TextView.class);
        target.cardviewClass = Utils.findRequiredViewAsType(source, R.id.cardview_class, "field 'cardviewClass'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCourseName = null;
        target.tvClassName = null;
        target.tvHomeworkThumb = null;
        target.cardviewClass = null;

        // Clearing the target last makes any later unbind call hit the null check above and throw
        // IllegalStateException.
        this.target = null;
    }
}
