/*
 * Reads device capability and switch flags, mostly by treating integers as bit masks. A device's
 * algorithm integer is tested one bit at a time, area masks are counted and edited bit by bit, and
 * binary strings are converted to and from integers. One eagerly built instance is handed out by
 * getInstance.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.util.Log;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.LocalModeDeviceConfig;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class CharacteristicUtil {
    private CharacteristicUtil() {
    }

    private static final CharacteristicUtil mInstance = new CharacteristicUtil();

    private static String TAG = "CharacteristicUtil";

    public static CharacteristicUtil getInstance() {
        return mInstance;
    }

    /**
     * 由于这个位上面叫特性值
     * 这个地方感觉应该是算法列表
     * 是否已经存在这个algorithmId
     * algorithmId是代表第几位
     */
    public boolean getRecordAlgorithmListStatus(NewDeviceInfo mDeviceInfo, int algorithmId) {
        boolean result = false;
        int characteristic = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        // Bit algorithmId of the capability integer decides the result, so algorithmId 0 tests the
        // lowest bit.
        result = decimalConversion(characteristic, algorithmId);

        Log.i(TAG, "特性值,supportAlgorithm = " + characteristic + " 当前位置是否为true = " + result);
        return result;
    }

    /**
     * 十进制转二进制
     * 用到了 给一个十进制整数 判断其二进制的指定位置 是1 还是0
     */
    public boolean decimalConversion(int decimalism, int position) {
        int isfalse = 0;
        //5 -> 101
        //判断当前返回二进制中对应的位置 是1 还是 0
        isfalse = ((decimalism & (int) Math.pow(2, position)) == (int) Math.pow(2, position)) ? 1 : 0;
        return isfalse == 1;
    }

    public boolean getHumanoidDetectionSwitch(NewDeviceInfo newDeviceInfo) {
        return DeviceConfig.supportHumanDetect(newDeviceInfo);
    }

    public boolean getMotionDetectionSwitch(NewDeviceInfo newDeviceInfo) {
        return LocalModeDeviceConfig.supportMotionDetectionSwitch(newDeviceInfo);
    }

    public boolean getVoiceDetectionSwitch(NewDeviceInfo newDeviceInfo) {
        // Any nonzero value counts as on.
        return newDeviceInfo.getAudiosenSitiveSwitch() != 0;
    }

    public boolean getCarDetectionSwitch(NewDeviceInfo newDeviceInfo) {
        // Returns true for every device without reading it.
        return true;
    }

    public boolean switchIsOpen(int switchData) {
        // Both 0 and -1 mean the switch is closed.
        return switchData != 0 && switchData != -1;
    }

    public static int getAreaValue(String byteString) {
        // Radix 2, so "101" gives 5; a string that is not binary throws NumberFormatException.
        int areavalue = Integer.parseInt(byteString, 2);
        Log.i(TAG, "二进制字符串 " + byteString + " 转换为整数为：" + areavalue);
        return areavalue;
    }

    public static String decimalToBinary(int decimal) {
        return Integer.toBinaryString(decimal);
    }

    public int getAreaPeopleCount(int alarmDetectArea) {
        int peopleCount = 0;
        String bin = decimalToBinary(alarmDetectArea);
        // Counts the set bits up to the highest one: 13 is "1101", so bits 0, 2 and 3 are counted,
        // giving 3.
        for (int i = 0, j = bin.length(); i < j; i++) {
            if (decimalConversion(alarmDetectArea, i)) {
                peopleCount++;
            }
        }
        return peopleCount;
    }

    /**
     * 在num的整型二进制形式中，对应于index的那一位上的数字改为bit，其他位不变
     */
    public static int changeBit(int num, int index, int bit) {
        // Only 0 clears the bit; any other value sets it. For example, changeBit(5, 1, 1) gives 7
        // and changeBit(5, 0, 0) gives 4.
        if (bit == 0) {
            return num & ~(1 << index);
        } else {
            return num | (1 << index);
        }
    }
}
