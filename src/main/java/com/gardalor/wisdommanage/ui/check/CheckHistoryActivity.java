/*
 * Shows a paged, pull-to-refresh list of check records for one target, whose id arrives in the
 * launching intent's "id" extra. init wires the list, the adapter and the item click, then loads
 * page 1 through getList. getList posts the target id, the page number and the page size. Its
 * callback replaces the list on page 1 and appends to it on later pages, enables pull-up only
 * after a full page, and shows the empty view when nothing is held. onRefresh and onLoadMore set
 * pageIndex before each request, and the callback reads pageIndex as it stands when the response
 * arrives.
 */
package com.gardalor.wisdommanage.ui.check;

import android.content.Intent;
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
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CheckAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckHistoryActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;

    /**
     * 1-based page sent as "current". Refresh resets it to 1, load-more raises it, and a failed
     * request lowers it again but never below 1.
     */
    int pageIndex = 1;
    CheckAdapter adapter;
    String id = "";
    /**
     * Holds the records of every page loaded so far and is handed to the adapter again after each
     * successful page.
     */
    List<CheckBean> checkList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }


    @Override
    public void init() {
        setTitle("检查记录");
        id = getIntent().getStringExtra("id");
        ptrl.setPullDownEnable(true);
        // Pull-up starts off; only a response carrying a full page turns it on.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(CheckHistoryActivity.this);
        adapter = new CheckAdapter(activity);
        // The adapter gets the still-empty list so it has data before the first response arrives.
        adapter.setDatas(checkList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CheckBean checkBean = (CheckBean) data;
                Intent intent = new Intent(activity, CheckDetailActivity.class);
                intent.putExtra("taskId", checkBean.getTaskId());
                intent.putExtra("taskDetailId", checkBean.getTaskDetailId());
                intent.putExtra("taskDeviceType", checkBean.getDeviceType());
                // isError is true only for records whose status is 2.
                intent.putExtra("isError", checkBean.getStatus() == 2);
                intent.putExtra("rgbCode", checkBean.getRgbCode());
                intent.putExtra("dangerLevel", checkBean.getDangerLevel());
                startActivity(intent);
            }
        });
        // First load; pageIndex is 1 here, so the callback clears the list before adding.
        getList();
    }


    private void getList() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.checkHistoryList).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("targetId", id)
                .addParams("current", "" + pageIndex)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // On a 401 only reLogin runs here; the dialog, the pull indicators and pageIndex
                // are not touched in this branch.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    dismissProgressDialog();
                    // The failed page is asked for again.
                    ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                    ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                    // Example: load-more raised the page from 2 to 3 and the request failed; it
                    // drops back to 2, so the next pull-up increments it to 3 again.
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
                    // code is compared as a string. Any other value shows the server message and
                    // leaves checkList as it was.
                    if (data.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<CheckBean>>() {
                        }.getType();
                        // The records sit under data.records and are parsed into CheckBean objects
                        // through the TypeToken's list type.
                        List<CheckBean> tempList = gson.fromJson(data.getJSONObject("data").getString("records"), type);
                        if (pageIndex == 1) {
                            checkList.clear();
                        }
                        checkList.addAll(tempList);

                        // Example with a PAGE_SIZE of 10: 7 records back means the last page, so
                        // pull-up is switched off; exactly 10 keeps it on.
                        if (tempList.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }

                        if (checkList.size() == 0) {
                            ll_null.setVisibility(View.VISIBLE);
                        } else {
                            ll_null.setVisibility(View.GONE);
                        }

                        adapter.setDatas(checkList);
                    } else {
                        show_Toast(data.getString("message"));
                    }
                    // Both indicators finish as succeeded even when code is not "200"; a parse
                    // exception skips these two calls.
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                    ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after success, after a server error and after a caught parse exception
                // alike.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Starting again from page 1 makes the callback clear checkList instead of appending to
        // it.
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
