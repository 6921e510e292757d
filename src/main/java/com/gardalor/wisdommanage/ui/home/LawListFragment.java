/*
 * Shows a searchable, paged list of law entries of one type in a pull-to-refresh recycler view.
 * The type comes from the fragment arguments in configViews. getList posts the search text, type,
 * page number and page size, then replaces lawList for page 1 or appends to it for later pages.
 * pageno is shared state: search, pull-down, configViews and re-showing set it to 1, onLoadMore
 * raises it, and a failed request lowers it again. Tapping an entry first marks it read on the
 * server if it is unread, then opens AboutActivity with either a URL or an id.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.bean.LawBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.LawAdapter;
import com.gardalor.wisdommanage.ui.my.AboutActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

//法规列表
public class LawListFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    /**
     * This is the same list instance given to the adapter; getList changes it in place and then
     * hands it over again.
     */
    List<LawBean> lawList = new ArrayList<>();
    LawAdapter adapter;
    /**
     * One-based page index sent as "current".
     */
    int pageno = 1;
    String statuteType = "";//1:法律法规 2:应知应会

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_search;
    }

    @Override
    protected void findViews() {
        ll_title.setVisibility(View.GONE);
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until getList receives a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new LawAdapter(getActivity());
        adapter.setDatas(lawList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                LawBean bean = (LawBean)data;
                // The read request is fire-and-forget; bean's read flag is not changed here, so
                // the list only shows the new state after a reload.
                if(!bean.getIsRead()){
                    readMsg(bean.getId());

                }
                Intent intent = new Intent(getActivity(), AboutActivity.class);

                // For linkType 2, content is passed as the URL and opened as type 4. Any other
                // linkType opens type 3 by id.
                if(bean.getLinkType()==2){
                    intent.putExtra("type",4);
                    intent.putExtra("url",bean.getContent());
                }else{
                    intent.putExtra("type",3);
                    intent.putExtra("id",bean.getId());
                }

                // Only "1" and "2" set a title extra; any other type leaves it out.
                if(statuteType.equals("1")){
                    intent.putExtra("title","法律法规");
                }else if(statuteType.equals("2")){
                    intent.putExtra("title","应知应会");
                }
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener(){

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new search from page 1 and consumes
                // the event; other actions return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH )  {
                    pageno = 1;
                    getList();
                    return true;
                }

                return false ;
            }
        });
    }

    @Override
    protected void configViews() {
        // Read before the first load so that request already carries the type.
        statuteType = getArguments().getString("statuteType");//1:法律法规 2:应知应会

        pageno = 1;
        getList();
    }


    /**
     * Posts the entry id as regId. An error whose message contains "401" leads to reLogin; a
     * response code other than "200" shows the server's message; success is silent.
     */
    private void readMsg(String id) {
        OkHttpUtils
                .post()
                .url(AppHttpConfig.readLawInfo)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("regId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is recognised only by that substring in the exception message.
                        if(e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")){
                            reLogin();
                        }else{
                            showToast("已读失败");

                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject data = new JSONObject(response);
                            if(!data.getString("code").equals("200")){
                                showToast(data.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads page pageno for the current search text and type; page 1 replaces lawList, any later
     * page is appended to it.
     */
    private void getList() {
        // Shown on every call; it is dismissed in onResponse and on the non-401 error path.
        showProgressDialog();

        OkHttpUtils
                .post()
                .url(AppHttpConfig.getLawList)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("name", et_search.getText().toString())
                .addParams("statuteType", ""+statuteType)
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // On the 401 path the progress dialog is not dismissed here.
                        if(e!=null&&e.getMessage()!=null&&e.getMessage().contains("401")){
                            reLogin();
                        }else{
                            dismissProgressDialog();
                            showToast("获取列表失败");

                        }
                        // The pull ends as failed, and the failed page is asked for again.
                        if (ptrl != null) {
                            ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                            ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }
                        // Page 1 is never decremented, so pageno stays at least 1.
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
                            // The code is compared as a string, so a missing "code" key throws and
                            // lands in the catch.
                            if(data.getString("code").equals("200")){
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<LawBean>>() {
                                }.getType();
                                // Only the "records" array inside "data" is parsed into LawBean
                                // objects.
                                List<LawBean> tempList = gson.fromJson(data.getJSONObject("data").getString("records"), type);
                                // Clearing only for page 1 makes a refresh or a new search replace
                                // the list, while load-more adds to it.
                                if (pageno == 1) {
                                    lawList.clear();
                                }
                                // A short page is taken as the last one. If PAGE_SIZE were 10, a
                                // page of 7 turns pull-up off and a page of 10 leaves it on. A
                                // last page of exactly 10 is followed by an empty page that turns
                                // it off.
                                if (tempList.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                lawList.addAll(tempList);
                                // The empty-state view depends on the whole accumulated list, not
                                // just the latest page.
                                if (lawList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                adapter.setDatas(lawList);
                            }else{
                                showToast(data.getString("message"));
                            }
                            // Both finish calls run whichever gesture started the request, and
                            // they also run for a non-200 code. A parse exception skips them.
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads page 1 on each re-show unless the token is the literal string "null".
            if (!access_token.equals("null")) {
                pageno = 1;
                getList();
            }
        }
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
