/*
 * Lists a class's students for one attendance type. Each row gets a confirmed or unconfirmed
 * layout from the student's state, and the type and state also decide what a tap does. For arrival
 * and departure, a confirmed row fetches the recorded details and shows them. An unconfirmed row
 * opens a time picker, and its choice, joined to date, goes out through updateState. For leave, a
 * row not yet on leave asks for confirmation and then marks leave for date. After a successful
 * update, updateUI tells a hosting ClassRecordActivity2 to reload that type; the adapter never
 * edits studentStates itself.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.TeacherRecordApi2;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentConfirmInfo;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentsRecordRequest;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentsRecordResponse;
import com.melnetro.jiaxiaoqin.ui.activity.ClassRecordActivity2;
import com.melnetro.jiaxiaoqin.utils.DialogUtils;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.callback.SimpleCallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.utils.LogUtils;
import com.melnetro.utils.ToastUtils;
import com.example.android.dialog.picker.DataPickerDialog;

import java.util.List;

/**
 * Lists students for one attendance type. VACATE uses updateVacate, ARRIVE uses updateEnterCheck
 * for arrival, and LEAVE uses updateLeaveCheck for departure.
 */
public class ClassStudentAdapter extends RecyclerView.Adapter<ClassStudentAdapter.ClassStudentHolder> {
    private Context context;
    private List<StudentsRecordResponse.StudentState> studentStates;
    /**
     * One of the StudentsRecordRequest types. It picks the layout rule, the row labels and
     * listeners, and which server call an update uses.
     */
    private int attendanceType;
    /**
     * Only the five-argument constructor sets date; the other two leave it null. It is the day
     * queried in showConfirm and the prefix of each time sent from the picker.
     */
    private String date;

    public ClassStudentAdapter(Context context, List<StudentsRecordResponse.StudentState> studentStates, int attendanceType) {
        this.context = context;
        this.studentStates = studentStates;
        this.attendanceType = attendanceType;
    }

    public ClassStudentAdapter(Context context, List<StudentsRecordResponse.StudentState> studentStates, int attendanceType, boolean clickable) {
        this.context = context;
        this.studentStates = studentStates;
        this.attendanceType = attendanceType;
        this.clickable = clickable;
    }

    public ClassStudentAdapter(Context context, List<StudentsRecordResponse.StudentState> studentStates, int attendanceType, boolean clickable, String date) {
        this.context = context;
        this.studentStates = studentStates;
        this.attendanceType = attendanceType;
        this.clickable = clickable;
        this.date = date;
        LogUtils.e("IsTeacher:::::"+clickable);
    }

    /**
     * Declared after the constructors, but field initializers run before constructor bodies, so
     * false stays the value for the three-argument form. It is applied to each row at the end of
     * onBindViewHolder.
     */
    private boolean clickable = false;

    /**
     * A row's view type is its student's state, so holders are made and reused per state.
     */
    @Override
    public int getItemViewType(int position) {
        return studentStates.get(position).getState();
    }

