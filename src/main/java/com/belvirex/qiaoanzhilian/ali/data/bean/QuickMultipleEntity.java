package com.belvirex.qiaoanzhilian.ali.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Base row of the visit-record list: each subclass returns its own row type (0 date title,
 * 1 record).
 */
public abstract class QuickMultipleEntity implements MultiItemEntity {
}
