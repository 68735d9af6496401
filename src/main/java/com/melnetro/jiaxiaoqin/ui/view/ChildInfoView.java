/*
 * Shows one child's avatar, name, class and a face-verification badge. Its children are bound by
 * ButterKnife from view_child_info during construction, and setChildInfo fills all of them from
 * one ChildInfo.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.model.child.ChildInfo;
import com.melnetro.utils.GlideUtils;
import com.thinkcool.circletextimageview.CircleTextImageView;

/**
 * <p>
 * 儿童视图
 */

public class ChildInfoView extends FrameLayout {

    @BindView(R.id.iv_child_avatar)
    CircleTextImageView ivChildAvatar;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;
    @BindView(R.id.tv_child_class)
    TextView tvChildClass;
    @BindView(R.id.tv_state)
    TextView tvState;
    /**
     * Last item passed to setChildInfo; null before the first call.
     */
    ChildInfo childInfo;

    public ChildInfoView(Context context) {
        this(context, null);
    }

    public ChildInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_child_info, this, true));
    }

    public void setChildInfo(ChildInfo child) {
        this.childInfo = child;

        // The avatar is loaded center-cropped into the circular image view.
        GlideUtils.loadCenterCrop(getContext(), child.getPhotoUrl(), ivChildAvatar);
        tvChildClass.setText(child.getClbumName());
        tvChildName.setText(child.getName());
        // A count of zero marks the child unverified with a red badge; any other count gives the
        // green verified badge.
        if (child.getUploadedFaceCount() == 0) {
            tvState.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_red));
            tvState.setText("人脸未认证");
        } else {
            tvState.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_app_green));
            tvState.setText("人脸已认证");
        }
    }

}
