/*
 * Holds the nullable list of sign records carried inside an agreement query response.
 */
package com.raldatro.lib_common_data.bean.cloud

class DataBean(
    var signList: List<SignBean>?
)
