/*
 * Mutable row model whose getters never return null for the name or the string id.
 */
package com.belvirex.lib_common_ui.bean;

/**
 * One row of BottomListPopup / SelectEventTypeListPopup: a name, an id (number or string), an
 * optional icon and the selected flag.
 */
public class BottomListBean {
    /**
     * When unset, getIdStr falls back to the numeric id.
     */
    private String idStr;
    private String name = "";
    private boolean select;
    private int id;
    /**
     * Stays 0 when no icon was set.
     */
    private int img;

    public BottomListBean() {
    }

    public BottomListBean(String idStr, String name, boolean select, int id) {
        this.idStr = idStr;
        this.name = name;
        this.select = select;
        this.id = id;
    }

    public String getIdStr() {
        // Example: id 5 with no idStr gives "5", and a default bean gives "0".
        return idStr == null ? String.valueOf(getId()) : idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getName() {
        // name starts as "", but setName(null) is accepted, so the getter maps null back to "".
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
