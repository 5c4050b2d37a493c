/*
 * Stand-in for the TUTK SDK's native-library loader (com.tutk.IOTC.util.LoadLibrary), which is not served.
 * Nothing native is loaded; TRACE is the SDK's trace-log switch.
 */
package com.tutk.IOTC.util;

public class LoadLibrary {

    public static boolean TRACE = false;
}
