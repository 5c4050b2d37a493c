/*
 * Builds one item per grid cell from the activity's views. Each item pairs a cell's view with its
 * own mutable showType, and the list order fixes which mask bit a cell stands for.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import android.app.Activity;
import android.widget.ImageView;

import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;

/**
 * The cells of the detection-area grid (2 x 2 over the device's snapshot): each cell's view and
 * whether it is selected (showType 1) or not (0). Cell i is bit i of the area mask.
 */
public class HumanMoveSenseAreaData {

    /**
     * List index follows this array's order, so reordering it changes which cell maps to which
     * mask bit.
     */
    static final int[] CELL_IDS = {R.id.area_cell_1, R.id.area_cell_2, R.id.area_cell_3, R.id.area_cell_4};

    /**
     * Holds a null view and is never a real cell; it only serves as the way to reach
     * getMoveSenseAreaDataArrayList.
     */
    private static final HumanMoveSenseAreaData INSTANCE = new HumanMoveSenseAreaData(null);

    private final ImageView imageView;
    private int showType;

    private HumanMoveSenseAreaData(ImageView imageView) {
        this.imageView = imageView;
    }

    public static HumanMoveSenseAreaData getInstance() {
        return INSTANCE;
    }

    /**
     * A new list of the cells of the activity's area layout, all unselected.
     */
    public ArrayList<HumanMoveSenseAreaData> getMoveSenseAreaDataArrayList(Activity activity) {
        ArrayList<HumanMoveSenseAreaData> list = new ArrayList<>();
        for (int id : CELL_IDS) {
            // Each item starts with showType 0. An id missing from the layout gives an item whose
            // view is null.
            list.add(new HumanMoveSenseAreaData(activity.findViewById(id)));
        }
        return list;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
