/*
 * A named, coded entry whose rgbCode is a colour string, white by default, with a settable
 * selected flag.
 */
package com.gardalor.wisdommanage.bean;

import android.graphics.Color;

public class RainbowBean {
    private String id;
    private String name = "";
    private String code = "";
    private String rgbCode = "#FFFFFF";
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getRgbColor() {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse; "#FFFFFF"
        // gives opaque white, 0xFFFFFFFF.
        return Color.parseColor(rgbCode);
    }

}
