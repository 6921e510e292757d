/*
 * Exercises the alarm-handling screens against a stubbed backend: the list of customers with
 * pending alarms, the in-progress alarm tab, an alarm's detail and note history, and the form that
 * submits a handling with photos and video. Each test first gives startServer a JSON-like map from
 * endpoint name to canned rows, then signs in and starts an activity. It then polls with waitFor
 * until the asynchronous load has reached the views. Assertions read the parameters recorded for
 * each endpoint call, so they check what the screens actually sent. The shared RECORDS and DEAL
 * strings feed several endpoints, so the same alarm appears in the list, detail and submit
 * screens.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.content.Intent;
import android.widget.GridView;

import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.customer.DealNoteActivity;
import com.gardalor.wisdommanage.view.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import me.iwf.photopicker.PhotoPagerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AlarmHandlingTest extends AppTestCase {

    /**
     * Two handling records, of which only the first has an image path; that is why the detail grid
     * later holds exactly one tile.
     */
    private static final String RECORDS = "[{'title':'误报','content':'现场检查为误报','createDate':'2026-12-01 09:00:00','userName':'张三','imagePath':'files/a.png','videoPath':''},"
            + "{'title':'已处理','content':'已清理烟雾源','createDate':'2026-12-01 10:00:00','userName':'李四','imagePath':'','videoPath':''}]";
    /**
     * One alarm with dealStatus 3 is reused as the in-progress list row, the detail row and the
     * submit form's preload; it embeds RECORDS for both of its record lists.
     */
    private static final String DEAL = "{'alarmId':'a1','baseId':'b1','typeName':'1','customerId':'c1','customerName':'王五便利店','phone':'13700000001',"
            + "'addrName':'西湖区','addrDetail':'文三路100号','alarmDate':'2026-12-01 08:30:00','dealStatus':'3','level':1,'customerTypes':'商铺',"
            + "'checkStartDate':'2026-12-01 08:40:00','checkEndDate':'2026-12-01 09:00:00','sensorType':'1','serialNumber':'',"
            + "'tempList':" + RECORDS + ",'checkRecordList':" + RECORDS + "}";

    @Test
    public void pendingCustomersShowTheirTotalAndOpenTheCustomer() throws Exception {
        // Two customer rows, so the header total must read 2 and a click on the second row must
        // pass id c2.
        startServer("'homeCustomList':{'type':'page','rows':[{'id':'c1','customerName':'王五便利店','customerPhone':'137','status':'异常'},"
                + "{'id':'c2','customerName':'陈七小吃店','customerPhone':'138','status':'异常'}]}");
        signIn();
        DealAlarmActivity alarms = start(DealAlarmActivity.class, new Intent());
        // Waiting for the second row's name ensures both rows are bound before the total and the
        // click are checked.
        waitFor(() -> shows(alarms, "陈七小吃店"));
        assertShows(alarms, "异常用户：2户,请尽快前往处理！");
        // The customer page is the first fragment the activity attaches.
        AlarmCustomerFragment page = (AlarmCustomerFragment) alarms.getSupportFragmentManager().getFragments().get(0);
        page.rv.getChildAt(1).performClick();
        Intent customer = started(alarms);
        assertEquals(CustomDetailActivity.class.getName(), customer.getComponent().getClassName());
        assertEquals("c2", customer.getStringExtra("id"));
    }

    @Test
    public void inProgressAlarmsOpenTheirHandlingRecord() throws Exception {
        // The second row has dealStatus 2 and another district; the tab must hide it, and some
        // request must carry dealStatus 3.
        startServer("'dealAlarmList':{'type':'page','rows':[" + DEAL + ",{'alarmId':'a2','dealStatus':'2','typeName':'4','addrName':'上城区','addrDetail':'x',"
                + "'checkStartDate':'','checkEndDate':'','alarmDate':''}]},'dealDetail':{'type':'one','rows':[" + DEAL + "]}");
        signIn();
        DealAlarmActivity alarms = start(DealAlarmActivity.class, new Intent());
        DealAlarmPageFragment page = showTab(alarms, 1);
        waitFor(() -> texts(page.getView()).toString().contains("文三路100号"));
        assertFalse(texts(page.getView()).toString().contains("上城区"));
        assertTrue(server.calls().stream().anyMatch(c -> "3".equals(c.params.get("dealStatus"))));

        page.rv.getChildAt(0).performClick();
        DealDetailActivity detail = follow(alarms, DealDetailActivity.class);
        waitFor(() -> shows(detail, "现场检查为误报"));
        assertEquals("a1", server.last("dealDetail").params.get("alarmId"));
        assertShows(detail, "张三");
        // Of the two records only one has an image path, and the grid must show one tile.
        assertEquals(1, ((GridView) detail.findViewById(R.id.gridview)).getAdapter().getCount());
        // The more link opens the note list, where the second record's content must appear.
        click(detail, R.id.ll_more);
        DealNoteActivity notes = follow(detail, DealNoteActivity.class);
        waitFor(() -> shows(notes, "已清理烟雾源"));
    }

    @Test
    public void submittingAHandlingChecksItsInputAndSendsPhotosAndVideo() throws Exception {
        startServer("'dealDetailForDeal':{'type':'one','rows':[" + DEAL + "]}");
        signIn();
        DealSubmitActivity submit = start(DealSubmitActivity.class, new Intent().putExtra("baseId", "b1")
                .putExtra("typeName", "1").putExtra("sensorType", "1").putExtra("connType", "2"));
        waitFor(() -> shows(submit, "王五便利店"));
        assertShows(submit, "误报");

        // Validation runs in order: an empty description is rejected before the missing-media
        // check.
        click(submit, R.id.btn_next);
        assertEquals("请输入情况描述", toast());
        type(submit, R.id.et_content, "已到现场复位");
        click(submit, R.id.btn_next);
        assertEquals("请上传处理现场照片或视频", toast());

        // The grid count goes from 1 to 2 after the photo and from 2 to 3 after the video, one
        // tile per upload.
        takePhoto(submit, R.id.gridview);
        waitFor(() -> ((GridView) submit.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        assertEquals("te.jpg", server.last("upload").params.get("file"));
        recordVideo(submit, R.id.gridview);
        waitFor(() -> ((GridView) submit.findViewById(R.id.gridview)).getAdapter().getCount() == 3);
        BackendServer.Call video = server.last("upload");
        assertEquals(".mp4", video.params.get("file"));
        // The video upload must carry the same authorization as the page's detail request.
        assertEquals(server.last("dealDetailForDeal").authorization, video.authorization);

        // After ll_danger is tapped the save is expected to carry isMisreport 0, together with
        // status 3 and the customer id from DEAL.
        click(submit, R.id.ll_danger);
        click(submit, R.id.btn_next);
        waitFor(() -> server.last("saveDealInfo") != null);
        BackendServer.Call save = server.last("saveDealInfo");
        assertEquals("已到现场复位", save.params.get("content"));
        assertEquals("3", save.params.get("dealStatus"));
        assertEquals("0", save.params.get("isMisreport"));
        assertTrue(save.params.get("imagePath").endsWith(".jpg"));
        assertTrue(save.params.get("videoPath").endsWith(".mp4"));
        assertEquals("c1", save.params.get("customerId"));
        // A successful save finishes the form and then shows the success toast.
        waitFor(submit::isFinishing);
        assertEquals("操作成功！", toast());
    }

    @Test
    public void aPhotoTileOpensThePreviewAndAVideoTilePlaysIt() throws Exception {
        startServer("'dealDetailForDeal':{'type':'one','rows':[" + DEAL + "]}");
        signIn();
        DealSubmitActivity submit = start(DealSubmitActivity.class, new Intent().putExtra("baseId", "b1").putExtra("sensorType", "1"));
        waitFor(() -> shows(submit, "王五便利店"));
        takePhoto(submit, R.id.gridview);
        GridView grid = submit.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        recordVideo(submit, R.id.gridview);
        // Also waits for three laid-out children, because the taps below address children by
        // index.
        waitFor(() -> grid.getAdapter().getCount() == 3 && grid.getChildCount() == 3);

        grid.getChildAt(0).performClick();
        Intent preview = started(submit);
        assertEquals(PhotoPagerActivity.class.getName(), preview.getComponent().getClassName());
        // The photo preview receives a URL on the local test server.
        assertTrue(preview.getStringArrayListExtra("photos").get(0).startsWith("http://127.0.0.1:"));
        grid.getChildAt(1).performClick();
        Intent player = started(submit);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("videoUrl").endsWith(".mp4"));
        // Starting both targets with the captured intents checks that each launches from them.
        start(VideoPlayerActivity.class, player);
        start(PhotoPagerActivity.class, preview);
    }

    @Test
    public void failedPullsEndAndAskForTheirPageAgain() throws Exception {
        // Both list endpoints are given to the sample server; the pull check then runs on the
        // customer page and on the handling tab in turn.
        startSampleServer("homeCustomList", "dealAlarmList");
        signIn();
        DealAlarmActivity alarms = start(DealAlarmActivity.class, new Intent());
        AlarmCustomerFragment customers = (AlarmCustomerFragment) alarms.getSupportFragmentManager().getFragments().get(0);
        assertFailedPullsEnd(customers.ptrl, "homeCustomList");
        DealAlarmPageFragment handling = showTab(alarms, 1);
        assertFailedPullsEnd(handling.ptrl, "dealAlarmList");
    }

    @Test
    public void alarmScreensWaitForTheirAlarmBeforeHelpCallOrSubmit() throws Exception {
        // With no endpoints configured the detail requests are made but no alarm arrives, so help,
        // the top-right action and submit must all do nothing.
        startServer("");
        signIn();
        DealDetailActivity detail = start(DealDetailActivity.class, new Intent().putExtra("id", "a1"));
        DealSubmitActivity submit = start(DealSubmitActivity.class, new Intent().putExtra("baseId", "b1").putExtra("sensorType", "1"));
        waitFor(() -> server.last("dealDetail") != null && server.last("dealDetailForDeal") != null);
        // Lets pending work finish before the taps, so the outcome does not depend on timing.
        settle();
        click(detail, R.id.rl_help);
        assertEquals(null, started(detail));
        click(submit, R.id.iv_r);
        assertEquals(null, started(submit));

        // Valid content and a photo are supplied, so only the missing alarm can block
        // saveDealInfo.
        type(submit, R.id.et_content, "已到现场复位");
        takePhoto(submit, R.id.gridview);
        waitFor(() -> ((GridView) submit.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        click(submit, R.id.btn_next);
        settle();
        assertEquals(null, server.last("saveDealInfo"));
    }
}
