/*
 * Serializable record of a numbered entry with a name, an image path, an optional string value and
 * an int index, created through one of three constructors. equals compares coordinateID alone, so
 * list lookups such as contains or indexOf treat two beans with the same id as the same entry,
 * whatever their other fields hold.
 */
package com.raldatro.lib_common_data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PresetPositionBean implements Serializable {

    private int coordinateID;
    private String name;
    /**
     * Package-private rather than private, so classes in this package can read it directly. It is
     * false until setSelect runs.
     */
    boolean isSelect;
    private String imgPath;
    /**
     * Gson reads and writes this field under the JSON key value rather than focalPoint.
     */
    @SerializedName("value")
    private String focalPoint;
    private int mot_index;


    /**
     * Each constructor sets the shared three fields plus at most one extra. The extra field that
     * is not passed stays null or 0.
     */
    public PresetPositionBean(int coordinateID, String name, String imgPath) {
        this.coordinateID = coordinateID;
        this.name = name;
        this.imgPath = imgPath;
    }

    public PresetPositionBean(int coordinateID, String name, String imgPath,String focalPoint) {
        this.coordinateID = coordinateID;
        this.name = name;
        this.imgPath = imgPath;
        this.focalPoint = focalPoint;
    }

    public PresetPositionBean(int coordinateID, String name, String imgPath,int mot_index) {
        this.coordinateID = coordinateID;
        this.name = name;
        this.imgPath = imgPath;
        this.mot_index = mot_index;
    }

    public int getCoordinateID() {
        return coordinateID;
    }

    public void setCoordinateID(int coordinateID) {
        this.coordinateID = coordinateID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getFocalPoint() {
        return focalPoint;
    }

    public void setFocalPoint(String focalPoint) {
        this.focalPoint = focalPoint;
    }

    public int getMot_index() {
        return mot_index;
    }

    public void setMot_index(int mot_index) {
        this.mot_index = mot_index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PresetPositionBean)) return false;
        PresetPositionBean that = (PresetPositionBean) o;
        // Example: beans built as (3, "A", p) and (3, "B", q) are equal, while (3, ...) and (4,
        // ...) are not.
        return coordinateID == that.coordinateID;
    }

}
