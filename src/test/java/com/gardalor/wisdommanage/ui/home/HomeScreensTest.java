/*
 * Robolectric tests that drive the home tab, the device, goods and company lists, the messages
 * screen and the contact pages against canned backend replies. Each test first gives startServer
 * or startSampleServer a set of endpoint replies keyed by endpoint name, then calls signIn, and
 * only then builds or starts the screen under test, so the first request the screen sends meets
 * the configured reply. Checks use the recorded requests (server.last), the texts on screen and
 * the intents each screen starts. Helpers such as waitFor, shows, click, type and started come
 * from AppTestCase and are shared by every test.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;

import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.alarm.DealAlarmActivity;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.my.MsgActivity;
import com.gardalor.wisdommanage.ui.task.TaskActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeScreensTest extends AppTestCase {

    /**
     * Canned replies for statistics2 and getDictList. The statistics object holds the dashboard
     * counts, the per-type device counts and the stock counts. The dictionary maps nb_sensor_type
     * value 1 to the label the first dashboard test reads back through Tools.getSensorTypeName.
     */
    private static final String STATISTICS2 = "'statistics2':{'type':'object','data':{'unDealAlarmNum':2,'expDeviceNum':3,'unDoingTaskNum':4,"
            + "'userStatistics':{'smokeNum':10,'gasNum':5,'elcNum':4,'littleNum':2,'otherNum':1,'online':18,'offline':3,'alarm':1},"
            + "'deposit':{'normalNum':20,'unNormalNum':2,'scrapNum':1},'lawNum':1,'exampleNum':2,'chatNum':0,'noticeNum':3}},"
            + "'getDictList':{'type':'list','rows':[{'dictType':'nb_sensor_type','label':'烟雾','value':'1'}]}";
    /**
     * Two device rows with status 1 and status 3 (sensorType 1 and 4). The list tests open the
     * list with a chosen status and expect only the matching row, or no row when nothing matches.
     */
    private static final String SENSORS = "[{'serialNo':'SN1','deviceType':'1','typeName':'1','customerName':'王五便利店','addrDetail':'文三路1号','status':1,'sensorType':'1'},"
            + "{'serialNo':'SN2','deviceType':'2','typeName':'4','customerName':'陈七小吃店','addrDetail':'文二路8号','status':3,'sensorType':'4'}]";

    /**
     * Signs in, builds MainActivity through setup, and blocks until the statistics reply has been
     * drawn, so that callers can assert on counts at once. The "2户" text is used only as the
     * marker that loading has finished.
     */
    private MainActivity home() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shows(main, "2户"));
        return main;
    }

    @Test
    public void dashboardShowsTheCountsAndOpensEachList() throws Exception {
        startServer(STATISTICS2);
        MainActivity main = home();
        // These unit-suffixed texts and the smoke count 10 from userStatistics only appear once
        // STATISTICS2 has been parsed into the dashboard.
        assertShows(main, "3个");
        assertShows(main, "4项");
        assertShows(main, "烟感：10");
        assertEquals("烟雾", com.gardalor.wisdommanage.utils.Tools.getSensorTypeName(main, "1"));

        // The offline count opens the device list filtered by status "2" with an empty sensorType,
        // meaning no type filter. The danger-level and case tiles below pass their own single
        // filter the same way.
        click(main, R.id.tv_offline);
        Intent devices = started(main);
        assertEquals(DeviceChartsListActivity.class.getName(), devices.getComponent().getClassName());
        assertEquals("2", devices.getStringExtra("status"));
        assertEquals("", devices.getStringExtra("sensorType"));
        click(main, R.id.tv_levelTow);
        assertEquals("2", started(main).getStringExtra("dangerLevel"));
        click(main, R.id.ll_case);
        Intent cases = started(main);
        assertEquals(LawListActivity.class.getName(), cases.getComponent().getClassName());
        assertEquals("3", cases.getStringExtra("statuteType"));
        click(main, R.id.ll_taskCount);
        assertStarted(main, TaskActivity.class);
    }

    @Test
    public void moduleStrategyHidesTheModulesTheUserLacks() throws Exception {
        startServer(STATISTICS2);
        signIn();
        // The strategy is saved after signIn and before the activity is built, so that
        // MainActivity reads "2,3" when it lays out the modules. With that value the alarm and
        // work modules stay visible and the report module is GONE.
        MySharedPreference.save("modelStrategy", "2,3", org.robolectric.RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shows(main, "2户"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_alarmManage).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_report).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_work).getVisibility());

        // Opening tab ll_04 builds the menu grid. Under the "2,3" strategy it holds only two
        // tiles, and the mail tile is not inflated at all, so findViewById returns null.
        click(main, R.id.ll_04);
        GridLayout menu = main.findViewById(R.id.gl_menu);
        assertEquals(2, menu.getChildCount());
        assertNull(main.findViewById(R.id.ll_mail));
    }

    @Test
    public void menuTilesOpenTheirScreens() throws Exception {
        startServer(STATISTICS2);
        MainActivity main = home();
        click(main, R.id.ll_04);
        // Each row pairs a menu tile id with the activity its click must start. The loop clicks
        // the tiles in this order inside a single MainActivity.
        Object[][] tiles = {{R.id.ll_alarmManage, DealAlarmActivity.class}, {R.id.ll_task, TaskActivity.class},
                {R.id.ll_device, DeviceChartsActivity.class}, {R.id.ll_msg, MsgActivity.class}, {R.id.ll_event, EventListActivity.class},
                {R.id.ll_report, EventReportActivity.class}, {R.id.ll_law, LawActivity.class}, {R.id.ll_mail, ContactActivity.class}};
        for (Object[] tile : tiles) {
            click(main, (Integer) tile[0]);
            assertStarted(main, (Class<?>) tile[1]);
            started(main);
        }
        // The help tile opens a web screen, and the test tells it apart by the int extra webType 3
        // rather than by class.
        click(main, R.id.ll_help);
        assertEquals(3, started(main).getIntExtra("webType", 0));
    }

    @Test
    public void deviceListPagesAndOpensADevice() throws Exception {
        // The page reply carries both SENSORS rows. The list opened with status "3" is expected to
        // show only the status-3 row (SN2) and not the status-1 row.
        startServer("'statisticsDeviceList':{'type':'page','rows':" + SENSORS + "}");
        signIn();
        DeviceChartsListActivity list = start(DeviceChartsListActivity.class, new Intent().putExtra("status", "3").putExtra("sensorType", ""));
        waitFor(() -> shows(list, "陈七小吃店"));
        assertFalse(shows(list, "王五便利店"));
        // The first request asks for page "1". onLoadMore must raise current to "2", which shows
        // that the list keeps and increments its own page counter.
        assertEquals("1", server.last("statisticsDeviceList").params.get("current"));

        list.onLoadMore(list.ptrl);
        waitFor(() -> "2".equals(server.last("statisticsDeviceList").params.get("current")));
        // The only visible row is SN2, so the first child opens DeviceDetailActivity with sn
        // "SN2".
        list.rv.getChildAt(0).performClick();
        Intent device = started(list);
        assertEquals(DeviceDetailActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("SN2", device.getStringExtra("sn"));
    }

    @Test
    public void emptyListShowsTheEmptyView() throws Exception {
        startServer("'statisticsDeviceList':{'type':'page','rows':" + SENSORS + "}");
        signIn();
        // Status "2" matches neither canned row (1 and 3). The test waits for the request and for
        // ll_null to become visible, then expects an adapter with zero items.
        DeviceChartsListActivity list = start(DeviceChartsListActivity.class, new Intent().putExtra("status", "2").putExtra("sensorType", ""));
        waitFor(() -> server.last("statisticsDeviceList") != null && list.ll_null.getVisibility() == View.VISIBLE);
        assertEquals(0, list.rv.getAdapter().getItemCount());
    }

    @Test
    public void deviceStatisticsOpenTheFilteredList() throws Exception {
        startServer("'statistics':{'type':'object','data':{'smokeNum':10,'gasNum':5,'elcNum':4,'littleNum':2,'online':18,'offline':3,'alarm':1}}");
        signIn();
        DeviceChartsActivity charts = start(DeviceChartsActivity.class, new Intent());
        // Either label form is accepted for the online count of 18, so the test does not depend on
        // which wording the chart uses.
        waitFor(() -> shows(charts, "在线：18") || shows(charts, "正常：18"));
        // The gas count opens the list with sensorType "4" and an empty status, which is the
        // reverse of the dashboard's status-only filter.
        click(charts, R.id.tv_gas);
        Intent list = started(charts);
        assertEquals("4", list.getStringExtra("sensorType"));
        assertEquals("", list.getStringExtra("status"));
    }

    @Test
    public void goodsOfOneStateOpenTheirBinding() throws Exception {
        startServer("'goodsChartsList':{'type':'page','rows':[{'status':'3','name':'干粉灭火器','serialNo':'GD1','typeName':'灭火器','addrName':'西湖区',"
                + "'addrDetail':'文三路1号','location':'门口','dangerLevelName':'一级','rgbCode':'#F22326'},{'status':'1','name':'消防栓','serialNo':'GD2'}]}");
        signIn();
        // Of the two goods rows (status 3 and 1), the list opened with "3" keeps only the
        // dry-powder extinguisher. Clicking it passes that row's serialNo GD1 as the sn extra.
        GoodsChartsListActivity goods = start(GoodsChartsListActivity.class, new Intent().putExtra("status", "3"));
        waitFor(() -> shows(goods, "干粉灭火器"));
        assertFalse(shows(goods, "消防栓"));
        goods.rv.getChildAt(0).performClick();
        assertEquals("GD1", started(goods).getStringExtra("sn"));
    }

    @Test
    public void companiesAndCustomersOfOneLevel() throws Exception {
        startServer("'unitChartsList':{'type':'page','rows':[{'dangerLevel':'2','id':'unit2','unitName':'星光商场','rgbCode':'#FF8B65','addrName':'西湖区','addrDetail':'延安路9号','phone':'1','cellTelPhone':'136'},"
                + "{'dangerLevel':'1','id':'unit1','unitName':'消防测试单位'}]},"
                + "'customerChartsList':{'type':'page','rows':[{'dangerLevel':'2','id':'c2','customerName':'陈七小吃店','rgbCode':'#FF8B65'}]}");
        signIn();
        // Only the dangerLevel "2" unit row is expected. Clicking it passes the row id "unit2" to
        // CompanyDetailActivity.
        CompanyChartListActivity list = start(CompanyChartListActivity.class, new Intent().putExtra("dangerLevel", "2"));
        waitFor(() -> shows(list, "星光商场"));
        assertFalse(shows(list, "消防测试单位"));
        list.rv.getChildAt(0).performClick();
        Intent company = started(list);
        assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("unit2", company.getStringExtra("id"));

        // Switching to the customer tab selects tv_customer and loads customerChartsList. Its
        // single row then sits at child 0 and opens CustomDetailActivity.
        click(list, R.id.lay_customer);
        assertTrue(list.findViewById(R.id.tv_customer).isSelected());
        waitFor(() -> shows(list, "陈七小吃店"));
        list.rv.getChildAt(0).performClick();
        assertEquals(CustomDetailActivity.class.getName(), started(list).getComponent().getClassName());
    }

    @Test
    public void messagesAreListedInTheTabAndTheirOwnScreen() throws Exception {
        startServer("'advancelist':{'type':'page','rows':[{'contents':'王五便利店烟雾告警','happenDate':'2026-12-01 08:30:00'}]}");
        signIn();
        MsgActivity messages = start(MsgActivity.class, new Intent());
        waitFor(() -> shows(messages, "王五便利店烟雾告警"));
        // The title and the raw happenDate string are shown unchanged next to the message
        // contents.
        assertShows(messages, "消息");
        assertShows(messages, "2026-12-01 08:30:00");
    }

    @Test
    public void contactsFilterByNameDepartmentPhoneAndPinyinAndDial() throws Exception {
        startServer("'getContactList':{'type':'list','rows':[{'name':'陈七','department':'巡查科','phone':'13900000002','shortPhone':'','email':'c@x.cn'},"
                + "{'name':'李四','department':'消防科','phone':'13900000001','shortPhone':'601','email':'l@x.cn'}]}");
        signIn();
        ContactActivity contacts = start(ContactActivity.class, new Intent());
        waitFor(() -> shows(contacts, "李四-消防科"));
        // "巡查" matches only Chen's department, so Li's row disappears. The later queries check
        // pinyin initials ("ls"), a phone prefix shared by both numbers, and pinyin ("li").
        type(contacts, R.id.et_search, "巡查");
        waitFor(() -> !shows(contacts, "李四-消防科"));
        assertShows(contacts, "陈七-巡查科");
        type(contacts, R.id.et_search, "ls");
        waitFor(() -> shows(contacts, "李四-消防科"));
        assertFalse(shows(contacts, "陈七-巡查科"));
        // "1390000000" is a prefix of both 13900000001 and 13900000002, so both contacts must show
        // again.
        type(contacts, R.id.et_search, "1390000000");
        waitFor(() -> shows(contacts, "陈七-巡查科") && shows(contacts, "李四-消防科"));

        type(contacts, R.id.et_search, "li");
        waitFor(() -> !shows(contacts, "陈七-巡查科"));
        // Li has a non-empty shortPhone of 601, and the dial intent uses "tel:601" rather than the
        // full 13900000001.
        contacts.findViewById(R.id.tv_call).performClick();
        Intent dial = started(contacts);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:601", dial.getData().toString());
    }

    @Test
    public void contactTabSearchesCompaniesAndCustomers() throws Exception {
        // The empty contact list keeps the contact page quiet. The 'like' entries make the company
        // and customer searches match on unitName and customerName, so the typed text narrows the
        // canned rows.
        startServer("'getContactList':{'type':'list','rows':[]},"
                + "'searchCompanyList':{'type':'page','like':['unitName'],'rows':[{'id':'unit1','unitName':'消防测试单位'},{'id':'unit2','unitName':'星光商场'}]},"
                + "'searchCustomerList':{'type':'page','like':['customerName'],'rows':[{'id':'c1','customerName':'王五便利店'}]}");
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_02);
        waitFor(() -> shows(main, "星光商场") && shows(main, "王五便利店"));
        // The contact tab's child fragment at index 1 is the company page. The test reaches its
        // et_search and rv fields directly.
        CompanyPageFragment companies = (CompanyPageFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ContactFragment.class.getCanonicalName()).getChildFragmentManager().getFragments().get(1);
        companies.et_search.setText("星光");
        // Setting the text alone is not enough: the search is sent only when the IME search action
        // fires. The wait then checks both the unitName parameter "星光" and that the unmatched unit
        // has gone.
        companies.et_search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "星光".equals(server.last("searchCompanyList").params.get("unitName")) && !shows(main, "消防测试单位"));
        companies.rv.getChildAt(0).performClick();
        Intent company = started(main);
        assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("unit2", company.getStringExtra("id"));
    }

    @Test
    public void failedPullsEndAndAskForTheirPageAgain() throws Exception {
        // The endpoints named here are served by the sample server, which assertFailedPullsEnd
        // uses for each pull layout together with the endpoint that layout loads.
        startSampleServer("statisticsDeviceList", "goodsChartsList", "unitChartsList", "advancelist", "searchCompanyList", "searchCustomerList");
        signIn();
        assertFailedPullsEnd(start(DeviceChartsListActivity.class, new Intent().putExtra("status", "1").putExtra("sensorType", "")).ptrl, "statisticsDeviceList");
        assertFailedPullsEnd(start(GoodsChartsListActivity.class, new Intent().putExtra("status", "1")).ptrl, "goodsChartsList");
        assertFailedPullsEnd(start(CompanyChartListActivity.class, new Intent().putExtra("dangerLevel", "1")).ptrl, "unitChartsList");
        assertFailedPullsEnd(start(MsgActivity.class, new Intent()).findViewById(R.id.ptrl), "advancelist");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_02);
        java.util.List<android.support.v4.app.Fragment> pages = main.getSupportFragmentManager()
                .findFragmentByTag(ContactFragment.class.getCanonicalName()).getChildFragmentManager().getFragments();
        // The company page is checked as it is. The customer page at index 2 is made current
        // through the view pager before its pull layout is checked.
        assertFailedPullsEnd(((CompanyPageFragment) pages.get(1)).ptrl, "searchCompanyList");
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertFailedPullsEnd(((CustomerPageFragment) pages.get(2)).ptrl, "searchCustomerList");
    }

    @Test
    public void contactsAreSearchedBeforeTheyArriveAndTheIndexBubbleGoesWithTheScreen() throws Exception {
        // No endpoint is configured, so no contact data is there when the typing below happens.
        // Searching must cope with a list that has not arrived yet.
        startServer("");
        signIn();
        org.robolectric.android.controller.ActivityController<ContactActivity> screen = Robolectric.buildActivity(ContactActivity.class).setup();
        ContactActivity contacts = screen.get();
        // Two quick edits, the second shortening the query, run against the standalone
        // ContactActivity and then against the contact page inside MainActivity.
        type(contacts, R.id.et_search, "李四");
        type(contacts, R.id.et_search, "李");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_02);
        ContactPageFragment page = (ContactPageFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ContactFragment.class.getCanonicalName()).getChildFragmentManager().getFragments().get(0);
        android.widget.EditText search = page.getView().findViewById(R.id.et_search);
        search.setText("李四");
        search.setText("李");
        waitFor(() -> server.last("getContactList") != null);

        // The index bar's floating letter view is read through reflection from its mDialogText
        // field. It must be attached while the screen is alive and detached after pause, stop,
        // destroy and settle.
        View bubble = org.robolectric.util.ReflectionHelpers.getField(contacts.findViewById(R.id.indexbar), "mDialogText");
        assertTrue(bubble.isAttachedToWindow());
        screen.pause().stop().destroy();
        settle();
        assertFalse(bubble.isAttachedToWindow());
    }
}
