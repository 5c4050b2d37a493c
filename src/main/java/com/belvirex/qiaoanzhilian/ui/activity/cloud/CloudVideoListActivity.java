/*
 * Shows one device's cloud recordings for a single chosen day in a three-column grid, where each
 * section row is followed by its video items. The list presenter fetches pages of 50 and reports
 * back through this class's view callbacks. Tapping an item fetches a play URL and opens a
 * single-stream or multi-stream player, passing the video-only list through a static holder. An
 * edit mode selects items for batch deletion, after which the remaining items are regrouped
 * locally into sections. For incentive-package devices a countdown of remaining free viewing time
 * prompts reward ads, and a time-album request is polled every 2 s with a 3-minute timeout.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.core.api.ATAdInfo;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.launcher.InCentiveAdvertising;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.GrayPolicysConfig;
import com.belvirex.biz_vas.adapter.CloudVideoRecycleAdapter;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.biz_vas.cloud_storage.DeleteCloudVideoStoragePresenter;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudStorageBuyData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.dialog.AdvertisementLoadingDialog;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.InCentiveAdvertisingDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.lib_common_ui.view.datepicker.CalendarUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoListModelImpl;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeleteCloudVideoStoragePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudListWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.raldatro.lib_common_data.constant.LocalUIConstant;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Receives results from the list presenter, the delete presenter, adapter taps and the
 * provisioning check; the list-result handlers do their view work inside runOnUiThread.
 */
public class CloudVideoListActivity extends BelvirexBaseActivity implements CloudVideoListView, DeleteCloudVideoStorageView, CloudVideoRecycleAdapter.OnItemClickListener, CheckVasOpenDetailCallBack {

    @BindView(R.id.title_tv)
    TextView mTitle;
    @BindView(R.id.tv_cloud_video_time)
    TextView tv_time;
    @BindView(R.id.return_back)
    ImageView return_back;
    @BindView(R.id.img_cancel)
    ImageView img_cancel;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;

    @BindView(R.id.rv_cloud_video_list)
    RecyclerView rv_cloud_video_list;
    @BindView(R.id.rl_internet_error_include)
    RelativeLayout rl_internet_error_include;
    @BindView(R.id.tv_internet_retry)
    TextView tv_internet_retry;
    @BindView(R.id.rl_data_error_include)
    RelativeLayout rl_data_error_include;
    @BindView(R.id.iv_data_error)
    ImageView iv_data_error;
    @BindView(R.id.tv_data_retry)
    TextView tv_data_retry;
    /**
     * Read from the "DEVICE_INFO" extra in parseIntent; most methods dereference it without a null
     * check, so the launching intent must supply it.
     */
    private NewDeviceInfo deviceBean;
    private String TAG = "CloudVideoListActivity";
    @BindView(R.id.selector_time_iv)
    ImageView iv_calendar;
    private DatePickerBottomPopup datePickerBottomPopup;
    /**
     * Selected day as a dash-separated year-month-day string, built in initDate and replaced when
     * another day is picked; it is the date sent with every list and time-album request and is
     * compared with today_date.
     */
    private String mDate;
    /**
     * Zone name found by getDeviceTimeZone; initDate uses it only when the device's own time zone
     * text is empty.
     */
    private String deviceTimeZone;
    /**
     * Video-only copy of mItems, rebuilt by getCloudVideoList before each player launch;
     * getCloudVideoPosition searches this field, so it must be rebuilt first.
     */
    List<CloudVideoData.VideoContent> cloudVideoList;

    /**
     * Start instant from the "TIMEINMILLIS" extra; 0 (the default when the extra is missing) means
     * the current time.
     */
    private long timeInMillisIn;
    /**
     * Selected day in the device's zone; quit returns its millis to the caller when the day was
     * changed.
     */
    public Calendar calendar;
    private CloudVideoListPresenterImpl mCloudVideoListPresenter;
    /**
     * Flat adapter list that mixes CloudVideoData section rows and VideoContent items, so an
     * adapter position indexes it directly; the load callbacks replace it with the presenter's
     * list.
     */
    private List<Object> mItems = new ArrayList<>();
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private CloudVideoRecycleAdapter sitesAdapter;
    private LoadingDialog loadingDialog;
    @BindView(R.id.iv_internet_error)
    ImageView iv_internet_error;

    /**
     * Item count after the last page load; the next load-more success scrolls there before storing
     * the new count, e.g. 50 items then 100 scrolls to position 50.
     */
    int itemPosition = 0;  //翻页不要总是返回在最上
    private GridLayoutManager mGridLayoutManager;
    private CloudVideoURLModelImpl mCloudVideoMessageModel;

    @BindView(R.id.tv_day)
    AppCompatTextView tvDay;
    @BindView(R.id.tv_hour)
    AppCompatTextView tvHour;
    @BindView(R.id.tv_minutes)
    AppCompatTextView tvMinutes;
    @BindView(R.id.tv_second)
    AppCompatTextView tvSecond;
    InCentiveAdvertisingDialog inCentiveAdvertisingDialog;
    @BindView(R.id.rl_incentive_advertising)
    RelativeLayout rlIncentiveAdvertising;
    @BindView(R.id.tv_free_extension)
    AppCompatTextView tvFreeExtension;
    @BindView(R.id.tv_valid_date)
    TextView tvValidDate;
    @BindView(R.id.tv_renew_now)
    TextView tv_renew_now;
    @BindView(R.id.iv_out_date_soon)
    ImageView ivOutDateSoon;
    @BindView(R.id.constraint_cloud)
    ConstraintLayout mConstraintCloud;
    /**
     * Set only when a different day is picked; quit checks it before returning a result.
     */
    private boolean isChanged;   //是否选择过日期

    InCentiveAdvertising inCentiveAdvertising;
    IncentiveEventResponse mIncentiveEventResponse;
    QueryInspiritPackageResponse mQueryInspiritPackageResponse;
    CountDownTimer mTimer;
    /**
     * Ad info saved by onReward; incentiveEventRunnable reads its show id, so a reward must arrive
     * before the report is posted.
     */
    private ATAdInfo mAtAdInfo;
    private String mTrackTime, mEventTime;
    /**
     * Set when the reward report returns, on success and on failure alike; paired with
     * isRewardedVideoAdClosed to decide when a package query result may restart the countdown.
     */
    private boolean isIncentiveEventSuccess = false;
    private boolean isRewardedVideoAdClosed = false;
    /**
     * One-shot flags raised on the first countdown tick at zero or under an hour; the matching
     * runnable shows its dialog and clears the flag.
     */
    private boolean isDurationExhausted = false;
    private boolean isWatchingForLessThanAnHour = false;
    /**
     * Counts package results that are not first-time ones; the automatic prompt check in the
     * success handler runs only while this is 0.
     */
    private int firstQueryCount = 0;
    /**
     * Make the two prompt flags fire once per countdown; onRewardedVideoAdClosed resets both so
     * prompts can return after an ad.
     */
    private int exhaustedCount = 0;
    private int lessThanHourCount = 0;
    private boolean isAdvertisementLoadingDialog = false;
    private DeleteCloudVideoStoragePresenter deleteCVSPresenter;
    /**
     * Two-digit strings built by convertSecondsToDHMS for the countdown fields.
     */
    String days1, hours1, minutes1, seconds1;

    /**
     * Posted 1 s after a reward; reports the ad show id and the two times saved in onReward to the
     * presenter.
     */
    Runnable incentiveEventRunnable = new Runnable() {
        public void run() {
            //上报时刻
            mCloudVideoListPresenter.getIncentiveEvent(deviceBean.getDeviceid(), mAtAdInfo.getShowId(),
                    mTrackTime, mEventTime);
        }
    };

