/*
 * Loads law records for the statuteType extra into a pull-to-refresh list and opens a record when
 * it is tapped. Every load goes through getList(), which sends the search box text, statuteType
 * and the shared pageno. onResume, pull-down and the keyboard search action reset pageno to 1;
 * pull-up raises it, and a failed request above page 1 lowers it again. Page 1 replaces lawList,
 * and later pages append to it. Tapping an unread record also sends a separate read request, and
 * opening the record does not wait for it.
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

/**
 * 法规列表
 * <p>
 * Paged legal-article list for one "statuteType", filtered by the name typed in the search box.
 */
public class LawListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.iv_l)
    ImageView ivL;
    LawAdapter adapter;
    List<LawBean> lawList = new ArrayList<>();
    /**
     * Current page, sent as "current"; 1 means a fresh list.
     */
    int pageno = 1;
    String statuteType = "";

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        // Declared final because the click listener below reads it; the same title is passed on to
        // the detail screen.
        final String title = getIntent().getStringExtra("title");
        setTitle(title);
        statuteType = getIntent().getStringExtra("statuteType");
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new LawAdapter(activity);
        // The adapter gets the same lawList instance that getList() clears and fills.
        adapter.setDatas(lawList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                LawBean bean = (LawBean) data;
                // readMsg() only fires the request; the detail screen opens at once whether or not
                // it succeeds.
                if (!bean.getIsRead()){
                    readMsg(bean.getId());
                }

                Intent intent = new Intent(activity, AboutActivity.class);
                // linkType 2 opens AboutActivity with type 4 and the record content as a URL; any
                // other linkType opens it with type 3 and the record id.
                if (bean.getLinkType() == 2){
                    intent.putExtra("type", 4);
                    intent.putExtra("url", bean.getContent());
                }else {
                    intent.putExtra("type", 3);
                    intent.putExtra("id", bean.getId());
                }
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a new search from page 1; returning false
                // for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno = 1;
                    getList();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first start after init(), so the first page loads here; coming back
        // from the detail screen reloads page 1 as well.
        pageno = 1;
        getList();
    }

    private void readMsg(String id){
        OkHttpUtils.post()
                .url(AppHttpConfig.readLawInfo)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("regId", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A 401 hands off to reLogin(); any other failure only shows a toast, since this
                // request drives no list state.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    show_Toast( "已读失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject data = new JSONObject(response);
                    String code = data.getString("code");
                    if (!code.equals("200")) {
                        show_Toast(data.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void getList() {
        showProgressDialog();
        // The filter text is read at request time, so refresh and load-more use whatever is in the
        // search box at that moment; concatenation turns a null statuteType into the text "null".
        OkHttpUtils.post()
                .url(AppHttpConfig.getLawList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("name", et_search.getText().toString())
                .addParams("statuteType", ""+statuteType)
                .addParams("current", "" + pageno)
                .addParams("size", ""+AppConfig.PAGE_SIZE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // On a 401 the flow hands off to reLogin(); other failures close the dialog and
                // show a toast.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    dismissProgressDialog();
                    show_Toast( "获取列表失败");
                }
                // The pull ends as failed, and the failed page is asked for again.
                if (ptrl != null) {
                    ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                    ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
                // Never lowered below 1, so a failed refresh keeps pageno at 1.
                if (pageno > 1) {
                    pageno--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    // Closed before parsing, so the dialog goes away even if the reply cannot be
                    // parsed.
                    dismissProgressDialog();
                    JSONObject data = new JSONObject(response);
                    String code = data.getString("code");
                    if (code.equals("200")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<LawBean>>() {
                        }.getType();
                        List<LawBean> temp =  gson.fromJson(data.getJSONObject("data").getString("records"), type);
                        // Cleared only for page 1; later pages are appended after the rows already
                        // shown.
                        if (pageno==1){
                            lawList.clear();
                        }
                        // A page shorter than PAGE_SIZE is the last one, so pull-up is turned off;
                        // a full page keeps it on for the next load.
                        if (temp.size() < AppConfig.PAGE_SIZE){
                            ptrl.setPullUpEnable(false);
                        }else {
                            ptrl.setPullUpEnable(true);
                        }
                        lawList.addAll(temp);
                        // The empty view follows the merged list, so it shows whenever nothing at
                        // all has been loaded for this filter.
                        if (lawList.size()==0){
                            rlNull.setVisibility(View.VISIBLE);
                        }else {
                            rlNull.setVisibility(View.GONE);
                        }
                        adapter.setDatas(lawList);

                    } else {
                        show_Toast(data.getString("message"));
                    }
                    // Both pull indicators are finished after any parsed response; a parse exception
                    // leaves them running.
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
        pageno = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Raised before the request; onError lowers it again if that page fails.
        pageno++;
        getList();
    }
}
