/*
 * Launches a camera-based QR capture screen, requesting the CAMERA runtime permission first when
 * it is needed. It then sorts the returned text by which URL fragment it contains and forwards the
 * last path segment as "sn" to a follow-up screen. Whether the launcher supplied a "taskId" extra
 * decides between task-oriented and standalone screens for each kind of code. Customer codes are
 * not routed directly: they are posted to the server, and the JSON "code" in the reply picks the
 * next screen. Once a scan has been handled the activity finishes, so it serves only as a
 * short-lived dispatcher.
 */
package com.gardalor.wisdommanage.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.zxing.CaptureActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.customer.SearchCustomerActivity;
import com.gardalor.wisdommanage.ui.task.TaskCheckSubmitActivity;
import com.gardalor.wisdommanage.ui.task.TaskDeviceListActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class SaoYiSaoActivity extends AActivity {


    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.fl_my_container)
    FrameLayout flMyContainer;
    /**
     * Kind of scanned code, 1 to 4, set in onAnalyzeSuccess from the matched URL fragment and used
     * there to choose the destination.
     */
    int type;
    /**
     * Overwritten in init by the "taskId" extra, which is null when the launcher passed none; null
     * selects the standalone branches, while any non-null value, even "", selects the task
     * branches.
     */
    String taskId = "";

    @Override
    public int setlayout() {
        return R.layout.activity_scan;
    }

    @Override
    public void init() {

        //先判断有没有权限 ，没有就在这里进行权限的申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //这个是权限集合的数组，这里只有一个元素
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 10000);
        } else {
            // Request code 0 must match the check in onActivityResult, otherwise the scan result
            // is treated as a cancel and the activity closes.
            Intent intent = new Intent();
            intent.setClass(activity, CaptureActivity.class);
            intent.putExtra("autoEnlarged", true);
            startActivityForResult(intent, 0);
        }
        // Reading taskId after the launch is fine, because the scan result only arrives later
        // through onActivityResult.
        taskId = getIntent().getStringExtra("taskId");
    }

    //添加回调
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == 10000) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before indexing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Same launch as in init, with the same request code 0.
                Intent intent = new Intent();
                intent.setClass(activity, CaptureActivity.class);
                intent.putExtra("autoEnlarged", true);
                startActivityForResult(intent, 0);
            } else {
                // Without the camera this screen can do nothing, so it closes.
                show_Toast("权限已被拒绝");
                finish();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled scan, another request code or a missing data intent all simply close this
        // screen.
        if ((requestCode == 0) && (resultCode == RESULT_OK) && (data != null)) {
            String result = data.getStringExtra("result");
            // An empty decoded string counts as a failed decode.
            if (result.length() == 0) {
                onAnalyzeFailed();
            } else {
                onAnalyzeSuccess(result);
            }
        } else {
            finish();
        }
    }


    public void onAnalyzeSuccess(String result) {
        if (result.contains("scan.example/nb/d/")) {
            type = 1;
        } else if (result.contains("scan.example/nb/s/")) {
            type = 2;
        } else if (result.contains("scan.example/m/1/")) {
            type = 3;
        } else if (result.contains("scan.example/g/1/")) {
            type = 4;
        } else {
            show_Toast("不识别的二维码！");
            finish();
            return;
        }
        // Keeps only the text after the last slash, so ".../nb/d/12345" becomes "12345";
        // String.split drops trailing empty pieces, so "a/b/" gives "b".
        if (result.contains("/")) {
            String[] list = result.split("/");
            result = list[list.length - 1];
        }
        Intent intent = null;
        // For types 1 and 2 the task path opens TaskCheckSubmitActivity with taskDeviceType "1"
        // and deviceType "1" or "2"; otherwise DeviceDetailActivity opens with isScan set.
        if (type == 1) {
            if (taskId != null) {
                intent = new Intent(activity, TaskCheckSubmitActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("deviceType", "1");
                intent.putExtra("taskDeviceType", "1");
            } else {
                intent = new Intent(activity, DeviceDetailActivity.class);
                intent.putExtra("isScan", true);
                intent.putExtra("deviceType", "1");
            }

        } else if (type == 2) {
            if (taskId != null) {
                intent = new Intent(activity, TaskCheckSubmitActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("deviceType", "2");
                intent.putExtra("taskDeviceType", "1");
            } else {
                intent = new Intent(activity, DeviceDetailActivity.class);
                intent.putExtra("isScan", true);
                intent.putExtra("deviceType", "2");
            }

        } else if (type == 3) {
            // Customer codes return early, because the network callbacks open the next screen and
            // finish on their own, skipping the shared launch below.
            if (taskId != null) {
                saveCustomScanForTask(result);
            } else {
                saveCustomScan(result);
            }
            return;
        } else if (type == 4) {
            // Type 4 in a task sends an empty deviceType with taskDeviceType "2"; outside a task
            // it opens BindGoodsActivity in scan mode.
            if (taskId != null) {
                intent = new Intent(activity, TaskCheckSubmitActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("deviceType", "");
                intent.putExtra("taskDeviceType", "2");
            } else {
                intent = new Intent(activity, BindGoodsActivity.class);
                intent.putExtra("isScan", true);
            }
        }
        // Every branch that reaches this point has set intent, and the trimmed code travels as
        // "sn".
        intent.putExtra("sn", result);
        startActivity(intent);
        finish();
    }


    public void onAnalyzeFailed() {
        Intent resultIntent = new Intent();
        show_Toast("二维码解析错误");
        // Returns RESULT_OK with an empty intent to whoever started this screen, after telling the
        // user the decode failed.
        setResult(RESULT_OK, resultIntent);
        finish();
    }


    /**
     * Posts the trimmed code as the form field "base64Code" with the Authorization header; the
     * progress dialog stays up until one of the callbacks runs.
     */
    private void saveCustomScan(final String result) {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.saveCustomScan)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("base64Code", result)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A 401 is detected only from the exception's text and leads to reLogin;
                        // any other error shows a busy message, and both cases close the screen.
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        try {
                            Log.i("SaoYiSaoActivity", response);
                            JSONObject jsonObject = new JSONObject(response);
                            // "200" opens the customer detail; "505" means no customer is bound
                            // yet, so the customer search opens in bind mode; any other code shows
                            // the server's message. Malformed JSON or a missing key falls into the
                            // catch block.
                            if (jsonObject.getString("code").equals("200")) {

                                Intent intent = new Intent(activity, CustomDetailActivity.class);
                                intent.putExtra("sn", result);
                                startActivity(intent);
                                finish();
                            } else if (jsonObject.getString("code").equals("505")) {
                                show_Toast("请先绑定用户！");
                                Intent intent = new Intent(activity, SearchCustomerActivity.class);
                                intent.putExtra("sn", result);
                                intent.putExtra("isBind", true);
                                startActivity(intent);
                                finish();
                            } else {
                                show_Toast(jsonObject.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            show_Toast("服务器繁忙，请稍后再试！");
                            finish();
                        }
                    }
                });
    }

    /**
     * Sends the code as part of the URL path and the task id as a form field, unlike
     * saveCustomScan.
     */
    private void saveCustomScanForTask(final String result) {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.scanTaskCustomer + result)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("taskId", taskId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        try {
                            Log.i("SaoYiSaoActivity", response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                // If the launcher's customerId equals the one the server returned,
                                // the screen just reports RESULT_OK to its caller; a null, empty
                                // or different id opens that customer's task device list instead.
                                String customerId = getIntent().getStringExtra("customerId");
                                String scanCustomerId = jsonObject.getJSONObject("data").getString("customerId");
                                if (!Tools.isStringEmpty(customerId) && customerId.equals(scanCustomerId)) {
                                    setResult(RESULT_OK);
                                } else {
                                    Intent intent = new Intent(activity, TaskDeviceListActivity.class);
                                    intent.putExtra("sn", result);
                                    intent.putExtra("taskId", taskId);
                                    intent.putExtra("customerId", scanCustomerId);
                                    intent.putExtra("name", jsonObject.getJSONObject("data").getString("customerName"));
                                    intent.putExtra("address", jsonObject.getJSONObject("data").getString("customerAddr"));
                                    // rgbCode and dangerLevel are optional and are guarded with
                                    // has(), because getString throws when a key is absent;
                                    // customerName and customerAddr have no guard, so a missing
                                    // one ends in the catch block.
                                    if (jsonObject.getJSONObject("data").has("rgbCode"))
                                        intent.putExtra("rgbCode", jsonObject.getJSONObject("data").getString("rgbCode"));
                                    if (jsonObject.getJSONObject("data").has("dangerLevel"))
                                        intent.putExtra("dangerLevel", jsonObject.getJSONObject("data").getString("dangerLevel"));
                                    startActivity(intent);
                                }
                                // Runs in both sub-cases, so a matching customer closes the screen
                                // with its result already set.
                                finish();
                            } else {
                                show_Toast(jsonObject.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            show_Toast("服务器繁忙，请稍后再试！");
                            finish();
                        }
                    }
                });
    }
}