    /**
     * Posted 3 s after the post-ad loading dialog appears; if that dialog is still up it closes it
     * and reloads the day's list.
     */
    Runnable closeRunnable = new Runnable() {
        public void run() {
            if (advertisementLoadingDialog != null && advertisementLoadingDialog.isShowing()) {
                advertisementLoadingDialog.dismiss();
                onGetCloudData();
            }
        }
    };

    // 观看时长耗尽时弹出激励广告弹框
    Runnable exhaustedRunnable = new Runnable() {
        // Shows the state 4 dialog only when the flag is set and package data exists, then clears
        // the flag, so repeated posts from later ticks do nothing.
        public void run() {
            if (isDurationExhausted && mQueryInspiritPackageResponse != null && mQueryInspiritPackageResponse.getData() != null) {
                int spiritTime = mQueryInspiritPackageResponse.getData().getInSpiritTime();
                showInCentiveAdvertisingDialog(4, String.valueOf(spiritTime));
                isDurationExhausted = false;
            }
        }
    };

    // 观看时长小于1小时时弹出激励广告弹框
    Runnable lessThanHourRunnable = new Runnable() {
        // Same pattern as exhaustedRunnable, but with dialog state 3 for less than an hour left.
        public void run() {
            if (isWatchingForLessThanAnHour && mQueryInspiritPackageResponse != null && mQueryInspiritPackageResponse.getData() != null) {
                int spiritTime = mQueryInspiritPackageResponse.getData().getInSpiritTime();
                showInCentiveAdvertisingDialog(3, String.valueOf(spiritTime));
                isWatchingForLessThanAnHour = false;
            }
        }
    };

    /**
     * Retry from the network-error image; it continues with the presenter's current paging state
     * instead of clearing the list the way onGetCloudData does.
     */
    @OnClick(R.id.iv_internet_error)
    void onInternetError() {
        loadingDialog.show();
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
    }

