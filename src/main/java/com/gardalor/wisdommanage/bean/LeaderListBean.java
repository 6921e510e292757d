/*
 * A selectable entry with an id, a name and an identity type number; only the select flag can be
 * changed.
 */
package com.gardalor.wisdommanage.bean;

public class LeaderListBean {
    private String id;
    private String name = "";
    private int identityType;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIdentityType() {
        return identityType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
