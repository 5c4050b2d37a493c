package com.belvirex.qiaoanzhilian.ali.data.bean;

import android.app.Activity;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The cells of the detection-area grid of a settings screen: the views area_0, area_1, ... of its
 * layout, in order, each with its state (showType 1 = watched, 0 = not).
 */
public class HumanMoveSenseAreaData {
    private static final HumanMoveSenseAreaData INSTANCE = new HumanMoveSenseAreaData();

    private ImageView imageView;
    private int showType;

    public static HumanMoveSenseAreaData getInstance() {
        return INSTANCE;
    }

    public ArrayList<HumanMoveSenseAreaData> getMoveSenseAreaDataArrayList(Activity activity) {
        ArrayList<HumanMoveSenseAreaData> cells = new ArrayList<>();
        for (int i = 0; ; i++) {
            int id = activity.getResources().getIdentifier("area_" + i, "id", activity.getPackageName());
            ImageView view = id == 0 ? null : activity.findViewById(id);
            if (view == null) break;
            HumanMoveSenseAreaData cell = new HumanMoveSenseAreaData();
            cell.imageView = view;
            cells.add(cell);
        }
        return cells;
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
