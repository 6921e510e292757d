package com.gardalor.wisdommanage.utils;

import android.support.v4.content.FileProvider;

/**
 * 供 Bugly 使用的独立 FileProvider 子类
 */

public class BuglyFileProvider extends FileProvider {

}
