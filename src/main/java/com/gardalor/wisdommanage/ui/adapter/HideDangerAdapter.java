/*
 * Lists hazard records in a RecyclerView and lets the user close them out from each row. onBind
 * picks which action button to show from the record's status fields. Each button asks for
 * confirmation in an AlertDialog before calling dealedDanger or checkedDanger. Both methods post
 * the record id with an Authorization header, then drive the owning HideDangerListActivity through
 * its progress dialog and toasts. They trigger a re-login on a 401 error and, on success, reset to
 * page 1 and request the list again.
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
import com.gardalor.wisdommanage.bean.HideDangerBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.hide.HideDangerListActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 隐患 列表
 */
public class HideDangerAdapter extends BaseRecyclerAdapter<HideDangerBean, HideDangerAdapter.AdapterView> {
    LayoutInflater inflater;
    /**
     * Kept as the concrete activity type because the requests call its progress, toast, paging and
     * re-login methods.
     */
    HideDangerListActivity activity;

    public HideDangerAdapter(HideDangerListActivity context) {
        super(context);
        activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_hide_danger, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int realPosition, final HideDangerBean data) {
        viewHolder.tv_name.setText(data.getUnitName());
        viewHolder.tv_danger.setText(data.getContent());
        viewHolder.tv_date.setText(data.getRectifyDeadline());
        // Status checks run in order. A record with rectifyStatus 1 gets only the deal button even
        // if its reviewStatus is also 1, review applies only otherwise, and a record matching
        // neither shows no buttons and no divider.
        if (data.getRectifyStatus() == 1) {    //整改中
            // Every branch sets the visibility of both buttons and the divider, because rows are
            // recycled and would otherwise keep a previous record's state.
            viewHolder.tv_deal.setVisibility(View.VISIBLE);
            viewHolder.tv_deal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(activity)
                            .setTitle("提示")
                            .setMessage("确定隐患已整改完成？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs only on confirm, using the id captured from the record
                                    // bound to this row.
                                    dealedDanger(data.getId());
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
                }
            });
            viewHolder.tv_check.setVisibility(View.GONE);
            viewHolder.v_line.setVisibility(View.VISIBLE);
        } else if (data.getReviewStatus() == 1) {   //待审核
            viewHolder.tv_deal.setVisibility(View.GONE);
            viewHolder.tv_check.setVisibility(View.VISIBLE);
            viewHolder.tv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(activity)
                            .setTitle("提示")
                            .setMessage("确定隐患已整改完成？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    checkedDanger(data.getId());
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
                }
            });
            viewHolder.v_line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_deal.setVisibility(View.GONE);
            viewHolder.tv_check.setVisibility(View.GONE);
            viewHolder.v_line.setVisibility(View.GONE);
        }
    }

    //整改
    private void dealedDanger(String id) {
        // Shows the activity's progress dialog, then posts the id with the token from
        // Tools.getAuthor as the Authorization header.
        activity.showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.dealedHideDanger)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A failure whose message contains 401 is handed to the activity's
                        // re-login. Any other failure closes the dialog and shows a generic
                        // failure toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            activity.reLogin();
                        } else {
                            activity.dismissProgressDialog();
                            activity.show_Toast("操作失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            // Closes the dialog before parsing so it is gone even if the body is
                            // not valid JSON; such parse errors are only printed.
                            activity.dismissProgressDialog();
                            JSONObject data = new JSONObject(response);
                            // The code field is read as a string, so success needs it to equal
                            // exactly 200. Any other value shows the server's message field as a
                            // toast.
                            if (data.getString("code").equals("200")) {
                                activity.show_Toast("操作成功");
                                // Resets the activity's page index to 1 before requesting the list
                                // again, so the reload starts from the first page.
                                activity.setPageIndex(1);
                                activity.getHideDangerList();
                            } else {
                                activity.show_Toast(data.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //审核
    private void checkedDanger(String id) {
        // Same request and callback flow as dealedDanger, but posts the id to the
        // checkedHideDanger endpoint.
        activity.showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.checkedHideDanger)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            activity.reLogin();
                        } else {
                            activity.dismissProgressDialog();
                            activity.show_Toast("操作失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            activity.dismissProgressDialog();
                            JSONObject data = new JSONObject(response);
                            if (data.getString("code").equals("200")) {
                                activity.show_Toast("操作成功");
                                activity.setPageIndex(1);
                                activity.getHideDangerList();
                            } else {
                                activity.show_Toast(data.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Holder for item_hide_danger rows; all views are looked up once here, including ones onBind
     * does not touch.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        View v_icon;
        TextView tv_name, tv_icon, tv_danger, tv_date, tv_deal, tv_check;
        View v_line;


        public AdapterView(View itemView) {
            super(itemView);
            v_icon = itemView.findViewById(R.id.v_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_danger = itemView.findViewById(R.id.tv_danger);
            tv_date = itemView.findViewById(R.id.tv_date);
            v_line = itemView.findViewById(R.id.v_line);
            tv_deal = itemView.findViewById(R.id.tv_deal);
            tv_check = itemView.findViewById(R.id.tv_check);
        }
    }
}
