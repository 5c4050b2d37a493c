/*
 * Base of the list's row types. The adapter calls getItemType to choose a row's layout.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A row of the visit-record list: 0 = date title, 1 = record.
 */
public class QuickMultipleEntity implements MultiItemEntity, Serializable {
    public static final int TITLE = 0;
    public static final int CONTENT = 1;

    @Override
    public int getItemType() {
        // Defaults to TITLE, so a record subclass must override it to return CONTENT.
        return TITLE;
    }
}
