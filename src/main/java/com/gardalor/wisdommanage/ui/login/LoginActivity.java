/*
 * Signs the user in with phone and password, then stores the reply's account fields and opens
 * MainActivity. A tap on the next button runs login(), which checks the inputs locally, shows a
 * progress dialog and posts the form; each callback path first dismisses the dialog. On success
 * every KEYS entry is saved to MySharedPreference before moving on. The forget link opens
 * ForgetActivity and keeps this screen on the back stack.
 */
package com.gardalor.wisdommanage.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends AActivity {

    /**
     * Filled in by LoginActivity_ViewBinding; null before binding and after unbind.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pass)
    EditText etPass;

    /**
     * The sign-in and profile fields of the reply, saved under the same names for MainActivity
     * and Tools to read.
     */
    private static final String[] KEYS = {"access_token", "token_type", "refresh_token", "expires_in",
            "username", "userphone", "phone", "company", "userId", "unitId", "unitName",
            "divisionId", "divisionName", "isCompany", "isDisableGoods", "modelStrategy"};

    @Override
    public int setlayout() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        setTitle("登录");
    }

    /**
     * Both ids arrive through the binding's debounced listeners; any other id falls through the
     * switch with no action.
     */
    @OnClick({R.id.btn_next, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                login();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(activity, ForgetActivity.class));
                break;
        }
    }

    private void login() {
        final String phone = etPhone.getText().toString();
        String pass = etPass.getText().toString();
        // The checks run in order and stop at the first failure, so an empty phone gets the phone
        // toast even if the password is empty too. The phone is not trimmed before
        // Tools.isMobileNO sees it.
        if (phone.length() == 0) {
            show_Toast("请输入手机号");
            return;
        } else if (!Tools.isMobileNO(phone)) {
            show_Toast("请填写正确的手机号");
            return;
        } else if (pass.length() == 0) {
            show_Toast("请输入密码");
            return;
        }
        // No Authorization header is sent here, since no token exists before sign-in.
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.login)
                .addParams("userName", phone)
                .addParams("password", pass)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        show_Toast("登录失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any code other than 200 shows the server's message; a reply without
                            // code, message or data throws into the catch and shows the generic
                            // failure toast.
                            if (jsonObject.getInt("code") != 200) {
                                show_Toast(jsonObject.getString("message"));
                                return;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Absent keys are saved as empty strings and overwrite values from an
                            // earlier sign-in; for example, a data object holding only username
                            // saves that name and writes "" for the other fifteen keys.
                            for (String key : KEYS) {
                                MySharedPreference.save(key, data.optString(key, ""), activity);
                            }
                            startActivity(new Intent(activity, MainActivity.class));
                            // finish() takes the login screen off the back stack, so Back from
                            // MainActivity does not return here.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            show_Toast("登录失败");
                        }
                    }
                });
    }
}
