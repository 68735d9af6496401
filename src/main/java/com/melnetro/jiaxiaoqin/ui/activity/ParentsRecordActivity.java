package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.fragment.ParentsRecordFragment;

/**
 * Holds a ParentsRecordFragment in frame_record; the activity loads no data of its own.
 */
public class ParentsRecordActivity extends BaseActivity {
	@BindView(R.id.frame_record)
	FrameLayout frame;
	
	public static void launch(Activity from){
		Intent intent = new Intent(from, ParentsRecordActivity.class);
		from.startActivity(intent);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_record;
	}

	@Override
	protected void initView() {
		ParentsRecordFragment fragment = new ParentsRecordFragment();
		// The fragment fills frame_record and is added when the view is built, unless the fragment
		// manager has restored it (rotation, process restore).
		if (getSupportFragmentManager().findFragmentById(R.id.frame_record) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.frame_record, fragment).commit();
		}
	}

	@Override
	protected void initData() {
		
	}
}
