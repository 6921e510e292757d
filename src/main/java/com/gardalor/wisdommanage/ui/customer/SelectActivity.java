/*
 * Lets the user pick one or more customer types and bind a device to a customer. init copies the
 * customer id, encoded serial, name and address from the launching intent into fields and header
 * views, then getList loads the types into typeList. The bind button, routed through onClick,
 * reads the selection flags from that same list, posts them with the still-encoded serial, and
 * closes the screen with RESULT_OK once the server answers. Both requests send the authorization
 * header from Tools, and both call reLogin when the error text mentions 401.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AddrTypeBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.AddrTypeAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class SelectActivity extends AActivity {

    @BindView(R.id.tv_r)
    TextView tvR;
    /**
     * Serial exactly as received in the sn extra, still Base64. Only the displayed copy is
     * decoded; this raw form is appended to the bind URL.
     */
    String result = "";
    String id = "";
    String addrDetail = "";
    String name = "";
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Shared with the adapter and refilled in place, so the selection flags set through the list
     * are the ones bind reads.
     */
    List<AddrTypeBean> typeList = new ArrayList<>();
    AddrTypeAdapter adapter;

    @Override
    public int setlayout() {
        return R.layout.activity_select;
    }

    @Override
    public void init() {
        setTitle("请选择用户类型");
        tvR.setText("绑定");
        tvR.setVisibility(View.VISIBLE);
        id = getIntent().getStringExtra("id");
        result = getIntent().getStringExtra("sn");
        if (result != null) {
            // The sn extra arrives Base64-encoded; the decoded bytes become text in the platform
            // default charset, for display only.
            tv_sn.setText(new String(Base64.decode(result.getBytes(), Base64.DEFAULT)));
        }
        name = getIntent().getStringExtra("name");
        if (name != null) {
            tv_name.setText(name);
        }
        addrDetail = getIntent().getStringExtra("addrDetail");
        if (addrDetail != null) {
            tv_addr.setText(addrDetail);
        }
        getList();
    }

    private void getList() {
        showProgressDialog();
        // Requests only the first page of up to 50 types; later pages are never loaded.
        OkHttpUtils.post().url(AppHttpConfig.getCustomerTypePage)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", "1")
                .addParams("size", "50")
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            dismissProgressDialog();
                            show_Toast("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject data = new JSONObject(response);
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<AddrTypeBean>>() {
                                }.getType();
                                // The type array sits under data.records. A missing key or
                                // malformed JSON throws into the catch below, leaving the previous
                                // list and adapter on screen.
                                List<AddrTypeBean> tempList = gson.fromJson(data.getJSONObject("data").getString("records"), type);
                                typeList.clear();
                                typeList.addAll(tempList);
                                // A new adapter is created per response; the bind step reads
                                // selection state from typeList, which this adapter shares.
                                adapter = new AddrTypeAdapter(activity, typeList);
                                listview.setAdapter(adapter);
                            } else {
                                show_Toast(data.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached after success, a non-200 code or a parse failure, so the dialog
                        // is closed in each of these cases.
                        dismissProgressDialog();
                    }
                });
    }

    @OnClick(R.id.tv_r)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                bind();
                break;
        }
    }

    private void bind() {
        // Selected ids are collected as a comma-prefixed string. With ids 3 and 7 selected it
        // becomes ",3,7", and substring(1) below sends "3,7".
        String type = "";
        for (AddrTypeBean addrTypeBean : typeList) {
            if (addrTypeBean.isSelected()) {
                type += "," + addrTypeBean.getId();
            }
        }
        // An empty string means nothing is selected, so no request is sent and the screen stays
        // open.
        if (type.length() == 0) {
            show_Toast("请选择客户类型");
        } else {
            showProgressDialog();
            OkHttpUtils.post().url(AppHttpConfig.bindCustomCode + result)
                    .addHeader("Authorization", Tools.getAuthor(activity))
                    .addParams("bindPhone", Tools.getPhone(activity))
                    .addParams("customerId", id)
                    .addParams("typeIds", type.length() > 0 ? type.substring(1) : "")
                    .build().
                    execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                                reLogin();
                            } else {
                                dismissProgressDialog();
                                show_Toast("请求失败");
                                // Outside a 401, the screen closes with RESULT_OK even on failure,
                                // as it also does for a non-200 reply below. Only a 401 or an
                                // unparseable response leaves it open.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.i("getDivisionList", response);
                            try {
                                JSONObject data = new JSONObject(response);
                                if (data.getString("code").equals("200")) {
                                    show_Toast("绑定成功");
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    show_Toast(data.getString("message"));
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dismissProgressDialog();
                        }
                    });
        }

    }
}
