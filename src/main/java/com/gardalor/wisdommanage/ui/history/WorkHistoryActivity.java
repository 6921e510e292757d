/*
 * Shows work counts for a chosen period as a four-bar column chart, fetched with the stored
 * authorization. onResume and each tap on the day, week, month or year tab call getWorkHistory,
 * which posts the period code held in type. A 200 reply stores the four counts in fields, and
 * setChartsView rebuilds the chart from them. A reply with another code, or a failure other than
 * 401, closes the screen.
 */
package com.gardalor.wisdommanage.ui.history;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;

import okhttp3.Call;

import org.json.JSONObject;

public class WorkHistoryActivity extends AActivity {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_typeName)
    TextView tv_typeName;
    @BindView(R.id.chart)
    ColumnChartView chart;//图表
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_mouth)
    TextView tv_mouth;
    @BindView(R.id.tv_year)
    TextView tv_year;

    /**
     * Maps the tapped tab to its reqType code (day 4, week 3, month 2, year 1), marks only that
     * tab's label as selected and fetches again. The chart is redrawn when the reply arrives.
     */
    @OnClick({R.id.lay_day, R.id.lay_week, R.id.lay_mouth, R.id.lay_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_day:
                type = 4;
                tv_day.setSelected(true);
                tv_week.setSelected(false);
                tv_mouth.setSelected(false);
                tv_year.setSelected(false);
                getWorkHistory();
                break;
            case R.id.lay_week:
                type = 3;
                tv_day.setSelected(false);
                tv_week.setSelected(true);
                tv_mouth.setSelected(false);
                tv_year.setSelected(false);
                getWorkHistory();
                break;
            case R.id.lay_mouth:
                type = 2;
                tv_day.setSelected(false);
                tv_week.setSelected(false);
                tv_mouth.setSelected(true);
                tv_year.setSelected(false);
                getWorkHistory();
                break;
            case R.id.lay_year:
                type = 1;
                tv_day.setSelected(false);
                tv_week.setSelected(false);
                tv_mouth.setSelected(false);
                tv_year.setSelected(true);
                getWorkHistory();
                break;
        }
    }

    public static final String[] xLabels = {"完成任务数", "检查设备数", "处理异常数", "处理告警数"};
    /**
     * Period code sent as reqType. It stays 0 until a tab is tapped, so the request made from the
     * first onResume sends "0".
     */
    int type;
    /**
     * Counts from the last 200 reply, read by setChartsView; each is 0 until such a reply arrives.
     */
    int taskNum;
    int checkNum;
    int dealErrorNum;
    int dealAlarmNum;

    @Override
    public int setlayout() {
        return R.layout.activity_alarm_all;
    }

    @Override
    public void init() {
        setTitle("工作统计");
        // Shows the division name, or the unit name when the division name is empty.
        tv_location.setText(Tools.getDivisionName(activity).length() == 0 ? Tools.getUnitName(activity) : Tools.getDivisionName(activity));
        tv_typeName.setText(Tools.getUserName(activity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWorkHistory();
    }

    private void getWorkHistory() {
        OkHttpUtils.post()
                .url(AppHttpConfig.getWorkHistory)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("reqType", "" + type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 only shows a toast and keeps the screen open; any other failure
                        // also closes it.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("获取信息失败");
                            finish();

                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorInfo", response);
                        try {
                            JSONObject data = new JSONObject(response);
                            // The code is read as a string, so a numeric 200 in the JSON also
                            // matches, because getString turns numbers into text.
                            if (data.getString("code").equals("200")) {
                                JSONObject dataObj = data.getJSONObject("data");
                                taskNum = dataObj.getInt("finishTaskNum");
                                checkNum = dataObj.getInt("checkDeviceNum");
                                dealErrorNum = dataObj.getInt("dealAbnormalNum");
                                dealAlarmNum = dataObj.getInt("dealAlarmNum");
                                // The chart is shown and the empty view hidden only after a
                                // successful reply. A parse error is only printed and leaves the
                                // views as they were.
                                chart.setVisibility(View.VISIBLE);
                                v_line.setVisibility(View.VISIBLE);
                                ll_null.setVisibility(View.GONE);
                                setChartsView();

                            } else {
                                show_Toast(data.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置柱状图表
     */
    private void setChartsView() {
        // One x-axis label per entry in xLabels; the four columns below must stay in the same
        // order as those labels.
        int numColumns = xLabels.length;
        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        // Places the labels at x positions 0 to 3, which line up with the columns by their index
        // in columns.
        for (int i = 0; i < numColumns; i++) {
            axisValues.add(new AxisValue(i).setLabel(xLabels[i]));
        }
        //第一个柱子
        List<SubcolumnValue> values = new ArrayList<>();
        // Each column holds one subcolumn whose height is the count, with its value label shown.
        // For example, taskNum 5 and checkNum 12 give bars of height 5 and 12.
        values.add(new SubcolumnValue(taskNum, ChartUtils.COLOR_BLUE));
        columns.add(new Column(values).setHasLabels(true));
        //第二个柱子
        List<SubcolumnValue> values1 = new ArrayList<>();
        values1.add(new SubcolumnValue(checkNum, ChartUtils.COLOR_VIOLET));
        columns.add(new Column(values1).setHasLabels(true));
        //第三个柱子
        List<SubcolumnValue> values2 = new ArrayList<>();
        values2.add(new SubcolumnValue(dealErrorNum, ChartUtils.COLOR_GREEN));
        columns.add(new Column(values2).setHasLabels(true));
        // 第四个柱子
        List<SubcolumnValue> values3 = new ArrayList<>();
        values3.add(new SubcolumnValue(dealAlarmNum, ChartUtils.COLOR_ORANGE));
        columns.add(new Column(values3).setHasLabels(true));
        /*
        显示坐标轴
         */
        ColumnChartData columnData = new ColumnChartData(columns);
        //x坐标
        columnData.setAxisXBottom(new Axis(axisValues).setHasLines(false));
        //y坐标
        columnData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(2));

        // Replaces the chart data from any earlier reply, so switching tabs shows only the latest
        // counts.
        chart.setColumnChartData(columnData);
        // Value selection lets a tap highlight a bar, and zooming is limited to the horizontal
        // axis.
        chart.setValueSelectionEnabled(true);
        chart.setZoomType(ZoomType.HORIZONTAL);
    }

}
