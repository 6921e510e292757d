/*
 * Shows a date-bounded list of abnormal-handling records, with pull-to-refresh and paged loading,
 * and opens a record in the check detail screen flagged as an error. init reads the start and end
 * extras and binds the adapter to the shared checkList. onResume, onRefresh and onLoadMore all
 * call list(), which posts pageno, the page size, request type 8 and the date range. The callback
 * replaces or extends checkList, enables load-more after a full page, and shows the empty view for
 * an empty first page; a network failure steps pageno back.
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

public class HistoryDealErrorActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    CheckAdapter adapter;
    /**
     * One-based page to request next: reset to 1 by refresh and resume, raised by load-more before
     * the request, and lowered by a network failure while above 1.
     */
    public int pageno = 1;
    /**
     * Sent with every tapped record to the detail screen; it is set to 1 here and nothing in this
     * class changes it.
     */
    int status = 1;
    String start = "", end="";
    /**
     * The adapter holds this same list from init on, so responses that clear or append to it
     * change what the adapter was given.
     */
    List<CheckBean> checkList = new ArrayList<>();

    @Override
    public int setlayout() {
        // The layout must contain rv, ptrl and ll_null, since the binding class looks them up as
        // required views.
        return R.layout.fragment_check_page;
    }

    @Override
    public void init() {
        setTitle("异常处理记录");
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CheckAdapter(this);
        adapter.setDatas(checkList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CheckBean checkBean = (CheckBean) data;
                Intent intent = new Intent(activity, CheckDetailActivity.class);
                // The record's own id goes out as abnormalId, next to the task ids that the check
                // history screen also sends.
                intent.putExtra("abnormalId",checkBean.getId());
                intent.putExtra("taskDetailId",checkBean.getTaskDetailId());
                intent.putExtra("taskId",checkBean.getTaskId());
                intent.putExtra("taskDeviceType",checkBean.getDeviceType());//设备类型
                intent.putExtra("rgbCode",checkBean.getRgbCode());
                intent.putExtra("dangerLevel",checkBean.getDangerLevel());
                intent.putExtra("status",status);
                // Every record opened from here is flagged as an error, whatever its own status.
                intent.putExtra("isError", true);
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
        // Each return to the screen reloads page 1 and so replaces pages loaded earlier; skipped
        // while access_token holds the text "null".
        if (!access_token.equals("null")) {//未登录前获取不到token值
            pageno = 1;
            list();
        }
    }

    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.getTaskIndexDetail;
        showProgressDialog();
        // reqType 8 selects abnormal-handling records on the shared task endpoint; startDate and
        // endDate are the intent extras as received.
        OkHttpUtils.post().url(url)
                .addHeader("Authorization",Tools.getAuthor(activity))
                .addParams("current",""+pageno)//第几页
                .addParams("size",""+ AppConfig.PAGE_SIZE)//每页显示几条
                .addParams("reqType","8")//异常处理记录
                .addParams("startDate",start)
                .addParams("endDate",end)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // The status is detected only from "401" in the exception text; that case
                        // starts a new login, and other failures show the busy message.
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
                        // Example: a failed load-more for page 2 sets pageno back to 1, so the
                        // next pull asks for page 2 again.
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
                            // A body with error_description is taken as an expired login, and code
                            // and data are never read.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                reLogin();
                                return;
                            }
                            // A 200 code fills the list; any other code shows the server's message
                            // and leaves checkList and pageno unchanged.
                            switch (jsonObject.getInt("code")) {
                                case 200:
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<CheckBean>>() {}.getType();
                                    List<CheckBean> tempList  = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                    // Example: if PAGE_SIZE were 10, a page of 10 records keeps
                                    // load-more on, while a page of 3 ends paging by turning it
                                    // off.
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
                                    // The empty view is shown only when the first page has no
                                    // records; later empty pages keep the existing items and hide
                                    // it.
                                    if (checkList.size() == 0 && pageno == 1) {
                                        ll_null.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_null.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    Tools.showToast(activity, jsonObject.getString("message"));
                                    break;
                            }
                            // Both finish calls run, because the callback cannot tell a refresh
                            // from a load-more or the load started from onResume.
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
        // Page 1 makes the response clear checkList, so a refresh shows only the newly fetched
        // records.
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
