/*
 * A check rule's id, name, creation date and content; only content can be changed. The text fields
 * start as empty strings, and id starts null.
 */
package com.gardalor.wisdommanage.bean;

public class CheckRuleBean {
    private String id;
    private String name = "";
    private String createDate = "";
    private String content = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
