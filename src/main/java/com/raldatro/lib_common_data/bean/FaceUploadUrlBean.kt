/*
 * Carries an object key and its upload path, both nullable.
 */
package com.raldatro.lib_common_data.bean

data class FaceUploadUrlBean(
        var objectKey: String? = null,
        var uploadPath: String? = null
) : NewBaseHeader()
