/*
 * Carries one law or regulation entry for list display, trimming long descriptions and mapping the
 * read code to a flag and a label.
 */
package com.gardalor.wisdommanage.bean;

public class LawBean {

    private String id = "";
    private String name = "";
    private String content = "";
    private String imagePath = "";
    private int linkType;
    private String description = "";
    private String createDate = "";
    private int readStatus;          // 读取状态

    public String getId() {

        return id;
    }
    public String getName() {

        return name;
    }
    public String getContent() {

        return content;
    }
    public String getImagePath() {

        return imagePath;
    }

    public int getLinkType() {

        return linkType;
    }



    public String getDescription() {

        // Only descriptions over 50 characters are cut, to 40 plus an ellipsis: 60 characters give
        // 40 plus ……, while 45 stay whole.
        return (description.length() > 50 ? (description.substring(0, 40) + "……") : description);
    }

    public String getCreateDate() {

        return createDate;
    }

    /**是否已读*/
    public  boolean getIsRead() {

        return readStatus == 2;
    }

    /**
     *  2已读取；其他未读取
     */
    public  String getIsReadStr() {

        return  readStatus == 2? "已读" :  "未读";
    }

}
