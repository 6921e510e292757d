/*
 * A node of an area tree. id, name, parent ids and the children list are plain fields. parent,
 * show and hasParent are transient, so serialization leaves them out and code must set them.
 * getAllName builds a full name from the parent links.
 */
package com.gardalor.wisdommanage.bean;

import java.util.ArrayList;
import java.util.List;

public class AreaBean {
    private String id;
    private String name = "";
    private String parentId;
    private String parentIds;
    /**
     * Starts as an empty list; setChildren replaces the list object itself.
     */
    private List<AreaBean> children = new ArrayList<>();
    /**
     * Set only through setParent; getAllName walks these links upward.
     */
    private transient AreaBean parent;
    private transient boolean show;
    private transient boolean hasParent;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentIds() {
        return parentIds;
    }

    public List<AreaBean> getChildren() {
        return children;
    }

    public void setChildren(List<AreaBean> children) {
        this.children = children;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isHasParent() {
        return hasParent;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    public void setParent(AreaBean parent) {
        this.parent = parent;
    }

    /**
     * The names from the top of the tree down to this one.
     */
    public String getAllName() {
        // Recurses up the parent chain and joins names with no separator: a node named "B" whose
        // parent is named "A" and has no parent gives "AB".
        return parent == null ? name : parent.getAllName() + name;
    }

}
