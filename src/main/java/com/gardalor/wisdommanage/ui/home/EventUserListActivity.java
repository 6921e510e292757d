/*
 * Lists the users linked to one event, identified by the "id" intent extra, and lets the operator
 * notify all of them. The list loads in pages: onResume and pull-down restart at page 1, pull-up
 * advances pageno, and getList merges each page into userList, which the adapter displays. Pull-up
 * stays enabled only while the last page that arrived was full. The header's right-hand text opens
 * a confirmation dialog whose positive button runs sendEvent, which posts the same id.
 */
package com.gardalor.wisdommanage.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.gardalor.wisdommanage.bean.EventUserBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.EventUserAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

//成员
public class EventUserListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ll_null)
    LinearLayout rlNull;

    /**
     * The adapter is given this same list, and getList clears it or appends to it in place.
     */
    List<EventUserBean> userList = new ArrayList<>();
    EventUserAdapter adapter;
    /**
     * One-based page number, sent as "current" together with AppConfig.PAGE_SIZE as "size".
     */
    int pageno = 1;
    /**
     * Event id from the launching intent; both the list request and the notification use it.
     */
    String id = "";

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("关联用户");
        tv_r.setText("发送通知");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));

        // The intent must carry "id". If it is absent, the field becomes null rather than keeping
        // its empty default.
        id = getIntent().getStringExtra("id");

        ptrl.setPullDownEnable(true);
        // Pull-up is turned on later by getList, and only after a full page arrives.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new EventUserAdapter(activity);
        adapter.setDatas(userList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page every time the screen resumes.
        pageno = 1;
        getList();
    }

    private void getList() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getEventUserList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // The 401 check reads the exception message; a null exception or message
                        // falls through to the generic failure toast.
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
                            // The code is compared as a string, so both a numeric 200 and "200" in
                            // the JSON match.
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<EventUserBean>>() {
                                }.getType();
                                List<EventUserBean> tempList = gson.fromJson(data.getJSONObject("data").getString("records"), type);
                                // Page 1 replaces the list contents and later pages append. That
                                // is why onResume and onRefresh reset pageno before calling
                                // getList.
                                if (pageno == 1)
                                    userList.clear();
                                // A short page marks the end: with a page size of 10, a page of 7
                                // records turns pull-up off, and a page of 10 keeps it on.
                                if (tempList.size() < AppConfig.PAGE_SIZE)//不足一页
                                    ptrl.setPullUpEnable(false);
                                else ptrl.setPullUpEnable(true);//等于一页
                                userList.addAll(tempList);


                                // The empty-state view is shown only when no records have arrived
                                // on any page loaded so far.
                                if (userList.size() == 0)
                                    rlNull.setVisibility(View.VISIBLE);
                                else rlNull.setVisibility(View.GONE);

                                adapter.setDatas(userList);
                            } else {
                                show_Toast(data.getString("message"));
                            }
                            // Both finish calls are made because this one callback serves both
                            // refresh and load-more; the layout only reacts to the one in
                            // progress.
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
        switch (view.getId()) {
            case R.id.tv_r:
                // Asks for confirmation first, since sending reaches every user linked to the
                // event; cancel just closes the dialog.
                new AlertDialog.Builder(activity).setTitle("提示")
                        .setMessage("确定要通知该事件所有关联用户吗？").setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sendEvent();

                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
                break;
        }
    }

    /**
     * Posts only the event id. The result is reported by toast, and the list is not reloaded
     * afterwards.
     */
    private void sendEvent() {
        activity.showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.sendEvent)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            activity.reLogin();
                        } else {
                            activity.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorList", response);
                        try {
                            JSONObject data = new JSONObject(response);
                            // Code 200 shows a success toast; any other code shows the server's
                            // message.
                            if (data.getString("code").equals("200")) {
                                activity.show_Toast("发送成功");
                            } else {
                                activity.show_Toast(data.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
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
