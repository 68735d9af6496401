/*
 * Shows one row per StudentRecordRsult, with the name, a coloured status label and an optional
 * teacher-change note. Each row also has entry and exit panels that show a time, a remark and a
 * photo. onBindViewHolder sets the name and note, then initState styles the status and initImg
 * fills the photo panels. Photo taps pass the image URL to the listener set through
 * setImgClickLisenter, which is read when the tap happens.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.ClassRecordRsult;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentRecordRsult;
import com.melnetro.utils.GlideUtils;

import java.util.List;

public class StudentRecordAdapter extends RecyclerView.Adapter<StudentRecordAdapter.StudentViewHolder>{

    private Context mContext;
    private List<StudentRecordRsult> mList;

    /**
     * Optional; while it is null, photo taps do nothing.
     */
    private itemImgClickLisenter mImgClickLisenter;
    public StudentRecordAdapter(Context context,List<StudentRecordRsult> list){
        this.mContext  = context;
        this.mList  = list;
    }

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  =  LayoutInflater.from(mContext).inflate(R.layout.item_student_record,parent,false);
        return  new StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentViewHolder holder, int position) {
        StudentRecordRsult rsult = mList.get(position);
        holder.tv_name.setText(rsult.getName());

        // Only IS_TEACHER_UPDATE shows the note. Both branches set visibility because reused
        // holders keep the previous row's state.
        if(rsult.getTeacherUpdate() == StudentRecordRsult.IS_TEACHER_UPDATE){
            holder.tv_teacher_change_state.setVisibility(View.VISIBLE);
            // An empty or null mark falls back to a fixed caption, so the note is never blank when
            // it is shown.
            if(TextUtils.isEmpty(rsult.getMark())){
                holder.tv_teacher_change_state.setText("老师已修改");
            }else{
                holder.tv_teacher_change_state.setText(rsult.getMark());
            }

        }else{
            holder.tv_teacher_change_state.setVisibility(View.GONE);
        }

        initState(rsult,holder.tv_state);
        initImg(rsult, holder);

    }

    /**
     * Shows each photo panel only when its time is non-empty, and hides the shared container when
     * both times are empty. For example, an enter time with an empty leave time shows the in panel
     * and hides the out panel.
     */
    private void initImg(StudentRecordRsult bean, StudentViewHolder holder){
        String enterTime = bean.getEnterTime();
        String leaveTime = bean.getLeaveTime();

        if(TextUtils.isEmpty(enterTime) && TextUtils.isEmpty(leaveTime)){
            holder.img_all_ll.setVisibility(View.GONE);
            // Returning here leaves the inner panels as they were, which has no visible effect
            // because their parent is GONE.
            return;
        }

        holder.img_all_ll.setVisibility(View.VISIBLE);

        if(!TextUtils.isEmpty(enterTime)){
            holder.img_in_ll.setVisibility(View.VISIBLE);
            holder.tv_in_time.setText(bean.getEnterTime());
            holder.tv_in_remark.setText("进：" + bean.getEnterMark());
            GlideUtils.loadCenterCrop(mContext, bean.getEnterUrl(), holder.img_in);
            // A new handler replaces the one from the holder's previous row, so a tap always
            // reports this row's URL.
            holder.img_in.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up at tap time, so setting the listener after binding still takes
                    // effect.
                    if(mImgClickLisenter != null){
                        mImgClickLisenter.OnItemClickLsenter(bean.getEnterUrl());
                    }
                }
            });
        }else{
            holder.img_in_ll.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(leaveTime)){
            holder.img_out_ll.setVisibility(View.VISIBLE);
            holder.tv_out_time.setText(bean.getLeaveTime());
            holder.tv_out_remark.setText("出：" + bean.getLeaveMark());
            GlideUtils.loadCenterCrop(mContext, bean.getLeaveUrl(), holder.img_out);
            holder.img_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mImgClickLisenter != null){
                        mImgClickLisenter.OnItemClickLsenter(bean.getLeaveUrl());
                    }
                }
            });
        }else{
            // Hiding the panel is needed because a reused holder may still show the previous row's
            // exit photo.
            holder.img_out_ll.setVisibility(View.GONE);
        }

    }

    /**
     * Maps the status code to a text, a text colour and a background. A value matching none of the
     * three constants changes nothing, so the label keeps whatever a previous row set.
     */
    private void initState(StudentRecordRsult rsult, TextView text_state){
        int state = rsult.getCStatus();
        if(state == ClassRecordRsult.STATE_NOT_TO){
            text_state.setText("未到");
            text_state.setTextColor(ContextCompat.getColor(mContext,R.color.rgb_EA7D4A));
            text_state.setBackgroundResource(R.drawable.drawable_orange_shape);
          }else if(state == ClassRecordRsult.STATE_ARRIVED){
            text_state.setText("已到");
            text_state.setTextColor(ContextCompat.getColor(mContext,R.color.rgb_8ed697));
            text_state.setBackgroundResource(R.drawable.drawable_green_lit_shape);
        }else if(state == ClassRecordRsult.STATE_LEAVE){
            text_state.setText("请假");
            text_state.setTextColor(ContextCompat.getColor(mContext,R.color.color_green));
            text_state.setBackgroundResource(R.drawable.drawable_green_more_shape);
        }

    }

    @Override
    public int getItemCount() {
        // The list must not be null; the ternary yields its size in both cases, 0 for an empty
        // list.
        return  mList.isEmpty()? 0:mList.size();
    }


    /**
     * Holds the twelve views that StudentRecordAdapter$StudentViewHolder_ViewBinding fills when
     * ButterKnife.bind runs in the constructor.
     */
    class StudentViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.tv_state) TextView tv_state;
        @BindView(R.id.tv_teacher_change_state) TextView tv_teacher_change_state;

        @BindView(R.id.tv_in_time) TextView tv_in_time;
        @BindView(R.id.tv_out_time) TextView tv_out_time;
        @BindView(R.id.img_in) ImageView img_in;
        @BindView(R.id.img_out) ImageView img_out;
        @BindView(R.id.img_all_ll) LinearLayout img_all_ll;
        @BindView(R.id.img_in_ll) LinearLayout img_in_ll;
        @BindView(R.id.img_out_ll) LinearLayout img_out_ll;
        @BindView(R.id.tv_in_remark) TextView tv_in_remark;
        @BindView(R.id.tv_out_remark) TextView tv_out_remark;

        StudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Can be called before or after binding, since the handlers read the field only when a photo
     * is tapped.
     */
    public void setImgClickLisenter(itemImgClickLisenter mImgClickLisenter) {
        this.mImgClickLisenter = mImgClickLisenter;
    }

    /**
     * Receives the URL of the tapped entry or exit photo.
     */
    public interface itemImgClickLisenter {
        void OnItemClickLsenter(String url);
    }
}
