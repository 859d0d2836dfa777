/*
 * Base for fragments that caches the host activity in onCreate, calls PacHttpClient.init and hands
 * view building to the subclass's initView on every onCreateView, then runs the overridable
 * initData hook once the activity is created; onResume and onPause report to MobclickAgent using
 * the cached activity.
 */
package com.torremex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtevia.PacHttpClient;
import com.evtevia.PacHttpClientConfig;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreate, so it is null before that callback; onCreateView and the MobclickAgent
     * calls all depend on it.
     */
    public Activity mActivity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PacHttpClient.init(new PacHttpClientConfig(mActivity));
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mActivity);
    }
}
