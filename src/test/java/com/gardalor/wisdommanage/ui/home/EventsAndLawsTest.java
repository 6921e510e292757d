/*
 * Covers event reporting; the event list with its search, notification and user lists; law
 * articles in category tabs and single-category lists; work history over a date range; and the
 * work statistics chart. Each test seeds endpoints, signs in and starts a screen, then checks
 * toasts, shown text, started intents and the parameters sent. Event reporting feeds a location
 * update straight to the activity's listener. The last tests apply the shared pull-failure and
 * return-to-first-page checks.
 */
package com.gardalor.wisdommanage.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.amap.api.location.AMapLocation;
import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.my.AboutActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EventsAndLawsTest extends AppTestCase {

    /**
     * Three laws, one for each statuteType from 1 to 3. law3 has linkType 2 with an address in its
     * content, and readStatus differs between rows.
     */
    private static final String LAWS = "'getLawList':{'type':'page','like':['name'],'rows':["
            + "{'statuteType':'1','id':'law1','name':'中华人民共和国消防法','content':'正文','imagePath':'files/a.png','linkType':1,'description':'消防法简介','createDate':'2026-11-20','readStatus':1},"
            + "{'statuteType':'2','id':'law3','name':'灭火器使用方法','content':'https://example.invalid/x','imagePath':'','linkType':2,'description':'使用方法','createDate':'2026-11-21','readStatus':2},"
            + "{'statuteType':'3','id':'law5','name':'某商场火灾案例','content':'正文','imagePath':'','linkType':1,'description':'案例','createDate':'2026-11-22','readStatus':1}]}";

    @Test
    public void reportingAnEventChecksItsInputAndSendsTheForm() throws Exception {
        startServer("");
        signIn();
        EventReportActivity report = start(EventReportActivity.class, new Intent());
        // After clicking only lay_area, the form still reports that no level was chosen. Street
        // and center clicked later yield reportType ,2,3.
        click(report, R.id.lay_area);
        click(report, R.id.btn_next);
        assertEquals("请选择上报层级", toast());
        click(report, R.id.lay_street);
        click(report, R.id.lay_center);
        click(report, R.id.btn_next);
        assertEquals("请输入情况描述", toast());
        type(report, R.id.et_content, "商场三楼冒烟");
        click(report, R.id.btn_next);
        assertEquals("请上传处理现场照片或视频", toast());
        takePhoto(report, R.id.gridview);
        waitFor(() -> ((GridView) report.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        click(report, R.id.btn_next);
        // With every input filled but no location received, submitting is refused with a toast.
        assertEquals("未获取到位置，请稍后再试", toast());

        // The location client's fix, as the device would deliver it.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        // Delivering the update through mLocationListener lets the next submit send lat 30.25.
        report.mLocationListener.onLocationChanged(fix);
        click(report, R.id.btn_next);
        waitFor(() -> server.last("saveEventReport") != null);
        BackendServer.Call save = server.last("saveEventReport");
        assertEquals(",2,3", save.params.get("reportType"));
        assertEquals("30.25", save.params.get("lat"));
        assertEquals("商场三楼冒烟", save.params.get("content"));
        assertTrue(save.params.get("path").endsWith(".jpg"));
        waitFor(report::isFinishing);
    }

    @Test
    public void eventsAreSearchedNotifiedAndListTheirUsers() throws Exception {
        startServer("'getEventList':{'type':'page','like':['eventName'],'rows':[{'id':'ev1','eventType':1,'eventName':'商场火情演练','content':'疏散演练','createDate':'2026-12-01'},"
                + "{'id':'ev2','eventType':2,'eventName':'寒潮预警','content':'注意用电','createDate':'2026-12-05'}]},"
                + "'getEventUserList':{'type':'page','rows':[{'id':'ev1','userName':'王五','phone':'13700000001'},{'id':'ev2','userName':'周八','phone':'136'}]}");
        signIn();
        EventListActivity events = start(EventListActivity.class, new Intent());
        waitFor(() -> shows(events, "寒潮预警"));
        type(events, R.id.et_search, "演练");
        events.<android.widget.EditText>findViewById(R.id.et_search).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The event search is triggered by the keyboard action and leaves only the drill event.
        waitFor(() -> !shows(events, "寒潮预警"));

        events.rv.getChildAt(0).findViewById(R.id.tv_send).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "发送成功".equals(toast()));
        assertEquals("ev1", server.last("sendEvent").params.get("id"));

        events.rv.getChildAt(0).performClick();
        EventUserListActivity users = follow(events, EventUserListActivity.class);
        waitFor(() -> shows(users, "王五"));
        // The second user row belongs to ev2, so it must not appear under ev1.
        assertFalse(shows(users, "周八"));
        users.rv.getChildAt(0).findViewById(R.id.tv_ele).performClick();
        assertEquals("tel:13700000001", started(users).getData().toString());
    }

    @Test
    public void lawsComeInCategoryTabsAndOpenAsTheyAreRead() throws Exception {
        startServer("'getDictList':{'type':'list','rows':[{'dictType':'statute_type','label':'法律法规','value':'1'},{'dictType':'statute_type','label':'应知应会','value':'2'},"
                + "{'dictType':'statute_type','label':'案例','value':'3'}]}," + LAWS);
        signIn();
        LawActivity laws = start(LawActivity.class, new Intent());
        ViewPager pager = laws.findViewById(R.id.view_pager);
        // Three statute_type entries are served, yet the pager is expected to hold two pages, the
        // second titled with value 2's label.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && shows(laws, "中华人民共和国消防法"));
        assertEquals("应知应会", pager.getAdapter().getPageTitle(1));

        LawListFragment first = (LawListFragment) laws.getSupportFragmentManager().getFragments().get(0);
        // Tapping law1 records a readLawInfo call with regId law1. It then opens AboutActivity
        // with type 3 and the law id, and that page loads a lawInfo address for law1.
        first.rv.getChildAt(0).performClick();
        waitFor(() -> server.last("readLawInfo") != null);
        assertEquals("law1", server.last("readLawInfo").params.get("regId"));
        Intent article = started(laws);
        assertEquals(AboutActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(3, article.getIntExtra("type", 0));
        assertEquals("law1", article.getStringExtra("id"));
        AboutActivity page = start(AboutActivity.class, article);
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("lawInfo?id=law1"));
        // The article page shows the label of the law's category.
        assertShows(page, "法律法规");
    }

    @Test
    public void casesWorkExchangeAndNoticesListOneCategory() throws Exception {
        startServer(LAWS);
        signIn();
        // The single-category list keeps only rows of the statuteType extra and shows the title
        // extra.
        LawListActivity cases = start(LawListActivity.class, new Intent().putExtra("title", "警示案例").putExtra("statuteType", "3"));
        waitFor(() -> shows(cases, "某商场火灾案例"));
        assertFalse(shows(cases, "中华人民共和国消防法"));
        assertShows(cases, "警示案例");
    }

    @Test
    public void workHistoryForADateRangeOpensEachKind() throws Exception {
        // Two count rows are served. The one with an empty happenTime still contributes its
        // checkDeviceNum of 10 to the screen.
        startServer("'getTaskIndexCount':{'type':'list','rows':[{'checkDeviceNum':6,'finishTaskNum':2,'dealAbnormalNum':1,'dealAlarmNum':1,'happenTime':'2026-12-01'},"
                + "{'checkDeviceNum':10,'finishTaskNum':3,'dealAbnormalNum':1,'dealAlarmNum':3,'happenTime':''}]},"
                + "'getTaskIndexDetail':{'type':'page','rows':[{'reqType':'5','id':'task1','name':'十二月消防巡检','rgbCode':'#0E9FDC','isRead':2},"
                + "{'reqType':'7','alarmId':'a1','typeName':'1','addrName':'西湖区','addrDetail':'文三路100号','dealStatus':'2','checkStartDate':'','checkEndDate':'','alarmDate':''}]}");
        signIn();
        com.gardalor.wisdommanage.ui.history.WorkHistoryListActivity history = start(com.gardalor.wisdommanage.ui.history.WorkHistoryListActivity.class, new Intent());
        waitFor(() -> server.last("getTaskIndexCount") != null && shows(history, "2026-12-01"));
        assertShows(history, "10");

        // Start, end and then a later start are picked. The last pick comes after the end, so it
        // is refused with a toast and the first start stays, which is why the search sends the
        // first start and the end.
        click(history, R.id.tv_start);
        pickDate(2026, 10, 20);
        click(history, R.id.tv_end);
        pickDate(2026, 11, 1);
        click(history, R.id.tv_start);
        pickDate(2026, 11, 20);
        assertEquals("开始时间不能大于结束时间", toast());
        click(history, R.id.tv_search);
        waitFor(() -> "2026-10-20".equals(server.last("getTaskIndexCount").params.get("startDate")));
        assertEquals("2026-11-01", server.last("getTaskIndexCount").params.get("endDate"));

        click(history, R.id.ll_task);
        com.gardalor.wisdommanage.ui.history.HistoryTaskActivity tasks = follow(history, com.gardalor.wisdommanage.ui.history.HistoryTaskActivity.class);
        waitFor(() -> shows(tasks, "十二月消防巡检"));
        // The task list requests reqType 5, and the alarm list opened next reuses the chosen start
        // date.
        assertEquals("5", server.last("getTaskIndexDetail").params.get("reqType"));
        click(history, R.id.ll_alarm);
        com.gardalor.wisdommanage.ui.history.HistoryDealAlarmActivity alarms = follow(history, com.gardalor.wisdommanage.ui.history.HistoryDealAlarmActivity.class);
        waitFor(() -> shows(alarms, "文三路100号"));
        assertEquals("2026-10-20", server.last("getTaskIndexDetail").params.get("startDate"));
    }

    @Test
    public void workStatisticsChartSwitchesPeriods() throws Exception {
        startServer("'getWorkHistory':{'type':'object','data':{'finishTaskNum':12,'checkDeviceNum':40,'dealAbnormalNum':3,'dealAlarmNum':5}}");
        signIn();
        com.gardalor.wisdommanage.ui.history.WorkHistoryActivity chart = start(com.gardalor.wisdommanage.ui.history.WorkHistoryActivity.class, new Intent());
        waitFor(() -> server.last("getWorkHistory") != null && chart.findViewById(R.id.chart).getVisibility() == android.view.View.VISIBLE);
        assertShows(chart, "张三");
        click(chart, R.id.lay_week);
        // Switching to the week tab selects it and requests reqType 3.
        assertTrue(chart.findViewById(R.id.tv_week).isSelected());
        waitFor(() -> "3".equals(server.last("getWorkHistory").params.get("reqType")));
    }

    @Test
    public void failedPullsEndAndAskForTheirPageAgain() throws Exception {
        startSampleServer("getEventList", "getEventUserList", "getLawList", "getTaskIndexDetail");
        signIn();
        assertFailedPullsEnd(start(EventListActivity.class, new Intent()).ptrl, "getEventList");
        assertFailedPullsEnd(start(EventUserListActivity.class, new Intent().putExtra("id", "ev1")).ptrl, "getEventUserList");
        assertFailedPullsEnd(start(LawListActivity.class, new Intent().putExtra("title", "法律法规").putExtra("statuteType", "1")).ptrl, "getLawList");
        LawActivity laws = start(LawActivity.class, new Intent());
        // The first fragment's view must exist before its ptrl can be used, so the wait checks
        // both the fragment and its view.
        waitFor(() -> laws.getSupportFragmentManager().getFragments().size() > 0 && laws.getSupportFragmentManager().getFragments().get(0).getView() != null);
        assertFailedPullsEnd(((LawListFragment) laws.getSupportFragmentManager().getFragments().get(0)).ptrl, "getLawList");
        // The four history lists all read getTaskIndexDetail with start and end extras. They are
        // typed as plain activities, so each ptrl is found by id.
        for (Class<? extends android.app.Activity> history : java.util.Arrays.asList(com.gardalor.wisdommanage.ui.history.HistoryTaskActivity.class,
                com.gardalor.wisdommanage.ui.history.HistoryCheckListActivity.class, com.gardalor.wisdommanage.ui.history.HistoryDealAlarmActivity.class,
                com.gardalor.wisdommanage.ui.history.HistoryDealErrorActivity.class)) {
            assertFailedPullsEnd(start(history, new Intent().putExtra("start", "2026-11-01").putExtra("end", "2026-12-31")).findViewById(R.id.ptrl), "getTaskIndexDetail");
        }
    }

    @Test
    public void returningToAnEventsUsersShowsTheirFirstPage() throws Exception {
        startSampleServer("getEventUserList");
        signIn();
        assertReturnShowsTheFirstPage(EventUserListActivity.class, new Intent().putExtra("id", "ev1"), "getEventUserList");
    }
}
