/*
 * Holds one contact's name, department, phone, short phone and email as read-only strings, each
 * starting as an empty string rather than null.
 */
package com.gardalor.wisdommanage.view.sidebar;

public class Contact {
    private String name = "";
    private String department = "";
    private String phone = "";
    private String shortPhone = "";
    private String email = "";

    public String getName() {
        return name;
    }

    public String getDepartment() {
        return department;
    }

    public String getPhone() {
        return phone;
    }

    public String getShortPhone() {
        return shortPhone;
    }

    public String getEmail() {
        return email;
    }
}
