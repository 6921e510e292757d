/*
 * Drives the main screen after a real sign-in against the backend stub. It covers the bottom tabs
 * and their fragments, the side panel and the screens it opens, signing out, an ended sign-in and
 * routing of push messages by type. It also checks that a recreated main screen keeps one fragment
 * per tab. Each test starts its own stub through signedInMain, because the stub is stopped after
 * every test, and reads what the stub received through server.last. Screens the main screen starts
 * are built by hand from the intents it recorded.
 */
package com.gardalor.wisdommanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.webkit.WebView;

import com.gardalor.wisdommanage.ui.check.HeartActivity;
import com.gardalor.wisdommanage.ui.home.ContactFragment;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.ui.home.MenuFragment;
import com.gardalor.wisdommanage.ui.home.MsgFragment;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.ui.my.AboutActivity;
import com.gardalor.wisdommanage.ui.my.OpinionActivity;
import com.gardalor.wisdommanage.ui.my.SetActivity;
import com.gardalor.wisdommanage.ui.task.TaskActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.MyReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    /**
     * The stub serves an empty statistics object, one page holding a single alert row, and a
     * one-entry contact list that the tab tests wait for. After signing in, a fresh MainActivity
     * is built, since signIn's own screens are already finished and drained.
     */
    private MainActivity signedInMain() throws Exception {
        startServer("'statistics2':{'type':'object','data':{}},'advancelist':{'type':'page','rows':[{'contents':'设备离线','happenDate':'2026-12-01'}]},"
                + "'getContactList':{'type':'list','rows':[{'name':'李四','department':'消防科','phone':'13900000000','shortPhone':'600','email':'l@x.cn'}]}");
        signIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Takes the next recorded intent off the queue, so two calls name two different screens; with
     * nothing started, getComponent is called on null and throws.
     */
    private static String nextScreen(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsSwitchTheirFragmentsAndTheSidePanelShowsTheUser() throws Exception {
        MainActivity main = signedInMain();
        click(main, R.id.ll_02);
        assertTrue(main.findViewById(R.id.tv_02).isSelected());
        assertFalse(main.findViewById(R.id.tv_01).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(ContactFragment.class.getCanonicalName()).isVisible());
        // The contact list loads from the stub on another thread, so it is polled for; the row
        // joins name and department with a hyphen, giving "李四-消防科".
        waitFor(() -> texts(main).contains("李四-消防科"));

        click(main, R.id.ll_03);
        assertTrue(main.findViewById(R.id.iv_03).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MsgFragment.class.getCanonicalName()).isVisible());
        waitFor(() -> texts(main).contains("设备离线"));

        click(main, R.id.ll_04);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getCanonicalName()).isVisible());

        // The panel has to be opened first, because texts skips any view that isn't visible.
        main.getBroadSide().open();
        assertTrue(texts(main).contains("张三"));
        assertTrue(texts(main).contains(PHONE));
        assertTrue(texts(main).contains("消防测试单位"));
    }

    @Test
    public void sidePanelOpensHelpAboutFeedbackAndSettings() throws Exception {
        MainActivity main = signedInMain();
        main.getBroadSide().open();

        click(main, R.id.rl_help);
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(3, help.getIntExtra("webType", 0));
        HelpActivity helpActivity = start(HelpActivity.class, help);
        WebView web = helpActivity.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/dealHelpUrl"));
        // Checks that the help page request carries the sign-in token as a bearer Authorization
        // header.
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization").startsWith("bearer "));

        click(main, R.id.rl_about);
        AboutActivity about = start(AboutActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/about"));
        assertShows(about, "关于");

        click(main, R.id.rl_opinion);
        OpinionActivity opinion = start(OpinionActivity.class, shadowOf(main).getNextStartedActivity());
        // With the content empty, the click only toasts and sends no saveOpinion request.
        click(opinion, R.id.btn_next);
        assertEquals("请输入反馈内容", toast());
        type(opinion, R.id.et_content, "希望增加夜间模式");
        click(opinion, R.id.btn_next);
        // Waits for both the request and the popup, since the reply is handled on another thread
        // before the confirmation appears.
        waitFor(() -> server.last("saveOpinion") != null && latestPopup() != null);
        assertEquals("希望增加夜间模式", server.last("saveOpinion").params.get("content"));
        assertTrue(texts(latestPopup().getContentView()).toString().contains("反馈已提交"));

        click(main, R.id.rl_set);
        SetActivity set = start(SetActivity.class, shadowOf(main).getNextStartedActivity());
        CheckBox vibrate = set.findViewById(R.id.cb_zhengdong);
        // With nothing stored, vibration starts checked. Unticking it stores "0" under
        // "zhengdong", and a second settings screen built from scratch reads that value back as
        // unchecked.
        assertTrue(vibrate.isChecked());
        vibrate.performClick();
        assertEquals("0", MySharedPreference.get("zhengdong", "", set));
        assertFalse(start(SetActivity.class, new Intent()).<CheckBox>findViewById(R.id.cb_zhengdong).isChecked());
    }

    @Test
    public void signingOutAsksThenEndsTheSignIn() throws Exception {
        MainActivity main = signedInMain();
        main.getBroadSide().open();
        click(main, R.id.btn_exit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Signing out first asks through an AlertDialog; only its positive button sends the logout
        // request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.last("logout") != null);

        assertEquals(PHONE, server.last("logout").params.get("userName"));
        // After sign-out the stored token reads as the text "null", the same value the
        // ended-sign-in and push tests expect.
        assertEquals("null", MySharedPreference.get("access_token", "", main));
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void anEndedSignInLeadsBackToLogin() throws Exception {
        signedInMain();
        server.stop();
        // A new stub instance with the same sample user replaces the one that issued the token.
        // The heart screen's request is expected to be treated as an ended sign-in: the screen
        // finishes, login is started and the token is cleared.
        startServer("");
        HeartActivity heart = start(HeartActivity.class, new Intent().putExtra("id", "1").putExtra("sn", "S").putExtra("reqType", "1"));
        waitFor(heart::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextScreen(heart));
        assertEquals("null", MySharedPreference.get("access_token", "", heart));
    }

    @Test
    public void pushMessagesAreRoutedByType() throws Exception {
        signedInMain();
        MyReceiver receiver = new MyReceiver();
        android.app.Application app = RuntimeEnvironment.getApplication();

        // A registration broadcast stores the push ID under "token", not "access_token".
        receiver.onReceive(app, new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-1"));
        assertEquals("reg-1", MySharedPreference.get("token", "", app));

        // An opened notification of type "4" starts the task screen. A received message of type
        // "3" ends the sign-in: it starts login, clears the token and sends a logout request that
        // still carries an Authorization header.
        receiver.onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"4\"}"));
        assertEquals(TaskActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        receiver.onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"3\"}"));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("null", MySharedPreference.get("access_token", "", app));
        waitFor(() -> server.last("logout") != null);
        assertNotNull(server.last("logout").authorization);

        // Marks the app's own process as cached, so the app counts as in the background; a type
        // "4" message then starts no screen at all.
        android.app.ActivityManager.RunningAppProcessInfo background = new android.app.ActivityManager.RunningAppProcessInfo();
        background.pid = android.os.Process.myPid();
        background.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(android.app.ActivityManager.class)).setProcesses(java.util.Collections.singletonList(background));
        receiver.onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"4\"}"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aRecreatedMainScreenKeepsOneFragmentPerTabAndOneBackPressOnlyWarns() throws Exception {
        signedInMain();
        // recreate() makes the fragment manager restore the tab fragments. Switching tabs three
        // times must reuse the restored ContactFragment rather than add another with the same tag.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        for (int i = 0; i < 3; i++) {
            click(main, R.id.ll_02);
            click(main, R.id.ll_01);
        }
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> ContactFragment.class.getCanonicalName().equals(f.getTag())).count());

        // A full back press, key down then up, followed by running the looper, only shows the
        // warning toast; the screen stays open until a second press.
        main.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("再按一次返回键退出程序", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
