/*
 * Shows one RecyclerView row per TeacherClassRsult record and opens ClassRecordActivity for the
 * tapped row with the current date string. onCreateViewHolder inflates item_teachr_class, and the
 * holder binds its views by id at construction. onBindViewHolder fills them from the record at
 * that position, showing four count lines when getIsClass equals IS_CLASS and tv_fangjia
 * otherwise. setDate swaps the date field at any time, and each click reads it as it fires.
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
import com.melnetro.jiaxiaoqin.model.TeacherRecord.TeacherClassRsult;
import com.melnetro.jiaxiaoqin.ui.activity.ClassRecordActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师上课
 */

public class TeacherClassAdapter_bak extends RecyclerView.Adapter<TeacherClassAdapter_bak.TeacherViewHolder> {

    /**
     * Overwritten by the constructor, so the adapter reads the caller's own list; edits show only
     * after the adapter is notified.
     */
    private List<TeacherClassRsult> mList = new ArrayList<>();
    /**
     * Inflates rows and, cast to Activity, launches the next screen, so it must be an Activity or
     * a tap throws ClassCastException.
     */
    private Context mContext;
    private String mDate;

    public TeacherClassAdapter_bak(Context context, List<TeacherClassRsult> list, String date) {
        mContext = context;
        mList = list;
        mDate = date;
    }

    /**
     * Triggers no redraw; later clicks see the new value because the listener reads mDate at click
     * time.
     */
    public void setDate(String date)
    {
        mDate = date;
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_teachr_class, parent, false);
        return new TeacherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, int position) {
        final TeacherClassRsult _bean = mList.get(position);
        // Both visibility states are set because a recycled holder would otherwise keep an earlier
        // row's icon.
        if (_bean.getIsClassTeacher() == TeacherClassRsult.IS_CLASS_TEACHER) {
            holder.img_class_teacher.setVisibility(View.VISIBLE);
        } else {
            holder.img_class_teacher.setVisibility(View.GONE);
        }
        // For any other getIsClass value the count block is hidden and tv_class and the four
        // counts are not rewritten on this bind.
        if (_bean.getIsClass() == TeacherClassRsult.IS_CLASS) {
            holder.ll_info.setVisibility(View.VISIBLE);
            holder.tv_fangjia.setVisibility(View.GONE);
            holder.tv_class.setText(_bean.getClassName());
            // Example: getSCount 30 yields "应到：30人"; tvSetValue grays the first three characters
            // and leaves "30人" in the view's own color.
            tvSetValue(holder.tv_SCount, "应到：" + _bean.getSCount() + "人");
            tvSetValue(holder.tv_IsAbsence, "未到：" + _bean.getIsAbsence() + "人");
            tvSetValue(holder.tv_IsIn, "实到：" + _bean.getIsIn() + "人");
            tvSetValue(holder.tv_IsLeave, "请假：" + _bean.getIsLeave() + "人");
        } else {
            holder.ll_info.setVisibility(View.GONE);
            holder.tv_fangjia.setVisibility(View.VISIBLE);
        }
        // Each bind installs a fresh listener over the recycled one, and the final _bean capture
        // makes the tap open the record shown now.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassRecordActivity.launch((Activity) mContext, _bean, mDate);
            }
        });
    }

    /**
     * Grays characters 0 to 3, the two-character label plus its full-width colon used by each
     * caller above; a string shorter than three characters would make setSpan throw.
     */
    private void tvSetValue(TextView textView, String str) {

        SpannableStringBuilder builder = new SpannableStringBuilder(str);
//设置第一个参数是字体颜色，第二个参数是开始索引位置，第三个参数是结束索引位置
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.GRAY);
        builder.setSpan(foregroundColorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list and otherwise its size; a null list would fail on isEmpty.
        return mList.isEmpty() ? 0 : mList.size();
    }

    /**
     * Fields stay package-private so the binding class in this package can set them;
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
