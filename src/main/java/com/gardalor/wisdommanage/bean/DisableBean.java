/*
 * Read-only record of a deposit id, content, creation date, image path and user name. Every field
 * defaults to "" and has only a getter. The fields are package-private, so other classes in this
 * package can assign them directly.
 */
package com.gardalor.wisdommanage.bean;

public class DisableBean {
    String depositId = "";
    String content = "";
    String createDate = "";
    String imagePath = "";
    String userName = "";

    public String getDepositId() {
        return depositId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getUserName() {
        return userName;
    }

}
