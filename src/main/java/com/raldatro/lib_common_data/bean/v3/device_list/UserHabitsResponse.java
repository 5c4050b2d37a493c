/*
 * Adds to the NewBaseHeader fields a list of UserHabitInfoBean items, which getData returns as
 * stored, null if never filled.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

import java.util.List;

/**
 * Reply of /v5/am/queryUserHabits: the habits the account reported.
 */
public class UserHabitsResponse extends NewBaseHeader {

    private List<UserHabitInfoBean> data;

    public List<UserHabitInfoBean> getData() {
        return data;
    }
}
