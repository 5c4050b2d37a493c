/*
 * Builds an IoTSmart.Country whose ISO code and domain abbreviation are both the upper-cased code,
 * and whose area name is the English name of the country.
 */
package com.belvirex.biz_am.util;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.IoTSmart;

import java.util.Locale;

/**
 * The Aliyun IoT country of an account, from the ISO code its login reply carries.
 */
public class CountryUtils {

    /**
     * countryCode: ISO 3166 code such as "CN"; empty or null gives China, the platform's default
     * region.
     */
    public static IoTSmart.Country getCountry(String countryCode) {
        // Locale.ROOT keeps upper-casing the same under any device language; for example, "cn"
        // becomes "CN" and gives the area name "China".
        String iso = TextUtils.isEmpty(countryCode) ? "CN" : countryCode.toUpperCase(Locale.ROOT);
        IoTSmart.Country country = new IoTSmart.Country();
        country.isoCode = iso;
        country.domainAbbreviation = iso;
        country.areaName = new Locale("", iso).getDisplayCountry(Locale.ENGLISH);
        return country;
    }
}
