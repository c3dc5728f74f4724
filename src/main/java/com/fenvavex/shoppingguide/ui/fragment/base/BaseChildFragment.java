package com.fenvavex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the index pages and of the goods lists inside them. The order of calls is:
 * initPresenter, inflateLayout (fills rootView), ButterKnife bound to rootView, initView, initData.
 * The host sets the visibility hint: when shown, onFirstVisible (once), onVisible, then lazyLoad;
 * when hidden, onInvisible.
 */
public abstract class BaseChildFragment extends Fragment {

    /** The host activity; static because the home page reads it from static code. */
    protected static Activity activity;
    protected View rootView;
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    protected boolean isPageStatStarted;
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        inflateLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstVisible();
            }
            onVisible();
            isPageStatStarted = true;
            lazyLoad();
        } else {
            onInvisible();
            isPageStatStarted = false;
        }
    }

    public void initPresenter() {
    }

    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView() {
    }

    protected void initData() {
    }

    public void onFirstVisible() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }
}
