/*
 * Shows an item's details passed in through the launching Intent, lets the user add photos, and
 * submits a written description with those photos to the disabling endpoint. init fills the views
 * from the extras and wires the image grid. The grid's add action opens the camera, and
 * onActivityResult shrinks and saves the capture, then hands it to EditImage. Each successful
 * upload appends the server's fullPath to uploadList, which the grid adapter also displays.
 * saveErrorDeal joins that list and posts it with the description, closing the screen when the
 * server answers code 200.
 */
package com.gardalor.wisdommanage.ui.check;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class DisableSubmitActivity extends AActivity {

    /**
     * Request code passed to the camera launch and matched again in onActivityResult to pick out
     * the capture result.
     */
    public static final int PHOTO_PICKER_RESULT = 4;
    private GridImageAdapter         gridImageAdapter;

    /**
     * Path of the resized copy written by Tools.savePicToSdcard; this copy is what gets uploaded,
     * not the raw capture in tmpImage1.
     */
    private String      tmpImage     = "";
    private String      tmpImage1    = "";
    /**
     * Server paths of uploaded photos, in upload order; the same list instance is handed to the
     * adapter, so appending and notifying refreshes the grid.
     */
    private ArrayList<String> uploadList   = new ArrayList<>();
    private String      codeId       = "";
    private String      depositId    = "";
    private String      rgbCode      = "#";
    private String      dangerLevel  = "";

    @BindView(R.id.tv_icon)
    TextView    tv_icon;
    @BindView(R.id.v_icon)
    View        v_icon;
    @BindView(R.id.tv_name)
    TextView    tv_name;
    @BindView(R.id.tv_address)
    TextView    tv_address;
    @BindView(R.id.tv_sn)
    TextView    tv_sn;
    @BindView(R.id.et_content)
    EditText    et_content;
    @BindView(R.id.tv_danger)
    TextView    tv_danger;
    @BindView(R.id.tv_r)
    TextView    tv_r;
    @BindView(R.id.tv_type)
    TextView    tv_type;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.lay_next)
    LinearLayout layNext;
    @BindView(R.id.gridview)
    GridView     gridview;

    @Override
    public int setlayout() {
        return R.layout.activity_disable_submit;
    }

    @Override
    public void init() {
        setTitle("报废");

        tv_r.setText("检查记录");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));

        codeId = getIntent().getStringExtra("codeId");
        depositId = getIntent().getStringExtra("depositId");
        tv_address.setText(getIntent().getStringExtra("address"));
        tv_name.setText(getIntent().getStringExtra("name"));

        tv_type.setText(getIntent().getStringExtra("unit"));
        tv_sn.setText(getIntent().getStringExtra("sn"));

        // Must be a string Color.parseColor accepts, such as "#RRGGBB", because it is parsed
        // straight into the icon background below.
        rgbCode = getIntent().getStringExtra("rgbCode");
        dangerLevel = getIntent().getStringExtra("dangerLevel");
        v_icon.setBackgroundColor(Color.parseColor(rgbCode));

        // The danger row is shown only when a level was supplied, so an empty extra leaves no
        // blank label.
        if (Tools.isStringEmpty(dangerLevel)) {
            lay_danger.setVisibility(View.GONE);
        } else {
            lay_danger.setVisibility(View.VISIBLE);
            tv_danger.setText(dangerLevel);
        }

        gridImageAdapter = new GridImageAdapter(activity, uploadList);
        gridImageAdapter.setListener(new GridImageAdapter.ImageAdapterListener() {
            @Override
            public void onAddClick() {
                // The returned capture path is kept so onActivityResult can find the picture once
                // the camera returns.
                tmpImage1 = Tools.openCamera(activity, PHOTO_PICKER_RESULT);
            }

            @Override
            public void onDelClick(String imgUrl) {
            }
        });
        gridview.setAdapter(gridImageAdapter);

        // Requested up front because each picture is resized and written back to storage before
        // upload.
        Tools.verifyStoragePermissions(activity);
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns another result code, so nothing is saved or uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_PICKER_RESULT) {
                // Decoding within a 1000 by 1000 bound keeps large camera images from being
                // uploaded at full size.
                Bitmap bitmap = Tools.getSmallBitmap(tmpImage1, 1000, 1000);
                tmpImage = Tools.savePicToSdcard(activity, bitmap);
                EditImage(tmpImage);
            }
        }
    }

    @OnClick({ R.id.btn_next, R.id.tv_r })
    public void onClick( View view ) {
        switch (view.getId()) {
            case R.id.tv_r:
                Intent intent = new Intent(activity, CheckHistoryActivity.class);
                // The history screen receives depositId under the key "id".
                intent.putExtra("id", depositId);
                startActivity(intent);
                break;
            case R.id.btn_next:
                // Only an empty field is rejected; text made only of spaces still submits.
                if (et_content.getText().toString().equals("")) {
                    show_Toast("请输入情况描述");
                } else {
                    saveErrorDeal();
                }
                break;
        }
    }

    private void saveErrorDeal() {
        showProgressDialog();
        String imgPath = "";
        for (String str : uploadList) {
            // Every path gets a leading comma, e.g. ["a","b"] gives ",a,b", and substring(1) below
            // turns it into "a,b"; an empty list sends "".
            imgPath += "," + str;
        }
        OkHttpUtils.post().url(AppHttpConfig.depositDisabled).addHeader("Authorization", Tools.getAuthor(activity)).addParams("imagePath", imgPath.length() > 0 ? imgPath.substring(1) : "").addParams("content", et_content.getText().toString()).addParams("depositId", depositId).addParams("codeId", codeId).build().execute(new StringCallback() {
            @Override
            public void onError( Call call, Exception e, int id ) {
                e.printStackTrace();
                // A 401 is detected only by searching the exception text, and sends the user to
                // log in again instead of showing the busy message.
                if (e.toString().contains("401")) {
                    reLogin();
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
                dismissProgressDialog();
            }

            @Override
            public void onResponse( String response, int id ) {
                Log.i("MsgFragment", response);
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // A body with error_description is treated as an auth failure and returns
                    // before the code is read, so the dialog dismissal below is skipped on that
                    // path.
                    if (jsonObject.has("error_description")) {
                        reLogin();
                        return;
                    }
                    int status = jsonObject.getInt("code");
                    // Code 200 closes the screen; any other code shows the server's message and
                    // keeps the form. A parse failure is only logged, and the dialog is still
                    // dismissed afterwards.
                    switch (status) {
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


    public void EditImage( String pathToOurFile ) {
        showProgressDialog();
        File pic = new File(pathToOurFile);
        // The file is sent in the "file" field under the fixed name te.jpg, whatever its path on
        // disk.
        OkHttpUtils.post().addFile("file", "te.jpg", pic).addHeader("Authorization", Tools.getAuthor(activity)).url(AppHttpConfig.upload).build().execute(new StringCallback() {
            @Override
            public void onError( Call call, Exception e, int id ) {
                dismissProgressDialog();
                show_Toast("服务器繁忙");
            }

            @Override
            public void onResponse( String response, int id ) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    System.out.println(">>>>>>>>" + response);
                    int status = jsonObject.getInt("code");
                    switch (status) {
                        case 200:
                            // Only the first entry of the data array is used, and its fullPath is
                            // the value later joined into imagePath.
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
                // Reached after both a good code and a parse error, so the progress dialog closes
                // either way.
                dismissProgressDialog();
            }
        });
    }
}
