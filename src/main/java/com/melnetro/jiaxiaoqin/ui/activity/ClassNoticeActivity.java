/*
 * Hosts a ClassNoticeFragment and passes it the type value that the caller gave to launch, using a
 * fragment argument Bundle.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.fragment.ClassNoticeFragment;

public class ClassNoticeActivity extends BaseActivity {

    public static final int DATA_TYPE_TEACHER = 0x02;
    public static final int DATA_TYPE_PARENTS = 0x03;
    /**
     * Used as the key both for the Intent extra and for the fragment's argument Bundle.
     */
    public static final String DATA_TYPE = "com.melnetro.jiaxiaoqin.ui.activity";
    public static void launch(Activity activity,int type) {
        final Intent intent = new Intent(activity, ClassNoticeActivity.class);
        intent.putExtra(DATA_TYPE,type);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        final Bundle bundle = new Bundle();
        // Only the two known type values are copied into the Bundle under the same key. A missing
        // extra reads as 0, and like any other unknown value it leaves the Bundle empty.
        if (getIntent().getIntExtra(DATA_TYPE, 0) == DATA_TYPE_TEACHER) {
            bundle.putInt(DATA_TYPE, DATA_TYPE_TEACHER);
        } else if (getIntent().getIntExtra(DATA_TYPE, 0) == DATA_TYPE_PARENTS) {
            bundle.putInt(DATA_TYPE, DATA_TYPE_PARENTS);
        }
        //把类型传给Fragment
        ClassNoticeFragment fragment = new ClassNoticeFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.frame_class_notice,fragment).commit();
        fragment.setArguments(bundle);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_notice;
    }
}
