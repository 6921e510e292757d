/*
 * Shows device statistics as two ring-shaped pie charts, one by sensor type and one by device
 * status. init attaches slice-touch listeners and calls statistics. statistics posts to the
 * statistics endpoint and, on code 200, fills valuesType with four slices and valuesStatus with
 * three. It then calls initPieChart, which builds each chart's data and writes the legend texts as
 * count and percentage. initPieChart also hides any section whose counts are all zero. Tapping a
 * slice shows its label, count and share in the chart's centre. Tapping a legend text opens
 * DeviceChartsListActivity filtered by either sensor type or status.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import okhttp3.Call;

import org.json.JSONObject;

public class DeviceChartsActivity extends AActivity {

    @BindView(R.id.tv_smoke)
    TextView tv_smoke;
    @BindView(R.id.tv_gas)
    TextView tv_gas;
    @BindView(R.id.tv_power)
    TextView tv_power;
    @BindView(R.id.tv_little)
    TextView tv_little;
    @BindView(R.id.chart_status)
    PieChartView chart_status;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.tv_offline)
    TextView tv_offline;
    @BindView(R.id.tv_alarm)
    TextView tv_alarm;

    @BindView(R.id.chart_type)
    PieChartView chart_type;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_l)
    ImageView ivL;

    /**
     * Labels indexed by slice position; they must stay in the order the status slices are added in
     * statistics (online, offline, alarm).
     */
    private String[] stateCharStatus = new String[]{"正常", "离线", "告警"};
    /**
     * Labels in the same order as the type slices added in statistics: smokeNum, gasNum, elcNum,
     * littleNum.
     */
    private String[] stateCharType = new String[]{"烟感", "燃气", "电力", "小小黑"};

    /**
     * Both chart data objects are created in initPieChart only when their section has a positive
     * count; the touch listeners write centre texts into them.
     */
    PieChartData pieChardataType;
    PieChartData pieChardataStatus;
    /**
     * Filled by statistics; the percentage helpers, the legend texts and the touch listeners all
     * read these lists by slice index.
     */
    List<SliceValue> valuesType = new ArrayList<SliceValue>();
    List<SliceValue> valuesStatus = new ArrayList<SliceValue>();

    @Override
    public int setlayout() {
        return R.layout.activity_device_chart;
    }

    @Override
    public void init() {
        setTitle("设备统计");

        // arcIndex indexes both stateCharStatus and valuesStatus, e.g. a slice of 30 out of a
        // total of 120 sets the second centre line to "30(25.00%)".
        chart_status.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataStatus.setCenterText1(stateCharStatus[arcIndex]);
                pieChardataStatus.setCenterText2((int) value.getValue() + "(" + calPercentStatus(arcIndex) + ")");
            }

            @Override
            public void onValueDeselected() {
            }
        });
        chart_type.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                pieChardataType.setCenterText1(stateCharType[arcIndex]);
                pieChardataType.setCenterText2((int) value.getValue() + "(" + calPercentType(arcIndex) + ")");
            }

            @Override
            public void onValueDeselected() {
            }
        });
        statistics();
    }

    /**
     * Each type text opens the list with an empty status and one sensorType, and each status text
     * does the reverse, so the list is filtered on one dimension at a time.
     */
    @OnClick({R.id.tv_smoke, R.id.tv_gas, R.id.tv_power, R.id.tv_little, R.id.tv_online, R.id.tv_offline, R.id.tv_alarm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_smoke:
                // Declared in the first case and reused by the later cases, since all cases of the
                // switch share one scope.
                Intent intent = new Intent(activity, DeviceChartsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("sensorType", "1");
                startActivity(intent);
                break;
            case R.id.tv_gas:
                intent = new Intent(activity, DeviceChartsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("sensorType", "4");
                startActivity(intent);
                break;
            case R.id.tv_power:
                intent = new Intent(activity, DeviceChartsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("sensorType", "3");
                startActivity(intent);
                break;
            case R.id.tv_little:
                intent = new Intent(activity, DeviceChartsListActivity.class);
                intent.putExtra("status", "");
                intent.putExtra("sensorType", "0");
                startActivity(intent);
                break;
            case R.id.tv_online:
                intent = new Intent(activity, DeviceChartsListActivity.class);
                intent.putExtra("status", "1");
                intent.putExtra("sensorType", "");
                startActivity(intent);
                break;
            case R.id.tv_offline:
                intent = new Intent(activity, DeviceChartsListActivity.class);
                intent.putExtra("status", "2");
                intent.putExtra("sensorType", "");
                startActivity(intent);
                break;
            case R.id.tv_alarm:
                intent = new Intent(activity, DeviceChartsListActivity.class);
                intent.putExtra("status", "3");
                intent.putExtra("sensorType", "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Sums every type slice into an int, each value narrowed by the compound assignment, then
     * formats the chosen slice's share to two decimals. For counts 30, 50, 20 and 20, the sum is
     * 120 and index 0 gives "25.00%". A zero sum returns an empty string, so the legend shows
     * "()".
     */
    private String calPercentType(int index) {
        int sum = 0;
        for (int j = 0; j < valuesType.size(); ++j) {
            sum += valuesType.get(j).getValue();
        }
        if (sum == 0) {
            return "";
        } else {
            return String.format("%.2f", valuesType.get(index).getValue() * 100f / sum) + "%";
        }
    }

    /**
     * Same calculation as calPercentType over the status slices; e.g. counts 80, 15 and 5 give
     * "80.00%" for index 0.
     */
    private String calPercentStatus(int index) {
        int sum = 0;
        for (int j = 0; j < valuesStatus.size(); ++j) {
            sum += valuesStatus.get(j).getValue();
        }
        if (sum == 0) {
            return "";
        } else {
            return String.format("%.2f", valuesStatus.get(index).getValue() * 100f / sum) + "%";
        }
    }


    /**
     * Each chart is set up only when at least one of its slices is positive; otherwise its section
     * is hidden. If both sections are hidden, the empty view is shown. Expects statistics to have
     * filled both lists first.
     */
    private void initPieChart() {
        boolean hasType = false;
        boolean hasStatus = false;
        for (SliceValue v : valuesType) {
            if (v.getValue() > 0) {
                hasType = true;
            }
        }
        if (hasType) {
            pieChardataType = new PieChartData();
            pieChardataType.setHasLabels(true);
            pieChardataType.setHasLabelsOnlyForSelected(false);
            pieChardataType.setHasLabelsOutside(false);
            pieChardataType.setHasCenterCircle(true);
            // The chart data takes the list itself, so the touch listeners and percentages read
            // the same slices.
            pieChardataType.setValues(valuesType);
            pieChardataType.setCenterCircleColor(Color.WHITE);
            // Draws a white centre circle at half the pie's size, which is where the selected
            // slice's two centre texts appear.
            pieChardataType.setCenterCircleScale(0.5f);
            pieChardataType.setCenterText1FontSize(14);
            pieChardataType.setCenterText2FontSize(12);

            chart_type.setPieChartData(pieChardataType);
            chart_type.setValueSelectionEnabled(true);
            chart_type.setAlpha(0.9f);
            chart_type.setCircleFillRatio(1f);

            // Indices 0 to 3 follow the order in which statistics adds the type slices, which also
            // matches stateCharType.
            tv_smoke.setText("烟感：" + (int) valuesType.get(0).getValue() + "(" + calPercentType(0) + ")");
            tv_gas.setText("燃气：" + (int) valuesType.get(1).getValue() + "(" + calPercentType(1) + ")");
            tv_power.setText("电力：" + (int) valuesType.get(2).getValue() + "(" + calPercentType(2) + ")");
            tv_little.setText("小小黑：" + (int) valuesType.get(3).getValue() + "(" + calPercentType(3) + ")");

        } else {
            // Reached when every type count is zero, so no type chart data is built.
            ll_type.setVisibility(View.GONE);
        }

        for (SliceValue v : valuesStatus) {
            if (v.getValue() > 0) {
                hasStatus = true;
            }
        }
        if (hasStatus) {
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
            chart_status.setCircleFillRatio(1f);

            // Indices 0 to 2 follow the order in which statistics adds the status slices.
            tv_online.setText("在线：" + (int) valuesStatus.get(0).getValue() + "(" + calPercentStatus(0) + ")");
            tv_offline.setText("离线：" + (int) valuesStatus.get(1).getValue() + "(" + calPercentStatus(1) + ")");
            tv_alarm.setText("告警：" + (int) valuesStatus.get(2).getValue() + "(" + calPercentStatus(2) + ")");
        } else {
            ll_status.setVisibility(View.GONE);
        }
        // The empty view appears only when both charts were skipped.
        if (!hasStatus && !hasType) {
            ll_null.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 统计
     */
    private void statistics() {
        // showProgressDialog is called twice here; the second call finds the dialog showing, so
        // the one dismissProgressDialog per callback closes it.
        showProgressDialog();
        // Posts with only the authorization header; the server returns the totals for both charts
        // in one "data" object.
        String url = AppHttpConfig.statistics;
        showProgressDialog();
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        //执行登出操作
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                            reLogin();
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);

                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // A body carrying "error_description" is handled as an authorization
                            // failure and returns before the code is read.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                                reLogin();
                                return;
                            } else {
                                int code = jsonObject.getInt("code");
                                switch (code) {
                                    case 200:
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        // Both lists are cleared first, so each successful
                                        // response rebuilds the slices from scratch instead of
                                        // adding to them.
                                        valuesType.clear();
                                        valuesStatus.clear();
                                        SliceValue sliceValue;
                                        // The order of these four adds fixes indices 0 to 3 for
                                        // the legend, the labels and the percentage lookups.
                                        sliceValue = new SliceValue((float) data.getDouble("smokeNum"), getResources().getColor(R.color.blue2));
                                        valuesType.add(sliceValue);
                                        sliceValue = new SliceValue((float) data.getDouble("gasNum"), getResources().getColor(R.color.blue));
                                        valuesType.add(sliceValue);
                                        sliceValue = new SliceValue((float) data.getDouble("elcNum"), getResources().getColor(R.color.orange));
                                        valuesType.add(sliceValue);
                                        sliceValue = new SliceValue((float) data.getDouble("littleNum"), getResources().getColor(R.color.green));
                                        valuesType.add(sliceValue);

                                        // The order of these three adds fixes indices 0 to 2 for
                                        // the status legend and labels.
                                        sliceValue = new SliceValue((float) data.getDouble("online"), getResources().getColor(R.color.green));
                                        valuesStatus.add(sliceValue);
                                        sliceValue = new SliceValue((float) data.getDouble("offline"), getResources().getColor(R.color.orange));
                                        valuesStatus.add(sliceValue);
                                        sliceValue = new SliceValue((float) data.getDouble("alarm"), getResources().getColor(R.color.red));
                                        valuesStatus.add(sliceValue);

                                        // Called only after both lists are filled, because
                                        // initPieChart reads both of them.
                                        initPieChart();
                                        break;
                                    default:
                                        show_Toast(jsonObject.getString("message"));
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Also reached after a caught parse error or a non-200 code, so the dialog
                        // is closed in those cases too.
                        dismissProgressDialog();
                    }
                });
    }


}
