/*
 * Shows the no-network layout as a vertical LinearLayout and reports presses of its refresh button
 * to a caller-supplied listener. All three constructors lead into initView, which inflates and
 * binds the children before any listener can be set.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.adapter.OnItemClickListener;

public class NoNetView extends LinearLayout{
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;

    OnItemClickListener clickListener;

    public NoNetView(Context context) {
        this(context, null);
    }

    public NoNetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoNetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setClickListener(OnItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    private void initView(Context context){
        // With attachToRoot true the returned view is this layout itself, so the binding below
        // searches the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_no_net, this, true);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.btn_refresh)
    void onRefresh(){
        // With no listener the press is ignored; otherwise it gets a null first argument, the
        // button and position 0.
        if(clickListener != null){
            clickListener.onClick(null, btnRefresh, 0);
        }
    }
}
