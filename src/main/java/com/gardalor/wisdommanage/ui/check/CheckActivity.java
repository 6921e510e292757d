/*
 * Shows two pages of the same fragment type under a fixed two-tab bar, one for pending items and
 * one for handled items. Each CheckPagerFragment gets a "status" argument of 1 or 2, which is the
 * only thing that tells the pages apart. Titles and fragments are built in the same order, and the
 * pager adapter pairs them by index, so changing one list without the other mismatches labels and
 * contents.
 */
package com.gardalor.wisdommanage.ui.check;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.ui.adapter.MyViewPaperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：异常
 */
public class CheckActivity extends AActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.v_title_color)
    View v_title_color;


    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private MyViewPaperAdapter viewPagerAdapter;

    /**
     * Tab labels, pending first and handled second; titles[i] labels fragments entry i.
     */
    private String[] titles = {
            "待处理",
            "已处理"
    };
    /**
     * Cleared in init before it is filled, so it holds exactly the two pages.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_check;
    }

    @Override
    public void init() {
        setTitle("异常");

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String tab : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        // Moves the pager when a tab is tapped; the other two callbacks need no work.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition()); //选中时切换viewPager的页面
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        fragments.clear();

        Bundle bundle = new Bundle();
        // Status 1 pairs with the first title and status 2 with the second.
        bundle.putInt("status", 1);
        Fragment fragment = new CheckPagerFragment();
        fragment.setArguments(bundle);
        fragments.add(fragment);


        Bundle bundle2 = new Bundle();
        bundle2.putInt("status", 2);
        Fragment fragment2 = new CheckPagerFragment();
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);


        viewPagerAdapter = new MyViewPaperAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager removes the tabs added above and rebuilds them from the pager
        // adapter. It also links swipes back to tab selection.
        tabLayout.setupWithViewPager(viewPager);

    }
}
