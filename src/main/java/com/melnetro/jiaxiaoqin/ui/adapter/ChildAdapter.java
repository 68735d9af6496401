/*
 * Lists ChildInfo items in a RecyclerView, and each row fills a ChildInfoView through
 * setChildInfo. A tap on a row goes to the optional click listener with the row's ChildInfo, the
 * clicked view and 0. addChild appends an item and redraws the whole list.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.model.child.ChildInfo;
import com.melnetro.jiaxiaoqin.ui.view.ChildInfoView;

import java.util.ArrayList;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChildHolder> {
    private ArrayList<ChildInfo> childInfos;
    private Context context;
    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ChildAdapter(Context context, ArrayList<ChildInfo> childInfos) {
        this.context = context;
        // The given list is kept by reference, so later changes to it reach the screen only after
        // a notify call.
        this.childInfos = childInfos;
    }

    public ChildAdapter(Context context) {
        this.context = context;
        this.childInfos = new ArrayList<ChildInfo>();
    }


    @Override
    public ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_child,parent,false);
        return new ChildHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildHolder holder, int position) {
        final ChildInfo childInfo = childInfos.get(position);
        holder.childInfoView.setChildInfo(childInfo);
        holder.childInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks. With no listener set, the tap does nothing.
                if (clickListener!=null) {
                    clickListener.onClick(childInfo, v, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, and only the first constructor can leave it null.
        return childInfos == null ? 0 : childInfos.size();
    }

    public void addChild(ChildInfo childInfo) {
        childInfos.add(childInfo);
        notifyDataSetChanged();
    }

    class ChildHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.child_view)
        ChildInfoView childInfoView;

        public ChildHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
