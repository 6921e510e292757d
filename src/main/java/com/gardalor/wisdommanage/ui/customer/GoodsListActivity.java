/*
 * Shows a paged list of goods for one unit and opens a binding screen for the item tapped. init
 * reads the unit id and isScan from the intent and wires the pull-to-refresh layout, adapter and
 * recycler view. onResume, onRefresh and onLoadMore set pageno and call list, which posts a
 * request for one page of goods. The response handler replaces or extends dataList, which the
 * adapter shares, and toggles pull-up loading and the empty view. The items are parsed into
 * SensorBean, the same type the device list uses.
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

public class GoodsListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Page number sent as "current". Page 1 rebuilds the list and later pages append to it. A
     * failed load-more lowers it again, so a failed load of page 2 returns it to 1.
     */
    public int pageno = 1;
    /**
     * Not used for any logic here; it is passed through to BindGoodsActivity on each tap.
     */
    boolean isScan = false;
    /**
     * Unit id from the intent, sent as "unitId". It becomes null if the extra is absent.
     */
    String id = "";
    GoodsAdapter adapter;
    /**
     * Shared with the adapter. It is cleared when page 1 arrives and appended to for later pages.
     */
    List<SensorBean> dataList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("物品列表");
        id = getIntent().getStringExtra("id");
        isScan = getIntent().getBooleanExtra("isScan", false);

        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a response returns a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new GoodsAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                SensorBean sensorBean = (SensorBean) data;
                Intent intent = new Intent(activity, BindGoodsActivity.class);
                // Goods are always identified by their serial number, whatever mode the screen was
                // opened in.
                intent.putExtra("sn", sensorBean.getSerialNo());
                intent.putExtra("isScan", isScan);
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
        // No request is made while the token is the literal text "null".
        if (access_token.equals("null")) {
            return;
        }
        // Each return to the screen reloads from page 1, replacing any further pages loaded
        // before.
        pageno = 1;
        list();
    }


    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.goodsList;
        showProgressDialog();
        // Only "unitId" identifies the scope here, together with the page number and PAGE_SIZE.
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .addParams("unitId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is recognised from the exception text and sends the user through
                        // reLogin. Other errors show the busy message.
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
                            System.out.println(">>>>>>>>"+response);
                            JSONObject jsonObject = new JSONObject(response);
                            // An error_description in the body is handled as an auth failure
                            // through reLogin, and the method returns before touching the list.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                reLogin();
                                return;
                            }
                            // Only code 200 updates the list, from the data.records array. Other
                            // codes show the server's message.
                            switch (jsonObject.getInt("code")) {
                                case 200:
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<SensorBean>>() {
                                    }.getType();
                                    List<SensorBean> tempList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                    // If PAGE_SIZE is 10, a page of 10 goods enables pull-up and a
                                    // page of 4 disables it, since no further page is expected.
                                    if (tempList.size() < AppConfig.PAGE_SIZE) {
                                        ptrl.setPullUpEnable(false);
                                    } else {
                                        ptrl.setPullUpEnable(true);
                                    }
                                    if (pageno == 1) {
                                        dataList.clear();
                                    }
                                    dataList.addAll(tempList);
                                    adapter.setDatas(dataList);
                                    // The empty view appears only for an empty first page. Later
                                    // empty pages keep the existing rows.
                                    if (dataList.size() == 0 && pageno == 1) {
                                        ll_null.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_null.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    Tools.showToast(activity, jsonObject.getString("message"));
                                    break;
                            }
                            // Both finish calls run because the callback does not track whether a
                            // refresh or a load-more started it.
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
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down restarts from page 1. Existing rows are replaced once the response arrives.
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
