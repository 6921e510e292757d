/*
 * Lists companies or customers for one danger level taken from the intent, paged and filtered by
 * the search box. isCompany picks which of two endpoints getList posts to, and pageno picks the
 * page. Tab clicks, the keyboard search action and pull-down reset pageno to 1 and reload, while
 * pull-up advances it. Page 1 results replace companyList, later pages append, and pull-up stays
 * enabled only while a full page comes back. Tapping a row opens either a company detail screen
 * with the row's fields or a customer detail screen with only its id, depending on the tab active
 * at tap time.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CompanyAdapter;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CompanyChartListActivity extends AActivity implements PullToRefreshLayout.OnPullListener{

    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.lay_company)
    LinearLayout lay_company;
    @BindView(R.id.lay_customer)
    LinearLayout lay_customer;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_customer)
    TextView tv_customer;

    /**
     * Read once from the "dangerLevel" extra in init and sent unchanged with every request.
     */
    String dangerLevel="";
    List<CompanyBean> companyList=new ArrayList<>();
    CompanyAdapter adapter;

    /**
     * Shared by getList and the item click listener: it picks both the endpoint and which detail
     * screen a tapped row opens.
     */
    boolean isCompany=true;
    /**
     * A 1-based page number, sent as the "current" parameter.
     */
    int pageno=1;

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("企业/用户");
        dangerLevel=getIntent().getStringExtra("dangerLevel");
        ll_tab.setVisibility(View.VISIBLE);
        // The initial tab look matches isCompany starting as true.
        tv_company.setSelected(true);
        lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter=new CompanyAdapter(activity);
        adapter.setDatas(companyList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CompanyBean company=(CompanyBean) data;
                Intent resultIntent;
                if (isCompany) {
                    resultIntent = new Intent(activity, CompanyDetailActivity.class);
                    resultIntent.putExtra("id",company.getId());
                    resultIntent.putExtra("name",company.getUnitName());
                    resultIntent.putExtra("phone",company.getCellTelPhone());
                    // Address parts are joined with "/". A null part is concatenated as the text
                    // "null".
                    resultIntent.putExtra("address",company.getAddrName()+"/"+company.getAddrDetail());
                    resultIntent.putExtra("rgbCode",company.getRgbCode());
                    resultIntent.putExtra("dangerLevel",company.getDangerLevel());
                    startActivity(resultIntent);
                }else {
                    resultIntent = new Intent(activity, CustomDetailActivity.class);
                    resultIntent.putExtra("id",company.getId());
                    startActivity(resultIntent);
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        getList();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads, and it starts at page 1 so the
                // results replace the list instead of appending.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno=1;
                    getList();
                    return true;
                }
                return false;
            }
        });
    }

    private void getList(){
        // The company endpoint replaces the customer one when isCompany is set.
        showProgressDialog();
        String url= AppHttpConfig.customerChartsList;
        if(isCompany){
            url= AppHttpConfig.unitChartsList;
        }
        // The same search text is sent as both customerName and unitName, so one request body
        // serves either endpoint.
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dangerLevel",dangerLevel)
                .addParams("customerName",et_search.getText().toString())
                .addParams("unitName",et_search.getText().toString())
                .addParams("current",""+pageno)
                .addParams("size",""+AppConfig.PAGE_SIZE)
                .build().execute( new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if(e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")){//还未登录
                    reLogin();
                }else {
                    dismissProgressDialog();
                    show_Toast("获取列表失败");
                }
                // The pull ends as failed, and the failed page is asked for again.
                if (ptrl != null) {
                    ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                    ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
                // Keeps pageno at 1 or above. After a failed load-more it points back at the last
                // page that loaded, so the next pull-up asks for the same page again.
                if (pageno > 1) {
                    pageno--;
                }
            }
            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    dismissProgressDialog();
                    JSONObject data = new JSONObject(response);
                    if(data.getString("code").equals("200")){
                        Gson gson =new Gson();
                        Type type=new TypeToken<List<CompanyBean>>(){}.getType();
                        List<CompanyBean> tempList=gson.fromJson(data.getJSONObject("data").getString("records"),type);
                        // Only page 1 clears the list, so a refresh or tab switch replaces rows
                        // while later pages append. Until page 1 arrives, the previous rows stay
                        // visible.
                        if(pageno==1){
                            companyList.clear();
                        }
                        // A short page is taken as the last one. If PAGE_SIZE were 10, a page of 7
                        // rows would disable pull-up and a page of 10 would keep it enabled.
                        if(tempList.size()<AppConfig.PAGE_SIZE){
                            ptrl.setPullUpEnable(false);
                        }else{
                            ptrl.setPullUpEnable(true);
                        }
                        companyList.addAll(tempList);
                        // The empty-state view follows the whole accumulated list, not just the
                        // latest page.
                        if(companyList.size()==0){
                            rlNull.setVisibility(View.VISIBLE);
                        }else{
                            rlNull.setVisibility(View.GONE);
                        }
                        adapter.setDatas(companyList);
                    }else{
                        show_Toast(data.getString("message"));
                    }
                    // Both pull states end as succeeded for any parseable reply, including non-200
                    // codes. An exception in parsing skips these calls.
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                    ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each tab click sets isCompany, resets to page 1, swaps the selected state and background
     * between the two tabs, and reloads, even when the tab was already active.
     */
    @OnClick({R.id.lay_company,R.id.lay_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_company:
                isCompany=true;
                pageno=1;
                tv_company.setSelected(true);
                lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_customer.setSelected(false);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.white));
                getList();
                break;
            case R.id.lay_customer:
                isCompany=false;
                pageno=1;
                tv_company.setSelected(false);
                lay_company.setBackgroundColor(getResources().getColor(R.color.white));
                tv_customer.setSelected(true);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.login_backg));
                getList();
                break;
        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down always restarts at page 1 for the active tab and current search text.
        pageno=1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before the request; a failed request sets it back.
        pageno+=1;
        getList();
    }
}
