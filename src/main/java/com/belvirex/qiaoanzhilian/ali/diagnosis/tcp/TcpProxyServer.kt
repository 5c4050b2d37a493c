/*
 * Runs a local TCP relay that pairs each incoming device connection with its own outbound
 * connection to a platform host and copies bytes between them. start replaces any earlier server
 * on a background thread, then binds NATIVE_SERVER_PORT. Each accepted device channel triggers a
 * connect to serverIp:port, and a DataHandler is placed on each side pointing at the other.
 * Platform frames that parse as JSON carrying a DiagnosisStatus are consumed and reported through
 * onStatusChange instead of being forwarded. checkPort, if run before start, moves
 * NATIVE_SERVER_PORT past ports already listening on localhost.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis.tcp

import android.util.Log

import com.google.gson.Gson
import com.belvirex.common.util.AESUtil
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.qiaoanzhilian.ali.diagnosis.TcpDiagnosisStatusData

import io.netty.bootstrap.Bootstrap
import io.netty.bootstrap.ServerBootstrap
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import io.netty.channel.Channel
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.EventLoopGroup
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioServerSocketChannel
import io.netty.channel.socket.nio.NioSocketChannel

import java.net.InetSocketAddress
import java.net.Socket
import java.nio.charset.Charset
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.concurrent.thread

object TcpProxyServer {

    const val TAG = "TPS"
    private var serverChildGroup: NioEventLoopGroup? = null
    private var serverParentGroup: NioEventLoopGroup? = null

    /**
     * Callback through which checkPortInUse reports its result, letting checkPort retry with the
     * next port.
     */
    open interface PortInUse {
        open fun inUse(inUse: Boolean)
    }

    private val isOpen = AtomicBoolean(false)

    private val gson:Gson by lazy {
        Gson()
    }

    var onDeviceConnected: (() -> Unit)? = null
    var onPlatformConnected: (() -> Unit)? = null

    var onDeviceDisconnect: (() -> Unit)? = null
    var onPlatformDisconnect: (() -> Unit)? = null
    var onStatusChange:((Int)->Unit)? = null

    /**
     * Local listening port used by innerStart; checkPort may raise it before the server is bound.
     */
    var NATIVE_SERVER_PORT = 49000
    private var serverIp = ""
    private var port = 7979
    /**
     * Holds only the most recently opened platform channel, because every new device connection
     * overwrites it; sendData2Platform writes here.
     */
    private var clientChannel: Channel? = null

    /**
     * Builds JSON with DisconnectCode first and deviceId second (LinkedHashMap keeps insertion
     * order), encrypts it with AESUtil using code as the second argument, and sends the result as
     * one length-prefixed frame.
     */
    fun sendFinishedData(deviceUid:String,code:String){
        val m = LinkedHashMap<String,String>().apply {
            put("DisconnectCode",code)
            put("deviceId",deviceUid)
        }
        val str = gson.toJson(m)
        Log.d(TAG,str)
        val enc = AESUtil.encrypt(str,code)
        sendData2Platform(enc)
    }

    /**
     * One decoder instance is shared by every platform-side DataHandler.
     */
    private val decoder:LengthFieldBasedFrameDecoder by lazy {
        LengthFieldBasedFrameDecoder(10*1024*1024,0,4,0,4)
    }

    /**
     * Frames the payload as a 4-byte big-endian length followed by the UTF-8 bytes, so "abc" goes
     * out as 00 00 00 03 61 62 63. If no platform channel exists yet, nothing is sent.
     */
    private fun sendData2Platform(data: String) {
        Log.d(TAG,data)
        val bt = data.toByteArray(Charset.forName("utf-8"))
        val l = bt.size
        val byteBuf = Unpooled.buffer(bt.size + 4)
        byteBuf.writeInt(l)
        byteBuf.writeBytes(bt)
        clientChannel?.writeAndFlush(byteBuf)
    }

    /**
     * A null eventLoop gets a fresh NioEventLoopGroup; innerStart passes serverParentGroup, so
     * stop also shuts down the platform connections.
     */
    fun getClientBootstrap(eventLoop: EventLoopGroup?): Bootstrap {
        var group = eventLoop
        if (null == eventLoop) {
            group = NioEventLoopGroup()
        }
        val bootstrap = Bootstrap()
        bootstrap.group(group)
            .channel(NioSocketChannel::class.java)
            .option(ChannelOption.TCP_NODELAY, true)
            .option(ChannelOption.SO_KEEPALIVE, true)
        return bootstrap
    }

    @ChannelHandler.Sharable
    class DataHandler(val isServer: Boolean, val channel: Channel)
        : ChannelInboundHandlerAdapter() {

        /**
         * On the platform side the frame is decoded from a copy so the original buffer stays
         * unread and can still be forwarded whole. A status message is released and dropped, while
         * anything else, including non-JSON or JSON without DiagnosisStatus, goes to the peer
         * channel, which then owns the buffer.
         */
        override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
            val buf = msg as ByteBuf
            if (!isServer) {
                val copyBuf = buf.copy()
                val decodeBuf = decoder.decode(ctx,copyBuf)
                copyBuf.release()
                if (decodeBuf is ByteBuf){
                    val str = decodeBuf.toString(Charset.forName("utf-8"))
                    decodeBuf.release()
                    try {
                        if (str.startsWith("{")){
                            val status = gson.fromJson<TcpDiagnosisStatusData>(str,TcpDiagnosisStatusData::class.java).DiagnosisStatus
                            if (null != status){
                                UiThreadUtil.runOnUiThread {
                                    onStatusChange?.invoke(status)
                                }
                                buf.release()
                                return
                            }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                        Log.d(TAG,e.toString())
                    }
                }
            }
            channel.writeAndFlush(buf)
        }

        /**
         * Closing both the peer and this channel tears down the whole device–platform pair when
         * either side fails.
         */
        override fun exceptionCaught(ctx: ChannelHandlerContext?, cause: Throwable?) {
            super.exceptionCaught(ctx, cause)
            channel.close()
            ctx?.close()
            cause?.printStackTrace()
        }

        /**
         * Connect callbacks run on the Netty thread, unlike the disconnect callbacks, which are
         * posted to the UI thread.
         */
        override fun handlerAdded(ctx: ChannelHandlerContext?) {
            super.handlerAdded(ctx)
            if (isServer) {
                Log.d(TAG, "device connected 设备已连接")
                onDeviceConnected?.invoke()
            } else {
                Log.d(TAG, "platform connected 已连接平台")
                onPlatformConnected?.invoke()
            }
        }

        override fun handlerRemoved(ctx: ChannelHandlerContext?) {
            super.handlerRemoved(ctx)
            if (isServer) {
                Log.d(TAG, "handlerRemoved设备已断开连接")
            } else {
                Log.d(TAG, "handlerRemoved已断开与平台的连接")
            }
        }

        override fun channelInactive(ctx: ChannelHandlerContext?) {
            super.channelInactive(ctx)
            if (isServer) {
                Log.d(TAG, "channelInactive 设备已断开连接")
            } else {
                Log.d(TAG, "channelInactive 已断开与平台的连接")
            }
            UiThreadUtil.runOnUiThread {
                if (isServer){
                    onDeviceDisconnect?.invoke()
                }else{
                    onPlatformDisconnect?.invoke()
                }
            }
        }
    }

    /**
     * Creates new event loop groups on each call and stores them so stop can shut them down.
     */
    private fun getServerBootstrap(): ServerBootstrap {
        serverParentGroup = NioEventLoopGroup()
        serverChildGroup = NioEventLoopGroup()
        return ServerBootstrap().group(serverParentGroup, serverChildGroup)
            .channel(NioServerSocketChannel::class.java)
            .option(ChannelOption.SO_BACKLOG, 1024)
            .option(ChannelOption.SO_SNDBUF, 16 * 1024)
            .option(ChannelOption.SO_RCVBUF, 16 * 1024)
            .option(ChannelOption.SO_KEEPALIVE, true)
    }

    /**
     * stop must run before the fields are assigned, since it resets serverIp and port. The work
     * runs on a new thread because innerStart blocks until the server channel closes.
     */
    fun start(ip: String, port: Int) {
        thread {
            stop()
            this.serverIp = ip
            this.port = port
            innerStart()
        }
    }

    private fun innerStart() {
        try {
            //创建serverBootstrap对象
            val serverBootstrap = getServerBootstrap()
            // Runs once per accepted device channel, opening a dedicated platform connection for
            // it.
            val handler: ChannelHandler = object : ChannelInitializer<NioSocketChannel?>() {
                override fun initChannel(nioSocketChannel: NioSocketChannel?) {
                    if (null == nioSocketChannel) {
                        return
                    }
                    // 连接平台
                    val eventLoop = serverParentGroup
                    val clientBootstrap = getClientBootstrap(eventLoop)
                    clientBootstrap.handler(object : ChannelInitializer<NioSocketChannel>() {
                        @Throws(Exception::class)
                        override fun initChannel(clientSocketChannel: NioSocketChannel) {
                            // 获取管道
                            val pipeline = clientSocketChannel.pipeline()
                            //往pipeline链中添加转发处理器
                            pipeline?.addLast(DataHandler(false, nioSocketChannel))
                        }
                    })
                    //进行连接
                    val future1 = clientBootstrap.connect(serverIp, port)
                    // The channel object exists before the connection completes, so the
                    // device-side handler can be given it right away.
                    val channel = future1.channel()
                    clientChannel = channel
                    // 获取管道
                    val pipeline = nioSocketChannel.pipeline()
                    //往pipeline链中添加转发处理器
                    pipeline?.addLast(DataHandler(true, channel))
                    // Waits for the platform connect; a failed connect makes sync throw out of
                    // initChannel.
                    future1.sync()
                }
            }
            //设置NioSocketChannel的流水线
            serverBootstrap.childHandler(handler)
            val future = serverBootstrap.bind(NATIVE_SERVER_PORT)
            future.addListener { future1 -> Log.d(TAG, "open server :" + future1.isSuccess) }
            //阻塞直到服务端channel关闭
            future.channel().closeFuture().sync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stop(){
        Log.d(TAG,"stop")
        serverIp = ""
        port = 0
        serverParentGroup?.shutdownGracefully()
        serverChildGroup?.shutdownGracefully()
        serverChildGroup = null
        serverParentGroup = null

    }

    /**
     * Probes ports upward until one refuses a connection: if 49000 and 49001 both accept, the port
     * ends at 49002.
     */
    fun checkPort() {
        thread {
            checkPortInUse(object : PortInUse {
                override fun inUse(inUse: Boolean) {
                    if (inUse) {
                        NATIVE_SERVER_PORT++
                        checkPortInUse(this)
                    }
                }
            })
        }
    }

    /**
     * Any exception, whether a refused connection or the 1000 ms timeout, counts as the port being
     * free. A successful connect counts as in use.
     */
    private fun checkPortInUse(resultBack: PortInUse) {
        try {
            //向一个端口发起连接，报connection refuse，那就表明这个端口未被占用，还可用于新建连接，选用它即可。
            val socket = Socket()
            socket.connect(InetSocketAddress("127.0.0.1", NATIVE_SERVER_PORT), 1000)
            socket.close()
            resultBack.inUse(true)
            Log.d(TAG, "port in used")
        } catch (e: Exception) {
            e.printStackTrace()
            resultBack.inUse(false)
            Log.d(TAG, "port not in used")
        }
    }

}
