/*
 * Lists companies or customers on one screen, with two tabs sharing a single pull-to-refresh list,
 * an empty-state view and a search box. The isCompany flag picks whether getCompanyList or
 * getCustomerList runs, and pageIndex picks the page. Every trigger (resume, tab tap, search key,
 * pull down, pull up) sets or advances pageIndex before calling the loader for the current tab.
 * Each loader posts the search text, page and page size, parses the returned records with Gson,
 * and then either replaces its list and re-attaches its adapter on page 1 or appends on later
 * pages. Tapping a row opens the matching detail screen, with the row's fields passed as extras.
 */
package com.gardalor.wisdommanage.ui.customer;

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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CompanyBean;
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CompanyAdapter;
import com.gardalor.wisdommanage.ui.adapter.CustomerAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 企业/用户管理
 */
public class CustomerManageActivity extends AActivity implements PullToRefreshLayout.OnPullListener{
    private static final int BIND_QRCODE = 222;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout ll_null;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.lay_company)  //企业管理
    LinearLayout lay_company;
    @BindView(R.id.lay_customer)
    LinearLayout lay_customer;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    /**
     * Backing lists for the two adapters: the loaders clear them on page 1 and append each later
     * page, so they hold every page fetched since the last reset.
     */
    List<CustomerBean> customerList = new ArrayList<>();
    List<CompanyBean> companyList = new ArrayList<>();
    CustomerAdapter customerAdapter;
    CompanyAdapter companyAdapter;
    /**
     * True while the company tab is selected; it starts true, so the first load in onResume
     * fetches companies, matching the tab highlighted in init.
     */
    boolean isCompany = true;
    /**
     * Page number, counted from 1, sent as "current"; reset to 1 for every fresh query and
     * advanced only by onLoadMore.
     */
    int pageIndex = 1;

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("企业/用户");
        ll_tab.setVisibility(View.VISIBLE);
        tv_company.setSelected(true);
        lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));
        // Pull-up stays off until a loader receives a full page, so load-more is offered only when
        // more rows may exist.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        customerAdapter = new CustomerAdapter(activity,false);
        customerAdapter.setDatas(customerList);
        // Customer rows open the customer detail screen keyed only by the customer id.
        customerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CustomerBean item = (CustomerBean) data;
                Intent intent = new Intent(activity, CustomDetailActivity.class);
                intent.putExtra("id",item.getCustomerId());
                startActivity(intent);
            }
        });
        companyAdapter = new CompanyAdapter(activity);
        companyAdapter.setDatas(companyList);
        // Company rows pass their display fields along with the id, so the detail screen gets
        // name, phone, address, colour code and danger level directly.
        companyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CompanyBean item = (CompanyBean) data;
                Intent intent = new Intent(activity, CompanyDetailActivity.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("name", item.getUnitName());
                intent.putExtra("phone", item.getCellTelPhone());
                // The two address parts are joined into one string, e.g. area "A" and detail "B"
                // become "A/B".
                intent.putExtra("address", item.getAddrName() + "/" + item.getAddrDetail());
                intent.putExtra("rgbCode", item.getRgbCode());
                intent.putExtra("dangerLevel", item.getDangerLevel());
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The customer adapter is attached first, but the first onResume loads companies, and that
        // page-1 response swaps companyAdapter in.
        rv.setAdapter(customerAdapter);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true only for the search action consumes that key; other editor
                // actions get default handling.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //如果点了搜索键
                    flag = true;
                    // A new search restarts at page 1 of whichever tab is active, using the text
                    // currently in the box.
                    pageIndex = 1;
                    if (isCompany){
                        getCompanyList();
                    }else {
                        getCustomerList();
                    }
                }
                return flag;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 of the current tab on every resume, including the first one after init
        // and returns from the detail screens.
        pageIndex = 1;
        if (isCompany){
            getCompanyList();
        }else {
            getCustomerList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            // Only a successful result for BIND_QRCODE closes this screen; other results are
            // ignored here.
            if (requestCode == BIND_QRCODE){
                finish();
            }
        }

    }

    @OnClick({R.id.lay_company,R.id.lay_customer})
    public void onClick(View view) {
        // Each branch sets isCompany, resets paging, moves the selected state and highlight colour
        // to the tapped tab, and loads page 1 of that tab.
        switch (view.getId()) {
            case R.id.lay_company:
                isCompany = true;
                pageIndex = 1;
                tv_company.setSelected(true);
                lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_customer.setSelected(false);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.white));
                getCompanyList();
                break;
            case R.id.lay_customer:
                isCompany = false;
                pageIndex = 1;
                tv_company.setSelected(false);
                lay_company.setBackgroundColor(getResources().getColor(R.color.white));
                tv_customer.setSelected(true);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.login_backg));
                getCustomerList();
                break;
        }
    }

    /**
     * Fetches one page of customers matching the search box by name; callers set pageIndex first,
     * because page 1 resets the list and later pages append.
     */
    private void getCustomerList(){
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.searchCustomerList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerName",et_search.getText().toString())
                .addParams("current", pageIndex + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An error whose message contains "401" is treated as an expired login and
                        // goes to reLogin instead of a toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            dismissProgressDialog();
                            show_Toast("获取列表失败");
                        }
                        // The pull ends as failed, and the failed page is asked for again.
                        if (ptrl != null) {
                            ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                            ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }
                        // Page 1 is never decremented, so pageIndex stays at least 1; e.g. a
                        // failed load of page 3 leaves it at 2.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject data = new JSONObject(response);
                            // The response carries code, message and data.records; only code "200"
                            // updates the list, and any other code shows message as a toast.
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<CustomerBean>>() {}.getType();
                                List<CustomerBean> tempList = gson.fromJson(data.getJSONObject("data").getString("records"), listType);
                                // On page 1 the old rows are dropped and this tab's adapter is put
                                // back on the shared RecyclerView, since the other tab may have
                                // replaced it.
                                if (pageIndex == 1){
                                    customerList.clear();
                                    rv.setAdapter(customerAdapter);
                                }
                                customerList.addAll(tempList);
                                // The empty view shows only when page 1 returns no rows; an empty
                                // later page leaves the earlier rows on screen.
                                if (customerList.size()==0 && pageIndex==1){
                                    ll_null.setVisibility(View.VISIBLE);
                                }else {
                                    ll_null.setVisibility(View.GONE);
                                }
                                // A short page marks the end: if PAGE_SIZE were 10, 7 records turn
                                // pull-up off, while exactly 10 keep it on and the next, empty
                                // page turns it off.
                                if (tempList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                customerAdapter.setDatas(customerList);
                            }else {
                                show_Toast(data.getString("message"));
                            }
                            // Both finish calls run for any parsed answer, whether or not code was
                            // 200; a parse exception skips them, but the dialog is still dismissed
                            // below.
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();

                    }
                });
    }

    /**
     * Same flow as getCustomerList, but it searches companies by unit name and fills companyList
     * and companyAdapter.
     */
    private void getCompanyList(){
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.searchCompanyList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("unitName",et_search.getText().toString())
                .addParams("current", pageIndex + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            dismissProgressDialog();
                            show_Toast("获取列表失败");
                        }
                        // The pull ends as failed, and the failed page is asked for again.
                        if (ptrl != null) {
                            ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                            ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }
                        // As in getCustomerList, a failed later page steps pageIndex back, so the
                        // next pull-up asks for that page again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject data = new JSONObject(response);
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<CompanyBean>>() {}.getType();
                                List<CompanyBean> tempList = gson.fromJson(data.getJSONObject("data").getString("records"), listType);
                                // Attaching companyAdapter here is what shows the company list
                                // again after the customer tab was displayed.
                                if (pageIndex == 1){
                                    companyList.clear();
                                    rv.setAdapter(companyAdapter);
                                }
                                companyList.addAll(tempList);
                                if (companyList.size()==0 && pageIndex==1){
                                    ll_null.setVisibility(View.VISIBLE);
                                }else {
                                    ll_null.setVisibility(View.GONE);
                                }
                                // Same end-of-data rule as for customers: fewer records than
                                // PAGE_SIZE disables pull-up.
                                if (tempList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                companyAdapter.setDatas(companyList);
                            }else {

                                show_Toast(data.getString("message"));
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
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {  //重新刷新
        // Pull-down reloads page 1 of the active tab with the current search text.
        pageIndex = 1;
        if (isCompany){
            getCompanyList();
        }else{
            getCustomerList();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {  //加载更多
        // Advanced before the request; a failed request sets it back.
        pageIndex ++;
        if (isCompany){
            getCompanyList();
        }else{
            getCustomerList();
        }
    }


}
