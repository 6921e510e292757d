/*
 * Shows one goods item identified by a scanned serial number and either binds it to a record or
 * shows it read-only. init reads the serial from the launching intent and calls getSensor, which
 * loads the item into goods. The item's status then picks a path: forward to a disabled-item
 * screen, a read-only detail view filled by setGoods, or an editable bind form with risk-colour
 * chips from setRainbow. Area and goods-type pickers fetch a flat list once, build a tree with
 * setArea, and return their choice through onActivityResult into searchAndSetDivision or
 * searchAndSetGoodsType. bind posts the collected ids, dates and uploaded image paths, and
 * EditImage uploads each camera photo first and adds the returned path to uploadList.
 */
package com.gardalor.wisdommanage.ui.check;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.bean.DangerBean;
import com.gardalor.wisdommanage.bean.GoodsBean;
import com.gardalor.wisdommanage.bean.RainbowBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.task.TaskCheckSubmitActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupGoodsTypeList;
import com.gardalor.wisdommanage.view.PopupHomeAreaList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

public class BindGoodsActivity extends AActivity {
    @BindView(R.id.fl_color)
    FlowLayout fl_color;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_location)
    EditText et_location;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.et_addrDetail)
    EditText et_addrDetail;
    @BindView(R.id.tv_checkRule)
    TextView tv_checkRule;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_bind)
    TextView tv_bind;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.v_icon)
    View v_icon;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.ll_rainbow)
    LinearLayout ll_rainbow;
    @BindView(R.id.fl_danger)
    FlowLayout fl_danger;

    /**
     * Stays null until getSensor's response is parsed; the check-rule, disable, history and bind
     * handlers read it, so they rely on that response having arrived.
     */
    private GoodsBean goods;
    /**
     * Serial number from the launching intent; appended directly to the goods-info URL and shown
     * in tv_sn.
     */
    private String sn = "";

    /**
     * Request code for the camera; onActivityResult matches it to compress and upload the photo.
     */
    public static final int PHOTO_PICKER_RESULT = 4;
    private GridImageAdapter gridImageAdapter;
    /**
     * Path of the shrunk copy of the camera photo saved by Tools.savePicToSdcard; this copy, not
     * the raw photo, is what EditImage uploads.
     */
    private String tmpImage = "";
    /**
     * Path returned by Tools.openCamera, read back in onActivityResult once the camera returns.
     */
    private String tmpImage1 = "";
    /**
     * Server-side paths of uploaded images; the same list is handed to gridImageAdapter, so adding
     * to it and calling notifyDataSetChanged updates the grid, and bind joins it with commas.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    private PopupHomeAreaList popupHomeAreaList;
    /**
     * Root nodes of the area tree built by setArea; empty until getDivision succeeds, and an empty
     * list makes the next area tap fetch again.
     */
    private List<AreaBean> areaList = new ArrayList<>();
    /**
     * Empty means no area chosen; the company picker and the bind form both refuse to continue
     * until it is set.
     */
    private String divisionId = "";
    private String goodsTypeId = "";
    /**
     * Set from the check-rule list result or from the loaded goods; cleared by setGoodsTypeId
     * because rules are listed per goods type.
     */
    private String checkRuleId = "";
    /**
     * Both set together by a tap on a risk-colour chip in setRainbow: rainbowId from the chip's id
     * and dangerLevel from its code.
     */
    private String rainbowId = "";
    private String dangerLevel = "";

    private PopupGoodsTypeList popupGoodsTypeList;
    /**
     * Goods types reuse AreaBean and the same setArea tree building as the area list.
     */
    private List<AreaBean> goodsTypeList = new ArrayList<>();
    private String companyId = "";
    /**
     * Sent as the "type" parameter of bind: "3" by default and after any area change, "2" for a
     * company user, otherwise whatever the company list screen returns.
     */
    private String type = "3";
    /**
     * Dates as "yyyy-MM-dd" strings; selectTime compares them with each other before storing
     * either one.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * Request codes for the check-rule and company pickers, matched in onActivityResult.
     */
    public static final int CHECK_RULE_LIST_REQUEST_CODE = 14;
    public static final int COMPANY_LIST_REQUEST_CODE = 15;
    /**
     * True only when the launching intent says so; the report-error button refuses to open the
     * check screen without it.
     */
    boolean isScan = false;
    @Override
    public int setlayout() {
        return R.layout.activity_bind_goods;
    }

    @Override
    public void init() {
        setTitle("物品绑定");
        v_title_color.setVisibility(View.GONE);
        // The serial is needed before getSensor runs at the end of init, since it forms the
        // request URL.
        sn = getIntent().getStringExtra("sn");
        isScan = getIntent().getBooleanExtra("isScan",false);
        tv_sn.setText("物品识别码："+sn);
        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        // Adding a photo starts the camera and remembers where it will write; delete does nothing
        // here, so removal is left to the adapter.
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
            }

            @Override
            public void onDelClick(String path) {

            }
        });
        gridview.setAdapter(gridImageAdapter);
        Tools.verifyStoragePermissions(activity);
        // A company user is tied to its own unit and area, so both pickers are disabled and type
        // becomes "2"; companyId and divisionId are preset from Tools.
        if(Tools.getappUserIsCompany(activity)){
            tv_company.setText(Tools.getUnitName(activity));
            companyId = Tools.getUnitId(activity);
            type = "2";
            tv_company.setEnabled(false);
            tvArea.setEnabled(false);
            divisionId = Tools.getDivisionId(activity);
        }
        // Called last so the views and adapter set up above exist before the response fills them.
        getSensor();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave every field untouched; only RESULT_OK results are applied.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PICKER_RESULT: {
                    //返回的是本地摄像机拍出的路径
                    Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                    tmpImage = Tools.savePicToSdcard(activity, bitmap);
                    EditImage(tmpImage);
                    break;
                }
                case CHECK_RULE_LIST_REQUEST_CODE: {

                    tv_checkRule.setText(data.getStringExtra("name"));
                    checkRuleId = data.getStringExtra("id");

                    break;
                }
                // Picking a company also replaces the detail address with the company's address
                // and takes type from the result.
                case COMPANY_LIST_REQUEST_CODE: {
                    type = data.getStringExtra("type");
                    tv_company.setText(data.getStringExtra("name"));
                    et_addrDetail.setText(data.getStringExtra("address"));
                    companyId = data.getStringExtra("id");

                    break;
                }
                // The area screen returns only an id; the cached tree is searched to find the
                // display name and apply it through setDivisionId.
                case PopupHomeAreaList.AREA_LIST_REQUST_CODE: {
                    searchAndSetDivision(data.getStringExtra("divisionId"), areaList);
                    break;
                }
                // Same for goods types: the returned classId is looked up in goodsTypeList and
                // applied through setGoodsTypeId.
                case PopupGoodsTypeList.TYPE_LIST_REQUST_CODE: {
                    searchAndSetGoodsType(data.getStringExtra("classId"), goodsTypeList);
                    break;
                }
            }
        }
    }


    @OnClick({R.id.tv_company,R.id.tv_type,R.id.tv_start,R.id.tv_area, R.id.tv_bind,R.id.tv_end, R.id.tv_r,R.id.tv_checkRule,R.id.tv_error,R.id.tv_disabled})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_company:{
                // The company list is filtered by area, so an area must be chosen first.
                if(divisionId.length()== 0){
                    show_Toast("请先选择所属区域");
                    return;
                }
                Intent intent = new Intent(activity, CompanyListActivity.class);
                intent.putExtra("divisionId", divisionId);
                activity.startActivityForResult(intent,COMPANY_LIST_REQUEST_CODE);
                break;
            }
            case R.id.tv_type:{
                // First tap fetches the type list, and getGoodsType opens the popup when it
                // arrives; later taps rebuild the popup from the cached tree.
                if(goodsTypeList.size()==0){
                    getGoodsType();
                }else{
                    popupGoodsTypeList = new PopupGoodsTypeList(activity, goodsTypeList, "");
                }
                break;
            }
            case R.id.tv_start:{
                selectTime(0);
                break;
            }
            case R.id.tv_end:{
                selectTime(1);
                break;
            }
            case R.id.tv_checkRule: {
                // Status 1 or 3 is the same test getSensor uses for the read-only view: there the
                // rule's details are shown for the goods id; otherwise a rule is picked from the
                // list for the chosen type.
                if(goods.getCodeStatus()==1||goods.getCodeStatus()==3){
                    Intent intentHelp = new Intent(activity, CheckRuleInfoActivity.class);
                    intentHelp.putExtra("targetId", goods.getId());
                    startActivity(intentHelp);
                }else{
                    if(goodsTypeId.length()== 0){
                        show_Toast("请先选择物品类型");
                        return;
                    }
                    Intent intent = new Intent(activity, CheckRuleListActivity.class);
                    intent.putExtra("classId",goodsTypeId);
                    activity.startActivityForResult(intent, CHECK_RULE_LIST_REQUEST_CODE);
                }
                break;
            }
            case R.id.tv_area:{
                if(areaList.size()==0){
                    getDivision();
                }else{
                    popupHomeAreaList = new PopupHomeAreaList(activity, areaList, "");
                }
                break;
            }
            case R.id.tv_bind: {
                // Checks run in order and only the first empty field is reported, so the form is
                // posted only when every check passes.
                if(tv_type.getText().length()==0){
                    show_Toast("请选择物品类型");
                }else if(et_name.getText().length()==0){
                    show_Toast("请输入物品名称");
                }else if(tv_start.getText().length()==0){
                    show_Toast("请选择生产日期");
                }else if(tv_end.getText().length()==0){
                    show_Toast("请选择过期日期");
                }else if(et_location.getText().length()==0){
                    show_Toast("请输入物品所在位置");
                }else if(tv_checkRule.getText().length()==0){
                    show_Toast("请选择检查规范");
                }else if(dangerLevel.length()== 0){
                    show_Toast("请选择危险等级");
                }else if(rainbowId.length()== 0){
                    show_Toast("请选择风险等级");
                }else if(divisionId.length()== 0){
                    show_Toast("请选择所属区域");
                }else if(et_addrDetail.getText().length()== 0){
                    show_Toast("请输入详细地址");
                }else{
                    bind();
                }
                break;
            }
            case R.id.tv_error: {
                // Without a scan the user is sent through showTip to scan first instead of
                // reporting on this serial.
                if(!isScan){
                    showTip();
                    return;
                }
                // Opens the check submission for this serial with empty task id and device type
                // and a task device type of "2".
                Intent intent = new Intent(activity, TaskCheckSubmitActivity.class);
                intent.putExtra("sn", sn);
                intent.putExtra("taskId", "");
                intent.putExtra("deviceType", "");
                intent.putExtra("taskDeviceType", "2");
                startActivity(intent);
                break;
            }
            case R.id.tv_disabled: {
                // Disabling requires the user's disable permission from Tools; without it only a
                // toast is shown.
                if(!Tools.getappUserIsDisableGoods(activity)){
                    show_Toast("您没有报废权限，需向后台申请权限");
                    return;
                }
                Intent intent = new Intent(activity, DisableSubmitActivity.class);
                intent.putExtra("depositId", goods.getId());
                intent.putExtra("codeId", goods.getCodeId());
                intent.putExtra("name", goods.getName());
                // The address is joined as area name, detail and location separated by slashes;
                // getSensor builds the same string for the disabled-item screen.
                intent.putExtra("address", goods.getAddrName() + "/" + goods.getAddrDetail() + "/" + goods.getLocation());
                intent.putExtra("unit", goods.getUnitName());
                intent.putExtra("sn", goods.getSerialNo());
                intent.putExtra("rgbCode",goods.getRgbCode());
                intent.putExtra("dangerLevel", goods.getDangerLevelName());
                startActivity(intent);
                // This screen closes after handing over, so returning from the disable screen does
                // not come back here.
                finish();
                break;
            }
            case R.id.tv_r: {
                // The history screen takes the goods id, available only after getSensor has loaded
                // goods.
                Intent intent = new Intent(activity, CheckHistoryActivity.class);
                intent.putExtra("id", goods.getId());
                startActivity(intent);
                break;
            }
        }
    }
    /**
     * type 0 edits the production date and any other value edits the expiry date; the picker opens
     * on today's date, formatted with sdf.
     */
    public void selectTime(final int type) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                if (type == 0) {
                    // Zero-pads month and day, so 2020, 3 and 5 give "2020-03-05", matching the
                    // stored format.
                    String date = String.format("%d-%02d-%02d", year, month, day);
                    // A production date later than the stored expiry is rejected with a toast and
                    // not stored; the check is skipped while no expiry is set.
                    if (!"".equals(date) && !"".equals(endTime) && Tools.isDateOneBigger(date, endTime)) {
                        show_Toast("生产日期不能大于过期日期");
                    } else {
                        beginTime = date;
                        tv_start.setText(beginTime);
                    }
                } else {
                    String date = String.format("%d-%02d-%02d", year, month, day);
                    // Same rule from the expiry side: the new date is rejected when the stored
                    // production date is later than it.
                    if (!"".equals(beginTime) && !"".equals(date) && Tools.isDateOneBigger(beginTime, date)) {
                        show_Toast("生产日期不能大于过期日期");
                    } else {
                        endTime = date;
                        tv_end.setText(endTime);
                    }
                }
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#333333")) //color of cancel button
                .colorConfirm(Color.parseColor("#0E9FDC"))//color of confirm button
                .minYear(1990) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(sdf.format(date)) // date chose when init popwindow
                .build();
        // Shows the picker over this activity; the chosen date arrives through onDatePickCompleted
        // above.
        pickerPopWin.showPopWin(activity);
    }
    /**
     * Dialog whose confirm button opens the scan screen, passing on this screen's taskId extra
     * when one was given.
     */
    private void showTip() {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage("请先扫描门牌二维码或物品二维码，再进入该页面进行操作").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, SaoYiSaoActivity.class);
                if (getIntent().getStringExtra("taskId") != null) {
                    intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
                }
                startActivity(intent);
            }
        }).show();
    }
    /**
     * Posts the whole form; the progress dialog shown here is dismissed by the callbacks.
     */
    private void bind() {
        showProgressDialog();
        String paths = "";
        // Joins upload paths with commas: ["a", "b"] builds ",a,b" and dropping the first
        // character gives "a,b"; an empty list sends "".
        if(uploadList.size()>0){
            for (int i = 0;i<uploadList.size();i++){
                paths = paths + "," + uploadList.get(i);
            }
            if(paths.length()>0){
                paths = paths.substring(1);
            }
        }

        // The item's own id and code id come from goods, the rest from the fields and views;
        // addrName is the area text shown in tvArea.
        OkHttpUtils.post()
                .url(AppHttpConfig.bindGoods)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", goods.getId())
                .addParams("name", et_name.getText().toString())
                .addParams("classId", goodsTypeId)
                .addParams("codeId", goods.getCodeId())
                .addParams("produceDate", beginTime)
                .addParams("expireDate", endTime)
                .addParams("ruleId", checkRuleId)
                .addParams("dangerLevel", dangerLevel)
                .addParams("rainbowId", rainbowId)
                .addParams("divisionId", divisionId)
                .addParams("addrName", tvArea.getText().toString())
                .addParams("addrDetail", et_addrDetail.getText().toString())
                .addParams("location", et_location.getText().toString())
                .addParams("imagePath", paths)
                .addParams("type", type)
                .addParams("unitId", companyId)
                .addParams("remark", et_remarks.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An error whose message contains "401" is taken as an expired login and
                        // handed to reLogin; any other failure closes the screen.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            dismissProgressDialog();
                            show_Toast("操作失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorInfo", response);
                        dismissProgressDialog();
                        try {
                            JSONObject data = new JSONObject(response);
                            // Success is the string "200" in "code"; org.json's getString also
                            // turns a numeric 200 into "200". Any other code shows the server's
                            // message and keeps the form open.
                            if (data.getString("code").equals("200")) {
                                show_Toast("操作成功！");
                                finish();
                            } else {
                                show_Toast(data.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Applies an area choice. The chosen company belongs to the old area, so it is cleared and
     * type returns to "3".
     */
    public void setDivisionId(String divisionId, String areaText) {
        this.divisionId = divisionId;
        tvArea.setText(areaText);
        type = "3";
        companyId = "";
        tv_company.setText("");
        // The popup exists only once the area list has been fetched or opened; otherwise nothing
        // is dismissed.
        if (popupHomeAreaList != null) {
            popupHomeAreaList.dismiss();
        }
    }
    /**
     * Applies a goods type. Check rules are listed per type, so the chosen rule is cleared.
     */
    public void setGoodsTypeId(String id, String allName) {
        goodsTypeId = id;
        tv_type.setText(allName);
        checkRuleId = "";
        tv_checkRule.setText("");
        if (popupGoodsTypeList != null) {
            popupGoodsTypeList.dismiss();
        }
    }

    /**
     * Fetches the area list once; on success it stores the tree in areaList and opens the area
     * popup.
     */
    private void getDivision() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getDivisionList).addHeader("Authorization", Tools.getAuthor(activity)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    dismissProgressDialog();
                    show_Toast("获取区域失败");
                    finish();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject data = new JSONObject(response);
                    // On any code other than "200" the server's message is shown and the screen
                    // closes.
                    if (data.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        List<AreaBean> temp =
                                gson.fromJson(data.getString("data"), new TypeToken<List<AreaBean>>() {
                                }.getType());
                        // The server sends a flat list; setArea links it into a tree and keeps
                        // only the roots.
                        areaList = setArea(temp);
                        popupHomeAreaList = new PopupHomeAreaList(activity, areaList, "");
                    } else {
                        show_Toast(data.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both success and a parse failure, so the dialog closes in either
                // case.
                dismissProgressDialog();
            }
        });
    }
    /**
     * Same flow as getDivision, but fills goodsTypeList and opens the goods-type popup.
     */
    private void getGoodsType() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getGoodsTypeList).addHeader("Authorization", Tools.getAuthor(activity)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    dismissProgressDialog();
                    show_Toast("获取物品类型失败");
                    finish();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject data = new JSONObject(response);
                    if (data.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        List<AreaBean> temp =
                                gson.fromJson(data.getString("data"), new TypeToken<List<AreaBean>>() {
                                }.getType());
                        goodsTypeList = setArea(temp);
                        popupGoodsTypeList = new PopupGoodsTypeList(activity, goodsTypeList, "");
                    } else {
                        show_Toast(data.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }
    /**
     * Builds a tree from a flat list and returns its roots. For A(id 1), B(id 2, parent 1) and
     * C(id 3, parent 2), A gets child B, B gets child C, and only A is returned. A node whose
     * parentId matches no id stays a root.
     */
    private List<AreaBean> setArea(List<AreaBean> tempList) {
        // Every node gets its children, so each node's children are set even when it was reached
        // earlier as someone's child.
        for (AreaBean area : tempList) {
            area.setChildren(areaChild(tempList, area));
        }
        List<AreaBean> lists = new ArrayList<>();
        // Only nodes that areaChild never matched as a child are roots, so this loop must run
        // after the first one.
        for (AreaBean area : tempList) {
            if (!area.isHasParent()) {
                lists.add(area);
            }
        }
        return lists;
    }

    /**
     * Returns the nodes whose parentId equals the parent's id, marks each as having a parent,
     * links it back, and fills its own children recursively.
     */
    private List<AreaBean> areaChild(List<AreaBean> tempList, AreaBean parent) {
        List<AreaBean> lists = new ArrayList<>();
        for (AreaBean area : tempList) {
            // parent.getId() is called on every node, so each node needs a non-null id.
            if (parent.getId().equals(area.getParentId())) {
                area.setHasParent(true);
                area.setParent(parent);
                area.setChildren(areaChild(tempList, area));
                lists.add(area);
            }
        }
        return lists;
    }

    /**
     * Depth-first search of the area tree for the id returned by the area screen. The first
     * match calls setDivisionId, which also clears the chosen company. Returns false if
     * the id is in no node, or if the tree is still empty because the list was never fetched.
     */
    private boolean searchAndSetDivision(String divisionId, List<AreaBean> areaBeans) {
        for (AreaBean a : areaBeans) {
            Log.i("searchAndSetDivision", divisionId + ":" + a.getId() + " " + a.getAllName());
            if (a.getId().equals(divisionId)) {
                setDivisionId(divisionId, a.getAllName());
                return true;
            }
            // Descends only into non-empty children and stops at the first match found anywhere.
            if (a.getChildren() != null && a.getChildren().size() > 0) {
                boolean success = searchAndSetDivision(divisionId, a.getChildren());
                if (success) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Same depth-first search over the goods type tree for the class id returned by the type
     * screen. A match goes through setGoodsTypeId, which also clears the check rule. Nothing changes
     * when the list has not been loaded yet.
     */
    private boolean searchAndSetGoodsType(String classId, List<AreaBean> areaBeans) {
        for (AreaBean a : areaBeans) {
            Log.i("searchAndSetGoodsType", classId + ":" + a.getId() + " " + a.getAllName());
            if (a.getId().equals(classId)) {
                setGoodsTypeId(classId, a.getAllName());
                return true;
            }
            if (a.getChildren() != null && a.getChildren().size() > 0) {
                // A match in any subtree ends the whole search at once.
                boolean success = searchAndSetGoodsType(classId, a.getChildren());
                if (success) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Loads the goods for sn and picks the screen's mode from its status fields.
     */
    private void getSensor() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getGoodsInfo + sn).addHeader("Authorization", Tools.getAuthor(activity)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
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
                // Dismissed before parsing, so every later branch runs with the dialog closed.
                dismissProgressDialog();
                try {
                    JSONObject data = new JSONObject(response);
                    if (data.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        goods = gson.fromJson(data.getString("data"), GoodsBean.class);
                        // Status 2 forwards to the disabled-item details with the same fields the
                        // disable button passes, then closes this screen.
                        if (goods.getStatus() == 2) {
                            Intent intent = new Intent(activity,DisableDetailActivity.class);
                            intent.putExtra("depositId",goods.getId());
                            intent.putExtra("name", goods.getName());
                            intent.putExtra("address", goods.getAddrName() + "/" + goods.getAddrDetail() + "/" + goods.getLocation());
                            intent.putExtra("unit", goods.getUnitName());
                            intent.putExtra("sn", goods.getSerialNo());
                            intent.putExtra("rgbCode",goods.getRgbCode());
                            intent.putExtra("dangerLevel", goods.getDangerLevelName());
                            startActivity(intent);
                            finish();
                        }else if(goods.getCodeStatus()==1||goods.getCodeStatus()==3){
                            setTitle("物品详情");
                            tv_r.setText("检查记录");
                            tv_r.setVisibility(View.VISIBLE);
                            tv_r.setTextColor(getResources().getColor(R.color.blue2));
                            tv_bind.setVisibility(View.GONE);
                            ll_btn.setVisibility(View.VISIBLE);
                            setGoods();
                        }else {
                            setTitle("绑定物品");
                            tv_r.setVisibility(View.GONE);
                            tv_bind.setVisibility(View.VISIBLE);
                            ll_btn.setVisibility(View.GONE);
                            // For a company user the goods' own area and detail address replace
                            // the values preset in init.
                            if(Tools.getappUserIsCompany(activity)) {
                                et_addrDetail.setText(goods.getAddrDetail());
                                divisionId = goods.getDivisionId();
                                tvArea.setText(goods.getAddrName());
                            }
                            if(goods.getRainbowList().size()>=0){
                                setRainbow();
                            }
                        }
                    } else {
                        show_Toast(data.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Without the goods there is nothing to bind or show, as on a failed request.
                    if (goods == null) {
                        show_Toast("获取信息失败");
                        finish();
                    }
                }
            }
        });
    }
    /**
     * Redraws every risk-colour chip from goods' list; a tick shows on the chip whose selected
     * flag is set.
     */
    private void setRainbow() {
        fl_color.removeAllViews();
        if(goods.getRainbowList().size()>=0){
            for (RainbowBean rainbow:goods.getRainbowList()) {
                View view = getLayoutInflater().inflate(R.layout.item_rainbow, null);
                TextView tv_text = view.findViewById(R.id.tv_text);
                tv_text.setText(rainbow.getName());
                // mutate gives this chip its own background, so colouring it does not recolour
                // chips sharing the same drawable.
                GradientDrawable myGrad = (GradientDrawable)tv_text.getBackground().mutate();
                myGrad.setColor(Color.parseColor(rainbow.getRgbCode()));
                ImageView iv_tick = view.findViewById(R.id.iv_tick);
                if(rainbow.isSelected()){
                    iv_tick.setVisibility(View.VISIBLE);
                }else{
                    iv_tick.setVisibility(View.GONE);
                }
                // A tap clears every selected flag, selects this chip, records rainbowId and
                // dangerLevel, paints v_icon in its colour, and redraws, so exactly one tick
                // remains.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (RainbowBean item : goods.getRainbowList()) {
                            item.setSelected(false);
                        }
                        rainbow.setSelected(true);
                        rainbowId = rainbow.getId();
                        dangerLevel = rainbow.getCode();
                        ImageView iv_tick = v.findViewById(R.id.iv_tick);
                        iv_tick.setVisibility(View.VISIBLE);
                        v_icon.setBackgroundColor(Color.parseColor(rainbow.getRgbCode()));
                        setRainbow();
                    }
                });
                fl_color.addView(view);
            }
        }
    }
    private void setLevel() {
        fl_danger.removeAllViews();
        if(goods.getDangerLevelList().size()>=0){
            for (DangerBean danger:goods.getDangerLevelList()) {
                View view = getLayoutInflater().inflate(R.layout.item_danger, null);
                TextView tv_text = view.findViewById(R.id.tv_text);
                tv_text.setText(danger.getName());
                ImageView iv_tick = view.findViewById(R.id.iv_tick);
                if(danger.isSelected()){
                    iv_tick.setVisibility(View.VISIBLE);
                }else{
                    iv_tick.setVisibility(View.GONE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (DangerBean item : goods.getDangerLevelList()) {
                            item.setSelected(false);
                        }
                        danger.setSelected(true);
                        dangerLevel = danger.getId();
                        ImageView iv_tick = v.findViewById(R.id.iv_tick);
                        iv_tick.setVisibility(View.VISIBLE);
                        setLevel();
                    }
                });
                fl_danger.addView(view);
            }
        }
    }
    /**
     * Read-only mode shows a single chip with the goods' danger level name instead of a choice.
     */
    private void setLevelOne() {
        fl_danger.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.item_danger, null);
        TextView tv_text = view.findViewById(R.id.tv_text);
        tv_text.setText(goods.getDangerLevelName());
        fl_danger.addView(view);
    }
    /**
     * Fills the read-only detail view and disables each editable field; ids are still copied into
     * the fields so other handlers see the stored values.
     */
    private void setGoods() {
        et_name.setText(goods.getName());
        et_name.setEnabled(false);
        tv_type.setText(goods.getTypeName());
        tv_type.setEnabled(false);
        goodsTypeId = goods.getClassId();
        tv_start.setText(goods.getProduceDate());
        tv_start.setEnabled(false);
        tv_end.setText(goods.getExpireDate());
        tv_end.setEnabled(false);
        tv_checkRule.setText(goods.getRuleName());
        checkRuleId = goods.getRuleId();
        setLevelOne();
        ll_rainbow.setVisibility(View.GONE);
        v_icon.setBackgroundColor(Color.parseColor(goods.getRgbCode()));
        tvArea.setText(goods.getAddrName());
        tvArea.setEnabled(false);
        divisionId = goods.getDivisionId();
        // The company row is shown only when the goods has a unit name; otherwise it is hidden and
        // companyId keeps any value from init.
        if(!Tools.isStringEmpty(goods.getUnitName())){
            tv_company.setText(goods.getUnitName());
            tv_company.setEnabled(false);
            companyId = goods.getUnitId();
        }else{
            ll_company.setVisibility(View.GONE);
        }
        et_location.setText(goods.getLocation());
        et_location.setEnabled(false);
        et_addrDetail.setText(goods.getAddrDetail());
        et_addrDetail.setEnabled(false);
        // An empty remark is shown as "无" instead of a blank field.
        if(!Tools.isStringEmpty(goods.getRemark())){
            et_remarks.setText(goods.getRemark());
        }else{
            et_remarks.setText("无");
        }
        et_remarks.setEnabled(false);
        // Splits stored paths on commas and drops empty parts, so "a,,b" gives [a, b] and an empty
        // string gives no images.
        String urls[] = goods.getImagePath().split(",");
        uploadList.clear();
        for (String path:urls){
            if(path.length()>0){
                uploadList.add(path);
            }
        }
        // The grid becomes display-only: no add cell and no delete.
        gridImageAdapter.setDeleteAble(false);
        gridImageAdapter.setAddable(false);
        gridImageAdapter.setDatalist(uploadList);

    }

    /**
     * Uploads one image as the multipart part "file" and, on success, adds the server's full path
     * to uploadList.
     */
    public void EditImage(String pathToOurFile) {
        showProgressDialog();
        File file = new File(pathToOurFile);
        OkHttpUtils.post()
                .addFile("file", "te.jpg", file)
                .addHeader("Authorization",Tools.getAuthor(activity))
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
                            // getInt also accepts a code sent as the string "200", so both forms
                            // reach the success case.
                            int status = jsonObject.getInt("code");
                            switch (status) {
                                case 200: {
                                    // Only the first entry of the returned data array is used,
                                    // since one file is sent per request.
                                    uploadList.add(jsonObject.getJSONArray("data").getJSONObject(0).getString("fullPath"));
                                    gridImageAdapter.notifyDataSetChanged();
                                    break;
                                }default: {
                                    show_Toast(jsonObject.getString("message"));
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            show_Toast("图片上传失败");
                        }
                        // Runs after success, a server error and a parse failure alike, so the
                        // dialog always closes once a response arrives.
                        dismissProgressDialog();
                    }
                });
    }
}
