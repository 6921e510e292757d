/*
 * Shows the signed-in user's message list, loaded page by page from the server, with pull-down
 * refresh and pull-up paging. findViews hands msgList to a MsgAdapter. configViews, onRefresh,
 * onLoadMore and becoming visible again all end in list(). list() posts the current pageno with
 * the page size and an Authorization header. Its callback replaces msgList on page 1 and appends
 * to it otherwise, then shows the empty view or hides it. pageno is shared by the triggers and the
 * callback, so it must still hold the requested page when the response arrives.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.bean.MsgBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.MsgAdapter;
import com.gardalor.wisdommanage.utils.StatusBarUtil;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * @description: 消息列表
 */
public class MsgFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener {
    /**
     * These view fields are filled by MsgFragment_ViewBinding's constructor and set back to null
     * by its unbind, so they may only be touched while the views are bound.
     */
    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Sent as "current" in list(). The value 1 means the response replaces the list instead of
     * being appended to it.
     */
    public int pageno = 1;
    /**
     * This one list object is shared with the adapter. list() clears it or extends it in place and
     * then passes it to the adapter again.
     */
    List<MsgBean> msgList = new ArrayList<>();
    MsgAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void findViews() {
        rl_title.setVisibility(View.GONE);
        // Pull-up starts off and is switched on in the response only after a full page has
        // arrived.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new MsgAdapter(getActivity());
        adapter.setDatas(msgList);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void configViews() {
        int titleType = StatusBarUtil.StatusBarLightMode(getActivity());
        // When StatusBarLightMode returns 0, the v_title_color view is painted black.
        if(titleType==0){
            v_title_color.setBackgroundColor(getResources().getColor(R.color.black));
        }
        // Each initial load starts again from the first page.
        pageno = 1;
        list();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every time the fragment is shown again it repeats the setup from configViews. Page 1 is
        // fetched, and it replaces all pages loaded so far.
        if (!hidden) {
            int titleType = StatusBarUtil.StatusBarLightMode(getActivity());
            if(titleType==0){
                v_title_color.setBackgroundColor(getResources().getColor(R.color.black));
            }
            pageno = 1;
            list();
        }
    }
    /**
     * Requests page pageno of size AppConfig.PAGE_SIZE. The result arrives later in the callback,
     * which reads pageno again to decide whether to replace the list or add to it.
     */
    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.advancelist;
        showProgressDialog();
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An HTTP 401 is recognised only by the text of the exception. It sends
                        // the user to log in again.
                        if (e.toString().contains("401")) {
                            showToast("error_description");
                            reLogin();
                        } else {
                            showToast("服务器繁忙，请稍后再试！");
                        }
                        dismissProgressDialog();
                        // The pull ends as failed, and the failed page is asked for again.
                        if (ptrl != null) {
                            ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                            ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }
                        // The page number never drops below 1. For example, a failed load of page
                        // 3 leaves pageno at 2, so the next pull-up sends 3 again.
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
                            // A body with error_description is handled as an authentication
                            // failure. The method returns before any list update or pull
                            // completion.
                            if (jsonObject.has("error_description")) {
                                showToast("error_description");
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");

                            switch (code) {
                                case 200:
                                    Gson gson = new Gson();
                                    // The anonymous TypeToken subclass keeps the generic type, so
                                    // Gson builds a List<MsgBean> and not raw maps.
                                    Type type = new TypeToken<List<MsgBean>>() {
                                    }.getType();
                                    // The records array sits under data.records in the response.
                                    List<MsgBean> tempList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                    // Receiving fewer records than PAGE_SIZE means there are no
                                    // more pages, so pull-up is disabled. A full page keeps it
                                    // enabled.
                                    if (tempList.size() < AppConfig.PAGE_SIZE) {
                                        ptrl.setPullUpEnable(false);
                                    } else {
                                        ptrl.setPullUpEnable(true);
                                    }
                                    // For page 1 the old entries are dropped first, so a refresh
                                    // never duplicates rows.
                                    if (pageno == 1) {
                                        msgList.clear();
                                    }
                                    msgList.addAll(tempList);
                                    adapter.setDatas(msgList);
                                    // The empty-state view appears only when the first page is
                                    // empty. An empty later page leaves the rows already loaded on
                                    // screen.
                                    if (msgList.size() == 0 && pageno == 1) {
                                        ll_null.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_null.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    // Any code other than 200 shows the server's message and
                                    // leaves the list as it was.
                                    Tools.showToast(getActivity(), jsonObject.getString("message"));
                                    break;
                            }
                            // Both finish calls are made because this one callback serves
                            // pull-down and pull-up alike.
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
        // A pull-down always restarts at page 1. The response then rebuilds the list from scratch.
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
