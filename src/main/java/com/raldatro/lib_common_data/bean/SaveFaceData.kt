/*
 * Serializable face record whose four values are fixed at construction; the merge-group id and
 * header are mutable and default to null.
 */
package com.raldatro.lib_common_data.bean

import java.io.Serializable

data class SaveFaceData(
        val faceEigenvalue: String?,//特征值
        val faceName: String?,//人脸名称
        val faceNo: String?,//唯一识别码
        val objectKey: String?,//url链接
        var mergeFaceGroupId: Int? = null,//合并分组id
        var header: Map<String, Any>? = null
): Serializable
