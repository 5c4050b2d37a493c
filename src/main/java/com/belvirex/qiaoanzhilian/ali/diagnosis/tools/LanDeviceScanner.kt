/*
 * Finds devices on the local network by sending one UDP datagram to a multicast group and reading
 * replies. startScan hands the work to a single background thread. There, startSearch sends the
 * request and loops on receive. Each reply goes to parseDeviceInfo, and every result with a
 * DeviceUID is posted to onFoundDevice on the UI thread. The worker and the caller share
 * enableSearch and socket. The timeout runnable or stop() clears the flag and reports onScanEnd,
 * and any receive failure reports onError.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis.tools

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.belvirex.basic.log.LogUtil
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.qiaoanzhilian.ali.diagnosis.LanDeviceInfo
import com.belvirex.qiaoanzhilian.ali.diagnosis.parseDeviceInfo
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LanDeviceScanner {
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Loop flag read by the worker thread. startScan sets it, and stop() and the timeout runnable
     * clear it.
     */
    private var enableSearch = true
    private val executor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }
    private val timeOutRunnable: Runnable by lazy {
        Runnable {
            enableSearch = false
            onScanEnd?.invoke()
        }
    }

    /**
     * The running scan's socket; stop() closes it so a receive blocked in the old scan ends at once.
     */
    private var socket: DatagramSocket? = null

    fun stop() {
        this.enableSearch = false
        socket?.close()
        handler.removeCallbacks(timeOutRunnable)
        // Called directly on the caller's thread, not through the handler.
        onScanEnd?.invoke()
    }


    var onError: (() -> Unit)? = null

    var onScanStart: (() -> Unit)? = null

    var onFoundDevice: ((LanDeviceInfo) -> Unit)? = null

    var onScanEnd: (() -> Unit)? = null

    fun startScan(timeout: Int) {
        this.enableSearch = true
        handler.removeCallbacks(timeOutRunnable)
        // Scans run one after another on the single worker. Failures before the receive loop, such
        // as socket creation or send, are only printed and fire no callback.
        executor.execute {
            try {
                startSearch(timeout)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun startSearch(timeout: Int) {
        // Binds an ephemeral local port, and replies come back to that port.
        val ds = DatagramSocket()
        socket = ds
        // soTimeout limits each receive separately, so a steady stream of replies keeps the loop
        // going until the flag is cleared.
        ds.soTimeout = timeout
        handler.post {
            this.onScanStart?.invoke()
        }
        handler.removeCallbacks(timeOutRunnable)
        // Runs 1000 ms after the socket timeout. With a timeout of 10000, a receive that waits 10
        // s with no reply throws SocketTimeoutException first and posts onError, and onScanEnd
        // follows at about 11 s.
        handler.postDelayed(timeOutRunnable, timeout + 1000L)
        val broadcastData = BROADCAST_DATA.toByteArray()
        // Reused for every reply. Datagrams longer than 2368 bytes are truncated, and
        // parseDeviceInfo gets the whole buffer, not just the received length.
        val pack = DatagramPacket(ByteArray(2368), 2368)
        val broadcastPack = DatagramPacket(
            broadcastData,
            broadcastData.size,
            InetAddress.getByName(BROADCAST_ADDRESS),
            PORT
        )
        ds.send(broadcastPack)
        // Receive replies until the timeout runnable or stop() clears enableSearch (stop() also
        // closes the socket, which ends a blocked receive)
        try {
            while (enableSearch) {
                ds.receive(pack)
                parseRespData(pack)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            handler.post {
                this.onError?.invoke()
            }
        }

    }

    private fun parseRespData(pack: DatagramPacket) {
        LogUtil.d(TAG, "pack address:" + (pack.address.hostAddress ?: ""))
        val info =
            parseDeviceInfo(
                pack.data,
                pack.address.hostAddress ?: "", pack.port
            )
        Log.d(TAG, "$info")
        // Drops replies that fail to parse or carry no DeviceUID.
        if (null == info || info.DeviceUID.isNullOrEmpty()) {
            return
        }
        UiThreadUtil.runOnUiThread {
            onFoundDevice?.invoke(info)
        }
    }


    companion object {
        const val TAG = "LDS"
        /**
         * Lies in the 224–239 multicast range, so this is a group send, not a subnet broadcast.
         */
        const val BROADCAST_ADDRESS = "234.235.236.237"
        const val PORT = 7788
        const val BROADCAST_DATA = "Hello from BELVIREX broadcast"
        const val SCAN_TIME = 10 * 1000
    }

}
