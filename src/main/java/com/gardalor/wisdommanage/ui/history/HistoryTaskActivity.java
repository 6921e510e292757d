/*
 * Shows a paged, pull-to-refresh list of completed tasks between two dates taken from the
 * launching Intent, and opens a task's detail screen when a row is tapped. init wires the refresh
 * layout, the adapter and the click handler. onResume, onRefresh and onLoadMore set pageno and
 * call list, which posts a request for one page. Its callback replaces or extends dataList, hands
 * it to the adapter again, turns pull-up on or off by how full the page is, toggles the empty view
 * and ends the pull animation. pageno is the state shared between the pull callbacks and the
 * reply.
 */
package com.gardalor.wisdommanage.ui.history;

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
import com.gardalor.wisdommanage.bean.TaskBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.TaskAdapter;
import com.gardalor.wisdommanage.ui.task.TaskDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HistoryTaskActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    TaskAdapter adapter;
    /**
     * One-based page index, sent as "current". It is reset to 1 for a fresh load, raised by
     * onLoadMore, and lowered again when a request past page 1 fails.
     */
    public int pageno = 1;
    int status = 1;
    /**
     * Date bounds read from the launching Intent's "start" and "end" extras and sent unchanged as
     * startDate and endDate. init replaces these empty defaults, with null when an extra is
     * absent.
     */
    String start = "";
    String end = "";
    /**
     * Holds every record loaded so far, in page order; it is cleared only when a page-1 reply
     * arrives.
     */
    List<TaskBean> dataList=new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.fragment_check_page;
    }

    @Override
    public void init() {
        setTitle("任务完成记录");
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
        // Pull-up stays off until a reply returns a full page, so loading more is offered only
        // after the first list call has succeeded.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new TaskAdapter(activity);
        adapter.setDatas(dataList);
        // Hands the tapped task's fields to TaskDetailActivity as extras. "num" joins the finished
        // and total counts, so 3 finished out of 8 gives "3/8".
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                TaskBean bean = (TaskBean) data;
                Intent intent = new Intent(activity, TaskDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("name", bean.getName());
                intent.putExtra("num", bean.getFinishNum() + "/" + bean.getTotalNum());
                intent.putExtra("address", bean.getDivisionName());
                intent.putExtra("start", bean.getStartDate());
                intent.putExtra("end", bean.getCutOffDate());
                intent.putExtra("rgbCode", bean.getRgbCode());
                intent.putExtra("isRead", bean.getIsRead());
                intent.putExtra("userId", bean.getUserId());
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
        // Reloads from page 1 on every resume, so coming back from the detail screen refreshes the
        // list. It is skipped when the inherited access_token holds the text "null".
        if (!access_token.equals("null")){
            pageno = 1;
            list();
        }
    }

    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.getTaskIndexDetail;
        showProgressDialog();
        // Requests page pageno with AppConfig.PAGE_SIZE records, reqType 5 and the date range,
        // authorized by the header value from Tools.getAuthor.
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("reqType", "5")
                .addParams("startDate", start)
                .addParams("endDate", end)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A failure whose text contains 401 is treated as an expired login and
                        // sends the user to log in again; any other failure shows a busy message.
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
                            // A reply that carries error_description is taken as an auth failure,
                            // so reLogin is called and the rest of the reply is not read.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 200:
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<TaskBean>>() {
                                    }.getType();
                                    List<TaskBean> tempList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                    // A short page means the server has nothing more. With a page
                                    // size of 10, a reply of 7 records turns pull-up off, while 10
                                    // records keep it on, even if the next page then comes back
                                    // empty.
                                    if (tempList.size() < AppConfig.PAGE_SIZE) {
                                        ptrl.setPullUpEnable(false);
                                    } else {
                                        ptrl.setPullUpEnable(true);
                                    }
                                    // Page 1 replaces the list, and later pages append to it.
                                    if (pageno == 1) {
                                        dataList.clear();
                                    }
                                    dataList.addAll(tempList);
                                    adapter.setDatas(dataList);
                                    // The empty view appears only when page 1 itself came back
                                    // with no records.
                                    if (dataList.size() == 0 && pageno == 1) {
                                        ll_null.setVisibility(View.VISIBLE);
                                    } else ll_null.setVisibility(View.GONE);
                                    break;
                                default:
                                    // Any code other than 200 shows the server's message and
                                    // leaves the list as it was; the pull still ends as succeeded
                                    // below.
                                    Tools.showToast(activity, jsonObject.getString("message"));
                                    break;
                            }
                            // Both finish calls are made because this one callback serves both
                            // pull-down and pull-up, and nothing records which of them started the
                            // request.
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
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before the request; a failed request sets it back.
        pageno += 1;
        list();
    }
}
