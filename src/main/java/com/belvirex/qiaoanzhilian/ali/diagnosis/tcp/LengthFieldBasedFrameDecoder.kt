/*
 * Passes all five framing settings straight to Netty's decoder and adds no logic of its own.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis.tcp

import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext

/**
 * Netty's length-field frame decoder with its one-frame decode open to the proxy, which cuts the
 * platform's status frames (4-byte length + JSON) out of each read itself.
 */
class LengthFieldBasedFrameDecoder(
    maxFrameLength: Int,
    lengthFieldOffset: Int,
    lengthFieldLength: Int,
    lengthAdjustment: Int,
    initialBytesToStrip: Int
) : io.netty.handler.codec.LengthFieldBasedFrameDecoder(
    maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment, initialBytesToStrip
) {
    /**
     * Widens Netty's protected decode to public. It returns one frame, or null while the buffer
     * still lacks a full frame.
     */
    public override fun decode(ctx: ChannelHandlerContext?, `in`: ByteBuf?): Any? = super.decode(ctx, `in`)
}
