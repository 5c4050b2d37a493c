/*
 * Turns the repository's Observer callbacks into LiveData for the UI. The query posts the sign
 * list, or null when the response, its data or the request fails. The unsign call posts a Boolean:
 * true only for error_code "0", and false for any other code, a null response or an error.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.auto_pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.cloud.SignBean
import com.raldatro.lib_common_data.bean.cloud.UserAgreementQueryResp
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AutoPayViewModel : ViewModel() {
    private val repository: AutoPayRepository = AutoPayRepository()
    /**
     * Null here stands for both a failed request and a response with no data or sign list, so
     * observers cannot tell these cases apart.
     */
    private val _signBeanLiveData = MutableLiveData<List<SignBean>?>()
    val signBeanLiveData: LiveData<List<SignBean>?> = _signBeanLiveData
    private val _unsignedLiveData = MutableLiveData<Boolean>()
    val unsignedLiveData: LiveData<Boolean> = _unsignedLiveData

    fun userAgreementQuery() {
        repository.userAgreementQuery(object :Observer<UserAgreementQueryResp> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(value: UserAgreementQueryResp?) {
                // postValue can be called from any thread, so this holds even though the
                // repository already delivers on the main thread.
                _signBeanLiveData.postValue(value?.data?.signList)
            }

            override fun onError(e: Throwable) {
                _signBeanLiveData.postValue(null)
            }

            override fun onComplete() {}

        })
    }

    fun userAgreementUnsigned(deviceId: String?) {
        // A null device id returns without posting, so observers of unsignedLiveData get no update
        // at all.
        if (deviceId == null) return
        repository.userAgreementUnsigned(deviceId,object :Observer<NewBaseHeader>{
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(value: NewBaseHeader?) {
                // This is a string comparison, so a null value or a numeric-looking code such as
                // "00" counts as failure.
                if (value?.error_code == "0"){
                    _unsignedLiveData.postValue(true)
                }else{
                    _unsignedLiveData.postValue(false)
                }
            }

            override fun onError(e: Throwable) {
                _unsignedLiveData.postValue(false)
            }

            override fun onComplete() {

            }

        })
    }
}
