/*
 * Exercises the customer area's screens: company and customer lists, search, binding a scanned
 * customer code, customer and company detail, device, goods and user lists, handling history, and
 * alarm charts. Each test seeds the backend through startServer or startSampleServer, signs in,
 * and starts an activity with the extras it reads. It then clicks views and asserts on shown text,
 * toasts, the next started intent and the parameters of recorded calls. The row constants
 * COMPANIES, CUSTOMERS and SENSOR are spliced into several specs, so editing one of their fields
 * affects more than one test.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.alarm.DealSubmitActivity;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.ui.home.HelpActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerTest extends AppTestCase {

    /**
     * The two companies differ in id, name and phone, and only the second matches the search text
     * used later. The spec ends with a comma, so CUSTOMERS can follow it directly in one
     * startServer string.
     */
    private static final String COMPANIES = "'searchCompanyList':{'type':'page','like':['unitName'],'rows':[{'id':'unit1','unitName':'消防测试单位','cellTelPhone':'13600000001','rgbCode':'#F22326','dangerLevel':'1'},"
            + "{'id':'unit2','unitName':'星光商场','cellTelPhone':'13600000002','rgbCode':'#FF8B65','dangerLevel':'2'}]},";
    /**
     * Customer c2 is the one the searches expect to keep. There is no trailing comma here, so a
     * spec that appends another endpoint after CUSTOMERS must begin it with one.
     */
    private static final String CUSTOMERS = "'searchCustomerList':{'type':'page','like':['customerName'],'rows':[{'id':'c1','customerName':'王五便利店','customerPhone':'13700000001','status':'正常','customerAddress':'文三路100号'},"
            + "{'id':'c2','customerName':'陈七小吃店','customerPhone':'13700000002','status':'异常','customerAddress':'文二路8号'}]}";
    /**
     * A single sensor row shared by the customer detail and user device tests. Its serialNo and
     * deviceSn are both SN1, which the SN label checks look for, and its baseId b1 links it to the
     * alarm and chart rows.
     */
    private static final String SENSOR = "{'serialNo':'SN1','localtion':'收银台上方','typeName':'1','sensorType':'1','baseId':'b1','hasGraph':'1','connType':'2','deviceSn':'SN1','deviceType':'1','addrDetail':'文三路100号','status':1}";

    @Test
    public void companiesAndCustomersAreBrowsedSearchedAndOpened() throws Exception {
        startServer(COMPANIES + CUSTOMERS);
        signIn();
        CustomerManageActivity manage = start(CustomerManageActivity.class, new Intent());
        waitFor(() -> shows(manage, "星光商场"));
        type(manage, R.id.et_search, "星光");
        // The company search is triggered by firing the keyboard's search action on the field. The
        // wait then holds until the non-matching company is gone.
        manage.<android.widget.EditText>findViewById(R.id.et_search).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !shows(manage, "消防测试单位"));
        // After filtering, child 0 is the unit2 row, so its call button must dial the second
        // company's phone.
        manage.rv.getChildAt(0).findViewById(R.id.tv_call).performClick();
        assertEquals("tel:13600000002", started(manage).getData().toString());
        manage.rv.getChildAt(0).performClick();
        Intent company = started(manage);
        assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("unit2", company.getStringExtra("id"));

        // Clearing the search text before switching to the customer tab leaves that list
        // unfiltered. Both customers then load, with c2 at position 1.
        type(manage, R.id.et_search, "");
        click(manage, R.id.lay_customer);
        waitFor(() -> shows(manage, "陈七小吃店"));
        manage.rv.getChildAt(1).performClick();
        assertEquals("c2", started(manage).getStringExtra("id"));
    }

    @Test
    public void aCustomerIsSearchedAndOpened() throws Exception {
        startServer(CUSTOMERS);
        signIn();
        // isBind false is the plain search mode, where tapping a customer opens its detail screen.
        SearchCustomerActivity search = start(SearchCustomerActivity.class, new Intent().putExtra("isBind", false));
        waitFor(() -> shows(search, "王五便利店"));
        type(search, R.id.et_search, "陈七");
        // Here typing alone sends the query. The wait passes only once a searchCustomerList call
        // carries the typed name and the other customer has disappeared.
        waitFor(() -> "陈七".equals(server.last("searchCustomerList").params.get("customerName")) && !shows(search, "王五便利店"));
        // The one remaining row, c2, must keep its online marker hidden.
        assertFalse(search.rv.getChildAt(0).findViewById(R.id.tv_online).isShown());
        search.rv.getChildAt(0).performClick();
        Intent detail = started(search);
        assertEquals(CustomDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c2", detail.getStringExtra("id"));
    }

    @Test
    public void aScannedCustomerCodeIsBoundWithItsTypes() throws Exception {
        startServer(CUSTOMERS + ",'getCustomerTypePage':{'type':'page','rows':[{'id':'ct1','name':'商铺'},{'id':'ct2','name':'住宅'},{'id':'ct3','name':'仓库'}]}");
        signIn();
        // The scanned code reaches the activity Base64-encoded with NO_WRAP. The same encoded
        // string is expected unchanged at the end of the bind path, so a wrapped encoding with a
        // newline would break that assertion.
        String sn = Base64.encodeToString("CUS0009".getBytes(), Base64.NO_WRAP);
        SearchCustomerActivity search = start(SearchCustomerActivity.class, new Intent().putExtra("isBind", true).putExtra("sn", sn));
        waitFor(() -> shows(search, "王五便利店"));
        search.rv.getChildAt(0).performClick();
        // In bind mode a tap starts SelectActivity for a result instead of a detail screen, so the
        // test starts it from that intent by hand.
        Intent selectIntent = shadowOf(search).getNextStartedActivityForResult().intent;
        SelectActivity select = start(SelectActivity.class, selectIntent);
        // SelectActivity shows the code in decoded form, even though it received the encoded
        // extra.
        assertShows(select, "CUS0009");
        ListView types = select.findViewById(R.id.listview);
        waitFor(() -> types.getChildCount() == 3);
        // Confirming before any type is chosen must be refused with the choose-a-customer-type
        // toast, and no call is made.
        click(select, R.id.tv_r);
        assertEquals("请选择客户类型", toast());
        // Picking positions 0 and 2 of the three types produces the comma-joined typeIds ct1,ct3
        // checked below.
        types.getChildAt(0).performClick();
        types.getChildAt(2).performClick();
        click(select, R.id.tv_r);
        // The bind must be both requested and followed by SelectActivity finishing, so the wait
        // checks the call and isFinishing together.
        waitFor(() -> server.last("bindCustomCode") != null && select.isFinishing());
        // The encoded code travels in the path. The tapped row's id c1 and the signed-in PHONE go
        // as parameters.
        assertEquals("bindCustomCode/" + sn, server.last("bindCustomCode").path);
        assertEquals("ct1,ct3", server.last("bindCustomCode").params.get("typeIds"));
        assertEquals("c1", server.last("bindCustomCode").params.get("customerId"));
        assertEquals(PHONE, server.last("bindCustomCode").params.get("bindPhone"));
    }

    @Test
    public void customerDetailShowsItsSensorsAndOpensTheirAlarmsChartsAndHandling() throws Exception {
        // getCustomInfo returns one record that wraps the customer with its sensor list. alarmList
        // holds one alarm for b1 and one for b2, and getAlarmData gives two readings for b1.
        startServer("'getCustomInfo':{'type':'one','rows':[{'customerId':'c1','serialNo':'CUS0001','customer':{'id':'c1','customerName':'王五便利店','customerPhone':'13700000001',"
                + "'legalPerson':'王五','addrName':'西湖区','addrDetail':'文三路100号','customerTypes':'商铺','rgbCode':'#F22326','dangerLevelName':'一级','unitId':'unit1'},"
                + "'sensors':[" + SENSOR + "]}]},"
                + "'alarmList':{'type':'page','rows':[{'baseId':'b1','contents':'烟雾告警','happenDate':'2026-12-01 08:30:00'},{'baseId':'b2','contents':'燃气超标','happenDate':'2026-12-02'}]},"
                + "'getAlarmData':{'type':'list','rows':[{'baseId':'b1','sensorType':'1','happenTime':'2026-12-01 08:00:00','value':10},{'baseId':'b1','sensorType':'1','happenTime':'2026-12-01 08:01:00','value':12}]}");
        signIn();
        CustomDetailActivity detail = start(CustomDetailActivity.class, new Intent().putExtra("id", "c1"));
        waitFor(() -> shows(detail, "设备SN：SN1"));
        assertShows(detail, "王五便利店");
        assertShows(detail, "异常");
        LinearLayout sensors = detail.findViewById(R.id.ll_list);
        // When the detail is opened by id, the sensor's handle button stays GONE. The scanned case
        // at the end of this test makes it clickable.
        assertEquals(View.GONE, sensors.getChildAt(0).findViewById(R.id.tv_deal).getVisibility());

        sensors.getChildAt(0).findViewById(R.id.tv_more).performClick();
        AlarmListActivity alarms = follow(detail, AlarmListActivity.class);
        waitFor(() -> shows(alarms, "烟雾告警"));
        // Only the b1 alarm may appear, because the sensor's baseId is b1.
        assertFalse(shows(alarms, "燃气超标"));

        sensors.getChildAt(0).findViewById(R.id.tv_charts).performClick();
        AlarmDataChartsActivity chart = follow(detail, AlarmDataChartsActivity.class);
        waitFor(() -> server.last("getAlarmData") != null);
        // The call count is noted and the main looper is advanced six seconds. New calls must then
        // appear, the newest being getAlarmData, which shows the chart polls on its own.
        int before = server.calls().size();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        waitFor(() -> server.calls().size() > before);
        assertEquals("getAlarmData", server.calls().get(server.calls().size() - 1).path);

        sensors.getChildAt(0).findViewById(R.id.tv_help).performClick();
        assertEquals(HelpActivity.class.getName(), started(detail).getComponent().getClassName());

        // Opening by the scanned sn instead of id loads the same record, and in this mode the
        // handle button is usable.
        CustomDetailActivity scanned = start(CustomDetailActivity.class, new Intent().putExtra("sn", "CUS0001"));
        waitFor(() -> shows(scanned, "设备SN：SN1"));
        LinearLayout rows = scanned.findViewById(R.id.ll_list);
        rows.getChildAt(0).findViewById(R.id.tv_deal).performClick();
        Intent deal = started(scanned);
        assertEquals(DealSubmitActivity.class.getName(), deal.getComponent().getClassName());
        // The handling screen receives the sensor's baseId b1.
        assertEquals("b1", deal.getStringExtra("baseId"));
    }

    @Test
    public void companyDetailOpensItsSubLists() throws Exception {
        startServer("'getCompanyInfo':{'type':'one','rows':[{'unitId':'unit1','unitName':'消防测试单位','addrName':'西湖区','addrDetail':'学院路50号','cellTelPhone':'13600000001',"
                + "'rgbCode':'#F22326','legalPerson':'周八','legalPersonPhone':'13600000001','securityUser':'吴九'}]},"
                + "'getCardList':{'type':'page','rows':[{'unitId':'unit1','name':'营业执照','type':'1','number':'91330100MA0001','expireDate':'2030-01-01','imagePath':''}]},"
                + "'customerHistoryCheckList':{'type':'page','rows':[{'crmId':'unit1','taskId':'task1','taskDetailId':'td1','type':'1','typeName':'1','crmName':'消防测试单位',"
                + "'address':'学院路50号','status':2,'rgbCode':'#F22326','dangerLevel':'1'}]}");
        signIn();
        // The company detail is opened with both the unit id and its dangerLevel as extras.
        CompanyDetailActivity company = start(CompanyDetailActivity.class, new Intent().putExtra("id", "unit1").putExtra("dangerLevel", "1"));
        waitFor(() -> shows(company, "消防测试单位"));
        assertShows(company, "吴九");
        click(company, R.id.iv_call);
        assertEquals("tel:13600000001", started(company).getData().toString());

        click(company, R.id.ll_devices);
        Intent devices = started(company);
        assertEquals(DeviceListActivity.class.getName(), devices.getComponent().getClassName());
        // The device list is told it serves a company. In the device test below, that flag makes
        // it show the deviceListForCompany rows rather than the deviceList rows.
        assertTrue(devices.getBooleanExtra("isCompany", false));
        click(company, R.id.ll_card);
        CompanyCardActivity cards = follow(company, CompanyCardActivity.class);
        waitFor(() -> shows(cards, "91330100MA0001"));
        click(company, R.id.ll_historyCheck);
        CustomerCheckListActivity checks = follow(company, CustomerCheckListActivity.class);
        waitFor(() -> shows(checks, "学院路50号"));
        checks.rv.getChildAt(0).performClick();
        Intent check = started(checks);
        assertEquals(CheckDetailActivity.class.getName(), check.getComponent().getClassName());
        // The history check row has status 2 and must open CheckDetailActivity flagged isError.
        assertTrue(check.getBooleanExtra("isError", false));
    }

    @Test
    public void aUnitsDevicesAndGoodsOpenTheirItems() throws Exception {
        // Company and customer devices come from different endpoints with different addresses, so
        // each list's source can be told apart. The company row's serialNo is SN1 while its
        // deviceSn is DSN1.
        startServer("'deviceListForCompany':{'type':'page','rows':[{'unitId':'unit1','serialNo':'SN1','deviceSn':'DSN1','deviceType':'2','typeName':'1','addrDetail':'学院路50号','status':3}]},"
                + "'deviceList':{'type':'page','rows':[{'unitId':'c1','serialNo':'SN2','deviceSn':'DSN2','deviceType':'1','typeName':'4','addrDetail':'文三路100号','status':1}]},"
                + "'goodsList':{'type':'page','rows':[{'unitId':'unit1','serialNo':'GD1','name':'干粉灭火器','typeName':'灭火器','addrName':'西湖区','addrDetail':'x','location':'门口','rgbCode':'#F22326'}]}");
        signIn();
        DeviceListActivity companyDevices = start(DeviceListActivity.class, new Intent().putExtra("id", "unit1").putExtra("isCompany", true));
        waitFor(() -> shows(companyDevices, "学院路50号"));
        companyDevices.rv.getChildAt(0).performClick();
        Intent device = started(companyDevices);
        assertEquals(DeviceDetailActivity.class.getName(), device.getComponent().getClassName());
        // The company device passes its serialNo SN1 as sn, while the customer device below passes
        // its deviceSn DSN2. The two lists therefore read different fields.
        assertEquals("SN1", device.getStringExtra("sn"));

        DeviceListActivity customerDevices = start(DeviceListActivity.class, new Intent().putExtra("id", "c1"));
        waitFor(() -> shows(customerDevices, "文三路100号"));
        customerDevices.rv.getChildAt(0).performClick();
        assertEquals("DSN2", started(customerDevices).getStringExtra("sn"));

        GoodsListActivity goods = start(GoodsListActivity.class, new Intent().putExtra("id", "unit1"));
        waitFor(() -> shows(goods, "干粉灭火器"));
        goods.rv.getChildAt(0).performClick();
        Intent item = started(goods);
        assertEquals(BindGoodsActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("GD1", item.getStringExtra("sn"));
    }

    @Test
    public void aCustomersUsersAndTheirDevices() throws Exception {
        // The second user belongs to customer c2, so it must not be listed for c1.
        startServer("'queryAppUsers':{'type':'page','rows':[{'customerId':'c1','id':'au1','name':'王五','mobile':'13700000001','count':2},{'customerId':'c2','id':'au9','name':'别人','mobile':'1','count':0}]},"
                + "'getUsersDeviceInfo':{'type':'one','rows':[{'id':'au1','name':'王五','mobile':'13700000001','count':2,'level':'户主','sensors':[" + SENSOR + "]}]}");
        signIn();
        UsersListActivity users = start(UsersListActivity.class, new Intent().putExtra("id", "c1"));
        waitFor(() -> shows(users, "王五"));
        assertFalse(shows(users, "别人"));
        users.rv.getChildAt(0).performClick();
        UsersDevicesActivity devices = follow(users, UsersDevicesActivity.class);
        waitFor(() -> shows(devices, "户主") && shows(devices, "SN1"));
        devices.rv.getChildAt(0).performClick();
        assertEquals(DeviceDetailActivity.class.getName(), started(devices).getComponent().getClassName());
    }

    @Test
    public void handlingHistoryPagesByFourAndOpensAllRecordsOfOneAlarm() throws Exception {
        StringBuilder notes = new StringBuilder();
        // Five history rows, each holding two records. With pages of four, the fifth row appears
        // only after loading more.
        for (int i = 1; i <= 5; i++) {
            notes.append(i > 1 ? "," : "").append("{'customerId':'c1','sensorType':'1','typeName':'1','location':'位置").append(i)
                    .append("','dealStatus':'2','alarmDate':'2026-12-0").append(i).append("','checkRecordList':[{'content':'处理").append(i)
                    .append("','createDate':'2026-12-0").append(i).append("','userName':'张三','imagePath':'','videoPath':''},{'content':'复查").append(i)
                    .append("','createDate':'2026-12-0").append(i).append("','userName':'李四','imagePath':'','videoPath':''}]}");
        }
        startServer("'getHistoryDealList':{'type':'page','rows':[" + notes + "]}");
        signIn();
        AlarmNoteActivity history = start(AlarmNoteActivity.class, new Intent().putExtra("id", "c1"));
        waitFor(() -> shows(history, "处理4"));
        assertFalse(shows(history, "处理5"));
        assertEquals("4", server.last("getHistoryDealList").params.get("size"));
        // onLoadMore is called directly instead of dragging the list, and that alone fetches the
        // page holding the fifth row.
        history.onLoadMore(history.ptrl);
        waitFor(() -> shows(history, "处理5"));

        // The first row's more link opens DealNoteActivity, which must also list that alarm's
        // second record.
        history.rv.getChildAt(0).findViewById(R.id.ll_more).performClick();
        DealNoteActivity records = follow(history, DealNoteActivity.class);
        waitFor(() -> shows(records, "复查1"));
    }

    @Test
    public void failedPullsEndAndAskForTheirPageAgain() throws Exception {
        // Every endpoint read by the lists below is named here. Each assertFailedPullsEnd call
        // pairs a screen's ptrl with the endpoint that screen requests.
        startSampleServer("alarmList", "getHistoryDealList", "getCardList", "customerHistoryCheckList", "searchCompanyList", "searchCustomerList",
                "deviceListForCompany", "queryAppUsers", "goodsList");
        signIn();
        assertFailedPullsEnd(start(AlarmListActivity.class, new Intent().putExtra("baseId", "b1")).ptrl, "alarmList");
        assertFailedPullsEnd(start(AlarmNoteActivity.class, new Intent().putExtra("id", "c1")).ptrl, "getHistoryDealList");
        assertFailedPullsEnd(start(CompanyCardActivity.class, new Intent().putExtra("id", "unit1")).ptrl, "getCardList");
        assertFailedPullsEnd(start(CustomerCheckListActivity.class, new Intent().putExtra("id", "c1")).ptrl, "customerHistoryCheckList");
        CustomerManageActivity manage = start(CustomerManageActivity.class, new Intent());
        assertFailedPullsEnd(manage.ptrl, "searchCompanyList");
        // The customer tab reuses the manage screen's ptrl. The tab is therefore switched, and its
        // first request awaited, before the second check on the same view.
        click(manage, R.id.lay_customer);
        waitFor(() -> server.last("searchCustomerList") != null);
        assertFailedPullsEnd(manage.ptrl, "searchCustomerList");
        assertFailedPullsEnd(start(DeviceListActivity.class, new Intent().putExtra("id", "unit1").putExtra("isCompany", true)).ptrl, "deviceListForCompany");
        assertFailedPullsEnd(start(UsersListActivity.class, new Intent().putExtra("id", "c1")).ptrl, "queryAppUsers");
        assertFailedPullsEnd(start(GoodsListActivity.class, new Intent().putExtra("id", "unit1")).ptrl, "goodsList");
        assertFailedPullsEnd(start(SearchCustomerActivity.class, new Intent().putExtra("isBind", false)).ptrl, "searchCustomerList");
    }

    @Test
    public void customerScreensWaitForTheirDataAndCloseTheirDialogOnARefusedSignIn() throws Exception {
        // Both list endpoints answer with an invalid_token error description, and no getCustomInfo
        // rows are given at all.
        startServer("'getHistoryDealList':{'type':'one','rows':[],'missing':{'error_description':'invalid_token'}},"
                + "'getCardList':{'type':'one','rows':[],'missing':{'error_description':'invalid_token'}}");
        signIn();
        CustomDetailActivity detail = start(CustomDetailActivity.class, new Intent().putExtra("id", "c1"));
        waitFor(() -> server.last("getCustomInfo") != null);
        settle();
        // With no customer record loaded, none of these buttons may start another screen, as the
        // null check after the loop asserts.
        for (int button : new int[]{R.id.ll_company, R.id.iv_call, R.id.ll_devices, R.id.ll_goods, R.id.ll_historyDeal, R.id.ll_historyCheck,
                R.id.ll_law, R.id.ll_user}) {
            click(detail, button);
        }
        assertEquals(null, started(detail));

        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(AlarmNoteActivity.class, CompanyCardActivity.class)) {
            android.app.Activity list = start(screen, new Intent().putExtra("id", "c1"));
            // Each list must toast the error description and close its loading dialog, yet stay
            // open.
            waitFor(() -> "error_description".equals(toast()) && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            assertFalse(list.isFinishing());
            // The toast is cleared so the next screen's wait cannot pass on this screen's message.
            org.robolectric.shadows.ShadowToast.reset();
        }
    }

    @Test
    public void chartsScaleSmallReadingsPollOnlyWhileShownAndWaitForTheirData() throws Exception {
        // A single reading of 3 must still yield more than one Y-axis value, which the wait below
        // requires.
        startServer("'getAlarmData':{'type':'list','rows':[{'baseId':'b1','sensorType':'1','happenTime':'2026-12-01 08:00:00','value':3}]}");
        signIn();
        org.robolectric.android.controller.ActivityController<AlarmDataChartsActivity> chart = org.robolectric.Robolectric.buildActivity(
                AlarmDataChartsActivity.class, new Intent().putExtra("baseId", "b1").putExtra("sensorType", "1")).setup();
        waitFor(() -> chart.get().lineChart.getLineChartData().getAxisYLeft().getValues().size() > 1);
        // While paused, six idle seconds must add no calls. After resume, polling must add at
        // least one.
        chart.pause();
        settle();
        int paused = server.calls().size();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        settle();
        assertEquals(paused, server.calls().size());
        chart.resume();
        waitFor(() -> server.calls().size() > paused);

        server.stop();
        // The first server is stopped and a new one returns an empty object for getAlarmData, so
        // signIn is repeated against it. Clicking lay_e on the power chart with that data must not
        // close the screen.
        startServer("'getAlarmData':{'type':'object','data':{}}");
        signIn();
        AlarmDataChartsEleActivity power = start(AlarmDataChartsEleActivity.class, new Intent().putExtra("baseId", "b1").putExtra("sensorType", "3"));
        waitFor(() -> server.last("getAlarmData") != null);
        settle();
        click(power, R.id.lay_e);
        assertFalse(power.isFinishing());
    }
}
