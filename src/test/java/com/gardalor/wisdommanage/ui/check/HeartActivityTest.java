package com.gardalor.wisdommanage.ui.check;

import android.content.Intent;

import com.gardalor.wisdommanage.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class HeartActivityTest extends AppTestCase {

    @Test
    public void showsTheHeartbeatsOfTheDevice() throws Exception {
        startServer("'getCommandList':{'type':'page','rows':["
                + "{'sensorSn':'SN1','dateTime':'2026-12-01 10:00','cmdZh':'心跳','status':'1'},"
                + "{'sensorSn':'SN2','dateTime':'2026-12-01 11:00','cmdZh':'复位','status':'2'}]}");
        signIn();

        final HeartActivity activity = start(HeartActivity.class,
                new Intent().putExtra("id", "7").putExtra("sn", "SN1").putExtra("reqType", "1"));
        waitFor(() -> activity.heartList.size() > 0);

        assertShows(activity, "心跳");
        assertFalse(texts(activity).contains("复位"));
        assertEquals("SN1", server.last("getCommandList").params.get("sensorSn"));
    }
}
