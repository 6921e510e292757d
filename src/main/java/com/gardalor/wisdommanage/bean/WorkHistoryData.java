/*
 * Work totals for one happenTime: devices checked, tasks finished, and abnormal and alarm cases
 * dealt with, all read-only ints that default to zero.
 */
package com.gardalor.wisdommanage.bean;

public class WorkHistoryData {
    private int checkDeviceNum;
    private int finishTaskNum;
    private int dealAbnormalNum;
    private int dealAlarmNum;
    private String happenTime = "";

    public int getCheckDeviceNum() {
        return checkDeviceNum;
    }

    public int getFinishTaskNum() {
        return finishTaskNum;
    }

    public int getDealAbnormalNum() {
        return dealAbnormalNum;
    }

    public int getDealAlarmNum() {
        return dealAlarmNum;
    }

    public String getHappenTime() {
        return happenTime;
    }
}
