/*
 * Stand-in for the Aliyun LinkVisual media SDK's live player (com.aliyun.iotx.linkvisual.media.player.LVLivePlayer),
 * which is not served. Plays a device known to the stand-in server by iotId; see StandInPlayer for the states.
 */
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;

import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;

public class LVLivePlayer extends StandInPlayer {

    private int reconnectCount;
    private LVStreamType streamType;

    public LVLivePlayer(Context context) {
    }

    public void setReconnectCount(int count) {
        reconnectCount = count;
    }

    /**
     * streamType is kept but never read in this stub, whereas the SDK player uses it to pick the
     * stream it opens.
     */
    public void setLiveDataSource(String iotId, LVStreamType streamType) {
        this.iotId = iotId;
        this.streamType = streamType;
    }
}
