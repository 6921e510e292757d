/*
 * Static helpers shared across the app: sign-in values read back from MySharedPreference, toasts,
 * dialing, date parsing and formatting, camera capture into app files, bitmap downscaling and
 * saving, and a device-side list of handling texts per sensor type, stored as JSON. The camera
 * helpers work as a chain: newMediaFile picks the target file, captureIntent points the camera app
 * at it, and the caller keeps the path to read the result later, because the camera writes to that
 * file rather than returning the picture.
 */
package com.gardalor.wisdommanage.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.gardalor.wisdommanage.bean.Records;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 工具类：登录信息、提示、拍照、日期和本地缓存
 */
public class Tools {

    /**
     * The Authorization header of every request: token type and token saved at sign-in.
     */
    public static String getAuthor(Context context) {
        // Before sign-in saves the two keys, each falls back to "null", giving "null null". A
        // token type "Bearer" and a token "abc" give "Bearer abc".
        return MySharedPreference.get("token_type", "null", context) + " "
                + MySharedPreference.get("access_token", "null", context);
    }

    public static boolean isStringEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isMobileNO(String mobile) {
        // A 1 followed by exactly ten digits; matches needs the whole string to fit, so
        // "13800138000" passes and "+8613800138000" fails.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission; a
        // null phone opens it empty.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * yyyy-MM-dd: true when the first date is later than the second.
     */
    public static boolean isDateOneBigger(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Equal dates give false, and so does text that does not parse in this pattern.
            return format.parse(date1).after(format.parse(date2));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Epoch milliseconds as text to yyyy-MM-dd HH:mm:ss.
     */
    public static String toTime(String millis) {
        // Long.parseLong throws NumberFormatException for text that is not a whole number.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /**
     * Opens the camera onto a new file and returns that file's path.
     */
    public static String openCamera(Activity activity, int requestCode) {
        File file = newMediaFile(activity, "IMG_", ".jpg");
        // The file is not created here; the camera app writes it. The returned path is how the
        // caller finds the photo in onActivityResult, since with EXTRA_OUTPUT the result intent
        // may carry no image.
        activity.startActivityForResult(captureIntent(activity, MediaStore.ACTION_IMAGE_CAPTURE, file), requestCode);
        return file.getAbsolutePath();
    }

    /**
     * A new file in the app's own folder, for a picture or video taken here.
     */
    public static File newMediaFile(Context context, String prefix, String suffix) {
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files folder is used then.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Named by prefix, current milliseconds and suffix, such as "IMG_" + millis + ".jpg"; two
        // calls in the same millisecond with the same prefix get the same name.
        return new File(dir, prefix + System.currentTimeMillis() + suffix);
    }

    /**
     * Asks the camera app to write what it takes into the file.
     */
    public static Intent captureIntent(Context context, String action, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write through the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static void verifyStoragePermissions(Activity activity) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        for (String permission : permissions) {
            // As soon as any one of the three permissions is missing, all three are requested
            // together with request code 1, and the answer comes back to the activity's permission
            // callback.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 1);
                return;
            }
        }
    }

    /**
     * Decodes the picture scaled down to about the given size.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // Doubles the step until both dimensions, divided by the next step, would fall below the
        // request. For 4000x3000 with 800x600: step 1 gives 2000, step 2 gives 1000, and at step 4
        // the halves (500, 375) are below 800 and 600, so the result decodes at 1000x750.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth || options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        // The second pass decodes pixels at the chosen step.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Writes the picture as a JPEG to a new file and returns its path.
     */
    public static String savePicToSdcard(Context context, Bitmap bitmap) {
        File file = newMediaFile(context, "UP_", ".jpg");
        // JPEG at quality 80. A null bitmap leaves an empty file, and an IOException is only
        // printed; in both cases the path is still returned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    public static String getSensorTypeName(Context context, String code) {
        // Names are kept one per key "sensorType_" + code; an empty string means none was saved.
        return MySharedPreference.get("sensorType_" + code, "", context);
    }

    public static void saveSensorTypeName(Context context, String id, String name) {
        MySharedPreference.save("sensorType_" + id, name, context);
    }

    private static List<Records> getTempList(Context context) {
        // The whole list is stored as one JSON string under "sensorTemp", and the default "[]"
        // gives an empty list.
        List<Records> list = new Gson().fromJson(MySharedPreference.get("sensorTemp", "[]", context),
                new TypeToken<List<Records>>() {}.getType());
        // When Gson gives null, a new empty list is returned, so callers can always add to the
        // result.
        return list == null ? new ArrayList<Records>() : list;
    }

    /**
     * The handling texts saved on this device for one sensor type.
     */
    public static List<Records> getTempListBySensorType(String sensorType, Context context) {
        List<Records> result = new ArrayList<>();
        for (Records r : getTempList(context)) {
            // A null sensorType matches no entry.
            if (sensorType != null && sensorType.equals(r.getSensorType())) {
                result.add(r);
            }
        }
        return result;
    }

    /**
     * Saves a handling text, replacing the saved one it equals.
     */
    public static void addSensorTemp(Records records, Context context) {
        List<Records> list = getTempList(context);
        // indexOf uses Records.equals to decide which saved entry is the same one. Each call reads
        // the whole list, changes it and writes it all back.
        int index = list.indexOf(records);
        if (index >= 0) {
            list.set(index, records);
        } else {
            list.add(records);
        }
        MySharedPreference.save("sensorTemp", new Gson().toJson(list), context);
    }

    public static String getappUser(Context context) {
        return MySharedPreference.get("userId", "", context);
    }

    public static boolean getappUserIsCompany(Context context) {
        // Only a stored "1" counts as true; a missing key gives "" and so false.
        return "1".equals(MySharedPreference.get("isCompany", "", context));
    }

    public static boolean getappUserIsDisableGoods(Context context) {
        // Same rule as isCompany: only "1" is true.
        return "1".equals(MySharedPreference.get("isDisableGoods", "", context));
    }

    public static String getUserName(Context context) {
        return MySharedPreference.get("username", "", context);
    }

    public static String getPhone(Context context) {
        return MySharedPreference.get("phone", "", context);
    }

    public static String getUnitName(Context context) {
        return MySharedPreference.get("unitName", "", context);
    }

    public static String getUnitId(Context context) {
        return MySharedPreference.get("unitId", "", context);
    }

    public static String getDivisionId(Context context) {
        return MySharedPreference.get("divisionId", "", context);
    }

    public static String getDivisionName(Context context) {
        return MySharedPreference.get("divisionName", "", context);
    }

    public static String getModelStrategy(Context context) {
        return MySharedPreference.get("modelStrategy", "", context);
    }

    public static void clearAllFragments(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // Null entries in the fragment list are skipped.
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        // commitAllowingStateLoss does not throw after the state has been saved, but the removal
        // can then be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
