/*
 * Builds a tabbed screen of law categories. init() requests the "statute_type" dictionary, and the
 * response callback makes a LawListFragment for each of the first two entries at most, passing the
 * entry id as "statuteType". It then fills a TabLayout and a ViewPager from the same titles and
 * fragments. Tabs and pages are matched by index, so fragments and titles must stay in the same
 * order. Once the fragments exist, onResume() tells the current page it is visible again.
 */
package com.gardalor.wisdommanage.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.DangerBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.MyViewPaperAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class LawActivity extends AActivity {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private String[] titles;
    /**
     * Filled only in the response callback, in the same order as titles; it stays empty until that
     * reply arrives.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyViewPaperAdapter viewPagerAdapter;

    @Override
    public int setlayout() {
        return R.layout.fragment_contact;
    }

    @Override
    public void init() {
        setTitle("法规知识");
        getTitles();
    }

    private void getTitles() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getDictList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("dictType", "statute_type")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A 401 anywhere in the error message hands off to reLogin(); any other failure
                // closes the dialog and shows a toast.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    dismissProgressDialog();
                    show_Toast( "获取列表失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    // The dialog is closed before parsing, so it goes away even when the reply
                    // cannot be parsed.
                    dismissProgressDialog();
                    JSONObject data = new JSONObject(response);
                    // The code is read as a string and compared with "200".
                    String code = data.getString("code");
                    if (code.equals("200")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<DangerBean>>() {
                        }.getType();
                        List<DangerBean> temp =  gson.fromJson(data.getString("data"), type);
                        String strTitle = "";
                        // i counts the fragments added; the check after the increment stops the
                        // loop once i reaches 2.
                        int i = 0;
                        // 最多取前两个分类
                        for (DangerBean unitBean : temp) {
                            // Each name is prefixed with a comma, so the string always starts with
                            // one, which substring(1) strips later.
                            strTitle = strTitle+","+unitBean.getName();
                            Fragment fragment = new LawListFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("statuteType", unitBean.getId());
                            fragment.setArguments(bundle);
                            fragments.add(fragment);
                            i++;
                            if (i>1){
                                break;
                            }
                        }
                        // For example, ",Fire,Safety" becomes ["Fire","Safety"]. With an empty
                        // category list, substring(1) on the empty string throws, the catch below
                        // logs it, and no tabs or pages are created.
                        titles = strTitle.substring(1).split(",");
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);

                        for (String tab : titles) {
                            tabLayout.addTab(tabLayout.newTab().setText(tab));
                        }

                        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                viewPager.setCurrentItem(tab.getPosition());
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });

                        viewPagerAdapter = new MyViewPaperAdapter(getSupportFragmentManager(), titles, fragments);
                        viewPager.setAdapter(viewPagerAdapter);
                        // Links the tab strip to the pager, so a swipe selects the matching tab
                        // and a tap selects the matching page.
                        tabLayout.setupWithViewPager(viewPager);

                    } else {
                        show_Toast(data.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard covers resumes that happen before the category reply has arrived; after that,
        // the pager's current item indexes the matching fragment.
        if (fragments.size()>0){
            fragments.get(viewPager.getCurrentItem()).onHiddenChanged(false);
        }
    }
}
