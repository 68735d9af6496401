/*
 * Shows one row per student of a class for a date, with the student's name and an attendance
 * status whose label and colors follow its value. Tapping a row opens that student's own record
 * for mDate. Tapping the status, when mCanChangeState marks the viewer as class teacher, opens a
 * picker whose choice is sent to the server through changeState. A successful change asks the
 * hosting ClassRecordActivity to reload, so the adapter never edits mList itself. The context must
 * therefore be that activity, since it is cast to Activity and to ClassRecordActivity.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.TeacherRecordApi;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.ChangeStuRecord;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.ClassRecordRsult;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.TeacherClassRsult;
import com.melnetro.jiaxiaoqin.ui.activity.ClassRecordActivity;
import com.melnetro.jiaxiaoqin.ui.activity.StudentRecordActivity;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.utils.ToastUtils;
import com.example.android.dialog.picker.DataPickerDialog;

import java.util.Arrays;
import java.util.List;

public class ClassRecordAdapter extends RecyclerView.Adapter<ClassRecordAdapter.ClassViewHolder> {
    private Context mContext;
    private List<ClassRecordRsult.ListClassRecord> mList;
    /**
     * The date the list belongs to. It is read at each click, so setDate changes which date later
     * status changes and detail screens use, without rebinding rows.
     */
    private String mDate;
    /**
     * Compared with TeacherClassRsult.IS_CLASS_TEACHER on each status tap; any other value leaves
     * the status read-only.
     */
    private int mCanChangeState;
    public void setDate(String date){
        this.mDate=date;
    }

    public ClassRecordAdapter(Context context, List<ClassRecordRsult.ListClassRecord> list, int canChangeState, String date) {
        this.mContext = context;
        // Kept by reference, so the rows read the caller's list directly.
        this.mList = list;
        this.mDate = date;
        this.mCanChangeState = canChangeState;
    }


    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_class_record, parent, false);
        return new ClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder, int position) {
        // Declared final so the click listeners below can capture this row's bean. Each bind sets
        // new listeners, so a recycled holder acts on its current row.
        final ClassRecordRsult.ListClassRecord bean = mList.get(position);
        holder.tv_name.setText(bean.getName());
        int cStatus = bean.getCStatus();
        if (cStatus == ClassRecordRsult.STATE_NOT_TO) {
            holder.tv_state.setText("未到");
            holder.tv_state.setTextColor(ContextCompat.getColor(mContext, R.color.rgb_EA7D4A));
            holder.tv_state.setBackgroundResource(R.drawable.drawable_orange_shape);
        } else if (cStatus == ClassRecordRsult.STATE_ARRIVED) {
            holder.tv_state.setText("已到");
            holder.tv_state.setTextColor(ContextCompat.getColor(mContext, R.color.rgb_8ed697));
            holder.tv_state.setBackgroundResource(R.drawable.drawable_green_lit_shape);
        } else if (cStatus == ClassRecordRsult.STATE_LEAVE) {
            holder.tv_state.setText("请假");
            holder.tv_state.setTextColor(ContextCompat.getColor(mContext, R.color.color_green));
            holder.tv_state.setBackgroundResource(R.drawable.drawable_green_more_shape);
        }
        //only a class teacher may change the state
        holder.tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCanChangeState == TeacherClassRsult.IS_CLASS_TEACHER) {
                    showStateDialog(bean);
                }
            }
        });
        //enter details of student on click
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs mContext to be an Activity. The student's id and the current mDate choose
                // the record to open.
                StudentRecordActivity.launch((Activity)mContext, mDate, bean.getId());
            }
        });
    }

    /**
     * dialog to change state
     * @param bean
     */
    private void showStateDialog(final ClassRecordRsult.ListClassRecord bean) {
        // The labels given to setData are the same strings the listener compares, so the two lists
        // must change together. A value matching none of them sends no request.
        new DataPickerDialog.Builder(mContext)
                .setData(Arrays.asList("已到", "未到", "请假"))
                .setSelection(1)
                .setTitle("姓名：" + bean.getName()
                        + "                学号：" + bean.getId()
                )
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String selectedValue) {
                        if (selectedValue.equals("已到")) {
                            changeState(bean.getId(), ClassRecordRsult.STATE_ARRIVED);
                        } else if (selectedValue.equals("未到")) {
                            changeState(bean.getId(), ClassRecordRsult.STATE_NOT_TO);
                        } else if (selectedValue.equals("请假")) {
                            changeState(bean.getId(), ClassRecordRsult.STATE_LEAVE);
                        }

                    }
                }).create().show();
    }

    /**
     * api to change state
     * @param studentId
     * @param status
     */
    private void changeState(int studentId, int status) {
        // Request body: the student id, mDate as the punch date, and one of the three status
        // constants chosen in the dialog.
        ChangeStuRecord changeStuRecord = new ChangeStuRecord();
        changeStuRecord.setStudentId(studentId);
        changeStuRecord.setPunchDate(mDate);
        changeStuRecord.setStatus(status);
        new TeacherRecordApi().changeSudentRecord(changeStuRecord, new CallBack<BaseResult>() {
            @Override
            public void onStart() {
                ((ClassRecordActivity) mContext).showLoading("更改中……");
            }

            @Override
            public void onSuccess(BaseResponse<BaseResult> response) {
                // A response with success false is a refusal from the server, separate from
                // onFailure, which reports a failed call. Both paths end by hiding the loading
                // shown in onStart.
                if (response.getSuccess()) {
                    ToastUtils.show("成功更改");
                    //refresh activity
                    ((ClassRecordActivity) mContext).getClassRecordInfo(true);
                } else {
                    ToastUtils.show("更改失败");
                }
                ((ClassRecordActivity) mContext).hideLoading();
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show("提交失败");
                ((ClassRecordActivity) mContext).hideLoading();
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives the same result as mList.size(). The list must not be null, since isEmpty is
        // called on it.
        return mList.isEmpty() ? 0 : mList.size();
    }

    class ClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.rl_conent)
        RelativeLayout rl_content;

        /**
         * ButterKnife.bind fills tv_name, tv_state and rl_content through the generated binding.
         * The fields are package-private so that same-package class can assign them.
         */
        ClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
