/*
 * Gives the search pages one fixed setup sequence and visibility callbacks. inflateContentView
 * must set contentView, because onCreateView binds ButterKnife to it and returns it as the page's
 * view. createPresenter runs first, so the presenter exists before views and listeners are set up.
 * Visibility comes only from setUserVisibleHint, which stores the flag and switches
 * isPageStatActive around the callbacks.
 */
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
 * Base of the search pages, in their own names: createPresenter, inflateContentView (fills
 * contentView), ButterKnife bound to contentView, initListeners. The host sets the visibility
 * hint: when shown, onFragmentVisible then lazyLoad; when hidden, onFragmentInvisible.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Activity hostActivity;
    protected View contentView;
    protected boolean isVisibleToUser;
    protected boolean isViewPrepared;
    protected boolean isPageStatActive;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createPresenter();
        inflateContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The hint can arrive before onCreateView, so lazyLoad may run before contentView exists;
        // it also runs on every show, not only the first.
        if (isVisibleToUser) {
            onFragmentVisible();
            // Set after onFragmentVisible, so that callback still sees the previous value; the
            // same holds for onFragmentInvisible below.
            isPageStatActive = true;
            lazyLoad();
        } else {
            onFragmentInvisible();
            isPageStatActive = false;
        }
    }

    public void createPresenter() {
    }

    protected abstract void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initListeners() {
    }

    public void onFragmentVisible() {
    }

    protected void onFragmentInvisible() {
    }

    protected void lazyLoad() {
    }
}
