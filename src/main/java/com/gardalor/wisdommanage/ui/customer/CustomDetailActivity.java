/*
 * Shows one customer's details and the sensors that currently report problems for it, loading them
 * from the server each time the screen resumes. The customer is looked up by a scanned serial
 * number ("sn") or by a customer id ("id") taken from the intent. A successful reply fills the
 * header fields and then rebuilds one row per sensor in ll_list. Taps on the header entries open
 * related lists or pages for the loaded customer, and per-sensor buttons open alarm history,
 * charts, help or the deal form. Whether the screen came from a scan (isScan) decides if the tip
 * row and the per-sensor deal buttons are shown, and it is passed on to the device, goods and user
 * lists.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.alarm.DealSubmitActivity;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 用户详情
 */
public class CustomDetailActivity extends AActivity {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.tv_icon)
    TextView tv_icon;

    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.v_icon)
    View v_icon;

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.iv_r)
    ImageView ivR;

    @BindView(R.id.ll_types)
    LinearLayout ll_types;
    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.tv_types)
    TextView tv_types;

    @BindView(R.id.ll_userName)
    LinearLayout ll_userName;
    @BindView(R.id.ll_securityUser)
    LinearLayout ll_securityUser;

    @BindView(R.id.tv_userName)
    TextView tv_userName;

    @BindView(R.id.tv_securityUser)
    TextView tv_securityUser;
    /**
     * Null until the first successful reply to getCustomInfo; onClick ignores most taps while it
     * is null.
     */
    CustomerBean customer;

    /**
     * Both come from the intent in init and may become null there; getCustomInfo sends null as an
     * empty parameter.
     */
    String sn="";
    String id="";
    /**
     * True only when a serial number was passed in; set once in init and read by onClick and
     * setListView.
     */
    boolean isScan=false;
    /**
     * Replaced with the parsed list on each successful load; setListView reads it to build the
     * rows.
     */
    List<SensorBean> sensorList = new ArrayList<>();
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @Override
    public int setlayout() {
        return R.layout.activity_custom_detail;
    }

    @Override
    public void init() {
        setTitle("用户详情");

        // A missing "sn" extra means the screen was not opened from a scan, so the scan tip is
        // shown and isScan stays false.
        sn=getIntent().getStringExtra("sn");
        id=getIntent().getStringExtra("id");
        if (sn==null){
            ll_tip.setVisibility(View.VISIBLE);
            isScan=false;
        }else{
            ll_tip.setVisibility(View.GONE);
            isScan=true;
        }
        // The right title-bar icon becomes a scan button, handled by the iv_r case in onClick.
        ivR.setImageResource(R.mipmap.icon_scan);
        ivR.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not in init, refreshes the status and sensor rows after returning from
        // the scan, deal or other screens this one opens.
        getCustomInfo();
    }

    /**
     * The two scan entries fall through to the same case; all other cases wait until customer
     * has been loaded.
     */
    @OnClick({
            R.id.iv_call,R.id.ll_tip, R.id.ll_devices,R.id.ll_user ,R.id.ll_goods,
            R.id.iv_r,R.id.ll_historyDeal,R.id.ll_historyCheck,R.id.ll_law,R.id.ll_company})
    public void onClick(View view) {
        // Only the two scan entries work before customer is loaded, because every other case reads
        // a field of customer.
        if (customer == null && view.getId() != R.id.ll_tip && view.getId() != R.id.iv_r) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_company://客户单位
                Intent intentCompany = new Intent(activity, CompanyCardActivity.class);
                // ll_company is shown only when the unit id is non-null, so this case normally
                // receives a real id.
                intentCompany.putExtra("id", customer.getUnitId());
                startActivity(intentCompany);
                break;
            case R.id.iv_call://电话
                Tools.callPhone(activity,customer.getPhone());
                break;
            case R.id.ll_tip://二维码
            case R.id.iv_r://二维码
                Intent intent = new Intent(activity, SaoYiSaoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_devices://设备信息
                Intent intent1 = new Intent(activity, DeviceListActivity.class);
                intent1.putExtra("id", customer.getCustomerId());
                // The device, goods and user lists get the same scan flag that controls this
                // screen's deal buttons.
                intent1.putExtra("isScan", isScan);
                startActivity(intent1);
                break;

            case R.id.ll_goods://配件
                Intent intentGoods = new Intent(activity, GoodsListActivity.class);
                intentGoods.putExtra("id", customer.getCustomerId());
                intentGoods.putExtra("isScan", isScan);
                startActivity(intentGoods);
                break;
            case R.id.ll_historyDeal://历史告警
                Intent intentNote = new Intent(activity, AlarmNoteActivity.class);
                intentNote.putExtra("id", customer.getCustomerId());
                startActivity(intentNote);
                break;
            case R.id.ll_historyCheck://历史检查
                Intent intentCheckList = new Intent(activity, CustomerCheckListActivity.class);
                intentCheckList.putExtra("id", customer.getCustomerId());
                startActivity(intentCheckList);
                break;
            case R.id.ll_law://政策法律法规
                Intent intentLaw = new Intent(activity, HelpActivity.class);
                // Unit type "1" is the value this screen sends for the regulations page;
                // HelpActivity reads it as given.
                intentLaw.putExtra("webType", HelpActivity.WEB_TYPE_CUSTOMER_CHECK);
                intentLaw.putExtra("unitId", customer.getCustomerId());
                intentLaw.putExtra("unitType", "1");
                startActivity(intentLaw);
                break;
            case R.id.ll_user://客户联系人
                Intent intent2 = new Intent(activity, UsersListActivity.class);
                intent2.putExtra("id", customer.getCustomerId());
                intent2.putExtra("isScan", isScan);
                startActivity(intent2);
                break;
        }
    }


    /**
     * 获取用户详情
     */
    private void getCustomInfo() {
        // The dialog opened here is closed in onResponse, or in onError for errors other than a
        // 401.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getCustomInfo)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("serialNo", sn == null ? "" : sn)
                .addParams("customerId", id == null ? "" : id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // An error whose message contains "401" is taken as an expired token and sent to
                // reLogin; any other error ends the screen after a toast.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {//token过期
                    reLogin();
                } else {
                    dismissProgressDialog();
                    show_Toast("获取信息失败");
                    finish();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getSensorInfo", response);
                dismissProgressDialog();
                try {
                    JSONObject data = new JSONObject(response);
                    // Any code other than "200" shows the server's message and closes the screen.
                    if (data.getString("code").equals("200")) {

                        Gson gson = new Gson();
                        // The reply counts as a found customer only when data has a "sensors" key;
                        // otherwise the screen shows "无该用户信息" and closes.
                        if (data.getJSONObject("data").has("sensors")) {
                            customer = gson.fromJson(data.getJSONObject("data").getString("customer"), CustomerBean.class);

                            Type type = new TypeToken<List<SensorBean>>() {
                            }.getType();
                            if (data.getJSONObject("data").has("sensors")) {
                                sensorList = gson.fromJson(data.getJSONObject("data").getString("sensors"), type);
                                // Any listed sensor marks the customer abnormal: with 2 sensors
                                // the status reads "异常" in red, with 0 it reads "正常" in blue2.
                                if (sensorList.size() > 0) {//异常
                                    //有异常数据
                                    tv_status.setText("异常");
                                    tv_status.setTextColor(getResources().getColor(R.color.red));
                                } else {//正常
                                    tv_status.setText("正常");
                                    tv_status.setTextColor(getResources().getColor(R.color.blue2));
                                }
                            } else {//正常
                                tv_status.setText("正常");
                                tv_status.setTextColor(getResources().getColor(R.color.blue2));
                            }


                            // Each optional row is shown only when its value is non-null and
                            // hidden otherwise, so a value missing on reload hides a row shown
                            // earlier.
                            if (customer.getCustomerTypes() != null) {
                                ll_types.setVisibility(View.VISIBLE);
                                tv_types.setText(customer.getCustomerTypes());
                            } else {
                                ll_types.setVisibility(View.GONE);
                            }
                            if (customer.getLegalPerson() != null) {
                                ll_userName.setVisibility(View.VISIBLE);
                                tv_userName.setText(customer.getLegalPerson());
                            } else {
                                ll_userName.setVisibility(View.GONE);
                            }
                            // With a phone present the label becomes "name-phone"; the row's
                            // visibility still depends only on the legal person being non-null.
                            if (customer.getLegalPersonPhone() != null) {
                                tv_userName.setText(customer.getLegalPerson() + "-" + customer.getLegalPersonPhone());
                            }
                            if (customer.getSecurityUser() != null) {
                                ll_securityUser.setVisibility(View.VISIBLE);
                                tv_securityUser.setText(customer.getSecurityUser());
                            } else {
                                ll_securityUser.setVisibility(View.GONE);
                            }
                            // Shown as "addrName/addrDetail".
                            tvAddress.setText(customer.getAddrName()+"/"+customer.getAddrDetail());

                            tv_name.setText(customer.getName());
                            // Shown only with a unit id, matching what the ll_company click needs.
                            if (customer.getUnitId() != null) {
                                ll_company.setVisibility(View.VISIBLE);
                            } else {
                                ll_company.setVisibility(View.GONE);
                            }

                            // mutate() gives this view its own copy of the background, so
                            // recolouring it does not change other views sharing the same
                            // drawable.
                            GradientDrawable myGrad = (GradientDrawable) v_icon.getBackground().mutate();
                            // The colour code must be a string Color.parseColor accepts, such as
                            // "#RRGGBB"; if it throws, the catch below skips the danger row and
                            // the sensor list.
                            myGrad.setColor(Color.parseColor(customer.getRgbCode()));
                            // The danger row appears only for a non-empty level name.
                            if (Tools.isStringEmpty(customer.getDangerLevelName())) {
                                lay_danger.setVisibility(View.GONE);
                            } else {
                                lay_danger.setVisibility(View.VISIBLE);
                                tv_danger.setText(customer.getDangerLevelName());
                            }

                            // Runs last, after customer is set, because the chart buttons read
                            // customer's address when tapped.
                            setListView();
                        } else {
                            show_Toast("无该用户信息");
                            finish();
                        }
                    } else {
                        show_Toast(data.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    // A malformed reply is only logged here, and the screen stays open with
                    // whatever fields were already set.
                    e.printStackTrace();
                }

            }
        });
    }

    private void setListView() {
        // Clearing first keeps rows from piling up, since each resume reloads and rebuilds the
        // list.
        ll_list.removeAllViews();
        if (sensorList.size() > 0) {
            for (SensorBean sensor : sensorList) {

                // Each sensor gets a new row from item_alarm_to_deal, added to ll_list at the end
                // of the loop.
                View view = this.getLayoutInflater().inflate(R.layout.item_alarm_to_deal, null);

                // This local tv_time belongs to the row and hides the activity field of the same
                // name.
                final TextView tv_time = view.findViewById(R.id.tv_time);
                tv_time.setText("设备SN：" + sensor.getSerialNo());
                final TextView tv_location = view.findViewById(R.id.tv_location);
                tv_location.setText("安装在：" + sensor.getLocaltion());
                final TextView tv_content = view.findViewById(R.id.tv_content);
                tv_content.setText(sensor.getTypeName());
                TextView tv_more = view.findViewById(R.id.tv_more);
                TextView tv_deal = view.findViewById(R.id.tv_deal);
                TextView tv_help = view.findViewById(R.id.tv_help);
                TextView tv_charts = view.findViewById(R.id.tv_charts);
                // The loop variable sensor is captured, so each row's buttons act on their own
                // sensor.
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, AlarmListActivity.class);
                        intent.putExtra("baseId", sensor.getBaseId());
                        startActivity(intent);
                    }
                });
                // The chart button shows only when showCharts is exactly "1"; a null value hides
                // it.
                if ("1".equals(sensor.getShowCharts())) {
                    tv_charts.setVisibility(View.VISIBLE);
                } else {
                    tv_charts.setVisibility(View.GONE);
                }
                tv_charts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(activity, AlarmDataChartsActivity.class);
                        // Sensor type "2" opens AlarmDataChartsEleActivity; any other type, null
                        // included, keeps AlarmDataChartsActivity.
                        if ("2".equals(sensor.getSensorType())) {
                            intent = new Intent(activity, AlarmDataChartsEleActivity.class);
                        }

                        intent.putExtra("baseId", sensor.getBaseId());
                        intent.putExtra("sensorType", sensor.getSensorType());
                        intent.putExtra("typeName", sensor.getTypeName());
                        // customer is read when the button is tapped, giving "addrDetail/sensor
                        // location" from the latest loaded customer.
                        intent.putExtra("location", customer.getAddrDetail() + "/" + sensor.getLocaltion());
                        startActivity(intent);

                    }
                });


                tv_help.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intentHelp = new Intent(activity, HelpActivity.class);
                        // The help page is opened in the simple alarm mode, with the sensor and
                        // connection types passed along.
                        intentHelp.putExtra("type", "2");
                        intentHelp.putExtra("webType", HelpActivity.WEB_TYPE_ALARM_SIMPLE);
                        intentHelp.putExtra("sensorType", sensor.getSensorType());
                        intentHelp.putExtra("connType", sensor.getConnType());
                        startActivity(intentHelp);


                    }
                });
                // The deal form can be opened only from a scanned visit; otherwise the button is
                // hidden and gets no listener.
                if (!isScan) {
                    tv_deal.setVisibility(View.GONE);
                } else {
                    tv_deal.setVisibility(View.VISIBLE);
                    tv_deal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(activity, DealSubmitActivity.class);
                            intent.putExtra("baseId", sensor.getBaseId());
                            intent.putExtra("typeName", sensor.getTypeName());
                            intent.putExtra("sensorType", sensor.getSensorType());
                            intent.putExtra("connType", sensor.getConnType());
                            startActivity(intent);

                        }
                    });
                }

                ll_list.addView(view);
            }
        }
    }
}
