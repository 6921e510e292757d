/*
 * Shows a searchable list of companies that is loaded from the server one page at a time, and
 * opens a detail screen when a company is tapped. The first view setup, the keyboard's search
 * action and a pull-down refresh each set pageIndex to 1 and call getCompanyList. A pull-up raises
 * pageIndex first and then calls it. getCompanyList sends the search text, the page number and the
 * page size, and its callback either replaces the shared companyList (page 1) or adds to it. The
 * callback then decides whether pull-up stays enabled and ends both pull indicators together,
 * because it cannot tell which gesture started the request.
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
import com.gardalor.wisdommanage.bean.CompanyBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CompanyAdapter;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CompanyPageFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener {


    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout ll_null;
    @BindView(R.id.et_search)
    EditText et_search;

    CompanyAdapter companyAdapter;

    /**
     * The one list behind the adapter for this fragment's life. Page 1 clears it and later pages
     * are added to the end, so rows stay in page order.
     */
    List<CompanyBean> companyList = new ArrayList<>();
    /**
     * Page number, counted from 1, that is sent as "current". Every path that starts a new query
     * sets it to 1 before it sends the request.
     */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_search;
    }

    @Override
    protected void findViews() {
        // The layout comes from a shared file, and its title row is not used in this fragment.
        ll_title.setVisibility(View.GONE);
        ptrl.setPullDownEnable(true);
        // Pull-up starts disabled. It is turned on only after a reply brings back a full page of
        // records.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        companyAdapter = new CompanyAdapter(getActivity());
        companyAdapter.setDatas(companyList);
        companyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CompanyBean company = (CompanyBean) data;
                Intent resultIntent = new Intent(getActivity(), CompanyDetailActivity.class);
                resultIntent.putExtra("id", company.getId());
                resultIntent.putExtra("name", company.getUnitName());
                resultIntent.putExtra("phone", company.getCellTelPhone());
                // Area name and address detail are sent as one extra, joined by a slash.
                resultIntent.putExtra("address", company.getAddrName() + "/" + company.getAddrDetail());
                resultIntent.putExtra("rgbCode", company.getRgbCode());
                resultIntent.putExtra("dangerLevel", company.getDangerLevel());
                startActivity(resultIntent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(companyAdapter);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a new query from page 1. Returning true
                // consumes that action, and any other action falls through to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    getCompanyList();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void configViews() {
        // The first load asks for page 1 using whatever is in the search box, which is empty
        // unless text has been restored.
        pageIndex = 1;
        getCompanyList();
    }

    private void getCompanyList() {
        showProgressDialog();
        // Posts unitName (the search text), current (pageIndex) and size (AppConfig.PAGE_SIZE),
        // with the Authorization header taken from Tools.getAuthor.
        OkHttpUtils.post().url(AppHttpConfig.searchCompanyList)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("unitName", et_search.getText().toString())
                .addParams("current", pageIndex + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An error message that contains "401" is treated as an authorization
                        // failure and goes to reLogin. Any other error closes the dialog and shows
                        // a failure toast.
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
                        // Guarded so that a failed request for the first page never takes the
                        // index below 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject data = new JSONObject(response);
                            // The server's code field is compared as a string. Only "200" changes
                            // the list; any other code shows the server's message instead.
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<CompanyBean>>() {
                                }.getType();
                                // Records are read from data.records and parsed into CompanyBean
                                // objects by Gson.
                                List<CompanyBean> tempList = gson.fromJson(data.getJSONObject("data").getString("records"), type);
                                // Page 1 replaces the rows. The adapter is set on the RecyclerView
                                // again before the new records are added.
                                if (pageIndex == 1) {
                                    companyList.clear();
                                    rv.setAdapter(companyAdapter);
                                }
                                companyList.addAll(tempList);
                                // The empty view appears only when the first page has no records.
                                // An empty later page keeps the rows already shown and hides the
                                // empty view.
                                if (companyList.size() == 0 && pageIndex == 1) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }

                                // A short page is taken as the last page. For example, with a page
                                // size of 10, a reply of 7 records turns pull-up off, while a
                                // reply of 10 keeps it on.
                                if (tempList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                companyAdapter.setDatas(companyList);
                            } else {
                                showToast(data.getString("message"));
                            }
                            // Runs for code 200 and for any other code alike, so whichever gesture
                            // started the request is ended.
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed after the try block, so the dialog also closes when parsing
                        // throws.
                        dismissProgressDialog();
                    }
                });
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down reloads from page 1 and keeps the current search text.
        pageIndex = 1;
        getCompanyList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before the request; a failed request sets it back.
        pageIndex++;
        getCompanyList();
    }
}
