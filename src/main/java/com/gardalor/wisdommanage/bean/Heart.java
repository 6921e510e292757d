/*
 * Holds a date-time string, a serial number, a client id, a cmdZh text and a status code, each
 * with a getter and setter. getStatus turns the status code into a label.
 */
package com.gardalor.wisdommanage.bean;

public class Heart {
    private String dateTime = "";
    private String serialNo;
    private String status = "";
    private String clientId;
    private String cmdZh = "";

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getStatus() {
        String statusStr = status;
        // The codes "1" to "5" map to fixed labels, and any other string is returned as is, so "7"
        // gives "7". status defaults to "", so the switch has a non-null value unless
        // setStatus(null) was called.
        switch (status){
            case "1":
                statusStr = "已发送";
                break;
            case "2":
                statusStr = "待回复";
                break;
            case "3":
                statusStr = "发送成功";
                break;
            case "4":
                statusStr = "终端处理失败";
                break;
            case "5":
                statusStr = "终端不支持";
                break;
        }
        return statusStr;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCmdZh() {
        return cmdZh;
    }

    public void setCmdZh(String cmdZh) {
        this.cmdZh = cmdZh;
    }
}
