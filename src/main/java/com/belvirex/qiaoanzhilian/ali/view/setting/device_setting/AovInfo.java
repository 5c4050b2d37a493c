/*
 * A serializable row model that pairs a display title with a selection flag. AovAdapter reads the
 * flag to color each row and rewrites it when a row is tapped.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import java.io.Serializable;

public class AovInfo implements Serializable {
    private String timeTitle;
    private boolean isSelect;

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public AovInfo(String timeTitle, boolean isSelect) {
        this.timeTitle = timeTitle;
        this.isSelect = isSelect;
    }
}
