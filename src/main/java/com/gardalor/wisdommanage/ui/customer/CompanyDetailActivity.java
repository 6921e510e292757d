/*
 * Shows the details of one unit, whose id and optional danger level come from the launching
 * intent. Each onResume reloads the details from the server through getCompany, which fills the
 * name, address and stored phone and shows or hides the optional rows for colour, type, legal
 * person and security user. onClick sends taps to the scanner, certificate list, devices, goods,
 * law page or check history, passing the same id, or dials the phone taken from the last response.
 * The id and phone fields are the state shared between loading and clicks.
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

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 类简述  // 企业信息
 */
public class CompanyDetailActivity extends AActivity {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.tv_leader)
    TextView tv_leader;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.tv_securityUser)
    TextView tv_securityUser;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.lay_leader)
    LinearLayout lay_leader;
    @BindView(R.id.ll_types)
    LinearLayout ll_types;
    @BindView(R.id.tv_types)
    TextView tv_types;
    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.ll_securityUser)
    LinearLayout ll_securityUser;
    @BindView(R.id.tv_icon)
    TextView tv_icon;

    String id = "";
    /**
     * Replaced by the server's "rgbCode" when present; it is kept only for the colour dot.
     */
    String rgbCode = "#";
    String dangerLevel = "";
    /**
     * Stays empty until a successful response sets it, so a call tap before then passes an empty
     * number.
     */
    String phone ="";

    @Override
    public int setlayout() {
        return R.layout.activity_company_detail;
    }

    @Override
    public void init() {
        setTitle("企业详情");
        id=getIntent().getStringExtra("id");
        ll_tip.setVisibility(View.GONE);
        ivR.setImageResource(R.mipmap.icon_scan);
        ivR.setVisibility(View.VISIBLE);



        // The danger level is shown from the intent alone; the server response never changes it,
        // and an empty or missing value hides its row.
        dangerLevel=getIntent().getStringExtra("dangerLevel");
        if (Tools.isStringEmpty(dangerLevel)){
            lay_danger.setVisibility(View.GONE);
        }else {
            lay_danger.setVisibility(View.VISIBLE);
            tv_danger.setText(dangerLevel);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume instead of init refreshes the details each time the screen returns
        // to the foreground, for example after a child screen closes.
        getCompany();
    }

    @OnClick({R.id.ll_tip, R.id.ll_law,R.id.ll_card,R.id.ll_goods,R.id.ll_devices,R.id.ll_historyCheck,R.id.iv_r,R.id.iv_call})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // The hidden tip row and the title's right icon both open the same scanner screen.
            case R.id.ll_tip:
                intent = new Intent(activity, SaoYiSaoActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_r:
                intent = new Intent(activity, SaoYiSaoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_card:
                intent = new Intent(activity, CompanyCardActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            // The device list is told that it is opened for a unit and not from a scan.
            case R.id.ll_devices:
                intent = new Intent(activity, DeviceListActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("isCompany",true);
                intent.putExtra("isScan",false);
                startActivity(intent);
                break;
            case R.id.ll_goods:
                intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("isScan",false);
                startActivity(intent);
                break;
            case R.id.ll_law:
                intent = new Intent(activity, HelpActivity.class);
                // The help page is opened in its customer-check mode with this unit's id and a
                // unit type of "2".
                intent.putExtra("webType", HelpActivity.WEB_TYPE_CUSTOMER_CHECK);
                intent.putExtra("unitId", id);
                intent.putExtra("unitType",  "2");
                startActivity(intent);
                break;
            case R.id.ll_historyCheck:
                intent = new Intent(activity, CustomerCheckListActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.iv_call:
                Tools.callPhone(activity,phone);
                break;
        }
    }

    private void getCompany() {
        showProgressDialog();
        // A missing id extra is sent as an empty string instead of null.
        OkHttpUtils.post().
                url(AppHttpConfig.getCompanyInfo).
                addHeader("Authorization", Tools.getAuthor(activity)).
                addParams("unitId", id == null ? "" : id).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 goes to reLogin without dismissing the progress dialog here; any
                        // other error closes this screen after a toast.
                        if (e!=null && e.getMessage()!=null && e.getMessage().contains("401")) {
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
                            // A non-200 code shows the server's "message" and closes the screen.
                            if (data.getString("code").equals("200")) {
                                JSONObject company = data.getJSONObject("data");
                                // The address is shown as "addrName/addrDetail"; any missing
                                // required key makes getString throw, and the remaining views keep
                                // their old values.
                                tvAddress.setText(company.getString("addrName") + "/" + company.getString("addrDetail"));
                                tv_name.setText(company.getString("unitName"));
                                phone=company.getString("cellTelPhone");
                                if (company.has("rgbCode")){
                                    v_icon.setVisibility(View.VISIBLE);
                                    rgbCode=company.getString("rgbCode");
                                    // mutate() gives this view its own copy of the background, so
                                    // recolouring it does not change other views that share the
                                    // drawable; an unparsable colour throws and skips the rows
                                    // below.
                                    GradientDrawable myGrad = (GradientDrawable) v_icon.getBackground().mutate();
                                    myGrad.setColor(Color.parseColor(rgbCode));
                                }else {
                                    v_icon.setVisibility(View.GONE);
                                }
                                if (company.has("attrName")){
                                    ll_types.setVisibility(View.VISIBLE);
                                    tv_types.setText(company.getString("attrName"));
                                }else {
                                    ll_types.setVisibility(View.GONE);
                                }

                                if (company.has("legalPerson")){
                                    lay_leader.setVisibility(View.VISIBLE);
                                    tv_leader.setText(company.getString("legalPerson"));
                                }else {
                                    lay_leader.setVisibility(View.GONE);
                                }
                                // When a phone is present it is appended to the name. Example:
                                // legalPerson "A" and legalPersonPhone "123" show "A-123".
                                if(company.has("legalPersonPhone")){
                                    tv_leader.setText(company.getString("legalPerson")+"-"+company.getString("legalPersonPhone"));
                                }
                                if (company.has("securityUser")){
                                    ll_securityUser.setVisibility(View.VISIBLE);
                                    tv_securityUser.setText(company.getString("securityUser"));
                                }else {
                                    ll_securityUser.setVisibility(View.GONE);
                                }
                            } else {
                                show_Toast(data.getString("message"));
                                finish();
                            }
                        } catch (
                                Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
