/*
 * Lists the inspection records of one customer, whose id arrives in the "id" intent extra and is
 * sent as "crmId". Records are fetched page by page from the server into checkList, which backs a
 * CheckAdapter inside a pull-to-refresh layout. Resuming the screen or pulling down reloads page
 * 1, and pulling up requests the next page, which is enabled only after a full page arrives.
 * Tapping a record opens its detail screen with the task ids, device type, error flag and danger
 * data.
 */
package com.gardalor.wisdommanage.ui.customer;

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
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CheckAdapter;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CustomerCheckListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    CheckAdapter adapter;
    /**
     * The page number of the latest request; it is reset to 1 on resume or refresh, increased on
     * load-more, and decreased again if that request fails.
     */
    public int pageno = 1;

    String id = "";
    /**
     * Holds every page loaded so far; page 1 clears it and later pages are appended.
     */
    List<CheckBean> checkList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("检查记录");

        id = getIntent().getStringExtra("id");

        ptrl.setPullDownEnable(true);
        // Load-more starts off and is turned on by list() only after a full page arrives.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CheckAdapter(activity);
        adapter.setDatas(checkList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CheckBean checkBean = (CheckBean) data;
                Intent intent = new Intent(activity, CheckDetailActivity.class);
                intent.putExtra("taskId", checkBean.getTaskId());
                intent.putExtra("taskDetailId", checkBean.getTaskDetailId());
                intent.putExtra("taskDeviceType", checkBean.getDeviceType());
                // A record counts as an error only when its status equals 2.
                intent.putExtra("isError", checkBean.getStatus() == 2);
                intent.putExtra("rgbCode", checkBean.getRgbCode());
                intent.putExtra("dangerLevel", checkBean.getDangerLevel());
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

        // Loading is skipped while access_token holds the text "null".
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }


    /**
     * 获取检查记录
     */
    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.customerHistoryCheckList;

        showProgressDialog();
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("crmId", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();

                // A 401 in the error text sends the user to reLogin; any other failure only shows
                // a busy message.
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
                    // A reply with an "error_description" key is treated as an authorisation
                    // failure before the code is even read.
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                        reLogin();
                        return;
                    }

                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case 200:

                            Gson gson = new Gson();

                            Type type = new TypeToken<List<CheckBean>>() {
                            }.getType();

                            // The records array is taken from data.records and parsed as a list of
                            // CheckBean.
                            List<CheckBean> tempList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);

                            // A short page means there is nothing further: with a page size of 10,
                            // a page of 7 turns load-more off and a page of 10 keeps it on.
                            if (tempList.size() < AppConfig.PAGE_SIZE) {
                                ptrl.setPullUpEnable(false);
                            } else {
                                ptrl.setPullUpEnable(true);
                            }
                            if (pageno == 1) {
                                checkList.clear();
                            }
                            checkList.addAll(tempList);
                            adapter.setDatas(checkList);

                            // The empty view appears only when page 1 returns no records; an empty
                            // later page leaves the list showing.
                            if(checkList.size()==0&&pageno==1){
                                ll_null.setVisibility(View.VISIBLE);
                            }else{
                                ll_null.setVisibility(View.GONE);
                            }
                            break;
                        // A code other than 200 only shows the server's message and leaves the
                        // list as it was.
                        default:
                            Tools.showToast(activity, jsonObject.getString("message"));
                            break;

                    }
                    // Both pull states end as succeeded even when the code was not 200.
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                    ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is closed even when parsing throws.
                dismissProgressDialog();
            }
        });

    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before the request; a failed request sets it back.
        pageno = pageno + 1;
        list();
    }
}
