/*
 * Shows a customer's handling records in a pull-to-refresh list, four per page. init reads the
 * customer id, wires noteList into the adapter and loads page 1 at once. A pull down resets pageno
 * to 1, and a pull up increments it, before getCheckList() runs again. The callback replaces or
 * extends noteList, toggles the empty view and enables pull-up only after a full page of four.
 * isShowProgress lets another object ask for the progress dialog to be dismissed when this screen
 * next resumes.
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
import com.gardalor.wisdommanage.bean.NoteBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.AlarmNoteAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class AlarmNoteActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    AlarmNoteAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    List<NoteBean> noteList = new ArrayList<>();
    /**
     * Customer id from the intent extra "id", sent as customerId.
     */
    String id = "";
    int pageno = 1;
    /**
     * Set through setShowProgress; onResume dismisses the progress dialog once and clears the
     * flag, so later resumes do nothing.
     */
    boolean isShowProgress;

    @Override
    public int setlayout() {
        return R.layout.activity_time_note;
    }

    @Override
    public void init() {
        setTitle("处理记录");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        id = getIntent().getStringExtra("id");
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new AlarmNoteAdapter(AlarmNoteActivity.this);
        adapter.setDatas(noteList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // Loading starts here, once, instead of in onResume, so returning to the screen does not
        // reload the list.
        getCheckList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isShowProgress) {
            isShowProgress = false;
            dismissProgressDialog();
        }
    }

    /**
     * Public setter for the flag read in onResume.
     */
    public void setShowProgress(boolean showProgress) {
        isShowProgress = showProgress;
    }

    private void getCheckList() {
        showProgressDialog();
        // The page size is the literal "4"; the check on tempList size in onResponse uses the same
        // number, and both must change together.
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getHistoryDealList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", "" + pageno)
                .addParams("size", "4")
                .addParams("customerId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A 401, found by searching the exception text, only shows a toast here;
                        // no re-login is started.
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else
                            show_Toast("服务器繁忙，请稍后再试！");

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
                        Log.i("sensorLikeList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // An error_description key returns early, once the pull layout is
                            // told to finish and the dialog is dismissed.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                                ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                                dismissProgressDialog();
                                return;
                            }
                            // org.json's getString returns a numeric code as text, so a code of
                            // 200 matches "200"; any other code leaves the list untouched and
                            // shows nothing.
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<NoteBean>>() {
                                }.getType();
                                List<NoteBean> tempList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), type);
                                // Page 1 replaces the records, and later pages append.
                                if (pageno == 1 ) noteList.clear();
                                noteList.addAll(tempList);
                            // Four records mean there may be more: page 1 with 4 turns pull-up on,
                            // and a following page with 2 turns it off.
                            if (tempList.size() < 4) {
                                ptrl.setPullUpEnable(false);
                            } else {
                                ptrl.setPullUpEnable(true);
                            }
                            adapter.setDatas(noteList);
                            // The empty view tracks the whole accumulated list, not just the
                            // latest page.
                            if (noteList.size()==0) ll_null.setVisibility(View.VISIBLE);
                            else ll_null.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // These run after the catch, so a parse error or a non-200 code still ends
                        // the pull as succeeded and closes the dialog.
                        ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                        ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        getCheckList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageno++;
        getCheckList();
    }
}
