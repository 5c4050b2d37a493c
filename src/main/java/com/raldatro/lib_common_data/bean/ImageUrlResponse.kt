/*
 * A read-only holder for an object key, an upload path and an image URL.
 */
package com.raldatro.lib_common_data.bean

data class ImageUrlResponse(
    val objectKey: String? = null,
    val uploadPath: String? = null,
    val imgUrl: String? = null
) : NewBaseHeader()
