/*
 * Shows a paged list of devices from the server and opens a detail screen for the device tapped.
 * init reads the caller's extras and wires the pull-to-refresh layout, adapter and recycler view.
 * onResume, onRefresh and onLoadMore each set pageno and then call list, which posts a request for
 * that one page. The response handler either rebuilds the list from page 1 or appends a later page
 * to it, enables pull-up only after a full page, and shows the empty view for an empty first page.
 * pageno and dataList are the state shared by all these paths.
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
import com.gardalor.wisdommanage.ui.adapter.DeviceAdapter;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class DeviceListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.v_title_color)
    View vTitleColor;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Page number sent as "current". A value of 1 rebuilds the list and higher values append to
     * it. onLoadMore raises it before the request and onError lowers it again, so a failed load of
     * page 3 leaves it at 2.
     */
    public int pageno = 1;
    /**
     * Not used for any logic here; it is handed on unchanged to the detail screen on each tap.
     */
    boolean isScan = false;
    /**
     * Set by the caller. It picks the endpoint in list and decides which serial field of a tapped
     * item is sent as "sn".
     */
    boolean isCompany = false;
    /**
     * Id taken from the launching intent and sent under both the "id" and "unitId" parameters. It
     * becomes null if the extra is absent.
     */
    String id = "";
    DeviceAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared when page 1 arrives and extended for
     * later pages.
     */
    List<SensorBean> dataList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("设备列表");
        id = getIntent().getStringExtra("id");
        isScan = getIntent().getBooleanExtra("isScan", false);
        isCompany = getIntent().getBooleanExtra("isCompany", false);

        ptrl.setPullDownEnable(true);
        // Loading more starts disabled. The response handler switches it on only after a page
        // comes back full.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new DeviceAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                SensorBean sensorBean = (SensorBean) data;
                Intent intent = new Intent(activity, DeviceDetailActivity.class);
                // In company mode a device is identified by its serial number, otherwise by its
                // device SN.
                if (isCompany) {
                    intent.putExtra("sn", sensorBean.getSerialNo());
                }else{
                    intent.putExtra("sn", sensorBean.getDeviceSn());
                }
                intent.putExtra("deviceType", sensorBean.getDeviceType());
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
        // No request is made while the token holds the literal text "null".
        if (access_token.equals("null")) {
            return;
        }
        // Each return to the screen reloads from page 1, so any extra pages loaded earlier are
        // replaced.
        pageno = 1;
        list();
    }


    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.deviceList;
        if (isCompany) {
            url = AppHttpConfig.deviceListForCompany;
        }
        showProgressDialog();
        // Requests a single page: "current" is pageno and "size" is AppConfig.PAGE_SIZE. The same
        // id goes out as both "id" and "unitId".
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .addParams("id", id)
                .addParams("unitId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is detected by searching the exception's text. It leads to reLogin
                        // instead of the generic busy message.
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
                            // A body that carries error_description is handled as an auth failure
                            // through reLogin. The method returns before any list update.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                reLogin();
                                return;
                            }
                            // Code 200 carries data.records, a JSON array parsed into SensorBean
                            // items. Any other code only shows the server's message and leaves the
                            // list as it was.
                            switch (jsonObject.getInt("code")) {
                                case 200:
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<SensorBean>>() {
                                    }.getType();
                                    List<SensorBean> tempList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                    // For example, if PAGE_SIZE is 10, a page of 10 records
                                    // enables pull-up for the next page. A page of 7 marks the end
                                    // and disables it.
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
                                    // The empty view appears only when page 1 came back empty. An
                                    // empty later page keeps the rows already shown.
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
                            // Both finish calls run because either a refresh or a load-more may be
                            // in progress. This point is reached for non-200 codes too.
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
        // A pull-down restarts at page 1. The old rows stay until the response clears them.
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
