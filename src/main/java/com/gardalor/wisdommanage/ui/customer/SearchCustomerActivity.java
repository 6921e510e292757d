/*
 * Searches customers by name and shows the matches page by page. A tapped customer leads to a
 * bind-selection screen when an "sn" extra was passed in, and to the customer's detail screen
 * otherwise. Each text change, the keyboard's search action, onResume and a pull-down reset
 * pageIndex to 1 and call getList. getList posts the current search text together with the page
 * number, and a pull-up advances the page. The response handler replaces or extends customerList,
 * which the adapter shares, and toggles the empty view and pull-up loading.
 */
package com.gardalor.wisdommanage.ui.customer;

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
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CustomerAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class SearchCustomerActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    /**
     * Request code that links the SelectActivity launch to the check in onActivityResult.
     */
    private static final int BIND_QRCODE = 222;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_r)
    TextView tvR;


    CustomerAdapter adapter;
    List<CustomerBean> customerList = new ArrayList<>();
    /**
     * Page sent as "current". Each new search resets it to 1, onLoadMore raises it and a failed
     * request lowers it again.
     */
    int pageIndex = 1;
    /**
     * Read from the intent and passed to CustomerAdapter; this class does nothing else with it.
     */
    boolean isBind;
    /**
     * Serial number from the intent. When it is non-null the screen is in bind mode, which sets
     * the title and decides where a tapped row leads.
     */
    String sn = "";

    @Override
    public int setlayout() {
        return R.layout.activity_customer_search;
    }

    @Override
    public void init() {
        setTitle("搜索用户");
        // The shared title bar is hidden; the layout's ivLeft button closes the screen instead.
        rlTitle.setVisibility(View.GONE);

        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        isBind = getIntent().getBooleanExtra("isBind", false);

        adapter = new CustomerAdapter(activity, isBind);
        adapter.setDatas(customerList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                CustomerBean customer = (CustomerBean) data;
                // sn is read when the row is tapped, not when the listener is created, so the
                // value assigned further down in init is the one used.
                if (sn != null) {
                    Intent intent = new Intent(activity, SelectActivity.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("id", customer.getCustomerId());
                    intent.putExtra("name", customer.getName());
                    intent.putExtra("addrDetail", customer.getCustomerAddress());
                    // Started for a result so that onActivityResult can react to the BIND_QRCODE
                    // request.
                    startActivityForResult(intent, BIND_QRCODE);
                } else {
                    Intent intent = new Intent(activity, CustomDetailActivity.class);
                    intent.putExtra("id", customer.getCustomerId());
                    startActivity(intent);
                }
            }
        });
        sn = getIntent().getStringExtra("sn");
        if (sn != null) {
            setTitle("请选择要绑定的用户");
        }
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // A "key" extra prefills the search box. It is set before the TextWatcher is attached, so
        // it fires no search itself; the first search comes from onResume.
        String key = getIntent().getStringExtra("key");
        if (key != null) {
            et_search.setText(key);
        }
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a new search from page 1, so each change sends its own request.
                pageIndex = 1;
                getList();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is consumed. Returning false leaves other editor actions
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    getList();
                    return true;
                }
                return false;
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the first display and every return reload page 1 with the current search text.
        pageIndex = 1;
        getList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed bind in SelectActivity also closes this screen.
        if (resultCode == RESULT_OK && requestCode == BIND_QRCODE) {
            finish();
        }
    }

    private void getList() {
        showProgressDialog();
        // The search text is sent as customerName, even when it is empty, along with the page
        // number and PAGE_SIZE.
        OkHttpUtils.post().url(AppHttpConfig.searchCustomerList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerName", et_search.getText().toString())
                .addParams("current", "" + pageIndex)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // On a 401 only reLogin runs. Any other error dismisses the dialog and shows a
                // generic failure toast.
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
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject data = new JSONObject(response);
                    // code is compared as a string, so a JSON number 200 and the string "200" both
                    // pass.
                    if (data.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<CustomerBean>>() {
                        }.getType();
                        // data.records holds the page of customers as a JSON array, parsed into
                        // CustomerBean items.
                        List<CustomerBean> tempList = gson.fromJson(data.getJSONObject("data").getString("records"), type);
                        if (pageIndex == 1) {
                            customerList.clear();
                        }
                        customerList.addAll(tempList);
                        // The empty view appears only when the first page of a search is empty. An
                        // empty later page keeps the rows already shown.
                        if (customerList.size() == 0 && pageIndex == 1) {
                            ll_null.setVisibility(View.VISIBLE);
                        } else {
                            ll_null.setVisibility(View.GONE);
                        }
                        // If PAGE_SIZE is 10, a page of 10 customers enables pull-up and a page of
                        // 3 disables it as the last page.
                        if (tempList.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }
                        adapter.setDatas(customerList);
                    } else {
                        show_Toast(data.getString("message"));
                    }
                    // Reached for non-200 codes too, so the pull indicators stop in both cases. A
                    // parse exception skips these calls.
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                    ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageIndex = 1;
        // The rows are cleared right away, before the request. The other page-1 paths clear them
        // only when the response arrives.
        customerList.clear();
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advanced before the request; a failed request sets it back.
        pageIndex++;
        getList();
    }
}
