/*
 * Loads cloud-storage data for the player screen and turns taps on cloud items into playback. The
 * constructor takes the shared PlayerEntity, and attach must be called before any other method,
 * because each of them uses the activity, adapter, interactor or one of the two cloud requests
 * that attach stores. A tap on a playable item shows a waiting dialog, fetches the item's play URL
 * and hands it to the interactor. getCloudData resets the list for the entity's current date and
 * either requests the cloud list or delegates to the SD-card callback.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.os.Bundle;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.biz_vas.cloud_storage.v2.constant.CSOperation;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudVideoAdapter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.constant.LocalUIConstant;

public class PlayerDataRepo {
    private PlayerEntity mEntity;
    private Activity mActivity;
    private CloudVideoAdapter mCloudVideoAdapter;
    private PlayerInteractor mPlayerInteractor;
    private CloudVideoListPresenterImpl mCloudVideoListPresenter;
    private CloudVideoURLModelImpl mCloudVideoMsgModelImpl;

    public PlayerDataRepo(PlayerEntity entity){
        this.mEntity = entity;
    }

    /** The screen, list, player logic and the two cloud requests the methods below use. */
    public void attach(Activity activity, CloudVideoAdapter adapter, PlayerInteractor interactor,
                       CloudVideoListPresenterImpl listPresenter, CloudVideoURLModelImpl urlModel) {
        this.mActivity = activity;
        this.mCloudVideoAdapter = adapter;
        this.mPlayerInteractor = interactor;
        this.mCloudVideoListPresenter = listPresenter;
        this.mCloudVideoMsgModelImpl = urlModel;
    }

    /**
     * 云存储item点击事件
     *
     */
    public void onCloudItemCLick(int pos) {
        // An item flagged "0" or "-1" (ignoring case) only shows a toast and stops; any other
        // flag, null included, goes on to load the URL.
        if ("0".equalsIgnoreCase(mEntity.mListData.get(pos).getFlag())) {
            ToastUtil.showLong(mActivity.getResources().getString(R.string.not_open_cant_watch));
            return;
        } else if ("-1".equalsIgnoreCase(mEntity.mListData.get(pos).getFlag())) {
            ToastUtil.showLong(mActivity.getResources().getString(R.string.vas_upload_failed));
            return;
        } else {
            // Whichever URL callback fires closes the waiting dialog opened here.
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading), true);
            getVideoURL(pos);

        }
    }

    public void getVideoURL(int pos) {
        //根据事件id获取url 用于播放
        mCloudVideoMsgModelImpl.getVideoURLByEventId(mEntity.mListData.get(pos), mEntity.mDeviceInfo.getUId(), new  CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp rsp) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // When index info is missing, the stored cloud URL is left as it was, and
                        // playCloudVideo receives null rather than that earlier value.
                        if (rsp.getIndex_info() != null)
                            mEntity.mCloudUrl = rsp.getIndex_info().getPlay_url();
                        mPlayerInteractor.playCloudVideo(rsp.getIndex_info() == null ? null : mEntity.mCloudUrl);
                    }
                });


            }

            @Override
            public void onGetURLFailed() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(mActivity.getResources().getString(R.string.toast_get_data_failed));
                        NormalDialog.getInstance().dismissWaitingDialog();
                    }
                });

            }

            @Override
            public void onGetURLFailedResult(final String error_code) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Three error codes get special handling: E_008_031 opens a dialog whose
                        // OK button hands a bundle to BuyCloudModelImpl.checkValueAddPage,
                        // E_008_041 shows a toast and E_000_003 sends the user to login. Every
                        // code is logged and the waiting dialog is closed.
                        if ("E_008_031".equalsIgnoreCase(error_code)) {
                            final CommonOptionDialog dialog = new CommonOptionDialog(mActivity);
                            dialog.setContent(mActivity.getResources().getString(R.string.E_008_031_MSG));
                            dialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
                                @Override
                                public void okClick() {
                                    dialog.dismissDialog();
                                    // The device is looked up again by mDevUID to build the page
                                    // bundle.
                                    NewDeviceInfo bean = MainPageHelper.getNewDeviceBeanById(mEntity.mDevUID);
                                    String buyString = mActivity.getResources().getString(R.string.cloud_storage_set_renew);
                                    String buyFlag = "1";
                                    // The button text and flag default to renewal with flag "1"; a
                                    // device whose buy guide makes CSOperation.firstOpened true
                                    // gets the open text and flag "0" instead.
                                    if (CSOperation.firstOpened(bean.getCsBuyGuide())) {
                                        buyString = mActivity.getResources().getString(R.string.cloud_to_opened);
                                        buyFlag = "0";
                                    }

                                    Bundle bundle = VasProvisionModelImpl.getBundle(bean, buyString, buyFlag, LocalUIConstant.HOME_NAME, bean.getVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, BelvirexApplication.getAppContext(), null);
                                }
                            });
                            dialog.showDialog();
                        } else if ("E_008_041".equalsIgnoreCase(error_code)) {
                            ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
                        } else if ("E_000_003".equals(error_code)) {
                            Router.tokenErrorToLogin(mActivity);
                        }
                        LogUtil.i(" onGetURLFailedResult = " + error_code);
                        NormalDialog.getInstance().dismissWaitingDialog();
                    }
                });
            }
        });
    }

    public void getCloudData(final PlayerInteractor.GetCloudDataCallback callback) {
        // The adapter is emptied and redrawn before loading, so the previous day's items disappear
        // even if the new request fails.
        mCloudVideoAdapter.getList().clear();
        mCloudVideoAdapter.notifyDataSetChanged();
        // 切换日期
        mEntity.mDate = DateUtil.getDateStr(mEntity.mCalendar, "-", "-", "");

        LogUtil.i("切换时间: " + mEntity.mDate);
        // Cloud data loads only when the cloud item is shown and the SD-card item is not; every
        // other combination falls through to the SD-card callback.
        if (mEntity.mShowItemCloud && !mEntity.mShowItemSDCard) {
            // If the device's display setting does not allow thumbnails, nothing is requested and
            // the list stays empty.
            if (CSDisplay.showThumbnail(mEntity.mDeviceInfo.getCSDisplay())) {
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading_please_wait), true);
                // The waiting dialog opens before the list request, which passes the presenter the
                // date and the device UID.
                mCloudVideoListPresenter.getCloudVideoList("0", "", "", mEntity.mDate, "50", mEntity.mDeviceInfo.getUId());
            }
        } else {
            callback.getSDCardData(mEntity.mDate);
        }
    }
}
