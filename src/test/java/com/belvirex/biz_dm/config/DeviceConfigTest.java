/*
 * Checks DeviceConfig's capability answers on NewDeviceInfo objects built from Gson-parsed
 * DeviceInfo JSON plus a feature map. The helpers make three kinds of device: cloud ones with a
 * model and empty properties, local-mode ones with no model at all, and raw JSON for the
 * model-only fallback. OldDeviceConfig.mHabitInfoBeanList is static and shared by all tests, so it
 * is cleared after each one.
 */
package com.belvirex.biz_dm.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Capability rules the players and settings ask DeviceConfig: a device with a feature list is
 * decided by it (cloud names, or the camera's own in local mode); one without falls back to its
 * model (OldDeviceConfig).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigTest {

    @After
    public void clearHabits() {
        // Without this, the habit stored in the talk test would change isTalkSimplex answers in
        // later tests.
        OldDeviceConfig.mHabitInfoBeanList.clear();
    }

    /** A device as the home list holds it: the list row, then the features of its detail query. */
    private static NewDeviceInfo device(String json, String... features) {
        NewDeviceInfo device = new NewDeviceInfo(new Gson().fromJson(json, DeviceInfo.class));
        Map<String, String> map = new HashMap<>();
        // Features come as key, value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException. With none, the map is empty, which DeviceConfig treats
        // like no feature list.
        for (int i = 0; i < features.length; i += 2) {
            map.put(features[i], features[i + 1]);
        }
        device.getDeviceInfo().setDeviceFeatures(map);
        return device;
    }

    private static NewDeviceInfo cloud(String model, String... features) {
        return device("{\"uid\":\"AAAA111A000001\",\"solution\":\"BELVIREX\",\"belvirex_info\":{\"device_model\":\""
                + model + "\",\"properties\":{}}}", features);
    }

    private static NewDeviceInfo local(String... features) {
        NewDeviceInfo device = device("{\"uid\":\"AAAA111A000009\",\"solution\":\"BELVIREX\"}", features);
        // The JSON has no belvirex_info, so only the feature map and the local flag decide.
        device.setLocalMode(true);
        return device;
    }

    @Test
    public void sdPlaybackOffersTheSpeedsTheDeviceNames() {
        // Speeds come back highest first, with 1 always last: "2x" gives [2, 1], "4x|16x" gives
        // [16, 4, 1], a local "Y" gives all of [16, 4, 1], and "n" leaves only [1].
        assertEquals(Arrays.asList(2, 1), DeviceConfig.getSupportFastPlaybackMultipleList(cloud("JA-C9E", "playback_fast_forward", "2x")));
        assertEquals(Arrays.asList(16, 4, 1), DeviceConfig.getSupportFastPlaybackMultipleList(cloud("JA-C9E", "playback_fast_forward", "4x|16x")));
        assertEquals(Arrays.asList(16, 4, 1), DeviceConfig.getSupportFastPlaybackMultipleList(local("playback_fast_forward", "Y")));
        assertEquals(Collections.singletonList(1), DeviceConfig.getSupportFastPlaybackMultipleList(cloud("JA-C9E", "playback_fast_forward", "n")));
        assertTrue(DeviceConfig.onlySupport2XFastPlayBack(cloud("JA-C9E", "playback_fast_forward", "2x")));

        // Without a feature list: the old feature id 2041, and no speed list to offer.
        NewDeviceInfo old = device("{\"uid\":\"AAAA111A000002\",\"belvirex_info\":{\"device_model\":\"JA-C9E\",\"properties\":{\"feature_list\":[2041]}}}");
        // The model fallback still reports fast playback, yet the speed list is empty here rather
        // than [1] as for "n".
        assertTrue(DeviceConfig.supportFastPlayback(old));
        assertTrue(DeviceConfig.getSupportFastPlaybackMultipleList(old).isEmpty());
    }

    @Test
    public void ptzFollowsTheFeatureListElseThePanTiltModels() {
        // Values are matched without regard to case: "Y" and a local "y" allow pan-tilt control,
        // while "N" refuses it.
        assertFalse(DeviceConfig.notSupportCloudPlatform(cloud("JA-F8E", "yuntai_control", "Y")));
        assertTrue(DeviceConfig.notSupportCloudPlatform(cloud("JA-C9E", "yuntai_control", "N")));
        assertFalse(DeviceConfig.notSupportCloudPlatform(local("yuntai_control", "y")));
        // An empty feature list counts as none.
        assertFalse(DeviceConfig.notSupportCloudPlatform(cloud("JA-C9E")));
        // With no features the model decides: JA-C9E allows it, JA-F8E does not.
        assertTrue(DeviceConfig.notSupportCloudPlatform(cloud("JA-F8E")));
    }

    @Test
    public void talkModesAndTheUsersHalfDuplexChoice() {
        assertFalse(DeviceConfig.notSupportTalk(cloud("JA-C9E", "intercom_model", "double")));
        // A feature map without intercom_model still allows talk; only "none" refuses it.
        assertFalse(DeviceConfig.notSupportTalk(cloud("JA-C9E", "wifi_detect", "Y")));
        assertTrue(DeviceConfig.notSupportTalk(cloud("JA-C9E", "intercom_model", "none")));
        assertFalse(DeviceConfig.isTalkSimplex(cloud("JA-C9E", "intercom_model", "double")));
        // "single" makes talk half duplex, "double" full duplex.
        assertTrue(DeviceConfig.isTalkSimplex(cloud("JA-C9E", "intercom_model", "single")));

        // The user's per-device habit (as the home page stores it) wins over the device.
        OldDeviceConfig.mHabitInfoBeanList.put("intercom_modeAAAA111A000001",
                new UserHabitInfoBean("intercom_mode", "0", "1", "AAAA111A000001"));
        // The habit is keyed by the habit name followed by the uid, and its presence overrides the
        // device's "single".
        assertFalse(DeviceConfig.isTalkSimplex(cloud("JA-C9E", "intercom_model", "single")));

        // Old devices: battery models talk half duplex, panoramic ones have no voice.
        assertTrue(DeviceConfig.isTalkSimplex(device("{\"uid\":\"X\",\"belvirex_info\":{\"device_model\":\"JA-S1\"}}")));
        // With no features, this model falls back to having no talk.
        assertTrue(DeviceConfig.notSupportTalk(cloud("JA-770")));
    }

    @Test
    public void a4GDeviceIsKnownByItsFeatureOrItsListFlag() {
        // Either source is enough: the feature set to "Y", or the list flag even when the feature
        // says "N".
        assertTrue(DeviceConfig.is4GDevice(cloud("JA-G4", "whether_4G_device", "Y")));
        NewDeviceInfo flagged = cloud("JA-G4", "whether_4G_device", "N");
        flagged.getDeviceInfo().setIs4GDevice(true);
        assertTrue(DeviceConfig.is4GDevice(flagged));
        assertFalse(DeviceConfig.is4GDevice(cloud("JA-C9E", "whether_4G_device", "N")));

        // The 4G detail is offered to this cloud device without any feature, but not to a
        // local-mode one.
        assertTrue(DeviceConfig.support4GDetail(cloud("JA-G4")));
        assertFalse(DeviceConfig.support4GDetail(local()));
    }

    @Test
    public void theCloudTagNeedsCloudStorageAndNoRefusalFromTheList() {
        NewDeviceInfo paid = cloud("JA-C9E", "payment_cloud_storage", "Y");
        // A csDisplay refusal wins over a "Y" feature and is matched without regard to case; a
        // local device is refused even with "Y".
        assertFalse(DeviceConfig.notSupportCloudFunctionV2(paid));
        paid.getDeviceInfo().csDisplay = "not_support";
        assertTrue(DeviceConfig.notSupportCloudFunctionV2(paid));
        assertTrue(DeviceConfig.notSupportCloudFunctionV2(cloud("JA-C9E", "payment_cloud_storage", "N")));
        assertTrue(DeviceConfig.notSupportCloudFunctionV2(local("payment_cloud_storage", "Y")));

        NewDeviceInfo old = cloud("JA-C9E");
        // Without a feature map, only csDisplay can refuse.
        assertFalse(DeviceConfig.notSupportCloudFunctionV2(old));
        old.getDeviceInfo().csDisplay = "NOT_SUPPORT";
        assertTrue(DeviceConfig.notSupportCloudFunctionV2(old));
    }

    @Test
    public void lensCountFollowsTheLensType() {
        NewDeviceInfo three = cloud("JA-C9E", "wifi_detect", "Y");
        // Lens type 9 gives three video streams, 1 gives two, and an unset type gives one.
        three.getDeviceInfo().setBinocularLensType(9);
        assertEquals(3, DeviceConfig.getPlayerDeviceVideoCount(three));
        NewDeviceInfo two = cloud("JA-C9E", "wifi_detect", "Y");
        two.getDeviceInfo().setBinocularLensType(1);
        assertEquals(2, DeviceConfig.getPlayerDeviceVideoCount(two));
        assertEquals(1, DeviceConfig.getPlayerDeviceVideoCount(cloud("JA-C9E", "wifi_detect", "Y")));

        // In local mode the camera names its lens type under 10074, for every lens rule alike.
        NewDeviceInfo localThree = local("10074", "9");
        // Value "9" gives the same answers as setBinocularLensType(9) above: FourCamera holds and
        // there are three streams.
        assertTrue(DeviceConfig.FourCamera(localThree));
        assertEquals(3, DeviceConfig.getPlayerDeviceVideoCount(localThree));
        // Value "4" turns the video time off and makes isS3 true.
        assertFalse(DeviceConfig.showVideoTime(local("10074", "4")));
        assertTrue(DeviceConfig.isS3(local("10074", "4")));
    }
}
