/*
 * Shows work statistics for a date range. init seeds the range from seven days ago to today.
 * search posts the range with the auth header each time the screen resumes, the search button is
 * pressed or the list is pulled down. From the returned array, the last element fills the four
 * total counters and the rest become the per-date rows, with an empty-state view when no rows
 * remain. The start and end fields change through a date picker that rejects a start later than
 * the end. The four summary rows open detail screens that carry beginTime and endTime as "start"
 * and "end" extras.
 */
package com.gardalor.wisdommanage.ui.history;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.WorkHistoryData;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.WorkHistoryAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class WorkHistoryListActivity extends AActivity implements PullToRefreshLayout.OnPullListener{
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.tv_task)
    TextView tv_task;
    @BindView(R.id.tv_alarm)
    TextView tv_alarm;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.rv)
    PullableRecyclerView rv;

    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * This one list instance is handed to the adapter. search clears and refills it in place
     * rather than replacing it.
     */
    List<WorkHistoryData> historyList=new ArrayList<>();
    WorkHistoryAdapter adapter;

    /**
     * Both strings hold yyyy-MM-dd dates. They are sent as startDate and endDate, passed on to
     * detail screens, and mirrored in tvStart and tvEnd.
     */
    String beginTime="";
    String endTime="";

    @Override
    public int setlayout() {
        return R.layout.activity_work_history_list;
    }

    @Override
    public void init() {
        setTitle("工作统计");
        ptrl.setPullDownEnable(true);
        // Only pull-down refresh is used. onLoadMore is empty and search always asks for the whole
        // range, so pull-up stays off.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter=new WorkHistoryAdapter(activity);
        adapter.setDatas(historyList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Calendar.add with -7 rolls back across month and year boundaries. For example, from the
        // 3rd of a month it lands on the 26th or so of the previous month.
        Calendar lastDate = Calendar.getInstance();
        lastDate.add(Calendar.DATE, -7);//向前滚动
        beginTime=sdf.format(lastDate.getTime());
        tvStart.setText(beginTime);
        // Keeps the first ten characters of the Tools.toTime result, the length of a yyyy-MM-dd
        // date, as today's end date.
        endTime=Tools.toTime(new Date().getTime()+"").substring(0,10);
        tvEnd.setText(endTime);

        tvStart.setHint("请输入开始时间");
        tvEnd.setHint("请输入结束时间");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so totals reload after coming back from a detail
        // screen with the range currently held in beginTime and endTime.
        search();
    }

    @OnClick({R.id.tv_start,R.id.tv_end,R.id.ll_task,R.id.ll_check,R.id.ll_error,R.id.ll_alarm})
    public void onClick(View view){
        Intent intent;
        switch (view.getId()){
            // A picked date updates beginTime or endTime at once without searching. A summary row
            // tapped before the next search therefore passes the new range while the counters
            // still show the old one.
            case R.id.tv_start:
                selectTime(0);
                break;
            case R.id.tv_end:
                // The end date can only be picked while the start field has text; init fills it,
                // so this triggers only if it is emptied.
                if(tvStart.getText().toString().isEmpty()){
                    show_Toast("请先选择开始时间");
                    break;
                }
                selectTime(1);
                break;
            case R.id.ll_task:
                intent=new Intent(activity,HistoryTaskActivity.class);
                intent.putExtra("start",beginTime);
                intent.putExtra("end",endTime);
                startActivity(intent);
                break;
            case R.id.ll_check:
                intent=new Intent(activity,HistoryCheckListActivity.class);
                intent.putExtra("start",beginTime);
                intent.putExtra("end",endTime);
                startActivity(intent);
                break;
            case R.id.ll_error:
                intent=new Intent(activity,HistoryDealErrorActivity.class);
                intent.putExtra("start",beginTime);
                intent.putExtra("end",endTime);
                startActivity(intent);
                break;
            case R.id.ll_alarm:
                intent=new Intent(activity,HistoryDealAlarmActivity.class);
                intent.putExtra("start",beginTime);
                intent.putExtra("end",endTime);
                startActivity(intent);
                break;
        }
    }
    /**
     * A type of 0 edits the start date and any other value edits the end date. The popup always
     * opens on today's date, not on the field's current value. A rejected pick shows a toast and
     * leaves both the field and its string unchanged.
     */
    public void selectTime(final int type){
        Date date=new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                if(type==0){
                    // %02d zero-pads, so month 3 and day 7 become "03" and "07", matching the
                    // yyyy-MM-dd form that init and Tools.isDateOneBigger work with. This local
                    // date shadows the Date declared above.
                    String date=String.format("%d-%02d-%02d",year,month,day);
                    // The new start is compared against the current endTime. The empty check skips
                    // the comparison when no end date is held yet.
                    if(!"".equals(date)&&!"".equals(endTime)&&Tools.isDateOneBigger(date,endTime)){
                        show_Toast("开始时间不能大于结束时间");
                        return;
                    }
                    beginTime=date;
                    tvStart.setText(beginTime);
                }else{
                    String date=String.format("%d-%02d-%02d",year,month,day);
                    // The mirror check for the end date: it is rejected when the held beginTime is
                    // later than it.
                    if(!"".equals(beginTime)&&!"".equals(date)&&Tools.isDateOneBigger(beginTime,date)){
                        show_Toast("开始时间不能大于结束时间");
                        return;
                    }
                    endTime=date;
                    tvEnd.setText(endTime);
                }
            }
        }).textConfirm("确定").textCancel("取消").btnTextSize(16)// button text
                .viewTextSize(25).colorCancel(Color.parseColor("#333333")) // color of cancel button
                .colorConfirm(Color.parseColor("#0E9FDC"))// color of confirm button
                .minYear(1990) // min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(sdf.format(date)) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(activity);
    }

    private void search(){
        String url=AppHttpConfig.getTaskIndexCount;
        // The dialog is dismissed in every path except the 401 branch, which hands over to reLogin
        // instead.
        showProgressDialog("加载中...");
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization",Tools.getAuthor(activity))
                .addParams("startDate",beginTime)
                .addParams("endDate",endTime)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id){
                        e.printStackTrace();
                        // An expired token is recognised only by "401" appearing in the exception
                        // message. Any other error ends the pull as failed.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {//token失效
                            show_Toast("error_description");
                            reLogin();
                        } else {
                            dismissProgressDialog();
                            show_Toast("获取失败");
                            if (ptrl != null) {
                                ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                            }
                        }
                    }
                    @Override
                    public void onResponse(String response, int id)
                    {
                        Log.i("selectByDate" , response);
                        try {
                            dismissProgressDialog();
                            // The pull ends as succeeded once any response body arrives, before
                            // the code is checked, so a non-200 reply also counts as finished.
                            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            System.out.println(">>>>>>>>"+response);
                            JSONObject jsonObject = new JSONObject(response);
                            String code=jsonObject.getString("code");
                            switch(code){
                                case "200":
                                    Gson gson  =new Gson();
                                    Type type=new TypeToken<List<WorkHistoryData>>(){}.getType();
                                    // Gson reads the "data" string as a list. For example, eight
                                    // elements give totals from the eighth and seven rows in the
                                    // list.
                                    List<WorkHistoryData> tempList=gson.fromJson(jsonObject.getString("data"),type);
                                    historyList.clear();
                                    // the last entry carries the totals for the whole period
                                    WorkHistoryData dateTotal=tempList.get(tempList.size()-1);
                                    tv_task.setText(""+dateTotal.getFinishTaskNum());
                                    tv_check.setText(""+dateTotal.getCheckDeviceNum());
                                    tv_error.setText(""+dateTotal.getDealAbnormalNum());
                                    tv_alarm.setText(""+dateTotal.getDealAlarmNum());
                                    // Removing the totals entry before addAll keeps it out of the
                                    // per-date rows.
                                    tempList.remove(dateTotal);
                                    historyList.addAll(tempList);
                                    adapter.setDatas(historyList);
                                    // The empty-state view is driven by the rows left after the
                                    // totals entry is removed, not by the raw response size.
                                    if(historyList.size()==0){
                                        rlNull.setVisibility(View.VISIBLE);
                                    }else{
                                        rlNull.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    // For a non-200 code only the server message is shown. The
                                    // list and counters keep their previous values.
                                    Tools.showToast(activity,jsonObject.getString("message"));
                                    break;
                            }
                        }catch (Exception e){
                            // Parse failures are only printed. The dialog was already dismissed at
                            // the top of the try.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        search();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {}
}
