/*
 * Small network helpers: whether the active network is connected, and this device's first
 * non-loopback IPv4 address.
 */
package com.cybevel.cloudinstitute2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cybevel.cloudinstitute2.common.CommonModule;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络状态工具类
 */

public class NetworkUtils2 {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable() {
        // Uses the context from CommonModule, so no caller context is needed.
        ConnectivityManager manager = (ConnectivityManager) CommonModule.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network or a network not yet connected both count as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * 本机IPv4地址（支付下单的终端IP），取不到时返回"127.0.0.1"
     */
    public static String getLocalIpAddress(Context context) {
        try {
            // Returns the first match in interface enumeration order, so a device with several
            // networks gives whichever interface comes first.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped even when they are the only ones.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during enumeration ends the search and falls through to the fixed
            // fallback.
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
