/*
 * Presents three mutually exclusive text segments from view_record_category, and each setSelected
 * call leaves exactly one of them selected. A click first selects the tapped segment and then
 * notifies the listener with that segment's position, so the listener sees the new selection
 * already applied. The left segment is selected at construction.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.adapter.OnItemClickListener;

public class TextSegmentView extends LinearLayout {
    /**
     * Used both by setSelected and in listener callbacks, so the same number identifies a segment
     * in both places.
     */
    public static final int POS_LEFT = 0;
    public static final int POS_MIDDLE = 1;
    public static final int POS_RIGHT = 2;

    @BindView(R.id.tv_arrive_school)
    TextView tvArrive;
    @BindView(R.id.tv_leave_school)
    TextView tvLeave;
    @BindView(R.id.tv_off_school)
    TextView tvOffSchool;

    private OnItemClickListener onItemClickListener;

    public TextSegmentView(Context context) {
        this(context, null);
    }

    public TextSegmentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSegmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_record_category, this, true);
        ButterKnife.bind(this, view);

        // Calls the int overload, not View.setSelected(boolean), so the left segment becomes
        // selected.
        setSelected(POS_LEFT);
    }

    /**
     * Clears all three, then selects one; any value other than 1 or 2, such as -1 or 5, falls back
     * to the left segment.
     */
    public void setSelected(int position){
        resetAll();
        if(position == POS_LEFT){
            tvArrive.setSelected(true);
        }
        else if(position == POS_MIDDLE){
            tvLeave.setSelected(true);
        }
        else if(position == POS_RIGHT){
            tvOffSchool.setSelected(true);
        }
        else{
            tvArrive.setSelected(true);
        }
    }

    private void resetAll(){
        tvArrive.setSelected(false);
        tvLeave.setSelected(false);
        tvOffSchool.setSelected(false);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @OnClick(R.id.tv_arrive_school)
    void onArriveSchool() {
        setSelected(POS_LEFT);
        if(onItemClickListener != null){
            // The listener gets a null first argument, the clicked text view and its position
            // constant.
            onItemClickListener.onClick(null, tvArrive, POS_LEFT);
        }
    }

    @OnClick(R.id.tv_leave_school)
    void onLeaveSchool() {
        setSelected(POS_MIDDLE);
        if(onItemClickListener != null){
            onItemClickListener.onClick(null, tvLeave, POS_MIDDLE);
        }
    }

    @OnClick(R.id.tv_off_school)
    void onOffSchool() {
        setSelected(POS_RIGHT);
        if(onItemClickListener != null){
            onItemClickListener.onClick(null, tvOffSchool, POS_RIGHT);
        }
    }
}
