/*
 * Screen for filing an event report: the user picks one or more reporting levels, writes a
 * description, attaches photos or a video, and the activity submits them with the current
 * location. init wires the image grid to the media popup and the camera, shows the current time
 * and starts an AMap location request whose listener fills latitude and longitude. Captured media
 * come back through onActivityResult and are uploaded one file at a time by EditImage or upVideo.
 * The server URLs they return collect in uploadList, the same list the grid adapter shows. The
 * submit button checks level, text, media and location in that order before saveCheckInfo posts
 * everything, and a code of 200 closes the screen.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupUploadMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONObject;

public class EventReportActivity extends AActivity
        implements PopupUploadMedia.PopupUploadImgCallback {
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.et_content)
    EditText et_content;
    private GridImageAdapter gridImageAdapter; //上传图片适配器
    /**
     * Both stay empty until the location listener gets a successful fix, and submit is refused
     * while either one is empty.
     */
    private String latitude = "", longitude = "";
    /**
     * Local file path of the recorded video; only the uploaded URL in upVideoUrl is sent with the
     * report.
     */
    private String video_path = "";
    /**
     * Server URL of the uploaded video. A non-empty value means a video is attached: it makes the
     * add button open the camera and satisfies the media check on submit. Deleting a .mp4 or .mov
     * entry from the grid resets it.
     */
    private String upVideoUrl = "";
    /**
     * tmpImage1 is the raw file the camera writes; tmpImage is the compressed copy that is
     * actually uploaded.
     */
    private String tmpImage = "", tmpImage1 = "";
    /**
     * Server URLs of uploaded photos and of the video. The adapter is built on this same list
     * instance, so adding to it and calling notifyDataSetChanged is enough to refresh the grid.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    /**
     * isArea starts true, so the first level is preselected while the other two start false; the
     * three flags become report types 1, 2 and 3 in saveCheckInfo.
     */
    private boolean isArea = true,isStreet,isCenter;
    @BindView(R.id.iv_area)
    ImageView iv_area;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.iv_street)
    ImageView iv_street;
    @BindView(R.id.tv_street)
    TextView tv_street;
    @BindView(R.id.iv_center)
    ImageView iv_center;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @Override
    public int setlayout() {
        return R.layout.activity_event_report;
    }

    @Override
    public void init() {
        setTitle("事件上报");

        // The adapter receives uploadList itself rather than a copy, which is why the upload
        // callbacks only append to it.
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // Once a video has been uploaded, the add button opens the camera directly, so only
                // photos can be added after that.
                if (upVideoUrl.length() > 0) {
                    tmpImage1 = Tools.openCamera(activity, PopupUploadMedia.PHOTO_PICKER_RESULT);
                }   else {
                    new PopupUploadMedia(activity);
                }
            }

            @Override
            public void onDelClick(String path) {
                // Only the video URL needs clearing here; the test is by file extension, so photo
                // deletions leave upVideoUrl untouched.
                if(path.endsWith(".mp4") || path.endsWith(".mov")) {
                    upVideoUrl = "";
                }
            }
        });
        gridview.setAdapter(gridImageAdapter);
        Tools.verifyStoragePermissions(activity);
        // The current time in milliseconds is passed to Tools.toTime as a string and shown as the
        // report time.
        tv_time.setText(Tools.toTime(new Date().getTime()+""));
        // Location starts last, after the grid and the time label are ready.
        setLocationOption();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A recorded video returns its path in the "data" extra; a camera result means the photo
        // has been written to tmpImage1.
        if (resultCode == RESULT_OK) {
            // The two request codes are checked in separate ifs; each one leads to its own upload.
            if (requestCode == PopupUploadMedia.RECORD_RESULT) {
                Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);

                // A missing intent or a missing "data" extra is ignored silently, and nothing is
                // uploaded.
                if (data != null && data.getStringExtra("data") != null) {
                    video_path = data.getStringExtra("data");
                    upVideo(video_path);
                }
            }
            if (requestCode == PopupUploadMedia.PHOTO_PICKER_RESULT) {
                // The camera file is reloaded at a reduced size, with 1000 by 1000 as the target,
                // before it is saved again and uploaded.
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);//压缩图片
                tmpImage = Tools.savePicToSdcard(activity, bitmap);
                EditImage(tmpImage);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    @Override
    public void setUploadImgPath(String path) {
        // Called back by PopupUploadMedia with the path the camera will write, so the camera branch
        // reads the right file.
        tmpImage1 = path;
    }

    @OnClick({R.id.btn_next, R.id.lay_area, R.id.lay_street, R.id.lay_center})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Each check shows its own toast and returns, so the user only sees the first
                // problem found and nothing is sent until all four pass.
                if(!isArea&&!isStreet&&!isCenter) {
                    show_Toast("请选择上报层级");
                    return;
                }
                if (et_content.getText().toString().equals("")) {
                    show_Toast("请输入情况描述");
                    return;
                }
                // A video alone passes this check, because upVideoUrl is tested as well as the
                // list.
                if (uploadList.size() == 0 && upVideoUrl.length() == 0) {
                    show_Toast("请上传处理现场照片或视频");
                    return;
                }
                if (latitude.length()==0||longitude.length() == 0) {
                    show_Toast("未获取到位置，请稍后再试");
                    return;
                }
                saveCheckInfo();
                break;
            case R.id.lay_area:
                // The three level rows toggle independently, and any combination may be chosen;
                // the text colour and icon always mirror the flag.
                if (isArea) {
                    tv_area.setTextColor(getResources().getColor(R.color.tv_6));
                    iv_area.setImageResource(R.mipmap.ic_check_no);
                    isArea = false;
                } else {
                    tv_area.setTextColor(getResources().getColor(R.color.main_blue));
                    iv_area.setImageResource(R.mipmap.ic_checked);
                    isArea = true;
                }
                break;
            case R.id.lay_street:
                if (isStreet) {
                    tv_street.setTextColor(getResources().getColor(R.color.tv_6));
                    iv_street.setImageResource(R.mipmap.ic_check_no);
                    isStreet = false;
                } else {
                    tv_street.setTextColor(getResources().getColor(R.color.main_blue));
                    iv_street.setImageResource(R.mipmap.ic_checked);
                    isStreet = true;
                }
                break;
            case R.id.lay_center:
                if (isCenter) {
                    tv_center.setTextColor(getResources().getColor(R.color.tv_6));
                    iv_center.setImageResource(R.mipmap.ic_check_no);
                    isCenter = false;
                } else {
                    tv_center.setTextColor(getResources().getColor(R.color.main_blue));
                    iv_center.setImageResource(R.mipmap.ic_checked);
                    isCenter = true;
                }
                break;
        }
    }

    public AMapLocationListener mLocationListener;//声明AMapLocationListener监听定位信息接口
    public AMapLocationClient mLocationClient = null;//声明mLocationClient对象

    public AMapLocationClientOption mLocationOption = null;//声明mLocationOption对象

    //设置定位配置参数
    private void setLocationOption() {
        // The location client is created and started straight after this request, without waiting
        // for the user's answer.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null location is ignored; a failure is logged with AMap's error code and text,
                // and the coordinates keep their previous values.
                if (amapLocation != null) {
                    // Only a successful fix stores the coordinates, as strings such as "31.23".
                    if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        //可在其中解析amapLocation获取相应内容。
                        latitude = amapLocation.getLatitude() + "";
                        longitude = amapLocation.getLongitude() + "";
                        tv_address.setText(amapLocation.getAddress());
                    } else {
                        //定位失败:
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        show_Toast("定位失败！未获取到位置");
                    }
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // Only this option is set on the client; every other location setting keeps the library
        // default.
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        mLocationClient.startLocation();
    }

    /**
     * Builds the comma-joined fields and posts the report. Photos go in "path" and the video goes
     * separately in "videoPath". For example, uploadList [a.jpg, v.mp4, b.jpg] gives imgPath
     * ",a.jpg,b.jpg", and the leading comma is cut off to send "a.jpg,b.jpg". The type string
     * keeps its leading comma, so area plus center is sent as ",1,3".
     */
    private void saveCheckInfo(){
        showProgressDialog();
        String imgPath = "";
        for (String path ://获取图片路径
                uploadList) {
            if(!path.endsWith(".mp4") && !path.endsWith(".mov")) {
                imgPath += "," + path;
            }
        }
        String type = "";
        if(isArea){
            type +=",1";
        }
        if(isStreet){
            type +=",2";
        }
        if(isCenter){
            type +=",3";
        }
        String url = AppHttpConfig.saveEventReport;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))

                .addParams("reportType", "" + type)
                .addParams("lat", latitude)
                .addParams("lng", longitude)
                .addParams("path", imgPath.length() > 0 ? imgPath.substring(1) : "")
                .addParams("videoPath", upVideoUrl)
                .addParams("content", et_content.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An expired login is recognised by "401" appearing in the exception text;
                        // it leads to reLogin, and anything else shows a generic busy message.
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else show_Toast("服务器繁忙，请稍后再试！");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);

                            // A response with an "error_description" key is treated as an
                            // authorization failure and sends the user to log in again.
                            if(jsonObject.has("error_description")){
                                reLogin();
                                return;
                            }
                            // Code 200 closes the screen; any other code shows the server's
                            // message and leaves the form filled in for another try. A parse error
                            // is only printed, and the dialog is dismissed either way.
                            int status = jsonObject.getInt("code");
                            switch (status) {
                                case 200://请求成功
                                    show_Toast("操作成功！");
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
    //上传图片
    public void EditImage(String pathToOurFile) {
        // Uploads a single image as the multipart field "file" under the name te.jpg. On code 200,
        // the "fullPath" of the first element of the "data" array, as in
        // {"code":200,"data":[{"fullPath":"..."}]}, is appended to uploadList.
        showProgressDialog();
        File file = new File(pathToOurFile);
        OkHttpUtils.post()
                .addFile("file", "te.jpg", file)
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
                                case 200://请求成功
                                    uploadList.add(jsonObject.getJSONArray("data").getJSONObject(0)
                                            .getString("fullPath"));
                                    //显示选择的图片
                                    gridImageAdapter.notifyDataSetChanged();
                                    break;
                                default:
                                    show_Toast(jsonObject.getString("message"));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A response that is not JSON, or that lacks data[0].fullPath, ends up
                            // here; the image is then not added to the grid.
                            show_Toast("图片上传失败");
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Uploads a recorded video. Its URL is stored both as upVideoUrl and in uploadList, so it also
     * shows in the grid.
     */
    public void upVideo(String pathToOurFile) {
        showProgressDialog();
        File file = new File(pathToOurFile);
        OkHttpUtils.post()
                .addFile("file", ".mp4", file)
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
                                case 200://请求成功
                                    // The URL is stored before it is added to the grid, so the add
                                    // button switches to camera-only as soon as the upload
                                    // succeeds.
                                    upVideoUrl = jsonObject.getJSONArray("data").getJSONObject(0)
                                            .getString("fullPath");

                                    uploadList.add(upVideoUrl);
                                    //显示选择的视频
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
