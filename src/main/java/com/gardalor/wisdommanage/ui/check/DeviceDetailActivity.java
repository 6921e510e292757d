/*
 * Shows one sensor device, looked up by the serial number and device type passed in the intent,
 * and sends taps on to the inspection, help, heartbeat and check-history screens. init reads the
 * extras, sets up a read-only photo grid and calls getSensor, which posts the lookup. On a "200"
 * reply the JSON data becomes the sensor field, and showSenserView fills the views from it. Every
 * tap handler except the unscanned prompt reads sensor, so onClick drops those taps while sensor
 * is still null. isScan decides whether the error button opens the submit form or asks the user to
 * scan first.
 */
package com.gardalor.wisdommanage.ui.check;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.ui.task.TaskCheckSubmitActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class DeviceDetailActivity extends AActivity {
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_r)
    TextView tv_r;
    String deviceType="";
    String sn = "";
    boolean isScan=false;
    /**
     * Backing list shared with gridImageAdapter; showSenserView refills this same object in place
     * and then notifies the adapter, so the field must not be reassigned to a new list.
     */
    ArrayList<String> uploadList = new ArrayList<>();
    GridImageAdapter gridImageAdapter;
    @Override
    public int setlayout() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void init() {
        setTitle("设备详情");
        // If the caller omits "sn", getStringExtra yields null, and string concatenation in
        // getSensor turns it into the text "null" at the end of the lookup URL.
        sn = getIntent().getStringExtra("sn");
        deviceType = getIntent().getStringExtra("deviceType");
        // isScan defaults to false, so a caller that does not set it gets the scan prompt instead
        // of the submit form.
        isScan = getIntent().getBooleanExtra("isScan",false);
        tv_r.setText("检查记录");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        // The grid only displays photos: deleting and adding are switched off, and it stays empty
        // until the server reply fills uploadList.
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setDeleteAble(false);
        gridImageAdapter.setAddable(false);
        gridview.setAdapter(gridImageAdapter);
        Tools.verifyStoragePermissions(activity);
        getSensor();
    }


    @OnClick({R.id.tv_error,R.id.rl_help,R.id.ll_heart,R.id.tv_r})
    public void onClick(View view) {
        // Until getSensor's response arrives, only the scan prompt can be shown.
        if (sensor == null && (view.getId() != R.id.tv_error || isScan)) {
            return;
        }
        // Past the guard, sensor is non-null in every case except tv_error when not scanned, and
        // that branch never touches sensor.
        switch (view.getId()) {
            case R.id.tv_error:
                if(!isScan){//没有扫描二维码，点击后提示
                    showTip();
                }else{//扫描二维码后点击可跳转
                    // The submit form gets an empty taskId and taskDeviceType "1". Its serial
                    // number comes from the server reply rather than from the sn extra.
                    Intent intent = new Intent(activity, TaskCheckSubmitActivity.class);
                    intent.putExtra("sn", sensor.getSerialNo());
                    intent.putExtra("taskId", "");
                    intent.putExtra("deviceType", deviceType);
                    intent.putExtra("taskDeviceType", "1");
                    startActivity(intent);
                }
                break;
            case R.id.rl_help:
                Intent intentHelp = new Intent(activity,HelpActivity.class);
                intentHelp.putExtra("type",sensor.getDeviceType());
                intentHelp.putExtra("webType", HelpActivity.WEB_TYPE_OFFLINE);
                intentHelp.putExtra("sensorType",sensor.getSensorType());
                intentHelp.putExtra("connType",sensor.getConnType());
                startActivity(intentHelp);
                break;
            case R.id.ll_heart:
                Intent intent1 = new Intent(activity, HeartActivity.class);
                intent1.putExtra("id", sensor.getDeviceId());
                intent1.putExtra("reqType", sensor.getConnType());
                intent1.putExtra("sn", sensor.getSerialNo());
                startActivity(intent1);
                break;
            case R.id.tv_r:
                // The history screen is keyed by the sensor's hwId, not by its serial number.
                Intent intentC = new Intent(activity, CheckHistoryActivity.class);
                intentC.putExtra("id", sensor.getHwId());//hwid
                startActivity(intentC);
                break;
        }
    }

    private void showTip(){//未扫描二维码提示框
        new AlertDialog.Builder(activity).setTitle("提示").setMessage("请先扫描门牌二维码或设备二维码，再进入该页面进行操作").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, SaoYiSaoActivity.class);
                // A taskId received by this screen is forwarded to the scanner only when present;
                // otherwise the scanner gets no taskId extra.
                if (getIntent().getStringExtra("taskId") != null){
                    intent.putExtra("taskId",getIntent().getStringExtra("taskId"));
                }
                startActivity(intent);
            }
        }).show();
    }



    SensorBean sensor;
    private void getSensor() {
        // The dialog is dismissed in onResponse and in the non-401 error branch.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getDeviceInfo+sn).addHeader("Authorization",Tools.getAuthor(activity))
                .addParams("deviceType",deviceType).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // An error whose message contains "401" is handed to reLogin. Any other failure
                // shows a toast and closes the screen, since it has nothing to show without the
                // device.
                if (e != null&&e.getMessage() !=null&&e.getMessage().contains("401")) {
                    reLogin();
                }else{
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
                    // getString returns the code as text even if the server sends it as the number
                    // 200, so both forms match "200".
                    if (data.getString("code").equals("200")) {
                        Gson gson  = new Gson();
                        // Assigning sensor here is what unblocks the other tap handlers in
                        // onClick.
                        sensor = gson.fromJson(data.getString("data"),SensorBean.class);
                        showSenserView();
                    } else
                    {
                        // A non-200 reply shows the server's message and closes the screen.
                        show_Toast(data.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    // A reply that fails to parse is only printed. The screen stays open, and if
                    // the failure came before sensor was set, the taps stay blocked as described
                    // in onClick.
                    e.printStackTrace();
                }
            }
        });
    }


    private void showSenserView() {
        setTitle(sensor.getTypeName());
        tv_sn.setText(sensor.getSerialNo());
        tv_status.setText(sensor.getStatus());
        // The icon path from the server is appended to AppConfig.pictureUrl. If loading fails,
        // Glide shows the bundled R.mipmap.icon_sensor_yanwu image instead.
        Glide.with(activity).load(AppConfig.pictureUrl + sensor.getSensorIcon()).fitCenter().
                error(R.mipmap.icon_sensor_yanwu).into(iv_type);
        // Floor and device name overwrite the layout's text only when non-empty, so an empty value
        // leaves whatever the layout already shows.
        if (sensor.getFloorName() != null && sensor.getFloorName().length() > 0) {
            tv_location.setText(sensor.getFloorName());
        }
        if (sensor.getDeviceName() != null && sensor.getDeviceName().length() > 0) {
            tvName.setText(sensor.getDeviceName());
        }

        // imagePath is a comma-separated list. For "a.jpg,b.jpg" the split gives two entries,
        // which go into the grid as they are, without the pictureUrl prefix. Clearing first keeps
        // a repeated call from doubling the photos, and an empty path leaves the list unchanged.
        if ( sensor.getImagePath().length() > 0) {
            uploadList.clear();
            String[] ss =  sensor.getImagePath().split(",");
            for (String s:ss){
                uploadList.add(s);
            }
            gridImageAdapter.notifyDataSetChanged();
        }

        if (sensor.getRegion().length() != 0) {
            tvArea.setText(sensor.getRegion());
        }

        // Unlike the area, an empty address explicitly clears the text view.
        if (sensor.getAddrdetail().length() != 0) {
            tvAddress.setText(sensor.getAddrdetail());
        } else {
            tvAddress.setText("");
        }
    }
}
