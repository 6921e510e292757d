/*
 * Base class for screens. onCreate reads the saved access token, sets the layout from setlayout,
 * binds views with ButterKnife and then calls init, so a subclass's init can use bound views and
 * access_token. onResume reloads the token, and onDestroy dismisses the progress dialog and
 * unbinds. It also holds title, toast and progress-dialog helpers. signOut is shared with
 * BaseFragment; it overwrites the stored tokens and opens LoginActivity.
 */
package com.gardalor.wisdommanage.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：布局、绑定、标题栏、提示、进度框和重新登录
 */
public abstract class AActivity extends AppCompatActivity {

    /**
     * The same object as this, for use inside anonymous classes.
     */
    protected AActivity activity;

    /**
     * The saved token; the string "null" means signed out.
     */
    protected String access_token;

    private ProgressDialog progressDialog;
    private Unbinder unbinder;

    public abstract int setlayout();

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Read before setContentView, so init already sees the token.
        access_token = MySharedPreference.get("access_token", "null", this);
        setContentView(setlayout());
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, since signOut from another screen may have overwritten the
        // stored token.
        access_token = MySharedPreference.get("access_token", "null", this);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public void setTitle(String title) {
        // Layouts without a tv_title view are left unchanged.
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void show_Toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        showProgressDialog("请稍候...");
    }

    public void showProgressDialog(String message) {
        // One dialog per activity, created on first use and reused; later calls only change its
        // message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        // A finishing activity gets no dialog, and a dialog that is already showing is not shown
        // again.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The sign-in has ended: clears it and opens the login screen.
     */
    public void reLogin() {
        dismissProgressDialog();
        signOut(this);
    }

    /**
     * Clears the sign-in, opens the login screen and closes the screen that found it ended.
     */
    static void signOut(android.app.Activity host) {
        // Each token key is overwritten with the string "null", which the base classes read as
        // signed out.
        MySharedPreference.save("access_token", "null", host);
        MySharedPreference.save("refresh_token", "null", host);
        MySharedPreference.save("token_type", "null", host);
        MySharedPreference.save("expires_in", "null", host);
        Intent intent = new Intent(host, LoginActivity.class);
        // With CLEAR_TOP, if LoginActivity is already in the task, the screens above it are
        // closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        host.startActivity(intent);
        // The calling screen is finished as well.
        host.finish();
    }
}
