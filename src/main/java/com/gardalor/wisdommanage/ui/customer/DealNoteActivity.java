/*
 * Shows a read-only list of handling records that the previous screen passes in as a JSON string
 * extra named "records". init parses that string with Gson into Records objects, hands them to
 * DealNoteAdapter and hides the empty view. Both pull directions are disabled, and the pull
 * callbacks are empty.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.Records;
import com.gardalor.wisdommanage.ui.adapter.DealNoteAdapter;

import java.util.ArrayList;
import java.util.List;

public class DealNoteActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    DealNoteAdapter adapter;
    List<Records> noteList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_time_note;
    }

    @Override
    public void init() {
        setTitle("处理记录");
        // Pull is off both ways because the whole list arrives with the intent, so there is
        // nothing to refresh or page through.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new DealNoteAdapter(activity);
        Gson gson = new Gson();
        // 处理记录由上一页以 JSON 形式传入
        noteList = gson.fromJson(getIntent().getStringExtra("records"), new TypeToken<List<Records>>() {}.getType());
        adapter.setDatas(noteList); 
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        ll_null.setVisibility(View.GONE);
        dismissProgressDialog();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
