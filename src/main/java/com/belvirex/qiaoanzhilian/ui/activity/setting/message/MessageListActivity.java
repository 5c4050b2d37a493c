/*
 * Shows one device's event messages for a single day as a paged list that the user can refresh,
 * page through, filter, open and delete. The device id and device info come from the launching
 * intent. getMessage posts a JSON query and hands the reply to mHandler, which routes it to
 * getMsgListSuccess or showNetworkError. Those fill the shared mMsgList and switch between the
 * list, empty and network-error layouts. Item clicks open picture or cloud-video screens, and edit
 * mode, the date picker and the scene tabs all clear mMsgList and requery. The delete presenter
 * reports back through deleteMessageSuccess and deleteMessageFail, and the banner presenter
 * through the IBannerView callbacks.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.MessageListAdapter;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.biz_vas.cloud_storage.v2.constant.CSOperation;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelNoTitleDialog;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.lib_common_ui.view.leftslide.CustomLinearLayout;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDoorCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockMsgDetailThumbnailViewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockMessageUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.IBannerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MessageListWrapper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.raldatro.lib_common_data.constant.LocalUIConstant;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageListActivity extends BelvirexBaseActivity implements CheckVasOpenDetailCallBack, DeleteMessageView, IBannerView {

    /**
     * Number of messages asked for per request, both for the first page and for each load-more
     * page, sent as page.size in getMessage.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Holds 5000 and is passed as the delay to finishRefresh and finishLoadMore, so the refresh or
     * load-more indicator stops on its own even if no reply arrives.
     */
    public static final int REFRESH_TIME_SECOND = 5 * 1000;// 下拉刷新、加载更多刷新时间
    @BindView(R.id.iv_message_list_calendar) ImageView iv_message_list_calendar;
    @BindView(R.id.lv_camera_message_listview) RecyclerView mMsgRecycleView;
    @BindView(R.id.tv_show_message_date)TextView tvShowMessageDate;
    @BindView(R.id.ll_top)LinearLayout ll_top;
    @BindView(R.id.iv_edit)ImageView iv_edit;
    @BindView(R.id.img_cancel)ImageView img_cancel;
    @BindView(R.id.tx_select_all)
    TextView tx_select_all;
    @BindView(R.id.title_tv)TextView titleTv;
    @BindView(R.id.tx_delete)ImageView tx_delete;
    @BindView(R.id.tx_delete_new) TextView tx_delete_new;
    @BindView(R.id.return_back)ImageView return_back;
    @BindView(R.id.tx_mask)LinearLayout tx_mask;
    @BindView(R.id.smartrefreshlayout)RefreshLayout mSmartRefreshLayout;
    @BindView(R.id.cl_msg_type_layout)ConstraintLayout clMsgLayout;//消息类型选择布局
    @BindView(R.id.tv_all_msg_type)AppCompatTextView mAllMsgTv;
    @BindView(R.id.tv_open_door_type)AppCompatTextView mOpenDoorTv;
    @BindView(R.id.tv_alarm_type)AppCompatTextView mAlarmTv;
    @BindView(R.id.tv_remind_type)AppCompatTextView mRemindTv;
    @BindView(R.id.cll)
    CustomLinearLayout cll;
    @BindView(R.id.tv_data_please)
    TextView tv_data_please;
    /**
     * Looked up by id in initView instead of by annotation. The show*Layout methods dereference
     * both fields, so initView must run before any reply is handled.
     */
    RelativeLayout mNetworkErrorLayout;
    RelativeLayout mNoMsgLayout;
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_get_detail)
    TextView tv_get_detail;
    ConfirmOrCancelNoTitleDialog deleteDialog;
    private DatePickerBottomPopup datePickerBottomPopup;


    /**
     * The single list behind the adapter. It is also published to the static wrappers when a
     * detail screen opens. The field is never reassigned; every change clears, adds or removes
     * elements in place.
     */
    private List<MessageData> mMsgList = new ArrayList<>();
    private MessageListAdapter mMsgRecycleAdapter;
    /**
     * Values of Message.what understood by mHandler: SHOW_ERROR leads to showNetworkError and
     * SHOW_SUCCESS to getMsgListSuccess.
     */
    private final int SHOW_ERROR = 1;
    private final int SHOW_SUCCESS = 2;
    /**
     * Index of this device in MainPageHelper's device list, found in initCalendar. It stays 0 when
     * no uid matches.
     */
    private int mPosition;
    private CloudVideoURLModelImpl mMsgListModelImpl;
    private MessageDeletePresenter messageDeletePresenter;
    private String mDevUID = "";
    /**
     * Day being shown. It starts as a dash-separated string from DateUtil and is stripped of
     * dashes before each query. After a date is picked, it holds the picker's date with separators
     * already removed.
     */
    private String mDate;
    public Calendar mCalendar;
    /**
     * Only ever set to the empty string in this class, so the server is always asked for every
     * warn type.
     */
    private String warn_type = "";         //消息类型，多消息类型查询时，给空
    /**
     * Set to "1", "2" or "3" by the tv_open_door_type, tv_alarm_type and tv_remind_type clicks,
     * and back to "" by tv_all_msg_type. setMsgType uses it to highlight the matching tab.
     */
    private String warn_scene = "";        //消息场景，多消息场景查询时，给空
    private Boolean mIsDoorLock = false;        //判断是否是门锁
    private String buyH5Title;

    /**
     * Requests banner content and calls back onGetBannerContentSuccess or onGetBannerContentFail
     * with the type it was asked for.
     */
    private IBannerPresenterImpl iBannerPresenter;
    /**
     * Banner type codes sent to the presenter. Type 2 fills the visible banner and type 5 only
     * supplies the title used when the banner is clicked.
     */
    private final int banner_type_message = 2;
    private final int banner_type_h5 = 5;

    /**
     * Last type-2 banner with a non-null AlgUserBanner. The tv_get_detail click does nothing until
     * this is set.
     */
    private QueryUserBannerResponse.Data bannerData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    /**
     * Read from the "DEVICE_INFO" intent extra in initCalendar. Many methods dereference it
     * without a null check, so the activity expects that extra.
     */
    public NewDeviceInfo mDevice = null;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initCalendar();
        initView();
        mMsgListModelImpl = new CloudVideoURLModelImpl();
        iBannerPresenter = new IBannerPresenterImpl(this);

        // Today's date in the calendar. Removing the dashes turns the yyyy-MM-dd form into the
        // yyyyMMdd form sent as warn_date.
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");

        String mDateTem = mDate.replace("-", "");
        getLatestMsg(mDevUID, mDateTem);

        // Integer.parseInt throws NumberFormatException if the device's vas type is not numeric.
        // Both banner types are requested with the same arguments, so two callbacks arrive
        // independently.
        iBannerPresenter.getBannerContent(banner_type_message,Integer.parseInt(mDevice.getVasType()),mDevice.getCSDisplay(),mDevUID,false);
        iBannerPresenter.getBannerContent(banner_type_h5,Integer.parseInt(mDevice.getVasType()),mDevice.getCSDisplay(),mDevUID,false);
    }

    /**
     * Besides the calendar, reads the device uid and device info from the intent and sets up the
     * views that depend on them: the scene tab bar is shown only for lock devices, and the edit
     * icon only when selfDevice() is true.
     */
    private void initCalendar() {
        mSmartRefreshLayout = findViewById(R.id.smartrefreshlayout);
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
        }
        // mDevUID comes from the intent and can be null if the "dev_uid" extra is missing. In that
        // case the equalsIgnoreCase call in the loop below throws.
        mDevUID = getIntent().getStringExtra("dev_uid");

        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mIsDoorLock = DeviceConfig.isLockDoor(mDevice);
        if (mIsDoorLock) {
            clMsgLayout.setVisibility(View.VISIBLE);
        } else {
            clMsgLayout.setVisibility(View.GONE);
        }
        // Case-insensitive uid match. The first matching device wins and its index is kept for the
        // E_008_031 branch of getCloudVideoUrl(int).
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo itemDevice = MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(itemDevice.getUId())) {
                mPosition = i;
                break;
            }
        }
        if (mDevice.selfDevice()) {
            iv_edit.setVisibility(View.VISIBLE);
        } else {
            iv_edit.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the delete presenter, the empty and network-error views, the date header and the
     * adapter. It then wires the list, swipe and refresh callbacks and shows the loading dialog
     * that the first query's reply dismisses.
     */
    private void initView() {
        messageDeletePresenter = new MessageDeleteImpl(this);
        DPIUtil.setDensity(getResources().getDisplayMetrics().density);
        mNoMsgLayout = findViewById(R.id.rl_data_error_include_message);
        mNetworkErrorLayout = (RelativeLayout) findViewById(R.id.rl_internet_error_include_message);
        TextView tv_data_retry = findViewById(R.id.tv_data_retry);
        tv_data_retry.setText(R.string.no_news_today);
        TextView tv_data_please = findViewById(R.id.tv_data_please);
        tv_data_please.setText(R.string.no_news_today1);
        ImageView iv_data_error = findViewById(R.id.iv_data_error);
        iv_data_error.setImageDrawable(getResources().getDrawable(R.drawable.message_error));
        titleTv.setText(getString(R.string.message_list));
        // Builds the header from year, month and day with localized unit strings. Calendar.MONTH
        // is zero-based, hence the +1.
        String message = mCalendar.get(Calendar.YEAR) + getString(R.string.year) +
                OtherUtil.intToString(mCalendar.get(Calendar.MONTH) + 1) + getString(R.string.month) +
                OtherUtil.intToString(mCalendar.get(Calendar.DATE)) + getString(R.string.day2);
        tvShowMessageDate.setText(message);

        // warn_scene is still "" here, so the adapter gets the all-scenes value. A later tab
        // switch does not pass the new scene to the adapter.
        mMsgRecycleAdapter = new MessageListAdapter(this, mDevice, mMsgRecycleView, mIsDoorLock, warn_scene);
        mMsgRecycleAdapter.setList(mMsgList);

        mMsgRecycleAdapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                handleMsgItemClick(position);
            }

            @Override
            public void onIsSelect() {
                update();
            }

            @Override
            public void showItemBitmap(int position, ImageView mIvTumbnail, int resizeWidth, int resizeHeight) {

            }

            @Override
            public void delete(int position) {
                oneDialog(position);
                mMsgRecycleAdapter.restoreItemView();
            }
        });

        // Any touch on the outer layout passes its point to the adapter so an open swiped row can
        // be closed.
        cll.setOnTouchListener(new CustomLinearLayout.OnTouchListener() {
            @Override
            public void doTouch(Point point) {
                if (mMsgRecycleAdapter != null) {
                    mMsgRecycleAdapter.restoreItemView(point);
                }
            }
        });

        // Shown before the first request. Only getMsgListSuccess and showNetworkError dismiss it.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading_please_wait), true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMsgRecycleView.setLayoutManager(mLinearLayoutManager);
        mMsgRecycleView.setAdapter(mMsgRecycleAdapter);
        // Pull to refresh reloads page one for the current day, so getMsgListSuccess clears
        // mMsgList before appending.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                String mDateTem = mDate.replace("-", "");
                getLatestMsg(mDevUID, mDateTem);
                mSmartRefreshLayout.finishRefresh(REFRESH_TIME_SECOND);
            }
        });

        // Load more appends the next page after the last item's index. If the list is empty or the
        // last index is blank, no request is sent and only the 5-second indicator timeout ends the
        // spinner.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreMsg();
                mSmartRefreshLayout.finishLoadMore(REFRESH_TIME_SECOND);
            }
        });
        // Opens the banner target with the title from the type-5 banner. buyH5Title may still be
        // null if that banner has not arrived.
        tv_get_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerData != null && bannerData.getAlgUserBanner() != null) {
                    BannerHelp.clickBannerEvent(MessageListActivity.this,buyH5Title, bannerData.getAlgUserBanner().getUrl(),"msglist_banner",null,0,mDevUID);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNotification();
    }

    /**
     * Click handler named in the layout. It opens the system notification settings through
     * MainPageHelper.
     */
    public void openNotificationSettingClick(View view){
        MainPageHelper.startNotificationSetting(this);
    }

    /**
     * Set once the user dismisses the notification reminder. From then on, getNotification does
     * nothing for the life of this activity.
     */
    boolean closeNotification = false;

    /**
     * Hides the reminder and stores today's date under "show_notification", the same key that
     * TimeUtil.IsRun checks in getNotification.
     */
    public void closeNotificationSettingClick(View view){
        closeNotification = true;
        notificationLayout.setVisibility(View.GONE);

        // Locale.ENGLISH keeps the stored digits in ASCII whatever the device locale, so the
        // stored value has a stable yyyy-MM-dd format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = new Date();
        SharedPrefsManager.putString("show_notification",sdf.format(date));
    }

    /**
     * Reminder bar shown when MainPageHelper reports that notifications are not on. It is hidden
     * by its close button.
     */
    @BindView(R.id.notification_layout)
    RelativeLayout notificationLayout;
    /**
     * Asks MainPageHelper whether notifications are enabled, only when the user has not closed the
     * bar in this session and the stored key allows it. The bar is shown only when the callback
     * reports false.
     */
    private void getNotification(){
        if (!closeNotification && TimeUtil.IsRun("show_notification")){
            MainPageHelper.getNotification(this, null,true, isShow -> {
                if (isShow){
                    notificationLayout.setVisibility(View.GONE);
                }else {
                    notificationLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Returns early while a previous confirm dialog is still showing, so taps cannot stack
     * dialogs. The item at position is read only when the right button is pressed.
     */
    private void showDeleteDialog(int position) {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        deleteDialog = new ConfirmOrCancelNoTitleDialog(this, getString(R.string.sure_want_delete_this_message));
        deleteDialog.setOnClickListener(new ConfirmOrCancelNoTitleDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                deleteDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                deleteDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(MessageListActivity.this, getString(R.string.vsaas_txt_deleting), true);
                MessageData deleteMsgItem = mMsgList.get(position);
                List<MessageData> deleteList = new ArrayList<MessageData>();
                deleteList.add(deleteMsgItem);
                messageDeletePresenter.deleteMessageList(mDevice.getUId(), deleteList);
            }
        });
        deleteDialog.show();
    }

    /**
     * 点击条目处理事件
     *
     * @param position
     */
    private void handleMsgItemClick(int position) {

        MessageData msgItem = mMsgList.get(position);
        String picUrl = msgItem.getImageUrl();
        if (mIsDoorLock) {
            enterLockMsgDetail(msgItem, position);
        } else {
            if (!TextUtils.isEmpty(picUrl)) {
                // Marks the item read through MessageManager and locally as status 1 before
                // leaving, so the row shows as read on return.
                MessageManager.updateReadStatus(mDevUID, msgItem);
                msgItem.setStatus(1);
                MessageManager.checkIfAllHadRead(mDevUID, mMsgList);
                Intent intent = new Intent(MessageListActivity.this, ThumbnailViewActivity.class);
                intent.putExtra("MessageData", msgItem);
                intent.putExtra("DEVICE_INFO", mDevice);
                // The detail screen gets the full list through these static fields and the tapped
                // index through the "position" extra, so it can page between messages.
                MessageListWrapper.mMsgList = mMsgList;
                MessagePictureBelvirexWrapper.mMsgList = mMsgList;
                intent.putExtra("position", position);
                startActivity(intent);
            }
        }
    }

    /**
     * 进入门锁消息详情
     *
     * @param msgItem
     */
    private void enterLockMsgDetail(MessageData msgItem, int position) {
        if (msgItem == null) {
            return;
        }
        if (LockMessageUtil.isNotNeedJumpType(msgItem)) {
            return;
        }
        if (msgItem.getWarn_record_type() == 1) {
            enterThumbnailViewActivity(msgItem);                      //进入门锁图片页面
        } else if (msgItem.getWarn_record_type() == 0) {
            getCloudVideoUrl(msgItem);                                //进入门锁视频页面
        }
    }

    /**
     * 进入门锁消息缩略图预览页
     *
     * @param msgItem
     */
    private void enterThumbnailViewActivity(MessageData msgItem) {
        String picUrl = msgItem.getImageUrl();
        if (!TextUtils.isEmpty(picUrl)) {
            Intent intent = new Intent(this, LockMsgDetailThumbnailViewActivity.class);
            intent.putExtra("MessageData", msgItem);
            intent.putExtra("DEVICE_INFO", mDevice);
            MessageListWrapper.mMsgList = mMsgList;
            MessagePictureBelvirexWrapper.mMsgList = mMsgList;
            startActivity(intent);
        }
    }


    /**
     * 进入简单版云视频播放页
     *
     * @param mCloudVideoRsp
     * @param mDevUID
     */
    private void toSimpleCloudPlayerActivity(EventVideoRsp mCloudVideoRsp, String mDevUID) {
        EventVideoIndexInfo indexInfo = mCloudVideoRsp.getIndex_info();
        if (indexInfo == null) {
            return;
        }
        Intent callIntent = new Intent(MessageListActivity.this, LockDoorCloudPlayerActivity.class);
        callIntent.putExtra("cloud_play_type", 3);
        callIntent.putExtra("url", indexInfo.getPlay_url() + "");
        callIntent.putExtra("activity", "CloudVideoList");
        callIntent.putExtra("DEVICE_INFO", mDevice);
        startActivity(callIntent);
    }

    /**
     * Looks up the message by list position and fetches its cloud video URL. Success goes to
     * toSimpleCloudPlayerActivity; failure codes are handled on the UI thread. For E_008_031 it
     * uses the device at mPosition in MainPageHelper's list, not mDevice.
     */
    private void getCloudVideoUrl(int position) {
        MessageData msgInfo = mMsgList.get(position);
        if (TextUtils.isEmpty(msgInfo.getEvent_id()) || TextUtils.isEmpty(msgInfo.getImageUrl())) {
            return;
        }
        mMsgListModelImpl.getVideoURLByEventId(msgInfo, mDevUID, new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(final EventVideoRsp mCloudVideoRsp) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toSimpleCloudPlayerActivity(mCloudVideoRsp, mDevUID);
                    }
                });
            }

            @Override
            public void onGetURLFailed() {

            }

            @Override
            public void onGetURLFailedResult(final String mErrorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("E_008_031".equalsIgnoreCase(mErrorCode)) {             //云存服务未开通
                            // mPosition is 0 when the uid was not found in initCalendar, so this
                            // branch then opens details for the first device in the list.
                            VasProvisionModelImpl.getInstance().vasOpenDetail(MessageListActivity.this, MainPageHelper.getDeviceListData().get(mPosition), false, MessageListActivity.this, false);
                        } else if ("E_008_041".equalsIgnoreCase(mErrorCode)) {        //错误码E_008_041(E云套餐流量停播了，请充值后查看)
                            ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
                        } else if ("E_000_003".equals(mErrorCode)) {
                            tokenErrorToLogin();
                        }
                        LogUtil.i(" onGetURLFailedResult = " + mErrorCode);
                        NormalDialog.getInstance().dismissWaitingDialog();
                    }
                });
            }
        });
    }

    /**
     * 跳转云存购买页面
     */
    private void guardBuyCloud() {
        NewDeviceInfo mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        String buyGuide = mDeviceInfo.getCsBuyGuide();//非会员引导购买版本

        String titlePriceStr = MessageListActivity.this.getResources().getString(R.string.cloud_storage_set_renew);
        String is_open = "1";
        if (CSOperation.firstOpened(buyGuide)) {
            titlePriceStr = MessageListActivity.this.getResources().getString(R.string.cloud_to_opened);
            is_open = "0";
        }
        String businessType = LocalUIConstant.HOME_NAME;
        Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, titlePriceStr, is_open, businessType, mDeviceInfo.getVasType() + "");

        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, BelvirexApplication.getAppContext(), null);
    }

    /**
     * 加载更多
     */
    private void loadMoreMsg() {
        if (mMsgList == null || mMsgList.size() == 0) {
            return;
        }

        String endTime = mMsgList.get(mMsgList.size() - 1).getMsg_index();
        if (!TextUtils.isEmpty(endTime)) {
            int indexLastMsg = Integer.parseInt(endTime);
            String warnDate = mDate.replace("-", "");

            getMessage(mDevUID, warnDate, indexLastMsg, true, PAGE_SIZE);
        }
    }

    /**
     * 最新消息列表
     */
    private void getLatestMsg(String mDevUID, String mDateTem) {
        getMessage(mDevUID, mDateTem, 0, false, PAGE_SIZE);
    }

    @OnClick(R.id.iv_message_list_calendar) void onCalendarClick() {
        selectDateClick();
    }

    @OnClick(R.id.return_back) void ReturnBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created during activity construction on the main thread, so its messages run there. The
     * network callback posts here instead of touching views directly, and arg1 carries the
     * load-more flag.
     */
    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_ERROR:
                    showNetworkError();
                    break;
                case SHOW_SUCCESS:
                    // arg1 is 1 for load-more and 0 for a first page, as set in getMessage.
                    getMsgListSuccess((MsgResponseData) msg.obj, msg.arg1 > 0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Always dismisses the loading dialog and shows a toast.
     */
    private void showNetworkError() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.request_data_failed_please_try_again);
        // 只有消息列表空时才显示没有网络页面
        if (mMsgList.size() <= 0) {
            showNetworkErrorLayout();
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Only error code "0" changes the list: a first page clears it first and a load-more page
     * appends. Afterwards the empty layout is shown when the list is empty; otherwise the top bar
     * is shown and the edit icon returns for own devices outside edit mode.
     */
    private void getMsgListSuccess(MsgResponseData resData, boolean isLoadMore) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
        String errorCode = resData.getError_code();
        if ("0".equals(errorCode)) {
            // Clearing here, not when the request is sent, keeps old items visible until new data
            // arrives.
            if (!isLoadMore) {
                mMsgList.clear();
            }
            freshRecycleViewNew(resData);
        } else if ("E_000_003".equalsIgnoreCase(resData.getError_code())) {
            tokenErrorToLogin();
        }

        if (mMsgList.size() <= 0) {
            showNoMsgLayout();
        } else {
            if (ll_top != null) {
                ll_top.setVisibility(View.VISIBLE);
            }
            if (mDevice.selfDevice() && mMsgRecycleAdapter.isEdit() == false) {
                if (iv_edit != null) {
                    iv_edit.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 显示网络错误
     */
    private void showNetworkErrorLayout() {
        mNoMsgLayout.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
        try {
            mMsgRecycleView.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * 如果没有消息则显示相关界面
     */
    private void showNoMsgLayout() {
        mNoMsgLayout.setVisibility(View.VISIBLE);
        if (DeviceConfig.isLockDoor(mDevice)) {
            if (ll_top != null) {
                ll_top.setVisibility(View.VISIBLE);
            }
        } else {
            if (ll_top != null) {
                ll_top.setVisibility(View.GONE);
            }
        }
        if (iv_edit != null) {
            iv_edit.setVisibility(View.GONE);
        }
        //如果没有消息 就不显示 网络错误的界面
        mNetworkErrorLayout.setVisibility(View.GONE);
        if (mMsgRecycleView != null) {
            mMsgRecycleView.setVisibility(View.GONE);
        }
    }

    /**
     * 有消息时显示消息列表
     */
    private void showMsgListLayout() {
        mNoMsgLayout.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.GONE);
        if (mMsgRecycleView != null) {
            mMsgRecycleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty reply changes nothing when earlier pages are loaded, and shows the empty view only
     * when mMsgList is also empty. Non-empty replies are converted by LockMessageUtil for locks or
     * by setMoveListData otherwise, and both append to mMsgList. The edit icon then follows
     * whether the list has items.
     */
    private void freshRecycleViewNew(MsgResponseData resData) {
        List<DeviceWarnMsg> deviceWarnMsgList = resData.getBody_info().getWarn_msg_list();
        if (deviceWarnMsgList == null || deviceWarnMsgList.isEmpty()) {
            if (mMsgList.isEmpty()) {
                showNoMsgLayout();
            }
        } else {
            // Lock messages are converted by LockMessageUtil and appended. They are not passed
            // through MessageManager.updateReadStatus here.
            if (mIsDoorLock) {
                List<MessageData> mMsgListTemp = LockMessageUtil.setMoveListData(this, deviceWarnMsgList);
                mMsgList.addAll(mMsgListTemp);
            } else {
                setMoveListData(resData);
            }
            if (mMsgRecycleAdapter != null) {
                mMsgRecycleAdapter.notifyDataSetChanged();
            }
            showMsgListLayout();
        }
        if (mMsgList.isEmpty()) {
            if (iv_edit != null) {
                iv_edit.setVisibility(View.GONE);
            }
        } else {
            if (mDevice.selfDevice() && !mMsgRecycleAdapter.isEdit()) {
                if (iv_edit != null) {
                    iv_edit.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 组织消息列表数据
     */
    private void setMoveListData(MsgResponseData resData) {
        List<DeviceWarnMsg> deviceWarnMsgList = resData.getBody_info().getWarn_msg_list();
        for (DeviceWarnMsg deviceWarnMsg : deviceWarnMsgList) {
            MessageData data = createMessageData(deviceWarnMsg);
            setMessageAction(data, deviceWarnMsg);
            mMsgList.add(data);
        }
        MessageManager.updateReadStatus(mDevUID, mMsgList);
    }

    /**
     * Copies server fields one to one, with two renamings: the event time goes into the camera
     * name, and page_from becomes msg_index, which loadMoreMsg uses as the paging cursor.
     */
    public static MessageData createMessageData(DeviceWarnMsg deviceWarnMsg) {
        MessageData msgItem = new MessageData();
        msgItem.setEid(deviceWarnMsg.getEid());
        msgItem.setCameraName(deviceWarnMsg.getEvent_time());
        msgItem.setImageUrl(deviceWarnMsg.getEvent_file_url());
        msgItem.setEvent_id(deviceWarnMsg.getEvent_id());
        msgItem.setEvent_date(deviceWarnMsg.getEvent_date());
        msgItem.setMsg_index(deviceWarnMsg.getPage_from());
        msgItem.setBucket_name(deviceWarnMsg.getBucket_name());
        msgItem.setEnd_point(deviceWarnMsg.getEnd_point());
        msgItem.setFlag(deviceWarnMsg.getFlag());
        // Default call status "0". getEventAction overwrites it to "1" to "4" for event types 300
        // to 303, so setMessageAction must run after this method.
        msgItem.setIsVideoCallStatus("0");

        msgItem.setEvent_accurate(deviceWarnMsg.getEvent_accurate());
        msgItem.setStatus(deviceWarnMsg.getEvent_status());
        msgItem.setEventType(deviceWarnMsg.getEvent_type());
        msgItem.setCall_duration(deviceWarnMsg.getEvent_value());

        msgItem.setFace_name(deviceWarnMsg.getFace_name()); //人脸
        msgItem.setAiStatus(deviceWarnMsg.getAiStatus());

        msgItem.setMessage(deviceWarnMsg.getMessage());

        msgItem.setEvent_type_name(deviceWarnMsg.getEvent_type_name());
        msgItem.setBm_event_type(deviceWarnMsg.getBm_event_type());
        msgItem.setBm_event_type_name(deviceWarnMsg.getBm_event_type_name());
        msgItem.setWarn_record_type(deviceWarnMsg.getWarn_record_type());
        msgItem.setMark(deviceWarnMsg.getMark());
        return msgItem;
    }

    /**
     * Builds the action text. When event_value maps to a shot label, the text is camera string +
     * shot label + the alternate action string. For example, event_value "shot_type_gun1" with
     * event type 0 yields camera + camera_gun1_string + warm_type_1_new. Otherwise the plain
     * action string is used. Needs createMessageData first, since getEventAction reads the face
     * name from data.
     */
    public static void setMessageAction(MessageData data, DeviceWarnMsg deviceWarnMsg) {
        String shotType = MessageListActivity.getShotType(deviceWarnMsg.getEvent_value());
        String camera = AppUtil.getApplication().getResources().getString(R.string.camera);

        if (!TextUtils.isEmpty(deviceWarnMsg.getEvent_value())) {
            if (!TextUtils.isEmpty(shotType)) {
                data.setMessageAction(camera + shotType + getEventAction(deviceWarnMsg.getEvent_type(), true, data));
            } else {
                data.setMessageAction(getEventAction(deviceWarnMsg.getEvent_type(), false, data));
            }
        } else {
            data.setMessageAction(getEventAction(deviceWarnMsg.getEvent_type(), false, data));
        }
    }

    /**
     * Maps the exact event_value strings listed below to a shot label. Null or any other value
     * gives "", which tells setMessageAction to use the plain action text.
     */
    private static String getShotType(String shotTypeName){
        Resources res = AppUtil.getApplication().getResources();
        if (shotTypeName == null){
            return "";
        }

        switch (shotTypeName) {
            case "shot_type_ball":
                return res.getString(R.string.camera_ball_string);
            case "shot_type_ball1":
                return res.getString(R.string.camera_ball_string_first);
            case "shot_type_ball2":
                return res.getString(R.string.camera_ball_string_second);
            case "shot_type_ball3":
                return res.getString(R.string.camera_ball_string_three);
            case "shot_type_gun":
                return res.getString(R.string.camera_gun0_string);
            case "shot_type_gun1":
                return res.getString(R.string.camera_gun1_string);
            case "shot_type_gun2":
                return res.getString(R.string.camera_gun2_string);
            case "shot_type_gun3":
                return res.getString(R.string.camera_gun3_string);
            case "shot_type_gun4":
                return res.getString(R.string.camera_gun4_string);
        }
        return "";
    }

    /**
     * Maps an event type to a localized string. isJD picks the alternate variant only for types 0,
     * 3, 5, 7, 102 and 110; the other types ignore it. Unknown types fall back to warm_type_none.
     */
    private static String getEventAction(int eventType, boolean isJD, MessageData data) {
        Resources res = AppUtil.getApplication().getResources();
        int resId;
        switch (eventType) {

            case 0:
                resId = isJD ? R.string.warm_type_1_new : R.string.warm_type_1;
                break;
            case 3:
                resId = isJD ? R.string.warm_type_3_new : R.string.warm_type_3;
                break;
            case 5:
                resId = isJD ? R.string.warm_type_5_new : R.string.warm_type_5;
                break;
            case 7:
                resId = isJD ? R.string.warm_type_sound_new : R.string.warm_type_sound;
                break;
            case 102:
                resId = isJD ? R.string.warm_type_102_new : R.string.warm_type_102;
                break;
            case 110:
                resId = isJD ? R.string.warm_type_110_new : R.string.warm_type_110;
                break;
            case 106:
                resId = R.string.warm_type_cry;
                break;
            case 107:
                resId = R.string.warm_type_vehicle;
                break;
            case 105:
                resId = R.string.warm_type_pet;
                break;
            case 108:
                // Fills the face template with the stored face name, or with a fixed literal when
                // the name is null or empty.
                if (data.getFace_name() == null || TextUtils.isEmpty(data.getFace_name())) {
                    return res.getString(R.string.warm_type_face, "陌生人脸");
                } else {
                    return res.getString(R.string.warm_type_face, data.getFace_name());
                }
            case 109:
                resId = R.string.warm_type_face_detection;
                break;
            // Types 300 to 303 share one display string and differ only in the call status they
            // write into data, "1" to "4" in order.
            case 300:
                data.setIsVideoCallStatus("1");
                return res.getString(R.string.device_call_app);
            case 301:
                data.setIsVideoCallStatus("2");
                return res.getString(R.string.device_call_app);
            case 302:
                data.setIsVideoCallStatus("3");
                return res.getString(R.string.device_call_app);
            case 303:
                data.setIsVideoCallStatus("4");
                return res.getString(R.string.device_call_app);
            case 200:
                resId = R.string.warm_type_200;
                break;
            case 201:
                resId = R.string.warm_type_201;
                break;
            case 202:
                resId = R.string.warm_type_202;
                break;
            case 203:
                resId = R.string.warm_type_203;
                break;
            default:
                resId = R.string.warm_type_none;
                break;
        }
        return res.getString(resId);
    }

    /**
     * 获取消息列表
     *
     * @param mDevUID
     * @param mDate
     * @param mStartTime
     * @param isLoadMore
     * @param pageSize
     */
    private void getMessage(String mDevUID, String mDate, int mStartTime, final boolean isLoadMore, int pageSize) {
        // Page block: start index "from" and page size, with mode and index fixed at 1.
        Map<String, Object> dMap = new HashMap<>();
        dMap.put("mode", 1);
        dMap.put("from", mStartTime);
        dMap.put("size", pageSize);
        dMap.put("index", 1);
        Map<String, Object> jsonMap = new HashMap<>();
        // The same device uid is used for the header, while warn_date must already be in compact
        // form with no dashes.
        jsonMap.put("header", HeaderHelper.getV2Header(mDevUID));
        jsonMap.put("warn_date", mDate);
        jsonMap.put("warn_type", warn_type);
        jsonMap.put("warn_scene", warn_scene);
        jsonMap.put("page", dMap);

        // Gson serializes the maps to JSON. The request runs on the IO scheduler and results are
        // observed on the main thread.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(jsonMap));
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class).getListWarnMsg(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<MsgResponseData>() {
                    @Override public void onSubscribe(Disposable d) {

                    }

                    @Override public void onNext(MsgResponseData bodyNode) {
                        // A null reply or a blank error code counts as a network error.
                        if (bodyNode == null || TextUtils.isEmpty(bodyNode.getError_code())) {
                            mHandler.sendEmptyMessage(SHOW_ERROR);
                            return;
                        }
                        if ("0".equals(bodyNode.getError_code())) {
                            Message oMsg = mHandler.obtainMessage();
                            oMsg.obj = bodyNode;
                            oMsg.what = SHOW_SUCCESS;
                            // The load-more flag crosses the handler as arg1, because the Message
                            // carries only the reply object.
                            if (isLoadMore) {
                                oMsg.arg1 = 1;
                            } else {
                                oMsg.arg1 = 0;
                            }
                            mHandler.sendMessage(oMsg);
                        } else if ("E_000_003".equals(bodyNode.getError_code())) {
                            tokenErrorToLogin();
                        } else {
                            mHandler.sendEmptyMessage(SHOW_ERROR);
                        }
                    }

                    @Override public void onError(Throwable e) {
                        mHandler.sendEmptyMessage(SHOW_ERROR);
                        e.printStackTrace();
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    /**
     * 根据推送删除消息
     *
     * @param mDelLists
     */
    private void removeMessage(List<EventDelInfo> mDelLists) {
        List<MessageData> needDelList = new ArrayList<>();
        try {
            if (mMsgList != null && mDelLists != null) {
                for (int i = 0; i < mMsgList.size(); i++) {
                    MessageData msgItem = mMsgList.get(i);
                    for (int j = 0; j < mDelLists.size(); j++) {
                        // Collecting first and removing after the loops avoids changing mMsgList
                        // while it is being indexed.
                        if (msgItem.getEid().equals(mDelLists.get(j).getEid())) {
                            needDelList.add(msgItem);
                        }
                    }
                }
                mMsgList.removeAll(needDelList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo deviceInfo) {
        CommonGuarder.guardFirmwareUpgrade(this, deviceInfo);
    }

    /**
     * Whether the select-all button shows its "unselect all" text. It is recomputed by update and
     * flipped by selectAll.
     */
    boolean isSelectAll = false;

    /**
     * Recolors the delete controls and recomputes isSelectAll from the current selection. With
     * nothing selected, the delete button greys out. In edit mode, where iv_edit is hidden, with
     * at least one selection, it turns active and isSelectAll is true only when every item is
     * selected; for example 3 of 3 sets it.
     */
    void update() {
        if (isGreyShow()) {
            tx_delete_new.setTextColor(getResources().getColor(R.color.black_title2));
            tx_delete.setImageDrawable(getResources().getDrawable(R.drawable.tv_delete_gray));
            isSelectAll = false;
        }

        // The iv_edit visibility check is how this method tells edit mode apart. Outside edit
        // mode, only the grey branch can apply.
        if (isGreyShow() == false && iv_edit.getVisibility() == View.GONE) {
            tx_delete_new.setTextColor(getResources().getColor(R.color.black_title1));
            tx_delete.setImageDrawable(getResources().getDrawable(R.drawable.tv_delete));

            if (getSelectMsgList() != null && mMsgList != null) {
                if (getSelectMsgList().size() == mMsgList.size()) {
                    isSelectAll = true;
                } else {
                    isSelectAll = false;
                }
            }
        }
        updateSelectAllUI();
    }

    @OnClick(R.id.img_cancel) void cancel() {
        cancleEdit();
    }

    /**
     * Leaves edit mode: restores the normal title-bar buttons, hides the delete controls and mask,
     * and clears every item's selection so re-entering starts empty.
     */
    private void cancleEdit() {
        img_cancel.setVisibility(View.GONE);
        return_back.setVisibility(View.VISIBLE);
        tx_select_all.setVisibility(View.GONE);
        iv_message_list_calendar.setVisibility(View.VISIBLE);
        iv_edit.setVisibility(View.VISIBLE);
        tx_delete.setVisibility(View.GONE);
        tx_mask.setVisibility(View.GONE); //遮罩
        mMsgRecycleAdapter.setEdit(false);
        isSelectAll = false;
        setAllSelect(false);
        updateSelectAllUI();
        mMsgRecycleAdapter.notifyDataSetChanged(); ////刷新UI
    }

    /**
     * Flips isSelectAll, applies it to every item, then update recomputes it from the actual
     * selection, so an empty list ends with it false.
     */
    @OnClick(R.id.tx_select_all) void selectAll() {
        isSelectAll = !isSelectAll;
        setAllSelect(isSelectAll);
        updateSelectAllUI();
        mMsgRecycleAdapter.notifyDataSetChanged(); //刷新UI
        update();
    }

    /**
     * Sets the selection flag on each MessageData in place; the adapter reads it after
     * notifyDataSetChanged.
     */
    private void setAllSelect(boolean isSelect) {
        for (int i = 0; i < mMsgList.size(); i++) {
            mMsgList.get(i).setSelect(isSelect);
        }
    }

    /**
     * The label always shows the opposite action of the current state.
     */
    private void updateSelectAllUI() {
        if (isSelectAll) {
            tx_select_all.setText(getString(R.string.totally_unselected));
        } else {
            tx_select_all.setText(getString(R.string.select_all));
        }
    }

    /**
     * Toggles edit mode, swapping title-bar buttons and showing the mask and delete button. update
     * then resyncs the delete color, and any open swiped row is closed before redraw.
     */
    @OnClick(R.id.iv_edit) void edit() {
        if (mMsgRecycleAdapter.isEdit()) {
            img_cancel.setVisibility(View.GONE);
            return_back.setVisibility(View.VISIBLE);
            tx_select_all.setVisibility(View.GONE);
            iv_message_list_calendar.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.VISIBLE);
            tx_delete.setVisibility(View.GONE);
            tx_mask.setVisibility(View.GONE); //遮罩
            mMsgRecycleAdapter.setEdit(false);
        } else {
            img_cancel.setVisibility(View.VISIBLE);
            return_back.setVisibility(View.GONE);
            tx_select_all.setVisibility(View.VISIBLE);
            iv_message_list_calendar.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
            tx_delete.setVisibility(View.VISIBLE);
            tx_mask.setVisibility(View.VISIBLE);
            mMsgRecycleAdapter.setEdit(true);
        }
        update();
        if (mMsgRecycleAdapter != null) {
            mMsgRecycleAdapter.restoreItemView();
            mMsgRecycleAdapter.notifyDataSetChanged(); ////刷新UI
        }
    }

    /**
     * Builds a new list of the currently selected items each time; it is empty when mMsgList is
     * null or nothing is selected.
     */
    private List<MessageData> getSelectMsgList() {
        List<MessageData> xData = new ArrayList<>();

        if (mMsgList == null) {
            return xData;
        }

        for (int i = 0; i < mMsgList.size(); i++) {
            if (mMsgList.get(i).isSelect()) {
                xData.add(mMsgList.get(i));
            }
        }
        return xData;
    }

    /**
     * Shows a toast instead of the confirm dialog when nothing is selected.
     */
    @OnClick(R.id.delete_message) void delete() {
        if (getSelectMsgList().size() <= 0) {
            ToastUtil.showShort(R.string.please_select_delete_msg);
            return;
        }
        setDialog();
    }

    @Override
    public void deleteMessageSuccess(List<MessageData> dataList) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (mMsgList == null) {
            return;
        }
        if (dataList == null) {
            return;
        }
        // Only the local list changes. The empty layout is not shown here, because that happens
        // only on the next query.
        mMsgList.removeAll(dataList);

        if (mMsgRecycleAdapter != null) {
            mMsgRecycleAdapter.restoreItemView();
            mMsgRecycleAdapter.notifyDataSetChanged();
        }

        // Leaving edit mode here restores the title-bar buttons, including iv_edit, even though
        // nothing is left to edit.
        if (mMsgList.size() <= 0) {
            cancleEdit();
        }
    }

    @Override
    public void deleteMessageFail(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if ("E_000_003".equals(errorCode)){
            tokenErrorToLogin();
        }else {
            ToastUtil.showShort(R.string.subaccount_no_delete_privileges);
        }
    }

    /**
     * 所有消息
     */
    @OnClick(R.id.tv_all_msg_type) public void allMsgType() {
        if (TextUtils.isEmpty(warn_scene)) {
            return;
        }
        warn_type = "";
        warn_scene = "";

        mMsgList.clear();
        if (mMsgRecycleAdapter != null) {
            mMsgRecycleAdapter.restoreItemView();
            mMsgRecycleAdapter.notifyDataSetChanged();
        }
        setMsgType(warn_scene);
        String mDateTem = mDate.replace("-", "");
        getLatestMsg(mDevUID, mDateTem);
    }

    /**
     * 开门消息
     */
    @OnClick(R.id.tv_open_door_type) public void openDoorType() {
        if (!TextUtils.isEmpty(warn_scene)) {
            if (warn_scene.equals("1")) {
                return;
            }
        }
        warn_type = "";
        warn_scene = "1";

        mMsgList.clear();
        if (mMsgRecycleAdapter != null) {
            mMsgRecycleAdapter.restoreItemView();
            mMsgRecycleAdapter.notifyDataSetChanged();
        }
        setMsgType(warn_scene);
        String mDateTem = mDate.replace("-", "");
        getLatestMsg(mDevUID, mDateTem);
    }

    /**
     * 报警消息
     */
    @OnClick(R.id.tv_alarm_type) public void alarmType() {
        if (!TextUtils.isEmpty(warn_scene)) {
            if (warn_scene.equals("2")) {
                return;
            }
        }
        warn_type = "";
        warn_scene = "2";
        mMsgList.clear();
        if (mMsgRecycleAdapter != null) {
            mMsgRecycleAdapter.restoreItemView();
            mMsgRecycleAdapter.notifyDataSetChanged();
        }
        setMsgType(warn_scene);
        String mDateTem = mDate.replace("-", "");
        getLatestMsg(mDevUID, mDateTem);
    }

    /**
     * 提醒消息
     */
    @OnClick(R.id.tv_remind_type) public void remindType() {
        if (!TextUtils.isEmpty(warn_scene)) {
            if (warn_scene.equals("3")) {
                return;
            }
        }
        warn_type = "";
        warn_scene = "3";
        mMsgList.clear();
        if (mMsgRecycleAdapter != null) {
            mMsgRecycleAdapter.restoreItemView();
            mMsgRecycleAdapter.notifyDataSetChanged();
        }
        setMsgType(warn_scene);
        String mDateTem = mDate.replace("-", "");
        getLatestMsg(mDevUID, mDateTem);
    }

    /**
     * Bottom-sheet confirmation for multi-delete. It shows the selected count in the title and
     * deletes that same selection on confirm.
     */
    private void setDialog() {
        View view = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);

        View tx_cancel = view.findViewById(R.id.tv_cancel);
        View tx_confirm = view.findViewById(R.id.tv_confirm);
        view.findViewById(R.id.tv_title);
        TextView view_message = view.findViewById(R.id.tv_title);
        // The selection is captured when the dialog opens. Changes made while it is open are not
        // part of the delete request.
        List<MessageData> dataList = getSelectMsgList();
        int size = dataList.size();
        view_message.setText(getString(R.string.video_delete_sure) + size + getString(R.string.video_delete_end));
        tx_cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tx_confirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NormalDialog.getInstance().showWaitingDialog(MessageListActivity.this, getString(R.string.deleting), true);
                messageDeletePresenter.deleteMessageList(mDevice.getUId(), dataList);

                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with spec 0 (UNSPECIFIED) gives the view's natural height, used as the window
        // height so the sheet wraps its content at full screen width.
        view.measure(0, 0);
        int mHeight = view.getMeasuredHeight();
        layoutParams.height = mHeight;
        layoutParams.alpha = 9.0f;
        window.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Single-item version of setDialog. It reads mMsgList.get(position) only at confirm time, so
     * the index must still be valid then.
     */
    private void oneDialog(int position) {
        View view = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);

        View tx_cancel = view.findViewById(R.id.tv_cancel);
        View tx_confirm = view.findViewById(R.id.tv_confirm);
        view.findViewById(R.id.tv_title);
        TextView view_message = view.findViewById(R.id.tv_title);
        view_message.setText(getString(R.string.video_delete_one));
        tx_cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tx_confirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NormalDialog.getInstance().showWaitingDialog(MessageListActivity.this, getString(R.string.vsaas_txt_deleting), true);
                MessageData deleteMsgItem = mMsgList.get(position);
                List<MessageData> deleteList = new ArrayList<MessageData>();
                deleteList.add(deleteMsgItem);
                messageDeletePresenter.deleteMessageList(mDevice.getUId(), deleteList);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        int mHeight = view.getMeasuredHeight();
        layoutParams.height = mHeight;
        layoutParams.alpha = 9.0f;
        window.setAttributes(layoutParams);
        dialog.show();
    }


    /**
     * Creates the date picker on first use, seeded with mDate. Later taps toggle it. Choosing a
     * different date leaves edit mode, clears the list, updates the header and queries page one
     * for that day.
     */
    private void selectDateClick() {
        if (datePickerBottomPopup == null) {
            datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
            datePickerBottomPopup.setOnItemClickListener((parent, view, info) -> {
                datePickerBottomPopup.dismiss();
                String date = info.getDate();
                String datenew = info.getDatenew();

                if (!mDevice.selfDevice()) {
                    iv_edit.setVisibility(View.GONE);
                } else {
                    iv_edit.setVisibility(View.VISIBLE);
                }
                // Picking the day already shown skips the reload. mDate is compared before the
                // separators are removed from the new value.
                if (!mDate.equals(date)) {
                    if (mMsgRecycleAdapter.isEdit()) {
                        mMsgRecycleAdapter.setEdit(false);
                        tx_mask.setVisibility(View.GONE);
                    }
                    mMsgList.clear();
                    mMsgRecycleAdapter.notifyDataSetChanged();
                    mDate = date;//相应调整  提示时间
                    tvShowMessageDate.setText(datenew);
                    // Removes separator characters from the picked date so warn_date has the
                    // compact form. Later replace("-", "") calls then change nothing.
                    mDate = mDate.replaceAll("[[\\s-:punct:]]", "");

                    getLatestMsg(mDevUID, mDate);
                }
            });
            // Keeps this picker instance so the next tap reuses it and its last selection.
            datePickerBottomPopup.setClose(false);
            datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
            datePickerBottomPopup.show();
        } else if (datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        } else {
            datePickerBottomPopup.show();
        }
    }

    /**
     * 判断是否没有条目被选中
     */
    private Boolean isGreyShow() {
        if (getSelectMsgList().size() <= 0) return true;
        return false;
    }

    /**
     * Highlights the tab for the given scene at 16sp with the darker color and sets the other
     * three to 14sp with the lighter color. Values other than "", "1", "2" and "3" leave the
     * styles unchanged.
     */
    private void setMsgType(String warn_scene){
        if (TextUtils.isEmpty(warn_scene) || "".equals(warn_scene)){
            mAllMsgTv.setTextColor(getResources().getColor(R.color.color_1A1A1A));
            mAllMsgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mOpenDoorTv.setTextColor(getResources().getColor(R.color.color_666666));
            mOpenDoorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mAlarmTv.setTextColor(getResources().getColor(R.color.color_666666));
            mAlarmTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mRemindTv.setTextColor(getResources().getColor(R.color.color_666666));
            mRemindTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (warn_scene.equals("1")){
            mAllMsgTv.setTextColor(getResources().getColor(R.color.color_666666));
            mAllMsgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mOpenDoorTv.setTextColor(getResources().getColor(R.color.color_1A1A1A));
            mOpenDoorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mAlarmTv.setTextColor(getResources().getColor(R.color.color_666666));
            mAlarmTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mRemindTv.setTextColor(getResources().getColor(R.color.color_666666));
            mRemindTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (warn_scene.equals("2")){
            mAllMsgTv.setTextColor(getResources().getColor(R.color.color_666666));
            mAllMsgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mOpenDoorTv.setTextColor(getResources().getColor(R.color.color_666666));
            mOpenDoorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mAlarmTv.setTextColor(getResources().getColor(R.color.color_1A1A1A));
            mAlarmTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mRemindTv.setTextColor(getResources().getColor(R.color.color_666666));
            mRemindTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (warn_scene.equals("3")){
            mAllMsgTv.setTextColor(getResources().getColor(R.color.color_666666));
            mAllMsgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mOpenDoorTv.setTextColor(getResources().getColor(R.color.color_666666));
            mOpenDoorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mAlarmTv.setTextColor(getResources().getColor(R.color.color_666666));
            mAlarmTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mRemindTv.setTextColor(getResources().getColor(R.color.color_1A1A1A));
            mRemindTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    /**
     * 获取门锁消息的云视频地址
     *
     * @param messageData
     */
    private void getCloudVideoUrl(MessageData messageData) {
        if (TextUtils.isEmpty(messageData.getEvent_id()) || TextUtils.isEmpty(messageData.getImageUrl())) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(MessageListActivity.this, getString(R.string.loading_please_wait), true);
        mMsgListModelImpl.getVideoURLByEventId(messageData, mDevice.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(final EventVideoRsp mCloudVideoRsp) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // Dismissed before navigating, so the loading dialog does not cover the
                        // player.
                        toLockCloudPlayerActivity(messageData, mCloudVideoRsp, mDevice.getUId());
                    }
                });
            }

            @Override
            public void onGetURLFailed() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.net_error_try_again_later);
            }

            @Override
            public void onGetURLFailedResult(final String mErrorCode) {
                runOnUiThread(
                        () -> {
                            NormalDialog.getInstance().dismissWaitingDialog();
                            if ("E_008_031".equalsIgnoreCase(mErrorCode)) {
                                VasProvisionModelImpl.getInstance().vasOpenDetail(MessageListActivity.this, mDevice, false, MessageListActivity.this, false);
                            } else if ("E_012_001".equalsIgnoreCase(mErrorCode)) {
                                ToastUtil.showShort(R.string.E_012_001);
                            } else if ("E_008_041".equalsIgnoreCase(mErrorCode)) {                          //错误码E_008_041(E云套餐流量停播了，请充值后查看)
                                ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
                            } else if ("E_000_003".equals(mErrorCode)){
                                Router.tokenErrorToLogin(MessageListActivity.this);
                            } else {
                                ToastUtil.showShort(R.string.net_error_try_again_later);
                            }
                        });
            }
        });
    }

    /**
     * 进入门锁云视频播放页
     *
     * @param cloudVideoRsp
     * @param mDevUID
     */
    private void toLockCloudPlayerActivity(MessageData msgInfo, EventVideoRsp cloudVideoRsp, String mDevUID) {
        EventVideoIndexInfo indexInfo = cloudVideoRsp.getIndex_info();
        if (indexInfo == null) {
            ToastUtil.showShort(getString(R.string.not_open_cant_watch));
            return;
        }
        // event_id and date are stored both as source fields and as plain fields, from the same
        // message values.
        BackupCsData backupCsData = new BackupCsData();
        backupCsData.setSource_bucket_name(msgInfo.getBucket_name());
        backupCsData.setSource_date(msgInfo.getEvent_date());
        backupCsData.setSource_endpoint(msgInfo.getEnd_point());
        backupCsData.setSource_event_id_list(msgInfo.getEvent_id());
        backupCsData.setImage_url(msgInfo.getImageUrl());
        backupCsData.setBackup_flag(cloudVideoRsp.getBackup_flag());
        backupCsData.setEnd_point(msgInfo.getEnd_point());
        backupCsData.setEvent_id(msgInfo.getEvent_id());
        backupCsData.setDate(msgInfo.getEvent_date());
        if (cloudVideoRsp.getVideo_info() != null) {
            List<EventGunVideoIndexInfo> videoInfoList = cloudVideoRsp.getVideo_info();
            if (!videoInfoList.isEmpty()) {
                Intent callIntent = new Intent(MessageListActivity.this, LockDoorCloudPlayerActivity.class);
                callIntent.putExtra("gun_url", videoInfoList.get(0).getPlay_url() + "");
                callIntent.putExtra("url", indexInfo.getPlay_url() + "");
                callIntent.putExtra("activity", "CloudVideoList");
                callIntent.putExtra("BackupCsData", backupCsData);
                callIntent.putExtra("DEVICE_INFO", mDevice);
                callIntent.putExtra("MessageData", msgInfo);
                callIntent.putExtra("cloud_play_type", 3);

                startActivity(callIntent);
            } else {
                ToastUtil.showShort(getString(R.string.not_open_cant_watch));
                return;
            }
        }
    }

    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int type) {
        if (type == banner_type_message){
            if (data.getAlgUserBanner() != null){
                rl_banner.setVisibility(View.VISIBLE);
                bannerData = data;
                tv_get_detail.setText(data.getAlgUserBanner().getButton());
                tv_content.setText(data.getAlgUserBanner().getContent());
            }else {
                rl_banner.setVisibility(View.GONE);
            }
        } else if (type == banner_type_h5){
            if (data.getAlgUserBanner() != null){
                // A type-5 reply with no AlgUserBanner keeps any earlier title.
                buyH5Title = data.getAlgUserBanner().getTitle();
            }
        }
    }

    @Override
    public void onGetBannerContentFail() {
        rl_banner.setVisibility(View.GONE);
    }
}
