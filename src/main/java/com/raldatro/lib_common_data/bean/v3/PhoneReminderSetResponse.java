package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Reply of /v3/am/call_phone_update_extend (phone reminder settings); no caller reads its fields.
 */
public class PhoneReminderSetResponse extends NewBaseHeader {
}
