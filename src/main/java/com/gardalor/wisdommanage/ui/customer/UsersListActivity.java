/*
 * Shows the users of one customer, whose ID arrives in the launching intent, as a pull-to-refresh
 * list loaded from the server page by page. init wires up the pull layout and the adapter.
 * onResume and a pull-down set pageno to 1 and call list, while a pull-up raises pageno first.
 * list posts the page request, and its callback either replaces or extends dataList, which the
 * adapter shares, then settles the pull indicators. Tapping a user opens that user's devices and
 * passes the isScan flag along.
 */
package com.gardalor.wisdommanage.ui.customer;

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
import com.gardalor.wisdommanage.bean.UsersBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.UsersAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class UsersListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * The page number starts at 1 and is sent as "current". list reads it when it builds the
     * request, and the callback reads it again to choose between replacing and appending.
     */
    public int pageno = 1;
    /**
     * Read once from the intent in init and only forwarded to the devices screen; nothing else in
     * this class acts on it.
     */
    boolean isScan=false;
    //客户ID
    String id = "";


    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("用户列表");
        // The customer ID, sent as customerId with every page request.
        id = getIntent().getStringExtra("id");
        isScan = getIntent().getBooleanExtra("isScan",false);
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a response returns a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        // The adapter gets the same dataList instance that the callback later clears and fills.
        adapter = new UsersAdapter(activity);
        adapter.setDatas(dataList);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                UsersBean usersBean = (UsersBean) obj;
                Intent intent = new Intent(activity, UsersDevicesActivity.class);
                intent.putExtra("id", usersBean.getId());
                intent.putExtra("isScan", isScan);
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
        // Loads only when the inherited access_token is not the text "null". Going back to page 1
        // means each return to this screen reloads the list from the start and drops any later
        // pages already loaded.
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }

    //用户列表
    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.queryAppUsers;
        showProgressDialog();
        // The page size goes with each request so the callback can compare the number of records
        // returned against it.
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("customerId",id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A 401 in the exception text is treated as an expired login and leads to reLogin;
                // any other failure gets a generic busy message.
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
                Log.i("UsersListActivity", response);
                try {
                    System.out.println(">>>>>>>>"+response);
                    JSONObject jsonObject = new JSONObject(response);
                    // A body carrying error_description is handled as a login failure. The early
                    // return leaves before the pull indicators are finished and before the
                    // progress dialog is dismissed.
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                        reLogin();
                        return;
                    } else {
                        switch (jsonObject.getInt("code")) {
                            case 200:
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<UsersBean>>() {
                                }.getType();
                                // Records sit under data.records as a JSON array, which Gson maps
                                // to UsersBean objects.
                                List<UsersBean> tempList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                // Fewer records than PAGE_SIZE means the last page was reached.
                                // With a page size of 10, a reply of 7 turns pull-up off and a
                                // reply of 10 leaves it on.
                                if (tempList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }

                                // Page 1 replaces the list so a refresh does not duplicate rows;
                                // later pages append.
                                if (pageno == 1) {
                                    dataList.clear();
                                }
                                dataList.addAll(tempList);

                                adapter.setDatas(dataList);

                                // The empty view appears only when the first page came back empty;
                                // an empty later page keeps the rows already shown.
                                if (dataList.size() == 0 && pageno == 1) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }

                                break;
                            // Any code other than 200 only shows the server message and leaves the
                            // list as it was.
                            default:
                                Tools.showToast(activity, jsonObject.getString("message"));
                                break;
                        }
                        // Both indicators finish as succeeded for any code, since one request
                        // serves both pull directions.
                        ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                        ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * dataList holds every page loaded since the last page-1 request, in the order the server sent
     * them.
     */
    UsersAdapter adapter;
    List<UsersBean> dataList = new ArrayList<>();

    /**
     * 刷新数据
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always restarts at the first page.
        pageno = 1;
        list();
    }

    /**
     * 加载数据
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before the request; a failed request sets it back.
        pageno++;
        list();
    }
}
