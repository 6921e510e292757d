/*
 * Tests of the inspection-task flow: the task list tabs, a task's customers and device types, a
 * customer's devices and goods, and the check-submit form. Each test configures canned replies and
 * signs in before starting the screen under test. Later steps reuse extras and server fields from
 * earlier ones; for example the SENSOR fields give the userId and hwId that later appear in
 * startTask and saveTaskCheckRecord. Navigation is checked through the intents each click starts.
 */
package com.gardalor.wisdommanage.ui.task;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskTest extends AppTestCase {

    /**
     * Fields shared by every sensor row. userId u1 and hwId hw1 later reappear as the startTask
     * userId and the saved targetId. Each row adds its own status.
     */
    private static final String SENSOR = "'serialNo':'SN1','typeName':'烟感','depositName':'烟感','address':'文三路1号','addrName':'西湖区','addrDetail':'文三路1号',"
            + "'floorName':'1F','electricity':'90%','sensorStatus':1,'rgbCode':'#F22326','dangerLevel':'1','deviceType':'1','type':'1','hwId':'hw1',"
            + "'crmId':'c1','crmName':'王五便利店','typeId':'ty1','rainbowId':'r1','dangerLevelVal':'1','beforeStatus':'1','userId':'u1','taskStatus':1";

    @Test
    public void tasksInTabsOpenTheirDetailWhichIsMarkedRead() throws Exception {
        // Two tasks with status 1 and 2. The first tab must show only the status-1 task. The
        // detail replies give one customer and one device type whose typeName "7" is resolved
        // through the dictionary saved below.
        startServer("'taskList':{'type':'page','rows':[{'status':'1','id':'task1','name':'十二月消防巡检','finishNum':1,'totalNum':4,'divisionName':'西湖区',"
                + "'startDate':'2026-12-01','cutOffDate':'2026-12-31','rgbCode':'#0E9FDC','isRead':1,'userId':'u1'},{'status':'2','id':'task2','name':'十一月消防巡检',"
                + "'rgbCode':'#0E9FDC','isRead':2}]},"
                + "'getCustomerTaskDetail':{'type':'page','rows':[{'taskId':'task1','customerId':'c1','customerName':'王五便利店','type':'1','typeId':'ty1',"
                + "'customerAddr':'文三路100号','rgbCode':'#F22326','dangerLevel':'1','total':2,'finish':1}]},"
                + "'getTaskDetail':{'type':'list','rows':[{'taskId':'task1','typeName':'7','type':'1','typeId':'ty1','customerAddr':'','total':3,'finish':1}]}");
        signIn();
        // Stores label "温感" for type value "7", so the device-type tab shows that label instead of
        // the raw typeName.
        com.gardalor.wisdommanage.utils.Tools.saveSensorTypeName(RuntimeEnvironment.getApplication(), "7", "温感");
        TaskActivity tasks = start(TaskActivity.class, new Intent());
        // The first fragment of the task pager holds the first tab. Its view is created later,
        // which is why the wait checks getView before reading its texts.
        TaskPagerFragment page = (TaskPagerFragment) tasks.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.getView() != null && texts(page.getView()).toString().contains("十二月消防巡检"));
        assertFalse(texts(page.getView()).toString().contains("十一月消防巡检"));

        page.rv.getChildAt(0).performClick();
        Intent detailIntent = started(tasks);
        // The task's isRead of 1 is passed to the detail screen. With that value the detail sends
        // readTask with taskId task1, which the test waits for.
        assertEquals(1, detailIntent.getIntExtra("isRead", 0));
        TaskDetailActivity detail = start(TaskDetailActivity.class, detailIntent);
        waitFor(() -> server.last("readTask") != null && shows(detail, "王五便利店"));
        assertEquals("task1", server.last("readTask").params.get("taskId"));

        // lay_type switches the detail from customers to device types. That loads getTaskDetail,
        // and its row opens TaskDeviceListActivity with typeId ty1.
        click(detail, R.id.lay_type);
        waitFor(() -> server.last("getTaskDetail") != null && shows(detail, "温感"));
        detail.rv.getChildAt(0).performClick();
        Intent devices = started(detail);
        assertEquals(TaskDeviceListActivity.class.getName(), devices.getComponent().getClassName());
        assertEquals("ty1", devices.getStringExtra("typeId"));
    }

    @Test
    public void aCustomersDevicesAndGoodsUnlockAfterScanningItsCode() throws Exception {
        // Two device rows (status 0 and status 2), one goods row, and a by-type device list.
        // 'path':['type'] makes the type part of the request path.
        startServer("'taskCustomerDeviceList':{'type':'page','rows':[{'taskId':'task1','customerId':'c1','status':0," + SENSOR + "},"
                + "{'taskId':'task1','customerId':'c1','status':2,'serialNo':'SN2','typeName':'燃气','depositName':'燃气','address':'厨房','type':'1','taskDetailId':'td2','rgbCode':'#FF8B65'}]},"
                + "'taskCustomerGoodsList':{'type':'page','rows':[{'taskId':'task1','customerId':'c1','status':0,'serialNo':'GD1','typeName':'灭火器','depositName':'干粉','address':'门口','type':'2','rgbCode':'#F22326'}]},"
                + "'taskDeviceList':{'type':'page','path':['type'],'rows':[{'taskId':'task1','status':0," + SENSOR + "}]}");
        signIn();
        TaskDeviceListActivity list = start(TaskDeviceListActivity.class, new Intent().putExtra("taskId", "task1").putExtra("customerId", "c1")
                .putExtra("name", "王五便利店").putExtra("address", "文三路100号").putExtra("rgbCode", "#F22326").putExtra("dangerLevel", "1"));
        waitFor(() -> shows(list, "SN2"));
        // Before the customer's code is scanned, the ll_tip banner is shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_tip).getVisibility());
        // Row 1 has status 2 and opens CheckDetailActivity with isError true.
        list.rv.getChildAt(1).performClick();
        Intent checked = started(list);
        assertEquals(CheckDetailActivity.class.getName(), checked.getComponent().getClassName());
        assertTrue(checked.getBooleanExtra("isError", false));

        // Before scanning, the goods row opens BindGoodsActivity. After a successful scan, the
        // same row opens TaskCheckSubmitActivity instead.
        click(list, R.id.lay_goods);
        waitFor(() -> shows(list, "GD1"));
        list.rv.getChildAt(0).performClick();
        assertEquals(BindGoodsActivity.class.getName(), started(list).getComponent().getClassName());

        // The tip starts the scanner for a result and passes customerId c1. Returning RESULT_OK
        // hides the tip.
        click(list, R.id.ll_tip);
        Intent scan = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(SaoYiSaoActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("c1", scan.getStringExtra("customerId"));
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent());
        assertEquals(View.GONE, list.findViewById(R.id.ll_tip).getVisibility());
        list.rv.getChildAt(0).performClick();
        Intent submit = started(list);
        assertEquals(TaskCheckSubmitActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals("GD1", submit.getStringExtra("sn"));

        // An empty customerId with type and typeId set makes the list load by device type. The
        // request path becomes taskDeviceList/1/device.
        TaskDeviceListActivity byType = start(TaskDeviceListActivity.class, new Intent().putExtra("taskId", "task1").putExtra("customerId", "").putExtra("type", "1").putExtra("typeId", "ty1"));
        waitFor(() -> shows(byType, "SN1"));
        assertEquals("taskDeviceList/1/device", server.last("taskDeviceList").path);
    }

    @Test
    public void submittingACheckChecksItsInputAndSendsTheForm() throws Exception {
        // The scan reply supplies taskDetailId td1 and the SENSOR fields. The leader list has two
        // people with different identityType values.
        startServer("'scanTaskDeviceInfo':{'type':'one','path':['serialNo'],'rows':[{'status':0,'taskDetailId':'td1','depositType':'1','sourceType':'1'," + SENSOR + "}]},"
                + "'leaderList':{'type':'list','rows':[{'id':'l1','name':'周八','identityType':6},{'id':'l2','name':'吴九','identityType':4}]}");
        signIn();
        // Location permission is granted before the screen starts, so the screen can create itself
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        TaskCheckSubmitActivity submit = start(TaskCheckSubmitActivity.class, new Intent().putExtra("taskId", "task1")
                .putExtra("deviceType", "1").putExtra("taskDeviceType", "1").putExtra("sn", "SN1"));
        // Starting the screen sends startTask with the row's userId u1 and requests the device by
        // putting the sn into the path.
        waitFor(() -> server.last("startTask") != null && shows(submit, "文三路1号"));
        assertEquals("u1", server.last("startTask").params.get("userId"));
        assertEquals("scanTaskDeviceInfo/SN1", server.last("scanTaskDeviceInfo").path);

        // The form checks in order: the description first, then at least one photo or video. Each
        // missing item has its own toast and sends no save.
        click(submit, R.id.btn_next);
        assertEquals("请输入情况描述", toast());
        type(submit, R.id.et_content, "烟感外壳破损");
        click(submit, R.id.btn_next);
        assertEquals("请上传处理现场照片或视频", toast());

        // lay_error marks the check as abnormal, which is sent as status "2". lay_person then
        // opens the leader popup.
        click(submit, R.id.lay_error);
        click(submit, R.id.lay_person);
        waitFor(() -> latestPopup() != null);
        PopupWindow leaders = latestPopup();
        ListView rows = leaders.getContentView().findViewById(R.id.listview);
        waitFor(() -> rows.getChildCount() == 2);
        // Each leader row shows the name joined to the role label for its identityType, here type
        // 6.
        assertEquals("周八-企业用户", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        rows.getChildAt(1).performClick();
        leaders.getContentView().findViewById(R.id.bt_submit).performClick();
        assertShows(submit, "吴九");

        // After one photo the grid adapter counts 2 entries. Only then does the save go out, with
        // the chosen leader l2, td1, hw1, the text and a .jpg path.
        takePhoto(submit, R.id.gridview);
        waitFor(() -> ((GridView) submit.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        click(submit, R.id.btn_next);
        waitFor(() -> server.last("saveTaskCheckRecord") != null);
        BackendServer.Call save = server.last("saveTaskCheckRecord");
        assertEquals("2", save.params.get("status"));
        assertEquals("l2", save.params.get("leaderId"));
        assertEquals("td1", save.params.get("taskDetailId"));
        assertEquals("hw1", save.params.get("targetId"));
        assertEquals("烟感外壳破损", save.params.get("feedbackContent"));
        assertTrue(save.params.get("feedbackPath").endsWith(".jpg"));
        waitFor(submit::isFinishing);
    }

    @Test
    public void failedPullsEndAndAskForTheirPageAgain() throws Exception {
        // The sample server serves these three endpoints for the failed-pull checks below.
        startSampleServer("taskList", "taskDeviceList", "getCustomerTaskDetail");
        signIn();
        TaskActivity tasks = start(TaskActivity.class, new Intent());
        TaskPagerFragment page = (TaskPagerFragment) tasks.getSupportFragmentManager().getFragments().get(0);
        // The pager fragment's view is created after start, so the test waits for it before
        // reading ptrl.
        waitFor(() -> page.getView() != null);
        assertFailedPullsEnd(page.ptrl, "taskList");
        assertFailedPullsEnd(start(TaskDeviceListActivity.class, new Intent().putExtra("taskId", "task1").putExtra("customerId", "")
                .putExtra("type", "1").putExtra("typeId", "ty1")).ptrl, "taskDeviceList");
        assertFailedPullsEnd(start(TaskDetailActivity.class, new Intent().putExtra("id", "task1").putExtra("name", "十二月消防巡检")
                .putExtra("rgbCode", "#0E9FDC").putExtra("isRead", 2)).ptrl, "getCustomerTaskDetail");
    }

    @Test
    public void returningToATaskShowsItsFirstPageOfCustomers() throws Exception {
        // The task detail is started with isRead 2. The helper then checks that coming back to the
        // screen shows the first page of getCustomerTaskDetail.
        startSampleServer("getCustomerTaskDetail");
        signIn();
        assertReturnShowsTheFirstPage(TaskDetailActivity.class, new Intent().putExtra("id", "task1")
                .putExtra("name", "十二月消防巡检").putExtra("rgbCode", "#0E9FDC").putExtra("isRead", 2), "getCustomerTaskDetail");
    }
}
