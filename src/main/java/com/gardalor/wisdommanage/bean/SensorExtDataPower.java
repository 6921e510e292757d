/*
 * Holds one power-monitoring reading: voltage, current, line voltage and line temperature for
 * phases A to C, a D line temperature, leakage current and power factor. Each float value is
 * paired with an Integer type field. Four Integer alarm fields group the indicators by category
 * rather than by phase. getHappenTime derives a time-of-day string from createDate, and every
 * other member is a plain accessor.
 */
package com.gardalor.wisdommanage.bean;

public class SensorExtDataPower {

    // A相电压
    private float aVoltage;
    /**
     * Float readings read 0.0 when never set, while Integer type fields such as this one stay
     * null.
     */
    private Integer aVoltageType;
    // B相电压
    private float bVoltage;
    private Integer bVoltageType;
    // C相电压
    private float cVoltage;
    private Integer cVoltageType;
    // A相电流
    private float aElectric;
    private Integer aElectricType;
    // A相线电压
    private float aLineVoltage;
    private Integer aLineVoltageType;
    // B相电流
    private float bElectric;
    private Integer bElectricType;
    // B相线电压
    private float bLineVoltage;
    private Integer bLineVoltageType;
    // C相电流
    private float cElectric;
    private Integer cElectricType;
    // C相线电压
    private float cLineVoltage;
    private Integer cLineVoltageType;
    // A相温度
    private float aLineT;
    private Integer aLineTType;
    // B相温度
    private float bLineT;
    private Integer bLineTType;
    // C相温度
    private float cLineT;
    private Integer cLineTType;
    // d相线温
    private float dLineT;
    /**
     * The D line temperature has a value and a type field but, unlike the A to C groups, no
     * matching voltage or current fields.
     */
    private Integer dLineTType;
    // 漏电流
    private float leakElectric;
    /**
     * Leakage current is a single value, not one per phase.
     */
    private Integer leakElectricType;
    //功率因数
    private float powerFactor;
    private Integer powerFactorType;

    /**
     * Defaults to "" so getHappenTime can call length() on it unless it is set to null.
     */
    private String  createDate = "";
    public String getHappenTime() {
        // Drops the first 11 characters, e.g. a yyyy-MM-dd HH:mm:ss value becomes HH:mm:ss; values
        // of 11 characters or fewer are returned whole.
        return  createDate.length() > 11 ? createDate.substring(11):createDate;
    }

    /**
     * Accessor names keep the lowercase phase letter right after get or set, as in getaVoltage,
     * matching the field names.
     */
    public float getaVoltage() {
        return aVoltage;
    }

    /**
     * Setters take a primitive float, so a reading cannot be cleared back to an unset value once
     * written.
     */
    public void setaVoltage(float aVoltage) {
        this.aVoltage = aVoltage;
    }

    public Integer getaVoltageType() {
        return aVoltageType;
    }

    /**
     * Type setters accept null, which returns the field to its unset state.
     */
    public void setaVoltageType(Integer aVoltageType) {
        this.aVoltageType = aVoltageType;
    }

    public float getbVoltage() {
        return bVoltage;
    }

    public void setbVoltage(float bVoltage) {
        this.bVoltage = bVoltage;
    }

    public Integer getbVoltageType() {
        return bVoltageType;
    }

    public void setbVoltageType(Integer bVoltageType) {
        this.bVoltageType = bVoltageType;
    }

    public float getcVoltage() {
        return cVoltage;
    }

    public void setcVoltage(float cVoltage) {
        this.cVoltage = cVoltage;
    }

    public Integer getcVoltageType() {
        return cVoltageType;
    }

    public void setcVoltageType(Integer cVoltageType) {
        this.cVoltageType = cVoltageType;
    }

    public float getaElectric() {
        return aElectric;
    }

    public void setaElectric(float aElectric) {
        this.aElectric = aElectric;
    }

    public Integer getaElectricType() {
        return aElectricType;
    }

    public void setaElectricType(Integer aElectricType) {
        this.aElectricType = aElectricType;
    }

    public float getaLineVoltage() {
        return aLineVoltage;
    }

    public void setaLineVoltage(float aLineVoltage) {
        this.aLineVoltage = aLineVoltage;
    }

    public Integer getaLineVoltageType() {
        return aLineVoltageType;
    }

    public void setaLineVoltageType(Integer aLineVoltageType) {
        this.aLineVoltageType = aLineVoltageType;
    }

    public float getbElectric() {
        return bElectric;
    }

    public void setbElectric(float bElectric) {
        this.bElectric = bElectric;
    }

