/*
 * Hosts a single HomeWorkFragment and tells it, through its argument bundle, whether it serves a
 * teacher or a parent. The caller picks the role with launch, and initView turns that intent extra
 * into the fragment's argument before adding the fragment.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.fragment.HomeWorkFragment;

/**
 * 承载作业 Fragment 的页面，按教师或家长类型传参
 */
public class HomeWorkActivity extends BaseActivity {

    /**
     * Serves as both the intent extra key and the fragment argument key, and as the common prefix
     * of the two role values below.
     */
    public static final String DATA_TYPE = "com.melnetro.jiaxiaoqin.ui.activity";
    public static final String DATA_TYPE_PARENTS = DATA_TYPE + ".Parents";
    public static final String DATA_TYPE_TEACHER = DATA_TYPE + ".Teacher";
    @BindView(R.id.frame_homework)
    FrameLayout frameHomework;

    /**
     * The type should be one of the two role constants; only the teacher value is treated
     * specially.
     */
    public static void launch(Activity activity, String type) {
        Intent intent = new Intent(activity, HomeWorkActivity.class);
        intent.putExtra(DATA_TYPE, type);
        activity.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework;
    }

    @Override
    protected void initView() {
        Bundle bundle = new Bundle();
        // Only an exact match with the teacher value selects the teacher role; any other string,
        // such as the parents value, yields the parents role.
        if (getIntent().getStringExtra(DATA_TYPE).equals(DATA_TYPE_TEACHER)) {
            bundle.putString(DATA_TYPE, DATA_TYPE_TEACHER);
        } else {
            bundle.putString(DATA_TYPE, DATA_TYPE_PARENTS);
        }
        // After a recreation (e.g. rotation) the restored fragment is already in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_homework) != null) {
            return;
        }
        // On a fresh start the container is empty, so a new fragment is added and receives the
        // bundle built above.
        HomeWorkFragment homeWorkFragment = new HomeWorkFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.frame_homework, homeWorkFragment).commit();
        homeWorkFragment.setArguments(bundle);

    }

    @Override
    protected void initData() {

    }
}
