/*
 * Resets a forgotten password in two server calls, driven by the click handler. Tapping the code
 * control validates the phone number and calls sendSms. Once the server accepts, a 60-second
 * MyCount countdown starts, and while it runs further requests are refused. Tapping next validates
 * phone, code and new password, then checkCode submits all three; when the server returns code 200
 * the screen closes. myCount is the shared state: it is non-null while a countdown runs, becomes
 * null again when it finishes, and is cancelled in onDestroy.
 */
package com.gardalor.wisdommanage.ui.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * @description:  忘记密码
 */
public class ForgetActivity extends AActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.ll_yzm)
    LinearLayout llYzm;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.activity_forget)
    RelativeLayout activityForget;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Non-null only while a countdown is running. The click handler reads it to refuse repeat code
     * requests.
     */
    MyCount myCount;
    /**
     * Set to true on every countdown tick and to false when the countdown ends.
     */
    boolean issend = false;

    @Override
    public int setlayout() {
        return R.layout.activity_forget;
    }

    @Override
    public void init() {
        setTitle("忘记密码");

    }


    @OnClick({R.id.btn_next, R.id.ll_yzm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The checks run in order, and the first one that fails shows its toast and stops.
                // The request goes out only when all of them pass.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    show_Toast("手机号不能为空");
                } else if (!Tools.isMobileNO(etPhone.getText().toString())) {
                    show_Toast("请填写正确的手机号");
                } else if (TextUtils.isEmpty(etYzm.getText().toString())) {
                    show_Toast("验证码不能为空");
                } else if (TextUtils.isEmpty(etPass.getText().toString())) {
                    show_Toast("新密码不能为空");
                } else {
                    checkCode();
                }

                break;
            case R.id.ll_yzm:

                // A code is refused while a countdown is running, whatever number is now in the
                // phone field.
                if (myCount!= null) {
                    show_Toast("请勿重复获取!");
                } else {
                    if (TextUtils.isEmpty(etPhone.getText().toString())) {
                        show_Toast("手机号不能为空");
                    } else if (!Tools.isMobileNO(etPhone.getText().toString())) {
                        show_Toast("请填写正确的手机号");
                    } else {
                        sendSms();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Sends phone, code and new password together, so the server checks the code and applies the
     * new password in one request.
     */
    public void checkCode() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.checkCode)
                .addParams("userName", etPhone.getText().toString())
                .addParams("code", etYzm.getText().toString())
                .addParams("passwd", etPass.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.i("RegisterActivity", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast(jsonObject.getString("error_description"));
                            } else {
                                // The code is compared as a string. getString also coerces a
                                // numeric 200 into "200", so both forms count as success.
                                if(jsonObject.getString("code").equals("200")){
                                    show_Toast("密码重置成功！");
                                    // The activity closes only on success. On failure the fields
                                    // stay filled so the user can correct them.
                                    finish();
                                }else{
                                    show_Toast(jsonObject.getString("message"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    public void sendSms() {
        showProgressDialog();
        // The phone number is placed in the URL path, giving the sendSms base followed by
        // "<phone>/sms". There are no body parameters.
        String url = AppHttpConfig.sendSms + etPhone.getText().toString() + "/sms";
        OkHttpUtils.post().url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("error_description")) {
                                show_Toast(jsonObject.getString("error_description"));
                            } else {
                                if(jsonObject.getString("code").equals("200")){
                                    // The countdown is created only after the server confirms the
                                    // send. A failed send therefore leaves myCount null, and the
                                    // user can try again at once.
                                    myCount = new MyCount(60000, 1000);
                                    myCount.start();
                                    show_Toast("短信已发送请注意查收!");
                                }else{
                                    show_Toast(jsonObject.getString("message"));
                                }

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A countdown that disables the code control and shows the seconds left. On finish it restores
     * the control and clears myCount.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvYzm.setText("验证");
            issend = false;
            // Allow requesting a new code once the countdown is over
            myCount = null;
            tvYzm.setEnabled(true);
            tvYzm.setTextColor(activity.getResources().getColor(R.color.tv_9));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42500 ms shows as "42s".
            tvYzm.setText(millisUntilFinished / 1000 + "s");
            issend = true;
            tvYzm.setEnabled(false);
            tvYzm.setTextColor(activity.getResources().getColor(R.color.tv_3));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any later tick or finish callback from touching views after the
        // activity has been destroyed.
        if (myCount!= null) {
            myCount.cancel();
        }
    }
}
