/*
 * Receives the whole zone list in one call; no failure callback is declared.
 */
package com.belvirex.biz_dm.time_zone;

import com.raldatro.lib_common_data.bean.TimeZoneClass;

import java.util.List;

/**
 * The time-zone picker.
 */
public interface ITimeZoneView {

    void getTimeZoneSuccess(List<TimeZoneClass> zones);
}
