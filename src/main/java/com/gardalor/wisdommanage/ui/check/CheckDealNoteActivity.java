/*
 * Displays handling records passed in by the caller as JSON, without any network request. init
 * parses the "dataList" extra into CheckBean items with Gson and gives them to the adapter. The
 * pull gestures are switched off and the refresh callbacks stay empty.
 */
package com.gardalor.wisdommanage.ui.check;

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
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.ui.adapter.CheckDealNoteAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：异常处理记录
 */
public class CheckDealNoteActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;

    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;

    CheckDealNoteAdapter adapter;

    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Replaced in init by the list Gson parses from the intent.
     */
    List<CheckBean> noteList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_time_note;
    }

    @Override
    public void init() {
        setTitle("处理记录");


        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new CheckDealNoteAdapter(activity);

        Gson gson = new Gson();

        // The extra must be a JSON array of CheckBean objects.
        noteList = gson.fromJson(getIntent().getStringExtra("dataList"), new TypeToken<List<CheckBean>>() {
        }.getType());

        adapter.setDatas(noteList);

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        // The empty-state view stays hidden no matter how many records arrived.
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
