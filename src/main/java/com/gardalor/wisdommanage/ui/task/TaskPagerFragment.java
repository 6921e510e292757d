/*
 * Shows one status tab of the task list as a paged pull-to-refresh list and opens
 * TaskDetailActivity for a tapped task. findViews builds the adapter and pull listener.
 * configViews reads the status argument and loads page one, and onHiddenChanged reloads when the
 * fragment is shown again. list posts page, size and status. Its callback fills dataList, the list
 * the adapter holds, replacing it on page 1 and appending on later pages.
 */
package com.gardalor.wisdommanage.ui.task;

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
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.bean.TaskBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.TaskAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TaskPagerFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener{
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    /**
     * One-based page number, sent as "current". First load, refresh and re-show reset it, and
     * load-more raises it.
     */
    public int pageno = 1;
    /**
     * Task status filter sent with every request; configViews replaces it with the "status"
     * argument.
     */
    int status=1;
    TaskAdapter adapter;

    /**
     * Shared with the adapter, so clearing and appending here changes what it shows.
     */
    List<TaskBean>dataList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_page;
    }

    @Override
    protected void findViews() {
        // This layout's title row is hidden, so the list shows without it.
        ll_title.setVisibility(View.GONE);
        ptrl.setPullDownEnable(true);
        // Pull-up starts off and is turned on only after a full page arrives.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new TaskAdapter(getContext());
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                TaskBean bean=(TaskBean)data;
                Intent intent=new Intent(getActivity(), TaskDetailActivity.class);
                intent.putExtra("id",bean.getId());
                intent.putExtra("name",bean.getName());
                // Progress is passed as finished over total, e.g. 3 of 10 tasks done gives "3/10".
                intent.putExtra("num",bean.getFinishNum()+"/"+bean.getTotalNum());
                intent.putExtra("address",bean.getDivisionName());
                intent.putExtra("start",bean.getStartDate());
                intent.putExtra("end",bean.getCutOffDate());
                intent.putExtra("rgbCode",bean.getRgbCode());
                intent.putExtra("isRead",bean.getIsRead());
                intent.putExtra("userId",bean.getUserId());
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void configViews() {
        // list() uses the adapter and pull layout made in findViews, so those must exist before
        // this load.
        status = getArguments().getInt("status");
        // Loading is skipped when the inherited access_token holds the text "null".
        if(!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }

    private void list(){
        showProgressDialog();
        String url= AppHttpConfig.taskList;
        showProgressDialog();
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getContext()))
                .addParams("current",""+pageno)
                .addParams("size",""+AppConfig.PAGE_SIZE)
                .addParams("status",""+status)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An authorization failure is detected only from "401" in the exception
                        // text and leads to reLogin. Any other error shows a busy message.
                        if(e.toString().contains("401")) {
                            showToast("error_description");
                            reLogin();
                        }else{
                            showToast("服务器繁忙，请稍后再试！");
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
                        Log.i("MsgFragment",response);
                        try {
                            System.out.println(">>>>>>>>"+response);
                            JSONObject jsonObject = new JSONObject(response);
                            // A body carrying error_description is handled as a lost login before
                            // the code is read.
                            if(jsonObject.has("error_description")){
                                showToast("error_description");
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 200:
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<TaskBean>>(){}.getType();
                                    List<TaskBean> tempList = gson.fromJson(
                                            jsonObject.getJSONObject("data").getString("records"), type);
                                    // A page shorter than PAGE_SIZE is the last one. With a size
                                    // of 10, 4 records disable pull-up and 10 keep it enabled.
                                    if (tempList.size() < AppConfig.PAGE_SIZE) {
                                        ptrl.setPullUpEnable(false);
                                    } else {
                                        ptrl.setPullUpEnable(true);
                                    }
                                    if(pageno==1){
                                        dataList.clear();
                                    }
                                    dataList.addAll(tempList);
                                    adapter.setDatas(dataList);
                                    // The empty view appears only when the first page is empty;
                                    // later empty pages keep the loaded rows.
                                    if(dataList.size()==0&&pageno==1){
                                        ll_null.setVisibility(View.VISIBLE);
                                    }else{
                                        ll_null.setVisibility(View.GONE);
                                    }
                                    break;
                                // Other codes show the server's message, and the list stays as it
                                // was.
                                default:
                                    Tools.showToast(getActivity(), jsonObject.getString("message"));
                                    break;
                            }
                            // Both finish calls run, so whichever pull started the request stops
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it reloads from page 1 so the tab shows
        // current tasks.
        if(!hidden){
            if(!access_token.equals("null")) {
                pageno = 1;
                list();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Restarting at page 1 makes the reply replace the list rather than extend it.
        pageno=1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before the request; a failed request sets it back.
        pageno += 1;
        list();
    }
}
