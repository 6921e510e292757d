/*
 * Lists companies from the server page by page, filtered by the unit name in the search box, and
 * opens HideDangerSubmitActivity with the tapped company's details. init wires up the pull layout,
 * the adapter and the keyboard search action. onResume, a pull-down and a search action set
 * pageIndex to 1, a pull-up increments it, and each then calls getCompanyList. The callback
 * replaces or extends companyList, which the adapter shares, switches pull-up and the empty view
 * on or off, and settles the pull indicators.
 */
package com.gardalor.wisdommanage.ui.hide;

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
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CompanyBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CompanyAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CompanyListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout ll_null;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;

    List<CompanyBean> companyList = new ArrayList<>();
    CompanyAdapter companyAdapter;
    /**
     * The page number starts at 1 and is sent as "current"; search, resume and pull-down set it
     * back to 1.
     */
    int pageIndex = 1;

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {

        setTitle("请选择隐患企业");
        // This screen uses only the search box and the list of that layout.
        ll_tab.setVisibility(View.GONE);

        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a response returns a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        companyAdapter = new CompanyAdapter(activity);
        // The adapter holds the same companyList instance that the callback later clears and
        // fills.
        companyAdapter.setDatas(companyList);
        companyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                CompanyBean cb= (CompanyBean) obj;
                Intent resultIntent=new Intent(activity, HideDangerSubmitActivity.class);
                resultIntent.putExtra("id", cb.getId());
                resultIntent.putExtra("name", cb.getUnitName());
                resultIntent.putExtra("phone", cb.getCellTelPhone());
                // The address travels as one string, with addrName and addrDetail joined by a
                // slash; a name "North" and a detail "No. 5" give "North/No. 5".
                resultIntent.putExtra("address", cb.getAddrName()+"/"+cb.getAddrDetail());
                resultIntent.putExtra("rgbCode",cb.getRgbCode());
                resultIntent.putExtra("dangerLevel",cb.getDangerLevel());
                startActivity(resultIntent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(companyAdapter);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag=false;
                // Only the keyboard's search key starts a query, and it restarts at page 1 so the
                // results replace the old list. Returning false for other actions leaves them to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    getCompanyList();
                    flag=true;
                }
                return flag;
            }
        });
    }

    /**
     * 刷新数据
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageIndex = 1;
        getCompanyList();
    }

    /**
     * 加载数据
     * @param pullToRefreshLayout
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageIndex++;
        getCompanyList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads the first page with whatever text is in the search
        // box.
        pageIndex = 1;
        getCompanyList();
    }

    private void getCompanyList() {
        showProgressDialog();

        OkHttpUtils.post().url(AppHttpConfig.searchCompanyList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("unitName", et_search.getText().toString())
                .addParams("current", "" + pageIndex)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A message containing 401 leads to reLogin; any other failure dismisses the
                // dialog and shows a failure toast.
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
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject data = new JSONObject(response);
                    // The code is read as text and compared with "200"; any other code shows the
                    // server message and leaves the list unchanged.
                    if (data.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<CompanyBean>>() {
                        }.getType();
                        List<CompanyBean> tempList = gson.fromJson(data.getJSONObject("data").getString("records"), type);
                        // Page 1 clears the list so a search or refresh replaces rows instead of
                        // adding to them, and the adapter is attached again at that point.
                        if (pageIndex == 1) {
                            companyList.clear();
                            rv.setAdapter(companyAdapter);
                        }

                        companyList.addAll(tempList);
                        // The empty view appears only for an empty first page.
                        if(companyList.size() == 0 && pageIndex == 1){
                            ll_null.setVisibility(View.VISIBLE);
                        }else {
                            ll_null.setVisibility(View.GONE);
                        }

                        // A short page ends paging. With a page size of 10, 4 records turn pull-up
                        // off and 10 keep it on.
                        if (tempList.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }
                        companyAdapter.setDatas(companyList);

                    } else {
                        show_Toast(data.getString("message"));
                    }
                    // Both indicators finish as succeeded whether or not the code was 200.
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                    ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }
}
