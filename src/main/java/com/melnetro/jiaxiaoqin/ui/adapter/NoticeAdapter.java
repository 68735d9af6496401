/*
 * Shows a list of notice summaries in a RecyclerView, one row per NoticeThumb, with time, title
 * and content text. A row view is inflated once per holder and its views are found through
 * ButterKnife. Each bind refills the text and replaces the row's click handler. Taps go to the
 * listener set through setClickListener, which is looked up when the tap happens.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.NoticeApi;
import com.melnetro.jiaxiaoqin.model.notice.NoticeThumb;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; a null list counts as empty in getItemCount.
     */
    private List<NoticeThumb> notices;
    private NoticeApi noticeApi;
    private OnItemClickListener<NoticeThumb> clickListener;

    public NoticeAdapter(Context context, List<NoticeThumb> notices) {
        this.context = context;
        this.notices = notices;
        inflater = LayoutInflater.from(context);
        noticeApi = new NoticeApi();
    }

    public void setClickListener(OnItemClickListener<NoticeThumb> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_notice, parent, false);
        return new NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, final int position) {
        final NoticeThumb notice = notices.get(position);
        // Every 'T' in the creation time becomes a space, so "aTb" shows as "a b".
        holder.tvTime.setText(notice.getcreationtime().replace('T', ' '));
        holder.tvTitle.setText(notice.gettitle());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after binding still receives taps; with
                // none set the tap is ignored.
                if(NoticeAdapter.this.clickListener != null){
                    NoticeAdapter.this.clickListener.onClick(notice, v, position);
                }
            }
        });
        holder.tvDetail.setText(notice.getcontent());
    }

    @Override
    public int getItemCount() {
        return notices == null ? 0 : notices.size();
    }

    class NoticeHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_notice_detail)
        TextView tvDetail;
        @BindView(R.id.tv_notice_time)
        TextView tvTime;
        @BindView(R.id.tv_notice_title)
        TextView tvTitle;
        @BindView(R.id.linear_notice)
        LinearLayout linearLayout;

        public NoticeHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; the fields stay package-private so the
            // binding class can assign them.
            ButterKnife.bind(this, itemView);
        }
    }
}
