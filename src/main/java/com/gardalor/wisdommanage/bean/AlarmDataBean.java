/*
 * Holds one alarm reading: a base id, a timestamp string, and float readings for electricity,
 * temperature, four lines and a generic value. Each field has a plain getter and setter. The only
 * logic is in getHappenTime, which shortens the stored timestamp when read, while the setter keeps
 * the full string.
 */
package com.gardalor.wisdommanage.bean;

public class AlarmDataBean {
    private String baseId = "";
    /**
     * Defaults to an empty string so that getHappenTime can call length() before any setter has
     * run.
     */
    private String happenTime = "";
    private float electricity;
    private float temperature;
    private float lineOne;
    private float lineTwo;
    private float lineThree;
    private float lineFour;
    private float value;

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public String getHappenTime() {
        // Drops the first 11 characters when the string is longer than 11, so a 19-character
        // "yyyy-MM-dd HH:mm:ss" value yields its last 8 characters "HH:mm:ss". Strings of 11
        // characters or fewer come back whole.
        return happenTime.length() > 11 ? happenTime.substring(11) : happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public float getElectricity() {
        return electricity;
    }

    public void setElectricity(float electricity) {
        this.electricity = electricity;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getLineOne() {
        return lineOne;
    }

    public void setLineOne(float lineOne) {
        this.lineOne = lineOne;
    }

    public float getLineTwo() {
        return lineTwo;
    }

    public void setLineTwo(float lineTwo) {
        this.lineTwo = lineTwo;
    }

    public float getLineThree() {
        return lineThree;
    }

    public void setLineThree(float lineThree) {
        this.lineThree = lineThree;
    }

    public float getLineFour() {
        return lineFour;
    }

    public void setLineFour(float lineFour) {
        this.lineFour = lineFour;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
