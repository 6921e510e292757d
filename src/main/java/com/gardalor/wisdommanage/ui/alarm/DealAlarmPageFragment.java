/*
 * Shows one paged, pull-to-refresh list of alarms for the dealStatus passed in the fragment's
 * arguments, and opens alarm details on tap for statuses 2 and 3. findViews wires the pull layout
 * and adapter. configViews reads the status and, like onHiddenChanged, onRefresh and onLoadMore,
 * sets pageno and calls list. list posts page, size and status to the deal-alarm endpoint and
 * merges the parsed records into dataList, which the adapter shows. pageno is shared by the
 * request and both callbacks.
 */
package com.gardalor.wisdommanage.ui.alarm;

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
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.bean.DealAlarmBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.DealAlarmAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class DealAlarmPageFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener {


    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;

    /**
     * Created in findViews and always given dataList, the one list that every load updates.
     */
    DealAlarmAdapter adapter;
    /**
     * One-based page number; 1 means the next successful response replaces the rows.
     */
    public int pageno = 1;

    /**
     * Zero until configViews reads the status argument; it is sent as dealStatus with each request
     * and decides whether taps open details.
     */
    int dealStatus = 0;

    List<DealAlarmBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deal_alarm_page;
    }

    @Override
    protected void findViews() {
        ll_title.setVisibility(View.GONE);
        ptrl.setPullDownEnable(true);
        // Load-more starts off and is enabled only after a full page arrives.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new DealAlarmAdapter(getContext());
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Rows open the detail screen only for status 2 or 3; with any other status a tap
                // does nothing.
                if (dealStatus == 2 || dealStatus == 3) {
                    DealAlarmBean dealAlarm = (DealAlarmBean) data;
                    Intent intent = new Intent(getActivity(), DealDetailActivity.class);
                    intent.putExtra("id", dealAlarm.getAlarmId());
                    startActivity(intent);
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void configViews() {
        // getArguments must be non-null here, so the fragment needs a Bundle before it is
        // attached; a missing "status" key reads as 0.
        dealStatus = getArguments().getInt("status");
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }

    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.dealAlarmList;
        showProgressDialog();
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getContext()))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("dealStatus", "" + dealStatus)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is found only by searching the exception text; other failures show
                        // the generic busy message.
                        if (e.toString().contains("401")) {
                            showToast("error_description");
                            reLogin();
                        } else {
                            showToast("服务器繁忙，请稍后再试！");

                        }
                        dismissProgressDialog();
                        // The pull ends as failed, and the failed page is asked for again.
                        if (ptrl != null) {
                            ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                            ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }
                        // Example: a load-more for page 2 fails, pageno drops back to 1, and the
                        // next load-more asks for page 2 again.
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

                            // A body with error_description triggers re-login and returns before
                            // code or records are read.
                            if (jsonObject.has("error_description")) {
                                showToast("error_description");
                                reLogin();
                                return;
                            }
                            // Non-200 codes show the server's message and leave the rows as they
                            // were; the pull still ends as succeeded.
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 200:
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<DealAlarmBean>>() {
                                    }.getType();
                                    // records arrives as a string, and Gson turns it into
                                    // DealAlarmBean objects using the TypeToken's generic type.
                                    List<DealAlarmBean> tempList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);

                                    // A short page ends paging; a page of exactly PAGE_SIZE keeps
                                    // load-more on, so the next pull may bring an empty page.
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
                                    // The empty view shows only when page 1 returned nothing; an
                                    // empty later page keeps the earlier rows and hides it.
                                    if (dataList.size() == 0 && pageno == 1) {
                                        ll_null.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_null.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    Tools.showToast(getActivity(), jsonObject.getString("message"));
                                    break;
                            }
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                            // Parse failures are only logged; the progress dialog still closes
                            // below.
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 each time the fragment becomes visible, provided access_token is not
        // the text "null".
        if (!hidden) {
            if (!access_token.equals("null")) {
                pageno = 1;
                list();
            }
        }

    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down restarts at page 1, so the list is replaced on success.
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
