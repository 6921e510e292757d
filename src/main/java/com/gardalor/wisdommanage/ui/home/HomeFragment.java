/*
 * Runs the home dashboard screen. It downloads summary statistics and turns them into four
 * hellocharts pie charts, each with caption texts and count badges. It also shows or hides menu
 * tiles from a comma-separated permission string, and routes taps on captions and tiles to list
 * and feature activities. configViews starts three independent steps: the sensor-type dictionary
 * request, the permission pass and the statistics request. The statistics callback refills the
 * four shared SliceValue lists and then calls initDevicePieChart to render them, and the same
 * request runs again each time the fragment is shown after being hidden. Slice order in every list
 * must match its label array, because chart touches and captions look labels up by slice index.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.bean.DangerBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.alarm.DealAlarmActivity;
import com.gardalor.wisdommanage.ui.check.CheckActivity;
import com.gardalor.wisdommanage.ui.hide.HideDangerListActivity;
import com.gardalor.wisdommanage.ui.history.WorkHistoryListActivity;
import com.gardalor.wisdommanage.ui.task.TaskActivity;
import com.gardalor.wisdommanage.utils.StatusBarUtil;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.BroadSideView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import okhttp3.Call;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * The host activity must be MainActivity, since findViews and the side-menu click cast
 * getActivity() to it to reach the side bar; any other host throws ClassCastException on those
 * paths.
 */
public class HomeFragment extends BaseFragment {

