/*
 * Shows a pull-to-refresh list of sensors, filtered by the sensorType and status passed in the
 * launching intent, and opens DeviceDetailActivity for a tapped row. init sets up the list, the
 * adapter and the pull listener once. onResume, onRefresh and onLoadMore set pageno and call
 * list(). In its callback, list() replaces or extends dataList, which the adapter shares. pageno
 * is the shared paging state: 1 means replace the rows, a higher page means append, and a failed
 * request rolls it back.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.gardalor.wisdommanage.ui.adapter.DeviceChartListAdapter;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class DeviceChartsListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;


    /**
     * Page to request next: reset to 1 on resume and refresh, raised by load-more, and lowered
     * again if that request fails.
     */
    public int pageno = 1;
    DeviceChartListAdapter adapter;
    String sensorType = "";
    String status = "";
    /**
     * The one list handed to the adapter; list() clears it for page 1, appends to it for later
     * pages, then gives it back to the adapter.
     */
    List<SensorBean> dataList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("设备列表");
        ivR.setImageResource(R.mipmap.icon_scan);

        ivR.setVisibility(View.VISIBLE);


        // Both filters come from the launching intent and are sent unchanged as request params;
        // either is null if its extra is absent.
        sensorType = getIntent()
                .getStringExtra("sensorType");

        status = getIntent()
                .getStringExtra("status");

        ptrl.setPullDownEnable(true);
        // Load-more starts off; list() enables it only after a page comes back full.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new DeviceChartListAdapter(activity);
        adapter.setDatas(dataList);
        // Tapping a row opens the detail screen for that sensor by serial number and device type,
        // with isScan set to false.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                SensorBean sensorBean =
                        (SensorBean) data;

                Intent intent = new Intent(activity, DeviceDetailActivity.class);
                intent.putExtra("sn",sensorBean.getSerialNo());
                intent.putExtra("deviceType",sensorBean.getDeviceType());
                intent.putExtra("isScan",false);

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
        // Reloads the first page each time the screen resumes, unless access_token holds the text
        // "null".
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }

    /**
     * Posts pageno, PAGE_SIZE, status and sensorType to the device statistics list and keeps a
     * progress dialog up until the callback. The reply then sets the rows, the empty view and the
     * pull state.
     */
    private void list() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.statisticsDeviceList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageno +"")
                .addParams("size", AppConfig.PAGE_SIZE +"")
                .addParams("status", status)
                .addParams("sensorType", sensorType)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 e.printStackTrace();
                                 // A 401 in the exception text sends the user to log in again; any
                                 // other failure shows a generic busy message.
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
                                 // Example: load-more moves pageno from 2 to 3, the call fails,
                                 // and pageno returns to 2 so the next pull-up requests 3; page 1
                                 // is never lowered.
                                 if (pageno > 1) {
                                     pageno--;
                                 }
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 Log.i("MsgFragment", response);
                                 try {
                                     JSONObject jsonObject = new JSONObject(response);
                                     // A body carrying error_description is handled as an auth
                                     // failure and returns before the code field is read.
                                     if (jsonObject.has("error_description")) {
                                         show_Toast("error_description");
                                         reLogin();
                                         return;
                                     }
                                     int code = jsonObject.getInt("code");
                                     switch (code) {
                                         case 200:

                                             Gson gson = new Gson();
                                             Type type = new TypeToken<List<
                                                     SensorBean>>() {
                                             }.getType();
                                             List<
                                                     SensorBean> tempList = gson.fromJson(jsonObject.getJSONObject("data").getString
                                                     ("records"), type);

                                             // A short page means no more data: with a PAGE_SIZE
                                             // of 10, a page of 10 records enables pull-up and a
                                             // page of 7 disables it.
                                             if (tempList.size() < AppConfig.PAGE_SIZE) {
                                                 ptrl.setPullUpEnable(false);
                                             } else {
                                                 ptrl.setPullUpEnable(true);
                                             }

                                             // Page 1 replaces the rows; later pages are appended
                                             // after them.
                                             if (pageno == 1) {
                                                 dataList.clear();
                                             }

                                             dataList.addAll(tempList);
                                             adapter.setDatas(dataList);

                                             // The empty view appears only when the first page has
                                             // no rows.
                                             if (dataList.size() == 0 && pageno == 1) {
                                                 ll_null.setVisibility(View.VISIBLE);
                                             } else {
                                                 ll_null.setVisibility(View.GONE);
                                             }
                                             break;
                                         // Any other code leaves the rows untouched and shows the
                                         // server's message; the pull still finishes as succeeded.
                                         default:
                                             Tools.showToast(activity, jsonObject.getString("message"));
                                             break;
                                     }
                                     ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                                     ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                                 dismissProgressDialog();
                             }
                         }

                );
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down reloads from the first page, which clears the old rows.
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-up asks for the next page; it can only fire after a full page has enabled it.
        pageno++;
        list();
    }



}
