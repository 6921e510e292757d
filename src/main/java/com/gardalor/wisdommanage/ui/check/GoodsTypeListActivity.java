/*
 * Picker screen that fetches the list of goods types once and returns the tapped entry's id to the
 * caller as the "classId" result extra. getList fills areaList, and each edit of the search box
 * builds a filtered copy from it and hands that copy to the adapter, so filtering never changes
 * the full list. An empty search box matches every entry, so clearing it shows the full list
 * again. Pull to refresh is switched off and its callbacks do nothing.
 */
package com.gardalor.wisdommanage.ui.check;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.AreaListAdapter;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements the pull listener so that ptrl accepts it, but both pull directions are turned off in
 * init.
 */
public class GoodsTypeListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;

    AreaListAdapter adapter;
    boolean isAll;
    String streetId = "";
    /**
     * areaList holds the full server list; areaListResoult holds the result of the latest filter.
     */
    List<AreaBean> areaList = new ArrayList<>();
    List<AreaBean> areaListResoult = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.bg_title));
        tvTitle.setText("物品类型");
        // Both pulls are disabled, though getList still reports refreshFinish to the layout after
        // loading.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new AreaListAdapter(activity);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                final AreaBean area = (AreaBean) data;
                Intent intent = new Intent();
                // The clicked item comes from the list the adapter currently holds, filtered or
                // full, so the returned id matches the row shown.
                intent.putExtra("classId", area.getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters again after every edit, so the list follows the typed text without
                // needing the search key.
                search();
            }
        });
        getList();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard search key runs the same filter and returns true to mark the action
                // handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void getList() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getGoodsTypeList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is recognised by text in the exception message and leads to
                        // reLogin; other errors show a toast and keep the screen open.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401"))
                            reLogin();
                        else {
                            dismissProgressDialog();
                            show_Toast("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getGoodsTypeList", response);
                        try {
                            dismissProgressDialog();
                            JSONObject data = new JSONObject(response);
                            // getString turns a numeric code into text, so both 200 and "200"
                            // pass.
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<AreaBean>>(){}.getType();
                                List<AreaBean> tempList = gson.fromJson(data.getString("data"), type);
                                // The list is refilled in place, so the object the adapter was
                                // given in init keeps holding the data; setDatas below passes it
                                // again.
                                areaList.clear();
                                areaList.addAll(tempList);
                                if (areaList.size() == 0)
                                    rlNull.setVisibility(View.VISIBLE);
                                else
                                    rlNull.setVisibility(View.GONE);
                                adapter.setDatas(areaList);
                            } else
                                show_Toast(data.getString("message"));
                            // Called after a 200 and after any other code, but not when parsing
                            // fails.
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                            e.printStackTrace();
                            show_Toast("获取列表失败");
                        }
                    }
                });
    }

    private void search() {
        // The result replaces only the adapter's data and the empty-view state; areaList itself is
        // left as it is.
        areaListResoult = search(et_search.getText().toString(), areaList);
        if (areaListResoult.size() == 0)
            rlNull.setVisibility(View.VISIBLE);
        else
            rlNull.setVisibility(View.GONE);
        adapter.setDatas(areaListResoult);
    }

    /**
     * Keeps, in their original order, the items whose getName contains name as a case-sensitive
     * substring; Pattern.quote treats input like "a(b" as plain text. For "钢" with items "钢材" and
     * "木材" only "钢材" is kept, and an empty name matches every item.
     */
    public static List<AreaBean> search(String name, List<AreaBean> list) {
        List<AreaBean> results = new ArrayList<>();
        // 按字面文本匹配，避免输入中的正则符号导致异常
        Pattern pattern = Pattern.compile(Pattern.quote(name));
        for (int i = 0; i < list.size(); i++) {
            Matcher matcher = pattern.matcher(list.get(i).getName());
            if (matcher.find()) {
                results.add(list.get(i));
            }
        }
        return results;
    }

    /**
     * Left empty because pull down is disabled in init.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Left empty because pull up is disabled in init.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

}
