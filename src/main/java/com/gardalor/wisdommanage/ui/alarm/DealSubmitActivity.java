/*
 * Screen for closing out one alarm: it loads the alarm's details, takes a description and photo or
 * video evidence, and posts the outcome to the server. init reads the alarm keys from the Intent,
 * wires the media grid and starts getDealInfo. On success, getDealInfo fills dealAlarm, picks the
 * question wording by alarm level and builds up to four reusable description templates through
 * setListView. Captured media comes back through onActivityResult, is uploaded by EditImage or
 * upVideo, and the returned server URLs collect in uploadList. The two submit buttons check the
 * input and call saveDealInfo, which reads the shared fields dealAlarm, uploadList, upVideoUrl,
 * isReal and currentTemp.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.DealAlarmBean;
import com.gardalor.wisdommanage.bean.Records;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupUploadMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements PopupUploadImgCallback so the media popup can pass back the file path a camera shot
 * will be written to, through setUploadImgPath.
 */
public class DealSubmitActivity extends AActivity implements PopupUploadMedia.PopupUploadImgCallback {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_types)
    TextView tv_types;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_warning)
    LinearLayout ll_warning;
    @BindView(R.id.tv_warning)
    TextView tv_warning;
    @BindView(R.id.iv_warning)
    ImageView iv_warning;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.iv_danger)
    ImageView iv_danger;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.lay_next)
    LinearLayout layNext;

    @BindView(R.id.gridview)
    GridView gridview;

    @BindView(R.id.tv_opTitle)
    TextView tv_opTitle;
    @BindView(R.id.ll_types)
    LinearLayout ll_types;

    @BindView(R.id.ll_tempList)
    LinearLayout llTempList;

    /**
     * id is the baseId from the Intent and is sent to the detail request; sensorType is sent with
     * that request, passed to the help page, and keys the local template cache.
     */
    private String id = "", typeName = "", sensorType = "", connType = "";
    /**
     * Sent inverted as isMisreport; it stays false, and so sends "1", until the user picks the
     * second option or getDealInfo preselects it.
     */
    boolean isReal;
    /**
     * video_path is the local recording and upVideoUrl the server URL of the uploaded video, empty
     * when none; tmpImage is the shrunk copy that gets uploaded and tmpImage1 the raw camera file.
     */
    private String video_path = "", upVideoUrl = "", tmpImage = "", tmpImage1 = "";
    private GridImageAdapter gridImageAdapter;
    /**
     * Null until getDealInfo succeeds; the call button and saveDealInfo both check for null before
     * using it.
     */
    DealAlarmBean dealAlarm;
    /**
     * Server URLs of every uploaded image and the video, in the order their uploads finished; the
     * grid adapter shows this same list.
     */
    private ArrayList<String> uploadList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_deal_submit;
    }

    @Override
    public void init() {
        setTitle("告警处理");
        ivR.setImageResource(R.mipmap.icon_call1);
        ivR.setVisibility(View.VISIBLE);
        id = getIntent().getStringExtra("baseId");
        typeName = getIntent().getStringExtra("typeName");
        sensorType = getIntent().getStringExtra("sensorType");
        connType = getIntent().getStringExtra("connType");
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // Once a video URL is held, the add tile opens the camera directly for a photo;
                // otherwise the PopupUploadMedia popup is shown.
                if (upVideoUrl.length() > 0) {
                    tmpImage1 = Tools.openCamera(activity, PopupUploadMedia.PHOTO_PICKER_RESULT);
                } else {
                    new PopupUploadMedia(activity);
                }
            }

            @Override
            public void onDelClick(String path) {
                // Only a path ending in .mp4 or .mov clears upVideoUrl, so the add tile shows the
                // popup again and the submit check stops counting a video; deleting an image
                // changes no state here.
                if (path.endsWith(".mp4") || path.endsWith(".mov")) {
                    upVideoUrl = "";
                }
            }
        });
        gridview.setAdapter(gridImageAdapter);
        Tools.verifyStoragePermissions(activity);
        // Runs after the grid is set up; until the reply arrives dealAlarm stays null and
        // submitting does nothing.
        getDealInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored, so nothing is uploaded for them.
        if (resultCode == RESULT_OK) {
            // A recorded video returns its path in the "data" extra; it is uploaded at once.
            if (requestCode == PopupUploadMedia.RECORD_RESULT) {
                Log.d("test", "onActivityResult() requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
                if (data != null && data.getStringExtra("data") != null) {
                    video_path = data.getStringExtra("data");
                    upVideo(video_path);
                }
            }
            // The camera shot's path was stored in tmpImage1 by openCamera or setUploadImgPath; it
            // is shrunk to at most 1000 by 1000 and saved before upload.
            if (requestCode == PopupUploadMedia.PHOTO_PICKER_RESULT) {
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                // The saved copy is the file uploaded by EditImage, not the original camera file
                // at tmpImage1.
                tmpImage = Tools.savePicToSdcard(activity, bitmap);
                EditImage(tmpImage);
            }
        }
    }

    @Override
    public void setUploadImgPath(String path) {
        // Only records the path; the image is read from it later in onActivityResult under
        // PHOTO_PICKER_RESULT.
        tmpImage1 = path;
    }

    @OnClick({R.id.btn_ok, R.id.iv_r, R.id.ll_warning, R.id.ll_danger, R.id.btn_next, R.id.rl_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_help:
                Intent intentHelp = new Intent(activity, HelpActivity.class);
                intentHelp.putExtra("type", "2");
                intentHelp.putExtra("webType", HelpActivity.WEB_TYPE_ALARM_SIMPLE);
                intentHelp.putExtra("sensorType", sensorType);
                intentHelp.putExtra("connType", connType);
                startActivity(intentHelp);
                break;
            // Makes the same two checks as btn_ok but skips the confirmation dialog and submits
            // with status "3".
            case R.id.btn_next:
                // The check is for an exactly empty string, so a description of only spaces
                // passes.
                if (et_content.getText().toString().equals("")) {
                    show_Toast("请输入情况描述");
                    return;
                } else if (uploadList.size() == 0 && upVideoUrl.length() == 0) {
                    show_Toast("请上传处理现场照片或视频");
                    return;
                }
                saveDealInfo("3");
                break;
            // ll_warning and ll_danger form a two-way choice: each sets isReal and swaps the
            // highlighted text color and icon with the other option.
            case R.id.ll_warning:
                isReal = false;
                tv_warning.setTextColor(getResources().getColor(R.color.blue2));
                iv_warning.setImageResource(R.mipmap.ic_zhengchang);
                tv_danger.setTextColor(getResources().getColor(R.color.tv_4));
                iv_danger.setImageResource(R.mipmap.ic_weixuan);
                break;
            case R.id.ll_danger:
                isReal = true;
                tv_danger.setTextColor(getResources().getColor(R.color.blue2));
                iv_danger.setImageResource(R.mipmap.ic_zhengchang);
                tv_warning.setTextColor(getResources().getColor(R.color.tv_4));
                iv_warning.setImageResource(R.mipmap.ic_weixuan);
                break;
            // After both checks pass, a confirmation dialog asks whether the danger is fully
            // handled; confirming submits status "2" and cancelling only closes the dialog.
            case R.id.btn_ok:
                if (et_content.getText().toString().equals("")) {
                    show_Toast("请输入情况描述");
                } else if (uploadList.size() == 0 && upVideoUrl.length() == 0) {
                    show_Toast("请上传处理现场照片或视频");
                } else {
                    new AlertDialog.Builder(activity)
                            .setTitle("提示")
                            .setMessage("确定险情已完成处理？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    saveDealInfo("2");
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .show();
                }
                break;
            case R.id.iv_r:
                // dealAlarm is only set after getDealInfo succeeds; until then there is no one to
                // call.
                if (dealAlarm != null) {
                    Tools.callPhone(activity, dealAlarm.getPhone());
                }
                break;
        }
    }

    //获取基础信息
    private void getDealInfo() {
        showProgressDialog();
        String url = AppHttpConfig.dealDetailForDeal;
        // Sends the alarm's baseId and sensorType with the stored authorization header; the JSON
        // answer is handled in onResponse.
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(activity)).addParams("baseId", id).
                addParams("sensorType", sensorType).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A 401 is detected only by its text in the exception string and leads to a new
                // login; any other failure shows a generic busy message.
                if (e.toString().contains("401")) {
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
                    if (jsonObject.has("error_description")) {//token失效
                        reLogin();
                        return;
                    }
                    // Only code 200 fills the screen; any other code shows the server's message
                    // and leaves dealAlarm null.
                    int code = jsonObject.getInt("code");

                    switch (code) {
                        case 200:
                            Gson gson = new Gson();
                            dealAlarm = gson.fromJson(jsonObject.getString("data"), DealAlarmBean.class);
                            tv_name.setText(dealAlarm.getCustomerName());
                            tv_type.setText(typeName);
                            tv_time.setText(dealAlarm.getCheckStartDate());
                            // Area name and detail address are joined with no separator.
                            tv_address.setText(dealAlarm.getAddrName() + dealAlarm.getAddrDetail());
                            if (dealAlarm.getCustomerTypes() != null) {
                                ll_types.setVisibility(View.VISIBLE);
                                tv_types.setText(dealAlarm.getCustomerTypes());
                            } else {
                                ll_types.setVisibility(View.GONE);
                            }
                            // For level above 1 the question becomes whether to report upward, and
                            // the two options are relabelled no and yes while still setting isReal
                            // false and true. For example, level 2 with a non-empty serial number
                            // preselects yes and hides no, so isMisreport is always sent as "0".
                            // At level 1 or below nothing is preselected and isReal stays false.
                            if (dealAlarm.getLevel() > 1) {//是否是险情
                                tv_opTitle.setText("是否将情况上报至四个平台？");
                                tv_warning.setText("否");
                                tv_danger.setText("是");
                                if (dealAlarm.getSerialNumber().length() > 0) {//是否误报
                                    isReal = true;
                                    tv_danger.setTextColor(getResources().getColor(R.color.blue2));
                                    iv_danger.setImageResource(R.mipmap.ic_zhengchang);
                                    tv_warning.setTextColor(getResources().getColor(R.color.tv_4));
                                    iv_warning.setImageResource(R.mipmap.ic_weixuan);
                                    ll_warning.setVisibility(View.GONE);
                                }
                            } else {
                                tv_opTitle.setText("现场是否真实发生险情？");
                                tv_warning.setText("预警");
                                tv_danger.setText("险情");
                            }
                            // Templates are built only after dealAlarm is set, since setListView
                            // reads its temp list and then replaces it.
                            setListView();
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

    /**
     * Check icons of the template rows, kept so that picking one row can reset the icons of all
     * the others.
     */
    List<ImageView> ivList = new ArrayList<>();

    /**
     * Reads the cached templates for this sensorType. If fewer than four are cached, it saves up
     * to the first four server templates that are not yet in the cache and reads the cache again.
     * For example, one cached and six from the server means server items 0 to 3 are checked and
     * the missing ones saved. The cached list then replaces dealAlarm's list, and at most four
     * rows are added to the screen.
     */
    private void setListView() {//经常发生的告警
        llTempList.removeAllViews();
        List<Records> tempList = Tools.getTempListBySensorType(sensorType, activity);//获取缓存的
        if (tempList.size() < 4) {//保存前四条到本地
            // The bound is the smaller of four and the server list size, so a short or empty
            // server list is handled.
            for (int i = 0; i < (dealAlarm.getTempList().size() > 4 ? 4 : dealAlarm.getTempList().size()); i++) {
                Records r = dealAlarm.getTempList().get(i);
                // Whether a template is already cached depends on how Records defines equality.
                if (!tempList.contains(r)) {
                    r.setSensorType(sensorType);
                    Tools.addSensorTemp(r, activity);//没有的话保存到本地
                }
            }
            tempList = Tools.getTempListBySensorType(sensorType, activity);//重新获取
        }
        // The rows and the reset loop in the click handler now use the same Records objects, so
        // select flags stay consistent.
        dealAlarm.setTempList(tempList);//利用本地缓存
        int i = 0;
        for (Records r : tempList) {
            View view = getLayoutInflater().inflate(R.layout.item_addr_type_list, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(r.getTitle());
            ImageView iv_1 = view.findViewById(R.id.iv_1);
            ivList.add(iv_1);
            // Tapping the selected row clears its mark, the description and currentTemp. Tapping
            // another row unmarks every row, marks this one, copies its content into the
            // description, and remembers it as currentTemp.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (r.isSelect()) {
                        r.setSelect(false);
                        ImageView iv_1 = v.findViewById(R.id.iv_1);
                        iv_1.setImageResource(R.mipmap.ic_weixuan);
                        et_content.setText("");
                        currentTemp = null;
                    } else {
                        for (ImageView iv : ivList) {
                            iv.setImageResource(R.mipmap.ic_weixuan);
                        }
                        for (Records r : dealAlarm.getTempList()) {
                            r.setSelect(false);
                        }
                        r.setSelect(true);
                        ImageView iv_1 = v.findViewById(R.id.iv_1);
                        iv_1.setImageResource(R.mipmap.ic_zhengchang);
                        et_content.setText(r.getContent());
                        currentTemp = r;
                    }
                }
            });
            llTempList.addView(view);
            i++;
            // i reaches 4 after the fourth row, so the method returns there even when the cache
            // holds more templates.
            if (i > 3) {
                return;
            }
        }
    }

    boolean isRequest;
    /**
     * The selected template, or null; after a successful save its content is overwritten with the
     * submitted description.
     */
    Records currentTemp;

    //保存处理信息
    private void saveDealInfo(String dealStatus) {
        // isRequest blocks a second submit while one is in flight; it is cleared in both onError
        // and onResponse, but the early return on an expired token in onResponse leaves it set.
        // Nothing is sent before getDealInfo has given the alarm.
        if (!isRequest && dealAlarm != null) {
            isRequest = true;
            showProgressDialog();
            String imgPath = "";
            // Builds a comma-joined image list that leaves out video URLs, which are sent on their
            // own as videoPath. For example, [a.jpg, v.mp4, b.jpg] builds ",a.jpg,b.jpg", which
            // the leading-comma strip turns into "a.jpg,b.jpg".
            for (String s : uploadList) {
                if (!s.endsWith(".mp4") && !s.endsWith(".mov")) {
                    imgPath += "," + s;
                }
            }
            String url = AppHttpConfig.saveDealInfo;
            // Besides the form fields it returns the alarm's own values from dealAlarm. level is
            // sent as a decimal string, isMisreport is "0" only when isReal is set, and needReport
            // is "true" only when the alarm's check record list is empty.
            OkHttpUtils.post().url(url)
                    .addHeader("Authorization", Tools.getAuthor(activity))
                    .addParams("customerId", dealAlarm.getCustomerId())
                    .addParams("imagePath", imgPath.length() > 0 ? imgPath.substring(1) : "")
                    .addParams("videoPath", upVideoUrl == null ? "" : upVideoUrl)
                    .addParams("content", et_content.getText().toString())
                    .addParams("baseId", dealAlarm.getBaseId())
                    .addParams("serialNumber", dealAlarm.getSerialNumber())
                    .addParams("startDate", dealAlarm.getCheckStartDate())
                    .addParams("level", dealAlarm.getLevel() + "")
                    .addParams("dealStatus", dealStatus)
                    .addParams("isMisreport", isReal ? "0" : "1")
                    .addParams("needReport", (dealAlarm.getCheckRecordList().size() == 0) + "")
                    .build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    if (e.toString().contains("401")) {
                        reLogin();
                    } else {
                        show_Toast("服务器繁忙，请稍后再试！");
                    }
                    dismissProgressDialog();
                    isRequest = false;
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.i("MsgFragment", response);
                    try {
                        System.out.println(">>>>>>>>" + response);
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("error_description")) {//token失效
                            reLogin();
                            return;
                        }
                        int code = jsonObject.getInt("code");

                        switch (code) {
                            case 200:
                                // The edited description becomes the stored text of the chosen
                                // template, so the next alarm of this sensor type offers the
                                // revised wording.
                                if (currentTemp != null) {//修改后调用临时代码，则更新内容
                                    currentTemp.setContent(et_content.getText().toString());
                                    Tools.addSensorTemp(currentTemp, activity);
                                }
                                show_Toast("操作成功！");
                                // The screen closes only on code 200; on any other code the form
                                // stays so the user can retry.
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
                    isRequest = false;
                }
            });
        }
    }

    /**
     * Uploads the file as part "file" named te.jpg. On code 200 it appends the first fullPath in
     * the returned data array to uploadList and refreshes the grid. A malformed reply lands in the
     * catch and shows an upload-failed toast.
     */
    public void EditImage(String pathToOurFile) {//上传图片
        showProgressDialog();
        File file = new File(pathToOurFile);
        OkHttpUtils.post()
                .addFile("file", "te.jpg", file).addHeader("Authorization", Tools.getAuthor(activity)).url(AppHttpConfig.upload)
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
     * Uploads to the same endpoint under the name .mp4. The returned fullPath is stored in
     * upVideoUrl and also appended to uploadList so the grid shows it. saveDealInfo leaves it out
     * of imagePath only when that URL ends in .mp4 or .mov.
     */
    public void upVideo(String pathToOurFile) {
        showProgressDialog();
        File file = new File(pathToOurFile);
        OkHttpUtils.post()
                .addFile("file", ".mp4", file).addHeader("Authorization", Tools.getAuthor(activity)).url(AppHttpConfig.upload)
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
                                    upVideoUrl = jsonObject.getJSONArray("data").getJSONObject(0).getString("fullPath");
                                    // Keeping the URL in both places means deleting it through the
                                    // grid must reach onDelClick to clear upVideoUrl, or the
                                    // submit check would still count the video.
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
