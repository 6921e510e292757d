/*
 * Tests the hidden-danger screens: the list with its unrectified and unreviewed tabs and search,
 * marking items rectified or reviewed, reporting a new danger for a chosen company, and a danger's
 * read-only detail. The tests seed searchHideDangerList and related endpoints. They act through
 * clicks, typed text, the date picker and a taken photo, then check toasts, shown text and the
 * parameters of recorded calls. UNIT and DANGERS supply the shared row data.
 */
package com.gardalor.wisdommanage.ui.hide;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HideDangerTest extends AppTestCase {

    private static final String UNIT = "{'unitName':'消防测试单位','addrName':'西湖区','addrDetail':'学院路50号','dangerLevel':'1','rgbCode':'#F22326'}";
    /**
     * h1 and h3 have rectifyStatus 1, so they fill the first tab, while h2 with rectifyStatus 2
     * fills the second. Only h3's unit matches the later search text, and only h1 has an image
     * path.
     */
    private static final String DANGERS = "[{'id':'h1','unit':" + UNIT + ",'rectifyDeadline':'2026-12-15 00:00:00','content':'疏散通道堆放杂物','imagePath':'files/a.png',"
            + "'rectifyStatus':1,'reviewStatus':1,'checkUser':'张三','reviewUser':'','updateDate':'2026-12-01'},"
            + "{'id':'h2','unit':" + UNIT + ",'rectifyDeadline':'2026-12-10 00:00:00','content':'灭火器过期','imagePath':'','rectifyStatus':2,'reviewStatus':1,'reviewUser':''},"
            + "{'id':'h3','unit':{'unitName':'星光商场','rgbCode':'#FF8B65'},'content':'消防栓无水','imagePath':'','rectifyStatus':1,'reviewStatus':1}]";

    /**
     * Presses the positive button of the latest alert dialog, the confirmation that comes before
     * each rectified or reviewed request.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void dangersByTabAreMarkedRectifiedOrReviewed() throws Exception {
        startServer("'searchHideDangerList':{'type':'page','like':['unit.unitName'],'rows':" + DANGERS + "}");
        signIn();
        HideDangerListActivity list = start(HideDangerListActivity.class, new Intent());
        waitFor(() -> shows(list, "疏散通道堆放杂物"));
        assertFalse(shows(list, "灭火器过期"));
        // The unrectified tab is selected when the list opens.
        assertTrue(list.findViewById(R.id.tv_unReform).isSelected());
        list.rv.getChildAt(0).findViewById(R.id.tv_deal).performClick();
        confirm();
        waitFor(() -> server.last("dealedHideDanger") != null);
        assertEquals("h1", server.last("dealedHideDanger").params.get("id"));
        settle();

        click(list, R.id.lay_unCheck);
        waitFor(() -> shows(list, "灭火器过期") && !shows(list, "疏散通道堆放杂物"));
        // The second tab requests rectifyStatus 2.
        assertEquals("2", server.last("searchHideDangerList").params.get("rectifyStatus"));
        list.rv.getChildAt(0).findViewById(R.id.tv_check).performClick();
        confirm();
        waitFor(() -> server.last("checkedHideDanger") != null);
        assertEquals("h2", server.last("checkedHideDanger").params.get("id"));

        settle();
        click(list, R.id.lay_unReform);
        waitFor(() -> shows(list, "消防栓无水") && shows(list, "疏散通道堆放杂物"));
        // Searching by unit name through the keyboard action leaves only h3.
        type(list, R.id.et_search, "星光");
        ((EditText) list.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(list, "消防栓无水") && !shows(list, "疏散通道堆放杂物"));
    }

    @Test
    public void reportingADangerForACompanyChecksItsInputAndSendsTheForm() throws Exception {
        startServer("'searchHideDangerList':{'type':'page','rows':[]},"
                + "'searchCompanyList':{'type':'page','like':['unitName'],'rows':[{'id':'unit2','unitName':'星光商场','cellTelPhone':'13600000002','addrName':'西湖区',"
                + "'addrDetail':'延安路9号','rgbCode':'#FF8B65','dangerLevel':'2'}]}");
        signIn();
        HideDangerListActivity list = start(HideDangerListActivity.class, new Intent());
        // The title bar's right action starts the company picker. The company tapped there is
        // carried into the submit form, whose unitId is checked below.
        click(list, R.id.tv_r);
        CompanyListActivity companies = follow(list, CompanyListActivity.class);
        waitFor(() -> shows(companies, "星光商场"));
        companies.rv.getChildAt(0).performClick();
        HideDangerSubmitActivity submit = follow(companies, HideDangerSubmitActivity.class);
        assertShows(submit, "星光商场");

        // A submit checks the deadline, then the description, then the photo, and each missing
        // item gives its own toast.
        click(submit, R.id.btn_next);
        assertEquals("请选择整改期限", toast());
        click(submit, R.id.tv_end);
        pickDate(2027, 1, 15);
        click(submit, R.id.btn_next);
        assertEquals("请输入隐患描述", toast());
        type(submit, R.id.et_content, "消防通道被占用");
        click(submit, R.id.btn_next);
        assertEquals("请上传隐患照片", toast());
        takePhoto(submit, R.id.gridview);
        // After one photo the grid's adapter holds two entries.
        waitFor(() -> ((GridView) submit.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        // The no-review option must have been laid out with a width before it is clicked. Choosing
        // it sends reviewStatus 3.
        assertTrue(submit.findViewById(R.id.ll_neednt).getWidth() > 0);
        click(submit, R.id.ll_neednt);
        click(submit, R.id.btn_next);
        waitFor(() -> server.last("hideDangerReport") != null);
        BackendServer.Call report = server.last("hideDangerReport");
        assertEquals("unit2", report.params.get("unitId"));
        // The picked month argument 1 appears as 01 in rectifyDeadline, and the day as 15.
        assertEquals("2027-01-15", report.params.get("rectifyDeadline"));
        assertEquals("3", report.params.get("reviewStatus"));
        assertEquals("消防通道被占用", report.params.get("content"));
        assertTrue(report.params.get("imagePath").endsWith(".jpg"));
        waitFor(submit::isFinishing);
    }

    @Test
    public void aDangersDetailShowsItsPhotos() throws Exception {
        startServer("'searchHideDangerList':{'type':'page','rows':" + DANGERS + "},'hideDangerDetail':{'type':'one','rows':" + DANGERS + "}");
        signIn();
        HideDangerListActivity list = start(HideDangerListActivity.class, new Intent());
        waitFor(() -> shows(list, "疏散通道堆放杂物"));
        list.rv.getChildAt(0).performClick();
        HideDangerSubmitActivity detail = follow(list, HideDangerSubmitActivity.class);
        waitFor(() -> shows(detail, "疏散通道堆放杂物"));
        assertEquals("h1", server.last("hideDangerDetail").params.get("id"));
        // In detail mode the grid holds only h1's single image. The submit button and the review
        // choice are hidden.
        assertEquals(1, ((GridView) detail.findViewById(R.id.gridview)).getAdapter().getCount());
        assertShows(detail, "整改状态");
        assertFalse(detail.findViewById(R.id.btn_next).isShown());
        assertFalse(detail.findViewById(R.id.ll_need).isShown());
    }

    @Test
    public void failedPullsEndAndAskForTheirPageAgain() throws Exception {
        startSampleServer("searchHideDangerList", "searchCompanyList");
        signIn();
        assertFailedPullsEnd(start(HideDangerListActivity.class, new Intent()).ptrl, "searchHideDangerList");
        assertFailedPullsEnd(start(CompanyListActivity.class, new Intent()).ptrl, "searchCompanyList");
    }
}
