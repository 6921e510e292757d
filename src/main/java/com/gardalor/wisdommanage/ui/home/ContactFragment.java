/*
 * Shows three swipeable pages with matching tabs. configViews builds the page list and hands it,
 * with the titles, to a pager adapter on the child fragment manager, so the pages are nested in
 * this fragment. It then links the tab strip to the pager.
 */
package com.gardalor.wisdommanage.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.ui.adapter.MyViewPaperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录标签页：联系人、企业、用户
 */
public class ContactFragment extends BaseFragment {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Keep these labels the same count and order as the pages added in configViews, because both
     * are handed to the adapter together.
     */
    private String[] titles = {
            "通讯录",
            "企业",
            "用户"
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void findViews() {
        // The tab is a page of the main screen, which it can't close.
        ivL.setVisibility(View.GONE);
    }

    @Override
    protected void configViews() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ContactPageFragment());
        fragments.add(new CompanyPageFragment());
        fragments.add(new CustomerPageFragment());
        // A limit equal to the page count keeps all three pages alive once they are created. For
        // example, from page 0 both pages 1 and 2 stay in memory, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MyViewPaperAdapter(getChildFragmentManager(), titles, fragments));
        // Called after setAdapter, so the tabs are built from the adapter's pages and tab
        // selection and swiping stay in sync.
        tabLayout.setupWithViewPager(viewPager);
    }
}
