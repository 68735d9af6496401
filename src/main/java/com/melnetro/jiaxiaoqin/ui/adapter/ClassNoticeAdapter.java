/*
 * Lists class results, each row showing the grade name on a color picked at random from
 * class_colors, with the class name beside it. Tapping a row opens ClassNoticeDetailActivity for
 * that result, with the type passed to the constructor. The context is used to inflate rows and,
 * cast to Activity, to launch the detail screen.
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.app.Activity;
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
import com.melnetro.jiaxiaoqin.model.ClassNotice.TheClassResult;
import com.melnetro.jiaxiaoqin.ui.activity.ClassNoticeDetailActivity;

import java.util.List;
import java.util.Random;

public class ClassNoticeAdapter extends RecyclerView.Adapter<ClassNoticeAdapter.ClassNoticeViewHolder> {

    private List<TheClassResult> mClassResultList;
    private Context mContext;
    private int mType;
    private int[] mColorIds;

    public ClassNoticeAdapter(Context context, List<TheClassResult> resultList, int type) {
        mClassResultList = resultList;
        mContext = context;
        mType = type;
        // Loaded once per adapter. It must not be empty, because nextInt on a zero length throws
        // IllegalArgumentException.
        mColorIds = context.getResources().getIntArray(R.array.class_colors);
    }

    @Override
    public ClassNoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_class_notice, parent, false);
        return new ClassNoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassNoticeViewHolder holder, int position) {
        final TheClassResult theClassResult = mClassResultList.get(position);
        holder.tv_class_id.setText(String.valueOf(theClassResult.getGradeName()));
        // The color is drawn again on every bind, so a given row does not keep the same color
        // across scrolling or refreshes.
        holder.tv_class_id.setBackgroundColor(mColorIds[new Random().nextInt(mColorIds.length)]);
        holder.tv_class_name.setText(theClassResult.getname());

        holder.ll_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast holds only when the adapter was built with an Activity context. Any
                // other Context throws ClassCastException on tap.
                ClassNoticeDetailActivity.launch((Activity) mContext, theClassResult, mType);

            }

        });
    }

    @Override
    public int getItemCount() {
        return mClassResultList == null ? 0 : mClassResultList.size();
    }

    class ClassNoticeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        LinearLayout ll_item_view;
        @BindView(R.id.tv_class_id)
        TextView tv_class_id;
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;

        ClassNoticeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
