/*
 * Shows a base's alarm records in a pull-to-refresh list, loaded page by page from the server.
 * init wires msgList into the adapter and enables pull-down only. onResume and any pull down reset
 * pageno to 1 and call list(), while a pull up increments pageno first. The list() callback either
 * replaces msgList (page 1) or appends to it, switches the empty view, and turns pull-up on only
 * after a full page. On failure the pull ends as failed and the page number is rolled back.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.MsgBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.MsgAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class AlarmListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {


    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    MsgAdapter adapter;
    @BindView(R.id.v_title_color)
    View vTitleColor;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * One-based page index sent as "current"; onLoadMore raises it before the request and onError
     * lowers it again, never below 1.
     */
    public int pageno = 1;//当前页
    /**
     * Read from the intent extra "baseId"; a null extra is sent as an empty string.
     */
    String baseId = "";

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    /**
     * The adapter is given this same list instance, which is cleared or extended in place and
     * passed to setDatas again after each change.
     */
    List<MsgBean> msgList = new ArrayList<>();

    @Override
    public void init() {
        setTitle("告警记录");
        baseId = getIntent().getStringExtra("baseId");
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a response returns a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new MsgAdapter(activity);
        adapter.setDatas(msgList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void onResume() {
        super.onResume();
        //已登录时从第一页重新加载告警记录
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }

    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.alarmList;
        showProgressDialog();
        // Posts the form fields current, size and baseId with the Authorization header; for pageno
        // 2, current is "2" and size is AppConfig.PAGE_SIZE.
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("baseId", baseId == null ? "" : baseId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is recognised only by searching the exception's text; it shows a
                        // toast and calls reLogin, and any other failure shows the busy message.
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                            reLogin();
                        } else
                            show_Toast("服务器繁忙，请稍后再试！");
                        dismissProgressDialog();
                        // The pull ends as failed, and the failed page is asked for again.
                        if (ptrl != null) {
                            ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                            ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }
                        if (pageno > 1) {
                            pageno--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // An error_description key in the body is treated like a 401: a toast,
                            // reLogin, and an immediate return that skips the pull-finish and
                            // dialog-dismiss calls further down.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                reLogin();
                                return;
                            }
                            // getInt throws if code is missing or not numeric; the catch below
                            // only logs it.
                            switch (jsonObject.getInt("code")) {
                                case 200:
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<MsgBean>>() {
                                    }.getType();
                                    List<MsgBean> tempList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                    // A short page means no more data: with a PAGE_SIZE of 10, a
                                    // page of 7 records turns pull-up off, while 10 leaves it on.
                                    if (tempList.size() < AppConfig.PAGE_SIZE) {
                                        ptrl.setPullUpEnable(false);
                                    } else {
                                        ptrl.setPullUpEnable(true);
                                    }
                                    // Page 1 replaces the list, and later pages append to it.
                                    if (pageno == 1) {
                                        msgList.clear();
                                    }
                                    msgList.addAll(tempList);
                                    adapter.setDatas(msgList);
                                    //数据为空时显示空页面
                                    if (msgList.size() == 0 && pageno == 1) {
                                        ll_null.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_null.setVisibility(View.GONE);
                                    }
                                    break;
                                // Any other code shows the server's message and leaves the list as
                                // it was.
                                default:
                                    Tools.showToast(activity, jsonObject.getString("message"));
                                    break;
                            }
                            // Both finish calls run because either a pull down or a pull up may
                            // have started this request. They sit inside the try, so a parse error
                            // skips them, while the dialog is still dismissed after the catch.
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageno++;
        list();
    }
}
