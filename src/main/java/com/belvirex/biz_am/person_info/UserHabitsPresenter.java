/*
 * Single-method contract for uploading one user habit; UserHabitsPresenterImpl posts it to the
 * server.
 */
package com.belvirex.biz_am.person_info;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

public interface UserHabitsPresenter {

    /** Stores one habit; level "1" habits belong to the bean's device, level "0" to the account. */
    void uploadUserHabits(UserHabitInfoBean info);
}
