/*
 * Shows one RecyclerView row per TeacherClassResult2 record and opens ClassRecordActivity2 for the
 * tapped row with the current date string. onCreateViewHolder inflates item_teachr_class, and the
 * holder binds its views by id at construction. onBindViewHolder then fills those views from the
 * record at that position, showing either four count lines or tv_fangjia, depending on whether the
 * record's scount is zero. The date sits in one field that setDate can replace at any time, and a
 * click reads it only when it fires.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.TeacherClassResult2;
import com.melnetro.jiaxiaoqin.ui.activity.ClassRecordActivity2;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师上课
 */

public class TeacherClassAdapter extends RecyclerView.Adapter<TeacherClassAdapter.TeacherViewHolder> {

    /**
     * Replaced by the constructor's argument, so the adapter reads the caller's list directly;
     * changes the caller makes appear only after the adapter is notified.
     */
    private List<TeacherClassResult2> mList = new ArrayList<>();
    /**
     * Used to inflate rows and, cast to Activity, to launch the next screen, so it must be an
     * Activity or a tap throws ClassCastException.
     */
    private Context mContext;
    private String mDate;

    public TeacherClassAdapter(Context context, List<TeacherClassResult2> list, String date) {
        mContext = context;
        mList = list;
        mDate = date;
    }

    /**
     * Refreshes no rows; the new value reaches the next click because the listener reads mDate
     * when it fires, not when the row was bound.
     */
    public void setDate(String date)
    {
        mDate = date;
    }

    @Override
    public TeacherClassAdapter.TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_teachr_class, parent, false);
        return new TeacherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeacherClassAdapter.TeacherViewHolder holder, int position) {
        final TeacherClassResult2 _bean = mList.get(position);
        // Each branch sets visibility both ways because holders are recycled and would otherwise
        // keep the state of an earlier row.
        if (TeacherClassResult2.ClassTeacher == _bean.getIsClassTeacher()) {
            holder.img_class_teacher.setVisibility(View.VISIBLE);
        } else {
            holder.img_class_teacher.setVisibility(View.GONE);
        }
        // A record whose scount is 0 shows tv_fangjia instead of the counts; in that case tv_class
        // and the four count views are not updated on this bind.
        if (0 != _bean.getScount()) {
            holder.ll_info.setVisibility(View.VISIBLE);
            holder.tv_fangjia.setVisibility(View.GONE);
            holder.tv_class.setText(_bean.getClbumName());
            // Example: scount 12 gives "班级人数：12人"; tvSetValue grays its first five characters and
            // leaves "12人" in the view's own color.
            tvSetValue(holder.tv_SCount, "班级人数：" + _bean.getScount() + "人");
            tvSetValue(holder.tv_IsAbsence, "确认离校：" + _bean.getLeaveCheckCount() + "人");
            tvSetValue(holder.tv_IsIn, "确认到校：" + _bean.getEnterCheckCount() + "人");
            tvSetValue(holder.tv_IsLeave, "全天请假：" + _bean.getVacateCount() + "人");
        } else {
            holder.ll_info.setVisibility(View.GONE);
            holder.tv_fangjia.setVisibility(View.VISIBLE);
        }
        // A new listener replaces the one from the holder's previous row on every bind; the final
        // _bean capture makes the tap open the record shown now.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassRecordActivity2.launch((Activity) mContext, _bean, mDate);
            }
        });
    }

    /**
     * Grays characters 0 to 5, the four-character label plus its full-width colon used by each
     * caller above; a string shorter than five characters would make setSpan throw.
     */
    private void tvSetValue(TextView textView, String str) {

        SpannableStringBuilder builder = new SpannableStringBuilder(str);
//设置第一个参数是字体颜色，第二个参数是开始索引位置，第三个参数是结束索引位置
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.GRAY);
        builder.setSpan(foregroundColorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    @Override
    public int getItemCount() {
        // Gives 0 for an empty list and otherwise its size; the list must not be null because
        // isEmpty is called on it.
        return mList.isEmpty() ? 0 : mList.size();
    }

    /**
     * Fields stay package-private so the binding class in this package can assign them;
     * ButterKnife.bind fills all nine when the holder is constructed.
     */
    class TeacherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class)
        TextView tv_class;
        @BindView(R.id.tv_SCount)
        TextView tv_SCount;
        @BindView(R.id.tv_IsAbsence)
        TextView tv_IsAbsence;
        @BindView(R.id.tv_IsIn)
        TextView tv_IsIn;
        @BindView(R.id.tv_IsLeave)
        TextView tv_IsLeave;
        @BindView(R.id.ll_info)
        LinearLayout ll_info;
        @BindView(R.id.tv_fangjia)
        TextView tv_fangjia;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        @BindView(R.id.img_class_teacher)
        ImageView img_class_teacher;

        TeacherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
