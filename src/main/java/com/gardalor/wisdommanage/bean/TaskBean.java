/*
 * A task with read-only fields: progress as finishNum of totalNum, a division name, start and
 * cut-off date texts, a colour code with a preset default, an isRead number and a user id. The
 * texts default to empty strings, and id defaults to null.
 */
package com.gardalor.wisdommanage.bean;

public class TaskBean {
    private String id;
    private String name = "";
    private int finishNum;
    private int totalNum;
    private String divisionName = "";
    private String startDate = "";
    private String cutOffDate = "";
    private String rgbCode = "#0E9FDC";
    private int isRead;
    private String userId = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getCutOffDate() {
        return cutOffDate;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getUserId() {
        return userId;
    }
}
