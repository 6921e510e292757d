/*
 * Shows the certificate cards of one unit, whose id comes from the launching intent's "id" extra,
 * as a paged list in a pull-to-refresh RecyclerView. init wires the adapter to the shared cardList
 * and requests the first page. onRefresh sets pageno back to 1 and onLoadMore raises it before
 * each getCardList call, so the response handler reads pageno to decide whether to replace or
 * append. Pull-up loading starts disabled and is switched on only after a page returns enough
 * items; an empty list shows the ll_null placeholder.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CompanyCardBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.CompanyCardAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 企业证件列表
 */
public class CompanyCardActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * The adapter is handed the same cardList instance that responses clear and fill, and setDatas
     * is called again after each change to redraw it.
     */
    CompanyCardAdapter adapter;
    List<CompanyCardBean> cardList = new ArrayList<>();
    String id = "";
    /**
     * The page number is 1-based and is sent as the "current" parameter.
     */
    int pageno = 1;

    @Override
    public int setlayout() {
        return R.layout.activity_time_note;
    }

    @Override
    public void init() {
        setTitle("企业证件");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        id = getIntent().getStringExtra("id");
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CompanyCardAdapter(this);
        adapter.setDatas(cardList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        getCardList();
    }

    /**
     * onResume dismisses the progress dialog only when this flag is set, then clears it so the
     * dismiss happens once.
     */
    boolean isShowProgress;

    @Override
    protected void onResume() {
        super.onResume();
        if (isShowProgress) {
            isShowProgress = false;
            dismissProgressDialog();
        }
    }

    private void getCardList() {
        showProgressDialog();
        // Posts the page number, a fixed page size of 8 and the unit id, with the Authorization
        // header built by Tools.getAuthor.
        OkHttpUtils.post().
                url(AppHttpConfig.getCardList).
                addHeader("Authorization", Tools.getAuthor(activity)).
                addParams("current", pageno + "").
                addParams("size", "8").
                addParams("unitId", id).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // An HTTP 401 is detected only by searching the exception's text for
                        // "401".
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        // The pull ends as failed, and the failed page is asked for again.
                        if (ptrl != null) {
                            ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                            ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }
                        // The floor of 1 keeps a failed first page at 1. Example: a load-more from
                        // page 2 to 3 fails, pageno returns to 2, and the next pull-up asks for
                        // page 3 again.
                        if (pageno > 1) {
                            pageno--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("sensorLikeList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A response with an "error_description" key ends both pull states as
                            // failed and returns before cardList is touched.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                                ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                                dismissProgressDialog();
                                return;
                            }
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                // The "records" array inside "data" is parsed by Gson into a typed
                                // list; the TypeToken keeps the element type CompanyCardBean.
                                List<CompanyCardBean> tempList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), new TypeToken<List<CompanyCardBean>>() {
                                }.getType());
                                // Page 1 replaces the list and later pages append to it.
                                if (pageno == 1) {
                                    cardList.clear();
                                }
                                cardList.addAll(tempList);
                                // With a page size of 8, a page of 3 items turns pull-up loading
                                // off, while a page of 5 keeps it on.
                                if (tempList.size() < 4) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                adapter.setDatas(cardList);
                                if(cardList.size()==0){
                                    ll_null.setVisibility(View.VISIBLE);
                                }else{
                                    ll_null.setVisibility(View.GONE);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                        ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Going back to page 1 makes the response clear cardList before adding the new records.
        pageno = 1;
        getCardList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before the request; a failed request sets it back.
        pageno++;
        getCardList();
    }
}
