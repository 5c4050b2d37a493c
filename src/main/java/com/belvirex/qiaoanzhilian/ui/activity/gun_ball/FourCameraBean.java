/*
 * Holds one tile's state for FourAdapter: its camera, AV channel and device info, whether it
 * renders through YUV, the selection and offline flags, and the PTZ coordinates used to place the
 * position marker.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import com.belvirex.p2p.camera.P2PCamera;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class FourCameraBean {
    public int avChannel;
    public boolean isYuv;//true,该通道使用YUV显示
    public P2PCamera p2PCamera;
    public boolean viewSelect;
    public boolean isOffline;
    public NewDeviceInfo newDeviceInfo;
    /*云台数据*/
    public int maxX;// 默认 0
    public int maxY;// 默认 0
    public int curX;
    public int curY;
    public int direction;
    public boolean showPtz = false;
    /**
     * Starts true, so the adapter's "ptzView" bind uses setPosition; FourAdapter itself never
     * changes it.
     */
    public boolean isInitPtz = true; //是否是初始化位置，无滑动的

    public FourCameraBean(int avChannel, P2PCamera p2PCamera, NewDeviceInfo newDeviceInfo) {
        this.avChannel = avChannel;
        this.p2PCamera = p2PCamera;
        this.newDeviceInfo = newDeviceInfo;
    }

    public FourCameraBean(int avChannel, P2PCamera p2PCamera, NewDeviceInfo newDeviceInfo, boolean isYuv) {
        this.avChannel = avChannel;
        this.p2PCamera = p2PCamera;
        this.newDeviceInfo = newDeviceInfo;
        this.isYuv = isYuv;
    }
}
