/*
 * Handles JPush broadcasts by storing the registration ID and by reading a "type" field from the
 * JSON in EXTRA_EXTRA, which selects a screen to open or a logout. onReceive dispatches by action
 * string. processCustomMessage acts mostly while the app is in the foreground, but runs a logout
 * either way. processNotificationOpened opens a screen whatever the app's state. Both logout
 * helpers post the same request without waiting for the reply and overwrite the same session keys
 * in MySharedPreference. Every activity is started with FLAG_ACTIVITY_NEW_TASK, which Android
 * requires when starting one from a non-activity Context such as a receiver's.
 */
package com.gardalor.wisdommanage.utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.check.CheckActivity;
import com.gardalor.wisdommanage.ui.home.LawListActivity;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.ui.task.TaskActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;


import okhttp3.Call;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "pushtoken ";

    @Override
    public void onReceive(Context context, Intent intent) {
        // printBundle returns an empty string for a null bundle, so the two log lines below still
        // run when the intent carries no extras.
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        Log.i("JPush",printBundle(bundle));

        // Actions are compared in order, and one matching none of them is only logged.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            if (bundle!= null) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                // The registration ID goes under the "token" key, which both logout helpers later
                // overwrite with an empty string.
                MySharedPreference.save("token",regId,context);
                System.out.println(">>>token>"+regId);
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG,"[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            Log.i("JPush","用户点击打开了通知");
            processNotificationOpened(context, bundle);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // The connection flag defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Each key is read with the getter for its type: the notification ID with getInt, the
        // connection flag with getBoolean, anything else with getString. The value1, value2 and
        // value4 labels show which getter ran, e.g. "\nkey:<notification id key>, value1:7".
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value1:" + bundle.getInt(key));
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
                sb.append("\nkey:" + key + ", value2:" + bundle.getBoolean(key));
            }else if(key.equals(JPushInterface.EXTRA_EXTRA)){
                // No branch appends anything for the EXTRA_EXTRA key, so its JSON never appears in
                // this output. An empty value only adds a log line.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
            } else {
                sb.append("\nkey:" + key + ", value4:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {

        try {
            // The extras must parse as JSON and contain "type", or a JSONException jumps to the
            // catch and the broadcast has no effect. Android's getString coerces a numeric 4 to
            // "4", so either form matches below.
            JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
            String type = jsonObject.getString("type");
            // Type 3 clears the session in both states. Only a foreground app is also sent to the
            // login screen; in the background, logout starts no activity.
            if ("3".equals(type)) {//退出登录
                if(!isApplicationBroughtToBackground(context)){
                    logoutToLogin(context);
                }else {
                    logout(context);
                    // The notification ID is read only for the log; getInt yields 0 when the key
                    // is absent.
                    int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                    Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                }
            } else if ("4".equals(type)) {//任务
                // Types 4 and 5 do nothing while the app is in the background.
                // processNotificationOpened still routes them when the notification is tapped.
                if (!isApplicationBroughtToBackground(context)) {
                    Intent i = new Intent(context, TaskActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                }
            } else if ("5".equals(type)) {//签到
                if (!isApplicationBroughtToBackground(context)) {
                    Intent i = new Intent(context, CheckActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                }
            }else if ("6".equals(type)) {//咨讯列表
                if (!isApplicationBroughtToBackground(context)) {
                    // getInt accepts an int or a numeric string. Codes 1 to 5 each get a fixed
                    // title and pass the code on as a string extra. Any other code, e.g. 9, opens
                    // the list with the generic title and statuteType "9".
                    int statuteType=jsonObject.getInt("statuteType");
                    switch (statuteType){
                        case 1:
                            Intent intent = new Intent(context, LawListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("title","法律法规");
                            intent.putExtra("statuteType","1");
                            context.startActivity(intent);
                            break;
                        case 2:
                            intent = new Intent(context, LawListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("title","应知应会");
                            intent.putExtra("statuteType","2");
                            context.startActivity(intent);
                            break;
                        case 3:
                            intent = new Intent(context, LawListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("title","警示案例");
                            intent.putExtra("statuteType","3");
                            context.startActivity(intent);
                            break;
                        case 4:
                            intent = new Intent(context, LawListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("title","工作交流");
                            intent.putExtra("statuteType","4");
                            context.startActivity(intent);
                            break;
                        case 5:
                            intent = new Intent(context, LawListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("title","文件通知");
                            intent.putExtra("statuteType","5");
                            context.startActivity(intent);
                            break;
                        default:
                            intent = new Intent(context, LawListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("title","咨讯");
                            intent.putExtra("statuteType",statuteType+"");
                            context.startActivity(intent);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors and missing keys end here, so a malformed push leaves no effect beyond
            // the stack trace.
            e.printStackTrace();
        }

    }

    /**
     * Opens a screen without checking the foreground state. Type 3 has no branch here, so like any
     * unknown type it opens MainActivity.
     */
    private void processNotificationOpened(Context context, Bundle bundle) {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
            String type = jsonObject.getString("type");
            if ("4".equals(type)) {//任务
                Intent i = new Intent(context, TaskActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if ("5".equals(type)) {//签到
                Intent i = new Intent(context, CheckActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }else if ("6".equals(type)) {//咨讯列表
                // The same code-to-title mapping as in processCustomMessage, with the generic
                // title for codes outside 1 to 5.
                int statuteType=jsonObject.getInt("statuteType");
                switch (statuteType){
                    case 1:
                        Intent intent = new Intent(context, LawListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("title","法律法规");
                        intent.putExtra("statuteType","1");
                        context.startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(context, LawListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("title","应知应会");
                        intent.putExtra("statuteType","2");
                        context.startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(context, LawListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("title","警示案例");
                        intent.putExtra("statuteType","3");
                        context.startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(context, LawListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("title","工作交流");
                        intent.putExtra("statuteType","4");
                        context.startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(context, LawListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("title","文件通知");
                        intent.putExtra("statuteType","5");
                        context.startActivity(intent);
                        break;
                    default:
                        intent = new Intent(context, LawListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("title","咨讯");
                        intent.putExtra("statuteType",statuteType+"");
                        context.startActivity(intent);
                        break;
                }
            } else {
                // The whole push bundle is copied into MainActivity's extras. A JSON or "type"
                // failure never reaches this fallback, because it lands in the catch instead.
                Intent i = new Intent(context, MainActivity.class);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true whenever this process's importance is anything but IMPORTANCE_FOREGROUND, so a
     * merely visible or service-only state also counts as background.
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        boolean isback=false;
        // The app's own process tells whether one of its screens is in the foreground; the
        // running tasks can't, since newer Android versions list only the caller's own.
        ActivityManager.RunningAppProcessInfo process=new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills the passed object in place with the calling process's state.
        ActivityManager.getMyMemoryState(process);
        if(process.importance!=ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
            isback=true;
            Log.i("back","后端");
        }else {
            Log.i("back","前端");
        }
        return isback;
    }

    /*退出登录*/
    private void logoutToLogin(Context context){

        // The request is built before the preference writes below, so anything Tools reads for the
        // header and user name still holds the old session. Both callbacks are empty, so the local
        // session is cleared at once, whether the server accepts, rejects or never answers.
        OkHttpUtils
                .post()
                .url(AppHttpConfig.logout)
                .addHeader("Authorization", Tools.getAuthor(context))
                .addParams("userName", Tools.getPhone(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id){

                    }
                    @Override
                    public void onResponse(String json, int id) {

                    }
                });

        // Token keys get the literal string "null" and the profile and plan keys an empty string.
        // Every key is overwritten rather than removed.
        MySharedPreference.save("access_token","null",context);
        MySharedPreference.save("refresh_token","null",context);
        MySharedPreference.save("token_type","null",context);
        MySharedPreference.save("expires_in","null",context);
        MySharedPreference.save("username","",context); //用户名
        MySharedPreference.save("userphone","null",context);

        MySharedPreference.save("planId","",context);
        MySharedPreference.save("planName","",context);

        MySharedPreference.save("divisionId","",context);
        MySharedPreference.save("divisionName","",context);

        MySharedPreference.save("isCompany","",context);
        MySharedPreference.save("phone","",context); //手机号

        // Resetting "token" also discards the push registration ID that onReceive stored.
        MySharedPreference.save("token","",context);

        // Unlike logout, this helper ends by opening the login screen. CLEAR_TOP drops any
        // activities above an existing LoginActivity in its task.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

    /*退出登录*/
    private void logout(Context context){

        // Sends the same fire-and-forget request and writes the same preference resets as
        // logoutToLogin, but starts no activity. processCustomMessage calls it when the app is in
        // the background.
        OkHttpUtils
                .post()
                .url(AppHttpConfig.logout)
                .addHeader("Authorization", Tools.getAuthor(context))
                .addParams("userName", Tools.getPhone(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id){

                    }
                    @Override
                    public void onResponse(String json, int id) {

                    }
                });

        MySharedPreference.save("access_token","null",context);
        MySharedPreference.save("refresh_token","null",context);
        MySharedPreference.save("token_type","null",context);
        MySharedPreference.save("expires_in","null",context);
        MySharedPreference.save("username","",context); //用户名
        MySharedPreference.save("userphone","null",context);

        MySharedPreference.save("planId","",context);
        MySharedPreference.save("planName","",context);

        MySharedPreference.save("divisionId","",context);
        MySharedPreference.save("divisionName","",context);

        MySharedPreference.save("isCompany","",context);
        MySharedPreference.save("phone","",context); //手机号

        MySharedPreference.save("token","",context);

    }
}
