/*
 * Lists entrance records, one row per EntranceRecord, showing the student name, the admin note and
 * the formatted record time. Rows with a non-zero id get an in or out icon beside the time.
 * Tapping such a row opens ParentsRecordDetailActivity and passes the id as text along with the
 * student name. Every bind resets both the icon and the click handler, since holders are reused
 * across rows.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.model.record.EntranceRecord;
import com.melnetro.jiaxiaoqin.ui.activity.ParentsRecordDetailActivity;
import com.melnetro.jiaxiaoqin.utils.DateUtil;
import com.melnetro.utils.ToastUtils;

import java.util.List;

public class ParentsRecordAdapter extends RecyclerView.Adapter<ParentsRecordAdapter.RecordHolder> {

    private Context mContext;
    /**
     * Kept by reference and must not be null, because getItemCount calls isEmpty on it.
     */
    private List<EntranceRecord> mList;

    public ParentsRecordAdapter(Context context, List<EntranceRecord> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the row take layout params from the parent while
        // RecyclerView itself adds the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_record_info, parent, false);

        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {

        // Final so the click handlers below can capture it.
        final EntranceRecord _bean = mList.get(position);

        holder.tv_name.setText(_bean.getStudentName());
        holder.tv_remark.setText(_bean.getAdminNote());
        holder.tv_time.setText(DateUtil.getDateTime(_bean.getRecordTime()));

        // Id 0 means the record has no detail. Tapping the row only shows a toast, and no
        // direction icon is shown.
        if(_bean.getId()==0){
            // Clears an icon that a reused holder may still show from an earlier record with an
            // id.
            holder.tv_time.setCompoundDrawables(null, null, null, null);
            holder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show("没有出入详情数据……");
                }
            });
        }else {
            Drawable drawable = null;
            // The direction arrives as text. Only the exact string TYPE_IN ("true") selects the in
            // icon, so "TRUE" or any other value gives the out icon.
            if (_bean.getIsDirectionEnter().equals(EntranceRecord.TYPE_IN)) {
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_record_in);
            } else {
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_record_out);
            }
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_time.setCompoundDrawables(drawable, null, null, null);

            holder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the adapter's context to be an Activity; any other Context
                    // throws ClassCastException on tap. The id is passed as a string, e.g. 42
                    // becomes "42".
                    ParentsRecordDetailActivity.launch(
                            (Activity) mContext, _bean.getId() + "", _bean.getStudentName());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.isEmpty() ? 0 : mList.size();
    }


    class RecordHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_remark)
        TextView tv_remark;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;


        public RecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
