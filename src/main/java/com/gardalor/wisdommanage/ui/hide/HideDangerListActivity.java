/*
 * Shows a paged, searchable list of HideDangerBean records loaded from the server, filtered by
 * four status tabs. init wires up the pull-to-refresh layout, the adapter and the search box.
 * Resuming, searching, switching tabs and pulling down all reset pageIndex to 1 and call
 * getHideDangerList, while pulling up increments it first. The request is built from the shared
 * fields rectifyStatus, reviewStatus and pageIndex plus the search text. onResponse replaces the
 * list on page 1, appends on later pages, and enables pull-up only when a full page came back.
 * Tapping an item opens HideDangerSubmitActivity in info mode for that record's id.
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.HideDangerBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.HideDangerAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HideDangerListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout ll_null;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.ll_tab_hide)
    LinearLayout ll_tab_hide;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.lay_unReform)
    LinearLayout lay_unReform;
    @BindView(R.id.tv_unReform)
    TextView tv_unReform;
    @BindView(R.id.lay_unCheck)
    LinearLayout lay_unCheck;
    @BindView(R.id.tv_unCheck)
    TextView tv_unCheck;
    @BindView(R.id.lay_reformed)
    LinearLayout lay_reformed;
    @BindView(R.id.tv_reformed)
    TextView tv_reformed;
    @BindView(R.id.lay_checked)
    LinearLayout lay_checked;
    @BindView(R.id.tv_checked)
    TextView tv_checked;

    /**
     * Backing list for the adapter; onResponse clears and extends this same object rather than
     * replacing it.
     */
    List<HideDangerBean> dangerList = new ArrayList<>();
    HideDangerAdapter dangerAdapter;
    /**
     * 1-based page sent as "current"; every path that starts a fresh query sets it back to 1.
     */
    int pageIndex = 1;

    /**
     * Defaults match the first tab (lay_unReform), which init marks as selected.
     */
    int rectifyStatus = 1;
    /**
     * 0 means no review filter: the request then sends reviewStatus as an empty string.
     */
    int reviewStatus = 0;

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("隐患列表");
        if (!Tools.getappUserIsCompany(activity))//单位账号不显示隐患上报入口
        {
            tv_r.setVisibility(View.VISIBLE);
            tv_r.setText("隐患上报");
        }

        // The status tab row is shown in place of the layout's other tab bar.
        ll_tab.setVisibility(View.GONE);
        ll_tab_hide.setVisibility(View.VISIBLE);
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a response returns a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        dangerAdapter = new HideDangerAdapter(this);
        dangerAdapter.setDatas(dangerList);

        dangerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                HideDangerBean bean = (HideDangerBean) data;
                Intent resultIntent = new Intent(activity, HideDangerSubmitActivity.class);
                resultIntent.putExtra("id", bean.getId());
                resultIntent.putExtra("isInfo", true);
                startActivity(resultIntent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(dangerAdapter);

        // The search key restarts paging at page 1 with the current text and consumes the action
        // by returning true; other editor actions return false so default handling still runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    getHideDangerList();
                    return true;
                }
                return false;
            }
        });
        // Only the visual selection is set here; the first load happens in onResume, which follows
        // init.
        tv_unReform.setSelected(true);
        lay_unReform.setBackgroundColor(getResources().getColor(R.color.login_backg));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the activity resumes, including the first time it is shown, the list is
        // reloaded from page 1 with the current tab and search text.
        pageIndex = 1;
        getHideDangerList();
    }

    @OnClick({R.id.tv_r, R.id.lay_unReform, R.id.lay_unCheck, R.id.lay_reformed, R.id.lay_checked})
    public void onClick(View view) {
        // Each tab sets its own rectifyStatus/reviewStatus pair, resets paging, highlights itself
        // while clearing the other three, and reloads. For example, lay_checked sends
        // rectifyStatus=2 and reviewStatus=2, while lay_unReform sends 1 and an empty
        // reviewStatus.
        switch (view.getId()) {
            case R.id.tv_r:
                Intent intent = new Intent(activity, CompanyListActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_unReform:
                rectifyStatus = 1;
                reviewStatus = 0;
                pageIndex = 1;
                tv_unReform.setSelected(true);
                lay_unReform.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_unCheck.setSelected(false);
                lay_unCheck.setBackgroundColor(getResources().getColor(R.color.white));
                tv_reformed.setSelected(false);
                lay_reformed.setBackgroundColor(getResources().getColor(R.color.white));
                tv_checked.setSelected(false);
                lay_checked.setBackgroundColor(getResources().getColor(R.color.white));
                getHideDangerList();
                break;
            case R.id.lay_unCheck:
                rectifyStatus = 2;
                reviewStatus = 1;
                pageIndex = 1;
                tv_unReform.setSelected(false);
                lay_unReform.setBackgroundColor(getResources().getColor(R.color.white));
                tv_unCheck.setSelected(true);
                lay_unCheck.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_reformed.setSelected(false);
                lay_reformed.setBackgroundColor(getResources().getColor(R.color.white));
                tv_checked.setSelected(false);
                lay_checked.setBackgroundColor(getResources().getColor(R.color.white));
                getHideDangerList();
                break;
            case R.id.lay_reformed:
                rectifyStatus = 2;
                reviewStatus = 3;
                pageIndex = 1;
                tv_unReform.setSelected(false);
                lay_unReform.setBackgroundColor(getResources().getColor(R.color.white));
                tv_unCheck.setSelected(false);
                lay_unCheck.setBackgroundColor(getResources().getColor(R.color.white));
                tv_reformed.setSelected(true);
                lay_reformed.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_checked.setSelected(false);
                lay_checked.setBackgroundColor(getResources().getColor(R.color.white));
                getHideDangerList();
                break;
            case R.id.lay_checked:
                rectifyStatus = 2;
                reviewStatus = 2;
                pageIndex = 1;
                tv_unReform.setSelected(false);
                lay_unReform.setBackgroundColor(getResources().getColor(R.color.white));
                tv_unCheck.setSelected(false);
                lay_unCheck.setBackgroundColor(getResources().getColor(R.color.white));
                tv_reformed.setSelected(false);
                lay_reformed.setBackgroundColor(getResources().getColor(R.color.white));
                tv_checked.setSelected(true);
                lay_checked.setBackgroundColor(getResources().getColor(R.color.login_backg));
                getHideDangerList();
                break;
        }
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Posts the current filter and page to searchHideDangerList with the stored authorization
     * header, then merges the returned records into dangerList in the callback.
     */
    public void getHideDangerList() {
        showProgressDialog();

        OkHttpUtils.post().url(AppHttpConfig.searchHideDangerList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("unit.unitName", et_search.getText().toString())
                .addParams("rectifyStatus", "" + rectifyStatus)
                .addParams("reviewStatus", reviewStatus == 0 ? "" : "" + reviewStatus)
                .addParams("current", "" + pageIndex)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A message containing "401" starts reLogin instead of the toast; in that branch
                // the progress dialog is not dismissed here.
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
                // Rolls back the increment made by onLoadMore; page 1 is never decremented below
                // 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject data = new JSONObject(response);
                    // The code field is compared as the string "200".
                    if (data.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<HideDangerBean>>() {
                        }.getType();
                        // Records are read from data.records and parsed as a JSON array of
                        // HideDangerBean.
                        List<HideDangerBean> tempList = gson.fromJson(data.getJSONObject("data").getString("records"), type);
                        // Page 1 means a fresh query, so earlier results are dropped and the
                        // adapter is set on the RecyclerView again.
                        if (pageIndex == 1) {
                            dangerList.clear();
                            rv.setAdapter(dangerAdapter);
                        }
                        dangerList.addAll(tempList);
                        // The empty view shows only when the first page returns no records; an
                        // empty later page leaves it hidden.
                        if (dangerList.size() == 0 && pageIndex == 1) {
                            ll_null.setVisibility(View.VISIBLE);
                        } else {
                            ll_null.setVisibility(View.GONE);
                        }
                        // A short page is taken as the last one. For example, with PAGE_SIZE 10, a
                        // reply of 7 records turns pull-up off, and a reply of 10 leaves it on.
                        if (tempList.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }
                        dangerAdapter.setDatas(dangerList);
                    } else {
                        show_Toast(data.getString("message"));
                    }
                    // Both gestures are finished whichever one started the request, and a non-200
                    // reply also ends them as succeeded.
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                    ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when parsing throws, so the dialog closes after any response.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always reloads from the first page.
        pageIndex = 1;
        getHideDangerList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before the request; a failed request sets it back.
        pageIndex++;
        getHideDangerList();
    }
}
