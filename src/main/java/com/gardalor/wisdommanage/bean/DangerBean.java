/*
 * Option entry whose label is exposed as getName/setName and whose value as getId/setId, plus a
 * selection flag that starts false.
 */
package com.gardalor.wisdommanage.bean;

public class DangerBean {
    private String label;
    private String value;
    private boolean isSelected;

    public String getId() {
        return value;
    }

    public void setId(String id) {
        this.value = id;
    }

    public String getName() {
        return label;
    }

    public void setName(String name) {
        this.label = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
