/*
 * Runs the screen where a user records a check of one device or goods item, found by its serial
 * number, for a task. init reads the intent extras, binds the photo grid to uploadList, fetches
 * the item through getInfo and starts a single location fix. getInfo either hands an already
 * checked item to the detail screen or fills the view, and for the assigned user it may call
 * startTask. Each photo or video is uploaded as soon as it is taken, and its server path goes into
 * uploadList. The submit button checks the input and then saveCheckInfo posts the answers, the
 * stored sensor fields, those paths and the coordinates.
 */
package com.gardalor.wisdommanage.ui.task;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.LeaderListBean;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;
import com.gardalor.wisdommanage.ui.check.CheckHistoryActivity;
import com.gardalor.wisdommanage.ui.check.CheckRuleInfoActivity;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupLeader;
import com.gardalor.wisdommanage.view.PopupUploadMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements the popup callback so the media popup can pass the camera file path through
 * setUploadImgPath before the photo result comes back to onActivityResult.
 */
public class TaskCheckSubmitActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback{

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.iv_normal)
    ImageView iv_normal;
    @BindView(R.id.iv_error)
    ImageView iv_error;
    @BindView(R.id.lay_person)
    LinearLayout lay_person;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    /**
     * Wraps the same uploadList instance, so adding a path to the list and calling
     * notifyDataSetChanged is enough to refresh the grid.
     */
    private GridImageAdapter gridImageAdapter;
    /**
     * Set once in init from taskDeviceType. It picks the info endpoint, the id sent as targetId
     * and the address format.
     */
    private boolean isGoods;//是否是货物
    private String sn = "";
    private String taskId = "";
    /**
     * Filled from the info response only when the key is present. Otherwise it is sent empty on
     * submit.
     */
    private String taskDetailId = "";
    private String depositType = "";
    private String sourceType = "";
    private String deviceType = "";
    private String taskDeviceType = "";//传感器类型 1-传感器，2-货物
    private String sensorType = "";


    private String video_path = "";//视频本地路径
    /**
     * A non-empty value means a video has been uploaded. It changes what the add button opens and
     * satisfies the media requirement on submit.
     */
    private String upVideoUrl = "";//视频上传路径
    /**
     * Path of the downscaled copy saved by Tools.savePicToSdcard. This is the file that EditImage
     * uploads.
     */
    private String tmpImage ="";//压缩后的图片路径
    /**
     * Path the camera writes the full photo to. It is set either by Tools.openCamera or by the
     * popup through setUploadImgPath, and onActivityResult reads it.
     */
    private String tmpImage1 = "";
    /**
     * Holds the server paths returned by the upload endpoint, for images and the video alike.
     * saveCheckInfo separates them again by file extension.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    /**
     * Null until getInfo parses a 200 response.
     */
    private SensorBean sensor;
    /**
     * Cached after the first successful fetch. An empty list makes the person row fetch it again.
     */
    List<LeaderListBean> leaderList = new ArrayList<>();
    /**
     * Sent as leaderId on submit. It stays empty until setLeaderPerson is called.
     */
    private String leaderIds = "";
    /**
     * The radio rows change it. It is sent as a string, for example "2" for abnormal.
     */
    private int status = 1;//异常状态 1-正常 2-异常

    @Override
    public int setlayout() {
        return R.layout.activity_task_check_submit;
    }

    @Override
    public void init() {
        setTitle("检查提交");
        tv_r.setText("检查记录");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));

        // A missing extra leaves any of these fields null rather than empty. sn is appended to the
        // info URL and sent as serialNo.
        sn = getIntent().getStringExtra("sn");
        taskId = getIntent().getStringExtra("taskId");
        deviceType = getIntent().getStringExtra("deviceType");
        taskDeviceType = getIntent().getStringExtra("taskDeviceType");
        // Only the exact string "2" selects goods. Null or any other value is treated as a device.
        if("2".equals(taskDeviceType)){
            isGoods = true;
        }else{
            isGoods = false;
        }
        tv_sn.setText(sn);

        // The listener decides what the grid's add and delete buttons do. The grid itself lists
        // whatever uploadList holds.
        gridImageAdapter = new GridImageAdapter(activity,uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // Once a video has been uploaded, the add button goes straight to the camera
                // instead of the media popup, so this path can add only one video.
                if (upVideoUrl.length() > 0){
                    tmpImage1 = Tools.openCamera(activity, PopupUploadMedia.PHOTO_PICKER_RESULT);
                }else{
                    new PopupUploadMedia(activity);
                }
            }

            @Override
            public void onDelClick(String path) {
                if (path.endsWith(".mp4") || path.endsWith(".mov")){
                    upVideoUrl = "";
                }
            }
        });
        gridview.setAdapter(gridImageAdapter);
        // The request is asynchronous, so the labels and sensor are filled later in its callback.
        // Until then, actions that read sensor depend on the response having arrived.
        getInfo();

        //申请存储权限，随后申请定位权限并开始定位
        Tools.verifyStoragePermissions(activity);
        // Creates, configures and starts the location client. onDestroy depends on this having
        // run, because it stops the client unconditionally.
        setLocationOption();
    }

    //处理录像和拍照返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or recorder returns a different result code, and both branches below
        // are then skipped.
        if (resultCode == RESULT_OK) {
            // A recorded video returns its local path in the "data" extra. A null intent or a
            // missing extra is ignored.
            if (requestCode == PopupUploadMedia.RECORD_RESULT){
                Log.d("test","onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
                if(data != null && data.getStringExtra("data") != null){
                    video_path = data.getStringExtra("data");
                    upVideo(video_path);
                }
            }
            if (requestCode == PopupUploadMedia.PHOTO_PICKER_RESULT) { //拍摄照片
                // Loads the photo from tmpImage1 with 1000 by 1000 as the target size. The result
                // is then saved as a new file and uploaded.
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1,1000,1000);
                tmpImage = Tools.savePicToSdcard(activity, bitmap);
                EditImage(tmpImage);
            }

        }
    }

    @OnClick({R.id.rl_help, R.id.lay_person, R.id.btn_next,R.id.lay_normal,R.id.lay_error,R.id.tv_r})
    public void onClick(View view) {
        // One handler serves every clickable view bound above. Each case ends with break, so only
        // one action runs per click.
        switch (view.getId()) {
            case R.id.tv_r:
                Intent intent = new Intent(activity,CheckHistoryActivity.class);
                // sensor is set once getInfo succeeds, and the screen closes if it can't be. The
                // history and help actions, the leader list and submit all read it.
                intent.putExtra("id",isGoods ? sensor.getTargetId() : sensor.getHwId());
                startActivity(intent);
                break;
            // Marks the check as normal and hides the responsible-person row. leaderIds is not
            // cleared here, so a leader picked earlier is still sent.
            case R.id.lay_normal:
                tv_normal.setTextColor(getResources().getColor(R.color.blue2));
                iv_normal.setImageResource(R.mipmap.ic_zhengchang);
                tv_error.setTextColor(getResources().getColor(R.color.tv_6));
                iv_error.setImageResource(R.mipmap.ic_weixuan);
                lay_person.setVisibility(View.GONE);
                status = 1;
                break;
            // Marks the check as abnormal and shows the responsible-person row so a leader can be
            // picked.
            case R.id.lay_error:
                tv_error.setTextColor(getResources().getColor(R.color.blue2));
                iv_error.setImageResource(R.mipmap.ic_zhengchang);
                tv_normal.setTextColor(getResources().getColor(R.color.tv_6));
                iv_normal.setImageResource(R.mipmap.ic_weixuan);
                lay_person.setVisibility(View.VISIBLE);
                status = 2;
                break;
            // Goods open the rule page for their targetId. Devices open the help page, which needs
            // the device type, the sensor type and the connection type from sensor.
            case R.id.rl_help:
                if("2".equals(taskDeviceType)){
                    Intent intentHelp = new Intent(activity, CheckRuleInfoActivity.class);
                    intentHelp.putExtra("targetId", sensor.getTargetId());
                    startActivity(intentHelp);
                }else{
                    Intent intentHelp = new Intent(activity, HelpActivity.class);
                    intentHelp.putExtra("type", deviceType);
                    intentHelp.putExtra("webType", HelpActivity.WEB_TYPE_CHECK);
                    intentHelp.putExtra("sensorType", sensorType);
                    intentHelp.putExtra("connType", sensor.getConnType());
                    startActivity(intentHelp);
                }

                break;
            // With a cached list the popup opens at once. Otherwise getLeaderList fetches the list
            // and opens the popup in its callback.
            case R.id.lay_person:
                if (leaderList.size() > 0)
                    new PopupLeader(activity, leaderList);
                else{
                    getLeaderList();
                }
                break;
            // The description must be non-empty after toString, with no trimming, so spaces alone
            // pass. At least one uploaded image or video is also required. For example, an empty
            // uploadList with upVideoUrl "" shows the toast and does not submit.
            case R.id.btn_next:
                //提交
                if (et_content.getText().toString().equals("")) {
                    show_Toast("请输入情况描述");
                    break;
                }
                if (uploadList.size() == 0 && upVideoUrl.length() == 0){
                    show_Toast("请上传处理现场照片或视频");
                    break;
                }
                saveCheckInfo();
                break;
        }
    }

    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Both stay "" until the first successful fix and are sent as text. A failed fix leaves them
     * as they were.
     */
    private String latitude = "";
    private String longitude = "";

    //声明定位回调监听器
    public AMapLocationListener mLocationListener;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    /**
     * 设置参数
     */
    private void setLocationOption() {
        //2.先决条件是要有定位权限，所以进行动态权限请求
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        //3.获取定位和定位回调监听器mLocationListener
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Only a successful fix is used. Any other code keeps the previous
                    // coordinates and shows a toast.
                    if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        // The coordinates are turned into decimal strings by concatenation with
                        // "", ready to be sent as request parameters.
                        latitude = "" + amapLocation.getLatitude();
                        longitude = "" + amapLocation.getLongitude();
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        show_Toast("定位失败！未获取到位置");
                    }
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
        //4.定位参数设置
        mLocationOption = new AMapLocationClientOption();
        //5.对参数进行设置
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        //设置完参数后，开始定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the location client created in setLocationOption.
        super.onDestroy();
        //6.停止定位并销毁定位客户端，释放资源
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    //获取设备或货物信息
    private void getInfo() {
        showProgressDialog();
        // The device endpoint is the default, and goods switch to their own endpoint. In both
        // cases the serial number is appended to the URL path, while taskId and deviceType go in
        // the body.
        String url = AppHttpConfig.scanTaskDeviceInfo+sn;
        if (isGoods)
            url = AppHttpConfig.scanTaskGoodsInfo+sn;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskId", taskId)
                .addParams("deviceType", deviceType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An error whose message contains "401" triggers reLogin. Any other
                        // failure closes the screen, because nothing can be checked without the
                        // item.
                        if(e != null && e.getMessage() != null && e.getMessage().contains("401")){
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
                            // The code is compared as text. JSONObject.getString also returns a
                            // numeric 200 as "200".
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                // The data object is parsed into SensorBean. The three optional
                                // keys are then read on their own, and each keeps its empty
                                // default when absent.
                                sensor = gson.fromJson(data.getString("data"), SensorBean.class);
                                if(data.getJSONObject("data").has("taskDetailId"))
                                    taskDetailId = data.getJSONObject("data").getString("taskDetailId");
                                if(data.getJSONObject("data").has("depositType")){
                                    depositType = data.getJSONObject("data").getString("depositType");
                                }
                                if(data.getJSONObject("data").has("sourceType"))
                                sourceType = data.getJSONObject("data").getString("sourceType");
                                // A non-zero checkStatus means the item was already checked. Its
                                // record opens instead, with isError true when the status is 2,
                                // and this screen finishes so Back does not return here.
                                if (sensor.getCheckStatus() != 0){
                                    Intent intent = new Intent(activity,CheckDetailActivity.class);
                                    intent.putExtra("taskId",taskId);
                                    intent.putExtra("taskDetailId",taskDetailId);
                                    intent.putExtra("taskDeviceType",taskDeviceType);
                                    intent.putExtra("isError",sensor.getCheckStatus() == 2);
                                    intent.putExtra("rgbCode", sensor.getRgbCode());
                                    intent.putExtra("dangerLevel", sensor.getDangerLevel());
                                    startActivity(intent);
                                    finish();
                                }else{
                                    sensorType = sensor.getTypeNameNum();
                                    tv_name.setText(sensor.getTypeName());
                                    // Goods show a single address. Devices join three parts with
                                    // "/", for example "Block A/Room 3/2F".
                                    if(isGoods)
                                    tv_address.setText(sensor.getAddress());
                                    else
                                    tv_address.setText(sensor.getAddrName()  + "/"  + sensor.getAddrdetail() + "/" + sensor.getFloorName());

                                    // The task is marked started only when its status is 1 and the
                                    // logged-in user is the one assigned in sensor.
                                    if (sensor.getTaskStatus() == 1 && Tools.getappUser(activity).equals(sensor.getUserId()))
                                        startTask();
                                    // Color.parseColor throws on a malformed or null code. The
                                    // catch below then keeps the screen open, because sensor is
                                    // already set, but the danger row is left untouched.
                                    v_icon.setBackgroundColor(Color.parseColor(sensor.getRgbCode()));
                                    if(Tools.isStringEmpty(sensor.getDangerLevel()))
                                        lay_danger.setVisibility(View.GONE);
                                    else{
                                        lay_danger.setVisibility(View.VISIBLE);
                                        tv_danger.setText(sensor.getDangerLevel());
                                    }
                                }

                            } else {
                                show_Toast(data.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Without the item info nothing can be checked, as on a failed request.
                            if (sensor == null) {
                                show_Toast("获取信息失败");
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Public entry that stores the chosen leader. The name is only shown, and the id is what
     * saveCheckInfo sends as leaderId.
     */
    public void setLeaderPerson(String name,String id){
        tv_person.setText(name);
        leaderIds = id;
    }

    /**
     * Fetches the leaders of the item's unit, keyed by sensor's crmId. A 200 response replaces the
     * cache and opens the picker, while a non-200 code or a non-401 error closes the whole screen.
     */
    private void getLeaderList() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.leaderList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("unit.id", sensor.getCrmId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if(e != null && e.getMessage() != null && e.getMessage().contains("401")){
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
                            if (data.getString("code").equals("200")) {

                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<LeaderListBean>>(){}.getType();
                                // The TypeToken keeps the generic element type, so Gson builds
                                // LeaderListBean objects rather than maps.
                                leaderList = gson.fromJson(data.getString("data"),type);
                                new PopupLeader(activity, leaderList);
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
     * Tells the server that the assigned user has started this task. A 200 response needs no
     * further action, and any other code only shows its message.
     */
    private void startTask() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.startTask)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskId", taskId)
                .addParams("userId",sensor.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if(e != null && e.getMessage() != null && e.getMessage().contains("401")){
                            reLogin();
                        }else{
                            dismissProgressDialog();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorList", response);

                        try {
                            JSONObject data = new JSONObject(response);
                            if (data.getString("code").equals("200")) {

                            } else {
                                show_Toast(data.getString("message"));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dismissed after both success and parse failure, because the try block
                        // catches every exception.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Posts the check. The image paths are joined with commas, and a video is sent separately in
     * feedbackVideoPath.
     */
    private void saveCheckInfo() {
        showProgressDialog();
        String imgPath = "";
        // Each image is prefixed with a comma, and the first comma is dropped by substring(1). For
        // example, ["a.jpg", "v.mp4", "b.jpg"] gives ",a.jpg,b.jpg" and then "a.jpg,b.jpg". With
        // no images the parameter is "".
        for (String path : uploadList)
            if (!path.endsWith(".mp4") && !path.endsWith(".mov"))
                imgPath += "," +path;
        String url = AppHttpConfig.saveTaskCheckRecord;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskId",taskId)
                .addParams("taskDetailId",taskDetailId)
                .addParams("depositType",depositType)
                .addParams("sourceType",sourceType)
                .addParams("location",tv_address.getText().toString())
                .addParams("targetId",isGoods ? sensor.getTargetId() : sensor.getHwId())
                .addParams("typeId",sensor.getTypeId())
                .addParams("typeName",sensor.getTypeNameNum())
                .addParams("crmId", sensor.getCrmId())
                .addParams("crmName",sensor.getCrmName())
                .addParams("rainbowId",sensor.getRainbowId())
                .addParams("dangerLevelVal",sensor.getDangerLevelVal())
                .addParams("serialNo",sn)
                .addParams("status", status + "")
                .addParams("leaderId",leaderIds)
                .addParams("feedbackPath",imgPath.length() > 0 ? imgPath.substring(1) : "")
                .addParams("feedbackVideoPath",upVideoUrl)
                .addParams("feedbackContent",et_content.getText().toString())
                .addParams("beforeStatus",sensor.getBeforeStatus())
                .addParams("lat", latitude)
                .addParams("lng", longitude)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Looks for "401" in the whole exception text, class name included, not
                        // only in the message.
                        if(e.toString().contains("401")){
                            reLogin();
                        }else{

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
                            // A response carrying error_description is treated as an expired login
                            // before the code is read.
                            if (jsonObject.has("error_description")) {
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 200:
                                    show_Toast("操作成功！");
                                    // On success the screen closes. Any other code keeps the form
                                    // so the user can retry without losing input.
                                    finish();
                                    break;
                                default:
                                    show_Toast(jsonObject.getString("message"));
                                    break;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void setUploadImgPath(String path) {
        tmpImage1 = path;
    }

    /**
     * 上传图片
     */
    public void EditImage(String pathToOurFile) {
        showProgressDialog();
        File file = new File(pathToOurFile);
        OkHttpUtils.post().addFile("file", "te.jpg", file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        show_Toast("服务器繁忙");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            // This local status holds only the response code and hides the
                            // check-status field inside the callback.
                            int status = jsonObject.getInt("code");
                            switch (status) {
                                case 200:
                                    // Assumes the data array holds at least one entry. If it does
                                    // not, the JSON exception falls through to the upload-failed
                                    // toast.
                                    uploadList.add(jsonObject.getJSONArray("data").getJSONObject(0).getString("fullPath"));
                                    gridImageAdapter.notifyDataSetChanged();
                                    break;
                                default:
                                    show_Toast(jsonObject.getString("message"));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            show_Toast("图片上传失败");
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 上传视频文件
     */
    public void upVideo(String pathToOurFile) {
        showProgressDialog();
        File file = new File(pathToOurFile);
        OkHttpUtils.post().addFile("file", ".mp4", file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        show_Toast("服务器繁忙");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int status = jsonObject.getInt("code");
                            switch (status) {
                                case 200:
                                    // The path is stored twice: upVideoUrl for the submit checks
                                    // and the add-button logic, and uploadList so the grid shows
                                    // the video. saveCheckInfo leaves it out of feedbackPath by
                                    // its extension.
                                    upVideoUrl = jsonObject.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                    uploadList.add(upVideoUrl);
                                    gridImageAdapter.notifyDataSetChanged();
                                    break;
                                default:
                                    show_Toast(jsonObject.getString("message"));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            show_Toast("上传失败");
                        }
                        dismissProgressDialog();
                    }
                });
    }
}
