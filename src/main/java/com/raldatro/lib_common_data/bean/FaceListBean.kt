/*
 * Pairs a group id with a nullable list of face records.
 */
package com.raldatro.lib_common_data.bean

data class FaceListBean(
        var groupId: Int? = null,
        var faceFeatureInfoDTOList: List<FaceItem>? = null
) : NewBaseHeader()
