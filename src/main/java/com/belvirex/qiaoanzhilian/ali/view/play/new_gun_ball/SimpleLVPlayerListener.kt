/*
 * Gives every LinkVisual player listener callback an empty body, so a subclass handed to the
 * player reacts only to the events it overrides and ignores the rest.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener

/**
 * Empty [ILVPlayerListener] so subclasses only override the callbacks they need.
 */
open class SimpleLVPlayerListener : ILVPlayerListener {
    /**
     * SEI payloads arrive as a nullable byte array with a separate length and timestamp, and this
     * default discards them.
     */
    override fun onSeiInfoUpdate(data: ByteArray?, length: Int, timestamp: Long) {}
    override fun onStandardSeiInfoUpdate(data: ByteArray?, length: Int, timestamp: Long) {}
    override fun onRenderedFirstFrame(elapsed: Int) {}
    /**
     * Player errors are dropped here, so a subclass that must react to playback failure has to
     * override this.
     */
    override fun onError(error: LVPlayerError?) {}
    override fun onPlayerStateChange(state: LVPlayerState?) {}
    override fun onVideoJitterBufferEmpty() {}
    override fun onVideoSizeChanged(width: Int, height: Int) {}
}
