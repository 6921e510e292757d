/*
 * Hosts the main screen: a side drawer (BroadSideView) that wraps the main layout, four bottom
 * tabs each tied to a Fragment class by name, and a side menu with user info, links and logout.
 * onCreate builds the drawer view before binding ButterKnife, tags each tab with its fragment
 * class name and, on recreation, discards the fragments the framework restored. onResume rereads
 * the stored access token, where the string "null" means logged out and sends the user to
 * LoginActivity; otherwise it shows the current or first tab and fills the side menu. Tab switches
 * run changeTab, then freshTab, getFragmentByTabView and addOrShowFragment, which keeps one
 * fragment per tab added and hides the others, sharing currentFragment and lastSeclct as state.
 * Back must be pressed twice within two seconds to end the process.
 */
package com.gardalor.wisdommanage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.home.ContactFragment;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.ui.home.HomeFragment;
import com.gardalor.wisdommanage.ui.home.MenuFragment;
import com.gardalor.wisdommanage.ui.home.MsgFragment;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.ui.my.AboutActivity;
import com.gardalor.wisdommanage.ui.my.OpinionActivity;
import com.gardalor.wisdommanage.ui.my.SetActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.BroadSideView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 主界面
 *
 *
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and used as the context for intents and for Tools.getPhone in
     * logout.
     */
    Activity activity;

    @BindView(R.id.ll_userInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_opinion)
    RelativeLayout rlOpinion;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.btn_exit)
    RelativeLayout btnExit;

   @BindView(R.id.ll_ll)
   LinearLayout llLl;    @BindView(R.id.tv_01)

    TextView tv_01;
    @BindView(R.id.tv_02)
    TextView tv_02;
    @BindView(R.id.tv_03)
    TextView tv_03;   @BindView(R.id.tv_04)
    TextView tv_04;
    @BindView(R.id.iv_01)
    ImageView iv_01;
    @BindView(R.id.iv_02)
    ImageView iv_02;
    @BindView(R.id.iv_03)
    ImageView iv_03;   @BindView(R.id.iv_04)
    ImageView iv_04;
    /**
     * True only between a recreation in onCreate and the first fragment lookup after it.
     */
    private boolean isRestart = false;
    Unbinder unbinder;
    BroadSideView broadSideView;

    /**
     * Index 0 to 3 of the tab last chosen through changeTab.
     */
    int currentTabIndex = 0;
    /**
     * Fragment now shown in fl_fragment; null until the first tab is shown, which is how onResume
     * knows to select tab 0.
     */
    Fragment currentFragment;
    /**
     * Tab text view last passed to freshTab; its view id is what onSaveInstanceState stores.
     */
    View lastSeclct;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * hint.
     */
    long exitTime;//按两次退出程序计时

    /**
     * The string "null" marks a logged-out user and is also the default when the key is missing;
     * onResume, changeTab and onClick all compare against it.
     */
    public String access_token = "null";
    /**
     * 当activity启动后，系统回调此方法
     * <p>
     * 1.创建布局View,2给变量初始化，3给事件设置监听
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        access_token = MySharedPreference.
                get("access_token", "null", this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before setlayout calls setContentView, because the framework rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//这里才是隐藏ActionBar，即程序名
        //绑定底部布局
        setlayout();
        // The bound ids are looked up in the content view, so setlayout has to run first.
        unbinder = ButterKnife.bind(this);
        //4.4 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();//返回当前活动的窗口
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS 表示透明状态栏
        }

        //每个tab对应的Fragment类名
        tv_01.setTag(HomeFragment.class.getCanonicalName());
        // Each tag is a full class name; getFragmentByTabView instantiates that class by
        // reflection and addOrShowFragment uses the same name as the fragment manager tag.
        tv_02.setTag(ContactFragment.class.getCanonicalName());
        tv_03.setTag(MsgFragment.class.getCanonicalName());
        tv_04.setTag(MenuFragment.class.getCanonicalName());
        int tabId;

        // On recreation the fragments the framework restored are discarded, and isRestart makes
        // getFragmentByTabView build a fresh instance while their removal is pending.
        if (savedInstanceState != null) {
            //清理已存在的Fragment
            Tools.clearAllFragments(this);
            // Falls back to the first tab's id when nothing was saved, for example when lastSeclct
            // was still null at save time.
            tabId = savedInstanceState.getInt("selectTabID", R.id.tv_01);
            findViewById(tabId);
            isRestart = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        access_token = MySharedPreference.
                get("access_token", "null", this);
        Log.i("Mine","onResume"+access_token+" "+ MySharedPreference.
                get("userimg", "null", this));
        // The login screen replaces this one through finish, so the tab and side menu setup below
        // never runs while logged out.
        if (access_token.equals("null")){
            //判断登录
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }else {
            // Returning to an existing tab tells its fragment it is visible again; on the first
            // resume there is none yet, so tab 0 is selected instead.
            if (currentFragment != null) {
                currentFragment.onHiddenChanged(false);
            }else {
                currentTabIndex = 0;
                changeTab(currentTabIndex);
            }

            //右侧侧滑弹框
            initSideView();

            // initSideView runs on every resume, so the side menu shows values stored since the
            // last visit, and the drawer is closed so the main content shows first.
            if (broadSideView.isOpen()) {
                broadSideView.close();
            }
            Log.i("MainActivity_shenm","onResume");
        }
    }
    /**
     * 绑定底部布局
     */
    public void setlayout() {
        // BroadSideView takes the main layout and the side menu layout, both inflated with no
        // parent, and becomes the entire content view.
        broadSideView=new BroadSideView(this,
                LayoutInflater.from(this).inflate(R.layout.activity_main, null),
                LayoutInflater.from(this).inflate(R.layout.mybroadside_view, null));

        setContentView(broadSideView);

    }

    //右侧侧滑弹框
    private void initSideView() {
        // Rereads the token so the check below reflects a login or logout done in another screen.
        access_token = MySharedPreference.
                get("access_token", "null", this);
        // While logged out the name, phone and company fields and the exit button are left as they
        // are.
        if (!access_token.equals("null")){//判断是否登录
            //用户信息
            Log.i("Mine",MySharedPreference.
                    get("username", "null", this));
            tv_userName.setText(MySharedPreference.
                    get("username", "null", this));

            tv_phone.setText(MySharedPreference.
                    get("userphone", "null", this));
            tv_company.setText(MySharedPreference.
                    get("company", "null", this));
            //退出登录
            btnExit.setVisibility(View.VISIBLE);
        }


        // Each listener forwards the event to the drawer so a swipe that starts on these views can
        // still move it; returning false lets the views handle their own clicks.
        View.OnTouchListener touchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                broadSideView.onTouchEvent(event);
                return false;
            }
        };
        // A long-clickable view consumes the down event, so the following move events keep
        // reaching the touch listener and the drawer.
        llUserInfo.setLongClickable(true);
        llUserInfo.setOnTouchListener(touchListener);

        llLl.setLongClickable(true);
        llLl.setOnTouchListener(touchListener);

        rlAbout.setOnTouchListener(touchListener);
        rlOpinion.setOnTouchListener(touchListener);
        rlSet.setOnTouchListener(touchListener);
        btnExit.setOnTouchListener(touchListener);

        // Setting the listener again on each resume replaces the previous one, so only one dialog
        // opens per tap.
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出登录
                new AlertDialog.Builder(MainActivity.this).
                        setTitle("提示").setMessage("您确定要退出登录吗？").
                        setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                //退出登录
                                logout();
                                // logout builds its request, header included, before these keys
                                // are reset to "null", and it does not wait for the server's
                                // reply.
                                MySharedPreference.save("access_token","null",getApplicationContext());
                                MySharedPreference.save("refresh_token","null",getApplicationContext());
                                MySharedPreference.save("token_type","null",getApplicationContext());
                                MySharedPreference.save("expires_in","null",getApplicationContext());

                                //用户信息
                                MySharedPreference.save("username","null",getApplicationContext());
                                MySharedPreference.save("userphone","null",getApplicationContext());
                                MySharedPreference.save("userimg","null",getApplicationContext());

                                //设备
                                MySharedPreference.save("equipmentId","null",getApplicationContext());
                                MySharedPreference.save("equipmentSn","null",getApplicationContext());
                                MySharedPreference.save("equipmentType","null",getApplicationContext());
                                // Unlike the keys above, these are reset to "1" or 0 rather than
                                // "null".
                                MySharedPreference.save("tishi", "1",getApplicationContext());
                                MySharedPreference.save("zhengdong", "1",getApplicationContext());
                                MySharedPreference.saveInt("ring",0,getApplicationContext());

                                //跳转到登陆页面
                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                // CLEAR_TOP drops any activities above an existing login screen in
                                // the task, and the finish below removes this one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
                                startActivity(intent);
                                finish();

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
            }
        });
    }

    /**
     * Posts to the logout endpoint with the auth header and the phone as userName; both callbacks
     * are empty, so a failed request does not stop the local logout.
     */
    private void logout() {
        Log.i("logout",access_token);
        OkHttpUtils.post()
                .url(AppHttpConfig.logout)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("userName", Tools.getPhone(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }


    /**
     * Checks login first; then each case records the index, lets freshTab swap the fragment, marks
     * its icon and text selected and clears the other three pairs, while an index outside 0 to 3
     * matches no case and changes nothing.
     */
    public void changeTab(int index) {
        if (access_token.equals("null")){//判断是否登录
            //判断登录
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();

        }else {
            switch (index) {
                case 0:
                    currentTabIndex = 0;
                    freshTab(tv_01);

                    setSelected(iv_01);
                    setSelected(tv_01);

                    setNoSelected(iv_02);
                    setNoSelected(tv_02);
                    setNoSelected(iv_03);
                    setNoSelected(tv_03);
                    setNoSelected(iv_04);
                    setNoSelected(tv_04);

                    break;
                case 1:
                    currentTabIndex = 1;
                    freshTab(tv_02);

                    setSelected(iv_02);
                    setSelected(tv_02);

                    setNoSelected(iv_01);
                    setNoSelected(tv_01);
                    setNoSelected(iv_03);
                    setNoSelected(tv_03);
                    setNoSelected(iv_04);
                    setNoSelected(tv_04);
                    break;

                case 2:
                    currentTabIndex = 2;
                    freshTab(tv_03);


                    setSelected(iv_03);
                    setSelected(tv_03);

                    setNoSelected(iv_01);
                    setNoSelected(tv_01);
                    setNoSelected(iv_02);
                    setNoSelected(tv_02);
                    setNoSelected(iv_04);
                    setNoSelected(tv_04);
                    break;
                case 3:
                    currentTabIndex = 3;
                    freshTab(tv_04);

                    setSelected(iv_04);
                    setSelected(tv_04);

                    setNoSelected(iv_01);
                    setNoSelected(tv_01);
                    setNoSelected(iv_02);
                    setNoSelected(tv_02);
                    setNoSelected(iv_03);
                    setNoSelected(tv_03);

                    break;
            }
        }
    }

    /**
     * The four ll ids switch tabs and the rl ids open other screens; every click first falls back
     * to the login screen when the token is "null".
     */
    @OnClick({R.id.ll_01, R.id.ll_02, R.id.ll_03, R.id.rl_help, R.id.rl_about,R.id.rl_opinion, R.id.rl_set,R.id.ll_04})
    public void onClick(View view) {
        if (access_token.equals("null")){//判断是否登录
            //判断登录
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
            finish();
        }else {
            //处理点击事件
            switch (view.getId()) {
                case R.id.ll_01:
                    changeTab(0);
                    break;
                case R.id.ll_02:
                    changeTab(1);
                    break;
                case R.id.ll_03:
                    changeTab(2);
                    break;    case R.id.ll_04:
                    changeTab(3);
                    break;

                case R.id.rl_set:
                    //设置
                    Intent setIntent = new Intent(activity, SetActivity.class);
                    startActivity(setIntent);
                    break;
                case R.id.rl_opinion:
                    //意见反馈
                    Intent opinionIntent = new Intent(activity, OpinionActivity.class);
                    startActivity(opinionIntent);
                    break;
                case R.id.rl_about:
                    //关于
                    Intent aboutIntent = new Intent(activity, AboutActivity.class);
                    aboutIntent.putExtra("type",1);
                    startActivity(aboutIntent);
                    break;
                case R.id.rl_help:
                    //帮助
                    Intent helpIntent = new Intent(activity, HelpActivity.class);
                    helpIntent.putExtra("webType", HelpActivity.WEB_TYPE_ALARM_DEAL);
                    startActivity(helpIntent);
                    break;
            }
        }
    }

    /**
     * Returns the drawer built in setlayout; null if onCreate has not run yet.
     */
    public BroadSideView getBroadSide() {
        return broadSideView;
    }

    //设置
    public void setSelected(View v) {
        v.setSelected(true);
    }

    //取消
    public void setNoSelected(View v) {
        v.setSelected(false);
    }
    /**
     * 刷新选中的tab
     *
     * @param selectTab 选中的Tab
     */
    public void freshTab(View selectTab) {
        // The previous tab is cleared only when a different one is chosen, so choosing the current
        // tab again keeps it selected.
        selectTab.setSelected(true);
        if (lastSeclct != null && lastSeclct != selectTab) {
            lastSeclct.setSelected(false);
        }
        lastSeclct = selectTab;
        // Each call begins a new transaction, which addOrShowFragment commits, or leaves
        // uncommitted when the fragment is already current.
        addOrShowFragment(getSupportFragmentManager().beginTransaction(),
                getFragmentByTabView((String) selectTab.getTag()));
    }

    /**
     * 显示Fragment
     * <p>
     * <p>
     * 如果没有初始化的创建并且显示，已经初始化的，直接显示
     *
     * @param transaction
     * @param fragment
     */
    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment) {
        // The same instance means this tab is already on screen, so the begun transaction is
        // dropped without a commit.
        if (currentFragment == fragment)
            return;
        // First fragment: nothing to hide, so it is only added under its class name tag.
        if (currentFragment == null) {
            transaction.add(R.id.fl_fragment, fragment,
                    fragment.getClass().getCanonicalName()).commitAllowingStateLoss();
        } else if (!fragment.isAdded()) {
            transaction.hide(currentFragment)
                    .add(R.id.fl_fragment, fragment,
                            fragment.getClass().getCanonicalName())
                    .commitAllowingStateLoss();
        } else {
            // Already added: only visibility changes, so the fragment keeps its views and state
            // between tab switches.
            transaction.hide(currentFragment).show(fragment)
                    .commitAllowingStateLoss();
        }
        // Committing with state loss allowed lets a switch happen after onSaveInstanceState, at
        // the cost of that change not being restored.
        currentFragment = fragment;
    }

    private Fragment getFragmentByTabView(String tag) {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(tag);
        // The first tab after a restart gets a new instance, even if a fragment with this tag
        // exists, since the old ones were removed in onCreate; later tabs find only new ones.
        if (fragment == null||isRestart) {
            // Cleared before creating, so only the first lookup after a recreation skips the
            // fragment manager.
            isRestart = false;
            try {
                // Needs a public no-argument constructor; on any failure the stack trace is
                // printed and fragment keeps the value looked up above, null if none was found.
                fragment = (Fragment) Class.forName(tag).newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

    /**
     * 当发现系统将要回收Activity时
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the view id of the selected tab text, which onCreate reads back under the same
        // key.
        if (lastSeclct != null) {
            outState.putInt("selectTabID", lastSeclct.getId());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean is_click = false;
        // A repeat count of 0 ignores auto-repeat events from holding the key. Example: a press at
        // 10000 ms shows the hint and sets exitTime; a second at 11500 ms is 1500 ms later, so the
        // app exits; one at 12500 ms would show the hint again.
        if (keyCode ==  KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            if(System.currentTimeMillis() -  exitTime > 2000 ){
                Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
                exitTime  = System.currentTimeMillis();
                is_click = false;
            }else{
                is_click = true;
                finish();
                // Ends the whole app process, not only this activity, right after finish.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }

        // False on the first press, with no call to super, leaves the press untracked, so the
        // default back handling doesn't run and the screen stays after the hint.
        return is_click;
    }

}
