/*
 * Holds a customer record with getters and setters. Several accessors use names that differ from
 * their fields: getCustomerId/setCustomerId use id, getName/setName use customerName, and setPhone
 * writes customerPhone rather than phone. getPhone prefers customerPhone and falls back to phone,
 * and getStatus substitutes the label "异常" for a null status. equals compares customers by id
 * alone. Most string fields start as "" so they read without null checks; customerTypes, status,
 * unitId, the legal-person and security fields and the three count fields start as null.
 */
package com.gardalor.wisdommanage.bean;

public class CustomerBean {
    /**
     * The "" default keeps getCustomerId() non-null on this side of equals, which calls equals on
     * it directly.
     */
    private String id = "";
    private String customerName = "";
    private String customerTypes;
    private String customerPhone = "";
    private String status;
    private String phone = "";
    private String unitId;
    private String legalPerson;
    private String legalPersonPhone;
    private String securityUser;
    private String divisionId = "";
    private String addrName = "";
    private String addrDetail = "";
    /**
     * Integer flag, 0 until setIsBind changes it.
     */
    private int isBind = 0;
    private String attrIds = "";
    private String attrNames = "";
    private String customerAddress = "";
    /**
     * The alarm, online and offline counts are kept as strings and start null, since they have no
     * defaults.
     */
    private String alarmNum;
    private String onlineNum;
    private String offlineNum;
    private String dangerLevel = "";
    private String dangerLevelName = "";
    /**
     * Defaults to "#ffffff"; this class has no setter for it.
     */
    private String rgbCode = "#ffffff";

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public String getCustomerId() {
        return id;
    }

    public void setCustomerId(String customerId) {
        this.id = customerId;
    }

    public String getName() {
        return customerName;
    }

    public void setName(String name) {
        this.customerName = name;
    }

    public String getPhone() {
        // Since setPhone writes customerPhone, calling setPhone("x") makes this return "x". While
        // customerPhone is "", the separate phone field is returned, and that also defaults to "".
        return customerPhone.length() == 0 ? phone : customerPhone;
    }

    public void setPhone(String phone) {
        this.customerPhone = phone;
    }

    public String getStatus() {
        // A null status is shown as the fixed label "异常", so callers never receive null here.
        return status == null ? "异常" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and non-CustomerBean arguments are unequal before any cast is attempted.
        if (obj == null) return false;
        if (!(obj instanceof CustomerBean)) return false;
        CustomerBean customerBean = (CustomerBean) obj;
        // An argument with a null id never matches, even if this customer's id is also null.
        if (customerBean.getCustomerId() == null) return false;
        // Only ids are compared: two beans with the same id but different names or phones are
        // equal. This side's id must be non-null, which its "" default provides unless
        // setCustomerId(null) was called.
        return getCustomerId().equals(customerBean.getCustomerId());
    }

    public String getUnitId() {
        return unitId;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getLegalPersonPhone() {
        return legalPersonPhone;
    }

    public String getSecurityUser() {
        return securityUser;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getAttrIds() {
        return attrIds;
    }

    public void setAttrIds(String attrIds) {
        this.attrIds = attrIds;
    }

    public String getAttrNames() {
        return attrNames;
    }

    public void setAttrNames(String attrNames) {
        this.attrNames = attrNames;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getAlarmNum() {
        return alarmNum;
    }

    public void setAlarmNum(String alarmNum) {
        this.alarmNum = alarmNum;
    }

    public String getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(String onlineNum) {
        this.onlineNum = onlineNum;
    }

    public String getOfflineNum() {
        return offlineNum;
    }

    public void setOfflineNum(String offlineNum) {
        this.offlineNum = offlineNum;
    }

    public String getCustomerTypes() {
        return customerTypes;
    }

    public void setCustomerTypes(String customerTypes) {
        this.customerTypes = customerTypes;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public String getDangerLevel() {
        return dangerLevel;
    }

    public String getDangerLevelName() {
        return dangerLevelName;
    }
}
