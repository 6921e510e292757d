/*
 * Shows one task's header details, taken from the launching Intent, and a pull-to-refresh list of
 * its device groups that the user can switch between a paged per-customer view and a
 * single-request per-type view. The dataListType and pageno fields hold which view is active and
 * which page comes next; onResume, onClick, onRefresh and onLoadMore all read them to pick the
 * request. Both requests put their result into the shared dataList and hand it to one adapter, so
 * whichever request finishes last decides what is shown. Tapping a row opens the device list for
 * that group, and the scan icon opens the scan screen for the same task.
 */
package com.gardalor.wisdommanage.ui.task;

import android.content.Intent;
import android.graphics.Color;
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
import com.gardalor.wisdommanage.bean.TaskDeviceTypeBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.TaskDeviceTypeAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TaskDetailActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.lay_type)
    LinearLayout lay_type;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.lay_customer)
    LinearLayout lay_customer;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.v_icon)
    View v_icon;


    /**
     * Page number sent as "current" in the customer request. It is reset to 1 for a fresh load and
     * moved up by onLoadMore, and onError moves it back down when a later page fails.
     */
    public int pageno = 1;
    String id = "";
    String name = "";
    String num = "";
    String start = "";
    String end = "";
    String address = "";
    /**
     * The "#" start value is replaced in init by the "rgbCode" extra, which Color.parseColor must
     * be able to read, for example "#FF8800".
     */
    String rgbCode = "#";
    String userId = "";
    /**
     * A value of 2 means the task is already read. If the extra is missing, the default of 1
     * counts the task as unread.
     */
    int isRead;
    /**
     * The adapter is given this list, but getTypeList replaces the field with a list built by
     * Gson. Any later clear or addAll in getCustomerList then works on that new list.
     */
    List<TaskDeviceTypeBean> dataList = new ArrayList<>();

    TaskDeviceTypeAdapter adapter;


    @Override
    public int setlayout() {
        return R.layout.activity_task_detail;
    }

    @Override
    public void init() {
        setTitle("任务详情");
        ivR.setImageResource(R.mipmap.icon_scan);
        ivR.setVisibility(View.VISIBLE);
        // All of the header fields come from extras set by the screen that launched this one. This
        // screen makes no request for them.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        start = getIntent().getStringExtra("start");
        num = getIntent().getStringExtra("num");
        end = getIntent().getStringExtra("end");
        address = getIntent().getStringExtra("address");
        rgbCode = getIntent().getStringExtra("rgbCode");
        isRead = getIntent().getIntExtra("isRead", 1);
        userId = getIntent().getStringExtra("userId");
        tv_name.setText(name);
        tv_num.setText(num);
        tv_startTime.setText(start);
        tv_date.setText(end);
        tv_address.setText(address);
        v_icon.setBackgroundColor(Color.parseColor(rgbCode));
        // The customer view is selected at start to match dataListType's start value of 1, which
        // onResume uses for the first load.
        tv_customer.setSelected(true);
        lay_customer.setBackgroundColor(getResources().getColor(R.color.search_backg));
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a customer response returns a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new TaskDeviceTypeAdapter(activity);
        adapter.setDatas(dataList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<TaskDeviceTypeBean>() {
            @Override
            public void onItemClick(int position, TaskDeviceTypeBean data) {
                // Passes the task id and the tapped group's fields on, so the device list can
                // filter by task and by type or customer.
                Intent intent = new Intent(activity, TaskDeviceListActivity.class);
                intent.putExtra("taskId", id);
                intent.putExtra("type", data.getType());
                intent.putExtra("typeId", data.getTypeId());
                intent.putExtra("customerId", data.getCustomerId());
                intent.putExtra("address", data.getAddress());
                intent.putExtra("name", data.getName());
                intent.putExtra("rgbCode", data.getRgbCode());
                intent.putExtra("dangerLevel", data.getDangerLevel());
                startActivity(intent);
            }
        });
        // The task is marked read on the server only if it is still unread and the signed-in user
        // is the one it is assigned to. Other viewers leave its read state as it is.
        if (isRead != 2) {
            if (Tools.getappUser(activity).equals(userId)) {
                readTask();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whichever view is active each time the screen comes back into view, starting the
        // customer view again from page 1 so stale pages are dropped.
        if (dataListType == 1) {
            pageno = 1;
            getCustomerList();
        } else {
            getTypeList();
        }
    }

    /**
     * 1 selects the paged customer list and 2 selects the unpaged type list.
     */
    int dataListType = 1;

    @OnClick({R.id.lay_type, R.id.iv_r, R.id.lay_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_r:
                // Passes the task id so the scan screen works within this task.
                Intent intent = new Intent(activity, SaoYiSaoActivity.class);
                intent.putExtra("taskId", id);
                startActivity(intent);
                break;
            case R.id.lay_customer:
                dataListType = 1;
                // Switching to the customer view always starts at page 1. The type branch has no
                // such reset because that request is not paged.
                pageno = 1;
                tv_type.setSelected(false);
                lay_type.setBackgroundColor(getResources().getColor(R.color.white));
                tv_customer.setSelected(true);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.login_backg));
                getCustomerList();
                break;
            case R.id.lay_type:
                dataListType = 2;
                tv_type.setSelected(true);
                lay_type.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_customer.setSelected(false);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.white));
                getTypeList();
                break;
        }
    }

    private void getCustomerList() {
        showProgressDialog();
        // Asks for page pageno with PAGE_SIZE records per page, so more pages can be loaded by
        // pulling up.
        OkHttpUtils.post()
                .url(AppHttpConfig.getCustomerTaskDetail)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskId", id)
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An error message containing "401" is treated as an expired login. That
                        // branch hands off to reLogin and does not close the dialog or the pull
                        // states itself.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            dismissProgressDialog();
                            ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                            // Both pull states are finished because this request serves both
                            // pull-down refresh and pull-up load-more, and the callback cannot
                            // tell which one started it.
                            ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }
                        // A failed page is asked for again on the next load-more.
                        if (pageno > 1) {
                            pageno--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorList", response);
                        try {
                            JSONObject data = new JSONObject(response);
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<TaskDeviceTypeBean>>() {
                                }.getType();
                                // Records sit under data.records in the paged response. Page 1
                                // replaces the list and later pages are appended to it.
                                List<TaskDeviceTypeBean> tempList = gson.fromJson(data.getJSONObject("data").getString("records"), type);
                                if (pageno == 1) {
                                    dataList.clear();
                                }
                                // A short page is taken as the last one. With a PAGE_SIZE of 10,
                                // for example, 10 records keep pull-up on and 7 turn it off.
                                if (tempList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                dataList.addAll(tempList);
                                if (dataList.size() == 0) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                                adapter.setDatas(dataList);
                            } else {
                                // A non-200 code leaves the current list as it is and only shows
                                // the server message. The pulls below still finish as succeeded.
                                show_Toast(data.getString("message"));
                            }
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Sends the read mark for this task and user. Its result only matters when it fails, which
     * shows the server message.
     */
    private void readTask() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.readTask)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskId", id)
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorList", response);
                        try {
                            JSONObject data = new JSONObject(response);
                            if (!data.getString("code").equals("200")) {
                                show_Toast(data.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    private void getTypeList() {
        showProgressDialog();
        // The per-type request takes only the task id and returns every group at once, so it is
        // never paged.
        OkHttpUtils.post()
                .url(AppHttpConfig.getTaskDetail)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            dismissProgressDialog();
                            // Only the refresh state is finished here, since pull-up is kept off
                            // in this view.
                            ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorList", response);
                        try {
                            JSONObject data = new JSONObject(response);
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<TaskDeviceTypeBean>>() {
                                }.getType();
                                // Here the list sits directly under data, not under data.records,
                                // and replaces the whole list instead of adding to it.
                                dataList = gson.fromJson(data.getString("data"), type);
                                if (dataList.size() == 0) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                                // Turns pull-up off so onLoadMore cannot fire while the type view
                                // is shown.
                                ptrl.setPullUpEnable(false);
                                adapter.setDatas(dataList);
                            } else {
                                show_Toast(data.getString("message"));
                            }
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down reloads from the start of the active view, matching onResume.
        if (dataListType == 1) {
            pageno = 1;
            getCustomerList();
        } else {
            getTypeList();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Can only be reached in the customer view, because getTypeList turns pull-up off. The
        // page is raised before the request so that request asks for the next page.
        pageno++;
        getCustomerList();
    }
}
