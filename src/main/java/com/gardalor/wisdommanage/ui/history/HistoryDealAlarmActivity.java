/*
 * Shows a date-bounded list of alarm-handling records with pull-to-refresh and paged loading, and
 * opens an alarm's detail when a record is tapped. init reads the start and end extras and binds
 * the adapter to the shared dataList. onResume, onRefresh and onLoadMore all call list(), which
 * posts pageno, the page size, request type 7 and the date range. The callback clears dataList for
 * page 1 or appends later pages, enables load-more only after a full page, and shows the empty
 * view when page 1 is empty; a network failure steps pageno back.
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
import com.gardalor.wisdommanage.bean.DealAlarmBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.DealAlarmAdapter;
import com.gardalor.wisdommanage.ui.alarm.DealDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HistoryDealAlarmActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    DealAlarmAdapter adapter;
    /**
     * One-based page to request next: reset to 1 by refresh and resume, raised by load-more before
     * the request, and lowered again by a network failure while above 1.
     */
    public int pageno = 1;
    int dealStatus = 0;
    String start = "", end="";
    /**
     * Handed to the adapter once in init; every response changes this same list, either clearing
     * it for page 1 or appending to it.
     */
    List<DealAlarmBean> dataList = new ArrayList<>();

    @Override
    public int setlayout() {
        // The layout must provide rv, ptrl and ll_null, which the binding class looks up as
        // required views.
        return R.layout.fragment_deal_alarm_page;
    }

    @Override
    public void init() {
        setTitle("告警处理记录");
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new DealAlarmAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                DealAlarmBean dealAlarm = (DealAlarmBean) data;
                Intent intent = new Intent(activity, DealDetailActivity.class);
                // Only the record's alarm id goes to the detail screen, under the key "id".
                intent.putExtra("id",dealAlarm.getAlarmId());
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
        // Coming back to the screen always restarts at page 1, which replaces anything loaded by
        // earlier pulls; skipped while access_token is the text "null".
        if (!access_token.equals("null")) {//未登录前获取不到token值
            pageno = 1;
            list();
        }
    }

    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.getTaskIndexDetail;
        showProgressDialog();
        // reqType 7 selects alarm-handling records on the endpoint the other history screens also
        // use; the date range comes straight from the intent extras.
        OkHttpUtils.post().url(url)
                .addHeader("Authorization",Tools.getAuthor(activity))
                .addParams("current",""+pageno)//第几页
                .addParams("size",""+ AppConfig.PAGE_SIZE)//每页显示几条
                .addParams("reqType","7")//告警处理记录
                .addParams("startDate",start)
                .addParams("endDate",end)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // The status is found only by looking for "401" in the exception text;
                        // that case starts a new login, and any other failure shows the busy
                        // message.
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
                        // Example: a failed load-more for page 4 sets pageno back to 3, so the
                        // next pull asks for page 4 again.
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
                            // error_description in the body means the login is no longer valid,
                            // and the rest of the response is ignored.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                reLogin();
                                return;
                            }
                            // Only code 200 touches the list; any other code shows the server's
                            // message and leaves dataList and pageno as they were.
                            switch (jsonObject.getInt("code")) {
                                case 200:
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<DealAlarmBean>>() {}.getType();
                                    List<DealAlarmBean> tempList  = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                    // Example: if PAGE_SIZE were 10, 10 records keep load-more
                                    // available, while 9 or fewer mark the last page and turn it
                                    // off.
                                    if (tempList.size() < AppConfig.PAGE_SIZE) {
                                        ptrl.setPullUpEnable(false);
                                    } else {
                                        ptrl.setPullUpEnable(true);
                                    }
                                    if (pageno == 1) {
                                        dataList.clear();
                                    }
                                    dataList.addAll(tempList);
                                    adapter.setDatas(dataList);
                                    // Shown only for an empty first page; an empty later page
                                    // leaves the earlier records visible and the empty view
                                    // hidden.
                                    if (dataList.size() == 0 && pageno == 1) {
                                        ll_null.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_null.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    Tools.showToast(activity, jsonObject.getString("message"));
                                    break;
                            }
                            // Both pull states are closed, since the same callback serves refresh,
                            // load-more and the load started from onResume.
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
        // Resetting to page 1 makes the response clear dataList before the new records are added.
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
