/*
 * Checks how screens report backend failures. An endpoint's error reply shows its message as a
 * toast, a device lookup with no matching row closes the device screen with a not-found toast, and
 * a server that can't be reached closes the customer detail with a load-failure toast.
 */
package com.gardalor.wisdommanage;

import android.content.Intent;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.history.WorkHistoryListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ErrorPathsTest extends AppTestCase {

    @Test
    public void serverErrorsShowTheServersMessage() throws Exception {
        startServer("'getTaskIndexCount':{'type':'one','rows':[],'missing':{'code':500,'message':'日期格式错误'}},"
                + "'getDeviceInfo':{'type':'one','path':['serialNo'],'rows':[]}");
        signIn();
        start(WorkHistoryListActivity.class, new Intent());
        waitFor(() -> "日期格式错误".equals(toast()));

        DeviceDetailActivity device = start(DeviceDetailActivity.class, new Intent().putExtra("sn", "NOPE").putExtra("deviceType", "1"));
        waitFor(device::isFinishing);
        assertEquals("没有找到数据", toast());
    }

    @Test
    public void anUnreachableServerIsReported() throws Exception {
        startServer("");
        signIn();
        // The server is stopped only after sign-in, so the token is stored and the detail screen's
        // request is the one that can't connect.
        server.stop();
        CustomDetailActivity detail = start(CustomDetailActivity.class, new Intent().putExtra("id", "c1"));
        waitFor(detail::isFinishing);
        assertEquals("获取信息失败", toast());
    }
}
