/*
 * Holds state shared by the main page's activity and fragments when obtained from the
 * activity-scoped provider: two plain fields read and written directly, and six boolean LiveData
 * flags that observers react to. Each flag setter calls setValue, so it must run on the main
 * thread. The latest value is replayed to any observer that subscribes later; the intelligent
 * page, for example, re-requests its data when a true is still held. Clearing a flag needs an
 * explicit false.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
    /**
     * Plain field, not observable, so readers see a change only when they next call the getter.
     */
    private boolean showAboutUsDot;

    private final MutableLiveData<Boolean> showAnnouncement = new MutableLiveData<>();
    private String bindDeviceId;
    private MutableLiveData<Boolean> showImgSearch = new MutableLiveData<>();
    /**
     * IntelligentFragment requests its home data whenever it observes true here.
     */
    private MutableLiveData<Boolean> updateIntelligentData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mGetAllListDataFinish = new MutableLiveData<>();
    private MutableLiveData<Boolean> updateGroupData = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshList = new MutableLiveData<>();

    public boolean isShowAboutUsDot() {
        return showAboutUsDot;
    }

    public void setShowAboutUsDot(boolean showAboutUsDot) {
        this.showAboutUsDot = showAboutUsDot;
    }

    public void setShowAnnouncement(boolean show) {
        showAnnouncement.setValue(show);
    }

    public MutableLiveData<Boolean> getShowAnnouncement() {
        return showAnnouncement;
    }

    public String getBindDeviceId() {
        return bindDeviceId;
    }

    public void setBindDeviceId(String id) {
        this.bindDeviceId = id;
    }

    public MutableLiveData<Boolean> getShowImgSearch() {
        return showImgSearch;
    }

    public void setShowImgSearch(boolean showImgSearch) {
        this.showImgSearch.setValue(showImgSearch);
    }

    public MutableLiveData<Boolean> getUpdateIntelligentData() {
        return updateIntelligentData;
    }

    public void setUpdateIntelligentData(boolean updateIntelligentData) {
        this.updateIntelligentData.setValue(updateIntelligentData);
    }

    public MutableLiveData<Boolean> getAllListDataFinish() {
        return mGetAllListDataFinish;
    }

    public void setAllListDataFinish(boolean mGetAllListDataFinish) {
        this.mGetAllListDataFinish.setValue(mGetAllListDataFinish);
    }

    /**
     * Returns updateGroupData; the getter's name differs from the setter setUpdateGroupData.
     */
    public MutableLiveData<Boolean> getGroupData() {
        return updateGroupData;
    }

    public void setUpdateGroupData(boolean updateGroupData) {
        this.updateGroupData.setValue(updateGroupData);
    }

    public MutableLiveData<Boolean> getRefreshList() {
        return refreshList;
    }

    public void setRefreshList(boolean refreshList) {
        this.refreshList.setValue(refreshList);
    }
}
