/*
 * The activity sets the list with setVasAiProductInfosBeanList and the tabs read it through
 * getVasAiProductInfosBeanList. setValue must run on the main thread, and each new list replaces
 * the old one for every observer.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;

import java.util.List;

/**
 * Shared by ComboDetailsActivity and its three tabs: the package's products as last loaded; each
 * tab shows the ones of its status (in use, pending, expired).
 */
public class ComboDetailsViewModel extends ViewModel {

    /**
     * Starts with no value, so observers receive nothing until the first set.
     */
    private final MutableLiveData<List<ComboDetailsResponse.VasAiProductInfosBean>> vasAiProductInfosBeanList = new MutableLiveData<>();

    public MutableLiveData<List<ComboDetailsResponse.VasAiProductInfosBean>> getVasAiProductInfosBeanList() {
        return vasAiProductInfosBeanList;
    }

    public void setVasAiProductInfosBeanList(List<ComboDetailsResponse.VasAiProductInfosBean> list) {
        vasAiProductInfosBeanList.setValue(list);
    }
}
