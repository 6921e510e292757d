/*
 * A user with a name, mobile number, a count, a level text and a list of SensorBean entries; no
 * field has a setter.
 */
package com.gardalor.wisdommanage.bean;

import java.util.ArrayList;
import java.util.List;

public class UsersBean {
    private String id;
    private String name = "";
    private String mobile = "";
    private int count;
    private String level = "";
    /**
     * Starts empty, and getSensors returns this same list, so a caller that changes it changes the
     * bean.
     */
    private List<SensorBean> sensors = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getCount() {
        return count;
    }

    public String getLevel() {
        return level;
    }

    public List<SensorBean> getSensors() {
        return sensors;
    }
}
