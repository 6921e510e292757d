/*
 * Lists EventBean items in item_event rows, and a row's send button asks for confirmation before
 * posting that event's id to the server. The holding activity, of type AActivity, supplies the
 * progress dialog, toasts and re-login that sendEvent uses around the request. Control runs from
 * the send click to the dialog's confirm button to sendEvent, and then to one of the HTTP
 * callbacks.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.EventBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class EventAdapter extends BaseRecyclerAdapter<EventBean, EventAdapter.AdapterView> {
    LayoutInflater inflater;
    /**
     * Kept as AActivity rather than a plain Context because the dialog and the request callbacks
     * need its progress, toast and re-login methods.
     */
    AActivity activity;

    public EventAdapter(AActivity context) {
        super(context);
        this.activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_event, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, final int realPosition, final EventBean data) {
        viewHolder.tv_name.setText(data.getEventName());
        // Prefixing "" turns the event type into a String, so setText takes the text rather than
        // treating the value as a resource id.
        viewHolder.tv_type.setText(""+data.getEventType());
        viewHolder.tv_content.setText(data.getContent());

        // The listener is replaced on every bind, so a recycled row always sends the id of the
        // bean it currently shows.
        viewHolder.tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("确定要通知该事件所有关联用户吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the confirm button starts the request; the negative button
                                // just closes the dialog.
                                sendEvent(data.getId());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                dialog.show();
            }
        });
    }

    private void sendEvent(String id) {
        // The progress dialog shown here is dismissed in the callbacks, except on a 401 error,
        // where reLogin is called instead.
        activity.showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.sendEvent)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A 401 is detected only by the text of the exception message.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    activity.reLogin();
                } else {
                    activity.dismissProgressDialog();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getSensorList", response);
                try {
                    JSONObject data = new JSONObject(response);
                    // The server reply is JSON with a string "code"; "200" shows a success toast,
                    // and any other code shows the server's "message".
                    if (data.getString("code").equals("200")) {
                        activity.show_Toast("发送成功");
                    } else {
                        activity.show_Toast(data.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after the try block, so the progress dialog closes even when the reply
                // is not valid JSON or lacks the expected keys.
                activity.dismissProgressDialog();
            }
        });
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name, tv_content, tv_type, tv_send;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_send = itemView.findViewById(R.id.tv_send);

        }
    }
}
