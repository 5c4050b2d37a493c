/*
 * Gson maps each snake_case JSON key, including sing_time, onto a camelCase property through
 * @SerializedName.
 */
package com.raldatro.lib_common_data.bean.cloud

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, amounts and times included. A key absent from the JSON leaves
 * its property null, and numeric values stay as text.
 */
class SignBean(
    @SerializedName(value = "product_id") var productId: String?, @SerializedName(
        value = "product_name"
    ) var productName: String?, @SerializedName(value = "device_id") var deviceId: String?, @SerializedName(
        value = "device_name"
    ) var deviceName: String?, @SerializedName(value = "account") var account: String?, @SerializedName(
        value = "sing_time"
    ) var singTime: String?, @SerializedName(value = "pay_cycle") var payCycle: String?, @SerializedName(
        value = "next_cycle_time"
    ) var nextCycleTime: String?, @SerializedName(value = "next_pay_amount") var nextPayAmount: String?, @SerializedName(
        value = "pay_channel"
    ) var payChannel: String?
)
