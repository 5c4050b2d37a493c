/*
 * Stand-in for AnyThink (TopOn) com.anythink.nativead.api.ATNativePrepareExInfo (not served).
 */
package com.anythink.nativead.api;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
}
