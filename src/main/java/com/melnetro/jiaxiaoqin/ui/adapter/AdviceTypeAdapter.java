/*
 * Shows a list of strings as radio-button rows that allow one choice. A tap on a row records its
 * position in checkPosition and redraws the whole list. Each bind then checks and colors white
 * only the row whose position equals checkPosition, and grays the rest. Callers read the choice
 * back through getCheckPosition.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.melnetro.jiaxiaoqin.R;

import java.util.ArrayList;
import java.util.List;

public class AdviceTypeAdapter extends RecyclerView.Adapter<AdviceTypeAdapter.AdviceTypeViewHolder> {
    private Context mContext;
    private List<String> mList = new ArrayList<>();
    /**
     * -1 means nothing has been chosen yet. getCheckPosition() returns this value unchanged.
     */
    private int checkPosition = -1;

    public AdviceTypeAdapter(Context context, List<String> list) {
        mContext = context;
        // The caller's list is stored as is, replacing the empty list from the field initializer.
        // It must not be null, because getItemCount calls size on it.
        mList = list;

    }

    @Override
    public AdviceTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_advice_type, parent, false);
        return new AdviceTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdviceTypeViewHolder holder, final int position) {
        holder.mTvContent.setText(mList.get(position));
        // Both branches set the checked state and the text color because holders are reused. A
        // recycled row that was checked and white would otherwise keep that look.
        if (checkPosition == position) {
            holder.mTvContent.setChecked(true);
            holder.mTvContent.setTextColor(Color.WHITE);
        } else {
            holder.mTvContent.setChecked(false);
            holder.mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.rgb_616161));
        }
        holder.mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. notifyDataSetChanged rebinds every
                // row, so tapping row 2 after row 0 leaves only row 2 checked and white.
                checkPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public int getCheckPosition(){
        return checkPosition;
    }

    class AdviceTypeViewHolder extends RecyclerView.ViewHolder {
        RadioButton mTvContent;

        AdviceTypeViewHolder(View itemView) {
            super(itemView);
            mTvContent = (RadioButton) itemView.findViewById(R.id.tv_content);
        }
    }
}
