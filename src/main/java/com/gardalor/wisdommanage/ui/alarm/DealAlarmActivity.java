/*
 * Hosts three alarm-handling tabs over a ViewPager: the first shows the customer list from
 * AlarmCustomerFragment, and the other two show DealAlarmPageFragment pages filtered by
 * dealStatus. init builds the tabs, links tab taps to pager pages, fills the fragment list in the
 * same order as titles and then hands titles and fragments to the adapter.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.ui.adapter.MyViewPaperAdapter;

import java.util.ArrayList;
import java.util.List;

public class DealAlarmActivity extends AActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Tab order must match the order in which init adds fragments: index 0 customers, 1 in
     * progress, 2 handled.
     */
    private String[] titles = {"待处理", "处理中", "已处理"};
    private List<Fragment> fragments = new ArrayList<>();
    private MyViewPaperAdapter viewPagerAdapter;
    @Override
    public int setlayout() {
        return R.layout.activity_deal_alarm;
    }

    @Override
    public void init() {
        setTitle("告警处理");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String s : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }
        // Selecting a tab moves the pager to the same index; unselect and reselect do nothing.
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
        // Cleared so that a second call to init does not append duplicate pages.
        fragments.clear();

        Fragment fragment1 = new AlarmCustomerFragment();
        fragments.add(fragment1);

        // dealStatus  2:已处理，3:处理中
        Bundle bundle2 = new Bundle();
        // Each page reads this status from its arguments in configViews, so the Bundle must be set
        // before the fragment is shown.
        bundle2.putInt("status", 3);
        Fragment fragment2 = new DealAlarmPageFragment();
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("status", 2);
        Fragment fragment3 = new DealAlarmPageFragment();
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);

        viewPagerAdapter = new MyViewPaperAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // Called after the adapter is set, so the tab layout follows pager swipes as well as taps.
        tabLayout.setupWithViewPager(viewPager);
    }
}
