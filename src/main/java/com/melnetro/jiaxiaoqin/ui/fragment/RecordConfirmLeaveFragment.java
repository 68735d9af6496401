/*
 * Shows only the fragment_record_leave layout; initView and initData are empty, so it sets up no
 * views and loads no data.
 */
package com.melnetro.jiaxiaoqin.ui.fragment;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.base.BaseFragment;

public class RecordConfirmLeaveFragment extends BaseFragment {


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_leave;
    }
}
