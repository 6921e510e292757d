/*
 * Shows one customer's details and sensor list, and opens a device detail screen for a tapped
 * sensor. init takes the customer id and the isScan flag from the intent, attaches dataList to the
 * adapter, and installs a scroll listener that slides the ll_top header away and back. onResume
 * then calls list, which fetches the customer with its sensors and refills the header views and
 * dataList. The scroll listener and its animator callbacks share isUp and isAnimator, so only one
 * header animation runs at a time.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.bean.UsersBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.UsersDevicesAdapter;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class UsersDevicesActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    UsersDevicesAdapter adapter;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_count)
    TextView tv_count;
    /**
     * Forwarded unchanged to DeviceDetailActivity for each tapped sensor.
     */
    boolean isScan = false;
    List<SensorBean> dataList = new ArrayList<>();
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.rl_list)
    RelativeLayout rl_list;

    @Override
    public int setlayout() {
        return R.layout.activity_users_devices;
    }

    /**
     * isUp is true while the header is hidden. isAnimator is true while a slide runs, and it
     * blocks further scroll handling until that slide ends or is cancelled.
     */
    boolean isUp = false;
    boolean isAnimator = false;

    @Override
    public void init() {
        setTitle("用户设备");
        id=getIntent().getStringExtra("id");
        isScan=getIntent().getBooleanExtra("isScan",false);
        // Both pull directions are off, which leaves onRefresh and onLoadMore empty; the list
        // loads only from onResume.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new UsersDevicesAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                SensorBean sensorBean = (SensorBean) data;
                Intent intent = new Intent(activity, DeviceDetailActivity.class);
                intent.putExtra("sn", sensorBean.getSerialNo());
                // Every sensor opened from here is passed deviceType "2".
                intent.putExtra("deviceType","2");
                intent.putExtra("isScan",isScan);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        // Slide the header out when scrolling down, and back in once the list is at the top
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isAnimator) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Hides the header on a downward scroll step of more than 15 pixels while it
                    // is shown.
                    if (!isUp && dy > 15) {
                        float y = ll_top.getHeight();
                        // Slides the list up by the header's height over 300 ms, so the list ends
                        // up covering where the header was.
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(rl_list, "translationY", 0,
                                -y).setDuration(300);
                        animator1.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                isAnimator = true;
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Removing the header moves the list up by the same height, so the
                                // translation is reset to 0 to keep it where the slide left it.
                                // For example, with a 120 px header the list ends at -120, and
                                // after the swap it sits at 0 in the same screen position.
                                ll_top.setVisibility(View.GONE);
                                rl_list.setTranslationY(0);
                                isUp = true;
                                isAnimator = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                isAnimator = false;
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                                isAnimator = true;
                            }
                        });
                        animator1.start();

                    } else if (isUp && !recyclerView.canScrollVertically(-1)) {
                        float y = ll_top.getHeight();
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(rl_list, "translationY", -y,
                                0).setDuration(300);
                        animator2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                // Restoring the header pushes the list down by its height, and the
                                // animation starts at minus that height. The list therefore first
                                // appears unmoved and then slides down into place.
                                isAnimator = true;
                                ll_top.setVisibility(View.VISIBLE);
                                rl_list.setTranslationY(0);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                isAnimator = false;
                                isUp = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                isAnimator = false;
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                                isAnimator = true;
                            }
                        });
                        animator2.start();
                    }
                }
            }
        });


    }

    /**
     * Customer id from the launching intent, sent as the id parameter of the device request.
     */
    String id = "";

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including returns from the device detail screen, unless
        // access_token holds the string "null".
        if (!access_token.equals("null")) {
            list();
        }
    }

    private void list() {
        showProgressDialog();
        String url = AppHttpConfig.getUsersDeviceInfo;
        showProgressDialog();
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // The status is detected only by "401" appearing in the exception text. Any other
                // error gets a generic toast.
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                    reLogin();
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("UsersDevicesActivity", response);
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply carrying error_description is treated as an expired login. reLogin
                    // runs, and the return skips the dismissal at the end.
                    if (jsonObject.has("error_description")) {
                        show_Toast("error_description");
                        reLogin();
                        return;
                    } else {
                        int code = jsonObject.getInt("code");
                        switch (code) {
                            case 200:
                                Gson gson = new Gson();
                                UsersBean temp = gson.fromJson(jsonObject.getString("data"), UsersBean.class);
                                tv_name.setText(temp.getName());
                                tv_level.setText(temp.getLevel());
                                tv_phone.setText(temp.getMobile());
                                tv_count.setText("设备列表 (" + temp.getCount() + ")");
                                // Cleared and refilled in place, so the adapter is handed the same
                                // list instance it received in init.
                                dataList.clear();
                                dataList.addAll(temp.getSensors());
                                adapter.setDatas(dataList);
                                // An empty sensor list shows ll_null in place of blank space.
                                if (dataList.size() == 0) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                Tools.showToast(activity, jsonObject.getString("message"));
                                break;
                        }
                        // Reached for any code, not only 200, as long as parsing did not throw.
                        ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
