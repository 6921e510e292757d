/*
 * Sends the user's feedback text to the server and shows a confirmation popup when the server
 * accepts it. A tap validates the text, shows a progress dialog and posts it with the
 * Authorization header; a 401 failure goes to reLogin(), and other outcomes report the result.
 */
package com.gardalor.wisdommanage.ui.my;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupOpinion;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class OpinionActivity extends AActivity {

    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    public int setlayout() {
        return R.layout.activity_opinion;
    }

    @Override
    public void init() {
        setTitle("意见反馈");
    }

    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        // Whitespace-only input is rejected here, but the text is posted untrimmed, so leading and
        // trailing spaces reach the server.
        if (etContent.getText().toString().trim().length() == 0) {
            show_Toast("请输入反馈内容");
            return;
        }
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.saveOpinion)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("content", etContent.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The 401 branch matches on the exception's message text, so it works only
                        // when the status code appears there; other failures dismiss the dialog
                        // and show a toast.
                        if (e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            dismissProgressDialog();
                            show_Toast("提交失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A code other than 200 shows the server's message; a reply that fails
                            // to parse or lacks code or message is only logged, with no toast.
                            if (jsonObject.getInt("code") == 200) {
                                // The popup is created only for its effect; no reference to it is
                                // kept.
                                new PopupOpinion(activity);
                            } else {
                                show_Toast(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
