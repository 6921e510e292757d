/*
 * Read-only view of a company record: each field has only a getter, so values come either from the
 * defaults here or from outside this class. Fields with empty-string defaults read as "" when
 * unset, while id, unitName, divisionId and the three cell fields read as null. getCellTelPhone is
 * the one derived value, falling back to the company phone.
 */
package com.gardalor.wisdommanage.bean;

public class CompanyBean {
    private String id;
    private String unitName;
    private String customerName = "";
    private String phone = "";
    private String addrDetail = "";
    private String addrName = "";
    private String divisionId;
    private String dangerLevel = "";
    private String dangerLevelName = "";
    /**
     * Defaults to "#ffffff"; no setter exists here.
     */
    private String rgbCode = "#ffffff";
    private String cellName;
    private String cellPersonName;
    private String cellTelPhone;

    public String getId() {
        return id;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPhone() {
        return phone;
    }

    public String getCellName() {
        return cellName;
    }

    public String getCellPersonName() {
        return cellPersonName;
    }

    public String getCellTelPhone() {
        // When cellTelPhone is null, phone is returned instead, and phone defaults to "". An unset
        // cell number therefore shows the company phone or a blank, not null.
        return cellTelPhone == null ? phone : cellTelPhone;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public String getAddrName() {
        return addrName;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public String getDangerLevel() {
        return dangerLevel;
    }

    public String getDangerLevelName() {
        return dangerLevelName;
    }

    public String getRgbCode() {
        return rgbCode;
    }
}
