/*
 * Stand-in for the Tencent Cloud CLS helper, com.tencentcloudapi.cls.android.producer.util.NetworkUtils
 * (not served): this machine's first non-loopback IPv4 address.
 */
package com.tencentcloudapi.cls.android.producer.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils {
    public static String getLocalMachineIP() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return "127.0.0.1";
    }
}
