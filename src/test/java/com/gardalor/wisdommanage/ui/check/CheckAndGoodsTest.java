/*
 * Tests check records (pending and handled lists, detail, handling and escalation), device detail
 * after a tap or a scan, goods binding and scrapping, and check-rule listing and creation, all
 * against a stubbed backend. Each test seeds startServer with a JSON-like map from endpoint name
 * to rows plus options such as a paging type, a select field, path segments or like filters. It
 * then signs in and drives activities with clicks and typing. Screens opened for a result are
 * started by hand from the captured intent, and their result is fed back with receiveResult. CHECK
 * and GOODS are shared fixtures, reused with small string replacements.
 */
package com.gardalor.wisdommanage.ui.check;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.task.TaskCheckSubmitActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import me.iwf.photopicker.widget.MultiPickResultView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class CheckAndGoodsTest extends AppTestCase {

    /**
     * An abnormal check with isDeal 1, one image path and a red rgbCode; its id, taskDetailId and
     * targetId are the values the screens pass on.
     */
    private static final String CHECK = "{'id':'e1','taskId':'task1','taskDetailId':'td1','checkDate':'2026-12-01 10:00:00','type':'1','identityType':3,'serialNo':'SN1',"
            + "'targetId':'hw1','status':2,'feedback':'烟感外壳破损','crmName':'王五便利店','depositName':'烟感','customerName':'王五便利店','typeName':'1',"
            + "'address':'文三路100号','userName':'张三','leaderName':'周八','identification':'网格员','path':'files/a.png','videoPath':'','isDeal':1,"
            + "'rgbCode':'#F22326','dangerLevel':'1'}";
    /**
     * Goods fields are written without braces so a test can wrap them; codeStatus is 2 and there
     * are two colour options, the second of which is picked during binding.
     */
    private static final String GOODS = "'serialNo':'GD3','id':'g3','codeId':'code3','codeStatus':2,'status':1,'imagePath':'','rgbCode':'#F22326',"
            + "'rainbowList':[{'id':'r1','name':'红','code':'1','rgbCode':'#F22326'},{'id':'r2','name':'橙','code':'2','rgbCode':'#FF8B65'}]";

    @Test
    public void abnormalRecordsPendingAndHandled() throws Exception {
        // The rows differ by isDeal: e1 and e2 have 1 and must show on the pending tab, while e3
        // has 2 and must show only on the handled tab; the select entry names isDeal.
        startServer("'checkErrorList':{'type':'page','select':{'type':'isDeal'},'rows':[" + CHECK + ",{'id':'e2','type':'2','typeName':'灭火器','depositName':'干粉灭火器',"
                + "'crmName':'星光商场','address':'延安路9号','status':2,'isDeal':1,'rgbCode':'#FF8B65'},"
                + "{'id':'e3','type':'1','typeName':'1','depositName':'烟感','crmName':'陈七小吃店','address':'文二路8号','status':2,'isDeal':2,'rgbCode':'#FF8B65'}]}");
        signIn();
        CheckActivity checks = start(CheckActivity.class, new Intent());
        CheckPagerFragment pending = (CheckPagerFragment) checks.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> pending.getView() != null && texts(pending.getView()).toString().contains("文三路100号")
                && texts(pending.getView()).toString().contains("延安路9号"));
        assertFalse(texts(pending.getView()).toString().contains("文二路8号"));
        // The icon background is a GradientDrawable tinted with the row's rgbCode.
        assertEquals(android.graphics.Color.parseColor("#F22326"), ((android.graphics.drawable.GradientDrawable) pending.rv.getChildAt(0)
                .findViewById(R.id.v_icon).getBackground()).getColor().getDefaultColor());
        CheckPagerFragment handled = showTab(checks, 1);
        waitFor(() -> texts(handled.getView()).toString().contains("文二路8号"));
        assertFalse(texts(handled.getView()).toString().contains("延安路9号"));

        // Opening a record from the pending list passes isError true along with the record id.
        pending.rv.getChildAt(0).performClick();
        Intent detail = started(checks);
        assertEquals(CheckDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("e1", detail.getStringExtra("abnormalId"));
        assertTrue(detail.getBooleanExtra("isError", false));
    }

    @Test
    public void aCheckRecordShowsItsLatestHandlingAndFullHistory() throws Exception {
        // Two detail rows differ in taskDetailId and isDeal; td9 with isDeal 2 backs the handled
        // view below. The detail page must show the first errorDealList feedback, and the note
        // list must show the second.
        startServer("'checkDetail':{'type':'one','rows':[" + CHECK + "," + CHECK.replace("td1", "td9").replace("'isDeal':1", "'isDeal':2") + "]},"
                + "'errorDealList':{'type':'list','rows':[{'taskDetailId':'td1','userName':'李四','checkDate':'2026-12-02 09:00:00','feedback':'已上报周八','path':'','videoPath':''},"
                + "{'taskDetailId':'td1','userName':'吴九','checkDate':'2026-12-03 09:00:00','feedback':'已更换外壳','path':'','videoPath':''}]}");
        signIn();
        Intent open = new Intent().putExtra("abnormalId", "e1").putExtra("taskDetailId", "td1").putExtra("taskId", "task1")
                .putExtra("taskDeviceType", "1").putExtra("rgbCode", "#F22326").putExtra("dangerLevel", "1").putExtra("status", 1).putExtra("isError", true);
        CheckDetailActivity detail = start(CheckDetailActivity.class, open);
        waitFor(() -> shows(detail, "烟感外壳破损") && shows(detail, "已上报周八"));
        assertEquals(1, ((GridView) detail.findViewById(R.id.gridview)).getAdapter().getCount());
        click(detail, R.id.rl_more);
        CheckDealNoteActivity notes = follow(detail, CheckDealNoteActivity.class);
        waitFor(() -> shows(notes, "已更换外壳"));

        // Reporting opens the handling screen in report mode and carries the record's targetId.
        click(detail, R.id.tv_report);
        Intent report = started(detail);
        assertEquals(ErrorDealActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getBooleanExtra("isReport", false));
        assertEquals("hw1", report.getStringExtra("targetId"));

        // The same intent with td9 loads the handled row, and the deal button must then be hidden.
        CheckDetailActivity handled = start(CheckDetailActivity.class, new Intent(open).putExtra("taskDetailId", "td9"));
        waitFor(() -> shows(handled, "异常已处理"));
        assertFalse(handled.findViewById(R.id.tv_deal).isShown());
    }

    @Test
    public void handlingOrReportingAnAbnormalRecord() throws Exception {
        // The single leader row becomes the only entry in the person picker used below.
        startServer("'leaderList':{'type':'list','rows':[{'id':'l1','name':'周八','identityType':6}]}");
        signIn();
        Intent base = new Intent().putExtra("abnormalId", "e1").putExtra("taskDetailId", "td1").putExtra("taskId", "task1").putExtra("targetId", "hw1")
                .putExtra("deviceType", "1").putExtra("sensorType", "1").putExtra("name", "烟感").putExtra("address", "文三路100号").putExtra("unit", "王五便利店")
                .putExtra("sn", "SN1").putExtra("taskDeviceType", "1").putExtra("rgbCode", "#F22326").putExtra("dangerLevel", "1");
        // In handling mode a description is required; the save then goes to saveErrorDealFinish
        // with the abnormal id, the text and the uploaded photo path.
        ErrorDealActivity deal = start(ErrorDealActivity.class, new Intent(base).putExtra("isReport", false));
        click(deal, R.id.btn_next);
        assertEquals("请输入情况描述", toast());
        type(deal, R.id.et_content, "已更换外壳");
        takePhoto(deal, R.id.gridview);
        waitFor(() -> ((GridView) deal.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        click(deal, R.id.btn_next);
        waitFor(() -> server.last("saveErrorDealFinish") != null);
        BackendServer.Call finish = server.last("saveErrorDealFinish");
        assertEquals("e1", finish.params.get("id"));
        assertEquals("已更换外壳", finish.params.get("feedbackContent"));
        assertTrue(finish.params.get("feedbackPath").endsWith(".jpg"));
        waitFor(deal::isFinishing);

        // In report mode the picked leader's id l1 must reach saveErrorDealReport.
        ErrorDealActivity report = start(ErrorDealActivity.class, new Intent(base).putExtra("isReport", true));
        click(report, R.id.lay_person);
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        ListView leaders = latestPopup().getContentView().findViewById(R.id.listview);
        waitFor(() -> leaders.getChildCount() == 1);
        leaders.getChildAt(0).performClick();
        // The choice is confirmed with the popup's submit button before the description is typed.
        latestPopup().getContentView().findViewById(R.id.bt_submit).performClick();
        type(report, R.id.et_content, "请周八处理");
        click(report, R.id.btn_next);
        waitFor(() -> server.last("saveErrorDealReport") != null);
        assertEquals("l1", server.last("saveErrorDealReport").params.get("leaderId"));
    }

    @Test
    public void deviceDetailsHeartbeatsHistoryAndTheCheckAfterAScan() throws Exception {
        // The device is requested with its serial as a path segment, which the path assertion
        // below checks.
        startServer("'getDeviceInfo':{'type':'one','path':['serialNo'],'rows':[{'serialNo':'SN1','typeName':'1','deviceName':'独立式烟感','status':1,'floorName':'1F',"
                + "'region':'一楼','addrDetail':'文三路100号','imagePath':'files/a.png','sensorIcon':'files/a.png','deviceId':'dev1','connType':'2','hwId':'hw1','deviceType':'1'}]},"
                + "'checkHistoryList':{'type':'page','rows':[" + CHECK + "]}");
        signIn();
        DeviceDetailActivity device = start(DeviceDetailActivity.class, new Intent().putExtra("sn", "SN1").putExtra("deviceType", "1").putExtra("isScan", false));
        waitFor(() -> shows(device, "独立式烟感"));
        assertEquals("getDeviceInfo/SN1", server.last("getDeviceInfo").path);

        click(device, R.id.ll_heart);
        Intent heart = started(device);
        assertEquals(HeartActivity.class.getName(), heart.getComponent().getClassName());
        assertEquals("dev1", heart.getStringExtra("id"));

        // History is requested by the device's hwId, not by its serial.
        click(device, R.id.tv_r);
        CheckHistoryActivity history = follow(device, CheckHistoryActivity.class);
        waitFor(() -> shows(history, "文三路100号"));
        assertEquals("hw1", server.last("checkHistoryList").params.get("targetId"));

        // Without a scan, the error button first asks for confirmation, and the positive button
        // opens the scanner.
        click(device, R.id.tv_error);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dialog click before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(com.gardalor.wisdommanage.ui.SaoYiSaoActivity.class.getName(), started(device).getComponent().getClassName());

        // After a scan the same button goes straight to the check form with the serial.
        DeviceDetailActivity scanned = start(DeviceDetailActivity.class, new Intent().putExtra("sn", "SN1").putExtra("deviceType", "1").putExtra("isScan", true));
        waitFor(() -> shows(scanned, "独立式烟感"));
        click(scanned, R.id.tv_error);
        Intent check = started(scanned);
        assertEquals(TaskCheckSubmitActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("SN1", check.getStringExtra("sn"));
    }

    @Test
    public void bindingAScannedGoodsCode() throws Exception {
        // Goods with codeStatus 2 bring up the bind form. The type and division lists are
        // two-level trees with one child each, and the rule list is filtered by name.
        startServer("'getGoodsInfo':{'type':'one','path':['serialNo'],'rows':[{" + GOODS + "}]},"
                + "'getGoodsTypeList':{'type':'list','rows':[{'id':'gt0','name':'消防器材','parentId':''},{'id':'gt1','name':'灭火器','parentId':'gt0'}]},"
                + "'getDivisionList':{'type':'list','rows':[{'id':'d0','name':'杭州市','parentId':''},{'id':'d1','name':'西湖区','parentId':'d0','parentIds':'d0'}]},"
                + "'getCheckRuleList':{'type':'page','like':['name'],'rows':[{'id':'rule1','name':'灭火器检查规范','createDate':'2026-10-01','content':'压力正常&未过期','classId':'gt1'}]}");
        signIn();
        BindGoodsActivity bind = start(BindGoodsActivity.class, new Intent().putExtra("sn", "GD3").putExtra("isScan", true));
        waitFor(() -> shows(bind, "绑定物品"));
        // An item that is not yet bound hides the scrap button.
        assertFalse(bind.findViewById(R.id.tv_disabled).isShown());
        // Binding is rejected first for a missing type.
        click(bind, R.id.tv_bind);
        assertEquals("请选择物品类型", toast());

        click(bind, R.id.tv_type);
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        latestPopup().getContentView().findViewById(R.id.tv_search).performClick();
        // The type search is started for a result; it is launched from the captured intent, and
        // its result is delivered back to the bind screen.
        Intent typeSearch = shadowOf(bind).getNextStartedActivityForResult().intent;
        GoodsTypeListActivity types = start(GoodsTypeListActivity.class, typeSearch);
        waitFor(() -> shows(types, "灭火器"));
        // The filter must drop the parent type, leaving the child as the first row.
        type(types, R.id.et_search, "灭火");
        waitFor(() -> !shows(types, "消防器材"));
        types.rv.getChildAt(0).performClick();
        shadowOf(bind).receiveResult(typeSearch, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertShows(bind, "灭火器");

        type(bind, R.id.et_name, "干粉灭火器");
        // Expiry is picked first; a production year after it is rejected with a toast, and the
        // earlier pick is then accepted, so the call carries both picked dates.
        click(bind, R.id.tv_end);
        pickDate(2030, 1, 1);
        click(bind, R.id.tv_start);
        pickDate(2031, 1, 1);
        assertEquals("生产日期不能大于过期日期", toast());
        click(bind, R.id.tv_start);
        pickDate(2025, 1, 1);
        type(bind, R.id.et_location, "门口");

        click(bind, R.id.tv_checkRule);
        Intent ruleSearch = shadowOf(bind).getNextStartedActivityForResult().intent;
        // The rule search is scoped to the chosen type's id, gt1.
        assertEquals("gt1", ruleSearch.getStringExtra("classId"));
        CheckRuleListActivity rules = start(CheckRuleListActivity.class, ruleSearch);
        waitFor(() -> shows(rules, "灭火器检查规范"));
        rules.rv.getChildAt(0).performClick();
        shadowOf(bind).receiveResult(ruleSearch, shadowOf(rules).getResultCode(), shadowOf(rules).getResultIntent());

        ((ViewGroup) bind.findViewById(R.id.fl_color)).getChildAt(1).performClick();
        // The second colour was tapped just above, so rainbowId r2 and dangerLevel 2, its code,
        // are expected. The area popup then expands the city row and picks its child.
        click(bind, R.id.tv_area);
        waitFor(() -> latestPopup() != null && latestPopup().isShowing() && latestPopup().getContentView().findViewById(R.id.rv) != null);
        RecyclerView areas = latestPopup().getContentView().findViewById(R.id.rv);
        waitFor(() -> areas.getChildCount() == 1);
        areas.getChildAt(0).findViewById(R.id.ll_img).performClick();
        LinearLayout children = areas.getChildAt(0).findViewById(R.id.rv);
        children.getChildAt(0).performClick();
        // The area label joins the parent and child names.
        assertShows(bind, "杭州市西湖区");
        click(bind, R.id.tv_bind);
        // The detailed address is the last field checked before binding.
        assertEquals("请输入详细地址", toast());
        type(bind, R.id.et_addrDetail, "文三路100号");
        click(bind, R.id.tv_bind);
        waitFor(() -> server.last("bindGoods") != null);
        BackendServer.Call call = server.last("bindGoods");
        assertEquals("gt1", call.params.get("classId"));
        assertEquals("code3", call.params.get("codeId"));
        assertEquals("2025-01-01", call.params.get("produceDate"));
        assertEquals("2030-01-01", call.params.get("expireDate"));
        assertEquals("rule1", call.params.get("ruleId"));
        assertEquals("r2", call.params.get("rainbowId"));
        assertEquals("2", call.params.get("dangerLevel"));
        assertEquals("d1", call.params.get("divisionId"));
        waitFor(bind::isFinishing);
    }

    @Test
    public void aBoundGoodsItemShowsItsRuleAndOffersScrapping() throws Exception {
        // codeStatus 1 with status 1 is an already bound item, shown as details with a scrap
        // button.
        startServer("'getGoodsInfo':{'type':'one','path':['serialNo'],'rows':[{'serialNo':'GD1','id':'g1','codeId':'code1','codeStatus':1,'status':1,'name':'干粉灭火器',"
                + "'typeName':'灭火器','classId':'gt1','produceDate':'2025-01-01 00:00:00','expireDate':'2030-01-01 00:00:00','ruleName':'灭火器检查规范','ruleId':'rule1',"
                + "'dangerLevelName':'一级','rgbCode':'#F22326','addrName':'西湖区','addrDetail':'文三路100号','location':'门口','unitName':'消防测试单位','unitId':'unit1',"
                + "'imagePath':'files/a.png','remark':''}]},"
                + "'getCheckRuleInfo':{'type':'one','rows':[{'targetId':'g1','name':'灭火器检查规范','createDate':'2026-10-01','content':'压力正常&未过期'}]}");
        signIn();
        BindGoodsActivity goods = start(BindGoodsActivity.class, new Intent().putExtra("sn", "GD1").putExtra("isScan", false));
        waitFor(() -> shows(goods, "物品详情") && shows(goods, "干粉灭火器"));
        // The expire date is shown without its time part.
        assertShows(goods, "2030-01-01");
        click(goods, R.id.tv_checkRule);
        CheckRuleInfoActivity rule = follow(goods, CheckRuleInfoActivity.class);
        waitFor(() -> shows(rule, "灭火器检查规范"));
        // The rule content holds items joined by '&', and one of them must be visible on the rule
        // screen.
        assertTrue(texts(rule).toString().contains("未过期"));

        click(goods, R.id.tv_disabled);
        DisableSubmitActivity scrap = follow(goods, DisableSubmitActivity.class);
        click(scrap, R.id.btn_next);
        assertEquals("请输入情况描述", toast());
        type(scrap, R.id.et_content, "瓶身锈蚀");
        takePhoto(scrap, R.id.gridview);
        waitFor(() -> ((GridView) scrap.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        click(scrap, R.id.btn_next);
        waitFor(() -> server.last("depositDisabled") != null);
        assertEquals("code1", server.last("depositDisabled").params.get("codeId"));
        assertEquals("瓶身锈蚀", server.last("depositDisabled").params.get("content"));
    }

    @Test
    public void aScrappedGoodsItemShowsItsScrapping() throws Exception {
        // status 2 marks a scrapped item: the screen closes itself and opens the scrapping detail,
        // whose imagePath lists two comma-separated paths.
        startServer("'getGoodsInfo':{'type':'one','path':['serialNo'],'rows':[{'serialNo':'GD2','id':'g2','codeId':'code2','status':2,'name':'消防栓','rgbCode':'#FF8B65',"
                + "'dangerLevelName':'二级','unitName':'星光商场','addrName':'西湖区','addrDetail':'x','location':'y'}]},"
                + "'disableDetail':{'type':'one','rows':[{'depositId':'g2','content':'瓶身锈蚀报废','createDate':'2026-11-30','imagePath':'files/a.png,files/b.png','userName':'张三'}]}");
        signIn();
        BindGoodsActivity goods = start(BindGoodsActivity.class, new Intent().putExtra("sn", "GD2").putExtra("isScan", false));
        waitFor(goods::isFinishing);
        DisableDetailActivity scrapped = follow(goods, DisableDetailActivity.class);
        waitFor(() -> shows(scrapped, "瓶身锈蚀报废"));
        // Two image paths must give two children in the result view.
        assertEquals(2, ((MultiPickResultView) scrapped.findViewById(R.id.mrv)).getChildCount());
        scrapped.findViewById(R.id.mrv).performClick();
        ((MultiPickResultView) scrapped.findViewById(R.id.mrv)).getChildAt(1).performClick();
        Intent preview = started(scrapped);
        // Tapping the second image opens the preview at index 1.
        assertEquals(1, preview.getIntExtra("current_item", 0));
    }

    @Test
    public void checkRulesAreListedAndAdded() throws Exception {
        startServer("'getCheckRuleList':{'type':'page','like':['name'],'rows':[{'id':'rule1','name':'灭火器检查规范','createDate':'2026-10-01','content':'压力正常&未过期','classId':'gt1'}]}");
        signIn();
        CheckRuleListActivity rules = start(CheckRuleListActivity.class, new Intent().putExtra("classId", "gt1"));
        waitFor(() -> shows(rules, "灭火器检查规范"));
        click(rules, R.id.tv_r);
        CheckRuleAddActivity add = follow(rules, CheckRuleAddActivity.class);
        TextView save = add.findViewById(R.id.tv_r);
        // The save text colour must differ from the title bar background colour.
        assertNotEquals(((ColorDrawable) add.findViewById(R.id.ll_title).getBackground()).getColor(), save.getCurrentTextColor());
        click(add, R.id.tv_r);
        // The name is checked before the rule items.
        assertEquals("请输入检查规范名称", toast());
        type(add, R.id.et_name, "消防栓检查规范");
        click(add, R.id.tv_r);
        assertEquals("请输入检查项", toast());
        LinearLayout items = add.findViewById(R.id.ll_list);
        // Each tap adds one item row; three are added and the empty third is removed, so two
        // remain.
        click(add, R.id.tv_addRule);
        ((EditText) items.getChildAt(0).findViewById(R.id.et_name)).setText("水压正常");
        click(add, R.id.tv_addRule);
        ((EditText) items.getChildAt(1).findViewById(R.id.et_name)).setText("阀门灵活");
        click(add, R.id.tv_addRule);
        View remove = items.getChildAt(2).findViewById(R.id.ll_img);
        // A short idle lets the new row lay out, so its remove control has height before it is
        // tapped.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        assertTrue(remove.getHeight() > 0);
        remove.performClick();
        assertEquals(2, items.getChildCount());
        click(add, R.id.tv_r);
        waitFor(() -> server.last("saveCheckRule") != null);
        // Items are joined with '&' in row order and sent with the class id the list was opened
        // with.
        assertEquals("水压正常&阀门灵活", server.last("saveCheckRule").params.get("content"));
        assertEquals("gt1", server.last("saveCheckRule").params.get("classId"));
    }

    @Test
    public void failedPullsEndAndAskForTheirPageAgain() throws Exception {
        // Each list is started in turn and its pull is checked against its own endpoint; for the
        // check screen the handled tab is shown first.
        startSampleServer("getCheckRuleList", "checkHistoryList", "getCompanyList", "checkErrorList");
        signIn();
        assertFailedPullsEnd(start(CheckRuleListActivity.class, new Intent().putExtra("classId", "gt1")).ptrl, "getCheckRuleList");
        assertFailedPullsEnd(start(CheckHistoryActivity.class, new Intent().putExtra("id", "hw1")).ptrl, "checkHistoryList");
        assertFailedPullsEnd(start(CompanyListActivity.class, new Intent()).ptrl, "getCompanyList");
        CheckActivity checks = start(CheckActivity.class, new Intent());
        CheckPagerFragment handled = showTab(checks, 1);
        assertFailedPullsEnd(handled.ptrl, "checkErrorList");
    }

    @Test
    public void screensWithoutTheirDataIgnoreTapsOrClose() throws Exception {
        // Only divisions have rows, so the check, device, goods and task screens get no data back.
        startServer("'getDivisionList':{'type':'list','rows':[{'id':'d0','name':'杭州市','parentId':''}]}");
        signIn();
        CheckDetailActivity check = start(CheckDetailActivity.class, new Intent().putExtra("taskDetailId", "td1").putExtra("taskDeviceType", "1")
                .putExtra("rgbCode", "#F22326").putExtra("status", 1));
        DeviceDetailActivity device = start(DeviceDetailActivity.class, new Intent().putExtra("sn", "SN1").putExtra("deviceType", "1").putExtra("isScan", true));
        waitFor(() -> server.last("checkDetail") != null && server.last("getDeviceInfo") != null);
        settle();
        // Every action on the check detail and the device detail is tapped; none may start an
        // activity, and the device screen must stay open.
        for (int button : new int[]{R.id.tv_r, R.id.tv_report, R.id.tv_deal}) {
            click(check, button);
        }
        for (int button : new int[]{R.id.rl_help, R.id.ll_heart, R.id.tv_r, R.id.tv_error}) {
            click(device, button);
        }
        assertEquals(null, started(check));
        assertEquals(null, started(device));
        assertFalse(device.isFinishing());

        // Goods and task forms without data close themselves, and the goods form shows a failure
        // toast.
        BindGoodsActivity goods = start(BindGoodsActivity.class, new Intent().putExtra("sn", "GD1").putExtra("isScan", true));
        waitFor(goods::isFinishing);
        assertEquals("获取信息失败", toast());
        TaskCheckSubmitActivity submit = start(TaskCheckSubmitActivity.class, new Intent().putExtra("taskId", "task1").putExtra("sn", "SN1")
                .putExtra("deviceType", "1").putExtra("taskDeviceType", "1"));
        waitFor(submit::isFinishing);

        AreaListActivity areas = start(AreaListActivity.class, new Intent());
        waitFor(() -> shows(areas, "杭州市"));
        // An unbalanced parenthesis in the search must hide the city rather than match it; the
        // plain text then shows it again.
        type(areas, R.id.et_search, "杭州(");
        waitFor(() -> !shows(areas, "杭州市"));
        type(areas, R.id.et_search, "杭州");
        waitFor(() -> shows(areas, "杭州市"));
    }

    @Test
    public void returningToTheRuleListShowsItsFirstPage() throws Exception {
        startSampleServer("getCheckRuleList");
        signIn();
        // Leaving and returning to the rule list must show its first page again.
        assertReturnShowsTheFirstPage(CheckRuleListActivity.class, new Intent().putExtra("classId", "gt1"), "getCheckRuleList");
    }
}