    /**
     * Each holder's layout is picked from the state of the row it is made for (its view type). For
     * ARRIVE and LEAVE a state of 0 gives the unconfirm layout; for other types a state of 1 does. An
     * empty list gives the confirm layout.
     */
    @Override
    public ClassStudentHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // the layout depends on the attendance type and the state of the row's student
        View view = studentStates.size()>0 ?  (( (attendanceType!=StudentsRecordRequest.ARRIVE && attendanceType !=StudentsRecordRequest.LEAVE) ? ( (viewType == 1) ? LayoutInflater.from(context).inflate(R.layout.item_class_record_unconfirm, parent, false) : LayoutInflater.from(context).inflate(R.layout.item_class_record_confirm, parent, false)) : ( (viewType == 0) ? LayoutInflater.from(context).inflate(R.layout.item_class_record_unconfirm, parent, false) : LayoutInflater.from(context).inflate(R.layout.item_class_record_confirm, parent, false))))
                    : LayoutInflater.from(context).inflate(R.layout.item_class_record_confirm, parent, false);
        // The view type is the row's state, so a holder is only rebound to rows with the same
        // state. Its layout therefore stays correct after recycling.
        return new ClassStudentHolder(view);
    }

    /**
     * One instance is shared by every request this adapter sends.
     */
    TeacherRecordApi2 recordApi2 = new TeacherRecordApi2();

    @Override
    public void onBindViewHolder(ClassStudentHolder holder, int position) {

        // Declared final so the listeners below capture this row's student. For ARRIVE and LEAVE
        // only state 1 writes tvState, so other states keep the text their inflated layout shows.
        final StudentsRecordResponse.StudentState studentState = studentStates.get(position);

        holder.tvName.setText(studentState.getName());

        // In ARRIVE and LEAVE, state 1 means already confirmed, and a tap shows the recorded info.
        // Any other state opens a time picker to set it.
        if (attendanceType == StudentsRecordRequest.ARRIVE) {
            if (studentState.getState() == 1) {
                holder.tvState.setText("确认到校");
                holder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirm(studentState);
                    }
                });
            } else {
                holder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 8 here and 18 for LEAVE are the start hours given to the picker.
                        showTimePicker(8, studentState);
                    }
                });
            }
        }

        if(attendanceType == StudentsRecordRequest.LEAVE){
            if(studentState.getState()==1){
                holder.tvState.setText("确认离校");
                holder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirm(studentState);
                    }
                });
            } else {
                holder.llContent.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        showTimePicker(18, studentState);
                    }
                });
            }
            
        }
        
        // In VACATE, state 1 means a full-day leave and adds no listener. Otherwise a tap asks
        // whether to set leave for date.
        if (attendanceType == StudentsRecordRequest.VACATE) {
            if (studentState.getState() == 1) {
                holder.tvState.setText("全天请假");
            } else {
                holder.tvState.setText("正常考勤");
                holder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the field date; the parameter of the same name in updateVacate
                        // shadows it.
                        updateVacate(date, studentState);
                    }
                });
            }
        }



        // This must come after the listeners: setOnClickListener makes a view clickable, and this
        // line sets it back to the clickable flag. With clickable false, an ARRIVE row in state 0
        // has a time-picker listener but ignores taps.
        holder.llContent.setClickable(clickable);
        // Confirmed ARRIVE and LEAVE rows stay tappable whatever clickable is, so their recorded
        // details can always be opened. For example, clickable false with LEAVE and state 1 gives
        // a tappable row that calls showConfirm.
        if ( (attendanceType == StudentsRecordRequest.ARRIVE || attendanceType == StudentsRecordRequest.LEAVE ) && studentState.getState() == 1) {
            holder.llContent.setClickable(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so RecyclerView then calls none of the methods that read
        // studentStates.
        return studentStates == null ? 0 : studentStates.size();
    }

    class ClassStudentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_student_name)
        TextView tvName;
        @BindView(R.id.tv_student_state)
        TextView tvState;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        /**
         * ButterKnife.bind fills tvName, tvState and llContent through the generated binding. The
         * fields are package-private so that same-package class can set them.
         */
        public ClassStudentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called only for state-1 rows of ARRIVE or LEAVE; any other type sends nothing. The student
     * id is sent as a string. The details dialog appears only when the call succeeds with a
     * non-null result; otherwise nothing is shown.
     */
    private void showConfirm(final StudentsRecordResponse.StudentState studentState) {

        if (attendanceType == StudentsRecordRequest.ARRIVE) {
            // getConfirmArriveInfo and getConfirmLeaveInfo take the same arguments and handle the
            // reply the same way; only the query differs.
            recordApi2.getConfirmArriveInfo(date, studentState.getStudentId() + "",
                    new SimpleCallBack<StudentConfirmInfo>() {
                        @Override
                        public void success(BaseResponse<StudentConfirmInfo> response) {
                            if (response.getSuccess() && response.getResult() != null) {
                                StudentConfirmInfo result = response.getResult();
                                DialogUtils.showConfirmInfo(context, result, studentState.getName());
                            }
                        }
                    });
        }else if(attendanceType ==StudentsRecordRequest.LEAVE){
            recordApi2.getConfirmLeaveInfo(date, studentState.getStudentId() + "",
                    new SimpleCallBack<StudentConfirmInfo>() {
                        @Override
                        public void success(BaseResponse<StudentConfirmInfo> response) {
                            if (response.getSuccess() && response.getResult() != null) {
                                StudentConfirmInfo result = response.getResult();
                                DialogUtils.showConfirmInfo(context, result, studentState.getName());
                            }
                        }
                    });
        }
    }

    /**
     * The picker also receives attendanceType and the student's name. The chosen string is
     * appended to date after one space, so date D and choice T give "D T", which is passed to
     * updateState.
     */
    private void showTimePicker(int startHour, final StudentsRecordResponse.StudentState studentState) {

        DialogUtils.showTimePicker(attendanceType, context, startHour, studentState.getName(), new DataPickerDialog.OnDataSelectedListener() {
            @Override
            public void onDataSelected(String selectedValue) {
                updateState(date + " " + selectedValue, studentState);
            }
        });
    }

    /**
     * attendanceType chooses the server call: updateEnterCheck for ARRIVE, updateVacate for VACATE
     * and updateLeaveCheck for LEAVE; a type matching none sends nothing. A reply with success
     * true goes to updateUI, and one with success false shows a failure toast.
     */
    private void updateState(String time, final StudentsRecordResponse.StudentState state) {

        if(attendanceType==StudentsRecordRequest.ARRIVE){
            recordApi2.updateEnterCheck(time, state.getStudentId() + "",
                    new SimpleCallBack<BaseResult>() {
                        @Override
                        public void success(BaseResponse<BaseResult> response) {
                            if (response.getSuccess()) {
                                updateUI();
                            } else {
                                ToastUtils.show("修改失败");
                            }
                        }
                    });
        }

        if (attendanceType==StudentsRecordRequest.VACATE){
            recordApi2.updateVacate(time, state.getStudentId() + "", new SimpleCallBack<BaseResult>() {
                @Override
                public void success(BaseResponse<BaseResult> response) {
                    if (response.getSuccess()) {
                        updateUI();
                    } else {
                        ToastUtils.show("修改失败");
                    }
                }
            });
        }
        if(attendanceType == StudentsRecordRequest.LEAVE){
            recordApi2.updateLeaveCheck(time, state.getStudentId() + "", new SimpleCallBack<BaseResult>() {
                @Override
                public void success(BaseResponse<BaseResult> response) {
                    if (response.getSuccess()) {
                        updateUI();
                    } else {
                        ToastUtils.show("修改失败");
                    }
                }
            });
        }
    }

    /**
     * Asks first and sends only on the positive button. Unlike updateState, it passes the bare
     * date with no time part. It also uses a full CallBack, so a failed call's message is shown as
     * a toast.
     */
    private void updateVacate(final String date, final StudentsRecordResponse.StudentState studentState) {
        new AlertDialog.Builder(context)
                .setTitle("设置为请假")
                .setMessage("确认把" + studentState.getName() + "设置为请假状态吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        recordApi2.updateVacate(date,
                                studentState.getStudentId() + "", new CallBack<BaseResult>() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(BaseResponse<BaseResult> response) {
                                        if (response.getSuccess()) {
                                            updateUI();
                                        } else {
                                            ToastUtils.show("修改失败");
                                        }
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        ToastUtils.show(message);
                                    }

                                    @Override
                                    public void onProgress(float progress) {

                                    }
                                });
                    }
                }).show();
    }

    /**
     * Shows the success toast, then asks the context to reload this attendance type, but only when
     * it is a ClassRecordActivity2. With any other context only the toast appears and the rows
     * stay as they were.
     */
    private void updateUI() {
        ToastUtils.show("设置成功");
        if (context instanceof ClassRecordActivity2) {
            ((ClassRecordActivity2) context).updateUI(attendanceType);
        }
    }
}
