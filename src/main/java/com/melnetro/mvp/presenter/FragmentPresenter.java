package com.melnetro.mvp.presenter;

import com.melnetro.mvp.model.IBaseModel;

/**
 * Presenter of a BaseFragment. Its model, if any, gets the fragment's lifecycle calls.
 */
public abstract class FragmentPresenter<M extends IBaseModel> {
    protected M model;

    public M getModel() {
        return model;
    }
}