    /**
     * findViews hides this title row, so the screen never shows it.
     */
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.v_title_color)
    View v_title_color;

    /**
     * Each of the four pie charts is paired with a PieChartData field, a SliceValue list and a
     * label array declared below. Its section layout (ll_type, ll_status, ll_statusG or ll_level)
     * is hidden whenever that list has no value above zero.
     */
    @BindView(R.id.chart_type)
    PieChartView chart_type;//设备类型统计
    @BindView(R.id.chart_status)
    PieChartView chart_status;//状态统计
    @BindView(R.id.chart_statusG)
    PieChartView chart_statusG;//状态统计

    /**
     * These status captions also act as buttons: onClick opens GoodsChartsListActivity with status
     * 3 for tv_error, 2 for tv_disabled and 1 for tv_normal.
     */
    @BindView(R.id.tv_disabled)
    TextView tv_disabled;//报废数量
    @BindView(R.id.tv_error)
    TextView tv_error;//异常数量
    @BindView(R.id.chart_level)
    PieChartView chart_level;//等级统计
    /**
     * Level captions show each of the four level slices with its count and share, and open
     * CompanyChartListActivity with dangerLevel 1 to 4 in order.
     */
    @BindView(R.id.tv_levelOne)
    TextView tv_levelOne;
    @BindView(R.id.tv_levelTow)
    TextView tv_levelTow;
    @BindView(R.id.tv_levelThree)
    TextView tv_levelThree;
    @BindView(R.id.tv_levelFore)
    TextView tv_levelFore;

    /**
     * tv_temp shows the fifth type slice, the otherNum count, under stateCharType[4]. Like the
     * other four type captions, it opens DeviceChartsListActivity with a sensorType and an empty
     * status.
     */
    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.tv_smoke)
    TextView tv_smoke;
    @BindView(R.id.tv_gas)
    TextView tv_gas;
    @BindView(R.id.tv_power)
    TextView tv_power;
    @BindView(R.id.tv_little)
    TextView tv_little;
    /**
     * The three status captions open the same device list with status 1, 2 or 3 and an empty
     * sensorType.
     */
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.tv_offline)
    TextView tv_offline;
    @BindView(R.id.tv_alarm)
    TextView tv_alarm;
    @BindView(R.id.tv_normal)
    TextView tv_normal;


    @BindView(R.id.fl_menu)
    FlowLayout fl_menu;

    /**
     * These three counters are filled from the statistics response with a unit character appended.
     * Their tiles open DealAlarmActivity, CheckActivity and TaskActivity.
     */
    @BindView(R.id.tv_alarmCount)
    TextView tv_alarmCount;//代处理报警数量
    @BindView(R.id.tv_errorCount)
    TextView tv_errorCount;//超期设备数量
    @BindView(R.id.tv_taskCount)
    TextView tv_taskCount;//巡检任务数量

    /**
     * ll_task and the tiles after it are menu entries whose visibility getJurisdiction sets from
     * permission codes. ll_status, ll_type, ll_level and ll_statusG are chart sections that
     * initDevicePieChart toggles instead.
     */
    @BindView(R.id.ll_task)
    LinearLayout ll_task;//日常任务
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_level)
    LinearLayout ll_level;
    @BindView(R.id.ll_statusG)
    LinearLayout ll_statusG;
    /**
     * Content area: a tap on it closes the side bar, and findViews forwards all of its touches to
     * the side bar.
     */
    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    @BindView(R.id.ll_law)
    LinearLayout ll_law;

    /**
     * Badges over the four law-related tiles; each is shown, with its number, only when the
     * response count is above zero.
     */
    @BindView(R.id.tv_count_law)
    TextView tv_count_law;
    @BindView(R.id.tv_count_case)
    TextView tv_count_case;
    @BindView(R.id.tv_count_exp)
    TextView tv_count_exp;
    @BindView(R.id.tv_count_file)
    TextView tv_count_file;

    @BindView(R.id.ll_errorCount)
    LinearLayout ll_errorCount;

    @BindView(R.id.ll_alarmCount)
    LinearLayout ll_alarmCount;
    @BindView(R.id.ll_alarmManage)
    LinearLayout ll_alarmManage;
    @BindView(R.id.ll_taskCount)
    LinearLayout ll_taskCount;
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;
    @BindView(R.id.ll_errorDeal)
    LinearLayout ll_errorDeal;
    @BindView(R.id.ll_hideDanger)
    LinearLayout ll_hideDanger;
    @BindView(R.id.ll_work)
    LinearLayout ll_work;

    @BindView(R.id.ll_report)
    LinearLayout ll_report;
    @BindView(R.id.ll_event)
    LinearLayout ll_event;
    @BindView(R.id.ll_case)
    LinearLayout ll_case;
    @BindView(R.id.ll_exp)
    LinearLayout ll_exp;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;

    /**
     * This device area is shared by the type and status charts. It is hidden together with
     * tv_deviceCount only when both of those charts are empty.
     */
    @BindView(R.id.hs_device)
    HorizontalScrollView hs_device;//设备状态
    @BindView(R.id.tv_deviceCount)
    TextView tv_deviceCount;//设备总数量


    /**
     * Each chart data field is null until a response brings a positive value for its list.
     * initDevicePieChart replaces it with a new instance on each render, and the touch listeners
     * read the field at touch time, so they write into the latest data set on the chart.
     */
    PieChartData pieChardataType;
    PieChartData pieChardataStatus;
    PieChartData pieChardataStatusG;
    PieChartData pieChardataLevel;

    /**
     * Labels are looked up by slice index, so each array's order must match the order in which
     * onResponse adds slices to the same chart's list. For example, stateCharStatus[1] labels the
     * offline slice, which is added second.
     */
    String[] stateCharStatus = {"正常", "离线", "告警"};
    String[] stateCharType = {"烟感", "燃气", "电力", "小小黑", "其他"};
    String[] stateCharStatusG = {"正常", "异常", "报废"};
    String[] stateCharLevel = {"红色", "橙色", "黄色", "蓝色"};

    /**
     * These lists are reused across requests: onResponse clears and refills them,
     * initDevicePieChart renders them, and calPercentType and the touch listeners read them. When
     * rendering, each holds either nothing or its full 5, 3, 3 or 4 entries, because a parse
     * failure throws before initDevicePieChart is reached.
     */
    List<SliceValue> valuesType = new ArrayList<>();
    List<SliceValue> valuesStatus = new ArrayList<>();
    List<SliceValue> valuesLevel = new ArrayList<>();
    List<SliceValue> valuesStatusG = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void findViews() {
        // The title row is not used on this screen.
        rlTitle.setVisibility(View.GONE);

        // One click handler for the content area: a tap anywhere on it closes the side bar.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BroadSideView mSideBar = ((MainActivity) getActivity()).getBroadSide();
                mSideBar.close();
            }
        };

        // setLongClickable plus the click listener make the view clickable. Its own onTouchEvent
        // then claims the gesture, so later move and up events keep reaching the touch listener
        // below.
        llContent.setLongClickable(true);
        llContent.setOnClickListener(onClickListener);
        llContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                BroadSideView mSideBar = ((MainActivity) getActivity()).getBroadSide();
                // Each touch event goes to the side bar first. Returning false lets the view's
                // normal click handling run afterwards, so the click listener above still fires.
                mSideBar.onTouchEvent(event);
                return false;
            }
        });
    }

    @Override
    protected void configViews() {

        // Both calls are independent of chart state: getSensorType only stores dictionary entries
        // when its response arrives, and getJurisdiction only sets tile visibility.
        getSensorType();
        getJurisdiction();

        // On a slice touch, the center shows the label at that slice's index plus its count and
        // share. For example, with status slices 6, 3, 1, a touch on index 0 gives
        // stateCharStatus[0] and "6(60.0%)".
        chart_status.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int i, SliceValue sliceValue) {
                pieChardataStatus.setCenterText1(stateCharStatus[i]);
                // The (int) cast truncates the float count, so 2.9 prints as 2.
                pieChardataStatus.setCenterText2((int) sliceValue.getValue() + "(" + calPercentType(i, valuesStatus) + ")");
            }

            // Deselecting keeps the last center text in place.
            @Override
            public void onValueDeselected() {

            }
        });

        // Same scheme for the five type slices, whose labels come from stateCharType.
        chart_type.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int i, SliceValue sliceValue) {
                pieChardataType.setCenterText1(stateCharType[i]);
                pieChardataType.setCenterText2((int) sliceValue.getValue() + "(" + calPercentType(i, valuesType) + ")");
            }

            @Override
            public void onValueDeselected() {
            }
        });

        // Same scheme for the three slices of the second status chart.
        chart_statusG.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int i, SliceValue sliceValue) {
                pieChardataStatusG.setCenterText1(stateCharStatusG[i]);
                pieChardataStatusG.setCenterText2((int) sliceValue.getValue() + "(" + calPercentType(i, valuesStatusG) + ")");
            }

            @Override
            public void onValueDeselected() {

            }
        });

        // Same scheme for the four level slices; this listener fires only once valuesLevel has
        // been filled from a unit object.
        chart_level.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int i, SliceValue sliceValue) {
                pieChardataLevel.setCenterText1(stateCharLevel[i]);
                pieChardataLevel.setCenterText2((int) sliceValue.getValue() + "(" + calPercentType(i, valuesLevel) + ")");
            }

            @Override
            public void onValueDeselected() {

            }
        });

        // This is the first statistics load; onHiddenChanged repeats it each time the fragment
        // becomes visible again.
        getChartDate();
        // The same status bar call also runs on every show in onHiddenChanged, so the style is
        // reapplied whenever this screen comes back.
        StatusBarUtil.StatusBarDarkMode(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to shown triggers a refresh; hiding the fragment sends no request.
        if (!hidden) {
            getChartDate();
            StatusBarUtil.StatusBarDarkMode(getActivity());
        }
    }


    /**
     * Each id listed here has a case in the switch below. iv_scan, iv_side and ll_scan_btn have no
     * bound field and are referenced only here.
     */
    @OnClick({R.id.tv_error, R.id.tv_disabled, R.id.ll_law, R.id.tv_smoke, R.id.tv_gas, R.id.tv_power, R.id.tv_little,
            R.id.tv_online, R.id.tv_offline, R.id.tv_alarm, R.id.tv_normal, R.id.ll_task, R.id.iv_scan, R.id.iv_side,
            R.id.ll_scan_btn, R.id.ll_alarmCount, R.id.ll_errorCount, R.id.ll_taskCount, R.id.ll_scan, R.id.ll_errorDeal,
            R.id.ll_hideDanger, R.id.ll_work, R.id.ll_alarmManage, R.id.ll_report, R.id.ll_event, R.id.ll_case,
            R.id.ll_exp, R.id.ll_file, R.id.tv_temp, R.id.tv_levelOne, R.id.tv_levelTow, R.id.tv_levelThree,
            R.id.tv_levelFore})
    public void onClick(View view) {
        Intent intent;
        // Several ids share a target: ll_scan, iv_scan and ll_scan_btn open SaoYiSaoActivity,
        // ll_task and ll_taskCount open TaskActivity, ll_alarmCount and ll_alarmManage open
        // DealAlarmActivity, and ll_errorCount and ll_errorDeal open CheckActivity.
        switch (view.getId()) {
            // Status extras are 1 for normal, 2 for disabled and 3 for error, which differs from
            // the caption order of normal, error, disabled.
            case R.id.tv_normal:
                intent = new Intent(getActivity(), GoodsChartsListActivity.class);
                intent.putExtra("status", "1");
                startActivity(intent);
                break;
            case R.id.tv_disabled:
                intent = new Intent(getActivity(), GoodsChartsListActivity.class);
                intent.putExtra("status", "2");
                startActivity(intent);
                break;
            case R.id.tv_error:
                intent = new Intent(getActivity(), GoodsChartsListActivity.class);
                intent.putExtra("status", "3");
                startActivity(intent);
                break;
            case R.id.ll_task://日常任务
                intent = new Intent(getActivity(), TaskActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_scan://扫一扫
                intent = new Intent(getActivity(), SaoYiSaoActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_scan://扫一扫
                intent = new Intent(getActivity(), SaoYiSaoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_law://法律法规
                intent = new Intent(getActivity(), LawActivity.class);
                startActivity(intent);
                break;
            // Toggles the side bar: an open bar is closed and a closed one is opened.
            case R.id.iv_side://侧栏
                BroadSideView mSideBar = ((MainActivity) getActivity()).getBroadSide();
                if (mSideBar.isOpen()) {
                    mSideBar.close();
                } else {
                    mSideBar.open();
                }
                break;

            case R.id.ll_scan_btn://扫码
                intent = new Intent(getActivity(), SaoYiSaoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_alarmCount:
                intent = new Intent(getActivity(), DealAlarmActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_errorCount:
                intent = new Intent(getActivity(), CheckActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_taskCount:
                intent = new Intent(getActivity(), TaskActivity.class);
                startActivity(intent);
                break;
            // Type captions send a sensorType with an empty status, and the status captions
            // further down send the reverse. tv_temp, which shows the otherNum count, sends -1.
            case R.id.tv_temp:
                intent = new Intent(getActivity(), DeviceChartsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("sensorType", "-1");
                startActivity(intent);
                break;
            case R.id.tv_smoke:
                intent = new Intent(getActivity(), DeviceChartsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("sensorType", "1");
                startActivity(intent);
                break;
            case R.id.tv_gas:
                intent = new Intent(getActivity(), DeviceChartsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("sensorType", "4");
                startActivity(intent);
                break;
            case R.id.tv_power:
                intent = new Intent(getActivity(), DeviceChartsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("sensorType", "3");
                startActivity(intent);
                break;
            case R.id.tv_little:
                intent = new Intent(getActivity(), DeviceChartsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("sensorType", "0");
                startActivity(intent);
                break;
            case R.id.tv_online:
                intent = new Intent(getActivity(), DeviceChartsListActivity.class);
                intent.putExtra("status", "1");
                intent.putExtra("sensorType", "");
                startActivity(intent);
                break;
            case R.id.tv_offline:
                intent = new Intent(getActivity(), DeviceChartsListActivity.class);
                intent.putExtra("status", "2");
                intent.putExtra("sensorType", "");
                startActivity(intent);
                break;
            case R.id.tv_alarm://报警
                intent = new Intent(getActivity(), DeviceChartsListActivity.class);
                intent.putExtra("status", "3");
                intent.putExtra("sensorType", "");
                startActivity(intent);
                break;

            case R.id.tv_levelOne:
                intent = new Intent(getActivity(), CompanyChartListActivity.class);
                intent.putExtra("dangerLevel", "1");
                startActivity(intent);
                break;
            case R.id.tv_levelTow:
                intent = new Intent(getActivity(), CompanyChartListActivity.class);
                intent.putExtra("dangerLevel", "2");
                startActivity(intent);
                break;
            case R.id.tv_levelThree:
                intent = new Intent(getActivity(), CompanyChartListActivity.class);
                intent.putExtra("dangerLevel", "3");
                startActivity(intent);
                break;
            case R.id.tv_levelFore:
                intent = new Intent(getActivity(), CompanyChartListActivity.class);
                intent.putExtra("dangerLevel", "4");
                startActivity(intent);
                break;
            case R.id.ll_alarmManage:
                intent = new Intent(getActivity(), DealAlarmActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_errorDeal:
                intent = new Intent(getActivity(), CheckActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_hideDanger:
                intent = new Intent(getActivity(), HideDangerListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_work:
                intent = new Intent(getActivity(), WorkHistoryListActivity.class);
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
            // The three list tiles all open LawListActivity and differ only in the title extra and
            // statuteType 3, 4 or 5; ll_law opens LawActivity instead.
            case R.id.ll_case:
                intent = new Intent(getActivity(), LawListActivity.class);
                intent.putExtra("title", "警示案例");
                intent.putExtra("statuteType", "3");
                startActivity(intent);
                break;
            case R.id.ll_exp:
                intent = new Intent(getActivity(), LawListActivity.class);
                intent.putExtra("title", "工作交流");
                intent.putExtra("statuteType", "4");
                startActivity(intent);
                break;
            case R.id.ll_file:
                intent = new Intent(getActivity(), LawListActivity.class);
                intent.putExtra("title", "文件通知");
                intent.putExtra("statuteType", "5");
                startActivity(intent);
                break;
        }
    }

    /**
     * Requests the dashboard statistics and, on code 200, updates in this order: the three
     * counters, all four slice lists, the charts, then the four badges. Any JSON failure stops the
     * update at the failing key and is only printed, so views before it show new values and views
     * after it keep old ones.
     */
    private void getChartDate() {
        String url = AppHttpConfig.statistics2;
        // The Authorization header comes from Tools.getAuthor, and the POST carries no form
        // parameters.
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(getActivity())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A 401 is detected by searching the exception text and leads to reLogin(); any
                // other failure only shows a toast.
                if (e.toString().contains("401")) {
                    showToast("error_description");
                    reLogin();
                } else {
                    showToast("服务器繁忙，获取数据失败！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("MsgFragment", response);
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // A body containing error_description follows the same path as a 401 (toast
                    // and reLogin), and no view is updated.
                    if (jsonObject.has("error_description")) {
                        showToast("error_description");
                        reLogin();
                    } else {
                        // getInt throws if code is missing or not numeric, which lands in the
                        // catch below.
                        switch (jsonObject.getInt("code")) {
                            case 200:
                                JSONObject data = jsonObject.getJSONObject("data");

                                int unDealAlarmNum = data.getInt("unDealAlarmNum");
                                // The counters are written before any chart list is touched, so
                                // they update even when a later key is missing.
                                tv_alarmCount.setText(unDealAlarmNum + "户");

                                int expDeviceNum = data.getInt("expDeviceNum");
                                tv_errorCount.setText(expDeviceNum + "个");

                                int unDoingTaskNum = data.getInt("unDoingTaskNum");
                                tv_taskCount.setText(unDoingTaskNum + "项");

                                JSONObject userStatistics = data.getJSONObject("userStatistics");
                                // Both lists are cleared before either is filled. If a count key
                                // is missing, they stay empty or half filled until the next
                                // successful response, but initDevicePieChart is not called in
                                // that case because the exception jumps past it.
                                valuesType.clear();
                                valuesStatus.clear();
                                // The order of these slices fixes the label index: smokeNum,
                                // gasNum, elcNum, littleNum and otherNum map to stateCharType 0 to
                                // 4.
                                SliceValue sliceValue = new SliceValue((float) userStatistics.getDouble("smokeNum"), getResources().getColor(R.color.blue2));
                                valuesType.add(sliceValue);
                                sliceValue = new SliceValue((float) userStatistics.getDouble("gasNum"), getResources().getColor(R.color.blue));
                                valuesType.add(sliceValue);
                                sliceValue = new SliceValue((float) userStatistics.getDouble("elcNum"), getResources().getColor(R.color.orange));
                                valuesType.add(sliceValue);
                                sliceValue = new SliceValue((float) userStatistics.getDouble("littleNum"), getResources().getColor(R.color.green));
                                valuesType.add(sliceValue);
                                sliceValue = new SliceValue((float) userStatistics.getDouble("otherNum"), getResources().getColor(R.color.red));
                                valuesType.add(sliceValue);

                                // Status slices are added in the order online, offline, alarm,
                                // matching stateCharStatus 0 to 2.
                                sliceValue = new SliceValue((float) userStatistics.getDouble("online"), getResources().getColor(R.color.green));
                                valuesStatus.add(sliceValue);
                                sliceValue = new SliceValue((float) userStatistics.getDouble("offline"), getResources().getColor(R.color.orange));
                                valuesStatus.add(sliceValue);
                                sliceValue = new SliceValue((float) userStatistics.getDouble("alarm"), getResources().getColor(R.color.red));
                                valuesStatus.add(sliceValue);

                                JSONObject deposit = data.getJSONObject("deposit");
                                valuesStatusG.clear();
                                // normalNum, unNormalNum and scrapNum map to stateCharStatusG 0 to
                                // 2.
                                sliceValue = new SliceValue((float) deposit.getDouble("normalNum"), getResources().getColor(R.color.green));
                                valuesStatusG.add(sliceValue);
                                sliceValue = new SliceValue((float) deposit.getDouble("unNormalNum"), getResources().getColor(R.color.orange));
                                valuesStatusG.add(sliceValue);
                                sliceValue = new SliceValue((float) deposit.getDouble("scrapNum"), getResources().getColor(R.color.red));
                                valuesStatusG.add(sliceValue);


                                // The list is cleared before the has check, so a response without
                                // unit leaves valuesLevel empty and the level section is hidden
                                // rather than showing old numbers.
                                valuesLevel.clear();
                                if (data.has("unit")){
                                    JSONObject unit = data.getJSONObject("unit");
                                    // Level colors are fixed hex values rather than color
                                    // resources; the order oneLevelNum to fourLevelNum matches
                                    // stateCharLevel 0 to 3.
                                    sliceValue = new SliceValue((float) unit.getDouble("oneLevelNum"), Color.parseColor("#F22326"));
                                    valuesLevel.add(sliceValue);
                                    sliceValue = new SliceValue((float) unit.getDouble("twoLevelNum"), Color.parseColor("#FF8B65"));
                                    valuesLevel.add(sliceValue);
                                    sliceValue = new SliceValue((float) unit.getDouble("threeLevelNum"), Color.parseColor("#EFB245"));
                                    valuesLevel.add(sliceValue);
                                    sliceValue = new SliceValue((float) unit.getDouble("fourLevelNum"), Color.parseColor("#00B9D3"));
                                    valuesLevel.add(sliceValue);
                                }
                                // Charts are rendered before the badge counts are read, so a
                                // response missing lawNum or another badge key still updates the
                                // charts but leaves the badges as they were.
                                initDevicePieChart();

                                int countLaw = data.getInt("lawNum");
                                int countCase = data.getInt("exampleNum");
                                int countExp = data.getInt("chatNum");
                                int countFile = data.getInt("noticeNum");
                                // A zero or negative count hides its badge instead of showing 0.
                                if (countLaw > 0) {
                                    tv_count_law.setVisibility(View.VISIBLE);
                                    tv_count_law.setText(countLaw + "");
                                } else {
                                    tv_count_law.setVisibility(View.GONE);
                                }
                                if (countCase > 0) {
                                    tv_count_case.setVisibility(View.VISIBLE);
                                    tv_count_case.setText(countCase + "");
                                } else {
                                    tv_count_case.setVisibility(View.GONE);
                                }
                                if (countExp > 0) {
                                    tv_count_exp.setVisibility(View.VISIBLE);
                                    tv_count_exp.setText(countExp + "");
                                } else {
                                    tv_count_exp.setVisibility(View.GONE);
                                }
                                if (countFile > 0) {
                                    tv_count_file.setVisibility(View.VISIBLE);
                                    tv_count_file.setText(countFile + "");
                                } else {
                                    tv_count_file.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                // Any other code shows the server's message; if message is absent,
                                // getString throws and the error is only printed.
                                showToast(jsonObject.getString("message"));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Every Exception is caught here, so parse failures in the success path show
                    // no toast.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Renders the four lists in turn with the same steps. A section is rebuilt and shown only when
     * at least one of its slices is above zero; otherwise it is hidden, and its old PieChartData
     * and caption texts are left untouched.
     */
    private void initDevicePieChart() {
        boolean hasValue = false;
        // An empty list, or one whose values are all zero or negative, leaves hasValue false. The
        // loop keeps scanning after the first positive value, which gives the same result as
        // stopping early.
        for (SliceValue v : valuesType) {
            if (v.getValue() > 0) {
                hasValue = true;
            }
        }
        if (hasValue) {
            // A fresh PieChartData replaces the previous one, so center text written by an earlier
            // slice touch does not carry over.
            pieChardataType = new PieChartData();
            pieChardataType.setHasLabels(true);
            pieChardataType.setHasLabelsOnlyForSelected(false);
            pieChardataType.setHasLabelsOutside(false);
            // Donut style: the white center circle, scaled to 0.5, is where the touch listeners
            // write the label and count.
            pieChardataType.setHasCenterCircle(true);
            pieChardataType.setValues(valuesType);
            pieChardataType.setCenterCircleColor(Color.WHITE);
            pieChardataType.setCenterCircleScale(0.5f);
            pieChardataType.setCenterText1FontSize(14);
            pieChardataType.setCenterText2FontSize(12);
            chart_type.setPieChartData(pieChardataType);
            chart_type.setValueSelectionEnabled(true);
            chart_type.setAlpha(0.9f);
            chart_type.setCircleFillRatio(1.0f);

            // Type captions show whole counts without a share. Indexes 0 to 4 exist here because
            // onResponse adds all five slices before calling this method.
            tv_smoke.setText(stateCharType[0] + "：" + (int) valuesType.get(0).getValue());
            tv_gas.setText(stateCharType[1] + "：" + (int) valuesType.get(1).getValue());
            tv_power.setText(stateCharType[2] + "：" + (int) valuesType.get(2).getValue());
            tv_little.setText(stateCharType[3] + "：" + (int) valuesType.get(3).getValue());
            tv_temp.setText(stateCharType[4] + "：" + (int) valuesType.get(4).getValue());

            ll_type.setVisibility(View.VISIBLE);
        } else {
            ll_type.setVisibility(View.GONE);
        }
        // The type result is saved before hasValue is reused, so the shared device area below
        // can be hidden only when both the type chart and the status chart are empty.
        boolean typeHasValue = hasValue;

        hasValue = false;
        for (SliceValue v : valuesStatus) {
            if (v.getValue() > 0) {
                hasValue = true;
            }
        }
        // The status chart is built the same way; its captions also show counts only.
        if (hasValue) {
            pieChardataStatus = new PieChartData();
            pieChardataStatus.setHasLabels(true);
            pieChardataStatus.setHasLabelsOnlyForSelected(false);
            pieChardataStatus.setHasLabelsOutside(false);
            pieChardataStatus.setHasCenterCircle(true);
            pieChardataStatus.setValues(valuesStatus);
            pieChardataStatus.setCenterCircleColor(Color.WHITE);
            pieChardataStatus.setCenterCircleScale(0.5f);
            pieChardataStatus.setCenterText1FontSize(14);
            pieChardataStatus.setCenterText2FontSize(12);
            chart_status.setPieChartData(pieChardataStatus);
            chart_status.setValueSelectionEnabled(true);
            chart_status.setAlpha(0.9f);
            chart_status.setCircleFillRatio(1.0f);

            tv_online.setText(stateCharStatus[0] + "：" + (int) valuesStatus.get(0).getValue());
            tv_offline.setText(stateCharStatus[1] + "：" + (int) valuesStatus.get(1).getValue());
            tv_alarm.setText(stateCharStatus[2] + "：" + (int) valuesStatus.get(2).getValue());
            ll_status.setVisibility(View.VISIBLE);
        } else {
            ll_status.setVisibility(View.GONE);
        }

        if (typeHasValue || hasValue) {
            hs_device.setVisibility(View.VISIBLE);
            tv_deviceCount.setVisibility(View.VISIBLE);
        } else {
            hs_device.setVisibility(View.GONE);
            tv_deviceCount.setVisibility(View.GONE);
        }

        hasValue = false;
        for (SliceValue v : valuesStatusG) {
            if (v.getValue() > 0) {
                hasValue = true;
            }
        }
        // Captions for the second status chart add each slice's share from calPercentType. For
        // example, 8 normal, 1 abnormal and 1 scrapped give 80.0%, 10.0% and 10.0%.
        if (hasValue) {
            pieChardataStatusG = new PieChartData();
            pieChardataStatusG.setHasLabels(true);
            pieChardataStatusG.setHasLabelsOnlyForSelected(false);
            pieChardataStatusG.setHasLabelsOutside(false);
            pieChardataStatusG.setHasCenterCircle(true);
            pieChardataStatusG.setValues(valuesStatusG);
            pieChardataStatusG.setCenterCircleColor(Color.WHITE);
            pieChardataStatusG.setCenterCircleScale(0.5f);
            pieChardataStatusG.setCenterText1FontSize(14);
            pieChardataStatusG.setCenterText2FontSize(12);
            chart_statusG.setPieChartData(pieChardataStatusG);
            chart_statusG.setValueSelectionEnabled(true);
            chart_statusG.setAlpha(0.9f);
            chart_statusG.setCircleFillRatio(1.0f);

            tv_normal.setText(stateCharStatusG[0] + "：" + (int) valuesStatusG.get(0).getValue() + "(" + calPercentType(0, valuesStatusG) + ")");
            tv_error.setText(stateCharStatusG[1] + "：" + (int) valuesStatusG.get(1).getValue() + "(" + calPercentType(1, valuesStatusG) + ")");
            tv_disabled.setText(stateCharStatusG[2] + "：" + (int) valuesStatusG.get(2).getValue() + "(" + calPercentType(2, valuesStatusG) + ")");
            ll_statusG.setVisibility(View.VISIBLE);
        } else {
            ll_statusG.setVisibility(View.GONE);
        }

        hasValue = false;
        // valuesLevel is empty when the response had no unit object, which keeps hasValue false
        // and hides ll_level.
        for (SliceValue v : valuesLevel) {
            if (v.getValue() > 0) {
                hasValue = true;
            }
        }
        if (hasValue) {
            pieChardataLevel = new PieChartData();
            pieChardataLevel.setHasLabels(true);
            pieChardataLevel.setHasLabelsOnlyForSelected(false);
            pieChardataLevel.setHasLabelsOutside(false);
            pieChardataLevel.setHasCenterCircle(true);
            pieChardataLevel.setValues(valuesLevel);
            pieChardataLevel.setCenterCircleColor(Color.WHITE);
            pieChardataLevel.setCenterCircleScale(0.5f);
            pieChardataLevel.setCenterText1FontSize(14);
            pieChardataLevel.setCenterText2FontSize(12);
            chart_level.setPieChartData(pieChardataLevel);
            chart_level.setValueSelectionEnabled(true);
            chart_level.setAlpha(0.9f);
            chart_level.setCircleFillRatio(1.0f);

            // Indexes 0 to 3 exist whenever hasValue is true, since the four level slices are
            // added together.
            tv_levelOne.setText(stateCharLevel[0] + "：" + (int) valuesLevel.get(0).getValue() + "(" + calPercentType(0, valuesLevel) + ")");
            tv_levelTow.setText(stateCharLevel[1] + "：" + (int) valuesLevel.get(1).getValue() + "(" + calPercentType(1, valuesLevel) + ")");
            tv_levelThree.setText(stateCharLevel[2] + "：" + (int) valuesLevel.get(2).getValue() + "(" + calPercentType(2, valuesLevel) + ")");
            tv_levelFore.setText(stateCharLevel[3] + "：" + (int) valuesLevel.get(3).getValue() + "(" + calPercentType(3, valuesLevel) + ")");
            ll_level.setVisibility(View.VISIBLE);
        } else {
            ll_level.setVisibility(View.GONE);
        }

    }

    /**
     * Returns slice i's share of the list total as text with one decimal and a percent sign, or an
     * empty string when the total is 0. i must be below values.size() or get throws. Because sum
     * is an int, each += narrows the running total back to int: 1.5 and 2.5 sum to 3, not 4.
     */
    private String calPercentType(int i, List<SliceValue> values) {
        int sum = 0;
        for (int index = 0; index < values.size(); index++) {
            sum += values.get(index).getValue();
        }
        if (sum == 0) {
            return "";
        } else {
            // The float numerator keeps the division in floating point, so 1 of 3 gives "33.3%".
            // String.format uses the default locale, so the decimal separator follows the device
            // setting.
            return String.format("%.1f", (values.get(i).getValue() * 100) / sum) + "%";
        }
    }

    /**
     * Sets menu tile visibility from the permission codes returned by Tools.getModelStrategy, read
     * as a comma-separated list.
     */
    private void getJurisdiction() {
        String authoString = Tools.getModelStrategy(getActivity());
        if (authoString.length() > 0) {
            // Wrapping the list in commas lets each check match a whole code. For example, "1,18"
            // becomes ",1,18,", which contains ",1," and ",18," but not ",8,".
            authoString = "," + authoString + ",";
        } else {
            // With no stored codes, a default list of 1 to 16 is used.
            authoString = ",1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,";
        }
        // ll_scan here and ll_work further down are shown whatever the codes are; the counter
        // tiles are not gated at all.
        ll_scan.setVisibility(View.VISIBLE);
        // Codes map to tiles as follows: 8 ll_report, 7 ll_event, 2 ll_alarmManage, 3 ll_task, 5
        // ll_errorDeal, 11 ll_law, 15 ll_case, 16 ll_exp, 17 ll_file, 13 ll_hideDanger.
        if (authoString.contains(",8,")) {
            ll_report.setVisibility(View.VISIBLE);
        } else {
            ll_report.setVisibility(View.GONE);
        }
        if (authoString.contains(",7,")) {
            ll_event.setVisibility(View.VISIBLE);
        } else {
            ll_event.setVisibility(View.GONE);
        }
        if (authoString.contains(",2,")) {
            ll_alarmManage.setVisibility(View.VISIBLE);
        } else {
            ll_alarmManage.setVisibility(View.GONE);
        }

        if (authoString.contains(",3,")) {
            ll_task.setVisibility(View.VISIBLE);
        } else {
            ll_task.setVisibility(View.GONE);
        }

        if (authoString.contains(",5,")) {
            ll_errorDeal.setVisibility(View.VISIBLE);
        } else {
            ll_errorDeal.setVisibility(View.GONE);
        }

        ll_work.setVisibility(View.VISIBLE);

        if (authoString.contains(",11,")) {
            ll_law.setVisibility(View.VISIBLE);
        } else {
            ll_law.setVisibility(View.GONE);
        }

        if (authoString.contains(",15,")) {
            ll_case.setVisibility(View.VISIBLE);
        } else {
            ll_case.setVisibility(View.GONE);
        }

        if (authoString.contains(",16,")) {
            ll_exp.setVisibility(View.VISIBLE);
        } else {
            ll_exp.setVisibility(View.GONE);
        }

        if (authoString.contains(",17,")) {
            ll_file.setVisibility(View.VISIBLE);
        } else {
            ll_file.setVisibility(View.GONE);
        }

        if (authoString.contains(",13,")) {
            ll_hideDanger.setVisibility(View.VISIBLE);
        } else {
            ll_hideDanger.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the nb_sensor_type dictionary and stores each entry's id and name through
     * Tools.saveSensorTypeName. Nothing in this fragment reads them back, and the charts do not
     * depend on the result.
     */
    public void getSensorType() {
        OkHttpUtils.post().url(AppHttpConfig.getDictList)
                .addHeader("Authorization", Tools.getAuthor(getActivity()))
                .addParams("dictType", "nb_sensor_type").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Unlike getChartDate, a 401 here only shows a toast and does not call reLogin.
                if (e.toString().contains("401")) {
                    showToast("error_description");
                } else {
                    showToast("服务器繁忙，获取设备类型失败！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("error_description")) {
                        showToast("error_description");
                    } else {
                        // code is compared as a string; org.json's getString turns a numeric 200
                        // into "200", so both forms match.
                        if (jsonObject.getString("code").equals("200")) {
                            Gson gson = new Gson();
                            // The TypeToken subclass keeps the List<DangerBean> element type at
                            // runtime, which Gson needs in order to build DangerBean objects
                            // rather than maps.
                            Type type = new TypeToken<List<DangerBean>>() {
                            }.getType();
                            List<DangerBean> list = gson.fromJson(jsonObject.getString("data"), type);
                            // Entries are saved one by one in list order; an empty data array
                            // saves nothing.
                            for (DangerBean bean : list) {
                                Tools.saveSensorTypeName(getActivity(), bean.getId(), bean.getName());
                            }
                        } else {
                            showToast(jsonObject.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
