/*
 * Shows the details of one handled alarm. init reads the "id" extra, sets up a read-only image
 * grid over the shared photos list, and posts that id as alarmId to the deal-detail endpoint. A
 * code-200 reply is parsed with Gson into dealAlarm, its checkRecordList is kept as text in
 * records, and showView fills the fields and sets which sections are visible. The help and "more"
 * clicks rely on that loaded state, and the progress dialog opened for "more" is closed in
 * onResume when the user returns.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.DealAlarmBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.customer.DealNoteActivity;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class DealDetailActivity extends AActivity {
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.tv_endTime)
    TextView tv_endTime;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ll_types)
    LinearLayout ll_types;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.tv_types)
    TextView tv_types;
    GridImageAdapter gridImageAdapter;
    /**
     * The adapter holds this same list, so showView refills it in place and calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    ArrayList<String> photos = new ArrayList<>();
    String id = "";
    /**
     * Raw text of the checkRecordList JSON, empty until a 200 reply arrives; it is passed
     * unchanged as the "records" extra.
     */
    String records = "";
    DealAlarmBean dealAlarm;

    @Override
    public int setlayout() {
        return R.layout.activity_detail_deal;
    }

    @Override
    public void init() {
        setTitle("处理详情");
        id = getIntent().getStringExtra("id");
        gridImageAdapter = new GridImageAdapter(activity,photos);
        gridImageAdapter.setDeleteAble(false);
        gridImageAdapter.setAddable(false);
        gridview.setAdapter(gridImageAdapter);
        getDealDetail();
    }

    /**
     * Set only when the "more" screen is opened while the dialog is showing, so onResume dismisses
     * the dialog once, on return, and later resumes leave it alone.
     */
    boolean isShowProgress;

    @Override
    protected void onResume() {
        super.onResume();
        if (isShowProgress) {
            isShowProgress = false;
            dismissProgressDialog();
        }
    }


    @OnClick({R.id.rl_help,R.id.ll_more})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_help://帮助
                // dealAlarm is filled only after a successful response; until then help waits.
                if (dealAlarm == null) {
                    break;
                }
                Intent intentHelp = new Intent(activity,HelpActivity.class);
                intentHelp.putExtra("type","2");
                intentHelp.putExtra("webType", HelpActivity.WEB_TYPE_ALARM_SIMPLE);
                intentHelp.putExtra("sensorType",dealAlarm.getSensorType());
                intentHelp.putExtra("connType",dealAlarm.getConnType());
                startActivity(intentHelp);
                break;
            case R.id.ll_more://更多
                // The dialog is left open across the screen change; the flag set next lets
                // onResume close it on return.
                showProgressDialog();
                isShowProgress = true;
                Intent intent = new Intent(activity,DealNoteActivity.class);
                intent.putExtra("records",records);
                startActivity(intent);
                break;
        }
    }


    private void getDealDetail() {
        showProgressDialog();
        String url = AppHttpConfig.dealDetail;
        OkHttpUtils.post()
                .url(url).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("alarmId", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A 401 is recognised only by searching the exception text; any other failure
                // shows a generic busy message.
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
                    // A body carrying error_description is treated as an expired login, and no
                    // code field is read.
                    if (jsonObject.has("error_description")) {
                        reLogin();
                        return;
                    }
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case 200:
                            Gson gson = new Gson();
                            dealAlarm = gson.fromJson(jsonObject.getString("data"),DealAlarmBean.class);
                            // Read again from the raw object so the record list stays JSON text
                            // that can travel as an intent extra.
                            records = jsonObject.getJSONObject("data").getString("checkRecordList");
                            showView();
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

    private void showView() {
        tv_name.setText(dealAlarm.getCustomerName());
        tv_type.setText(dealAlarm.getDeviceType());
        // Area and detail are joined with no separator.
        tv_address.setText(dealAlarm.getAddrName()+dealAlarm.getAddrDetail());
        tv_man.setText(dealAlarm.getUserName());
        tv_startTime.setText(dealAlarm.getCheckStartDate());
        tv_endTime.setText(dealAlarm.getCheckEndDate());
        tv_content.setText(dealAlarm.getContent());
        photos.clear();
        // imagePath is comma-separated. For "a.jpg,,b.jpg" the split gives three pieces, the empty
        // one is skipped, and two photos remain. An empty imagePath splits into one empty piece,
        // which is also skipped.
        String[] ss = dealAlarm.getImagePath().split(",");
        for (String s:ss){
            if(s.length()>0)
            photos.add(s);
        }
        // A non-empty video path is added after the images as one more grid item.
        if(!Tools.isStringEmpty(dealAlarm.getVideoPath()))photos.add(dealAlarm.getVideoPath());
        // With no images and no video, the whole image block is hidden.
        if (photos.size()>0){
            ll_img.setVisibility(View.VISIBLE);
            gridImageAdapter.notifyDataSetChanged();
        }else {
            ll_img.setVisibility(View.GONE);
        }
        // The "more" link appears only when there are at least two check records; with zero or one
        // it is hidden.
        if (dealAlarm.getCheckRecordList().size()>1){
            ll_more.setVisibility(View.VISIBLE);
        }else {
            ll_more.setVisibility(View.GONE);
        }
        // Only null hides the types row; an empty string still shows it with blank text.
        if (dealAlarm.getCustomerTypes() != null){
            ll_types.setVisibility(View.VISIBLE);
            tv_types.setText(dealAlarm.getCustomerTypes());
        }else {
            ll_types.setVisibility(View.GONE);
        }
    }

}
