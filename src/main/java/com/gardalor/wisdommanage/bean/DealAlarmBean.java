/*
 * Holds one alarm-handling record together with a nested CustomerBean and a list of check records.
 * The customer getters (id, name, phone, address name and detail) return this bean's own field
 * unless it is null, and only then read the nested customer. All of these fields except phone
 * default to "", so the nested values are used only after a setter stores null, or for phone until
 * setPhone is called. Content, image, video and user name come from the first entry of
 * checkRecordList, and getDeviceType picks a display label from typeName or sensorType.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class DealAlarmBean {
    private String id = "";
    private String alarmId = "";
    private String baseId = "";
    private String typeName = "";
    private String floorName = "";
    private String customerId = "";
    private String customerName = "";
    private String phone;
    private String addrName = "";
    private String addrDetail = "";
    private String alarmDate = "";
    private String userId;
    private String updateBy;
    private String updateDate;
    /**
     * Starts as an empty CustomerBean so the null fallbacks in the customer getters always have an
     * object to read. Its own id, name and address fields default to "".
     */
    private CustomerBean customer = new CustomerBean();
    private String dealStatus = "";
    private int level;
    private String customerTypes;
    private String checkStartDate = "";
    private String checkEndDate = "";
    private String sensorType = "";
    private String connType = "2";
    private String serialNumber = "";//设备编号
    /**
     * Kept separately from checkRecordList; none of the first-record getters read it.
     */
    private List<Records> tempList = new ArrayList<>();

    public List<Records> getCheckRecordList() {
        return checkRecordList;
    }

    /**
     * Only read through getCheckRecordList and the first-entry getters. There is no setter, but
     * getCheckRecordList returns this same list object, so entries added through it are seen by
     * those getters.
     */
    private List<Records> checkRecordList = new ArrayList<>();


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public String getDeviceType() {
        // A non-empty typeName wins. Otherwise sensorType "0" gives the fixed label "小小黑", and any
        // other code, such as "3", returns whatever Tools.getSensorTypeName yields for it. Unlike
        // CheckBean.getSensorType, there is no fallback to the raw code when the lookup is empty.
        return typeName.length() > 0 ? typeName : "0".equals(sensorType) ? "小小黑" : Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(), sensorType);
    }

    public void setDeviceType(String deviceType) {
        this.typeName = deviceType;
    }

    public String getConnType() {
        return connType;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public String getSensorType() {
        return sensorType;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getContent() {
        // An empty list gives ""; otherwise only the first record's content is used, and later
        // records are ignored.
        return checkRecordList.size() > 0 ? checkRecordList.get(0).getContent() : "";
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getImagePath() {
        return checkRecordList.size() > 0 ? checkRecordList.get(0).getImagePath() : "";
    }

    public String getVideoPath() {
        return checkRecordList.size() > 0 ? checkRecordList.get(0).getVideoPath() : "";
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getCustomerId() {
        // Only null, not "", triggers the fallback. After setCustomerId(null), this returns
        // customer.getCustomerId(), which is "" for the default nested customer.
        return customerId == null ? customer.getCustomerId() : customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName == null ? customer.getName() : customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPhone() {
        // phone has no default, so until setPhone is called this returns customer.getPhone(),
        // which is "" for the default nested customer.
        return phone == null ? customer.getPhone() : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCustomerTypes() {
        return customerTypes;
    }

    public void setCustomerTypes(String customerTypes) {
        this.customerTypes = customerTypes;
    }

    public String getAddrName() {
        return addrName == null ? customer.getAddrName() : addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getAddrDetail() {
        return addrDetail == null ? customer.getAddrDetail() : addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getAlarmTime() {
        // The field is alarmDate, but it is read and written through getAlarmTime and
        // setAlarmTime.
        return alarmDate;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmDate = alarmTime;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getCheckEndDate() {
        return checkEndDate;
    }

    public void setCheckEndDate(String checkEndDate) {
        this.checkEndDate = checkEndDate;
    }

    public String getCheckStartDate() {
        return checkStartDate;
    }

    public void setCheckStartDate(String checkStartDate) {
        this.checkStartDate = checkStartDate;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        // Follows the same first-record rule as getContent: "" for an empty list, otherwise the
        // first entry's user name.
        return checkRecordList.size() > 0 ? checkRecordList.get(0).getUserName() : "";
    }

    public List<Records> getTempList() {
        return tempList;
    }

    public void setTempList(List<Records> tempList) {
        this.tempList = tempList;
    }
}
