/*
 * An address type's id and name, both read-only, plus a settable selected flag; name starts empty
 * and id starts null.
 */
package com.gardalor.wisdommanage.bean;

public class AddrTypeBean {
    private String id;
    private String name = "";
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
