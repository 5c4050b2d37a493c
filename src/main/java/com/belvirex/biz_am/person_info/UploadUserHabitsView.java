/*
 * Upload results: success hands back the uploaded bean itself; failure carries nothing, not even a
 * message.
 */
package com.belvirex.biz_am.person_info;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

/**
 * Result of storing a user habit (device order, ...) on the server.
 */
public interface UploadUserHabitsView {

    void uploadUserHabitsSuccess(UserHabitInfoBean info);

    void uploadUserHabitsFail();
}
