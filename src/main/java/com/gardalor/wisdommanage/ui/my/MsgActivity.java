/*
 * Shows the home screen's message list inside a titled page by adding a new MsgFragment to
 * fl_my_container in init.
 */
package com.gardalor.wisdommanage.ui.my;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.ui.home.MsgFragment;

/**
 * 消息：主页消息标签的列表，放在带标题栏的页面里
 */
public class MsgActivity extends AActivity {

    @Override
    public int setlayout() {
        return R.layout.activity_my_msg;
    }

    @Override
    public void init() {
        setTitle("消息");
        // commit() only schedules the add, so the fragment is not attached yet when init returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_my_container, new MsgFragment()).commit();
    }
}