    /**
     * Order matters: parseIntent supplies deviceBean for initDate and initView, and initView
     * creates the presenter and adapter that onGetCloudData uses.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mTitle.setText(getResources().getString(R.string.cloud_playback));
        parseIntent();
        initDate();
        initView();
        onGetCloudData();
    }

    /**
     * Builds calendar from the intent's instant or the current time, then moves it into the
     * device's zone so mDate is the device's local day; for example 23:30 UTC becomes the next day
     * in a UTC+8 zone.
     */
    private void initDate() {
        getDeviceTimeZone();
        calendar = Calendar.getInstance();
        if (timeInMillisIn != 0) {
            calendar.setTimeInMillis(timeInMillisIn);
        } else {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getTimeZone())) {
            calendar.setTimeZone(TimeZone.getTimeZone(deviceBean.getTimeZone()));
        } else if (!TextUtils.isEmpty(deviceTimeZone)) {
            calendar.setTimeZone(TimeZone.getTimeZone(deviceTimeZone));
        }
        mDate = DateUtil.getDateStr(calendar, "-", "-", "");
        // Kept for showOrHideTimeAlum, which hides the time-album entry when the selected day
        // equals it.
        today_date = TimeUtil.getTodayTime();
        tv_time.setText(CalendarUtil.FormatDateYMD(mDate));
        tvValidDate.setText(getString(R.string.valid_until) + DateUtil.getDate(deviceBean.getCsExpireTime()));
        if ("EXPIRE_SOON".equalsIgnoreCase(deviceBean.getCSDisplay())) {
            //即将过期
            tv_renew_now.setText(R.string.renew_now);
            ivOutDateSoon.setVisibility(View.VISIBLE);
        } else {
            //可以续费 过期 可以重新开通
            tv_renew_now.setText(R.string.extended_use);
            ivOutDateSoon.setVisibility(View.GONE);
        }
        // Opens the provisioning detail with no result callback (null), unlike the error path in
        // onGetDataFailedShow.
        tv_renew_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(CloudVideoListActivity.this, deviceBean, false, null, false);
            }
        });
    }

    /**
     * Returns early when the device zone text is empty or the zone table is null or empty;
     * otherwise takes the name of the first table entry whose time text appears inside the device
     * zone text, so table order decides between overlapping matches.
     */
    private void getDeviceTimeZone() {
        if (TextUtils.isEmpty(deviceBean.getTimeZone())) {
            return;
        }
        List<TimeZoneClass> classList = OtherUtil.getDateEn();
        if (classList == null || classList.isEmpty()) {
            return;
        }
        for (int i = 0; i < classList.size(); i++) {
            TimeZoneClass class1 = classList.get(i);
            if (deviceBean.getTimeZone().contains(class1.getTime())) {
                deviceTimeZone = class1.getName();
                return;
            }
        }
    }

    /**
     * The start time defaults to 0 when the "TIMEINMILLIS" extra is missing, and initDate treats 0
     * as now.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        deviceBean = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        timeInMillisIn = intent.getLongExtra("TIMEINMILLIS", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_video_list;
    }

    /**
     * quit runs before finish so the result is set before the activity finishes.
     */
    @OnClick(R.id.return_back)
    void onClickBack() {
        quit();
        finish();
    }

    /**
     * Created once in initView; the package success handler recreates it if it is still null.
     */
    AdvertisementLoadingDialog advertisementLoadingDialog;

    /**
     * Creates the models, presenters, adapter and grid, wires refresh and load-more, sets up the
     * incentive panel and the ad helper; it must run before any list request.
     */
    private void initView() {
        mCloudVideoMessageModel = new CloudVideoURLModelImpl();
        mCloudVideoListPresenter = new CloudVideoListPresenterImpl(this);
        deleteCVSPresenter = new DeleteCloudVideoStoragePresenterImpl(this);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        mRecyclerView = findViewById(R.id.rv_cloud_video_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        sitesAdapter = new CloudVideoRecycleAdapter(this, mItems, deviceBean);
        // Three columns. The lookup gives type 0 (section row) all 3 spans, a full row, and type 1
        // (video) one span, so three videos fit per row.
        mGridLayoutManager = new GridLayoutManager(this, 3);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = sitesAdapter.getItemViewType(position);
                switch (type) {
                    case 0:
                        return 3;
                    case 1:
                        return 1;

                    case -1:
                        return -1;
                }
                return -1;
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        sitesAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(sitesAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // An empty list resets the presenter's start event id to "", so the refresh starts
                // from the beginning of the day.
                if (mItems != null && mItems.isEmpty()) {
                    mCloudVideoListPresenter.setStart_event_id("");
                }
                mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, "50", deviceBean.getUId());
                // The 4 s delay only closes the header if no callback comes; the success and
                // failure callbacks close it sooner through finishRefreshLayout.
                refreshLayout.finishRefresh(4000);
            }
        });
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A non-empty marker from the presenter means more pages remain; an empty one
                // means the day is fully loaded, so it shows a toast and closes the footer at
                // once.
                if (!TextUtils.isEmpty(mCloudVideoListPresenter.getMarker())) {
                    mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
                    refreshLayout.finishLoadMore(4000);
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.not_more_data));
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // Incentive devices swap the normal validity panel for the countdown panel, start it at
        // zeros and query the package; onGetQueryInspiritPackageSuccess then starts the real
        // countdown.
        if (deviceBean.isInSpiritDevice()) {
            mConstraintCloud.setVisibility(View.GONE);
            rlIncentiveAdvertising.setVisibility(View.VISIBLE);
            tvDay.setText("00");
            tvHour.setText("00");
            tvMinutes.setText("00");
            tvSecond.setText("00");
            if (this.deviceBean != null) {
                mCloudVideoListPresenter.getQueryInspiritPackage(this.deviceBean.getUId());
            }
        } else {
            mConstraintCloud.setVisibility(View.VISIBLE);
            rlIncentiveAdvertising.setVisibility(View.GONE);
        }

        if (advertisementLoadingDialog == null) {
            advertisementLoadingDialog = DialogHelper.showAdvertisementLoadingDialog(this);
        }

        // onReward stores the ad data and reports it 1 s later; onRewardedVideoAdClosed clears the
        // prompt flags and counters, marks the ad closed and re-queries the package so the
        // countdown can refresh.
        inCentiveAdvertising = new InCentiveAdvertising(this, this, deviceBean.getDeviceid(), new InCentiveAdvertising.OnClickListener() {
            @Override
            public void onReward(ATAdInfo atAdInfo, String trackTime, String eventTime) {
                mAtAdInfo = atAdInfo;
                mTrackTime = trackTime;
                mEventTime = eventTime;
                if (incentiveEventRunnable != null) {
                    mHandler.postDelayed(incentiveEventRunnable, 1000);
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                isDurationExhausted = false;
                isWatchingForLessThanAnHour = false;
                isRewardedVideoAdClosed = true;
                exhaustedCount = 0;
                lessThanHourCount = 0;
                if (deviceBean != null) {
                    //查询免费
                    mCloudVideoListPresenter.getQueryInspiritPackage(deviceBean.getUId());
                }
            }
        });

        // First-time packages get the state 1 dialog; otherwise incentiveAdvertisingDialog(true)
        // chooses state 3, 4 or 2 from the remaining time. Nothing happens before the first
        // package result arrives.
        tvFreeExtension.setOnClickListener(v -> {
            LogUtil.i(TAG, "免费延长时长");
            if (mQueryInspiritPackageResponse != null && mQueryInspiritPackageResponse.getData() != null) {
                int spiritTime = mQueryInspiritPackageResponse.getData().getInSpiritTime(); //单位：s
                if (mQueryInspiritPackageResponse.getData().isForFirst()) {
                    //第一次进入
                    showInCentiveAdvertisingDialog(1, String.valueOf(spiritTime));
                } else {
                    incentiveAdvertisingDialog(true);
                }
            }
        });
    }

    /**
     * @param state 1 第一次进入
     *              2 大于等于1小时观看，点击免费延长时间按钮
     *              3 观看时长小于1小时，自动弹出
     *              4 观看时长耗尽，自动弹出
     */
    public void showInCentiveAdvertisingDialog(int state, String spiritTime) {
        // The early return keeps countdown ticks and taps from stacking several dialogs.
        if (inCentiveAdvertisingDialog != null && inCentiveAdvertisingDialog.isShowing()) {
            //弹框已经存在无需弹开
            return;
        }
        inCentiveAdvertisingDialog = DialogHelper.showInCentiveAdvertisingDialog(this, new InCentiveAdvertisingDialog.OnClickListener() {
            @Override
            public void onDirectPurchasing() {
                cloudClick();
            }

            @Override
            public void onGoWatch() {
                // State 1 uses scenario 1 and states 2 to 4 use scenario 2. Both pairing flags are
                // cleared before the ad shows, so the later package result waits for both the
                // report and the close.
                advertisementLoadingDialog.setState(1, "");
                advertisementLoadingDialog.show();
                if (state == 1) {
                    inCentiveAdvertising.setScenarioId(1);
                } else if (state == 2) {
                    inCentiveAdvertising.setScenarioId(2);
                } else if (state == 3) {
                    inCentiveAdvertising.setScenarioId(2);
                } else if (state == 4) {
                    inCentiveAdvertising.setScenarioId(2);
                }
                isRewardedVideoAdClosed = false;
                isIncentiveEventSuccess = false;
                inCentiveAdvertising.showAd(advertisementLoadingDialog);
            }
        });
        // The state and free-time seconds are passed to the dialog after it is created.
        inCentiveAdvertisingDialog.setmState(state, spiritTime);
        if (!inCentiveAdvertisingDialog.isShowing()) {
            inCentiveAdvertisingDialog.show();
        }
    }

    @Override
    public void onGetLoadMoreDataSuccess(List<Object> objects, String marker, String totalCount, List<CloudThumbnailListRsp.EventImageInfo> imageInfos) {
        mItems = objects;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishRefreshLayout();
                if (TextUtils.isEmpty(marker) && objects.size() <= 0) {
                    showRelativeLayoutError(false, true);
                } else {
                    showRelativeLayoutError(false, false);
                }
                sitesAdapter.setItems(mItems);
                sitesAdapter.setOnItemClickListener(CloudVideoListActivity.this);
                if (mRecyclerView != null) {
                    mRecyclerView.setAdapter(sitesAdapter);
                    // Scrolls to the count saved from the previous load and then saves the new
                    // count, so paging keeps the reader near the new rows.
                    mRecyclerView.getLayoutManager().scrollToPosition(itemPosition);
                    itemPosition = objects.size();
                }
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onGetLoadMoreDataFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mCloudVideoListPresenter.getMarker())) {
                    showRelativeLayoutError(true, false);
                }
                finishRefreshLayout();
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onGetFreshDataSuccess(List<Object> items, String marker, String total_count, List<CloudThumbnailListRsp.EventImageInfo> imageInfos) {
        mItems = items;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishRefreshLayout();
                if (TextUtils.isEmpty(marker) && items.size() <= 0) {
                    showRelativeLayoutError(false, true);
                } else {
                    showRelativeLayoutError(false, false);
                }
                sitesAdapter.setItems(mItems);
                sitesAdapter.setOnItemClickListener(CloudVideoListActivity.this);
                if (mRecyclerView != null) {
                    mRecyclerView.setAdapter(sitesAdapter);
                }
                sitesAdapter.notifyDataSetChanged();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Closes both the refresh header and the load-more footer, whichever is active.
     */
    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onGetFreshDataFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishRefreshLayout();
                ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onFailedResult(String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishRefreshLayout();
                if (result.equals(getResources().getString(R.string.error_str_204))) {
                    showRelativeLayoutError(false, true);
                } else {
                    ToastUtil.showShort(result);
                }
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }

    @OnClick(R.id.selector_time_iv)
    void onCalendarClick() {
        selectDateClick();
    }

    /**
     * The popup is built once and reused; later taps toggle it. Picking a different day leaves
     * edit mode, hides the time-album entry, clears the list and reloads. Picking the same day
     * only resets isChanged.
     */
    private void selectDateClick() {
        if (datePickerBottomPopup == null) {
            datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
            datePickerBottomPopup.setOnItemClickListener((view, position, dayInfo) -> {
                datePickerBottomPopup.dismiss();
                String date = dayInfo.getDate();
                if (!mDate.equals(date)) {
                    if (sitesAdapter.isEdit()) {  //退出编辑模式
                        sitesAdapter.setEdit(false);
                        tx_mask.setVisibility(View.GONE);
                    }
                    cl_time_alum.setVisibility(View.GONE);

                    mItems.clear();
                    sitesAdapter.setItems(mItems);
                    sitesAdapter.notifyDataSetChanged();
                    mDate = date;
                    String[] ymd = date.split("-");
                    // Calendar months are zero-based, so month text 3 becomes index 2; the string
                    // is expected in year-month-day order split on "-".
                    calendar.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                    tv_time.setText(CalendarUtil.FormatDateYMD(date));
                    isChanged = true;
                    onGetCloudData();
                } else {
                    isChanged = false;
                }
            });
            datePickerBottomPopup.setClose(false);
            datePickerBottomPopup.setCloseClickListener(() -> {
                datePickerBottomPopup.dismiss();
            });
            datePickerBottomPopup.show();
        } else {
            if (datePickerBottomPopup.isShowing()) {//如果已经显示了，点击就消失
                datePickerBottomPopup.dismiss();
            } else {
                datePickerBottomPopup.show();
            }
        }
    }

    /**
     * Clears the presenter's accumulated items and the local list before the first-page request so
     * the old day's rows and paging state are not merged in; the loading dialog is closed by the
     * result callbacks.
     */
    protected void onGetCloudData() {
        mCloudVideoListPresenter.clearItemsData();
        mItems.clear();
        sitesAdapter.setItems(mItems);
        sitesAdapter.notifyDataSetChanged();
        loadingDialog.show();
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
    }

    @Override
    public void onItemClick(View view, int pos) {
        int type = sitesAdapter.getItemViewType(pos);
        switch (type) { //0:section，1：content
            case 1:
                Object object = mItems.get(pos);
                if (object instanceof CloudVideoData.VideoContent) {
                    CloudVideoData.VideoContent content = (CloudVideoData.VideoContent) object;
                    if ("0".equalsIgnoreCase(content.getFlag())) {
                        ToastUtil.showLong(getResources().getString(R.string.not_open_cant_watch));
                        return;
                    }
                }
                if (deviceBean.isInSpiritDevice()) {
                    //看看用看视频没
                    if (mQueryInspiritPackageResponse != null && mQueryInspiritPackageResponse.getData() != null) {
                        int spiritTime = mQueryInspiritPackageResponse.getData().getInSpiritTime(); //单位：s
                        long currentTime = System.currentTimeMillis();
                        long expireTimeStamp = mQueryInspiritPackageResponse.getData().getExpireTimeStamp();
                        // Remaining time as the expiry timestamp minus now; here only its sign
                        // matters, so zero or below means the free time is used up.
                        long countdownSeconds = expireTimeStamp - currentTime;
                        String item = String.valueOf(expireTimeStamp);
                        if (mQueryInspiritPackageResponse.getData().isForFirst()) {
                            //第一次进入
                            showInCentiveAdvertisingDialog(1, String.valueOf(spiritTime));
                            return;
                        } else if (!TextUtils.isEmpty(item) && countdownSeconds <= 0) {
                            //点击弹框
                            showInCentiveAdvertisingDialog(4, String.valueOf(spiritTime));
                            return;
                        }
                    }
                }
                getCloudVideoUrl(pos);
                break;
            default:
                break;
        }
    }

    @Override
    public void onIsSelect() {
        update();
    }

    /**
     * index must be the position of a VideoContent in mItems. On success, source and target fields
     * of the backup data come from the same item, and only the backup flag comes from the
     * response.
     */
    private void getCloudVideoUrl(final int index) {
        CloudVideoData.VideoContent content = (CloudVideoData.VideoContent) mItems.get(index);
        loadingDialog.show();
        mCloudVideoMessageModel.getVideoURLByEventId(content, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                loadingDialog.dismiss();
                BackupCsData backupCsData = new BackupCsData();
                backupCsData.setSource_bucket_name(content.getBucket_name());
                backupCsData.setSource_date(content.getDate());
                backupCsData.setSource_endpoint(content.getEnd_point());
                backupCsData.setSource_event_id_list(content.getEvent_id());
                backupCsData.setImage_url(content.getImage_url());
                backupCsData.setBackup_flag(eventVideoRsp.getBackup_flag());
                backupCsData.setEnd_point(content.getEnd_point());
                backupCsData.setEvent_id(content.getEvent_id());
                backupCsData.setDate(content.getDate());
                toSimpleCloudPlayerActivity(eventVideoRsp, backupCsData, index);
            }

            @Override
            public void onGetURLFailed() {
                onGetDataFailedShow(null);
            }

            @Override
            public void onGetURLFailedResult(String result) {
                onGetDataFailedShow(result);
            }
        });
    }

    /**
     * Time-album variant: takes event data from the album info, not from the grid, and launches
     * the player with position 0.
     */
    private void getCloudVideoUrl(CloudThumbnailListRsp.EventImageInfo mEventImageInfo) {
        loadingDialog.show();
        mCloudVideoMessageModel.getTimeAlumVideoURLByEventId(mEventImageInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                loadingDialog.dismiss();
                BackupCsData backupCsData = new BackupCsData();
                backupCsData.setSource_bucket_name(mEventImageInfo.getBucket_name());
                backupCsData.setSource_date(mEventImageInfo.getDate());
                backupCsData.setSource_endpoint(mEventImageInfo.getEnd_point());
                backupCsData.setSource_event_id_list(mEventImageInfo.getEvent_id());
                backupCsData.setImage_url(mEventImageInfo.getImage_url());
                backupCsData.setBackup_flag(eventVideoRsp.getBackup_flag());
                backupCsData.setEnd_point(mEventImageInfo.getEnd_point());
                backupCsData.setEvent_id(mEventImageInfo.getEvent_id());
                backupCsData.setDate(mEventImageInfo.getDate());
                toSimpleCloudPlayerActivity(eventVideoRsp, backupCsData, 0, mEventImageInfo);
            }

            @Override
            public void onGetURLFailed() {
                onGetDataFailedShow(null);
            }

            @Override
            public void onGetURLFailedResult(String result) {
                onGetDataFailedShow(result);
            }
        });
    }

    /**
     * Without index info it shows an upload-failed toast. Binocular devices also require stream
     * info. Any stream info opens a multi-stream player: one stream uses the single gun-ball
     * player, and more streams pass the first two URLs to the three-view player. Otherwise the
     * simple player gets the index URL and duration.
     */
    private void toSimpleCloudPlayerActivity(EventVideoRsp eventVideoRsp, BackupCsData backupCsData, int pos) {
        EventVideoIndexInfo index_info = eventVideoRsp.getIndex_info();
        if (index_info == null) {
            ToastUtil.showLong(getResources().getString(R.string.vas_upload_failed));
            return;
        }
        if (DeviceConfig.BinocularLensType(deviceBean)) {
            if (eventVideoRsp.getVideo_info() == null || eventVideoRsp.getVideo_info().isEmpty()) {
                ToastUtil.showLong(getResources().getString(R.string.vas_upload_failed));
                return;
            }
        }
        if (eventVideoRsp.getVideo_info() != null && eventVideoRsp.getVideo_info().size() > 0) {
            List<EventGunVideoIndexInfo> video_info = eventVideoRsp.getVideo_info();
            if (video_info.isEmpty()) {
                return;
            }
            int size = video_info.size();
            Intent intent = null;
            if (size == 1) {
                intent = new Intent(this, GunBallCloudPlayerActivity.class);
                intent.putExtra("gun_url", "" + video_info.get(0).getPlay_url());
            } else {
                intent = new Intent(this, GunBallCloudPlayerThreeActivity.class);
                intent.putExtra("gun_url", "" + video_info.get(0).getPlay_url());
                intent.putExtra("gun_url2", "" + video_info.get(1).getPlay_url());
            }
            intent.putExtra("cloud_play_type", 1);
            intent.putExtra("url", "" + index_info.getPlay_url());
            intent.putExtra("activity", "CloudVideoList");
            intent.putExtra("DEVICE_INFO", deviceBean);
            intent.putExtra("BackupCsData", backupCsData);
            intent.putExtra("support_backup", mCloudVideoListPresenter.getSupport_backup());
            // getCloudVideoList must run before getCloudVideoPosition, which searches the field it
            // fills; the player reads the list from the static holder instead of the intent.
            CloudListWrapper.mCloudList = getCloudVideoList();
            intent.putExtra("position", getCloudVideoPosition(pos));
            startActivity(intent);

        } else {
            Intent intent = new Intent(this, SimpleCloudPlayerActivity.class);
            intent.putExtra("cloud_play_type", 1);
            intent.putExtra("url", "" + index_info.getPlay_url());
            intent.putExtra("cloudVideoTime", index_info.getPlay_duration());
            intent.putExtra("activity", "CloudVideoList");
            intent.putExtra("DEVICE_INFO", deviceBean);
            intent.putExtra("BackupCsData", backupCsData);
            intent.putExtra("support_backup", mCloudVideoListPresenter.getSupport_backup());
            CloudListWrapper.mCloudList = getCloudVideoList();
            intent.putExtra("position", getCloudVideoPosition(pos));
            startActivity(intent);
        }
    }

    /**
     * Always opens the simple player and marks it as a time-album playback with the album info
     * attached. With pos 0, the position resolves to 0 whether or not item 0 is a video, because
     * getCloudVideoPosition catches any failure and returns 0.
     */
    private void toSimpleCloudPlayerActivity(EventVideoRsp eventVideoRsp, BackupCsData backupCsData, int pos, CloudThumbnailListRsp.EventImageInfo mEventImageInfo) {
        EventVideoIndexInfo index_info = eventVideoRsp.getIndex_info();
        if (index_info == null) {
            return;
        }
        Intent intent = new Intent(this, SimpleCloudPlayerActivity.class);
        intent.putExtra("cloud_play_type", 1);
        intent.putExtra("url", "" + index_info.getPlay_url());
        intent.putExtra("cloudVideoTime", index_info.getPlay_duration());
        intent.putExtra("activity", "CloudVideoList");
        intent.putExtra("DEVICE_INFO", deviceBean);
        intent.putExtra("BackupCsData", backupCsData);
        intent.putExtra("support_backup", mCloudVideoListPresenter.getSupport_backup());
        CloudListWrapper.mCloudList = getCloudVideoList();
        intent.putExtra("position", getCloudVideoPosition(pos));
        intent.putExtra("isTimeAlum", true);
        intent.putExtra("EventImageInfo", mEventImageInfo);
        startActivity(intent);
    }


    /**
     * Drops section rows and keeps videos in list order; the result is both returned and stored in
     * cloudVideoList.
     */
    private List<CloudVideoData.VideoContent> getCloudVideoList() {
        cloudVideoList = new ArrayList<>();
        for (int j = 0; j < mItems.size(); j++) {
            Object object = mItems.get(j);
            if (object instanceof CloudVideoData.VideoContent) {
                cloudVideoList.add((CloudVideoData.VideoContent) object);
            }
        }
        return cloudVideoList;
    }

    /**
     * Maps an adapter position to an index in the video-only list by event id; e.g. mItems
     * [section, A, B, section, C] with pos 4 gives 2. Any failure, such as a section row at pos,
     * returns 0.
     */
    private int getCloudVideoPosition(int pos) {
        try {
            CloudVideoData.VideoContent video = (CloudVideoData.VideoContent) mItems.get(pos);
            for (int i = 0; i < cloudVideoList.size(); i++) {
                if (video.getEvent_id().equals(cloudVideoList.get(i).getEvent_id())) {
                    return i;
                }       //找到当前位置position
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * An empty result shows a generic toast. Known codes open the provisioning detail with this
     * activity as callback, show a specific toast, or force a new login; unknown codes are only
     * logged. E_000_003 is matched case-sensitively and the others ignore case.
     */
    private void onGetDataFailedShow(String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(result)) {
                    ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
                } else {
                    if ("E_008_031".equalsIgnoreCase(result)) {
                        VasProvisionModelImpl.getInstance().vasOpenDetail(CloudVideoListActivity.this, deviceBean, false, CloudVideoListActivity.this, false);
                    } else if ("E_012_001".equalsIgnoreCase(result)) {
                        ToastUtil.showShort(R.string.E_012_001);
                    } else if ("E_008_041".equalsIgnoreCase(result)) {
                        ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
                    } else if ("E_000_003".equals(result)) {
                        tokenErrorToLogin();
                    }
                    LogUtil.i(" onGetDataFailedShow = " + result);
                }
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Sets the two error views; the edit icon shows only when there is data, edit mode is off and
     * the device is the user's own (selfDevice).
     */
    private void showRelativeLayoutError(boolean isNetworkError, boolean isDataError) {
        try {
            if (isNetworkError) {
                rl_internet_error_include.setVisibility(View.VISIBLE);
            } else {
                rl_internet_error_include.setVisibility(View.GONE);
            }
            if (isDataError) {
                rl_data_error_include.setVisibility(View.VISIBLE);
                iv_edit.setVisibility(View.GONE);
            } else {
                rl_data_error_include.setVisibility(View.GONE);
                if (sitesAdapter != null && !sitesAdapter.isEdit()) {
                    if (deviceBean.selfDevice()) {
                        iv_edit.setVisibility(View.VISIBLE);
                    } else {
                        iv_edit.setVisibility(View.GONE);
                    }
                } else {
                    iv_edit.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a changed day produces result code 1211 with the calendar's millis; an unchanged day
     * sets no result.
     */
    private void quit() {
        if (isChanged) {
            Intent i = new Intent();
            i.putExtra("TIMEINMILLIS", calendar.getTimeInMillis());
            setResult(1211, i);
        }
    }

    @Override
    public void onBackPressedSupport() {
        quit();
        super.onBackPressedSupport();
    }

    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo deviceInfo) {
        CommonGuarder.guardFirmwareUpgrade(this, deviceInfo);
    }

    /**
     * Bound to both the edit icon and the cancel icon, so it toggles. Leaving edit mode restores
     * the title bar, rechecks the time-album entry and clears all selections. Entering it hides
     * the album entry and calendar. update then recolors the delete button.
     */
    @OnClick({R.id.iv_edit, R.id.img_cancel})
    void edit() {
        if (sitesAdapter.isEdit()) {
            sitesAdapter.setEdit(false);
            iv_edit.setVisibility(View.VISIBLE);
            return_back.setVisibility(View.VISIBLE);
            img_cancel.setVisibility(View.GONE);
            tx_mask.setVisibility(View.GONE);
            tx_select_all.setVisibility(View.GONE);
            iv_calendar.setVisibility(View.VISIBLE);
            showOrHideTimeAlum();
            cancle();
        } else {
            sitesAdapter.setEdit(true);
            iv_edit.setVisibility(View.GONE);
            return_back.setVisibility(View.GONE);
            img_cancel.setVisibility(View.VISIBLE);
            tx_select_all.setVisibility(View.VISIBLE);
            tx_mask.setVisibility(View.VISIBLE);
            cl_time_alum.setVisibility(View.GONE);
            iv_calendar.setVisibility(View.GONE);
        }
        update();
    }

    boolean isAllSelect = false;

    @OnClick(R.id.tx_select_all)
    void selectAll() { //全选
        isAllSelect = !isAllSelect;
        updateSelectAllUI();
        for (int i = 0; i < mItems.size(); i++) {
            Object object = mItems.get(i);
            if (object instanceof CloudVideoData.VideoContent) {
                ((CloudVideoData.VideoContent) object).setSelect(isAllSelect);
            }
        }
        update();
        sitesAdapter.notifyDataSetChanged();

    }

    /**
     * Resets the select-all toggle and unselects every video; callers refresh the grid.
     */
    private void cancle() {
        isAllSelect = false;
        updateSelectAllUI();
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof CloudVideoData.VideoContent) {
                CloudVideoData.VideoContent v = (CloudVideoData.VideoContent) mItems.get(i);
                if (v.isSelect()) {
                    v.setSelect(false);
                }
            }
        }
    }

    private void updateSelectAllUI() {
        if (isAllSelect) {
            tx_select_all.setText(getString(R.string.totally_unselected));
        } else {
            tx_select_all.setText(getString(R.string.select_all));
        }
    }


    @OnClick(R.id.tx_delete)
    void delete() {
        if (getSelectMsgList().size() <= 0) {
            ToastUtil.showShort(R.string.please_select_cloud_storage_video);
        } else {
            setDialog();
        }
    }

    /**
     * Bottom sheet at full screen width whose height comes from measuring the view with
     * unspecified size (0, 0). The selection is captured when the sheet is built, so changes made
     * while it is open are not sent.
     */
    private void setDialog() {
        View view = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title = view.findViewById(R.id.tv_title);
        List<CloudVideoData.VideoContent> selected = getSelectMsgList();
        tv_title.setText("确认删除选中的" + selected.size() + "个云录像");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The waiting dialog opened here is closed by each of the three delete callbacks.
                NormalDialog.getInstance().showWaitingDialog(CloudVideoListActivity.this, getResources().getString(R.string.deleting), true);
                deleteCVSPresenter.deleteCloudVideoStorage(selected, deviceBean.getUId());
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
// 设置宽度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
//设置透明度
        lp.alpha = 9f;
//将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Collects selected videos in list order and logs the bucket, endpoint and date of every video
     * it checks.
     */
    private List<CloudVideoData.VideoContent> getSelectMsgList() {
        List<CloudVideoData.VideoContent> mList = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof CloudVideoData.VideoContent) {
                CloudVideoData.VideoContent v = (CloudVideoData.VideoContent) mItems.get(i);
                LogUtil.e("cloudTest", "bucket_name=" + v.getBucket_name() + "end_point=" + v.getEnd_point() + "date=" + v.getDate());
                if (v.isSelect()) {
                    mList.add(v);
                }
            }
        }
        return mList;
    }

    @Override
    public void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResultList) {
        LogUtil.e("cloudTest", "eventResultList=" + eventResultList);
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoSuccessful);
        if (eventResultList != null) {
            List<CloudVideoData.VideoContent> deleteList = new ArrayList<>();
            for (int i = 0; i < eventResultList.size(); i++) {
                if ("success".equals(eventResultList.get(i).getResult()) || "null".equals(eventResultList.get(i).getResult())) {
                    for (int j = 0; j < mItems.size(); j++) {
                        if (mItems.get(j) instanceof CloudVideoData.VideoContent && ((CloudVideoData.VideoContent) mItems.get(j)).getEvent_id().equals(eventResultList.get(i).getEvent_id())) {
                            deleteList.add(((CloudVideoData.VideoContent) mItems.get(j)));
                        }
                    }
                }
            }
            LogUtil.e("cloudTest", "deleteList=" + deleteList);
            // removeAll drops every matched video; section rows stay until mItems is cleared
            // below.
            mItems.removeAll(deleteList);
            Map<String, List<CloudVideoData.VideoContent>> lists = new ArrayMap<String, List<CloudVideoData.VideoContent>>();
            for (int k = 0; k < mItems.size(); k++) {
                if (mItems.get(k) instanceof CloudVideoData.VideoContent) {
                    CloudVideoData.VideoContent contet = (CloudVideoData.VideoContent) mItems.get(k);
                    if (lists.get(contet.getTime_stamp()) == null) {
                        List<CloudVideoData.VideoContent> temp = new ArrayList<>();
                        temp.add(contet);
                        lists.put(contet.getTime_stamp(), temp);
                    } else {
                        lists.get(contet.getTime_stamp()).add(contet);
                    }

                }
            }
            Map<String, List<CloudVideoData.VideoContent>> listsTemp = new TreeMap<String, List<CloudVideoData.VideoContent>>(new CloudVideoListModelImpl.MapKeyComparator());
            listsTemp.putAll(lists);
            mCloudVideoListPresenter.setLists(listsTemp);
            mItems.clear();
            List<CloudVideoData> mVideoList = new ArrayList<>();
            for (String title : listsTemp.keySet()) {
                List<CloudVideoData.VideoContent> mVideoContentList = listsTemp.get(title);
                for (int c = 0; c < mVideoContentList.size(); c++) {
                    // Every fourth video in a section, at indices 0, 4, 8 and so on, gets the left
                    // flag; the others are cleared.
                    if (c % 4 == 0) {
                        mVideoContentList.get(c).setLeft(true);
                    } else {
                        mVideoContentList.get(c).setLeft(false);
                    }
                }
                CloudVideoData mCloudVideoData = new CloudVideoData();
                mCloudVideoData.setTimeTitle(title);
                mCloudVideoData.setVideoContentList(mVideoContentList);
                mVideoList.add(mCloudVideoData);
            }

            // Flattens back into adapter order: each section row followed by its videos.
            for (int p = 0; p < mVideoList.size(); p++) {
                mItems.add(mVideoList.get(p));
                List<CloudVideoData.VideoContent> contentList = mVideoList.get(p).getVideoContentList();
                mItems.addAll(contentList);
            }
            sitesAdapter.setItems(mItems);
            sitesAdapter.notifyDataSetChanged();
        }
        update();
    }

    @Override
    public void deleteCloudVideoStorageFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);

    }

    @Override
    public void deleteCloudVideoStorageError(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.vsaas_txtDeleteVideoFail) + msg);
    }

    //时光相册begin
    @OnClick(R.id.cl_time_alum)
    void timeAlum() {
        // Before an album exists it shows the wait dialog, replaces any pending 3-minute timeout
        // and starts generation; once an album exists the same tap plays it.
        if (!isGenerateTimeAlbum) {
            showTimeAlbumLoadingDialog();  //请求时等待 具体遵循协议
            mHandler.removeCallbacks(timeOutRunnable);
            mHandler.postDelayed(timeOutRunnable, 3 * 60 * 1000);  //3分钟
            generateTimeAlbum();
        } else {
            getCloudVideoUrl(mEventImageInfo);
        }
    }

    LoadingDialog timeAlbumLoadDialog;


    private void generateTimeAlbum() {
        // Skipped while finishing, so a pending poll does not send a new request from a closing
        // activity.
        if (!isFinishing()) {
            mCloudVideoListPresenter.generateTimeAlbum(mDate, deviceBean.getUId());
        }
    }

    @Override
    public void generateTimeAlbumResult(String activityState, CloudThumbnailListRsp.EventImageInfo mEventImageInfo) {  //结果
        if (timeAlbumLoadDialog != null && timeAlbumLoadDialog.isShowing()) {
            if ("0".equals(activityState) || "E_008_035".equals(activityState)) {
                mHandler.postDelayed(timeAlbumRunnable, 2000); //2s轮询一次
            } else {
                mHandler.removeCallbacks(timeOutRunnable);
                dismissTimeAlbumLoadingDialog();
                if ("E_008_036".equals(activityState)) {
                    ToastUtil.showShort(R.string.generate_time_album_success);
                    this.mEventImageInfo = mEventImageInfo;
                    updateTimeAlumUI();
                } else if ("E_008_031".equals(activityState) || "E_008_032".equals(activityState)) {
                    showOpenCloudDialog();  //打开云后才可以使用时光相册
                } else if ("E_008_038".equals(activityState)) {
                    ToastUtil.showShort(R.string.generate_today_time_album_fail);
                } else if ("E_008_039".equals(activityState)) {
                    ToastUtil.showShort(R.string.device_not_support_generating_time_album);
                } else if ("E_008_040".equals(activityState)) {
                    ToastUtil.showShort(R.string.uploaded_data_insufficient_try_again_later);
                } else {
                    ToastUtil.showShort(getString(R.string.generate_time_album_fail) + activityState);
                }
            }
        } else {
            mHandler.removeCallbacks(timeOutRunnable);
        }
    }

    @Override
    public void generateTimeAlbumFail() { //接口请求失败
        dismissTimeAlbumLoadingDialog();
        ToastUtil.showShort(R.string.network_error_try_again_later);
    }

    CloudThumbnailListRsp.EventImageInfo mEventImageInfo;

    @Override
    public void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo mEventImageInfo) {
        if (!isFinishing()) {
            this.mEventImageInfo = mEventImageInfo;
            updateTimeAlumUI();
        }
    }

    /**
     * Set by updateTimeAlumUI; chooses between generating and playing in timeAlum.
     */
    boolean isGenerateTimeAlbum = false;

    /**
     * A non-null album switches the entry to a play icon and label, null to a generate icon and
     * label; visibility is then rechecked.
     */
    private void updateTimeAlumUI() {
        if (mEventImageInfo != null) {  //播放时光相册
            isGenerateTimeAlbum = true;
            Drawable drawable = getResources().getDrawable(R.drawable.icon_time_album_play);
            /// 这一步必须要做,否则不会显示.
            tx_time_alum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tx_time_alum.setText(R.string.play_time_album);
        } else {  //生成时光相册
            isGenerateTimeAlbum = false;
            Drawable drawable = getResources().getDrawable(R.drawable.icon_time_album_download);
            /// 这一步必须要做,否则不会显示.
            tx_time_alum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tx_time_alum.setText(R.string.generate_time_album);
        }
        showOrHideTimeAlum();
    }


    /**
     * Shown only when the day has items, the album policy is on, the day is not today, the device
     * is the user's own and it is not a binocular-lens device; every other case hides it.
     */
    private void showOrHideTimeAlum() {
        if (mItems != null && mItems.size() > 0) {
            if (!GrayPolicysConfig.isOpenTimeAlum() || today_date.equals(mDate)) {   //如果是今天不显示
                cl_time_alum.setVisibility(View.GONE);
                return;
            }
            if (deviceBean.selfDevice()) {  //是否是共享 共享设备不能生成时光相册
                if (DeviceConfig.BinocularLensType(deviceBean)) {
                    cl_time_alum.setVisibility(View.GONE);  //双目枪机
                } else {
                    cl_time_alum.setVisibility(View.VISIBLE);
                }
            } else {
                cl_time_alum.setVisibility(View.GONE);
            }
        } else {
            cl_time_alum.setVisibility(View.GONE);
        }
    }

    private String today_date;

    /**
     * Created with the constructing thread's looper, the main thread for an activity, so posted
     * runnables can touch views.
     */
    Handler mHandler = new Handler();

    /**
     * Ends a generation wait left open for 3 minutes; it does nothing if the dialog is already
     * closed.
     */
    Runnable timeOutRunnable = new Runnable() {
        public void run() {
            if (timeAlbumLoadDialog != null && timeAlbumLoadDialog.isShowing()) {
                dismissTimeAlbumLoadingDialog();
                ToastUtil.showShort(R.string.generate_time_album_fail_try_again);
            }
        }
    };

    /**
     * One poll step; generateTimeAlbumResult reposts it while generation is pending.
     */
    Runnable timeAlbumRunnable = new Runnable() {
        public void run() {
            generateTimeAlbum();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(timeAlbumRunnable);
            mHandler.removeCallbacks(timeOutRunnable);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showOpenCloudDialog() {
        // Reuses a dialog that is already showing; OK opens the provisioning detail with this
        // activity as callback.
        if (optionDialog != null && optionDialog.isShowing()) {
            return;
        }
        optionDialog = new CommonOptionDialog(this);
        optionDialog.setContent(getResources().getString(R.string.E_008_031_MSG));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                optionDialog.dismissDialog();
                VasProvisionModelImpl.getInstance().vasOpenDetail(CloudVideoListActivity.this, deviceBean, false, CloudVideoListActivity.this, false);
            }
        });
        optionDialog.showDialog();

    }

    private void showTimeAlbumLoadingDialog() {
        // Builds a new dialog each time none is showing. It can be cancelled by touching outside,
        // which makes the next poll result stop polling.
        if (timeAlbumLoadDialog != null && timeAlbumLoadDialog.isShowing()) {
            return;
        }
        timeAlbumLoadDialog = new LoadingDialog(this, getResources().getString(R.string.time_album_being_generated_please_wait));
        timeAlbumLoadDialog.setCanceledOnTouchOutside(true);
        timeAlbumLoadDialog.show();
    }

    private void dismissTimeAlbumLoadingDialog() {
        if (timeAlbumLoadDialog != null) {
            timeAlbumLoadDialog.dismiss();
        }
    }


    //时光相册end

    //编辑UI begin
    @BindView(R.id.tx_time_alum)
    TextView tx_time_alum;
    @BindView(R.id.tx_delete)
    TextView tx_delete;
    @BindView(R.id.tx_select_all)
    TextView tx_select_all;
    @BindView(R.id.tx_mask)
    LinearLayout tx_mask;
    @BindView(R.id.cl_time_alum)
    ConstraintLayout cl_time_alum;


    /**
     * Acts only while the edit icon is hidden (edit mode or no data): no selection greys out the
     * delete button and disables the bar, and any selection restores it.
     */
    void update() {
        if (isGreyShow() && iv_edit.getVisibility() == View.GONE) {
            tx_delete.setTextColor(getResources().getColor(R.color.black_title2));
            tx_delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tv_delete_gray, 0, 0, 0);
            tx_mask.setEnabled(false);
        }
        if (!isGreyShow() && iv_edit.getVisibility() == View.GONE) {
            tx_delete.setTextColor(getResources().getColor(R.color.black_title1));
            tx_delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tv_delete, 0, 0, 0);
            tx_mask.setEnabled(true);
        }
    }

    /**
     * True when no video is selected; it rebuilds the selection list on each call.
     */
    private Boolean isGreyShow() {
        if (getSelectMsgList().size() <= 0) {
            return true;
        }
        return false;
    }
    //编辑UI end


    CommonOptionDialog optionDialog;

    @Override
    public void on30DaysComboGuide(boolean purchaseSeven) {
        //不用处理

    }


    @Override
    public void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeans) {
    }

    @Override
    public void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse mQueryInspiritPackageResponse) {
        isAdvertisementLoadingDialog = false;
        this.mQueryInspiritPackageResponse = mQueryInspiritPackageResponse;
        LogUtil.e(TAG, "onGetQueryInspiritPackageSuccess:" +
                "isIncentiveEventSuccess:" + isIncentiveEventSuccess + "  isRewardedVideoAdClosed:" + isRewardedVideoAdClosed);
        if ((!isIncentiveEventSuccess && !isRewardedVideoAdClosed)
                || (isIncentiveEventSuccess && isRewardedVideoAdClosed)) {
            //分两种情况：1.这种是未看广告情况下，直接查询免费时长；2.这种是看完视频本地判断加载动画显示
            cancleTime();
            QueryInspiritPackageResponse.Data data = mQueryInspiritPackageResponse.getData();
            if (data != null) {
                if (isIncentiveEventSuccess && isRewardedVideoAdClosed) {
                    if (advertisementLoadingDialog == null) {
                        advertisementLoadingDialog = DialogHelper.showAdvertisementLoadingDialog(this);
                    }
                    if (mQueryInspiritPackageResponse != null && mQueryInspiritPackageResponse.getData() != null) {
                        if (mQueryInspiritPackageResponse.getData().isForFirst()) {
                            // After an ad, first-time packages use loading state 2; otherwise
                            // state 3 shows the view hours from the report, and only when report
                            // data exists.
                            advertisementLoadingDialog.setState(2, "");
                            isAdvertisementLoadingDialog = true;
                        } else {
                            if (mIncentiveEventResponse != null && mIncentiveEventResponse.getData() != null) {
                                advertisementLoadingDialog.setState(3, String.valueOf(mIncentiveEventResponse.getData().getViewHour()));
                                isAdvertisementLoadingDialog = true;
                            }
                        }
                        if (isAdvertisementLoadingDialog) {
                            //确保弹框弹开
                            if (!advertisementLoadingDialog.isShowing()) {
                                advertisementLoadingDialog.show();
                                if (closeRunnable != null) {
                                    //3秒后隐藏
                                    mHandler.removeCallbacks(closeRunnable);
                                    mHandler.postDelayed(closeRunnable, 3000);
                                }
                            }
                        }
                    }
                }
                // First-time packages get the state 1 dialog and no countdown. Others check the
                // automatic prompt only on their first result, then start the countdown from the
                // remaining milliseconds.
                if (data.isForFirst()) {
                    //第一次进入
                    showInCentiveAdvertisingDialog(1, String.valueOf(data.getInSpiritTime()));
                } else {
                    if (firstQueryCount <= 0) {
                        //第一次进入判断
                        incentiveAdvertisingDialog(false);
                    }
                    firstQueryCount++;
                    //有效
                    long currentTime = System.currentTimeMillis();
                    long expireTimeStamp = data.getExpireTimeStamp();
                    long countdownSeconds = expireTimeStamp - currentTime;
                    LogUtil.e(TAG, "currentTime:" + currentTime + "   expireTimeStamp:" + expireTimeStamp + "  countdownSeconds:" + countdownSeconds);
                    countDownTimer(countdownSeconds);
                }
            }
        }
    }

    @Override
    public void onGetQueryInspiritPackageFail() {

    }

    /**
     * Thresholds are in milliseconds: more than 0 and under 3,600,000 gives state 3, e.g.
     * 1,800,000 left (30 minutes); 0 or less gives state 4; more time gives state 2 only for an
     * explicit tap (isIncentiveEvent true).
     */
    public void incentiveAdvertisingDialog(boolean isIncentiveEvent) {
        if (mQueryInspiritPackageResponse != null && mQueryInspiritPackageResponse.getData() != null) {
            int spiritTime = mQueryInspiritPackageResponse.getData().getInSpiritTime(); //单位：s
            long currentTime = System.currentTimeMillis();
            long expireTimeStamp = mQueryInspiritPackageResponse.getData().getExpireTimeStamp();
            long countdownSeconds = expireTimeStamp - currentTime;
            String item = String.valueOf(expireTimeStamp);
            if (!TextUtils.isEmpty(item)) {
                // 剩余时间单位为毫秒
                if (countdownSeconds > 0 && countdownSeconds < 3600L * 1000L) {
                    //剩余时间1小时
                    showInCentiveAdvertisingDialog(3, String.valueOf(spiritTime));
                } else if (countdownSeconds <= 0) {
                    //配置到期时间为0
                    showInCentiveAdvertisingDialog(4, String.valueOf(spiritTime));
                } else if (isIncentiveEvent) {
                    showInCentiveAdvertisingDialog(2, String.valueOf(spiritTime));
                }
            }
        }
    }


    @Override
    public void onIncentiveEventSuccess(IncentiveEventResponse mIncentiveEventResponse) {
        this.mIncentiveEventResponse = mIncentiveEventResponse;
        isIncentiveEventSuccess = true;
        NewDeviceInfo infoBean = deviceBean;
        if (mIncentiveEventResponse != null) {
            LogUtil.e(TAG, "mIncentiveEventResponse:" + this.mIncentiveEventResponse.toString());
            LogUtil.e(TAG, "advertisementLoadingDialog:" + advertisementLoadingDialog);
        }
        if (infoBean != null) {
            //查询免费
            mCloudVideoListPresenter.getQueryInspiritPackage(infoBean.getUId());
        }
    }

    @Override
    public void onIncentiveEventFail() {
        isIncentiveEventSuccess = true;
        NewDeviceInfo infoBean = deviceBean;
        if (infoBean != null) {
            //查询免费
            mCloudVideoListPresenter.getQueryInspiritPackage(infoBean.getUId());
        }
    }


    private void countDownTimer(long countdownTime) {
        // Ticks each second and shows the remaining whole seconds; onFinish is empty, so the
        // display shows the last tick's value.
        mTimer = new CountDownTimer(countdownTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsRemaining = millisUntilFinished / 1000;
                LogUtil.e(TAG, "secondsRemaining:" + secondsRemaining);
                convertSecondsToDHMS(secondsRemaining);
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    private void cancleTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public void convertSecondsToDHMS(long seconds) {
        LogUtil.e(TAG, "totalSeconds:" + seconds);
        // At zero or below, only the first such tick raises the exhausted flag; later ticks repost
        // the runnable, which finds the flag already cleared. All fields then show 00.
        if (seconds <= 0) {
            if (exhaustedCount <= 0) {
                isDurationExhausted = true;
            }
            exhaustedCount++;
            if (exhaustedRunnable != null) {
                mHandler.removeCallbacks(exhaustedRunnable);
                mHandler.postDelayed(exhaustedRunnable, 0);
            }
            tvDay.setText("00");
            tvHour.setText("00");
            tvMinutes.setText("00");
            tvSecond.setText("00");
            return;
        }
        // Under an hour, each tick reposts the runnable, but only the first tick raises the flag,
        // so the state 3 dialog appears once per countdown.
        if (seconds < 3600L && seconds > 0) {
            if (lessThanHourCount <= 0) {
                isWatchingForLessThanAnHour = true;
            }
            lessThanHourCount++;
            if (lessThanHourRunnable != null) {
                mHandler.removeCallbacks(lessThanHourRunnable);
                mHandler.postDelayed(lessThanHourRunnable, 0);
            }
        }
        // Splits the seconds into units; e.g. 90061 s gives 1 day, 1 hour, 1 minute and 1 second,
        // shown as 01 01 01 01. Values of 10 or more are shown without padding.
        long days = TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) % (int) TimeUnit.DAYS.toHours(1);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds) % (int) TimeUnit.HOURS.toMinutes(1);
        long remainingSeconds = seconds % (int) TimeUnit.MINUTES.toSeconds(1);
        if (days < 10) {
            days1 = "0" + String.valueOf(days);
        } else {
            days1 = String.valueOf(days);
        }
        if (hours < 10) {
            hours1 = "0" + String.valueOf(hours);
        } else {
            hours1 = String.valueOf(hours);
        }
        if (minutes < 10) {
            minutes1 = "0" + String.valueOf(minutes);
        } else {
            minutes1 = String.valueOf(minutes);
        }
        if (remainingSeconds < 10) {
            seconds1 = "0" + String.valueOf(remainingSeconds);
        } else {
            seconds1 = String.valueOf(remainingSeconds);
        }
        tvDay.setText("" + days1);
        tvHour.setText("" + hours1);
        tvMinutes.setText("" + minutes1);
        tvSecond.setText("" + seconds1);
    }

    /**
     * The direct-purchase choice in the incentive dialog leads here.
     */
    private void cloudClick() {
        toBuyCloudActivity();
    }

    protected void toBuyCloudActivity() {
        // Does nothing without a device or its cloud-storage display value. OLD_CS devices open
        // the card page with page_type "2"; others are marked with buy guide OPEN and passed to
        // the value-added purchase check with a bundle built for this device.
        Intent mIntent;
        if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getCSDisplay())) {
            mIntent = new Intent().putExtra("DEVICE_INFO", deviceBean);
            //老云服务类型 即旧云
            if ("OLD_CS".equalsIgnoreCase(deviceBean.getCSType())) {
                mIntent = new Intent(this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", deviceBean);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
            } else {
                deviceBean.setCsBuyGuide("OPEN");
                Bundle bd = VasProvisionModelImpl.getBundle(deviceBean, getResources().getString(R.string.open_recharge_now), "0", LocalUIConstant.HOME_NAME, deviceBean.getVasType());
                CloudStorageBuyData buyData = new CloudStorageBuyData(deviceBean.getUId(), deviceBean.getDeviceModel(), deviceBean.getNickName(), "", "", "", "0");
                BuyCloudModelImpl.getInstance().checkValueAddPage(bd, this, buyData);
            }
        }
    }

}
