/*
 * Handles one recorded abnormality: the launching Intent supplies the identifiers and display
 * values, the user attaches photos and a video, writes a description, may pick a leader, and then
 * everything is posted to the server. Each photo or video is uploaded as soon as it is captured,
 * and only the path the server returns is kept in uploadList, which GridImageAdapter shows. A
 * single location request started in init fills latitude and longitude, and the submit sends
 * whatever they hold at that moment. When isReport is true the leader row is shown and the report
 * endpoint is used; otherwise the finish endpoint is used.
 */
package com.gardalor.wisdommanage.ui.check;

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
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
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
 * 异常处理
 */
public class ErrorDealActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.lay_next)
    LinearLayout layNext;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.lay_person)
    LinearLayout lay_person;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Identifiers taken from the Intent in init and posted back by saveErrorDeal; leaderIds stays
     * empty until setLeaderPerson runs, so a submit with no chosen leader sends an empty leaderId.
     */
    private String abnormalId = "", taskDetailId = "", taskId = "", targetId = "", deviceType = "", sensorType = "", leaderIds = "";
    /**
     * rgbCode is replaced by the Intent extra and must be a string Color.parseColor accepts, such
     * as "#FF0000"; an empty dangerLevel hides the danger row.
     */
    private String rgbCode = "#", dangerLevel = "";
    /**
     * Chooses between the report and finish endpoints and decides whether the leader picker row is
     * visible.
     */
    private boolean isReport;

    private GridImageAdapter gridImageAdapter;
    /**
     * video_path is the local recording; upVideoUrl is the server path after upload, and while it
     * is non-empty the add button opens the camera for photos only.
     */
    private String video_path = "", upVideoUrl = "";
    /**
     * tmpImage1 is the camera output path, set by Tools.openCamera or by setUploadImgPath;
     * tmpImage is the reduced copy that EditImage actually uploads.
     */
    private String tmpImage = "", tmpImage1 = "";
    /**
     * Server paths of every uploaded photo and the video, shared with the grid adapter;
     * saveErrorDeal later separates them again by file extension.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    /**
     * Cached after the first successful fetch, so later taps on the leader row open the picker
     * without another request.
     */
    List<LeaderListBean> leaderList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_check_submit;
    }

    @Override
    public void init() {
        setTitle("异常处理");
        tv_r.setText("检查记录");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));

        abnormalId = getIntent().getStringExtra("abnormalId");
        taskDetailId = getIntent().getStringExtra("taskDetailId");
        taskId = getIntent().getStringExtra("taskId");
        targetId = getIntent().getStringExtra("targetId");
        deviceType = getIntent().getStringExtra("deviceType");
        sensorType = getIntent().getStringExtra("sensorType");

        tv_address.setText(getIntent().getStringExtra("address"));
        tv_name.setText(getIntent().getStringExtra("name"));
        tv_type.setText(getIntent().getStringExtra("unit"));
        tv_sn.setText(getIntent().getStringExtra("sn"));
        rgbCode = getIntent().getStringExtra("rgbCode");
        dangerLevel = getIntent().getStringExtra("dangerLevel");
        isReport = getIntent().getBooleanExtra("isReport", false);

        String taskDeviceType = getIntent().getStringExtra("taskDeviceType");
        // A value of "2" only relabels the icon caption; any other value, including a missing
        // extra, leaves the layout text as it is.
        if ("2".equals(taskDeviceType)) {
            tv_icon.setText("物品");
        }
        if (isReport) {
            lay_person.setVisibility(View.VISIBLE);
        } else {
            lay_person.setVisibility(View.GONE);
        }
        v_icon.setBackgroundColor(Color.parseColor(rgbCode));
        if (Tools.isStringEmpty(dangerLevel)) {
            lay_danger.setVisibility(View.GONE);
        } else {
            lay_danger.setVisibility(View.VISIBLE);
            tv_danger.setText(dangerLevel);
        }

        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        // The adapter reports taps on its add cell and deletions, which keeps the video state in
        // step with the grid.
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                /* 已有视频时只能拍照 */
                if (upVideoUrl.length() > 0) {
                    // With a video already attached the media popup is skipped and only the camera
                    // opens, so a second video cannot be added; the picture is handled in
                    // onActivityResult under PHOTO_PICKER_RESULT.
                    tmpImage1 = Tools.openCamera(activity, PopupUploadMedia.PHOTO_PICKER_RESULT);
                } else {
                    new PopupUploadMedia(activity);
                }
            }

            @Override
            public void onDelClick(String path) {
                // Clearing upVideoUrl when a .mp4 or .mov entry is removed lets the popup offer
                // video again and makes the submit send an empty feedbackVideoPath.
                if (path.endsWith(".mp4") || path.endsWith(".mov")) {
                    upVideoUrl = "";//置空视频path
                }
            }
        });
        gridview.setAdapter(gridImageAdapter);
        Tools.verifyStoragePermissions(activity);

        // Location is requested as soon as the screen opens so that coordinates are usually in
        // place before the user submits.
        setLocationOption();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures come back with a code other than RESULT_OK and are ignored.
        if (resultCode == RESULT_OK) {
            // A recorded video returns its path in the "data" extra.
            if (requestCode == PopupUploadMedia.RECORD_RESULT) {
                Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
                if (data != null && (data.getStringExtra("data") != null)) {
                    video_path = data.getStringExtra("data");
                    upVideo(video_path);//上传视频
                }
            }
            if (requestCode == PopupUploadMedia.PHOTO_PICKER_RESULT) {//拍摄图片
                // The file at tmpImage1 is reduced with 1000 by 1000 bounds, saved again through
                // Tools.savePicToSdcard, and that saved path is what gets uploaded.
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                tmpImage = Tools.savePicToSdcard(activity, bitmap);
                EditImage(tmpImage);//上传图片
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client that setLocationOption created in init.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    /**
     * Receives the photo path chosen by PopupUploadMedia so onActivityResult can read it from
     * tmpImage1.
     */
    @Override
    public void setUploadImgPath(String path) {
        // Callback from PopupUploadMedia; the path is read back when the camera returns.
        tmpImage1 = path;
    }

    @OnClick({R.id.rl_help, R.id.lay_person, R.id.btn_next, R.id.tv_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_help:
                Intent intentHelp = new Intent(activity, HelpActivity.class);
                intentHelp.putExtra("type", deviceType);
                intentHelp.putExtra("webType", HelpActivity.WEB_TYPE_CHECK);
                intentHelp.putExtra("sensorType", sensorType);
                startActivity(intentHelp);
                break;

            case R.id.lay_person:
                // The first tap fetches leaders and the fetch opens the picker itself; later taps
                // reuse the cached list.
                if (leaderList.size() > 0) {
                    new PopupLeader(activity, leaderList);
                } else {
                    getLeaderList();
                }
                break;

            case R.id.btn_next:
                // Only an empty description blocks submission; photos, video, leader and
                // coordinates may all be empty.
                if (et_content.getText().toString().equals("")) {
                    show_Toast("请输入情况描述");
                    return;
                }

                saveErrorDeal();
                break;

            case R.id.tv_r:
                Intent intent = new Intent(activity, CheckHistoryActivity.class);
                // The history screen is keyed by targetId from the launching Intent.
                intent.putExtra("id", targetId);
                startActivity(intent);
                break;
        }
    }

    public AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private String latitude = "", longitude = "";

    //设置定位参数
    private void setLocationOption() {
        // The permission request is asynchronous and nothing waits for its answer, so the client
        // below is created and started straight away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // On a failed fix the previous coordinates, empty at first, are kept.
                    if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        // Coordinates are kept as strings through concatenation, for example 30.5
                        // becomes "30.5", and are posted as lat and lng.
                        latitude = amapLocation.getLatitude() + "";
                        longitude = amapLocation.getLongitude() + "";
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        show_Toast("定位失败！未获取到位置");
                    }
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);

        mLocationOption = new AMapLocationClientOption();
        //只定位一次
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Stores the chosen leader's id for the leaderId parameter and shows the name in the leader
     * row.
     */
    public void setLeaderPerson(String name, String id) {
        tv_person.setText(name);
        leaderIds = id;
    }

    /* 获取领导列表 */
    private void getLeaderList() {
        // The progress dialog is dismissed on every path except a 401 error, which goes to reLogin
        // instead.
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.leaderList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is recognised only by that text in the exception message; any
                        // other error closes the screen.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401"))
                            reLogin();
                        else {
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
                            // getString turns a numeric code into text, so both 200 and "200" from
                            // the server pass this check.
                            if (data.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<LeaderListBean>>() {
                                }.getType();
                                // The fetched list replaces the cache; an empty result shows a
                                // notice and leaves the cache empty, so the next tap fetches
                                // again.
                                leaderList = gson.fromJson(data.getString("data"), type);
                                if (leaderList.size() == 0)
                                    show_Toast("未获取到上报用户，无法上报！");
                                else
                                    new PopupLeader(activity, leaderList);
                            } else {
                                // A non-200 answer closes the whole screen after showing the
                                // server's message.
                                show_Toast(data.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            // Parse failures are only logged; the dialog was already dismissed
                            // above.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Photo paths are joined with commas for feedbackPath, and .mp4 and .mov entries are skipped
     * because the video goes separately as feedbackVideoPath.
     */
    private void saveErrorDeal() {
        showProgressDialog();
        String imgPath = "";
        for (String s : uploadList) {
            if (!s.endsWith(".mp4") && !s.endsWith(".mov"))
                imgPath += ("," + s);
        }

        String url = AppHttpConfig.saveErrorDealFinish;
        // isReport picks the endpoint; every other parameter is the same for both.
        if (isReport)
            url = AppHttpConfig.saveErrorDealReport;
        // lat and lng are still empty strings if no successful fix has arrived by the time of
        // submit.
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", abnormalId)
                .addParams("targetId", targetId)
                .addParams("taskDetailId", taskDetailId)
                .addParams("taskId", taskId)
                .addParams("leaderId", leaderIds)
                .addParams("feedbackPath", imgPath.length() > 0 ? imgPath.substring(1) : "")
                .addParams("feedbackVideoPath", upVideoUrl)
                .addParams("feedbackContent", et_content.getText().toString())
                .addParams("lat", latitude)
                .addParams("lng", longitude)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Here 401 is looked for in the exception's toString, not in its message
                        // alone.
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        // The dialog is dismissed after either error branch.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // A body with error_description is treated as an expired login and
                            // handled before code is read.
                            if (jsonObject.has("error_description")) {
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 200:
                                    show_Toast("操作成功！");
                                    // Only code 200 closes the screen; any other code keeps the
                                    // form open with the server's message, so the user can submit
                                    // again.
                                    finish();
                                    break;

                                default:
                                    show_Toast(jsonObject.getString("message"));
                                    break;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached after parse failures too, so the dialog never stays open after a
                        // response.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 图片上传
     **/
    public void EditImage(String pathToOurFile) {
        // Sends one image as the multipart field "file" under the name te.jpg; on code 200 the
        // fullPath of the first entry in data is added to uploadList and the grid is redrawn.
        showProgressDialog();
        File file = new File(pathToOurFile);
        OkHttpUtils.post()//
                .addFile("file", "te.jpg", file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload)//
                .build()//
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
                                    // data must be an array holding at least one object; otherwise
                                    // the exception path shows the upload-failed toast.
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
                        // Dismissed after success, a server error code or a parse failure alike.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 视频上传
     **/
    public void upVideo(String pathToOurFile) {
        // Uploads the recording the same way as EditImage, but also stores the returned path in
        // upVideoUrl, which limits further additions to photos.
        showProgressDialog();
        File file = new File(pathToOurFile);
        OkHttpUtils.post()//
                .addFile("file", ".mp4", file)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload)//
                .build()//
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
                                    upVideoUrl = jsonObject.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                    // The video path is also added to uploadList so the grid shows
                                    // it; saveErrorDeal keeps it out of feedbackPath only if this
                                    // returned path ends in .mp4 or .mov.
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
                        // Dismissed after each response, whatever its outcome.
                        dismissProgressDialog();
                    }
                });
    }
}
