/*
 * Shows a paged, pull-to-refresh list of heartbeat records for one device sensor. init reads the
 * device id, sensor sn and connection type from the intent, gives heartList to the adapter and
 * loads page 1. onRefresh resets pageIndex to 1 and onLoadMore increments it, and both then call
 * getList. getList posts these values with the paging parameters and on success either replaces
 * heartList or appends to it. pageIndex is the only paging state and is shared by all three paths,
 * so a failed request must undo an increment.
 */
package com.gardalor.wisdommanage.ui.check;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.Heart;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.HeartAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 心跳列表
 */
public class HeartActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Filled from the "id" extra in init and sent as deviceId; getStringExtra gives null when the
     * extra is absent.
     */
    String id = "";

    String sn = "";

    /**
     * The "1" default is overwritten in init by the "reqType" extra, even when that extra is
     * missing and yields null.
     */
    String reqType = "1";

    /**
     * The adapter is given this same list. It is cleared on page 1 and appended to on later pages,
     * so it holds every page loaded so far.
     */
    List<Heart> heartList = new ArrayList<>();
    HeartAdapter adapter;

    double heart;

    //分页
    int pageIndex = 1;

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("心跳日志");

        id = getIntent().getStringExtra("id");

        sn = getIntent().getStringExtra("sn");

        reqType = getIntent().getStringExtra("reqType");

        ptrl.setPullDownEnable(true);
        // Loading more stays off until a response returns a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new HeartAdapter(activity);
        adapter.setDatas(heartList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        // The first load runs with pageIndex still 1, so its result replaces the list.
        getList();
    }

    /**
     * 获取列表
     */
    private void getList() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getCommandList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("deviceId", id)
                .addParams("sensorSn", sn)
                .addParams("connType", reqType)
                .addParams("current", pageIndex + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 status in the exception message sends the user to log in again
                        // instead of only ending the refresh.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            dismissProgressDialog();
                            // The failed page is asked for again.
                            ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                            ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                            // The guard keeps pageIndex at least 1. Example: a failed load of page
                            // 3 returns it to 2, so the next pull-up asks for 3 again.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorList", response);
                        try {
                            JSONObject data = new JSONObject(response);
                            // Any code other than "200" only shows the server's message, and the
                            // list stays as it was.
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<Heart>>() {
                                }.getType();
                                // The page's entries come from data.records, which is parsed as a
                                // JSON array of Heart.
                                List<Heart> tempList = gson.fromJson(data.getJSONObject("data").getString("records"), type);
                                // Page 1 comes from init or a refresh, so old rows are dropped
                                // before the new ones are added.
                                if (pageIndex == 1) {
                                    heartList.clear();
                                }
                                heartList.addAll(tempList);
                                //判断是否禁用上拉加载更多
                                if (tempList.size() < AppConfig.PAGE_SIZE) {
                                    // A short page means the server has no more. Example: with a
                                    // page size of 10, a response of 7 records turns pull-up off
                                    // and a response of 10 leaves it on.
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }

                                // The empty view depends on the whole accumulated list, not on
                                // this page alone.
                                if (heartList.size() == 0) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }

                                adapter.setDatas(heartList);
                            } else {
                                show_Toast(data.getString("message"));
                            }
                            // Both finish calls run after any parsed response, including a non-200
                            // code, so the pull indicator stops either way.
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                            // A parse error is only logged. The dialog is still dismissed below.
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Going back to page 1 makes the next success clear the list, so a refresh replaces the
        // rows instead of adding duplicates.
        pageIndex = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before the request; a failed request sets it back.
        pageIndex++;
        getList();
    }
}
