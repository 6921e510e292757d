package com.gardalor.wisdommanage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.view.RecodeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Runs the app under Robolectric against the backend stand-in, started on one port for the whole
 * run (the app reads its server address once) with each test's own data.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestCase {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    /**
     * Static initializers run in text order, so this must stay above the static block that puts
     * the port into the server address.
     */
    private static final int PORT = freePort();

    static {
        // Set when the class loads, before any test starts the app. The app reads the address
        // once, so every server in the run must use this same port.
        System.setProperty("wisdommanage.server", "http://127.0.0.1:" + PORT + "/");
    }

    protected BackendServer server;
    /**
     * Static so that static helpers, such as waitFor's timeout message, can list the calls of the
     * server started last.
     */
    private static BackendServer running;
    private String data;
    private File files;

    private static List<String> calls() {
        List<String> out = new ArrayList<>();
        for (BackendServer.Call call : running.calls()) {
            out.add(call.path + call.params);
        }
        return out;
    }

    /** A free port whose number doesn't hold "401", which the screens read as an ended sign-in. */
    private static int freePort() {
        // Port 0 asks the system for any free port. A port such as 40123 or 54012 holds "401", so
        // another one is drawn.
        try (ServerSocket socket = new ServerSocket(0)) {
            return String.valueOf(socket.getLocalPort()).contains("401") ? freePort() : socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the stand-in with the sample user and the given endpoints (a JSON object's body,
     * single quotes for double).
     */
    protected void startServer(String endpoints) throws IOException {
        // Every single quote becomes a double one, so no name or value given here can hold an
        // apostrophe.
        String json = ("{'public':['sendSms','checkCode'],'users':[{'userName':'" + PHONE + "','password':'" + PASSWORD
                + "','profile':{'username':'张三','userphone':'" + PHONE + "','phone':'" + PHONE + "','company':'消防测试单位',"
                + "'userId':'u1','unitId':'unit1','unitName':'消防测试单位','divisionId':'d1','divisionName':'西湖区',"
                + "'isCompany':'0','isDisableGoods':'1','modelStrategy':''}}],'endpoints':{" + endpoints + "}}").replace('\'', '"');
        // Each call gets a new temporary folder, which is why stopServer clears FileProvider's
        // cached roots.
        start(json, Files.createTempDirectory("files").toFile());
    }

    /**
     * Starts the stand-in with the sample data the README's start command uses, each row of the
     * given endpoints 11 times more: a full page and one more.
     */
    protected void startSampleServer(String... paged) throws IOException {
        JsonObject json = JsonParser.parseString(
                new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), "UTF-8")).getAsJsonObject();
        for (String endpoint : paged) {
            JsonArray rows = json.getAsJsonObject("endpoints").getAsJsonObject(endpoint).getAsJsonArray("rows");
            // Iterates over a copy so that rows can be appended meanwhile. Each original row gets
            // 11 copies at the end, so 2 rows become 24.
            for (JsonElement row : rows.deepCopy()) {
                for (int i = 0; i < 11; i++) {
                    rows.add(row.deepCopy());
                }
            }
        }
        start(json.toString(), new File("stubs/server/files"));
    }

    /**
     * Kept so that restartServer can bring the same data and files back.
     */
    private void start(String json, File files) throws IOException {
        data = json;
        this.files = files;
        server = BackendServer.start(PORT, json, files);
        running = server;
    }

    /** The server comes back after being stopped, with the same data, and the user signs in again. */
    protected void restartServer() throws IOException {
        // Started again on the same port, since the app won't read a new address.
        server.stop();
        start(data, files);
        signIn();
    }

    @After
    public void stopServer() throws Exception {
        // FileProvider keeps the roots of the first test's files folder; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        if (server != null) {
            server.stop();
        }
        // A click that threw leaves ButterKnife's clicks switched off for the tests after it.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** Runs the main looper until the condition holds, while replies arrive on other threads. */
    protected static void waitFor(Callable<Boolean> condition) {
        try {
            // Each round advances the paused looper by 20 ms and sleeps 10 ms. So 500 rounds give
            // 10 s of looper time and at least 5 s of real time.
            for (int i = 0; i < 500; i++) {
                // In paused looper mode, nothing posted to the main thread runs until the test
                // idles it.
                Shadows.shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // A condition that throws fails the test at once instead of being retried. So a
            // condition that reads server.last must check it for null first.
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out; toast " + toast() + "; calls " + calls());
    }

    /** Lets replies in flight arrive and be shown. */
    protected static void settle() throws InterruptedException {
        // A fixed wait with no condition: 25 rounds give 500 ms of looper time and about 500 ms of
        // real time.
        for (int i = 0; i < 25; i++) {
            Shadows.shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Signs in through the login screen, as a user does. */
    protected void signIn() {
        // The user has allowed what the screens ask for: camera, storage and location.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // setup() takes the login screen through create, start and resume.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pass, PASSWORD);
        click(login, R.id.btn_next);
        // The login screen finishing marks a completed sign-in.
        waitFor(login::isFinishing);
        // Drops the screen the login opened, so later checks of started screens see what the test
        // itself starts.
        drainStarted(login);
    }

    /**
     * Clicks the view and runs the main looper, which also re-enables ButterKnife's debounced
     * clicks for the next one.
     */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Shadows.shadowOf(getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * setClass overwrites any component already in the given intent, so an intent taken from
     * another screen can be started as the given type.
     */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(
                RuntimeEnvironment.getApplication(), type));
        return controller.setup().get();
    }

    /** Every text shown under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Views that are gone or invisible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out. A view's own text comes before its children's texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Forgets the screens started so far, so that the next one is the one a step starts. */
    protected static void drainStarted(Activity activity) {
        // Each screen started for a result is popped together with one plain start. The second
        // loop then empties the plain starts that remain.
        while (Shadows.shadowOf(activity).getNextStartedActivityForResult() != null) {
            Shadows.shadowOf(activity).getNextStartedActivity();
        }
        while (Shadows.shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    /** The popup shown last. */
    protected static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the add tile, the last one of a form's photo grid. */
    private static void tapAddTile(Activity activity, int grid) {
        GridView gridView = activity.findViewById(grid);
        // Cleared first so that the next start for a result is the one this tap causes.
        drainStarted(activity);
        // The add tile is taken to be the grid's last child.
        gridView.getChildAt(gridView.getChildCount() - 1).performClick();
    }

    /**
     * Adds a photo to a form's grid as a user does: the add tile, "拍照" in the popup, and the
     * camera's picture at the path the app gave it.
     */
    protected static void takePhoto(Activity activity, int grid) throws IOException {
        tapAddTile(activity, grid);
        // A tap that starts something for a result directly shows no popup. So the popup's camera
        // button is pressed only when nothing was started.
        if (Shadows.shadowOf(activity).peekNextStartedActivityForResult() == null) {
            PopupWindow popup = latestPopup();
            popup.getContentView().findViewById(R.id.BTN_camera).performClick();
        }
        Intent camera = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture goes under the app's external files folder, with the file name of the URI
        // the app passed. Files.copy throws if that file already exists.
        File picture = new File(activity.getExternalFilesDir(null), output.getLastPathSegment());
        Files.copy(new File("stubs/server/files/sample.png").toPath(), picture.toPath());
        // No data intent is given, because the picture is already at the output path.
        Shadows.shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * Adds a video as a user does: "录视频" in the popup opens the recording screen, which hands
     * the recording to the camera app and returns the file.
     */
    protected void recordVideo(Activity activity, int grid) throws IOException {
        tapAddTile(activity, grid);
        PopupWindow popup = latestPopup();
        popup.getContentView().findViewById(R.id.BTN_photo).performClick();
        Intent record = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        RecodeActivity recorder = Robolectric.buildActivity(
                RecodeActivity.class, record).setup().get();
        Intent camera = Shadows.shadowOf(recorder).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        Shadows.shadowOf(recorder).receiveResult(camera, Activity.RESULT_OK, null);
        Intent video = Shadows.shadowOf(recorder).getResultIntent();
        // The recorder's result names the recorded file under "data". Four bytes are written so
        // that the file exists and isn't empty when the form gets it.
        Files.write(new File(video.getStringExtra("data")).toPath(), new byte[]{0, 0, 0, 24});
        // The form gets the recorder's own result code and intent.
        Shadows.shadowOf(activity).receiveResult(record, Shadows.shadowOf(recorder).getResultCode(), video);
    }

    /** Drags a pull layout as a finger does, from one height to another. */
    protected static void drag(PullToRefreshLayout layout, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves in equal steps, 10 ms apart. drag(layout, 700, 100) moves the finger to
            // 640, 580, ... 100, which pulls up; swapping the heights pulls down.
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        // The finger lifts 120 ms after touching down, 20 ms after the last move.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * With a full first page shown, the list is pulled up and then down while the server can't be
     * reached: each pull ends, so that the list can be pulled again, and once the server is back
     * the next pull up asks again for the page that failed.
     */
    protected void assertFailedPullsEnd(PullToRefreshLayout layout, String endpoint) throws Exception {
        RecyclerView rows = rows(layout);
        // Four or more rows are taken as the first page being shown.
        waitFor(() -> rows.getAdapter().getItemCount() >= 4);
        settle();
        // Stopped before the pull so that the page request fails.
        server.stop();
        pullUpAtTheEnd(layout);
        // Checked right after the drag, before the looper runs, so the loading text must come from
        // the touch alone.
        assertTrue(texts(layout).contains("正在加载..."));
        waitFor(() -> texts(layout).contains("上拉加载更多"));

        restartServer();
        // The list is still at its end, so this pulls up without scrolling again.
        drag(layout, 700, 100);
        waitFor(() -> server.last(endpoint) != null);
        // Page 2 being asked for again shows the failed page wasn't counted as loaded.
        assertEquals("2", server.last(endpoint).params.get("current"));
        settle();

        server.stop();
        // Back at the top, a downward drag is a refresh rather than a scroll.
        rows.scrollToPosition(0);
        settle();
        drag(layout, 100, 700);
        assertTrue(texts(layout).contains("正在刷新..."));
        waitFor(() -> texts(layout).contains("下拉刷新"));
        // Leaves the server up for whatever the test does next.
        restartServer();
    }

    /** Scrolls the list to its last row and pulls it up there. */
    protected static void pullUpAtTheEnd(PullToRefreshLayout layout) throws InterruptedException {
        RecyclerView rows = rows(layout);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        drag(layout, 700, 100);
    }

    private static RecyclerView rows(PullToRefreshLayout layout) {
        RecyclerView list = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            // The last RecyclerView among the children wins; the result is null when there is
            // none.
            list = layout.getChildAt(i) instanceof RecyclerView ? (RecyclerView) layout.getChildAt(i) : list;
        }
        return list;
    }

    /** Once a second page is shown, leaving the screen and coming back shows the first page alone. */
    protected void assertReturnShowsTheFirstPage(Class<? extends Activity> type, Intent intent, String endpoint) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        PullToRefreshLayout layout = screen.get().findViewById(R.id.ptrl);
        RecyclerView rows = rows(layout);
        waitFor(() -> server.last(endpoint) != null && rows.getAdapter().getItemCount() >= 4);
        settle();
        int firstPage = rows.getAdapter().getItemCount();
        pullUpAtTheEnd(layout);
        waitFor(() -> rows.getAdapter().getItemCount() > firstPage);
        // Takes the same screen through leaving and coming back without building it anew, so the
        // same list and adapter are checked.
        screen.pause().stop().restart().start().resume();
        // server.last can't be null here, since the first page's request was already seen above.
        waitFor(() -> "1".equals(server.last(endpoint).params.get("current")));
        settle();
        // An equal count shows the first page replaced both pages rather than being added to them.
        assertEquals(firstPage, rows.getAdapter().getItemCount());
    }

    /** Shows the tab of the screen's pager and returns its page once the page's view is made. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T showTab(FragmentActivity activity, int index) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(index);
        // Takes the fragment at that index, so the manager's fragments must be in tab order, with
        // that tab already added.
        T page = (T) activity.getSupportFragmentManager().getFragments().get(index);
        waitFor(() -> page.getView() != null);
        return page;
    }

    /** Picks a date in the date picker popup that is showing and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        // Expects the picker as the popup's second child, and the confirm button as the second
        // child of its first child. month runs from 1 to 12 here, while DatePicker counts from 0.
        PopupWindow popup = latestPopup();
        ViewGroup root = (ViewGroup) popup.getContentView();
        ((DatePicker) root.getChildAt(1)).updateDate(year, month - 1, day);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        Shadows.shadowOf(getMainLooper()).idle();
    }

    /** The screen the activity started last, with its extras. */
    protected static Intent started(Activity activity) {
        // Removes the intent from the queue, so a second call doesn't return it again.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    protected static void assertStarted(Activity activity, Class<?> screen) {
        // Peeks and leaves the intent in place, so follow can still take it.
        Intent intent = Shadows.shadowOf(activity).peekNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Starts the screen that the activity started last. */
    protected <T extends Activity> T follow(Activity activity, Class<T> screen) {
        assertStarted(activity, screen);
        // start replaces the intent's component with screen.
        return start(screen, started(activity));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether some text on the screen holds the given text. */
    protected static boolean shows(Activity activity, String text) {
        for (String shown : texts(activity)) {
            // Matches part of a text, unlike texts(...).contains, which needs the whole text.
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    protected static void assertShows(Activity activity, String text) {
        assertTrue(text + " not in " + texts(activity), shows(activity, text));
    }
}
