/*
 * Stand-in for AnyThink (TopOn) com.anythink.nativead.api.ATNativePrepareInfo (not served): the
 * views of a self-rendered native ad that take clicks.
 */
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareInfo {
    private final ArrayList<View> clickViewList = new ArrayList<>();

    public List<View> getClickViewList() {
        return clickViewList;
    }
}
