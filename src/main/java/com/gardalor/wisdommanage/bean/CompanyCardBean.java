/*
 * Describes one company certificate card. getType maps the type code to a label, getExpireDate
 * cuts the date to at most ten characters, and getImgUrlList turns the comma-separated imagePath
 * into full picture URLs prefixed with AppConfig.pictureUrl. Fields have getters only.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;

public class CompanyCardBean {
    private String name;
    private String type="1";
    private String number;
    private String expireDate;
    private String imagePath;



    public String getType() {
        String typeStr = type;
        // "1" and "2" map to fixed certificate labels, and any other code is returned unchanged.
        // Because type defaults to "1", a card whose type was never given shows "营业执照".
        switch (type){
            case "1":
                typeStr = "营业执照";
                break;
            case "2":
                typeStr = "组织机构代码证";
                break;
        }
        return typeStr;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getExpireDate() {
        // Keeps at most the first 10 characters, so a "yyyy-MM-dd HH:mm:ss" value becomes its
        // "yyyy-MM-dd" part. expireDate has no default, so it must be non-null before this is
        // called.
        return  expireDate.length()>10?expireDate.substring(0,10):expireDate;
    }

    public  ArrayList<String> getImgUrlList(){
        ArrayList<String> list = new ArrayList<>();
        // An imagePath that Tools.isStringEmpty rejects gives an empty list. Otherwise each
        // comma-separated piece that passes the same check is prefixed with AppConfig.pictureUrl.
        if(!Tools.isStringEmpty(imagePath)){
            String[] arrays = imagePath.split(",");
            for(String pic:arrays){
                if(!Tools.isStringEmpty(pic)){
                    list.add( AppConfig.pictureUrl+pic);
                }
            }
        }
       return list;
    }
}
