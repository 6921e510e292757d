/*
 * Shows a hazard report screen in one of two modes chosen by the isInfo extra: a read-only detail
 * view filled from a server call keyed by the id extra, or an entry form prefilled from intent
 * extras. In form mode the user picks a rectification deadline, types a description, chooses
 * between the ll_need and ll_neednt rows, and adds photos. Each camera result is re-sampled,
 * written out again and uploaded, and the server path that comes back is appended to uploadList.
 * uploadList is the shared state: the grid adapter displays it, the detail load refills it, and
 * saveErrorDeal joins it into the comma-separated imagePath it posts. Every request sends the
 * Tools.getAuthor header and shows a progress dialog until its callback ends.
 */
package com.gardalor.wisdommanage.ui.hide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.google.gson.Gson;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.HideDangerBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONObject;

public class HideDangerSubmitActivity extends AActivity {
    /**
     * Request code handed to Tools.openCamera; onActivityResult acts only on results that carry
     * this value.
     */
    public static final int PHOTO_PICKER_RESULT = 4;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.lay_address)
    LinearLayout lay_address;

    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.lay_phone)
    LinearLayout lay_phone;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.tv_reformStatus)
    TextView tv_reformStatus;
    @BindView(R.id.tv_checkStatus)
    TextView tv_checkStatus;
    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.ll_need)
    LinearLayout ll_need;
    @BindView(R.id.tv_need)
    TextView tv_need;
    @BindView(R.id.iv_need)
    ImageView iv_need;
    @BindView(R.id.ll_neednt)
    LinearLayout ll_neednt;
    @BindView(R.id.tv_neednt)
    TextView tv_neednt;
    @BindView(R.id.iv_neednt)
    ImageView iv_neednt;

    @BindView(R.id.tv_end)
    TextView tv_end;

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.tv_updateMan)
    TextView tv_updateMan;
    @BindView(R.id.tv_updateDate)
    TextView tv_updateDate;
    @BindView(R.id.lay_next)
    LinearLayout lay_next;
    @BindView(R.id.ll_needCheck)
    LinearLayout ll_needCheck;


    /**
     * Created in init over uploadList; successful uploads call notifyDataSetChanged, and the
     * detail load passes the refilled list back through setDatalist.
     */
    private GridImageAdapter gridImageAdapter;
    /**
     * tmpImage1 holds the string returned by Tools.openCamera, which onActivityResult later reads
     * back as the captured photo's path; tmpImage holds the path of the re-saved copy that is
     * actually uploaded.
     */
    private String tmpImage = "";
    private String tmpImage1 = "";
    /**
     * Server-side photo paths in display order, filled by successful uploads in form mode or by
     * splitting imagePath in detail mode.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    /**
     * Sent as the id parameter when loading details and as unitId when submitting a report, so
     * what it identifies depends on isInfo.
     */
    private String id = "";
    /**
     * Replaced in form mode by the rgbCode extra before Color.parseColor reads it, so that extra
     * must be a color string such as #RRGGBB.
     */
    private String rgbCode = "#";
    private String dangerLevel = "";
    boolean isInfo = false;
    /**
     * Set by the ll_need and ll_neednt rows; true posts reviewStatus 1 and false posts 3. It
     * starts true, so a report sent without touching either row asks for 1.
     */
    boolean isNeed=true;

    @Override
    public int setlayout() {
        return R.layout.activity_hide_danger_submit;
    }

    @Override
    public void init() {
        setTitle("隐患上报");
        id = getIntent().getStringExtra("id");
        isInfo = getIntent().getBooleanExtra("isInfo", false);
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // The returned string is kept so onActivityResult can find the captured image.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
            }

            @Override
            public void onDelClick(String path) {
            }
        });
        gridview.setAdapter(gridImageAdapter);
        // Detail mode disables every input (no photo add or delete, read-only text, no deadline
        // picker) and hides the submit and review-choice rows before loading the record; of the
        // extras, only id is used.
        if (isInfo) {
            setTitle("隐患详情");
            gridImageAdapter.setAddable(false);
            gridImageAdapter.setDeleteAble(false);
            et_content.setEnabled(false);
            tv_end.setEnabled(false);
            lay_next.setVisibility(View.GONE);
            ll_needCheck.setVisibility(View.GONE);
            hideDangerDetail();
        } else {
            // Form mode takes the unit's contact details, color and level straight from the intent
            // rather than from the server.
            tv_phone.setText(getIntent().getStringExtra("phone"));
            tv_address.setText(getIntent().getStringExtra("address"));
            tv_name.setText(getIntent().getStringExtra("name"));
            rgbCode = getIntent().getStringExtra("rgbCode");
            dangerLevel = getIntent().getStringExtra("dangerLevel");
            v_icon.setBackgroundColor(Color.parseColor(rgbCode));
            // The level row is hidden when no dangerLevel was passed, so an empty extra leaves no
            // blank label.
            if (Tools.isStringEmpty(dangerLevel)) {
                lay_danger.setVisibility(View.GONE);
            } else {
                lay_danger.setVisibility(View.VISIBLE);
                tv_danger.setText(dangerLevel);
            }
            // Requested only in form mode, the only mode in which photos are added.
            Tools.verifyStoragePermissions(activity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or any other request code is ignored, leaving uploadList unchanged.
        // On success the photo is re-decoded through getSmallBitmap with 1000 and 1000 as its size
        // arguments and written out again, and that copy, not the original, is uploaded.
        if (resultCode == RESULT_OK && requestCode == PHOTO_PICKER_RESULT) {
            Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
            tmpImage = Tools.savePicToSdcard(activity, bitmap);
            EditImage(tmpImage);
        }
    }

    @OnClick({R.id.btn_next, R.id.tv_end, R.id.ll_need, R.id.ll_neednt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end:
                selectTime();
                break;
            // Checks run in a fixed order and stop at the first gap: deadline, then description,
            // then at least one uploaded photo. Only a form that passes all three is posted, and a
            // description of only spaces counts as non-empty.
            case R.id.btn_next:
                if (tv_end.getText().length() == 0) {
                    show_Toast("请选择整改期限");
                } else if (et_content.getText().toString().equals("")) {
                    show_Toast("请输入隐患描述");
                } else if (uploadList.size() == 0){
                    show_Toast("请上传隐患照片");
                } else {
                    saveErrorDeal();
                }
                break;
            // The two rows act as a radio pair: each tap sets isNeed and swaps the highlight color
            // and icon between them, so exactly one looks selected.
            case R.id.ll_need:
                isNeed = true;
                tv_need.setTextColor(getResources().getColor(R.color.blue2));
                iv_need.setImageResource(R.mipmap.ic_zhengchang);
                tv_neednt.setTextColor(getResources().getColor(R.color.tv_4));
                iv_neednt.setImageResource(R.mipmap.ic_weixuan);
                break;
            case R.id.ll_neednt:
                isNeed = false;
                tv_need.setTextColor(getResources().getColor(R.color.tv_4));
                iv_need.setImageResource(R.mipmap.ic_weixuan);
                tv_neednt.setTextColor(getResources().getColor(R.color.blue2));
                iv_neednt.setImageResource(R.mipmap.ic_zhengchang);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a date wheel preset to today and writes the picked date into tv_end; the submit check
     * treats any non-empty tv_end as a chosen deadline.
     */
    public void selectTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // %02d zero-pads month and day, so a pick with month 3 and day 7 renders them as
                // 03 and 07, matching the yyyy-MM-dd form used to preset the wheel.
                String date = String.format("%d-%02d-%02d", year, month, day);
                tv_end.setText(date);
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#333333")) //color of cancel button
                .colorConfirm(Color.parseColor("#0E9FDC"))//color of confirm button
                .minYear(2018) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(sdf.format(date)) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(activity);
    }

    /**
     * Loads one record by id and fills the read-only views; only init calls it, and only in detail
     * mode.
     */
    private void hideDangerDetail() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.hideDangerDetail).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // An authentication failure is recognised only by 401 appearing in the exception
                // text; that sends the user to log in again, and any other error shows a generic
                // busy message.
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
                    // A body carrying error_description is treated as an expired login and handled
                    // before code is read.
                    if (jsonObject.has("error_description")) {
                        reLogin();
                        return;
                    }
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case 200:
                            Gson gson = new Gson();
                            // The data field holds the record as a JSON string, which Gson maps
                            // onto HideDangerBean; any parse or view error falls to the catch
                            // below.
                            HideDangerBean hideDanger = gson.fromJson(jsonObject.getString("data"), HideDangerBean.class);
                            {   //显示详情数据
                                tv_name.setText(hideDanger.getUnitName());
                                // Detail mode shows no phone, so its row is hidden.
                                lay_phone.setVisibility(View.GONE);
                                v_icon.setBackgroundColor(Color.parseColor(hideDanger.getRgbCode()));
                                tv_danger.setText(hideDanger.getDangerLevel());
                                tv_address.setText(hideDanger.getAddress());

                                ll_status.setVisibility(View.VISIBLE);
                                tv_reformStatus.setText("整改状态：" + hideDanger.getRectifyStatusStr());
                                tv_checkStatus.setText("复查状态：" + hideDanger.getReviewStatusStr());
                                tv_end.setText(hideDanger.getRectifyDeadline());
                                et_content.setText(hideDanger.getContent());
                                // The list is cleared before refilling, so a repeated load does
                                // not duplicate images. Empty pieces are skipped: an imagePath of
                                // a.jpg,,b.jpg yields two entries.
                                uploadList.clear();
                                for (String s : hideDanger.getImagePath().split(",")) {
                                    if (s.length() > 0) {
                                        uploadList.add(s);
                                    }
                                }
                                gridImageAdapter.setDatalist(uploadList);
                                ll_update.setVisibility(View.VISIBLE);
                                tv_updateMan.setText("最后修改人：" + hideDanger.getReviewUser());
                                tv_updateDate.setText("最后修改时间：" + hideDanger.getUpdateDate());
                            }
                            break;
                        default:
                            // Any non-200 code shows the server's message and leaves the fields as
                            // they were.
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
     * Posts the form; reached only after the btn_next checks pass, so uploadList is non-empty
     * here.
     */
    private void saveErrorDeal() {
        showProgressDialog();
        String imgPath="";
        // Each path gets a leading comma, and the first one is cut off below: [a, b] builds ,a,b
        // and is sent as a,b, while an empty list sends an empty string.
        for (String s:uploadList){
            imgPath+=","+s;
        }
        // rectifyStatus is always sent as 1 for a new report, while reviewStatus follows isNeed
        // and rectifyDeadline is the yyyy-MM-dd text in tv_end.
        OkHttpUtils.post().url(AppHttpConfig.hideDangerReport).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("imagePath", imgPath.length()>0?imgPath.substring(1):"")
                .addParams("content", et_content.getText().toString())
                .addParams("rectifyStatus", "1")
                .addParams("reviewStatus", isNeed?"1":"3")
                .addParams("rectifyDeadline", tv_end.getText().toString())
                .addParams("unitId", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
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
                    if (jsonObject.has("error_description")) {
                        reLogin();
                        return;
                    }
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        // On 200 the screen closes after the toast; any other code keeps it open
                        // with the inputs intact so the user can retry.
                        case 200:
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




    /**
     * Uploads one image as multipart field file named te.jpg. On success it appends the first
     * fullPath from the returned data array to uploadList, so the image shows in the grid and goes
     * into the next submit.
     */
    public void EditImage(String pathToOurFile) {
        showProgressDialog();
        File file = new File(pathToOurFile);
        OkHttpUtils.post().addFile("file", "te.jpg", file).addHeader("Authorization", Tools.getAuthor(activity))
                .url(AppHttpConfig.upload).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure only shows a message; the photo is not added, so the user
                // has to take it again.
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
                            // Only the first element of data is read, since each call sends one
                            // file.
                            uploadList.add(jsonObject.getJSONArray("data").getJSONObject(0).getString("fullPath"));
                            gridImageAdapter.notifyDataSetChanged();
                            break;
                        default: {
                            show_Toast(jsonObject.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed body or a missing data array is reported as a failed upload.
                    show_Toast("图片上传失败");
                }
                dismissProgressDialog();
            }
        });
    }
}
