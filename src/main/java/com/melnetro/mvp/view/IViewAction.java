package com.melnetro.mvp.view;

/**
 * BaseFragment calls beforeView, initView and initData in that order, once per onCreateView.
 */
public interface IViewAction {
    /**初始化view配置 */
    void beforeView();
    /**初始化View */
    void initView();
    /**初始化数据*/
    void initData();
    /**显示空视图提示*/
    void showEmpty();

    void hideEmpty();
    /**显示网络异常提示*/
    void showNoNet();

    void hideNoNet();
    /**加载视图*/
    void showLoading();
    /**隐藏加载视图*/
    void hideLoading();
    /**加载带提示信息*/
    void showProgress(String msg);
    /**隐藏加载带提示信息视图*/
    void hideProgress();
}
