/*
 * Base fragment for the MVP layer that fixes the setup order in onCreateView: beforeView obtains
 * the presenter and ViewConfig and starts the presenter's model, then the layout is inflated, then
 * initView and initData run. onDestroy ends the model, and the remaining view hooks are empty
 * defaults for subclasses to override.
 */
package com.melnetro.mvp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnetro.mvp.presenter.FragmentPresenter;

public abstract class BaseFragment<P extends FragmentPresenter> extends Fragment implements IViewAction{
    public abstract P getPresenter();

    public void setPresenter(P presenter) {
        // beforeView replaces this with getPresenter(), so a presenter set before onCreateView
        // does not survive.
        this.presenter = presenter;
    }

    protected P presenter;
    public abstract ViewConfig getViewConfig();
    protected ViewConfig viewConfig;
    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() == 0) throw new IllegalArgumentException();
        beforeView();
        // Inflated with attachToRoot false because the fragment manager attaches it; getView()
        // stays null until onCreateView returns, so initView and initData cannot reach the layout
        // through it.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void beforeView() {
        presenter=getPresenter();
        viewConfig=getViewConfig();
        if(presenter.getModel()!=null) {
            presenter.getModel().onStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter.getModel()!=null) {
            presenter.getModel().onDestroy();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
    @Override
    public void showProgress(@Nullable String msg) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showEmpty() {
        // viewConfig is only assigned in beforeView, so these checks depend on onCreateView having
        // run first.
        if(!viewConfig.supportEmpty){
            return;
        }
    }

    @Override
    public void hideEmpty() {
        if(!viewConfig.supportEmpty){
            return;
        }
    }

    @Override
    public void showNoNet() {
        if(!viewConfig.supportNetView){
            return;
        }
    }

    @Override
    public void hideNoNet() {
        if(!viewConfig.supportNetView){
            return;
        }
    }
}
