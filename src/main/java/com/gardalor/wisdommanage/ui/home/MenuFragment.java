/*
 * Shows a grid of function entries chosen by module permissions, and starts the matching screen
 * when one is tapped. configViews empties the grid and re-adds only the permitted items, always in
 * the same fixed order. Clicks and touches on the content area go to the host activity's side
 * drawer. Both the drawer handling and the side button cast the host to MainActivity.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.alarm.DealAlarmActivity;
import com.gardalor.wisdommanage.ui.check.CheckActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerManageActivity;
import com.gardalor.wisdommanage.ui.my.MsgActivity;
import com.gardalor.wisdommanage.ui.task.TaskActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.BroadSideView;

//功能列表
public class MenuFragment extends BaseFragment {
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.gl_menu)
    GridLayout gl_menu;
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;
    @BindView(R.id.ll_alarmManage)
    LinearLayout ll_alarmManage;
    @BindView(R.id.ll_event)
    LinearLayout ll_event;
    @BindView(R.id.ll_device)
    LinearLayout ll_device;
    @BindView(R.id.ll_errorDeal)
    LinearLayout ll_errorDeal;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.ll_report)
    LinearLayout ll_report;
    @BindView(R.id.ll_task)
    LinearLayout ll_task;
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.ll_help)
    LinearLayout ll_help;
    @BindView(R.id.ll_mail)
    LinearLayout ll_mail;
    @BindView(R.id.ll_law)
    LinearLayout ll_law;
    @BindView(R.id.ll_content)
    LinearLayout llContent;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu;
    }

    @Override
    protected void findViews() {
        // The title bar and its left icon are hidden in this fragment.
        rlTitle.setVisibility(View.GONE);

        ivL.setVisibility(View.GONE);
        // A tap on the content area closes the side drawer.
        View.OnClickListener onClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).getBroadSide().close();
            }
        };
        llContent.setLongClickable(true);
        llContent.setOnClickListener(onClickListener);
        // Each touch also goes to the drawer so it can track drags. Returning false leaves the
        // event unconsumed, so the click listener still fires.
        llContent.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((MainActivity) getActivity()).getBroadSide().onTouchEvent(event);
                return false;
            }
        });
    }

    @Override
    protected void configViews() {
        // Detaches any items already in the grid, because addView rejects a view that still has a
        // parent, and so that running this again cannot show an item twice.
        gl_menu.removeAllViews();
        getJurisdiction();
    }

    //按模块权限添加菜单项,未配置时显示全部
    private void getJurisdiction() {
        // A comma-separated list of module ids; an empty string means no restriction and shows all
        // twelve items.
        String jurisdiction = Tools.getModelStrategy(getActivity());
        if(jurisdiction.length()>0){
            // Wrapping the list in commas makes each test match whole ids only. For "1,11" the
            // string becomes ",1,11,", which contains ",1," and ",11," but not ",12,". The shorter
            // id is not matched inside a longer one.
            jurisdiction = ","+jurisdiction+",";
        }else{
            jurisdiction = ",1,2,3,4,5,6,7,8,9,10,11,12,";
        }

        // The grid order follows these checks, ids 1 to 12, not the order of ids in the stored
        // string.
        if (jurisdiction.contains(",1,")) {
            gl_menu.addView(ll_scan);
        }
        if (jurisdiction.contains(",2,")) {
            gl_menu.addView(ll_alarmManage);
        }
        if (jurisdiction.contains(",3,")) {
            gl_menu.addView(ll_task);
        }
        if (jurisdiction.contains(",4,")) {
            gl_menu.addView(ll_device);
        }
        if (jurisdiction.contains(",5,")) {
            gl_menu.addView(ll_errorDeal);
        }
        if (jurisdiction.contains(",6,")) {
            gl_menu.addView(ll_msg);
        }
        if (jurisdiction.contains(",7,")) {
            gl_menu.addView(ll_event);
        }
        if (jurisdiction.contains(",8,")) {
            gl_menu.addView(ll_report);
        }
        if (jurisdiction.contains(",9,")) {
            gl_menu.addView(ll_customer);
        }
        if (jurisdiction.contains(",10,")) {
            gl_menu.addView(ll_help);
        }
        if (jurisdiction.contains(",11,")) {
            gl_menu.addView(ll_law);
        }
        if (jurisdiction.contains(",12,")) {
            gl_menu.addView(ll_mail);
        }
    }



    /**
     * One handler serves the grid items and the scan and side icons; the scan icon and the scan
     * item open the same screen.
     */
    @OnClick({R.id.iv_scan, R.id.iv_side, R.id.ll_scan, R.id.ll_errorDeal, R.id.ll_alarmManage,
            R.id.ll_report, R.id.ll_event, R.id.ll_device,
            R.id.ll_msg, R.id.ll_help, R.id.ll_law, R.id.ll_customer, R.id.ll_task,R.id.ll_mail})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_scan:
            case R.id.ll_scan:
                intent = new Intent(getActivity(), SaoYiSaoActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_side:
                // The side icon toggles the drawer, closing it if it is open and opening it
                // otherwise.
                BroadSideView side = ((MainActivity) getActivity()).getBroadSide();
                if (side.isOpen()) {
                    side.close();
                } else {
                    side.open();
                }
                break;
            case R.id.ll_errorDeal:
                intent = new Intent(getActivity(), CheckActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_alarmManage:
                intent = new Intent(getActivity(), DealAlarmActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_report:
                intent = new Intent(getActivity(), EventReportActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_event:
                intent = new Intent(getActivity(), EventListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_device:
                intent = new Intent(getActivity(), DeviceChartsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_msg:
                intent = new Intent(getActivity(), MsgActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_help:
                intent = new Intent(getActivity(), HelpActivity.class);
                // The help screen is told which web content to show through the webType extra.
                intent.putExtra("webType", HelpActivity.WEB_TYPE_ALARM_DEAL);
                startActivity(intent);
                break;
            case R.id.ll_mail:
                intent = new Intent(getActivity(), ContactActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_law:
                intent = new Intent(getActivity(), LawActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_customer:
                intent = new Intent(getActivity(), CustomerManageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_task:
                intent = new Intent(getActivity(), TaskActivity.class);
                startActivity(intent);
                break;
        }
    }
}
