/*
 * Exposes the running Application through a static field set in onCreate; getInstance returns null
 * until then.
 */
package com.gardalor.wisdommanage;

import android.app.Application;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
