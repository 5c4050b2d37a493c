/*
 * Agreement query response that extends NewBaseHeader; its data holds the DataBean of sign records
 * and may be null.
 */
package com.raldatro.lib_common_data.bean.cloud

import com.raldatro.lib_common_data.bean.NewBaseHeader

class UserAgreementQueryResp(
    var data: DataBean?
) : NewBaseHeader()
