/*
 * Shows one sensor's electrical readings as a line chart, with a panel of the latest values, and
 * refreshes them every five seconds. init reads the sensor id, type and labels from the intent,
 * and onResume calls getAlarmData. Each successful response replaces dataList and, when it is not
 * empty, runs setChartsView, which builds the x labels, fills the point lists and draws the chart.
 * The four tabs change the shared dataType and redraw from the cached dataList. getAxisPoints must
 * run before initLineChart, because it fills the point lists and maxValue that initLineChart
 * reads. onPause drops pending refreshes from the shared handler.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.SensorExtDataPower;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.Call;

import org.json.JSONObject;


public class AlarmDataChartsEleActivity extends AActivity {

    @Override
    public int setlayout() {
        return R.layout.activity_alarm_data;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_typeName)
    TextView tv_typeName;
    @BindView(R.id.tv_location)
    TextView tv_location;


    /**
     * Tab labels. The chosen one is marked with setSelected; init marks tv_t, and each tab click
     * marks exactly one of the four.
     */
    @BindView(R.id.tv_t)
    TextView tv_t;
    @BindView(R.id.tv_e)
    TextView tv_e;
    @BindView(R.id.tv_v)
    TextView tv_v;
    @BindView(R.id.tv_p)
    TextView tv_p;
    @BindView(R.id.chart)
    LineChartView lineChart;

    /**
     * tv_valueT and tv_value form the first row of the value panel, inside ll_value. That row is
     * shown in every tab except tab 1; rows 1 to 5 follow it.
     */
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.tv_valueT)
    TextView tv_valueT;

    @BindView(R.id.tv_value1)
    TextView tv_value1;
    @BindView(R.id.tv_value2)
    TextView tv_value2;
    @BindView(R.id.tv_value3)
    TextView tv_value3;
    @BindView(R.id.tv_value4)
    TextView tv_value4;
    @BindView(R.id.tv_value5)
    TextView tv_value5;

    @BindView(R.id.tv_valueT1)
    TextView tv_valueT1;
    @BindView(R.id.tv_valueT2)
    TextView tv_valueT2;
    @BindView(R.id.tv_valueT3)
    TextView tv_valueT3;
    @BindView(R.id.tv_valueT4)
    TextView tv_valueT4;
    @BindView(R.id.tv_valueT5)
    TextView tv_valueT5;


    @BindView(R.id.ll_value)
    LinearLayout ll_value;
    @BindView(R.id.ll_value1)
    LinearLayout ll_value1;
    @BindView(R.id.ll_value2)
    LinearLayout ll_value2;
    @BindView(R.id.ll_value3)
    LinearLayout ll_value3;
    @BindView(R.id.ll_value4)
    LinearLayout ll_value4;
    @BindView(R.id.ll_value5)
    LinearLayout ll_value5;

    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.ll_values)
    LinearLayout ll_values;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;


    /**
     * Values from the intent extras. id and sensorType are sent with every request.
     */
    String typeName;
    String location;
    String id = "";
    String sensorType = "";
    /**
     * Replaced as a whole by each successful response; the tabs and the chart redraw from it.
     */
    List<SensorExtDataPower> dataList = new ArrayList<>();

    /**
     * Each point's x is the reading's index in dataList, which lines the points up with the labels
     * in mAxisXValues.
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<PointValue> mPointValues1 = new ArrayList<>();
    private List<PointValue> mPointValues2 = new ArrayList<>();
    private List<PointValue> mPointValues3 = new ArrayList<>();
    private List<PointValue> mPointValues4 = new ArrayList<>();
    private List<PointValue> mPointValues5 = new ArrayList<>();
    private List<AxisValue> mAxisXValues = new ArrayList<>();

    @Override
    public void init() {
        setTitle("检测值曲线图");

        // A missing extra makes these fields null despite their empty defaults; the request
        // builder then sends empty strings instead.
        id = getIntent().getStringExtra("baseId");
        sensorType = getIntent().getStringExtra("sensorType");
        typeName = getIntent().getStringExtra("typeName");
        location = getIntent().getStringExtra("location");
        // A missing label hides its view instead of showing empty text.
        if (typeName != null) {
            tv_typeName.setText(typeName);
        } else {
            tv_typeName.setVisibility(View.GONE);
        }
        if (location != null) {
            tv_location.setText(location);
        } else {
            tv_location.setVisibility(View.GONE);
        }


        // Starts on tab 1 to match tv_t being marked selected, so the first response draws that
        // series.
        dataType = 1;

        tv_t.setSelected(true);
    }

    /**
     * Created with the activity on the main thread, so the delayed refresh also runs there and can
     * touch the views.
     */
    Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new fetch; the fetch re-posts itself every five seconds until the
        // screen pauses.
        getAlarmData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes every pending callback on this handler, which stops the five-second
        // refresh chain while the screen is not shown.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.lay_t, R.id.lay_e, R.id.lay_v, R.id.lay_p})
    public void onClick(View view) {
        // The tabs redraw the readings, so they wait until some have arrived.
        if (dataList.size() == 0) {
            return;
        }
        // Each case sets dataType before redrawing, because both redraw steps read it. The x
        // labels are not rebuilt, because dataList has not changed.
        switch (view.getId()) {
            case R.id.lay_t:
                // dataType selects the series: 1 line temperatures, 2 currents, 3 voltages, 4
                // power factor. Switching tabs redraws from the cached dataList without a new
                // request.
                dataType = 1;
                tv_t.setSelected(true);
                tv_e.setSelected(false);
                tv_v.setSelected(false);
                tv_p.setSelected(false);

                getAxisPoints();
                initLineChart();
                break;
            case R.id.lay_e:
                dataType = 2;
                tv_t.setSelected(false);
                tv_e.setSelected(true);
                tv_v.setSelected(false);
                tv_p.setSelected(false);
                getAxisPoints();
                initLineChart();

                break;
            case R.id.lay_v:
                dataType = 3;
                tv_t.setSelected(false);
                tv_e.setSelected(false);
                tv_v.setSelected(true);
                tv_p.setSelected(false);
                getAxisPoints();
                initLineChart();

                break;
            case R.id.lay_p:
                dataType = 4;
                tv_t.setSelected(false);
                tv_e.setSelected(false);
                tv_v.setSelected(false);
                tv_p.setSelected(true);
                getAxisPoints();
                initLineChart();
                break;
        }

    }

    /**
     * Shared by getAxisPoints and initLineChart. A value outside 1 to 4 fills no points and adds
     * no lines.
     */
    int dataType;

    private void getAlarmData() {
        // Posts baseId and sensorType with the authorization header; a null value is sent as an
        // empty string.
        OkHttpUtils.post().url(AppHttpConfig.getAlarmData)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("baseId", id == null ? "" : id)
                .addParams("sensorType", sensorType == null ? "" : sensorType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, final Exception e, int id) {
                e.printStackTrace();
                // An error whose message contains 401 leads to reLogin; any other error shows a
                // toast and closes the screen. Neither branch schedules another refresh.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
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
                    // Only code 200 parses the data and schedules the next refresh; any other code
                    // shows the server's message and closes the screen.
                    if (data.getString("code").equals("200")) {

                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds SensorExtDataPower objects for the list.
                        Type type = new TypeToken<List<SensorExtDataPower>>() {
                        }.getType();
                        dataList = gson.fromJson(data.getString("data"), type);
                        // An empty result swaps the chart, tabs and value panel for the
                        // empty-state view. getAxisPoints is then never reached, which matters
                        // because it reads the last element.
                        if (dataList.size() == 0) {
                            lineChart.setVisibility(View.GONE);
                            v_line.setVisibility(View.GONE);
                            ll_values.setVisibility(View.GONE);
                            ll_tab.setVisibility(View.GONE);
                            ll_null.setVisibility(View.VISIBLE);
                        } else {
                            lineChart.setVisibility(View.VISIBLE);
                            v_line.setVisibility(View.VISIBLE);
                            ll_values.setVisibility(View.VISIBLE);
                            ll_tab.setVisibility(View.VISIBLE);
                            ll_null.setVisibility(View.GONE);
                            setChartsView();
                        }

                        // The next request is scheduled only after a successful response, so each
                        // chain has at most one refresh pending; onPause cancels it.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getAlarmData();
                            }
                        }, 5000);
                    } else {
                        show_Toast(data.getString("message"));
                        finish();
                    }

                } catch (Exception e) {
                    // A parse failure, such as a missing code field or malformed data, is only
                    // logged. No refresh is scheduled after it, so polling stops until the next
                    // resume.
                    e.printStackTrace();
                }
            }
        });
    }

    private void setChartsView() {
        // Labels are built first, because the axis in initLineChart takes mAxisXValues as it
        // stands.
        getAxisXLables();

        getAxisPoints();

        initLineChart();

    }

    private void getAxisXLables() {
        mAxisXValues.clear();
        for (int i = 0; i < dataList.size(); i++) {
            // Label i sits at x = i, the same x the point lists use for reading i.
            mAxisXValues.add(new AxisValue(i).setLabel(dataList.get(i).getHappenTime()));
        }
    }

    /**
     * Written by getAxisPoints and read by initLineChart, which replaces 0 with 10.
     */
    float maxValue;

    /**
     * Fills only the series lists used by the current dataType; the others stay cleared so their
     * lines draw no points.
     */
    private void getAxisPoints() {
        mPointValues.clear();
        mPointValues1.clear();
        mPointValues2.clear();
        mPointValues3.clear();
        mPointValues4.clear();
        mPointValues5.clear();
        // Reset on each redraw. Because the maximum starts at 0, readings below zero never raise
        // it; a series of only negative values leaves 0.
        maxValue = 0;

        for (int i = 0; i < dataList.size(); i++) {
            switch (dataType) {
                case 1:
                    mPointValues1.add(new PointValue(i, dataList.get(i).getaLineT()));
                    // Running maximum over every series plotted for this tab. For example,
                    // readings of 31.5, 28 and 40.2 on different lines give a maxValue of 40.2.
                    maxValue = maxValue < dataList.get(i).getaLineT() ? dataList.get(i).getaLineT() : maxValue;
                    mPointValues2.add(new PointValue(i, dataList.get(i).getbLineT()));
                    maxValue = maxValue < dataList.get(i).getbLineT() ? dataList.get(i).getbLineT() : maxValue;
                    mPointValues3.add(new PointValue(i, dataList.get(i).getcLineT()));
                    maxValue = maxValue < dataList.get(i).getcLineT() ? dataList.get(i).getcLineT() : maxValue;
                    mPointValues4.add(new PointValue(i, dataList.get(i).getdLineT()));
                    maxValue = maxValue < dataList.get(i).getdLineT() ? dataList.get(i).getdLineT() : maxValue;
                    break;
                case 2:
                    // Tabs 2 to 4 start filling from mPointValues, while tab 1 starts from
                    // mPointValues1. The Line objects that initLineChart adds for each tab follow
                    // this split.
                    mPointValues.add(new PointValue(i, dataList.get(i).getLeakElectric()));
                    maxValue = maxValue < dataList.get(i).getLeakElectric() ? dataList.get(i).getLeakElectric() : maxValue;
                    mPointValues1.add(new PointValue(i, dataList.get(i).getaElectric()));
                    maxValue = maxValue < dataList.get(i).getaElectric() ? dataList.get(i).getaElectric() : maxValue;
                    mPointValues2.add(new PointValue(i, dataList.get(i).getbElectric()));
                    maxValue = maxValue < dataList.get(i).getbElectric() ? dataList.get(i).getbElectric() : maxValue;
                    mPointValues3.add(new PointValue(i, dataList.get(i).getcElectric()));
                    maxValue = maxValue < dataList.get(i).getcElectric() ? dataList.get(i).getcElectric() : maxValue;
                    break;
                case 3:
                    mPointValues.add(new PointValue(i, dataList.get(i).getaVoltage()));
                    maxValue = maxValue < dataList.get(i).getaVoltage() ? dataList.get(i).getaVoltage() : maxValue;
                    mPointValues1.add(new PointValue(i, dataList.get(i).getbVoltage()));
                    maxValue = maxValue < dataList.get(i).getbVoltage() ? dataList.get(i).getbVoltage() : maxValue;
                    mPointValues2.add(new PointValue(i, dataList.get(i).getcVoltage()));
                    maxValue = maxValue < dataList.get(i).getcVoltage() ? dataList.get(i).getcVoltage() : maxValue;
                    mPointValues3.add(new PointValue(i, dataList.get(i).getaLineVoltage()));
                    maxValue = maxValue < dataList.get(i).getaLineVoltage() ? dataList.get(i).getaLineVoltage() : maxValue;
                    mPointValues4.add(new PointValue(i, dataList.get(i).getbLineVoltage()));
                    maxValue = maxValue < dataList.get(i).getbLineVoltage() ? dataList.get(i).getbLineVoltage() : maxValue;
                    mPointValues5.add(new PointValue(i, dataList.get(i).getcLineVoltage()));
                    maxValue = maxValue < dataList.get(i).getcLineVoltage() ? dataList.get(i).getcLineVoltage() : maxValue;
                    break;
                case 4:
                    mPointValues.add(new PointValue(i, dataList.get(i).getPowerFactor()));
                    maxValue = maxValue < dataList.get(i).getPowerFactor() ? dataList.get(i).getPowerFactor() : maxValue;
                    break;
            }

        }

        // The newest reading is taken as the last list element; callers draw only a non-empty
        // dataList.
        SensorExtDataPower current = dataList.get(dataList.size() - 1);

        // Sets the labels and units of the value panel. Tab 1 sets no label for the first row,
        // because that row is hidden in that tab.
        switch (dataType) {
            case 1:
                tv_valueT1.setText("线路1");
                tv_valueT2.setText("线路2");
                tv_valueT3.setText("线路3");
                tv_valueT4.setText("线路4");

                tv_value1.setText(current.getaLineT() + " ℃");
                tv_value2.setText(current.getbLineT() + " ℃");
                tv_value3.setText(current.getcLineT() + " ℃");
                tv_value4.setText(current.getdLineT() + " ℃");

                // Visibility is set for all six rows in every tab, so rows shown by an earlier tab
                // are hidden again.
                ll_value.setVisibility(View.GONE);
                ll_value1.setVisibility(View.VISIBLE);
                ll_value2.setVisibility(View.VISIBLE);
                ll_value3.setVisibility(View.VISIBLE);
                ll_value4.setVisibility(View.VISIBLE);
                ll_value5.setVisibility(View.GONE);
                break;
            case 2:
                tv_valueT.setText("漏电流");
                tv_valueT1.setText("线路1");
                tv_valueT2.setText("线路2");
                tv_valueT3.setText("线路3");
                tv_value.setText(current.getLeakElectric() + " mA");
                tv_value1.setText(current.getaElectric() + " mA");
                tv_value2.setText(current.getbElectric() + " mA");
                tv_value3.setText(current.getcElectric() + " mA");

                ll_value.setVisibility(View.VISIBLE);
                ll_value1.setVisibility(View.VISIBLE);
                ll_value2.setVisibility(View.VISIBLE);
                ll_value3.setVisibility(View.VISIBLE);
                ll_value4.setVisibility(View.GONE);
                ll_value5.setVisibility(View.GONE);
                break;
            case 3:
                tv_valueT.setText("a相电压");
                tv_valueT1.setText("b相电压");
                tv_valueT2.setText("c相电压");
                tv_valueT3.setText("a线电压");
                tv_valueT4.setText("b线电压");
                tv_valueT5.setText("c线电压");
                tv_value.setText(current.getaVoltage() + " V");
                tv_value1.setText(current.getbVoltage() + " V");
                tv_value2.setText(current.getcVoltage() + " V");
                tv_value3.setText(current.getaLineVoltage() + " V");
                tv_value4.setText(current.getbLineVoltage() + " V");
                tv_value5.setText(current.getcLineVoltage() + " V");

                ll_value.setVisibility(View.VISIBLE);
                ll_value1.setVisibility(View.VISIBLE);
                ll_value2.setVisibility(View.VISIBLE);
                ll_value3.setVisibility(View.VISIBLE);
                ll_value4.setVisibility(View.VISIBLE);
                ll_value5.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_valueT.setText("功率因数");
                tv_value.setText(current.getPowerFactor() + " %");

                ll_value.setVisibility(View.VISIBLE);
                ll_value1.setVisibility(View.GONE);
                ll_value2.setVisibility(View.GONE);
                ll_value3.setVisibility(View.GONE);
                ll_value4.setVisibility(View.GONE);
                ll_value5.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Builds all six styled lines, then adds only those matching dataType, keeping the same colour
     * per series list across tabs.
     */
    private void initLineChart() {
        // The lines are rebuilt on every redraw around the current point lists, not updated in
        // place.
        List<Line> lines = new ArrayList<>();
        Line line = new Line(mPointValues).setColor(Color.parseColor("#f7bfaf"));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setFilled(true);
        line.setHasLabels(false);

        line.setPointRadius(4);

        line.setHasLines(true);
        line.setHasPoints(true);

        Line line1 = new Line(mPointValues1).setColor(Color.parseColor("#219dd0"));
        line1.setShape(ValueShape.CIRCLE);
        line1.setCubic(true);
        line1.setFilled(true);
        line1.setHasLabels(false);
        line1.setPointRadius(4);
        line1.setHasLines(true);
        line1.setHasPoints(true);

        Line line2 = new Line(mPointValues2).setColor(Color.parseColor("#ffb5c7"));
        line2.setShape(ValueShape.CIRCLE);
        line2.setCubic(true);
        line2.setFilled(true);
        line2.setHasLabels(false);

        line2.setPointRadius(4);

        line2.setHasLines(true);
        line2.setHasPoints(true);

        Line line3 = new Line(mPointValues3).setColor(Color.parseColor("#c0d9ab"));
        line3.setShape(ValueShape.CIRCLE);
        line3.setCubic(true);
        line3.setFilled(true);
        line3.setHasLabels(false);

        line3.setPointRadius(4);

        line3.setHasLines(true);
        line3.setHasPoints(true);


        Line line4 = new Line(mPointValues4).setColor(Color.parseColor("#cdbdef"));
        line4.setShape(ValueShape.CIRCLE);
        line4.setCubic(true);
        line4.setFilled(true);
        line4.setHasLabels(false);

        line4.setPointRadius(4);

        line4.setHasLines(true);
        line4.setHasPoints(true);

        Line line5 = new Line(mPointValues5).setColor(Color.parseColor("#cacdbf"));
        line5.setShape(ValueShape.CIRCLE);
        line5.setCubic(true);
        line5.setFilled(true);
        line5.setHasLabels(false);

        line5.setPointRadius(4);

        line5.setHasLines(true);
        line5.setHasPoints(true);

        // Must stay in step with the switch in getAxisPoints, so each added line is backed by a
        // list that was filled for the same dataType.
        switch (dataType) {
            case 1:
                lines.add(line1);
                lines.add(line2);
                lines.add(line3);
                lines.add(line4);
                break;
            case 2:
                lines.add(line);
                lines.add(line1);
                lines.add(line2);
                lines.add(line3);
                break;
            case 3:
                lines.add(line);
                lines.add(line1);
                lines.add(line2);
                lines.add(line3);
                lines.add(line4);
                lines.add(line5);
                break;
            case 4:
                lines.add(line);
                break;
        }


        LineChartData data = new LineChartData();
        data.setLines(lines);
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(true);
        axisX.setTextColor(Color.GRAY);
        axisX.setTextSize(12);
        axisX.setMaxLabelChars(6);
        // One label per reading, at the same x positions as the points.
        axisX.setValues(mAxisXValues);
        data.setAxisXBottom(axisX);
        axisX.setHasLines(false);

        Axis axisY = new Axis();
        axisY.setTextSize(12);
        axisY.setMaxLabelChars(6);
        // Ticks run from 0 up to maxValue rounded up, in steps of maxValue / 5 truncated. A
        // maxValue of 23.4 gives step 4 and labels 0 to 24; a maxValue of 0.95 gives step 1 and
        // labels 0 and 1.
        List<AxisValue> values = new ArrayList<>();
        // Zero becomes 10 so the axis still has a range; an all-zero series then gets step 2 and
        // labels 0, 2, 4, 6, 8 and 10.
        maxValue = maxValue == 0 ? 10 : maxValue;
        // step at least 1 so small maxima cannot stall the loop
        for (int i = 0; i <= Math.ceil(maxValue); i += Math.max(1, (int) (maxValue / 5))) {
            AxisValue value = new AxisValue(i);
            value.setLabel(i + "");
            values.add(value);
        }
        axisY.setValues(values);
        data.setAxisYLeft(axisY);
        axisY.setHasLines(true);


        lineChart.setInteractive(true);
        // Zoom is horizontal only, up to 4x, so the y range stays as computed above.
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom(4);
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);

        // Copies the full extent of the data just set, then narrows it to the last six readings.
        // With 10 readings x runs from 4 to 10; with 3 it runs from 0 to 3. Earlier readings are
        // reached by scrolling.
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.left =  dataList.size() < 6 ?  0 : dataList.size()-6;
        v.right = dataList.size();
        lineChart.setCurrentViewport(v);
    }


}
