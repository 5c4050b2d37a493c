/*
 * Answers connectivity questions for the app: whether any network is up, whether Wi-Fi is present
 * or active, which operator code group the SIM reports, whether a ping to a fixed address gets
 * replies, and the Wi-Fi IPv4 address. isAvailable relies on init having stored an Application
 * first and reports false until then, while the other checks take a Context or Activity on each
 * call. forceRequestByWifi keeps one shared Wi-Fi network request registered, replacing any
 * earlier one, and relays its availability to a caller-supplied listener.
 */
package com.belvirex.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.belvirex.basic.log.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetworkUtil {
    /**
     * Set only by init; getActiveNetworkInfo returns null while it is unset.
     */
    private static Application application;
    /**
     * The callback registered by the latest forceRequestByWifi call, kept so the next call can
     * unregister it before registering its own; read and written only under the class lock.
     */
    private static ConnectivityManager.NetworkCallback wifiRequestCallback;

    public static void init(Application application) {
        NetworkUtil.application = application;
    }

    /**
     * Returns null when init has not run or when the system reports no active network.
     */
    private static NetworkInfo getActiveNetworkInfo() {
        NetworkInfo networkInfo = null;
        if (application != null) {
            ConnectivityManager connectivity = (ConnectivityManager) application
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivity.getActiveNetworkInfo();
        }
        return networkInfo;
    }

    /**
     * False both before init and when no network is active, since each case yields a null info
     * here.
     */
    public static boolean isAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /**
     * 检查wifi网络是否可用
     */
    public static boolean isWifiConnected(Context context) {
        // A null context returns false instead of throwing. This reports availability of the Wi-Fi
        // network type even when it is not the active network, which is what isWifiNetwork checks
        // instead.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = connectivityManager.
                    getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 判断当前是否是wifi联网
     *
     * @return true: 当前活动网络为wifi
     */
    public static boolean isWifiNetwork(Context context) {
        boolean is_wifi = false;
        // True only when the active network's type is Wi-Fi; the log line is written only in that
        // case.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (null != networkInfo) {
            int type = networkInfo.getType();
            if (ConnectivityManager.TYPE_WIFI == type) {
                is_wifi = true;
            }
        }
        if (is_wifi) {
            LogUtil.i("是否连接wifi：" + is_wifi);
            return true;
        }
        return false;
    }

    public static boolean isNetworkAvailable(Activity activity) {
        // A finishing activity counts as offline, so no system service is queried through it.
        if (activity.isFinishing())
            return false;

        ConnectivityManager connectivity = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                // Returns true at the first network of any type in the CONNECTED state; a null or
                // empty array gives false.
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void forceRequestByWifi(Context context, NetworkCallback callback) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        // The request asks only for Wi-Fi transport, so onAvailable can fire for a Wi-Fi network
        // even while another network is the default.
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // The listener may be null; the request is still registered and kept.
                if (callback != null) {
                    callback.onAvailable();
                }
            }
        };
        // Unregistering and replacing under the class lock makes concurrent calls leave exactly
        // one registered request, with its reference kept for the next release.
        synchronized (NetworkUtil.class) {
            if (wifiRequestCallback != null) {
                connectivityManager.unregisterNetworkCallback(wifiRequestCallback);
            }
            wifiRequestCallback = networkCallback;
            connectivityManager.requestNetwork(builder.build(), networkCallback);
        }
    }

    /**
     * Invoked from the system callback each time a Wi-Fi network matching the request becomes
     * available.
     */
    public interface NetworkCallback {
        void onAvailable();
    }


    /**
     * 返回手机sim类型
     */
    public static String carrierType(Context context) {
        //返回手机sim类型
        String carrierType;
        // Any SIM state other than READY, including absent or locked, yields "noSim".
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //无sim卡
        if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            carrierType = "noSim";
        } else {
            //运营商代码（MCC+MNC）
            String imsi = tm.getSimOperator();
            // The operator code is matched against three fixed groups; any other code is returned
            // wrapped in "其他(...)" so the raw value still shows.
            if ("46001".equals(imsi) || "46006".equals(imsi) || "46009".equals(imsi)) {
                carrierType = "中国联通";
            } else if ("46000".equals(imsi) || "46002".equals(imsi) || "46004".equals(imsi)
                    || "46007".equals(imsi)) {
                carrierType = "中国移动";
            } else if ("46003".equals(imsi) || "46005".equals(imsi) || "46011".equals(imsi)) {
                carrierType = "中国电信";
            } else {
                carrierType = "其他("+imsi+")";
            }
        }
        return carrierType;
    }


    /**
     * 判断是否有联网流量
     */
    public static boolean isNetworkHasTraffic() {
        Runtime runtime = Runtime.getRuntime();
        Process process = null;
        // Sends 4 echo requests 0.2 s apart with a 1 second overall deadline, so the calling
        // thread blocks for about that long plus process start-up.
        String pingCmd = "ping -c 4 -i 0.2 -w 1 223.5.5.5";
        runtime = Runtime.getRuntime();
        InputStream input = null;
        BufferedReader in = null;
        try {
            process = runtime.exec(pingCmd);
            input = process.getInputStream();
            in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // The output is read to the end before waitFor so the child cannot stall on a full
            // pipe, and the text is kept for the packet-loss check below.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            int status = process.waitFor();

            Log.i("TAG", "return result after executing the ping command: " + status);

            // Exit 0 gives true. For exit 1 the result is false only if the output contains "100%
            // packet loss", so 2 of 4 replies lost still gives true. Status 2 and any other value
            // give false.
            if (status == 0) {
                return true;
            } else if (status == 1) { // status = 1 if network is not connected
                int index = stringBuffer.indexOf("100% packet loss");
                if (index != -1) { //examination whether has "100% packet loss"

                    return false;
                }
                return true;

            } else if (status == 2) {

                return false;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including the early returns, so the process is destroyed and the
            // streams closed.
            if (process != null) {
                process.destroy();
            }
            try {
                if (in != null) {
                    in.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                Log.e("TAG", " IOException " + e);
            }
            // 调用GC语句，尽快释放资源
            runtime.gc();
        }
    }

    /**
     * 获取Wifi下的IP地址
     */
    public static String getWifiIP(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // The connection's address arrives as an int and is turned into dotted form below.
        String ip = intIP2StringIP(wm.getConnectionInfo().getIpAddress());
        return ip;
    }

    private static String intIP2StringIP(int ip) {
        return String.format("%d.%d.%d.%d", ip & 0xFF, (ip >> 8) & 0xFF,
                (ip >> 16) & 0xFF, ip >> 24 & 0xFF);
    }
}
