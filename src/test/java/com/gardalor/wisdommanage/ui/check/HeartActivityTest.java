/*
 * Drives HeartActivity against a backend seeded with getCommandList rows and checks what it shows
 * and what it requests. Each test starts the server and signs in first. It then starts the
 * activity with id, sn and reqType extras and waits on its heartList or on the recorded calls. The
 * tests cover filtering to one sensor, pull-down refresh, pull-up paging, and recovery after a
 * failed pull.
 */
package com.gardalor.wisdommanage.ui.check;

import android.content.Intent;

import com.gardalor.wisdommanage.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class HeartActivityTest extends AppTestCase {

    @Test
    public void showsTheHeartbeatsOfTheDevice() throws Exception {
        // The two rows belong to different sensors. Only the SN1 row may reach the list, so the
        // SN2 command text serves as the negative check further down.
        startServer("'getCommandList':{'type':'page','rows':["
                + "{'sensorSn':'SN1','dateTime':'2026-12-01 10:00','cmdZh':'心跳','status':'1'},"
                + "{'sensorSn':'SN2','dateTime':'2026-12-01 11:00','cmdZh':'复位','status':'2'}]}");
        signIn();

        final HeartActivity activity = start(HeartActivity.class,
                new Intent().putExtra("id", "7").putExtra("sn", "SN1").putExtra("reqType", "1"));
        waitFor(() -> activity.heartList.size() > 0);

        assertShows(activity, "心跳");
        assertFalse(texts(activity).contains("复位"));
        // The request must carry the sn extra as sensorSn, which ties the shown row to the intent.
        assertEquals("SN1", server.last("getCommandList").params.get("sensorSn"));
    }

    @Test
    public void pullingTheListDownRefreshesAndPullingItUpLoadsTheNextPage() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Twelve rows give a first page of ten and a second of two, so the waits expect 10 and
        // then 12 entries. The minute field runs from 10 to 21, which keeps every row distinct.
        for (int i = 0; i < 12; i++) {
            rows.append(i > 0 ? "," : "").append("{'sensorSn':'SN1','dateTime':'2026-12-01 08:").append(10 + i).append("','cmdZh':'心跳").append(i).append("','status':'3'}");
        }
        startServer("'getCommandList':{'type':'page','rows':[" + rows + "]}");
        signIn();
        HeartActivity heart = start(HeartActivity.class, new Intent().putExtra("id", "1").putExtra("sn", "SN1").putExtra("reqType", "1"));
        waitFor(() -> heart.heartList.size() == 10);

        drag(heart.ptrl, 100, 700);
        // The drag counts as a refresh only once a second getCommandList call is recorded. That
        // call must ask for page 1 again, not page 2.
        waitFor(() -> server.calls().stream().filter(c -> c.path.equals("getCommandList")).count() == 2);
        assertEquals("1", server.last("getCommandList").params.get("current"));
        settle();

        pullUpAtTheEnd(heart.ptrl);
        waitFor(() -> heart.heartList.size() == 12);
        // Loading more asks for page 2 and appends its two rows to the ten already shown, giving
        // 12.
        assertEquals("2", server.last("getCommandList").params.get("current"));
    }

    @Test
    public void aFailedPullEndsAndItsPageIsAskedForAgain() throws Exception {
        startSampleServer("getCommandList");
        signIn();
        HeartActivity heart = start(HeartActivity.class, new Intent().putExtra("id", "1").putExtra("sn", "SN0001").putExtra("reqType", "1"));
        assertFailedPullsEnd(heart.ptrl, "getCommandList");
    }
}
