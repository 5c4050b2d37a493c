/*
 * Holds the state shared by the algorithm install activity and its pages: the latest install and
 * recommendation responses, the device id, and two signal values that pages set to ask the
 * activity to reload or change tab.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;

import java.util.List;

public class AlgorithmInstallViewModel extends ViewModel {

    /**
     * The setters use setValue, so they must be called on the main thread. Observers registered
     * later still receive the last value stored.
     */
    private final MutableLiveData<AlgorithmInstallResponse> mAlgorithmInstallResponse = new MutableLiveData<>();

    private final MutableLiveData<List<IntelligentAlgorithmBean>> recommendList = new MutableLiveData<>();

    /**
     * This is a plain field, not LiveData, so readers see only what was set before they read it
     * and get no later changes.
     */
    private String deviceId;

    /**
     * Each setValue notifies observers even if the same Boolean is set again, so true can be sent
     * repeatedly as a reload signal.
     */
    private MutableLiveData<Boolean> isUpDateData = new MutableLiveData<>();

    private MutableLiveData<Integer> changeFragment = new MutableLiveData<>();

    public MutableLiveData<AlgorithmInstallResponse> getInstallData(){

        return mAlgorithmInstallResponse;

    }

    public void setInstallData(AlgorithmInstallResponse algorithmInstallResponse){

        mAlgorithmInstallResponse.setValue(algorithmInstallResponse);

    }

    public MutableLiveData<List<IntelligentAlgorithmBean>> getRecommendData(){

        return recommendList;

    }

    public void setRecommendData( List<IntelligentAlgorithmBean> recommendProduct){

        recommendList.setValue(recommendProduct);

    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public MutableLiveData<Boolean> getIsUpDateData() {

        return isUpDateData;

    }

    public void setIsUpDateData(Boolean isUpDate) {

        isUpDateData.setValue(isUpDate);

    }

    public MutableLiveData<Integer> getChangeFragment() {

        return changeFragment;

    }

    public void setChangeFragment(Integer changeF){

        changeFragment.setValue(changeF);

    }

}
