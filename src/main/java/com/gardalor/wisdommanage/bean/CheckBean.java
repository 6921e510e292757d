/*
 * Holds one check record and turns its raw codes into display text. Several accessors use names
 * that differ from their fields: getCreateDate uses checkDate, getDeviceType uses type,
 * getDeviceSn uses serialNo, getContent uses feedback, getImagePath uses path and getSensorTypeNum
 * uses typeName. Callers must use these pairs rather than expect the names to match. Status,
 * earlier status and identity type map to fixed labels, while typeName is resolved through
 * Tools.getSensorTypeName. The comma-separated path is expanded into picture URLs prefixed with
 * AppConfig.pictureUrl, and getDepositName falls back to the sensor-type label.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;

public class CheckBean {
    String id;
    String taskId = "";
    String taskDetailId = "";
    String createBy;
    String checkDate = "";
    String updateDate = "";
    String customerId = "";
    String type = "";
    /**
     * Only the values 3 to 6 get a label in getIdentityTypeStr; any other value, including the
     * default 0, yields "".
     */
    int identityType;
    String serialNo = "";
    String targetId = "";
    /**
     * getStatusStr labels only 1 and 2, so the int default 0 displays as "".
     */
    int status;
    String feedback;
    String crmName;
    /**
     * This class has no setter for it; while it is null, getDepositName returns getSensorType()
     * instead.
     */
    private String depositName;
    String customerName = "";
    String typeName = "";
    String address = "";
    String userName = "";
    String leaderName = "";
    String identification = "";
    /**
     * Defaults to "2" until setConnType replaces it.
     */
    String connType = "2";
    /**
     * Read by getImagePath and split on commas by getImgUrlList.
     */
    String path = "";
    String videoPath = "";
    int isDeal;
    /**
     * Boxed so that an unset value stays null; getBeforeStatusStr tests for null before the
     * switch, because switching on a null Integer would unbox it and throw a NullPointerException.
     */
    Integer beforeStatus;
    /**
     * Defaults to "#ffffff"; this class has no setter for it.
     */
    private String rgbCode = "#ffffff";
    private String dangerLevel = "";

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskDetailId() {
        return taskDetailId;
    }

    public void setTaskDetailId(String taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    public String getDepositName() {
        return depositName == null ? getSensorType() : depositName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return checkDate;
    }

    public void setCreateDate(String createDate) {
        checkDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getIdentityType() {
        return identityType;
    }

    public String getIdentityTypeStr() {
        String str = "";
        // For example, identityType 4 returns "(区域管理员)", while 7 matches no case and returns "".
        switch (identityType) {
            case 3:
                str = "(网格员)";
                break;
            case 4:
                str = "(区域管理员)";
                break;
            case 5:
                str = "(值班人员)";
                break;
            case 6:
                str = "(企业用户)";
                break;
        }
        return str;
    }

    public String getIdentification() {
        return identification;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDeviceType() {
        return type;
    }

    public void setDeviceType(String deviceType) {
        type = deviceType;
    }

    public String getStatusStr() {
        String statusStr = "";
        switch (status) {
            case 1:
                statusStr = "正常";
                break;
            case 2:
                statusStr = "异常";
                break;
        }
        return statusStr;
    }

    public String getBeforeStatusStr() {
        String statusStr = "";
        // Returns "" before the switch so a missing earlier status shows blank instead of
        // throwing.
        if (beforeStatus == null) {
            return statusStr;
        }
        switch (beforeStatus) {
            case 1:
                statusStr = "正常";
                break;
            case 2:
                statusStr = "异常";
                break;
        }
        return statusStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDeviceSn() {
        return serialNo;
    }

    public void setDeviceSn(String deviceSn) {
        serialNo = deviceSn;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getContent() {
        return feedback;
    }

    public void setContent(String content) {
        feedback = content;
    }

    public String getConnType() {
        return connType;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCrmName() {
        // A null crmName is replaced by the fixed label "公共区域", so this getter does not return
        // null.
        return crmName == null ? "公共区域" : crmName;
    }

    public String getSensorType() {
        String sensorType ;
        // The code "0" maps to a fixed label without calling the lookup.
        switch (typeName) {
            case "0":
                sensorType = "小小黑";
                break;
            default:
                // Resolves any other code through Tools.getSensorTypeName, using the context
                // obtained from MyApplication.getInstance().
                sensorType = Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(), typeName);
                // If the lookup gives an empty label, the raw code is shown instead; an unresolved
                // code "9" displays as "9".
                if(sensorType.length()<=0) sensorType=typeName;
                break;
        }
        return sensorType;
    }

    public String getSensorTypeNum() {
        return typeName;
    }

    public void setSensorType(String sensorType) {
        typeName = sensorType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getImagePath() {
        return path;
    }

    public void setImagePath(String imagePath) {
        path = imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getIsDeal() {
        return isDeal;
    }

    public void setIsDeal(int isDeal) {
        this.isDeal = isDeal;
    }

    public  ArrayList<String> getImgUrlList(){
        ArrayList<String> list = new ArrayList<>();
        // A path that Tools.isStringEmpty rejects produces an empty list, never null.
        if(!Tools.isStringEmpty(path)){
            // For example, path "a.jpg,b.jpg" yields AppConfig.pictureUrl+"a.jpg" and
            // AppConfig.pictureUrl+"b.jpg". String.split drops trailing empty pieces, and each
            // remaining piece is also checked with Tools.isStringEmpty before the prefix is added.
            String[] arrays = path.split(",");
            for(String pic:arrays){
                if(!Tools.isStringEmpty(pic)){
                    list.add( AppConfig.pictureUrl+pic);
                }
            }
        }
       return list;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public String getDangerLevel() {
        return dangerLevel;
    }

    public Integer getBeforeStatus() {
        return beforeStatus;
    }
}
