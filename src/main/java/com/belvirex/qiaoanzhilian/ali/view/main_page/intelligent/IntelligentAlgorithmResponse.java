/*
 * Carries one algorithm entry's image resource id, name, description, use type and available
 * device count. It can be passed between Android components as a Parcelable.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.os.Parcel;
import android.os.Parcelable;

public class IntelligentAlgorithmResponse implements Parcelable {
    private int nameImgRes;
    private String name;
    private String desc;
    private int useType;
    private int availableDevice;//可用设备数量

    public IntelligentAlgorithmResponse() {
    }

    public int getNameImgRes() {
        return nameImgRes;
    }

    public void setNameImgRes(int nameImgRes) {
        this.nameImgRes = nameImgRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getAvailableDevice() {
        return availableDevice;
    }

    public void setAvailableDevice(int availableDevice) {
        this.availableDevice = availableDevice;
    }

    @Override
    public int describeContents() {
        // 0 declares that the written data holds no special contents such as file descriptors.
        return 0;
    }

    /**
     * Fields are written in a fixed order (int, String, String, int, int), and the Parcel
     * constructor reads them back in that same order. Adding or reordering a field in one place
     * without the other shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.nameImgRes);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeInt(this.useType);
        dest.writeInt(this.availableDevice);
    }

    protected IntelligentAlgorithmResponse(Parcel in) {
        this.nameImgRes = in.readInt();
        this.name = in.readString();
        this.desc = in.readString();
        this.useType = in.readInt();
        this.availableDevice = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild single instances and sized arrays from a Parcel; it
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<IntelligentAlgorithmResponse> CREATOR = new Parcelable.Creator<IntelligentAlgorithmResponse>() {
        @Override
        public IntelligentAlgorithmResponse createFromParcel(Parcel source) {
            return new IntelligentAlgorithmResponse(source);
        }

        @Override
        public IntelligentAlgorithmResponse[] newArray(int size) {
            return new IntelligentAlgorithmResponse[size];
        }
    };
}
