/*
 * Shows the details of one scrapped item identified by depositId. init fills the name, serial
 * number, unit, address, colour bar and danger level straight from the intent extras. onResume
 * then posts depositId to the server each time the screen comes to the front, and showView adds
 * the reporter, time, content and photos from the reply. The top-right button opens the check
 * history for the same depositId, and activity results are passed through to the
 * MultiPickResultView.
 */
package com.gardalor.wisdommanage.ui.check;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.DisableBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import me.iwf.photopicker.widget.MultiPickResultView;

import okhttp3.Call;

import org.json.JSONObject;

public class DisableDetailActivity extends AActivity {

    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.mrv)
    MultiPickResultView mrv;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;

    @BindView(R.id.v_icon)
    View v_icon;

    DisableBean disableBean;
    ArrayList<String> photos = new ArrayList<>();
    String rgbCode="#";
    String dangerLevel="";
    /**
     * Sent as the form parameter for the detail request and reused as the history screen's id, so
     * both always refer to the same item.
     */
    String depositId = "";

    @Override
    public int setlayout() {
        return R.layout.activity_detail_disable;
    }

    @Override
    public void init() {
        setTitle("报废详情");
        tv_r.setText("检查记录");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        depositId = getIntent().getStringExtra("depositId");
        rgbCode = getIntent().getStringExtra("rgbCode");
        dangerLevel = getIntent().getStringExtra("dangerLevel");
        tv_name.setText(getIntent().getStringExtra("name"));
        tv_sn.setText(getIntent().getStringExtra("sn"));
        tv_company.setText(getIntent().getStringExtra("unit"));
        tv_address.setText(getIntent().getStringExtra("address"));
        // rgbCode is replaced by the "rgbCode" extra, so that extra must be a colour string that
        // Color.parseColor accepts, such as "#FF8800", or init throws here.
        v_icon.setBackgroundColor(Color.parseColor(rgbCode));
        // A dangerLevel that Tools.isStringEmpty reports as empty hides the whole danger row;
        // otherwise the row is shown with the level as text.
        if (Tools.isStringEmpty(dangerLevel)){
            lay_danger.setVisibility(View.GONE);
        }else{
            lay_danger.setVisibility(View.VISIBLE);
            tv_danger.setText(dangerLevel);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in init reloads the detail on first display and again on every
        // return to this screen, for example from the history screen.
        getDisableDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo view receives each activity result, so it can react to the screens it launched
        // itself.
        mrv.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                Intent intent =  new Intent(activity,CheckHistoryActivity.class);
                intent.putExtra("id",depositId);
                startActivity(intent);
                break;
        }
    }

    private void getDisableDetail() {

        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.disableDetail)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("depositId", depositId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Here the whole exception text is searched for "401". A match goes to reLogin;
                // anything else shows a busy-server toast but keeps the screen open. The dialog is
                // dismissed afterwards in both cases.
                if (e.toString().contains("401")) {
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
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply carrying error_description is treated as an authentication failure
                    // and goes to reLogin without the code being read.
                    if (jsonObject.has("error_description")) {
                        reLogin();
                    } else {
                        // The code is read as an int here, so a non-numeric code throws and ends
                        // in the catch below.
                        int code = jsonObject.getInt("code");
                        switch (code){
                            case 200:
                                Gson gson = new Gson();
                                disableBean = gson.fromJson(jsonObject.getString("data"),DisableBean.class);
                                showView();
                                break;
                            default:
                                // Any code other than 200 shows the server's message and leaves
                                // the previously shown content in place.
                                show_Toast(jsonObject.getString("message"));
                       break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after the try, so the dialog closes even when parsing throws.
                dismissProgressDialog();
            }
        });

    }


    private void showView(){
        tv_man.setText(disableBean.getUserName());
        tv_time.setText(disableBean.getCreateDate());
        tv_content.setText(disableBean.getContent());
        // photos is cleared first because showView runs after every resume; without this, each
        // return to the screen would append the same photos again.
        photos.clear();
        String[] ss = disableBean.getImagePath().split(",");
        for (String s:ss){
            // Empty pieces are skipped: "a.jpg,,b.jpg" gives two URLs, and an empty imagePath
            // gives none, which hides the photo row. Each kept name is prefixed with
            // AppConfig.pictureUrl.
            if (s.length()>0){photos.add(AppConfig.pictureUrl+s);}
        }
        if(photos.size()>0){
            ll_img.setVisibility(View.VISIBLE);
            mrv.init(activity, 2, photos, 9);
        }else{
            ll_img.setVisibility(View.GONE);
        }
    }
}
