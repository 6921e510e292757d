/*
 * Shows a paged, pull-to-refresh list of customers from the home customer-list endpoint, with a
 * line giving the count of abnormal users taken from the response total, and opens customer
 * detail, help, search or scan screens on taps. findViews wires the pull layout and adapter.
 * configViews, onHiddenChanged, onRefresh and onLoadMore then set pageno and call list, which
 * posts the request and merges the result into dataList, the list the adapter shows. pageno is
 * shared state: list reads it for the request and both callbacks read or change it, so callers set
 * it before list runs.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CustomerAdapter;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.customer.SearchCustomerActivity;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class AlarmCustomerFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_errorCount)
    TextView tv_errorCount;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;

    /**
     * Created in findViews and given dataList; each successful load changes that list and hands it
     * to the adapter again.
     */
    CustomerAdapter adapter;
    /**
     * One-based page number sent as "current"; 1 means a successful response replaces dataList
     * instead of appending to it.
     */
    public int pageno = 1;
    /**
     * The one backing list for the adapter; it is cleared only when a page-1 response succeeds, so
     * a failed refresh leaves the old rows in place.
     */
    List<CustomerBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_customer;
    }

    @Override
    protected void findViews() {
        ll_title.setVisibility(View.GONE);
        ptrl.setPullDownEnable(true);
        // Load-more stays off until a response brings a full page, so an empty or short first page
        // never offers paging.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new CustomerAdapter(getActivity(),false);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CustomerBean customer = (CustomerBean) data;
                Intent resultIntent = new Intent(getActivity(), CustomDetailActivity.class);
                // The detail screen gets the customer's id under the key "id"; the row is cast
                // because the listener passes it as Object.
                resultIntent.putExtra("id", customer.getCustomerId());
                startActivity(resultIntent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void configViews() {
        // Loading is skipped when access_token is the text "null"; the equals call also needs
        // access_token to be non-null.
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }

    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.homeCustomList;
        showProgressDialog();
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getContext()))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is detected only by searching the exception text; any other
                        // failure gets the generic busy message.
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
                        // Example: a load-more for page 3 fails, so pageno goes back to 2; page 1
                        // is never lowered below 1.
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

                            // A body carrying error_description triggers re-login and returns
                            // before code, records or the pull layout are touched.
                            if (jsonObject.has("error_description")) {
                                showToast("error_description");
                                reLogin();
                                return;
                            }
                            // Any code other than 200 shows the server's message and keeps the
                            // current rows; both paths still end the pull as succeeded.
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 200:
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<CustomerBean>>() {
                                    }.getType();
                                    // records is read as a JSON string and parsed by Gson into
                                    // CustomerBean objects through a TypeToken, since a generic
                                    // List type has no class literal.
                                    List<CustomerBean> tempList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                    // Example: a total of 5 shows 异常用户：5户,请尽快前往处理！, while a total
                                    // of 0 hides the line.
                                    int total = jsonObject.getJSONObject("data").getInt("total");
                                    if (total == 0) {
                                        tv_errorCount.setVisibility(View.GONE);
                                    } else {
                                        tv_errorCount.setVisibility(View.VISIBLE);
                                        tv_errorCount.setText("异常用户：" + total + "户,请尽快前往处理！");
                                    }
                                    // A page shorter than PAGE_SIZE is taken as the last one and
                                    // turns load-more off; a full page turns it on, even if
                                    // nothing more exists.
                                    if (tempList.size() < AppConfig.PAGE_SIZE) {
                                        ptrl.setPullUpEnable(false);
                                    } else {
                                        ptrl.setPullUpEnable(true);
                                    }
                                    // Clearing only after a successful page-1 response keeps the
                                    // old rows visible while a refresh is in flight.
                                    if (pageno == 1) {
                                        dataList.clear();
                                    }
                                    dataList.addAll(tempList);
                                    adapter.setDatas(dataList);
                                    // The empty view shows only when a fresh load returned
                                    // nothing; an empty later page keeps the earlier rows and
                                    // hides it.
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
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again it reloads from page 1, under the same
        // token check as configViews.
        if (!hidden) {
            if (!access_token.equals("null")) {
                pageno = 1;
                list();
            }
        }

    }

    /**
     * One handler serves the three header controls; the view id picks the screen to open.
     */
    @OnClick({R.id.rl_help, R.id.tv_search, R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_help://帮助说明
                Intent intentHelp = new Intent(getActivity(), HelpActivity.class);
                // HelpActivity is told which help content to show through the webType extra.
                intentHelp.putExtra("webType", HelpActivity.WEB_TYPE_ALARM_ALL);
                startActivity(intentHelp);
                break;
            case R.id.tv_search://搜索
                Intent intent = new Intent(getActivity(), SearchCustomerActivity.class);
                intent.putExtra("isBind",false);
                startActivity(intent);
                break;
            case R.id.iv_scan://扫一扫
                Intent intent1 = new Intent(getActivity(), SaoYiSaoActivity.class);
                startActivity(intent1);
                break;
        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always restarts at page 1, which replaces the list on success.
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
