/*
 * A serializable face record. isSelected is outside the constructor, so equals, hashCode, copy and
 * toString ignore it.
 */
package com.raldatro.lib_common_data.bean

import java.io.Serializable

data class FaceItem(
        val id: Int? = null,
        var faceGroupId: Int? = null,
        var faceNo: Int? = null,
        var faceName: String? = null,
        var faceEigenvalue: String? = null,
        var objectKey: String? = null,
        var imgPath: String? = null
) : Serializable {
    var isSelected: Boolean = false
}
