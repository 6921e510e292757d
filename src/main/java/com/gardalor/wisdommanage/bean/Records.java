/*
 * A record with a title, content, user name, date, comma-separated image paths, a video path, a
 * sensor type and a select flag. getImgUrlList turns imagePath into full picture addresses. equals
 * and hashCode use only sensorType and title, so sets and maps treat records with the same pair as
 * one.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;

public class Records {
    private String title = "";
    private String content = "";
    private String createDate = "";
    private String userName = "";
    private String imagePath = "";
    private String videoPath = "";
    private String sensorType = "";
    private boolean select;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getSensorType() {
        return sensorType;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Splits on commas, skips the pieces Tools.isStringEmpty flags, and prefixes each remaining
     * piece with AppConfig.pictureUrl; "a.jpg,b.jpg" gives pictureUrl+"a.jpg" and
     * pictureUrl+"b.jpg". Each call returns a new list.
     */
    public ArrayList<String> getImgUrlList() {
        ArrayList<String> list = new ArrayList<>();
        if (!Tools.isStringEmpty(imagePath)) {
            for (String pic : imagePath.split(",")) {
                if (!Tools.isStringEmpty(pic)) {
                    list.add(AppConfig.pictureUrl + pic);
                }
            }
        }
        return list;
    }

    /**
     * A handling text is the same one when its sensor type and title are, whatever its content.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Records)) {
            return false;
        }
        Records r = (Records) o;
        // String.valueOf turns a null field into "null", so two null fields compare equal without
        // throwing.
        return String.valueOf(sensorType).equals(String.valueOf(r.sensorType)) && String.valueOf(title).equals(String.valueOf(r.title));
    }

    @Override
    public int hashCode() {
        // Joins the same two fields that equals uses, so equal records hash alike; a null field
        // becomes "null" here too.
        return (sensorType + "/" + title).hashCode();
    }

}
