/*
 * Shows a line chart and the latest values for one sensor and reloads them every 5 seconds while
 * the screen is visible. onResume starts getAlarmData, and onPause removes any pending reload from
 * the handler. On a "200" response the data replaces dataList, and setChartsView rebuilds the x
 * labels, the series, maxValue and the latest-value text, then redraws the chart. After that the
 * next call is posted 5000 ms later. sensorType selects the layout: "3" and "5" draw a main series
 * plus four line series, and the other types draw one series from getValue. An error other than
 * 401, or a non-200 code, shows a toast and closes the screen.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AlarmDataBean;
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

public class AlarmDataChartsActivity extends AActivity {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_typeName)
    TextView tv_typeName;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_valueT)
    TextView tv_valueT;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.ll_values)
    LinearLayout ll_values;
    @BindView(R.id.ll_value1)
    LinearLayout ll_value1;
    @BindView(R.id.ll_value2)
    LinearLayout ll_value2;
    @BindView(R.id.ll_value3)
    LinearLayout ll_value3;
    @BindView(R.id.ll_value4)
    LinearLayout ll_value4;
    @BindView(R.id.tv_value1)
    TextView tv_value1;
    @BindView(R.id.tv_value2)
    TextView tv_value2;
    @BindView(R.id.tv_value3)
    TextView tv_value3;
    @BindView(R.id.tv_value4)
    TextView tv_value4;
    @BindView(R.id.chart)
    LineChartView lineChart;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Filled from the "baseId" extra and sent as baseId.
     */
    String id = "";
    /**
     * A string code compared with "1", "3", "4", "5" and "7" to choose the series, units and
     * labels.
     */
    String sensorType = "";
    String typeName;
    String location;

    /**
     * Replaced on every successful poll by the newly parsed list. Its order gives both the x
     * positions and the latest reading, which is the last element.
     */
    List<AlarmDataBean> dataList = new ArrayList<>();

    /**
     * The main series: electricity for type "3", temperature for "5" and getValue for every other
     * type.
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    /**
     * This and the next three lists are filled only for types "3" and "5", one point per record
     * from the four line readings.
     */
    private List<PointValue> mPointValues1 = new ArrayList<PointValue>();
    private List<PointValue> mPointValues2 = new ArrayList<PointValue>();
    private List<PointValue> mPointValues3 = new ArrayList<PointValue>();
    private List<PointValue> mPointValues4 = new ArrayList<PointValue>();
    /**
     * One x label per record at position i, taken from its happen time.
     */
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();

    /**
     * Created on the activity's thread, so the delayed reloads run there too. onPause removes them
     * all.
     */
    Handler handler = new Handler();

    /**
     * The largest y value across every plotted series. It is reset on each rebuild and sets the Y
     * axis tick range.
     */
    float maxValue;

    @Override
    public int setlayout() {
        return R.layout.activity_alarm_data;
    }

    @Override
    public void init() {
        setTitle("检测值曲线图");

        id = getIntent().getStringExtra("baseId");

        sensorType = getIntent().getStringExtra("sensorType");

        typeName = getIntent().getStringExtra("typeName");

        location = getIntent().getStringExtra("location");

        // Missing extras hide their header views instead of showing empty text.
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
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading starts in onResume, so each return to the screen starts polling again.
        getAlarmData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops while the screen is away.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取检测值数据，成功后每5秒刷新一次
     */
    private void getAlarmData() {
        OkHttpUtils.post()
                .url(AppHttpConfig.getAlarmData)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("baseId", id == null ? "" : id)
                .addParams("sensorType", sensorType == null ? "" : sensorType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            show_Toast("获取信息失败");
                            // A network failure other than 401 closes the screen, so no further
                            // reload is posted.
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorInfo", response);
                        try {
                            JSONObject data = new JSONObject(response);
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<AlarmDataBean>>() {
                                }.getType();
                                dataList = gson.fromJson(data.getString("data"), type);

                                // With no records the chart is hidden and setChartsView is
                                // skipped. That keeps getAxisPoints from reading the last element
                                // of an empty list.
                                if (dataList.size() == 0) {
                                    lineChart.setVisibility(View.GONE);
                                    v_line.setVisibility(View.GONE);
                                    ll_values.setVisibility(View.GONE);
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    lineChart.setVisibility(View.VISIBLE);
                                    v_line.setVisibility(View.VISIBLE);
                                    ll_values.setVisibility(View.VISIBLE);
                                    ll_null.setVisibility(View.GONE);
                                    setChartsView();
                                }

                                // The next poll is posted only after a "200" response has been
                                // handled. A parse error or exception before this point skips the
                                // post and polling stops until the next onResume.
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
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setChartsView() {
        // Order matters: getAxisPoints sets maxValue, which initLineChart then uses for the Y
        // axis.
        getAxisXLables();

        getAxisPoints();

        initLineChart();
    }

    private void getAxisXLables() {
        // Cleared first so that each poll's rebuild does not add labels on top of the previous
        // set.
        mAxisXValues.clear();
        for (int i = 0; i < dataList.size(); i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(dataList.get(i).getHappenTime()));
        }
    }

    private void getAxisPoints() {
        mPointValues.clear();
        mPointValues1.clear();
        mPointValues2.clear();
        mPointValues3.clear();
        mPointValues4.clear();
        // Reset so that an earlier poll's peak does not stretch the axis. Because it starts at 0,
        // negative readings never lower it.
        maxValue = 0;

        for (int i = 0; i < dataList.size(); i++) {
            // Types "3" and "5" plot five series. Every value added to a series also goes into the
            // maxValue comparison.
            if ("3".equals(sensorType) || "5".equals(sensorType)) {
                if ("3".equals(sensorType)) {
                    mPointValues.add(new PointValue(i, dataList.get(i).getElectricity()));
                    maxValue = maxValue < dataList.get(i).getElectricity() ? dataList.get(i).getElectricity() : maxValue;
                } else {
                    mPointValues.add(new PointValue(i, dataList.get(i).getTemperature()));
                    maxValue = maxValue < dataList.get(i).getTemperature() ? dataList.get(i).getTemperature() : maxValue;
                }

                mPointValues1.add(new PointValue(i, dataList.get(i).getLineOne()));
                maxValue = maxValue < dataList.get(i).getLineOne() ? dataList.get(i).getLineOne() : maxValue;

                mPointValues2.add(new PointValue(i, dataList.get(i).getLineTwo()));
                maxValue = maxValue < dataList.get(i).getLineTwo() ? dataList.get(i).getLineTwo() : maxValue;

                mPointValues3.add(new PointValue(i, dataList.get(i).getLineThree()));
                maxValue = maxValue < dataList.get(i).getLineThree() ? dataList.get(i).getLineThree() : maxValue;

                mPointValues4.add(new PointValue(i, dataList.get(i).getLineFour()));
                maxValue = maxValue < dataList.get(i).getLineFour() ? dataList.get(i).getLineFour() : maxValue;
            } else {
                mPointValues.add(new PointValue(i, dataList.get(i).getValue()));
                maxValue = maxValue < dataList.get(i).getValue() ? dataList.get(i).getValue() : maxValue;
            }
        }
        // Always exists here, because setChartsView runs only when dataList is non-empty.
        AlarmDataBean current = dataList.get(dataList.size() - 1);
        // Type "4" shows its value as LEL%.
        if ("4".equals(sensorType)) {
            tv_valueT.setText("可燃气");
            tv_value.setText(current.getValue()+" LEL%");
        } else if ("3".equals(sensorType)) {
            tv_valueT.setText("电流");
            tv_value.setText(current.getElectricity()+" mA");

            tv_value1.setText(current.getLineOne()+" ℃");
            tv_value2.setText(current.getLineTwo()+" ℃");
            tv_value3.setText(current.getLineThree()+" ℃");
            tv_value4.setText(current.getLineFour()+" ℃");

            ll_value1.setVisibility(View.VISIBLE);
            ll_value2.setVisibility(View.VISIBLE);
            ll_value3.setVisibility(View.VISIBLE);
            ll_value4.setVisibility(View.VISIBLE);
        } else if ("5".equals(sensorType)) {
            tv_valueT.setText("温度");
            tv_value.setText(current.getTemperature()+" ℃");

            tv_value1.setText(current.getLineOne()+" mA");
            tv_value2.setText(current.getLineTwo()+" mA");
            tv_value3.setText(current.getLineThree()+" mA");
            tv_value4.setText(current.getLineFour()+" mA");

            ll_value1.setVisibility(View.VISIBLE);
            ll_value2.setVisibility(View.VISIBLE);
            ll_value3.setVisibility(View.VISIBLE);
            ll_value4.setVisibility(View.VISIBLE);
        } else if ("1".equals(sensorType)) {
            tv_valueT.setText("烟雾");
            tv_value.setText("" + current.getValue());
        } else if ("7".equals(sensorType)) {
            tv_valueT.setText("温度");
            tv_value.setText("" + current.getValue());
        } else {
            tv_valueT.setText("未知");
            tv_value.setText("" + current.getValue());
        }
    }

    private void initLineChart() {
        List<Line> lines = new ArrayList<Line>();
        // Only the main series is drawn with straight segments. The four extra series below are
        // smoothed.
        Line line = new Line(mPointValues).setColor(Color.parseColor("#f7bfaf"));  //折线的颜色
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形
        line.setCubic(false);//曲线是否平滑
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加上备注
        line.setPointRadius(4);//节点半径
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点
        lines.add(line);

        // The extra series are added only for the types whose point lists getAxisPoints filled.
        if ("3".equals(sensorType) || "5".equals(sensorType)) {
            Line line1 = new Line(mPointValues1).setColor(Color.parseColor("#219dd0"));  //折线的颜色
            line1.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形
            line1.setCubic(true);//曲线是否平滑
            line1.setFilled(true);//是否填充曲线的面积
            line1.setHasLabels(false);//曲线的数据坐标是否加上备注
            line1.setPointRadius(4);//节点半径
            line1.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
            line1.setHasPoints(true);//是否显示圆点
            lines.add(line1);

            Line line2 = new Line(mPointValues2).setColor(Color.parseColor("#ffb5c7"));  //折线的颜色
            line2.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形
            line2.setCubic(true);//曲线是否平滑
            line2.setFilled(true);//是否填充曲线的面积
            line2.setHasLabels(false);//曲线的数据坐标是否加上备注
            line2.setPointRadius(4);//节点半径
            line2.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
            line2.setHasPoints(true);//是否显示圆点
            lines.add(line2);

            Line line3 = new Line(mPointValues3).setColor(Color.parseColor("#c0d9ab"));  //折线的颜色
            line3.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形
            line3.setCubic(true);//曲线是否平滑
            line3.setFilled(true);//是否填充曲线的面积
            line3.setHasLabels(false);//曲线的数据坐标是否加上备注
            line3.setPointRadius(4);//节点半径
            line3.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
            line3.setHasPoints(true);//是否显示圆点
            lines.add(line3);

            Line line4 = new Line(mPointValues4).setColor(Color.parseColor("#cdbdef"));  //折线的颜色
            line4.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形
            line4.setCubic(true);//曲线是否平滑
            line4.setFilled(true);//是否填充曲线的面积
            line4.setHasLabels(false);//曲线的数据坐标是否加上备注
            line4.setPointRadius(4);//节点半径
            line4.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
            line4.setHasPoints(true);//是否显示圆点
            lines.add(line4);
        }

        LineChartData data = new LineChartData();
        data.setLines(lines);
        //坐标轴
        Axis axisX = new Axis();//x轴
        axisX.setHasTiltedLabels(true);
        axisX.setTextColor(Color.GRAY);  //设置字体颜色
        axisX.setTextSize(12);//设置字体大小
        axisX.setMaxLabelChars(6); //坐标标签最多字符数
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(false); //x 轴分割线
        //Y轴刻度按最大值分成5段
        Axis axisY = new Axis();  //Y轴
        axisY.setTextSize(12);//设置字体大小
        axisY.setMaxLabelChars(6);
        List<AxisValue> values = new ArrayList<>();
        // A maximum of 0 becomes 10, so the ticks run 0, 2, 4, 6, 8, 10. Without this the step
        // would be 0 and the loop below would never end.
        maxValue = maxValue == 0 ? 10 : maxValue;
        // This gives ticks at steps of max/5 up to max. For max 3 the step is 0.6, so ticks are 0,
        // 0.6, 1.2, 1.8, 2.4 and 3. Float rounding can drop the last tick.
        for (float i = 0; i <= maxValue; i += (maxValue / 5.0)) {
            AxisValue value = new AxisValue(i);
            value.setLabel(i + "");
            values.add(value);
        }
        axisY.setValues(values);
        data.setAxisYLeft(axisY);  //Y轴设置在左边

        //设置行为属性，支持缩放、滑动以及平移
        axisY.setHasLines(true);
        // Zooming is horizontal only, up to 4 times, and the container scrolls sideways.
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom(4);//最大放大比例
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);


        // The maximum viewport is read after setLineChartData, so it covers the new points and
        // keeps their full y range.
        Viewport v = new Viewport(lineChart.getMaximumViewport());

        // Shows only the latest six positions. Example: 10 records give left 4 and right 10, and 4
        // records give left 0 and right 4.
        v.left = dataList.size() < 6 ? 0 : dataList.size() - 6;

        v.right = dataList.size();

        lineChart.setCurrentViewport(v);
    }
}
