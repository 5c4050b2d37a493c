/*
 * Plain holder for the push: the device's iotId plus an Items object. Items has a single field,
 * CameraSpeakerPickupVolume, so no other property name in the push has a place to land here.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

/**
 * A "/thing/properties" push of an Aliyun camera: {"iotId":..,"items":{name:{"value":..,"time":..}}},
 * with the items the players read.
 */
public class IPCMessageData {
    private String iotId;
    private Items items;

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public Items getItems() {
        return items;
    }

    public void setItems(Items items) {
        this.items = items;
    }

    public static class Items {
        /**
         * The capitalised name is the property's own key, so renaming the field breaks any
         * matching done by field name.
         */
        private StringValue CameraSpeakerPickupVolume;

        public StringValue getCameraSpeakerPickupVolume() {
            return CameraSpeakerPickupVolume;
        }

        public void setCameraSpeakerPickupVolume(StringValue cameraSpeakerPickupVolume) {
            CameraSpeakerPickupVolume = cameraSpeakerPickupVolume;
        }
    }

    public static class StringValue {
        /**
         * The value is kept as a String whatever it carries, and time is kept as the raw number
         * from the push.
         */
        private String value;
        private long time;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
