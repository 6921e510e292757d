/*
 * Declares the push message permission name as a constant in a nested class.
 */
package com.gardalor.wisdommanage;

/**
 * 声明推送权限
 */

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.gardalor.wisdommanage.gongshu.permission.JPUSH_MESSAGE";
    }
}