    public Integer getbElectricType() {
        return bElectricType;
    }

    public void setbElectricType(Integer bElectricType) {
        this.bElectricType = bElectricType;
    }

    public float getbLineVoltage() {
        return bLineVoltage;
    }

    public void setbLineVoltage(float bLineVoltage) {
        this.bLineVoltage = bLineVoltage;
    }

    public Integer getbLineVoltageType() {
        return bLineVoltageType;
    }

    public void setbLineVoltageType(Integer bLineVoltageType) {
        this.bLineVoltageType = bLineVoltageType;
    }

    public float getcElectric() {
        return cElectric;
    }

    public void setcElectric(float cElectric) {
        this.cElectric = cElectric;
    }

    public Integer getcElectricType() {
        return cElectricType;
    }

    public void setcElectricType(Integer cElectricType) {
        this.cElectricType = cElectricType;
    }

    public float getcLineVoltage() {
        return cLineVoltage;
    }

    public void setcLineVoltage(float cLineVoltage) {
        this.cLineVoltage = cLineVoltage;
    }

    public Integer getcLineVoltageType() {
        return cLineVoltageType;
    }

    public void setcLineVoltageType(Integer cLineVoltageType) {
        this.cLineVoltageType = cLineVoltageType;
    }

    public float getaLineT() {
        return aLineT;
    }

    public void setaLineT(float aLineT) {
        this.aLineT = aLineT;
    }

    public Integer getaLineTType() {
        return aLineTType;
    }

    public void setaLineTType(Integer aLineTType) {
        this.aLineTType = aLineTType;
    }

    public float getbLineT() {
        return bLineT;
    }

    public void setbLineT(float bLineT) {
        this.bLineT = bLineT;
    }

    public Integer getbLineTType() {
        return bLineTType;
    }

    public void setbLineTType(Integer bLineTType) {
        this.bLineTType = bLineTType;
    }

    public float getcLineT() {
        return cLineT;
    }

    public void setcLineT(float cLineT) {
        this.cLineT = cLineT;
    }

    public Integer getcLineTType() {
        return cLineTType;
    }

    public void setcLineTType(Integer cLineTType) {
        this.cLineTType = cLineTType;
    }

    public float getdLineT() {
        return dLineT;
    }

    public void setdLineT(float dLineT) {
        this.dLineT = dLineT;
    }

    public Integer getdLineTType() {
        return dLineTType;
    }

    public void setdLineTType(Integer dLineTType) {
        this.dLineTType = dLineTType;
    }

    public float getLeakElectric() {
        return leakElectric;
    }

    public void setLeakElectric(float leakElectric) {
        this.leakElectric = leakElectric;
    }

    public Integer getLeakElectricType() {
        return leakElectricType;
    }

    public void setLeakElectricType(Integer leakElectricType) {
        this.leakElectricType = leakElectricType;
    }

    public float getPowerFactor() {
        return powerFactor;
    }

    public void setPowerFactor(float powerFactor) {
        this.powerFactor = powerFactor;
    }

    public Integer getPowerFactorType() {
        return powerFactorType;
    }

    public void setPowerFactorType(Integer powerFactorType) {
        this.powerFactorType = powerFactorType;
    }

    // 电器报警指标是否超标
    private Integer alarmVoltage;

    /**
     * The alarm flags cover voltage, current, line voltage and line temperature as whole
     * categories; leakage current and power factor have no alarm field here.
     */
    public Integer getAlarmVoltage() {
        return alarmVoltage;
    }

    public void setAlarmVoltage(Integer alarmVoltage) {
        this.alarmVoltage = alarmVoltage;
    }

    public Integer getAlarmElectric() {
        return alarmElectric;
    }

    public void setAlarmElectric(Integer alarmElectric) {
        this.alarmElectric = alarmElectric;
    }

    public Integer getAlarmLineVoltage() {
        return alarmLineVoltage;
    }

    public void setAlarmLineVoltage(Integer alarmLineVoltage) {
        this.alarmLineVoltage = alarmLineVoltage;
    }

    public Integer getAlarmLineT() {
        return alarmLineT;
    }

    public void setAlarmLineT(Integer alarmLineT) {
        this.alarmLineT = alarmLineT;
    }

    /**
     * These fields are declared after their accessors; Java allows this order, so moving them does
     * not change behaviour.
     */
    private Integer alarmElectric;

    private Integer alarmLineVoltage;

    private Integer alarmLineT;

    /**
     * Has no default, so getBaseId returns null until setBaseId is called.
     */
    private String baseId  ;

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }
}
