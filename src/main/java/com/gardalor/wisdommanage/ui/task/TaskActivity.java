/*
 * Builds a two-page task screen: one TaskPagerFragment per title, each told its task status
 * through the "status" argument. The pages sit in a ViewPager, and a TabLayout is linked to it.
 */
package com.gardalor.wisdommanage.ui.task;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.ui.adapter.MyViewPaperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：巡检任务，每页一个任务状态
 */
public class TaskActivity extends AActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Index i of the tabs is task status i + 1.
     */
    private String[] titles = {
            "待处理",
            "已完成"
    };
    /**
     * Filled in init in the same order as titles, so page i shows status i + 1.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_check;
    }

    @Override
    public void init() {
        setTitle("巡检任务");

        // Emptied first so that running init again does not append a second set of pages.
        fragments.clear();
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("status", i + 1);
            Fragment fragment = new TaskPagerFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        viewPager.setAdapter(new MyViewPaperAdapter(getSupportFragmentManager(), titles, fragments));
        // Linked after the adapter is set, so the tabs are built from its pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}
