/*
 * Shows the detail of one inspection record. init reads the record keys and display hints from the
 * launching Intent and sets up two display-only image grids. Each onResume posts the detail
 * request, and a 200 reply is parsed into checkBean and drawn by showView. For records launched as
 * abnormal (isError), that reply then starts a second request for deal records: the first record
 * fills the deal section and the raw JSON is kept in dataList. The click handlers pass the loaded
 * record's fields and the Intent values on to the report, deal, history and deal-note screens.
 */
package com.gardalor.wisdommanage.ui.check;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckDetailActivity extends AActivity {
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_name)
    TextView tv_name;//设备名称
    @BindView(R.id.tv_status)
    TextView tv_status;//设备状态
    @BindView(R.id.tv_sn)
    TextView tv_sn;//设备编号
    @BindView(R.id.tv_type)
    TextView tv_type;//设备类型
    @BindView(R.id.lay_type)
    LinearLayout lay_type;
    @BindView(R.id.tv_company)
    TextView tv_company;//单位名称
    @BindView(R.id.tv_address)
    TextView tv_address;//设备地址
    @BindView(R.id.tv_man)
    TextView tv_man;//巡检人员
    @BindView(R.id.tv_time)
    TextView tv_time;//巡检时间
    @BindView(R.id.tv_content)
    TextView tv_content;//备注
    @BindView(R.id.tv_leader)//巡检上级
            TextView tv_leader;
    @BindView(R.id.lay_leader)
    LinearLayout lay_leader;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;//上报、处理按钮布局

    @BindView(R.id.ll_dealInfo)
    LinearLayout ll_dealInfo;//处理信息布局
    @BindView(R.id.tv_dealMan)
    TextView tv_dealMan;//处理人员
    @BindView(R.id.tv_dealTime)
    TextView tv_dealTime;//处理时间
    @BindView(R.id.tv_dealContent)
    TextView tv_dealContent;//处理意见
    @BindView(R.id.tv_dealLeader)//处理人上级
            TextView tv_dealLeader;
    @BindView(R.id.lay_dealLeader)
    LinearLayout lay_dealLeader;
    @BindView(R.id.ll_dealImg)
    LinearLayout ll_dealImg;
    @BindView(R.id.gridview_deal)
    GridView gridview_deal;//处理图片
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.v_icon)
    View v_icon;
    /**
     * Both adapters wrap the photo lists below by reference, so the grids are refreshed by
     * clearing and refilling these same lists and calling notifyDataSetChanged, never by assigning
     * new lists.
     */
    GridImageAdapter gridDealImageAdapter;
    GridImageAdapter gridImageAdapter;
    ArrayList<String> dealPhotos=new ArrayList<>();
    ArrayList<String> photos=new ArrayList<>();

    /**
     * Stays null until the first detail request returns code 200; the report, deal and history
     * click handlers read it and do nothing until then.
     */
    CheckBean checkBean;
    /**
     * Launch value: 1 shows the report/deal button row, and any other value (0 when the extra is
     * absent) hides it.
     */
    int status;
    /**
     * True when the launch marks the record abnormal; it enables the deal-record request and the
     * pending/handled status text instead of the normal text.
     */
    boolean isError;

    /**
     * All four are overwritten in init by Intent extras, so each is null if the launcher left that
     * extra out; they are sent in requests and forwarded to the next screens.
     */
    String abnormalId="",taskDetailId="",taskId="",taskDeviceType="";
    /**
     * Raw JSON array text of the deal records; it stays empty until getErrorDealList gets a 200
     * reply, and it is what the rl_more button passes on.
     */
    String dataList="";
    /**
     * rgbCode is parsed as a color for v_icon and dangerLevel fills the danger row; both are
     * replaced from the Intent in init and forwarded unchanged by the report and deal buttons.
     */
    String rgbCode="#",dangerLevel="";
    /**
     * Parsed deal records; only element 0 is ever displayed.
     */
    List<CheckBean> errorDealList=new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_detail_check;
    }

    @Override
    public void init() {
        setTitle("检查详情");
        tv_r.setText("检查记录");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));

        abnormalId=this.getIntent().getStringExtra("abnormalId");
        taskDetailId=this.getIntent().getStringExtra("taskDetailId");
        taskId=this.getIntent().getStringExtra("taskId");
        taskDeviceType=this.getIntent().getStringExtra("taskDeviceType");
        rgbCode=this.getIntent().getStringExtra("rgbCode");
        dangerLevel=this.getIntent().getStringExtra("dangerLevel");
        status=this.getIntent().getIntExtra("status",0);
        isError=this.getIntent().getBooleanExtra("isError",false);
        // The button row starts from the launch status, but showView hides it again once the
        // loaded record turns out to be already handled.
        if(status==1){
            ll_btn.setVisibility(View.VISIBLE);
        }else{
            ll_btn.setVisibility(View.GONE);
        }
        v_icon.setBackgroundColor(Color.parseColor(rgbCode));
        // A missing or empty danger level hides the whole danger row instead of showing a blank
        // value.
        if(Tools.isStringEmpty(dangerLevel)){
            lay_danger.setVisibility(View.GONE);
        }else{
            lay_danger.setVisibility(View.VISIBLE);
            tv_danger.setText(dangerLevel);
        }

        // Type "2" changes the icon label here; showView makes the matching change to the name and
        // type rows for the same type.
        if("2".equals(taskDeviceType)){
            tv_icon.setText("物品");
        }

        // Both grids are display-only: deleting and adding pictures are switched off on each
        // adapter.
        gridImageAdapter=new GridImageAdapter(activity,photos);
        gridImageAdapter.setDeleteAble(false);
        gridImageAdapter.setAddable(false);
        gridview.setAdapter(gridImageAdapter);

        gridDealImageAdapter=new GridImageAdapter(activity,dealPhotos);
        gridDealImageAdapter.setDeleteAble(false);
        gridDealImageAdapter.setAddable(false);
        gridview_deal.setAdapter(gridDealImageAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, so after returning from the report or deal
        // screen the status, buttons and deal section reflect the server's current data.
        getTaksDetailHistoryOne();
    }

    @OnClick({R.id.tv_report,R.id.tv_deal,R.id.tv_r,R.id.rl_more})
    public void onClick(View view){
        // Until the first detail reply arrives, only rl_more does anything, because the other
        // three buttons read checkBean fields.
        if (checkBean == null && view.getId() != R.id.rl_more) {
            return;
        }
        switch (view.getId()){
            case R.id.rl_more://更多
                Intent intent2=new Intent(activity, CheckDealNoteActivity.class);
                intent2.putExtra("dataList",dataList);
                startActivity(intent2);
                break;
            case R.id.tv_report://上报
                // Report and deal open the same screen with the same extras; only isReport differs
                // (true here, false for tv_deal).
                Intent intentReport=new Intent(activity, ErrorDealActivity.class);

                intentReport.putExtra("deviceType",checkBean.getDeviceType());
                intentReport.putExtra("sensorType",checkBean.getSensorTypeNum());
                intentReport.putExtra("name",checkBean.getSensorType());
                intentReport.putExtra("address",checkBean.getAddress());
                intentReport.putExtra("unit",checkBean.getCrmName());
                intentReport.putExtra("isReport",true);
                intentReport.putExtra("taskDetailId",taskDetailId);
                intentReport.putExtra("abnormalId",abnormalId);
                intentReport.putExtra("taskId",taskId);
                intentReport.putExtra("sn",checkBean.getDeviceSn());
                intentReport.putExtra("targetId",checkBean.getTargetId());
                intentReport.putExtra("taskDeviceType",taskDeviceType);
                intentReport.putExtra("rgbCode",rgbCode);
                intentReport.putExtra("dangerLevel",dangerLevel);

                startActivity(intentReport);
                break;
            case R.id.tv_deal:
                Intent intent=new Intent(activity, ErrorDealActivity.class);
                intent.putExtra("deviceType",checkBean.getDeviceType());
                intent.putExtra("sensorType",checkBean.getSensorTypeNum());
                intent.putExtra("name",checkBean.getSensorType());
                intent.putExtra("address",checkBean.getAddress());
                intent.putExtra("unit",checkBean.getCrmName());
                intent.putExtra("sn",checkBean.getDeviceSn());
                intent.putExtra("targetId",checkBean.getTargetId());
                intent.putExtra("taskDetailId",taskDetailId);
                intent.putExtra("abnormalId",abnormalId);
                intent.putExtra("taskId",taskId);
                intent.putExtra("taskDeviceType",taskDeviceType);
                intent.putExtra("rgbCode",rgbCode);
                intent.putExtra("dangerLevel",dangerLevel);
                intent.putExtra("isReport",false);
                startActivity(intent);
                break;
            case R.id.tv_r://检查记录
                // History is looked up by the record's targetId, not by taskDetailId.
                Intent intent3=new Intent(activity, CheckHistoryActivity.class);
                intent3.putExtra("id",checkBean.getTargetId());
                startActivity(intent3);
                break;
        }
    }

    /**
     * Posts taskDetailId and taskDeviceType with the stored Authorization header. A reply
     * containing error_description, or a failure whose text contains 401, sends the user to
     * reLogin; any other failure shows a busy toast.
     */
    private void getTaksDetailHistoryOne() {
        showProgressDialog();
        String url= AppHttpConfig.checkDetail;
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskDetailId", taskDetailId)
                .addParams("type", taskDeviceType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if(e.toString().contains("401")){
                            reLogin();
                        }else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.has("error_description")){
                                reLogin();
                            }else {
                                int code = jsonObject.getInt("code");
                                switch (code) {
                                    // Only code 200 replaces checkBean and redraws; other codes
                                    // show the server's message and leave any earlier record on
                                    // screen.
                                    case 200:
                                        Gson gson=new Gson();
                                        checkBean=gson.fromJson(jsonObject.getString("data"),
                                                CheckBean.class);

                                        showView();
                                        break;
                                    default:
                                        show_Toast(jsonObject.getString("message"));
                                        break;
                                }
                                // For abnormal records the deal-record request follows any reply
                                // that parsed without error_description, whatever its code, so it
                                // runs after the detail request and never in parallel with it.
                                dismissProgressDialog();
                                if(isError){
                                    getErrorDealList();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uses the same reLogin/toast handling as the detail request, keyed by taskDetailId and
     * taskId. On 200 the raw data text is kept in dataList for the deal-note screen and also
     * parsed into errorDealList for showErrorDealView.
     */
    private void getErrorDealList() {
        String url= AppHttpConfig.errorDealList;
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("taskDetailId", taskDetailId)
                .addParams("taskId", taskId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if(e.toString().contains("401")){
                            reLogin();
                        }else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.has("error_description")){
                                reLogin();
                            }else {
                                int code = jsonObject.getInt("code");
                                switch (code) {
                                    case 200:
                                        dataList=jsonObject.getString("data");
                                        Gson gson=new Gson();
                                        errorDealList=gson.fromJson(dataList,
                                                new TypeToken<List<CheckBean>>(){}.getType());
                                        showErrorDealView();
                                        break;
                                    default:
                                        show_Toast(jsonObject.getString("message"));
                                        break;
                                }
                                dismissProgressDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Draws checkBean into the detail rows. It runs only after a 200 reply, and it needs
     * getLeaderName and getImagePath to return non-null strings, since both are dereferenced.
     */
    private void showView() {
        tv_name.setText(checkBean.getSensorType());

        // For type "2" the name row shows the deposit name, and the sensor type moves to its own
        // type row.
        if("2".equals(taskDeviceType)){
            lay_type.setVisibility(View.VISIBLE);
            tv_name.setText(checkBean.getDepositName());
            tv_type.setText(checkBean.getSensorType());
        }else {
            lay_type.setVisibility(View.GONE);
        }

        tv_sn.setText(checkBean.getDeviceSn());
        tv_company.setText(checkBean.getCrmName());
        tv_address.setText(checkBean.getAddress());
        // The inspector line joins user name, a dash, then identification and identity type with
        // no separator: "U", "07", "X" gives "U-07X".
        tv_man.setText(checkBean.getUserName()+"-"+checkBean.getIdentification()+checkBean.getIdentityTypeStr());
        tv_time.setText(checkBean.getCreateDate());
        tv_content.setText(checkBean.getContent());
        if(checkBean.getLeaderName().length()>0){
            lay_leader.setVisibility(View.VISIBLE);
            tv_leader.setText(checkBean.getLeaderName());
        }else{
            lay_leader.setVisibility(View.GONE);
        }

        // The list is cleared first because showView runs again on every resume, and the adapter
        // reads this same list.
        photos.clear();
        // Paths are comma-separated and empty pieces are dropped: "a.jpg,,b.jpg" gives two
        // entries, and an empty string gives none.
        String[] ss = checkBean.getImagePath().split(",");
        for(String s:ss){
            if(s.length()>0){
                photos.add(s);
            }
        }
        // A non-empty video path is added after the images, so it takes the last grid cell.
        if(!Tools.isStringEmpty(checkBean.getVideoPath())){
            photos.add(checkBean.getVideoPath());
        }
        if(photos.size()>0) {
            ll_img.setVisibility(View.VISIBLE);
            gridImageAdapter.notifyDataSetChanged();
        }else {
            ll_img.setVisibility(View.GONE);
        }

        // For abnormal records an isDeal of 2 means handled and hides the button row even when
        // status 1 showed it; any other value reads as pending. Records that are not abnormal show
        // the normal text whatever isDeal holds.
        if(isError) {
            if (checkBean.getIsDeal() == 2) {
                ll_btn.setVisibility(View.GONE);
                tv_status.setText("异常已处理");
            } else {
                tv_status.setText("异常待处理");
            }
        }else {
            tv_status.setText("正常");
        }
    }

    /**
     * Fills the deal section from the first deal record only, and an empty list hides the whole
     * section. The picture handling mirrors showView but uses dealPhotos and its own adapter.
     */
    private void showErrorDealView() {
        if(errorDealList.size()>0){
            ll_dealInfo.setVisibility(View.VISIBLE);
            // This local shadows the checkBean field, so the loaded detail record used by the
            // buttons is left unchanged.
            CheckBean checkBean=errorDealList.get(0);
            tv_dealMan.setText(checkBean.getUserName());
            tv_dealTime.setText(checkBean.getCreateDate());
            tv_dealContent.setText(checkBean.getContent());
            if(checkBean.getLeaderName().length()>0){
                lay_dealLeader.setVisibility(View.VISIBLE);
                tv_dealLeader.setText(checkBean.getLeaderName());
            }else{
                lay_dealLeader.setVisibility(View.GONE);
            }

            dealPhotos.clear();
            String[] ss = checkBean.getImagePath().split(",");
            for(String s:ss){
                if(s.length()>0){
                    dealPhotos.add(s);
                }
            }
            if(!Tools.isStringEmpty(checkBean.getVideoPath())){
                dealPhotos.add(checkBean.getVideoPath());
            }
            if(dealPhotos.size()>0) {
                ll_dealImg.setVisibility(View.VISIBLE);
                gridDealImageAdapter.notifyDataSetChanged();
            }else {
                ll_dealImg.setVisibility(View.GONE);
            }
        }else{
            ll_dealInfo.setVisibility(View.GONE);
        }
    }
}
