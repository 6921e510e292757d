/*
 * Tests the scan screen's routing of QR codes. Each test writes a QR picture to a temp file and
 * puts its path in the system property the scanner reads. It then opens SaoYiSaoActivity, builds
 * the CaptureActivity it asked for with that same intent, and hands the capture result back as if
 * the camera screen had returned. The decoded URL decides the next screen: device codes, customer
 * codes (known, unbound, or inside a task) and unknown or unreadable pictures.
 */
package com.gardalor.wisdommanage.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.common.zxing.CaptureActivity;
import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.customer.SearchCustomerActivity;
import com.gardalor.wisdommanage.ui.task.TaskDeviceListActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends AppTestCase {

    /** Points the scanner at a picture of the given QR text (null: a picture with no code). */
    private static void picture(String text) throws Exception {
        // A 200×200 all-white image, so the scanner finds no code.
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        if (text == null) {
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    image.setRGB(x, y, 0xFFFFFF);
                }
            }
        } else {
            // Encodes the text as a 200×200 QR matrix; set modules become black (0) and the rest
            // white.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
        }
        File file = File.createTempFile("scan", ".png");
        ImageIO.write(image, "png", file);
        // Each call overwrites the property, so the next scan reads the latest picture.
        System.setProperty("wisdommanage.scanImage", file.getAbsolutePath());
    }

    /** Opens the scan screen as its callers do and lets the scanner read the picture. */
    private SaoYiSaoActivity scan(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SaoYiSaoActivity scan = start(SaoYiSaoActivity.class, intent);
        // The scan screen starts the capture screen for a result. Its result code and intent are
        // passed back through receiveResult so the scan screen handles them as a real return.
        Intent capture = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, capture).setup().get();
        shadowOf(scan).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return scan;
    }

    @Test
    public void aDeviceCodeOpensTheDevice() throws Exception {
        startServer("");
        signIn();
        picture("https://scan.example/nb/d/SN0001");
        SaoYiSaoActivity scan = scan(new Intent());
        Intent device = started(scan);
        assertEquals(DeviceDetailActivity.class.getName(), device.getComponent().getClassName());
        // The serial is the last path segment of the device URL, and isScan marks the detail
        // screen as opened from a scan.
        assertEquals("SN0001", device.getStringExtra("sn"));
        assertTrue(device.getBooleanExtra("isScan", false));
    }

    @Test
    public void aCustomerCodeOpensTheCustomerOrAsksToBindIt() throws Exception {
        // Only CUS0001 has a row. Any other code gets the 505 "请先绑定用户" reply, which the screen
        // shows with an added "！" before opening customer search in bind mode.
        startServer("'saveCustomScan':{'type':'one','rows':[{'base64Code':'CUS0001'}],'missing':{'code':505,'message':'请先绑定用户'}}");
        signIn();
        picture("https://scan.example/m/1/CUS0001");
        SaoYiSaoActivity known = scan(new Intent());
        waitFor(known::isFinishing);
        Intent customer = started(known);
        assertEquals(CustomDetailActivity.class.getName(), customer.getComponent().getClassName());
        assertEquals("CUS0001", customer.getStringExtra("sn"));

        picture("https://scan.example/m/1/CUS0009");
        SaoYiSaoActivity unbound = scan(new Intent());
        waitFor(unbound::isFinishing);
        assertEquals("请先绑定用户！", toast());
        Intent bind = started(unbound);
        assertEquals(SearchCustomerActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("isBind", false));
    }

    @Test
    public void aCustomerCodeInsideATaskOpensItsDevices() throws Exception {
        // Rows are matched on "serial". The taskId passed to the scan screen must reach the
        // request, and the reply's customerId must reach the device list.
        startServer("'scanTaskCustomer':{'type':'one','path':['serial'],'rows':[{'serial':'CUS0001','customerId':'c1','customerName':'王五便利店','customerAddr':'文三路100号'}]}");
        signIn();
        picture("https://scan.example/m/1/CUS0001");
        SaoYiSaoActivity scan = scan(new Intent().putExtra("taskId", "task1"));
        waitFor(scan::isFinishing);
        assertEquals("task1", server.last("scanTaskCustomer").params.get("taskId"));
        Intent devices = started(scan);
        assertEquals(TaskDeviceListActivity.class.getName(), devices.getComponent().getClassName());
        assertEquals("c1", devices.getStringExtra("customerId"));
    }

    @Test
    public void unknownCodesAndPicturesWithoutACodeAreReported() throws Exception {
        startServer("");
        signIn();
        picture("https://elsewhere.invalid/x/1");
        SaoYiSaoActivity unknown = scan(new Intent());
        // An unrecognised URL is reported and the screen closes at once, with no request to wait
        // for.
        assertEquals("不识别的二维码！", toast());
        assertTrue(unknown.isFinishing());

        picture(null);
        SaoYiSaoActivity blank = scan(new Intent());
        assertEquals("二维码解析错误", toast());
        // A picture with no code shows the parse-error toast, and the screen's result code is
        // still RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(blank).getResultCode());
    }
}
