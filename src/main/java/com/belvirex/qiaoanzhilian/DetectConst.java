/*
 * Integer codes for the detection and recognition event types the app tells apart.
 */
package com.belvirex.qiaoanzhilian;

public class DetectConst {
    public static final int HUMAN_DETECTION = 1;  // 人体检测
    public static final int VEHICLE_DETECTION = 2; // 车辆检测
    public static final int CRY_DETECTION = 4; // 哭声检测
    public static final int VOICE_DETECTION = 8; // 声音检测
    /**
     * Unlike the four codes above, 6, 14, 15, 16 and 17 are not single bits.
     */
    public static final int MOVE_DETECTION = 6; // 移动侦测
    public static final int PET_DETECTION = 14; // 宠物检测
    public static final int FACE_RECOGNITION = 15; // 人脸识别
    public static final int FACE_CHECKING = 16; // 门铃人脸检测
    public static final int FIRE_DETECTION = 17;
}
