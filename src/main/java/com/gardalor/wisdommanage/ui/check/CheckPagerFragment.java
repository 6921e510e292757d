/*
 * Lists abnormal check records of one kind, chosen by the "status" int argument, with
 * pull-to-refresh and paged load-more. findViews sets up the list and the click-through to the
 * detail screen. configViews reads status and loads page 1 when access_token is not the string
 * "null". onHiddenChanged reloads page 1 under the same condition each time the fragment is shown.
 * list posts the page, the page size and status as "type"; its callback replaces or appends
 * records, enables pull-up only after a full page, and finishes the pull indicators. pageno is
 * shared by refresh, load-more and the failure path.
 */
package com.gardalor.wisdommanage.ui.check;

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
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CheckAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckPagerFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;

    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;


    public int pageno = 1;
    /**
     * Defaults to 1 until configViews reads the argument. It is sent as the request's "type" and
     * passed on to the detail screen.
     */
    int status = 1;

    CheckAdapter adapter;
    List<CheckBean> checkList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_page;
    }

    @Override
    protected void findViews() {
        // The title row in this layout is hidden for this list.
        ll_title.setVisibility(View.GONE);
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CheckAdapter(getContext());
        adapter.setDatas(checkList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CheckBean checkBean = (CheckBean) data;
                Intent intent = new Intent(getActivity(), CheckDetailActivity.class);
                // Unlike the history screen, this passes the record id as abnormalId and always
                // sets isError to true.
                intent.putExtra("abnormalId", checkBean.getId());
                intent.putExtra("taskDetailId", checkBean.getTaskDetailId());
                intent.putExtra("taskId", checkBean.getTaskId());
                intent.putExtra("taskDeviceType", checkBean.getDeviceType());
                intent.putExtra("rgbCode", checkBean.getRgbCode());
                intent.putExtra("dangerLevel", checkBean.getDangerLevel());
                intent.putExtra("status", status);
                intent.putExtra("isError",true);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void configViews() {
        status = getArguments().getInt("status");
        // The token is compared with the literal text "null", so a real token of any other value
        // allows the load.
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }


    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.checkErrorList;
        showProgressDialog();
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(getContext()))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("type", "" + status)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A "401" in the exception text triggers login again; any other failure shows a
                // busy message.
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
                    // A body carrying error_description is treated as an authentication failure.
                    // reLogin runs and the method returns before the dialog is dismissed or the
                    // pulls are finished.
                    if (jsonObject.has("error_description")) {
                        showToast("error_description");
                        reLogin();
                        return;
                    }

                    // code is read as an int here; a non-numeric value throws and lands in the
                    // catch.
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case 200:
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<CheckBean>>() {
                            }.getType();
                            List<CheckBean> tempList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);

                            // Example with a PAGE_SIZE of 10: 10 records leave pull-up on, and 9
                            // or fewer switch it off.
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

                            // The empty view appears only when page 1 brings nothing; after a
                            // later page it is always hidden.
                            if (checkList.size() == 0 && pageno == 1) {
                                ll_null.setVisibility(View.VISIBLE);
                            }else {
                                ll_null.setVisibility(View.GONE);
                            }

                            break;
                        default:
                            // A non-200 code shows the server message and leaves the list and
                            // pull-up state unchanged.
                            Tools.showToast(getActivity(), jsonObject.getString("message"));
                    }
                    // Reached for 200 and for other codes alike; an exception thrown above skips
                    // both calls.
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
        // Each time the fragment is shown again, it reloads from page 1, which clears the previous
        // records.
        if (!hidden && !access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Page 1 makes the callback clear the list before adding the new records.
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
