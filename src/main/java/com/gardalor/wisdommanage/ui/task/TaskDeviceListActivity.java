/*
 * Shows the paged devices of one inspection task, or a customer's devices or goods, and sends each
 * tapped item to the screen that fits its check state. init reads the task and customer extras,
 * builds the optional customer header, wires the adapter and loads page one through list. list
 * picks its endpoint from customerId and isGoods and posts the page number. Its callback fills
 * dataList, which the adapter shares. Pull-down, pull-up, the device and goods tabs and a
 * successful scan result change pageno, isGoods or isScan before list or the next tap reads them.
 */
package com.gardalor.wisdommanage.ui.task;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.TaskDeviceAdapter;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TaskDeviceListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.v_icon)
    View v_icon;

    /**
     * Request code for the scanner; onActivityResult matches it and, on RESULT_OK, marks the task
     * as scanned.
     */
    private static final int SCAN_CUSTOMER_CODE = 21;
    /**
     * One-based page number, sent as "current". Refresh and tab changes reset it to 1, and
     * load-more raises it.
     */
    public int pageno = 1;
    TaskDeviceAdapter adapter;
    /**
     * Chooses the route for an unchecked item: true opens the submit screen, false opens a detail
     * or binding screen. It is set from the "sn" extra and by a successful scan.
     */
    boolean isScan = false;
    String taskId = "";
    String customerSn = "";
    String customerId = "";
    String type = "";
    String typeId = "";
    /**
     * init overwrites this default with the "rgbCode" extra.
     */
    String rgbCode = "#";
    String dangerLevel = "";
    /**
     * The adapter holds this same list instance; list() clears it on page 1 and appends each page
     * that arrives.
     */
    List<SensorBean> dataList = new ArrayList<>();
    /**
     * Changes the endpoint only when customerId is non-empty; the device and goods tabs toggle it.
     */
    boolean isGoods=false;
    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("设备列表");
        ivR.setImageResource(R.mipmap.icon_scan);
        ivR.setVisibility(View.VISIBLE);
        taskId = getIntent().getStringExtra("taskId");
        customerId = getIntent().getStringExtra("customerId");
        customerSn = getIntent().getStringExtra("sn");
        type = getIntent().getStringExtra("type");
        typeId = getIntent().getStringExtra("typeId");
        rgbCode = getIntent().getStringExtra("rgbCode");
        dangerLevel = getIntent().getStringExtra("dangerLevel");
        // A non-empty customerId makes the list per customer. The header with name, colour, danger
        // level and address is shown, and the device tab starts selected.
        if (customerId.length() > 0) {
            tv_name.setText(getIntent().getStringExtra("name"));
            // Color.parseColor throws on text it cannot read, so an empty code falls back to
            // white.
            if (Tools.isStringEmpty(rgbCode)) {
                rgbCode = "#ffffff";
            }
            v_icon.setBackgroundColor(Color.parseColor(rgbCode));
            if (!Tools.isStringEmpty(dangerLevel)) {
                tv_danger.setText("危险等级：" + getIntent().getStringExtra("dangerLevel"));
            } else {
                tv_danger.setVisibility(View.GONE);
            }
            tv_address.setText(getIntent().getStringExtra("address"));
            tv_device.setSelected(true);
            tv_device.setBackgroundColor(getResources().getColor(R.color.login_backg));
            ll_customer.setVisibility(View.VISIBLE);
        } else {
            ll_customer.setVisibility(View.GONE);
        }
        // With no "sn" extra, the tip inviting a scan is shown and taps go to detail screens
        // instead of submission.
        if (customerSn == null) {
            ll_tip.setVisibility(View.VISIBLE);
            isScan = false;
        } else {
            ll_tip.setVisibility(View.GONE);
            isScan = true;
        }
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new TaskDeviceAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                SensorBean sensorBean = (SensorBean) data;
                // checkStatus 0 marks an item still to be checked. Any other value opens the
                // finished check, and the value 2 is passed on as isError.
                if (sensorBean.getCheckStatus() == 0) {
                    if (isScan) {
                        Intent intent = new Intent(activity, TaskCheckSubmitActivity.class);
                        intent.putExtra("sn", sensorBean.getSerialNo());
                        intent.putExtra("taskId", taskId);
                        intent.putExtra("deviceType",sensorBean.getDeviceType());
                        intent.putExtra("taskDeviceType", sensorBean.getType());
                        startActivity(intent);
                    } else {
                        // Type "1" items open DeviceDetailActivity with their deviceType. Every
                        // other type opens BindGoodsActivity, which gets only sn, taskId and
                        // isScan.
                        if(sensorBean.getType().equals("1")) {
                            Intent intent = new Intent(activity, DeviceDetailActivity.class);
                            intent.putExtra("sn", sensorBean.getSerialNo());
                            intent.putExtra("taskId", taskId);
                            intent.putExtra("deviceType",sensorBean.getDeviceType());
                            intent.putExtra("isScan", isScan);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(activity, BindGoodsActivity.class);
                            intent.putExtra("sn", sensorBean.getSerialNo());
                            intent.putExtra("taskId", taskId);
                            intent.putExtra("isScan", isScan);
                            startActivity(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent(activity, CheckDetailActivity.class);
                    intent.putExtra("taskDetailId", sensorBean.getTaskDetailId());
                    intent.putExtra("taskId", taskId);
                    intent.putExtra("taskDeviceType", sensorBean.getType());
                    intent.putExtra("isError", sensorBean.getCheckStatus() == 2);
                    intent.putExtra("rgbCode", sensorBean.getRgbCode());
                    intent.putExtra("dangerLevel", sensorBean.getDangerLevel());
                    startActivity(intent);
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        // Page one loads at once, so no pull is needed to show data.
        pageno = 1;
        list();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan counts; a cancelled scan leaves isScan and the tip as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCAN_CUSTOMER_CODE:
                    isScan = true;
                    ll_tip.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @OnClick({R.id.iv_r, R.id.ll_tip,R.id.lay_device,R.id.lay_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            // The scan icon and the tip both open the scanner for a result that onActivityResult
            // handles.
            case R.id.iv_r:
            case R.id.ll_tip:
                Intent intent = new Intent(activity, SaoYiSaoActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("customerId", customerId);
                startActivityForResult(intent, SCAN_CUSTOMER_CODE);
                break;
            // A tab switch restarts at page 1, so list() replaces the shown items instead of
            // appending. It also swaps the selected state and background between the two tab
            // labels.
            case R.id.lay_device:
                isGoods=false;
                pageno = 1;
                tv_goods.setSelected(false);
                tv_goods.setBackgroundColor(getResources().getColor(R.color.white));
                tv_device.setSelected(true);
                tv_device.setBackgroundColor(getResources().getColor(R.color.login_backg));
                list();
                break;
            case R.id.lay_goods:
                isGoods=true;
                pageno = 1;
                tv_goods.setSelected(true);
                tv_goods.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_device.setSelected(false);
                tv_device.setBackgroundColor(getResources().getColor(R.color.white));
                list();
                break;
        }
    }

    private void list() {
        showProgressDialog();
        // The default endpoint is built from the task type, e.g. type "2" gives taskDeviceList +
        // "2/device". With a customer it is replaced by the customer device or goods endpoint.
        String url = AppHttpConfig.taskDeviceList+type+"/device";
        if (customerId.length() > 0) {
            url = AppHttpConfig.taskCustomerDeviceList;
            if (isGoods) {
                url = AppHttpConfig.taskCustomerGoodsList;
            }
        }
        showProgressDialog();
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("taskId", taskId)
                .addParams("customerId", customerId)
                .addParams("typeId", typeId == null ? "" : typeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An unauthorised reply is recognised only by "401" appearing in the
                        // exception text, and it sends the user to log in again.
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
                            JSONObject jsonObject = new JSONObject(response);
                            // A body carrying error_description is treated as an expired login
                            // before code is read.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 200:
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<SensorBean>>() {
                                    }.getType();
                                    // Gson reads the records from data.records as a JSON string
                                    // and maps them to SensorBean.
                                    List<SensorBean> tempList = gson.fromJson(
                                            jsonObject.getJSONObject("data").getString("records"), type);
                                    // A short page means no more pages. With a page size of 10, a
                                    // reply of 7 records turns pull-up off, while exactly 10
                                    // leaves it on for one more request.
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
                                    // The empty view shows only when page 1 itself came back
                                    // empty. An empty later page keeps the rows already loaded.
                                    if (dataList.size() == 0 && pageno == 1) {
                                        ll_null.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_null.setVisibility(View.GONE);
                                    }
                                    break;
                                // Any other code shows the server message and leaves the current
                                // list unchanged.
                                default:
                                    Tools.showToast(activity, jsonObject.getString("message"));
                                    break;
                            }
                            // Both finish calls run, so whichever pull started the request ends
                            // its spinner.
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
        // Refresh restarts from page 1 so the reply replaces the list.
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
