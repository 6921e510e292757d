/*
 * Shows a pull-to-refresh list of SensorBean items fetched page by page from the goods chart
 * endpoint, filtered by the "status" string passed in the starting intent. Every request goes
 * through list(), which posts the shared pageno, PAGE_SIZE and status. Resume and pull-down reset
 * pageno to 1 first, and pull-up advances it. The response callback replaces the list on page 1 or
 * appends to it otherwise, updates the empty view, and turns pull-up on only when a full page came
 * back. Tapping an item opens BindGoodsActivity for that item's serial number.
 */
package com.gardalor.wisdommanage.ui.home;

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
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.GoodsAdapter;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 物品列表
 */
public class GoodsChartsListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * Page number sent as "current": set to 1 before a fresh load, raised by onLoadMore, and
     * lowered again when that request fails.
     */
    public int pageno = 1;
    GoodsAdapter adapter;
    String status="";

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("物品列表");
        status = getIntent().getStringExtra("status");
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new GoodsAdapter(activity);
        // The adapter is given the same dataList instance that the response callback later clears
        // and fills; the field initializer below has already run by the time init() is called, so
        // it is not null here.
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                SensorBean sensorBean = (SensorBean) data;
                Intent intent = new Intent(activity,BindGoodsActivity.class);
                intent.putExtra("sn", sensorBean.getSerialNo());
                // isScan is passed as false for entries opened from this list.
                intent.putExtra("isScan", false);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }
    List<SensorBean> dataList = new ArrayList<>();


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on each resume, but only when access_token is not the literal string
        // "null".
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }

    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.goodsChartsList;
        showProgressDialog();
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("status", status)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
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
                // Never lowered below 1, so a failed refresh keeps pageno at 1.
                if (pageno > 1) {
                    pageno--;
                }
            }
            @Override
            public void onResponse(String response, int id) {
                Log.i("MsgFragment", response);
                try {
                    System.out.println(">>>>>>>>"+response);
                    JSONObject jsonObject = new JSONObject(response);
                    // A body carrying "error_description" is handled as a sign-in failure:
                    // reLogin() is called and the method returns, so nothing later in this
                    // callback runs.
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                        reLogin();
                        return;
                    }
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case 200:
                            List<SensorBean> tempList;
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<SensorBean>>() {
                            }.getType();
                            // The records array sits inside the "data" object, and Gson parses it
                            // into a fresh list for this page only.
                            tempList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                            // A short page means there is nothing more to load; for example, with
                            // a page size of 10, a reply of 7 records turns pull-up off, and one
                            // of 10 keeps it on.
                            if (tempList.size() < AppConfig.PAGE_SIZE){
                                ptrl.setPullUpEnable(false);
                            }else {
                                ptrl.setPullUpEnable(true);
                            }
                            // Clearing only on page 1 lets later pages append to what is already
                            // shown.
                            if (pageno == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(tempList);
                            adapter.setDatas(dataList);
                            // The empty view appears only when page 1 itself came back empty.
                            if (dataList.size() == 0&&pageno==1) {
                                ll_null.setVisibility(View.VISIBLE);
                            } else {
                                ll_null.setVisibility(View.GONE);
                            }

                            break;
                        default:
                            Tools.showToast(activity, jsonObject.getString("message"));
                            break;
                    }
                    // Both indicators are finished for any parsed reply, including a non-200 code,
                    // since either a pull-down or a pull-up may have started this request.
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);

                    ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This sits outside the try block, so the dialog is closed even when parsing
                // throws.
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
        // Advanced before the request; onError steps it back if the page cannot be loaded.
        pageno++;
        list();
    }
}
