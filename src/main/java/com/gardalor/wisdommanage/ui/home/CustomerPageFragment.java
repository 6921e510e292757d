/*
 * Shows a searchable, paged list of customers fetched from the server, and opens a customer's
 * detail screen when a row is tapped. The first load in configViews, the keyboard search action
 * and a pull-down refresh all reset pageIndex to 1 and call getCustomerList. A pull-up load-more
 * advances pageIndex first. getCustomerList posts the search text, page and page size, then fills
 * the shared customerList in its callback. It replaces the list on page 1 and appends on later
 * pages. The callback also decides whether pull-up stays enabled and whether the empty view shows.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CustomerAdapter;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 用户搜索页面
 */

public class CustomerPageFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener {
    /**
     * The layout's own title row, hidden in findViews so this fragment shows no header of its own.
     */
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    /**
     * Empty-state view, shown only when the first page comes back with no records.
     */
    @BindView(R.id.rl_null)
    RelativeLayout ll_null;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * The single list handed to the adapter; responses clear or append to it in place rather than
     * replacing it.
     */
    List<CustomerBean> customerList = new ArrayList<>();
    CustomerAdapter customerAdapter;
    /**
     * 1-based page number sent as "current"; every new search or refresh sets it back to 1 so
     * results replace the list instead of appending.
     */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_search;
    }

    @Override
    protected void findViews() {
        ll_title.setVisibility(View.GONE);
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        customerAdapter = new CustomerAdapter(getActivity(), false);
        customerAdapter.setDatas(customerList);
        customerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The cast holds because every item the adapter shows comes from customerList.
                CustomerBean customer = (CustomerBean) data;
                Intent resultIntent = new Intent(getActivity(), CustomDetailActivity.class);
                resultIntent.putExtra("id", customer.getCustomerId());
                startActivity(resultIntent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(customerAdapter);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the keyboard's search action, so every other editor action
                // is left unconsumed.
                boolean flag = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        pageIndex = 1;
                        getCustomerList();
                        flag = true;
                        break;
                    default:
                        break;
                }
                return flag;
            }
        });
    }

    @Override
    protected void configViews() {
        pageIndex = 1;
        getCustomerList();
    }

    /**
     * 客户列表
     */
    private void getCustomerList() {
        // Each call sends the current search text, pageIndex and PAGE_SIZE with the stored
        // authorization header; all results are applied in the callbacks below.
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.searchCustomerList)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("customerName", et_search.getText().toString())
                .addParams("current", pageIndex + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // An error whose message mentions 401 is treated as expired authorization and
                // sends the user to log in again instead of showing a toast.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    dismissProgressDialog();
                    showToast("获取列表失败");
                }
                // The pull ends as failed, and the failed page is asked for again.
                if (ptrl != null) {
                    ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                    ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
                // The guard stops the page from dropping below 1 when the first page itself fails.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject data = new JSONObject(response);
                    // The code is compared as a string; any other value shows the server's message
                    // and leaves the list as it was.
                    if (data.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<CustomerBean>>() {
                        }.getType();
                        // The "records" array inside "data" is parsed with a TypeToken so Gson
                        // knows the element type of the list.
                        List<CustomerBean> tempList = gson.fromJson(data.getJSONObject("data").getString("records"), type);

                        if (pageIndex == 1) {
                            customerList.clear();
                            // Setting the adapter again makes the RecyclerView rebuild its rows
                            // from the top for the new search results.
                            rv.setAdapter(customerAdapter);
                        }
                        customerList.addAll(tempList);
                        // The empty view depends on page 1, so an empty later page keeps the rows
                        // already loaded visible.
                        if (customerList.size() == 0 && pageIndex == 1) {
                            ll_null.setVisibility(View.VISIBLE);
                        } else {
                            ll_null.setVisibility(View.GONE);
                        }
                        // A short page marks the end: with a page size of 10, a reply of 7 records
                        // turns pull-up off, while 10 records leaves it on.
                        if (tempList.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }
                        customerAdapter.setDatas(customerList);
                    } else {
                        showToast(data.getString("message"));
                    }
                    // Both finish calls are made because the request may have come from either
                    // pull gesture.
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                    ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also reached after a caught parse error, so the dialog is closed on every
                // response.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 刷新用户页面
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageIndex = 1;
        getCustomerList();
    }

    /**
     * 加载更多用户信息
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before the request; a failed request sets it back.
        pageIndex++;
        getCustomerList();
    }

}
