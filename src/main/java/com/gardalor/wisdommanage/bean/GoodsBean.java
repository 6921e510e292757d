/*
 * Read-only description of one goods item: name, codes, serial number, statuses, dates, rule,
 * danger level, colour code, location and unit data. It also carries lists of DangerBean and
 * RainbowBean entries. Every field is exposed only through a getter. The two date getters trim
 * their strings to at most ten characters, and both lists start empty rather than null.
 */
package com.gardalor.wisdommanage.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsBean {
    private String id="";
    private String name;
    private String classId;
    private String typeName;
    private String codeId;
    private String serialNo;
    private int codeStatus;
    private int status;
    /**
     * Both dates default to "" so their trimming getters can call length() and substring without a
     * null check.
     */
    private String produceDate="";
    private String expireDate="";
    private String ruleId;
    private String ruleName;
    private String dangerLevelName;
    /**
     * Defaults to "#ffffff"; no setter exists here.
     */
    private String rgbCode = "#ffffff";
    private String rainbowName;
    private String divisionId;
    private String addrName;
    private String addrDetail;
    private String location;
    private String unitId;
    private String unitName;
    private String imagePath="";
    private String remark;
    private List<DangerBean> dangerLevelList = new ArrayList<>() ;
    private List<RainbowBean> rainbowList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClassId() {
        return classId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public int getCodeStatus() {
        return codeStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getProduceDate() {
        // Keeps at most the first 10 characters: a 19-character "yyyy-MM-dd HH:mm:ss" value gives
        // "yyyy-MM-dd", a string of 10 or fewer characters comes back whole, and "" stays "".
        return produceDate.substring(0,produceDate.length()<=10?produceDate.length():10);
    }

    public String getExpireDate() {
        // Applies the same 10-character cut as getProduceDate.
        return expireDate.substring(0,expireDate.length()<=10?expireDate.length():10);
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getDangerLevelName() {
        return dangerLevelName;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public String getRainbowName() {
        return rainbowName;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public String getAddrName() {
        return addrName;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public String getLocation() {
        return location;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getRemark() {
        return remark;
    }

    public List<DangerBean> getDangerLevelList() {
        // Returns the stored list itself, so changes made by the caller show up in later calls.
        return dangerLevelList;
    }

    public List<RainbowBean> getRainbowList() {
        return rainbowList;
    }
}
