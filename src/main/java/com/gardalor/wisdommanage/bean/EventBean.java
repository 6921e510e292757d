/*
 * Read-only event record: an int event type plus id, name, content and creation date strings, each
 * string defaulting to "". There are no setters, so values are either these defaults or assigned
 * from outside the class.
 */
package com.gardalor.wisdommanage.bean;

public class EventBean {
    private String id = "";
    private int eventType;
    private String eventName = "";
    private String content = "";
    private String createDate = "";

    public String getId() {
        return id;
    }

    public String getEventName() {
        return eventName;
    }

    public String getContent() {
        return content;
    }

    public int getEventType() {
        return eventType;
    }

    public String getCreateDate() {
        return createDate;
    }
}
