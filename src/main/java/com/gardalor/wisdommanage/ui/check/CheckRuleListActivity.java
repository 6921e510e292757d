/*
 * Lists the check rules of one class, fetched a page at a time and filtered by the name typed into
 * the search box. Pull-down, the keyboard's search action and every onResume reload page 1, while
 * pull-up asks for the next page. Each of these paths funnels into getList, whose callback either
 * replaces or extends ruleList depending on pageno. Tapping a rule returns its id and name to the
 * caller as RESULT_OK and closes the screen, and the add button opens CheckRuleAddActivity for the
 * same class.
 */
package com.gardalor.wisdommanage.ui.check;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.gardalor.wisdommanage.bean.CheckRuleBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CheckRuleAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * describe  检查规范列表
 */

public class CheckRuleListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * The adapter and ruleList share one list; the callback changes it and passes it back to the
     * adapter.
     */
    CheckRuleAdapter adapter;
    List<CheckRuleBean> ruleList=new ArrayList<>();
    /**
     * The class the rules belong to, sent with every list request and handed to the add screen.
     */
    String classId="";
    /**
     * The page number sent as current, starting at 1; it decides whether a reply replaces or
     * extends the list.
     */
    int pageno=1;


    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("检查规范列表");
        tv_r.setText("添加规范");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        classId=getIntent().getStringExtra("classId");
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a full page shows there may be more.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter=new CheckRuleAdapter(activity);
        adapter.setDatas(ruleList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The adapter supplies an Object, which is cast back to the bean type the list was
                // filled with.
                CheckRuleBean rule=(CheckRuleBean) data;
                Intent intent=new Intent();
                intent.putExtra("id",rule.getId());
                intent.putExtra("name",rule.getName());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key reloads; a new search restarts from page 1 so that old
                // results are cleared.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno=1;
                    getList();
                    return true;
                }
                return false;
            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list whenever the screen comes back, such as after adding a
        // rule.
        pageno = 1;
        getList();
    }

    /**
     * Sends classId, the current search text, pageno and PAGE_SIZE; every parameter is a string,
     * so the numbers are appended to "" first.
     */
    private void getList() {
        showProgressDialog();
        String url = AppHttpConfig.getCheckRuleList;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("classId", classId)
                .addParams("name", et_search.getText().toString())
                .addParams("current", pageno+"")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A "401" in the message routes to reLogin; other errors close the dialog
                        // and show a toast.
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
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<CheckRuleBean>>(){}.getType();
                                List<CheckRuleBean> tempList = gson.fromJson(data.getJSONObject("data").getString("records"), type);
                                // On page 1 the old rows are dropped before the new ones are
                                // added, so refresh and search replace the list rather than append
                                // to it.
                                if (pageno == 1) {
                                    ruleList.clear();
                                }
                                // A page shorter than PAGE_SIZE is taken as the last one. With a
                                // size of 10, a reply of 7 turns pull-up off, while a reply of 10
                                // keeps it on even if nothing follows.
                                if (tempList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }

                                ruleList.addAll(tempList);
                                // The empty view depends on the whole accumulated list, not on the
                                // size of the latest page.
                                if (ruleList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                adapter.setDatas(ruleList);
                            } else {
                                show_Toast(data.getString("message"));
                            }
                            // Both finish calls run for any reply that parses, including a
                            // non-"200" code, so the pull indicator closes either way.
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_r})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_r:
                // Passes classId so the new rule is created in the same class; this list picks it
                // up in onResume.
                intent=new Intent(activity,CheckRuleAddActivity.class);
                intent.putExtra("classId",classId);
                startActivity(intent);
                break;

        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down restarts paging from the first page.
        pageno = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before the request; a failed request sets it back.
        pageno++;
        getList();
    }

}
