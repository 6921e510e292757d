/*
 * Base class for fragments. onCreateView inflates getLayoutId, binds views with ButterKnife, reads
 * the saved token, then calls findViews and configViews in that order before returning the view.
 * onHiddenChanged rereads the token whenever the fragment is shown or hidden, and onDestroyView
 * dismisses the dialog and unbinds. The toast, dialog and sign-out helpers skip their work when
 * the fragment has no context or activity.
 */
package com.gardalor.wisdommanage.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gardalor.wisdommanage.utils.MySharedPreference;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The saved token; the string "null" means signed out.
     */
    protected String access_token;

    private ProgressDialog progressDialog;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void findViews();

    protected abstract void configViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false means the container only supplies layout params, and the fragment manager
        // attaches the view.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        access_token = MySharedPreference.get("access_token", "null", getContext());
        findViews();
        configViews();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A detached fragment has no context to read preferences from, so the old token is kept.
        if (getContext() != null) {
            access_token = MySharedPreference.get("access_token", "null", getContext());
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is built on the activity, so it is dismissed here rather than left open after
        // the fragment's view goes.
        dismissProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        // Created once on the first call and then reused; its message never changes.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("请稍候...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The sign-in has ended: clears it and opens the login screen in place of the host.
     */
    protected void reLogin() {
        dismissProgressDialog();
        if (getActivity() != null) {
            // Signs out through the host activity, which is then finished.
            AActivity.signOut(getActivity());
        }
    }
}
