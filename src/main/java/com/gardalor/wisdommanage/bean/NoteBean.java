/*
 * Backs a notice entry that carries both inspection data and alarm data. Inspection details such
 * as end date, inspector, video, text, photo and photo list are read from the first entry of
 * checkRecordList. Each of these returns an empty string or an empty list when there are no
 * records. Alarm text is built in getTip from the alarm date, the type name and the location.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class NoteBean {

    // 传感器类型   1：烟雾感应   2：电弧   0:小小黑 4：可燃气体 7温度感应
    private String  sensorType = "1";

    // 监测记录
    private List<Records> checkRecordList = new ArrayList<>()   ;

    public List<Records> getCheckRecordList() {

        return checkRecordList;
    }

    // 巡检计划主键
    private String checkId  ;



    public String getCheckId() {

        return checkId;
    }

    public void setCheckId(String checkId) {

        this.checkId = checkId;
    }

    /**
     * 类型名称
     */
    private String typeName ;
    ;
    /**
     *安装位置
     */
    private String location ;
    ;

    /**
     * 处理状态
     */
    private String dealStatus;

    /**
     * 告警日期
     */
    private String  alarmDate;

    /**
     * 巡检结束日期
     */
    public String getCheckEndDate(){
        // Only the record at index 0 is read, so the order of checkRecordList decides which
        // record's values appear.
        return checkRecordList.size()>0?checkRecordList.get(0).getCreateDate() :"";
    }

    /**
     * 巡检人员
     */
    public String getUserName(){
        return checkRecordList.size()>0?checkRecordList.get(0).getUserName()   :"";
    }
    /**
     * 巡检视频
     */
    public String getVideoPath(){
        return checkRecordList.size()>0?checkRecordList.get(0).getVideoPath()  :"";
    }

    /**
     * 巡检记录
     */
    public String getContent(){
        return checkRecordList.size()>0?checkRecordList.get(0).getContent() :"";
    }

    /**
     * 巡检照片
     */
    private String imagePath;

    public void setImagePath(String imagePath) { this.imagePath = imagePath; }

    /**
     * 巡检照片
     */
    public String getImagePath(){
        return checkRecordList.size()>0?checkRecordList.get(0).getImagePath() :"" ;
    }

    /**
     * 巡检照片列表
     */
    public ArrayList<String>  getImgUrlList(){
        // A new empty list is built on each call and returned only when there are no records.
        ArrayList<String> imgUrlList=new ArrayList<>();
        return checkRecordList.size()>0?checkRecordList.get(0).getImgUrlList() :imgUrlList  ;
    }

    public String getAlarmDate() {
        return alarmDate;
    }

    public void setAlarmDate(String alarmDate) {
        this.alarmDate = alarmDate;
    }



    public String getTypeName() {
        // An explicit typeName wins; otherwise the name is looked up from sensorType, which starts
        // as "1" and has no setter here.
        return  typeName!=null?typeName : Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(), sensorType) ;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }
    /**
     * 通知时间
     */
    public String getTime()
    {
        return getCheckEndDate();
    }

    /**
     * 告警提示：在【告警日期】【类型】发生告警，安装在：【安装位置】
     */
    public String getTip()
    { String tip = "在"+getAlarmDate()+ getTypeName()+ "发生告警" ;
        // The location suffix is added only when Tools.isStringEmpty returns false for it. Date
        // and type are joined with no separator, so the result reads like
        // 在<date><type>发生告警，安装在：<location>.
        if(!Tools.isStringEmpty(getLocation()) ){
            tip  +=  "，安装在：" + getLocation();
        }

        return tip;
    }



}
