/*
 * A user name and phone number, both read-only and empty by default.
 */
package com.gardalor.wisdommanage.bean;

public class EventUserBean {
    private String userName = "";
    private String phone = "";

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }
}
