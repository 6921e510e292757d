/*
 * Shows one check rule as a name, a date and a read-only list of its items. When the starting
 * intent carries a targetId, the rule is fetched from the server and shown in the response
 * callback. Otherwise the name, date and content come straight from the intent extras. Either way,
 * setListView then splits the content on "&" and inflates one disabled row per item into ll_list.
 */
package com.gardalor.wisdommanage.ui.check;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CheckRuleBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * describe  检查规范详情
 */


public class CheckRuleInfoActivity extends AActivity {

    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Holds the intent's targetId; a null value after init selects the path that builds the rule
     * from extras instead of asking the server.
     */
    private String targetId = "";
    /**
     * The rule being shown; setListView reads its content, so it must be set before that call.
     */
    private CheckRuleBean checkRule;

    @Override
    public int setlayout() {
        return R.layout.activity_check_rule;
    }

    @Override
    public void init() {
        setTitle("检查规范");
        targetId = getIntent().getStringExtra("targetId");
        if (targetId != null) {
            getInfo();
        } else {
            // Only content is stored in the bean here; name and date go directly to the views.
            checkRule = new CheckRuleBean();
            checkRule.setContent(getIntent().getStringExtra("content"));
            tv_name.setText(getIntent().getStringExtra("name"));
            tv_date.setText(getIntent().getStringExtra("date"));
            setListView();
        }
    }


    /**
     * Posts targetId with the stored authorization header and, on a code of "200", parses the data
     * field into checkRule before filling the views.
     */
    private void getInfo() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getCheckRuleInfo)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("targetId", targetId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An error message containing "401" hands off to reLogin; any other
                        // failure closes the dialog and shows a toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            dismissProgressDialog();
                            show_Toast("获取失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            dismissProgressDialog();
                            JSONObject data = new JSONObject(response);
                            // The code is compared as a string; a reply without a code field
                            // throws and ends in the catch below.
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                checkRule = gson.fromJson(data.getString("data"), CheckRuleBean.class);
                                tv_name.setText(checkRule.getName());
                                tv_date.setText(checkRule.getCreateDate());
                                setListView();
                            } else {
                                show_Toast(data.getString("message"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setListView() {
        // Rows are cleared first so that a repeated call does not stack duplicate rows.
        ll_list.removeAllViews();
        // Trailing empty pieces are dropped by split: "a&b&" gives two rows, while "&&" gives an
        // empty array and no rows.
        String[] rules = checkRule.getContent().split("&");
        if (rules.length > 0) {
            for (String data : rules) {
                View view = getLayoutInflater().inflate(R.layout.item_add_rule, null);
                EditText et_name = view.findViewById(R.id.et_name);
                LinearLayout ll_img = view.findViewById(R.id.ll_img);
                et_name.setText(data);
                // Rows reuse the editing layout, so the field is disabled and the image area
                // hidden to make them read-only.
                et_name.setEnabled(false);
                ll_img.setVisibility(View.GONE);
                ll_list.addView(view);
            }
        }
    }


}
