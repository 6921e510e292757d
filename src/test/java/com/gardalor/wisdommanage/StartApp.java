package com.gardalor.wisdommanage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.gardalor.wisdommanage.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app as Android would, under Robolectric, against the
 * backend stand-in with its sample data; signs in with the sample user, prints the texts of the
 * first screen and saves it as target/start.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        startSampleServer();
        // Nobody is signed in yet, so the main screen starts the login screen; that intent is used
        // to build it.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pass, PASSWORD);
        click(login, R.id.btn_next);
        waitFor(login::isFinishing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // "2户" appears only once the first screen's data has arrived from the server.
        waitFor(() -> texts(main).contains("2户"));
        System.out.println("First screen: " + texts(main));

        View root = main.getWindow().getDecorView();
        // Real pixels need the native graphics mode, and the size follows the 400×800 dp
        // qualifiers. createBitmap throws on a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or opening the stream fails.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
