/*
 * Shows a date-bounded list of device check records that the user can page through and open. init
 * reads the id, start and end extras and wires the pull-to-refresh layout and the adapter to the
 * shared checkList. onResume, onRefresh and onLoadMore all go through list(), which posts the page
 * number, page size, request type 6 and the date range to one task endpoint. The callback either
 * replaces checkList (page 1) or appends to it, turns load-more on or off by how full the page is,
 * and shows the empty view. A network failure steps pageno back so a later pull repeats that page.
 */
package com.gardalor.wisdommanage.ui.history;

import android.content.Intent;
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
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CheckAdapter;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HistoryCheckListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    CheckAdapter adapter;
    /**
     * One-based page to request next: refresh and resume reset it to 1, load-more raises it before
     * the request, and failures lower it again but never below 1.
     */
    public int pageno = 1;
    String id = "",start = "", end="";
    /**
     * The same list instance is given to the adapter in init; responses clear it for page 1 and
     * append to it for later pages, so items build up across pages.
     */
    List<CheckBean> checkList = new ArrayList<>();

    @Override
    public int setlayout() {
        // The layout must contain views with ids rv, ptrl and ll_null, because the binding class
        // looks each one up as required.
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("设备检查记录");
        id = getIntent().getStringExtra("id");
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
        // Load-more starts off and is switched on only after a full page has arrived.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CheckAdapter(activity);
        adapter.setDatas(checkList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CheckBean checkBean = (CheckBean) data;
                Intent intent = new Intent(activity, CheckDetailActivity.class);
                intent.putExtra("taskId",checkBean.getTaskId());
                intent.putExtra("taskDetailId",checkBean.getTaskDetailId());
                intent.putExtra("taskDeviceType",checkBean.getDeviceType());
                // isError is true only for a record whose status is 2; any other status opens the
                // detail as a normal check.
                intent.putExtra("isError", checkBean.getStatus() == 2);
                intent.putExtra("rgbCode",checkBean.getRgbCode());
                intent.putExtra("dangerLevel",checkBean.getDangerLevel());
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, so items gathered by earlier load-more
        // pulls are replaced; this is skipped while access_token holds the text "null".
        if (!access_token.equals("null")) {//未登录前获取不到token值
            pageno = 1;
            list();
        }
    }

    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.getTaskIndexDetail;
        showProgressDialog();
        // reqType 6 selects check records on this shared endpoint, and startDate and endDate pass
        // the intent extras through unchanged.
        OkHttpUtils.post().url(url)
                .addHeader("Authorization",Tools.getAuthor(activity))
                .addParams("current",""+pageno)//第几页
                .addParams("size",""+ AppConfig.PAGE_SIZE)//每页显示几条
                .addParams("reqType","6")
                .addParams("startDate",start)
                .addParams("endDate",end)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is recognized only by searching the exception text; it sends the
                        // user to log in again instead of showing the busy message.
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                            reLogin();
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        dismissProgressDialog();
                        // The pull ends as failed, and the failed page is asked for again.
                        if (ptrl != null) {
                            ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                            ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }
                        // Example: load-more moved pageno from 2 to 3 and the request failed, so
                        // it drops back to 2 and the next pull asks for page 3 again; on page 1 it
                        // stays 1.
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
                            // A body carrying error_description is treated as a lost login, and
                            // handling stops before code or data is read.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                reLogin();
                                return;
                            }
                            // A 200 code fills the list; any other code shows the server's
                            // message, leaves the list as it was and asks for that page again.
                            switch (jsonObject.getInt("code")) {
                                case 200:
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<CheckBean>>() {}.getType();
                                    List<CheckBean> tempList  = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                    // Example: if PAGE_SIZE were 10, a page of 7 records means
                                    // there are no more pages and turns load-more off, while
                                    // exactly 10 leaves it on even if the next page turns out
                                    // empty.
                                    if (tempList.size() < AppConfig.PAGE_SIZE) {
                                        ptrl.setPullUpEnable(false);
                                    } else {
                                        ptrl.setPullUpEnable(true);
                                    }
                                    if (pageno == 1) {
                                        checkList.clear();
                                    }
                                    checkList.addAll(tempList);
                                    adapter.setDatas(checkList);
                                    // The empty view appears only when page 1 comes back with no
                                    // records; an empty later page keeps the items already shown
                                    // and hides it.
                                    if (checkList.size() == 0 && pageno == 1) {
                                        ll_null.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_null.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    Tools.showToast(activity, jsonObject.getString("message"));
                                    if (pageno > 1) {
                                        pageno--;
                                    }
                                    break;
                            }
                            // Both finish calls run because the callback does not know whether a
                            // refresh, a load-more or onResume started the request.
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
        // Going back to page 1 makes the response clear checkList before the fresh records are
        // added.
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before the request; a failed request sets it back.
        pageno++;
        list();
    }
}
