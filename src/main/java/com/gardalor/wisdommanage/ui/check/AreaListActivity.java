/*
 * Fetches the divisions under one division id from the server, lets the user filter them by name
 * while typing, and returns the tapped one to the caller as the activity result. init reads the
 * intent extras, wires up the list, the search box and the item click, then calls getList. The
 * server reply fills areaList, and search filters it into areaListResoult without changing it.
 * Both lists feed the same adapter, so the one set last is what the screen shows, and the
 * empty-state view follows that list's size.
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
 * 功能描述：区域选择列表
 */

public class AreaListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.rv)
    PullableRecyclerView rv;

    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;

    /**
     * Shared by the full list and the filtered list; setDatas swaps which one it shows.
     */
    AreaListAdapter adapter;

    @BindView(R.id.et_search)
    EditText et_search;
    boolean isAll;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    /**
     * Division id sent to the server in getList; it comes from the "id" extra.
     */
    String streetId = "";
    /**
     * The full server list. Each successful reply clears and refills it, and searching never
     * changes it.
     */
    List<AreaBean> areaList = new ArrayList<>();
    /**
     * The last filter result, rebuilt from areaList on every search call.
     */
    List<AreaBean> areaListResoult = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.bg_title));
        tvTitle.setText("区域列表");

        isAll = getIntent().getBooleanExtra("isAll", false);
        // If the "id" extra is missing this is null, and getList then sends the text "null",
        // because null + "" produces that string.
        streetId = getIntent().getStringExtra("id");


        // Both pull gestures are off, so the list loads only through the getList call in init.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new AreaListAdapter(activity);
        adapter.setDatas(areaList);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                AreaBean area = (AreaBean) data;
                // The id, name and parent ids of the tapped division go back as extras under
                // RESULT_OK, and finish closes this screen so the caller receives them.
                Intent intent = new Intent();
                intent.putExtra("divisionId", area.getId());
                intent.putExtra("divisionName", area.getName());
                intent.putExtra("divisionPids", area.getParentIds());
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
                // Filters on every edit, so the list narrows or widens with each character typed
                // or deleted.
                search();
            }
        });

        // Called after the adapter and listeners are set up. A search made before the reply
        // arrives filters an empty list.
        getList();

        //软键盘搜索键触发搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Returning true consumes the key so the keyboard does not run its default action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    flag = true;
                }
                return flag;
            }
        });
    }

    /**
     * Posts the division id with the Authorization header and loads the server's list into
     * areaList. The progress dialog shown here is closed when a reply arrives and on any error
     * other than a 401.
     */
    private void getList() {
        showProgressDialog();

        OkHttpUtils
                .post()
                .url(AppHttpConfig.getDivisionList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("divisionId", streetId + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An error message containing "401" is treated as an expired login and
                        // goes to reLogin. Any other failure closes the dialog and shows a toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            dismissProgressDialog();
                            show_Toast("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);


                        try {
                            // Closed before parsing, so a malformed reply caught below does not
                            // leave the dialog on screen.
                            dismissProgressDialog();
                            JSONObject data = new JSONObject(response);
                            // The code field is compared as a string, so the reply must carry
                            // "200" for its data to be used. Otherwise the message is shown and
                            // the list stays as it was.
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<AreaBean>>() {
                                }.getType();//将json数据转化为bean对象
                                // The data field must be a JSON array of division objects; Gson
                                // maps each one to an AreaBean.
                                List<AreaBean> tempList = gson.fromJson(data.getString("data"), type);
                                // Cleared and refilled in place, so areaList stays the same object
                                // that search filters. The adapter then gets the full list
                                // regardless of any text already in the search box.
                                areaList.clear();
                                areaList.addAll(tempList);
                                if (areaList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                adapter.setDatas(areaList);

                            } else {
                                show_Toast(data.getString("message"));
                            }
                            // Reached for every reply that parses, whether or not the code was
                            // 200.
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 控制搜索结果显示/隐藏
     */
    private void search() {
        // Filters from the full list, not from the last result, so deleting characters brings
        // entries back. For example, with names East, West and North, typing "st" keeps East and
        // West, and clearing the box shows all three again.
        areaListResoult = search(et_search.getText().toString(), areaList);

        if (areaListResoult.size() == 0) {
            rlNull.setVisibility(View.VISIBLE);
        } else {
            rlNull.setVisibility(View.GONE);
        }

        //将搜索结果填充列表
        adapter.setDatas(areaListResoult);
    }


    /**
     * @param regStr 输入的待搜索的内容
     * @param source 原数据
     * @return 名称包含该内容的结果
     */
    public static List<AreaBean> search(String regStr, List<AreaBean> source) {
        List<AreaBean> results = new ArrayList<AreaBean>();
        // Pattern.quote makes the input match literally, so characters such as "." or "(" are not
        // read as regex syntax. An empty string matches every name, so an empty search returns the
        // whole source list.
        Pattern pattern = Pattern.compile(Pattern.quote(regStr));

        for (int i = 0; i < source.size(); i++) {
            Matcher matcher = pattern.matcher(source.get(i).getName());

            // find accepts the text anywhere in the name and is case-sensitive. Results keep the
            // order of source.
            if (matcher.find()) {
                results.add(source.get(i));
            }
        }

        return results;
    }

    /**
     * Pulls are disabled in init, and these callbacks do nothing.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
