/*
 * Lists events page by page with pull-to-refresh and a name search box, and opens
 * EventUserListActivity for a tapped event by its id. Resume, refresh, load-more and the keyboard
 * search action all set pageno and call getList. getList posts the request with the current search
 * text. Its callback replaces or extends eventList, which the adapter shares. A failed request
 * rolls pageno back so the same page can be retried.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.EventBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.EventAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class EventListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    EventAdapter adapter;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.et_search)
    EditText et_search;


    /**
     * Rows shared with the adapter; cleared when page 1 arrives and appended to for later pages.
     */
    List<EventBean> eventList = new ArrayList<>();
    /**
     * Next page to fetch; 1 means the reply replaces the list.
     */
    int pageno = 1;

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {

        setTitle("应急事件");

        ptrl.setPullDownEnable(true);
        // Load-more stays off until a full page has been received.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new EventAdapter(activity);
        adapter.setDatas(eventList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                EventBean bean = (EventBean) data;
                Intent intent = new Intent(activity, EventUserListActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);





        // The keyboard's search action restarts at page 1 with the box's text as eventName.
        // Returning true consumes only that action; other actions pass through.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                //搜索按键action
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    flag = true;
                    pageno = 1;
                    getList();
                }
                return flag;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume reloads the first page with whatever text is in the search box.
        pageno = 1;

        getList();
    }

    /**
     * Sends the search box text as eventName, with pageno and PAGE_SIZE; an empty box sends an
     * empty name.
     */
    private void getList() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getEventList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("eventName", et_search.getText().toString())
                .addParams("current", "" + pageno)
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();

                        // The exception and its message are null-checked before matching 401. A
                        // 401 leads to a fresh login; otherwise the dialog is closed and a failure
                        // toast shown.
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
                        // Example: a failed load-more for page 4 puts pageno back to 3; page 1
                        // stays at 1.
                        if (pageno > 1) {
                            pageno--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            // The dialog is closed first, so it goes away even if the parsing
                            // below throws.
                            dismissProgressDialog();
                            JSONObject data = new JSONObject(response);
                            // The code is read as a string and compared to "200", so it matches
                            // whether the server sends a number or a string.
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<EventBean>>() {
                                }.getType();
                                List<EventBean> tempList = gson.fromJson(data.getJSONObject("data").getString
                                        ("records"), type);
                                if (pageno == 1) {
                                    eventList.clear();
                                }

                                // With a PAGE_SIZE of 10, a page of 10 events enables pull-up and
                                // a page of 3 disables it.
                                if (tempList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                eventList.addAll(tempList);

                                // The empty view tracks the whole list, so it shows whenever no
                                // events are held, on any page.
                                if (eventList.size() != 0) {
                                    rlNull.setVisibility(View.GONE);
                                } else {
                                    rlNull.setVisibility(View.VISIBLE);

                                }

                                adapter.setDatas(eventList);

                            } else {
                                // A non-200 code keeps the current rows and shows the server's
                                // message; the pull is still marked as succeeded.
                                show_Toast(data.getString("message"));

                            }
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down restarts at the first page, which clears the rows when the reply arrives.
        pageno = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-up requests the following page, keeping the current search text.
        pageno++;
        getList();
    }


}
