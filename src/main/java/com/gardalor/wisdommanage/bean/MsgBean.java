/*
 * A message text and its happen date, both read-only and empty by default.
 */
package com.gardalor.wisdommanage.bean;

public class MsgBean {
    private String contents = "";
    private String happenDate = "";

    public String getContents() {
        return contents;
    }

    public String getHappenDate() {
        return happenDate;
    }
}
