/*
 * Lists one device's cloud-recorded events for a chosen day and plays the selected event's stream
 * in an embedded video view with seek bar, mute, full-screen and auto-hiding controls. A list
 * presenter delivers pages into allEventList, which holds every loaded event, while eventList is
 * the filtered subset the adapter shows, rebuilt by the event-type filter or the face filter.
 * Tapping a row fetches its play URL through the URL model and stores it in mCloudUrl and
 * mBackupCsData before playback starts; favouriting and downloading later read those two fields. A
 * handler that holds the activity weakly ticks the playback position every second and auto-hides
 * the controller and popups. Deletion, backup, time-album generation and download completion
 * report back through the listener interfaces this activity implements.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.BottomSpaceItemDecoration;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.adapter.DoorbellEventAdapter;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.biz_vas.cloud_storage.DeleteCloudVideoStoragePresenter;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.DatePickerPopup;
import com.belvirex.lib_common_ui.dialog.EventScreenPopup;
import com.belvirex.lib_common_ui.dialog.FacePopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeleteCloudVideoStoragePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellCloudPlayBackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.EventKt;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.raldatro.lib_video.ijk.AndroidMediaController;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tutk.IOTC.Camera;
import com.yyl.ffmpeg.FFmpegUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each presenter or monitor is given this activity as its view or callback, so results from list
 * loading, backup, deletion, time-album generation and download completion all arrive through the
 * overridden methods below.
 */
public class DoorbellCloudPlayBackActivity extends BelvirexBaseActivity implements CloudVideoListView, CheckVasOpenDetailCallBack, BackupCsVideoView, CloudVideoDownPresenterImpl.CloudVideoDownCallBack, DeleteCloudVideoStorageView, DownloadVideoMonitor.FinishedListener {
    private final static String TAG = "DoorbellCloudPlayBack";
    /**
     * Message code for the one-second position tick; the handler's other codes, 4627 to 4629,
     * appear only as literals.
     */
    private static final int PROGRESS_BAR = 4626;
    private ActivityDoorbellCloudPlayBackBinding binding;
    /**
     * The very list object passed to DoorbellEventAdapter, so it is always cleared and refilled in
     * place and never reassigned; whatever it holds is what the list shows.
     */
    private final ArrayList<CloudThumbnailListRsp.EventImageInfo> eventList = new ArrayList<>();
    /**
     * Every event loaded for mDate, unfiltered; the type and face filters copy from it into
     * eventList, and a successful delete removes from both lists.
     */
    private final ArrayList<CloudThumbnailListRsp.EventImageInfo> allEventList = new ArrayList<>();
    private DoorbellEventAdapter eventAdapter;
    private DatePickerPopup datePickerPopup;
    private TranslateAnimation translateAniShow, translateAniHide;
    private boolean isCloudPlayFullScreen = false;
    private boolean isSilent = false;
    private boolean mCloudPlaying = false;
    /**
     * Becomes true in the prepared listener; it gates the touch toggle of the controller and
     * whether onResume restarts playback, and a row tap clears it before fetching the new URL.
     */
    private boolean videoPrepared = false;
    /**
     * Clip length in milliseconds, also used as the seek bar maximum, so seek bar progress is a
     * position in milliseconds.
     */
    private long videoDuration = 0;
    private MyHandler myHandler;
    /**
     * True between finger down and up or cancel on the seek bar, so the progress tick and the
     * completion handler leave the thumb where the user is dragging it.
     */
    private boolean seekBarDraging = false;
    /**
     * True while a clip is playing and has not reached its end; showMediaController reveals the
     * play/pause button only while it is true.
     */
    private Boolean videoStarted = false;
    /**
     * Play URL of the event whose URL was fetched last; replay and a download of that same row
     * reuse it.
     */
    protected String mCloudUrl;
    private BackupCsVideoPresenter backupCsVideoPresenter;
    private PopupWindow collectionSuccessPopup;
    private PopupWindow downloadPopup;
    private boolean isLocalMonitor = false;
    private AudioManager audioManager;
    CommonOptionDialog optionDialog;
    private NewDeviceInfo deviceBean;
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;
    private List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeanList = new ArrayList<>();
    private FacePopup facePopup;
    private int mSystemUiVisibilityPortrait;
    private EventScreenPopup eventScreenPopup;
    private AndroidMediaController mMediaController;
    protected PlayLoadingView mPlayerLoadingView;
    /**
     * Music stream volume saved when muting, restored on unmute and when a new clip starts after
     * audioManager has been created.
     */
    int currentVolume;
    /**
     * Portrait player height in pixels; initView replaces the default with 0.5625 of the screen
     * width, e.g. 1080 px wide gives 607.
     */
    private int playerHeight = 220;
    private List<Object> mItems = new ArrayList<>();
    /**
     * Backup request data for the event fetched last; a row tap resets it to null, so favouriting
     * and downloading do nothing until that row's URL arrives.
     */
    private BackupCsData mBackupCsData;
    private int deleteCount = 0;
    private TranslateAnimation translateDeleteAniShow, translateDeleteAniHide;
    /**
     * mDate is the day being listed, in the same form DateUtil produces for today; the date label
     * shows it from its sixth character on.
     */
    private String mDate, today;
    /**
     * Only the first successful page auto-selects an event: the one passed in the intent, or else
     * the first row.
     */
    private boolean isFirstLoad = true;
    private LoadingDialog loadingDialog;
    private DeleteCloudVideoStoragePresenter deleteCVSPresenter;
    /**
     * Event ids sent in the pending delete request; deleteCloudVideoStorageSuccess removes rows
     * whose id is in it.
     */
    List<String> deleteIntegerList = new ArrayList<>();
    /**
     * Active event-type filter, -1 for none; each load-more reapplies it to the grown
     * allEventList.
     */
    private int screenType = -1;
    /**
     * Event id picked in the face popup; an empty value means no face filter.
     */
    private String faceEventId = "";
    /**
     * Index of the picked entry in imageInfoBeanList, where index 0 is the placeholder added by
     * onGetFaceImageSuccess and stands for all events.
     */
    int faceSelectPos = 0;
    /**
     * Snapshot of eventList iterated while rows are removed from eventList itself.
     */
    ArrayList<CloudThumbnailListRsp.EventImageInfo> tempEventList = new ArrayList<>();
    private CloudVideoURLModelImpl mCloudVideoMessageModel;
    private CloudVideoListPresenterImpl mCloudVideoListPresenter;
    /**
     * Time-album event; while null the album button generates an album, once set it opens the
     * album player.
     */
    private CloudThumbnailListRsp.EventImageInfo mEventImageInfo;
    /**
     * Video id last passed to DownloadVideoMonitor.checkTaskIfDownloading; downloadEnableListener
     * reads it when the monitor answers, so the answer is applied to that id.
     */
    private String id = "";
    /**
     * Callback from the download monitor saying whether the checked video may be downloaded again;
     * it updates the flag on every loaded event with that video id.
     */
    private final Function1<Boolean, Unit> downloadEnableListener = new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean enableDownload) {
            setEventDownloadEnabled(enableDownload,id);
            return null;
        }
    };


    /**
     * Holds the activity through a WeakReference so pending delayed messages do not keep a
     * destroyed activity reachable; a message arriving after the activity is collected is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<DoorbellCloudPlayBackActivity> weakReference;

        public MyHandler(DoorbellCloudPlayBackActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DoorbellCloudPlayBackActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }

            // Updates the position label and, unless the user is dragging, the seek bar, then
            // reposts itself after 1 s; the tick runs until PROGRESS_BAR messages are removed on
            // pause or completion.
            if (msg.what == PROGRESS_BAR) {
                int position = activity.binding.cloudIjkVideoView.getCurrentPosition();
                activity.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(position));
                if (!activity.seekBarDraging) {
                    activity.binding.sbTime.setProgress(position);
                }
                sendEmptyMessageDelayed(PROGRESS_BAR, 1000);
            }
            // Posted 2 s after showMediaController, so the controller hides itself unless shown
            // again first.
            if (msg.what == 4627) {
                activity.hideMediaController();
            }

            // The favourite-success and download popups each post their code with a 3 s delay when
            // shown, closing them automatically.
            if (msg.what == 4628) {
                if (activity.collectionSuccessPopup != null && activity.collectionSuccessPopup.isShowing()) {
                    activity.collectionSuccessPopup.dismiss();
                }
            }
            if (msg.what == 4629) {
                if (activity.downloadPopup != null && activity.downloadPopup.isShowing()) {
                    activity.downloadPopup.dismiss();
                }
            }
        }
    }

    /**
     * The content view is set in onCreate through DataBindingUtil rather than from this id.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * The steps run in order because each reads what an earlier one set: initIntent fills
     * deviceBean and the date, which initView, initRecyclerView and initData read, and initData
     * creates myHandler and the presenters that the later callbacks use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doorbell_cloud_play_back);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        mCloudVideoMessageModel = new CloudVideoURLModelImpl();
        mCloudVideoListPresenter = new CloudVideoListPresenterImpl(this);
        // The current day as a string, compared by equals against mDate to decide the "today"
        // label, the next-day arrow and the time-album bar.
        today = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        mDate = today;
        initIntent();
        initView();
        initEvent();
        initRecyclerView();
        initData();
        translateAnimation();
        getPopup();
        // Posts an access record for this device with operation type "3".
        uploadRecord(deviceBean.getUId(), "3");
    }

    /**
     * Builds a JSON body of a request header for the single uid, the current time in milliseconds
     * and the operation type, sends it on the io scheduler and only logs the returned error code
     * or the error on the main thread.
     */
    protected void uploadRecord(String uid, String type) {
        List<String> uidList = new ArrayList<>();
        uidList.add(uid);
        CloudApiV2 cloudApi = RetrofitWrapper.getV2Instance().create(CloudApiV2.class);
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(uidList));
        map.put("operationTime", System.currentTimeMillis());
        map.put("operationType", type);
        String json = new Gson().toJson(map);
        cloudApi.uploadOperationRecord(RequestBody.create(MediaType.parse("application/json"), json))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(csCommonRsp -> LogUtil.i(TAG, "上传访问记录结果：" + csCommonRsp.error_code), e -> LogUtil.e(TAG, "上传访问记录错误：" + e.getMessage()));
    }

    /**
     * Reads the device and an optional event to open from the extras; a non-empty date extra
     * replaces today, labelled as today's events when equal to today and otherwise by its text
     * from the sixth character on.
     */
    private void initIntent() {
        if (getIntent() == null) {
            finish();
        }
        deviceBean = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra("EVENT_IMAGE_INFO");
        String date = getIntent().getStringExtra("date");
        LogUtil.i(TAG, "date = " + date);
        if (!TextUtils.isEmpty(date)) {
            mDate = date;
            if (date.equals(today)) {
                binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            } else {
                binding.datePickerTv.setText(mDate.substring(5));
            }
        }
    }

    private void initEvent() {
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A non-empty marker from the presenter means another page exists; the 4000 ms
                // argument finishes the footer after that delay if no callback has finished it
                // sooner.
                if (!TextUtils.isEmpty(mCloudVideoListPresenter.getMarker())) {
                    hideDeleteLayout();
                    mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
                    refreshLayout.finishLoadMore(4000);
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.not_more_data));
                    refreshLayout.finishLoadMore();
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                hideDeleteLayout();
                // For today the presenter's items are cleared and page one of 50 is requested
                // again; for any other day the refresh only ends the spinner after 2 s.
                if (mDate.equals(today)) {
                    mCloudVideoListPresenter.clearItemsData();
                    mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, "50", deviceBean.getUId());
                    refreshLayout.finishRefresh(4000);
                } else {
                    refreshLayout.finishRefresh(2000);
                }
            }
        });
        // Only tracks whether a drag is in progress; returning false lets the SeekBar handle the
        // touch itself.
        binding.sbTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    seekBarDraging = true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    seekBarDraging = false;
                }

                return false;
            }
        });
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeks only when the drag ends; since the maximum is videoDuration, the progress is
            // already a position in milliseconds.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.v(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                binding.cloudIjkVideoView.seekTo(seekBar.getProgress());
            }
        });
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            isCloudPlayFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
        });
        binding.returnBack.setOnClickListener(v -> finish());

        binding.layoutScreen.setOnClickListener(v -> {
            getFilterData();
        });
        binding.tvFace.setOnClickListener(v -> {
            getFaceData();
        });
        // Sizes the face icon to 24 dp square before attaching it, as setCompoundDrawables uses
        // the drawable's bounds as set.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_face);
        drawable.setBounds(0, 0, MainUtil.dip2px(this, 24), MainUtil.dip2px(this, 24));
        binding.tvFace.setCompoundDrawables(drawable, null, null, null);
        // No day after today can be chosen, so the next-day arrow starts disabled when viewing
        // today.
        binding.nextDayIv.setEnabled(!DateUtil.isToday(mDate));
        // The date popup is built on first click and later clicks toggle it. Picking a day resets
        // both filters, empties both lists and the presenter's items, and requests page one of 50
        // for the new date behind the loading dialog.
        binding.datePickerLayout.setOnClickListener(v -> {
            if (datePickerPopup == null) {
                datePickerPopup = new DatePickerPopup(this, mDate);
                datePickerPopup.setOnItemClickListener((parent, position, info) -> {
                    datePickerPopup.dismiss();
                    mDate = info.getDate();
                    if (DateUtil.isToday(mDate)) {
                        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    loadingDialog.show();
                    refreshUpdateUI();
                    mCloudVideoListPresenter.clearItemsData();
                    eventList.clear();
                    allEventList.clear();
                    mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
                });
                datePickerPopup.showAsDropDown(binding.linScreen);
            } else {
                if (datePickerPopup.isShowing()) {
                    datePickerPopup.dismiss();
                } else {
                    datePickerPopup.showAsDropDown(binding.linScreen);
                }
            }

        });
        // Both arrows move mDate by one day and reload through setDayData.
        binding.preDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getProDay(mDate);
            setDayData();
        });
        binding.nextDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getNextDay(mDate);
            setDayData();
        });
        // The delete bar acts as a select-all toggle: it checks or unchecks every row through the
        // adapter and enables the delete button only when all are checked.
        binding.deleteLayout.setOnClickListener(v -> {
            binding.checkAllIv.setSelected(!binding.checkAllIv.isSelected());
            eventAdapter.setCheckAll(binding.checkAllIv.isSelected());
            binding.checkAllTv.setSelected(binding.checkAllIv.isSelected());
            binding.selectDeleteTv.setSelected(binding.checkAllIv.isSelected());
            binding.selectDeleteTv.setEnabled(binding.checkAllIv.isSelected());
        });
        binding.selectCancalTv.setOnClickListener(v -> {
            eventAdapter.cancelLongClick();
            binding.deleteLayout.setVisibility(View.GONE);
            binding.deleteLayout.startAnimation(translateDeleteAniHide);
        });
        // Counts checked rows in eventList, the rows currently shown, for the confirmation text;
        // confirming calls deleteEvent.
        binding.selectDeleteTv.setOnClickListener(v -> {
            deleteCount = 0;
            for (CloudThumbnailListRsp.EventImageInfo info : eventList) {
                if (info.isDeleteCheck()) {
                    deleteCount += 1;
                }
            }
            DialogHelper.deleteBottomDialog(this, getResources().getString(R.string.delete_sure_hint1) + deleteCount + getResources().getString(R.string.delete_sure_hint2), this::deleteEvent);
        });
        // Without an album it shows the wait dialog, arms a 3-minute timeout and starts
        // generation; generateTimeAlbumResult then polls every 2 s until a final code arrives or
        // the timeout fires. With an album it fetches the album URL and opens the player.
        binding.timeAlbumTv.setOnClickListener(v -> {
            if (mEventImageInfo == null) {
                showTimeAlbumLoadingDialog();
                mHandler.postDelayed(timeOutRunnable, 3 * 60 * 1000);
                generateTimeAlbum();
            } else {
                getCloudVideoUrl(mEventImageInfo);
            }
        });
        binding.timeAlbumLayout.setOnClickListener(v -> {
        });

        binding.ivFullScreen.setOnClickListener(v -> {
            if (!isCloudPlayFullScreen) {
                isCloudPlayFullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setFullScreen(DoorbellCloudPlayBackActivity.this);

            } else {
                isCloudPlayFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                cancelFullScreen(DoorbellCloudPlayBackActivity.this);
            }
        });

        binding.ivVoice.setOnClickListener(v -> {
            isSilent = !isSilent;
            setSilent(isSilent);
        });
        // Replay reuses mCloudUrl with isReplay true, so the HUD and volume are left as they are.
        binding.ivReplay.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mCloudUrl)) {
                binding.ivReplay.setVisibility(View.GONE);
                playCloudVideo(mCloudUrl, true);
            }
        });
        // Touches are ignored until the clip is prepared; each finger down toggles the controller,
        // and returning false lets the video view handle the touch as well.
        binding.cloudIjkVideoView.setOnTouchListener((View v, MotionEvent event) -> {
            if (!videoPrepared) return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
            return false;
        });
        // A selected button means paused: selected resumes, unselected pauses, and the state then
        // flips; playCloudVideo unselects it when playback starts.
        binding.ivVideoPlay.setOnClickListener(v -> {
            if (v.isSelected()) {
                binding.cloudIjkVideoView.start();
            } else {
                binding.cloudIjkVideoView.pause();
            }
            v.setSelected(!v.isSelected());
        });

        // Returns early when CommonUiHelper.interruptOverClick() is false; settings open with
        // request code 2, whose result onActivityResult handles.
        binding.ivDeviceSetting.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            if (deviceBean == null) return;
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", deviceBean);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(DoorbellCloudPlayBackActivity.this, NewDeviceSettingActivity.class);
            startActivityForResult(intent, 2);
        });
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", deviceBean);
            startActivityForResult(intent, 22);
        });
    }

    /**
     * Shared by the day arrows: syncs the popup's selected day, sets the label and arrows, resets
     * filters, empties both lists and the presenter's items, and refreshes the adapter before
     * requesting page one of 50 for mDate behind the loading dialog.
     */
    private void setDayData() {
        if (datePickerPopup != null) {
            if (datePickerPopup.isShowing()) {
                datePickerPopup.dismiss();
            }
            datePickerPopup.setSelectDay(mDate);
        }

        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        loadingDialog.show();
        mCloudVideoListPresenter.clearItemsData();
        refreshUpdateUI();
        eventList.clear();
        allEventList.clear();
        eventAdapter.notifyDataSetChanged();
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
    }

    /**
     * 删除事件
     */
    private void deleteEvent() {
        // Only checked rows of eventList become delete entries, so a row hidden by the current
        // filter is never deleted; their ids go to deleteIntegerList for the success handler.
        deleteIntegerList.clear();
        List<CloudVideoData.VideoContent> deleteList = new ArrayList<>();
        for (CloudThumbnailListRsp.EventImageInfo info : eventList) {
            if (info.isDeleteCheck()) {
                CloudVideoData.VideoContent content = new CloudVideoData.VideoContent();
                content.setEvent_id(info.getEvent_id());
                content.setBucket_name(info.getBucket_name());
                content.setEnd_point(info.getEnd_point());
                content.setDate(info.getDate());
                deleteList.add(content);
                deleteIntegerList.add(info.getEvent_id());
            }
        }
        LogUtil.i("ddd", "deleteList = " + deleteList.size());
        // With nothing checked no request is sent and only a toast appears.
        if (deleteList.size() == 0) {
            ToastUtil.showShort(R.string.please_select_cloud_storage_video);
            return;
        }
        //显示正在删除弹窗
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.deleting), true);
        deleteCVSPresenter.deleteCloudVideoStorage(deleteList, deviceBean.getUId());
    }

    /**
     * 删除单个事件
     */
    private void deleteSingleEvent(CloudThumbnailListRsp.EventImageInfo imageInfo) {
        // Same request shape as deleteEvent with a single entry, so deleteCloudVideoStorageSuccess
        // handles both alike.
        deleteIntegerList.clear();
        List<CloudVideoData.VideoContent> deleteList = new ArrayList<>();
        CloudVideoData.VideoContent content = new CloudVideoData.VideoContent();
        content.setEvent_id(imageInfo.getEvent_id());
        content.setBucket_name(imageInfo.getBucket_name());
        content.setEnd_point(imageInfo.getEnd_point());
        content.setDate(imageInfo.getDate());
        deleteList.add(content);
        deleteIntegerList.add(imageInfo.getEvent_id());
        //显示正在删除弹窗
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.deleting), true);
        deleteCVSPresenter.deleteCloudVideoStorage(deleteList, deviceBean.getUId());
    }

    /**
     * 生成时光相册
     */
    private void generateTimeAlbum() {
        // Requests an album for the day being viewed, mDate, not for today.
        mCloudVideoListPresenter.generateTimeAlbum(mDate, deviceBean.getUId());
    }

    /**
     * Its showing state also serves as the "still waiting" flag: generation results that arrive
     * after it closes are ignored.
     */
    LoadingDialog timeAlbumLoadDialog;
    Handler mHandler = new Handler();

    /**
     * Re-sends the generation request; posted 2 s after each result that reports the album is
     * still being generated.
     */
    Runnable timeAlbumRunnable = new Runnable() {
        @Override
        public void run() {
            generateTimeAlbum();
        }
    };
    /**
     * Fires 3 minutes after generation starts; if the wait dialog is still up it closes it and
     * reports failure, which also ends polling.
     */
    Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (timeAlbumLoadDialog != null && timeAlbumLoadDialog.isShowing()) {
                dismissTimeAlbumLoadingDialog();
                ToastUtil.showShort(R.string.generate_time_album_fail_try_again);
            }
        }
    };


    /**
     * Created once and reused; touching outside closes it, which makes the next generation result
     * stop the polling.
     */
    private void showTimeAlbumLoadingDialog() {
        if (timeAlbumLoadDialog == null) {
            timeAlbumLoadDialog = new LoadingDialog(this, getResources().getString(R.string.time_album_being_generated_please_wait));
            timeAlbumLoadDialog.setCanceledOnTouchOutside(true);
            timeAlbumLoadDialog.show();
        } else if (!timeAlbumLoadDialog.isShowing()) {
            timeAlbumLoadDialog.show();
        }
    }

    private void dismissTimeAlbumLoadingDialog() {
        if (timeAlbumLoadDialog != null && timeAlbumLoadDialog.isShowing()) {
            timeAlbumLoadDialog.dismiss();
        }
    }

    /**
     * Show animations slide a view up from one own-height below its place (Y from 1.0 to 0.0 of
     * its height); hide animations slide it down by its own height. Album-bar animations use 800
     * ms, delete-bar ones 300 ms.
     */
    private void translateAnimation() {
        //滑动动画
        translateAniShow = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        translateAniShow.setRepeatMode(Animation.REVERSE);
        translateAniShow.setDuration(800);

        translateAniHide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        translateAniHide.setRepeatMode(Animation.REVERSE);


        //滑动动画
        translateDeleteAniShow = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        translateDeleteAniShow.setRepeatMode(Animation.REVERSE);
        translateDeleteAniShow.setDuration(300);

        translateDeleteAniHide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        translateDeleteAniHide.setRepeatMode(Animation.REVERSE);
        translateDeleteAniHide.setDuration(300);
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * The filter popup is built on first use and later clicks toggle it. Choosing -1 restores all
     * loaded events; another type filters allEventList. Any choice also clears the face filter, so
     * at most one filter is active at a time.
     */
    private void getFilterData() {
        if (eventScreenPopup == null) {
            eventScreenPopup = new EventScreenPopup(this);
            eventScreenPopup.setOnItemClickListener(typeInt -> {
                eventScreenPopup.dismiss();
                eventList.clear();
                screenType = typeInt;
                if (typeInt == -1) {
                    eventList.addAll(allEventList);
                    binding.ivScreen.setImageResource(R.drawable.ic_screen);
                    binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                } else {
                    setFilterData(typeInt);
                }
                eventAdapter.notifyDataSetChanged();
                binding.setHasData(eventList.size() != 0);
                faceEventId = "";
                faceSelectPos = 0;
                binding.tvFace.setSelected(false);
                return null;
            });
            eventScreenPopup.setOnDismissListener(() -> binding.layoutScreen.setSelected(false));
            eventScreenPopup.showAsDropDown(binding.linScreen);
        } else {
            if (eventScreenPopup.isShowing()) {
                eventScreenPopup.dismiss();
            } else {
                eventScreenPopup.showAsDropDown(binding.linScreen);
            }
        }
        // The filter button shows as selected only while its popup is open and no type filter is
        // set.
        binding.layoutScreen.setSelected(screenType == -1 && eventScreenPopup.isShowing());
        hideDeleteLayout();
    }

    /**
     * Appends to eventList each event in allEventList whose type equals typeInt, so the caller
     * must clear eventList first. Types 200, 201 and 202 also set their own icon and border; any
     * other value only filters.
     */
    private void setFilterData(int typeInt) {
        switch (typeInt) {
            case 200:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_appears);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ba8dff);
                break;
            case 201:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffc400);
                break;
            case 202:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_call);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;
        }
        for (int i = 0; i < allEventList.size(); i++) {
            if (allEventList.get(i).getEvent_type() == typeInt) {
                eventList.add(allEventList.get(i));
            }
        }
    }

    /**
     * Each opening requests the face list for mDate with page size 50; onGetFaceImageSuccess then
     * shows the popup. If the popup is already showing, the click only closes it.
     */
    private void getFaceData() {
        if (facePopup == null) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
            mCloudVideoListPresenter.onGetFaceImageList("0", "", "", mDate, "50", deviceBean.getUId());
        } else {
            if (facePopup.isShowing()) {
                facePopup.dismiss();
            } else {
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
                mCloudVideoListPresenter.onGetFaceImageList("0", "", "", mDate, "50", deviceBean.getUId());
            }
        }
        hideDeleteLayout();
    }


    /**
     * 隐藏删除布局
     */
    private void hideDeleteLayout() {
        // Leaves the delete bar without deleting: clears the adapter's long-press selection and
        // hides the bar; called before any reload or filter change.
        if (binding.deleteLayout.getVisibility() == View.VISIBLE) {
            eventAdapter.cancelLongClick();
            binding.deleteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns when the face list is empty; after onGetFaceImageSuccess it holds at least the
     * placeholder at index 0.
     */
    private void showFaceDialog() {
        if (imageInfoBeanList.isEmpty()) {
            return;
        }
        // Re-marks the current pick, since the list was just rebuilt from a fresh response.
        imageInfoBeanList.get(faceSelectPos).setSelected(true);
        if (facePopup == null) {
            facePopup = new FacePopup(this, imageInfoBeanList);
            // A face pick clears the type filter, rebuilds eventList from allEventList by the
            // face's event id and moves the selection flag to the picked entry; picking index 0
            // leaves tvFace unselected.
            facePopup.setOnItemClickListener((parent, position, bean1) -> {
                if (bean1 == null) return;
                faceSelectPos = position;
                eventList.clear();
                screenType = -1;
                binding.ivScreen.setImageResource(R.drawable.ic_screen);
                binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                if (eventScreenPopup != null) {
                    eventScreenPopup.setPosition(-1);
                }
                faceEventId = bean1.getEvent_id();
                setFaceData();
                binding.setHasData(eventList.size() != 0);
                eventAdapter.notifyDataSetChanged();
                for (CloudFaceImgRsp.ImageInfoBean bean : imageInfoBeanList) {
                    if (bean.getSelected()) {
                        bean.setSelected(false);
                    }
                }
                bean1.setSelected(true);
                facePopup.refreshAdapter(faceSelectPos);
                binding.tvFace.setSelected(faceSelectPos != 0);
                facePopup.dismiss();
            });
            facePopup.setOnDismissListener(() -> binding.tvFace.setSelected(faceSelectPos != 0));
        } else {
            facePopup.setFaceInfoList(imageInfoBeanList);
        }
        facePopup.showAsDropDown(binding.linScreen);
        binding.tvFace.setSelected(true);
    }


    /**
     * Removes any pending hide before posting a new one, so every show restarts the 2 s countdown.
     */
    public void showMediaController() {
        if (videoStarted) {
            binding.ivVideoPlay.setVisibility(View.VISIBLE);
        }
        binding.setShowMediaController(true);
        myHandler.removeMessages(4627);
        myHandler.sendEmptyMessageDelayed(4627, 2 * 1000);
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        binding.ivVideoPlay.setVisibility(View.GONE);
        myHandler.removeMessages(4627);
    }

    /**
     * Built once; its link opens the backup list for this device and its close button dismisses
     * it.
     */
    private void getPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvWarn = view.findViewById(R.id.tv_click_view);
        tvWarn.setOnClickListener(v -> {
            Intent intent = new Intent(this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", deviceBean);
            startActivity(intent);
        });
        view.findViewById(R.id.img_close).setOnClickListener(v -> collectionSuccessPopup.dismiss());
    }

    /**
     * Closes the download popup first, since both popups sit at the bottom of the window, then
     * shows the success popup for 3 s.
     */
    @Override
    public void backupSucess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (downloadPopup != null && downloadPopup.isShowing()) {
            downloadPopup.dismiss();
        }
        if (!collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            myHandler.removeMessages(4628);
            myHandler.sendEmptyMessageDelayed(4628, 3000);

        }
    }


    /**
     * "E_000_003" sends the user to login; listed codes get their own message, and any other code
     * is appended to the generic failure text.
     */
    @Override
    public void backupError(String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if ("E_000_003".equals(message)) {
            tokenErrorToLogin();
        } else {
            if ("E_008_031".equals(message)) {
                ToastUtil.showShort(getString(R.string.cloud_storage_expired_renew_try_again));
            } else if ("E_008_032".equals(message)) {
                ToastUtil.showShort(getString(R.string.E_008_032));
            } else if ("E_008_033".equals(message)) {
                ToastUtil.showShort(getString(R.string.E_008_033));
            } else if ("E_008_034".equals(message)) {
                ToastUtil.showShort(getString(R.string.E_008_034));
            } else {
                ToastUtil.showShort(getString(R.string.favorite_fail) + message);
            }
        }
    }

    @Override
    public void backupFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.network_error_try_again_later));
    }

    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> list) {
        ToastUtil.showToast(getString(R.string.unsubscribed));
    }

    @Override
    public void cancelCollectionError(String message) {

    }

    @Override
    public void cancelCollectionFail() {
    }

    /**
     * Removes from eventList and allEventList every row whose id was sent, then refreshes the
     * adapter.
     */
    @Override
    public void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResultList) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoSuccessful);
        tempEventList.clear();
        tempEventList.addAll(eventList);
        LogUtil.e("ddd", "s = " + new Gson().toJson(deleteIntegerList));
        // Counts rows already removed so each index points into the shrinking eventList; deleting
        // B and C from [A, B, C] removes index 1 at i = 1 and again index 1 at i = 2.
        int index = 0;
        for (int i = 0; i < tempEventList.size(); i++) {
            CloudThumbnailListRsp.EventImageInfo bean = tempEventList.get(i);
            for (String id : deleteIntegerList) {
                if (id.equals(bean.getEvent_id())) {
                    eventList.remove(i - index);
                    allEventList.remove(bean);
                    index += 1;
                }
            }
        }
        eventAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteCloudVideoStorageFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
    }

    @Override
    public void deleteCloudVideoStorageError(String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
    }

    /**
     * Download finished for the video id in string: rows with that id may be downloaded again and
     * the popup shows success. Nothing happens while no event has been fetched.
     */
    @Override
    public void onSuccess(String string) {
        if (mBackupCsData != null) {
            EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            setEventDownloadEnabled(true, string);
            updatePopStatus(true);
        }
    }

    @Override
    public void onFailure(String string) {
        if (mBackupCsData != null) {
            EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            setEventDownloadEnabled(true, string);
            updatePopStatus(false);
        }
    }

    /**
     * A task left the monitor, so ask whether the current event's video is still downloading.
     */
    @Override
    public void onRemove(String string) {
        checkDownloading();
    }

    /**
     * The answer arrives asynchronously through downloadEnableListener, which reads the id stored
     * here.
     */
    private void checkDownloading() {
        if (mBackupCsData != null) {
            id = EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            DownloadVideoMonitor.checkTaskIfDownloading(id, downloadEnableListener);
        }
    }

    /**
     * Scans allEventList rather than eventList, so rows hidden by a filter get the flag too; an
     * event matches when its derived video id equals id.
     */
    private void setEventDownloadEnabled(boolean enable, String id) {
        for (CloudThumbnailListRsp.EventImageInfo info : allEventList) {
            if (TextUtils.equals(EventKt.getVideoId(deviceBean.getUId(), info.getEvent_id()), id)) {
                info.enableDownload = enable;
            }
        }
    }

    /**
     * Shows the loading dialog and requests page one of 50 for mDate, then creates myHandler and
     * the backup and delete presenters used by the later callbacks and clicks.
     */
    private void initData() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        loadingDialog.show();
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
        myHandler = new MyHandler(this);
        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        deleteCVSPresenter = new DeleteCloudVideoStoragePresenterImpl(this);
    }

    private void initRecyclerView() {
        // The adapter shares eventList, so every change to that list needs a notify call
        // afterwards.
        eventAdapter = new DoorbellEventAdapter(eventList, deviceBean.selfDevice(), false, deviceBean);

        // A long press opens the delete bar with the pressed row checked and select-all off, and
        // hides the time-album bar.
        eventAdapter.setOnItemLongClickListener((view, position, imageInfo) -> {
            binding.timeAlbumLayout.setVisibility(View.GONE);
            binding.deleteLayout.setVisibility(View.VISIBLE);
            binding.deleteLayout.startAnimation(translateDeleteAniShow);
            binding.checkAllIv.setSelected(false);
            binding.checkAllTv.setSelected(false);
            eventAdapter.setCheckPos(imageInfo, position, true);
            binding.selectDeleteTv.setSelected(true);
            binding.selectDeleteTv.setEnabled(true);
        });

        // One listener serves the whole row; the tapped child view's id selects favourite,
        // download, check, delete or play.
        eventAdapter.setOnItemClickListener((view, position, imageInfo) -> {
            if (view.getId() == R.id.iv_collection) {
                // Favouriting uses mBackupCsData, the event fetched last, so nothing happens until
                // a URL has been fetched; the row's flag 1 removes the favourite, any other value
                // adds it.
                if (deviceBean == null || mBackupCsData == null) return;
                if (eventList.get(position).getBackup_flag() == 1) {
                    backupCsVideoPresenter.deleteBackupCloudVideoStorage(mBackupCsData, deviceBean.getUId());
                    eventAdapter.setCollectionStatus(imageInfo, position, 0);
                } else {
                    NormalDialog.getInstance().showWaitingDialog(DoorbellCloudPlayBackActivity.this, getString(R.string.loading), true);
                    backupCsVideoPresenter.backupCsVideo(deviceBean.getUId(), mBackupCsData);
                    eventAdapter.setCollectionStatus(imageInfo, position, 1);
                }
            } else if (view.getId() == R.id.iv_download) {
                downloadBtnClick(imageInfo);
            } else if (view.getId() == R.id.iv_check) {
                eventAdapter.setCheckPos(imageInfo, position, false);
                for (CloudThumbnailListRsp.EventImageInfo info : eventList) {
                    if (info.isDeleteCheck()) {
                        binding.selectDeleteTv.setSelected(true);
                        binding.selectDeleteTv.setEnabled(true);
                        return;
                    } else {
                        binding.selectDeleteTv.setSelected(false);
                        binding.selectDeleteTv.setEnabled(false);
                    }
                }
            } else if (view.getId() == R.id.iv_delete) {
                // Checks the tapped row, then asks for confirmation with a count of 1; confirming
                // deletes only this row.
                eventAdapter.setCheckPos(imageInfo, position, true);
                DialogHelper.deleteBottomDialog(this, getResources().getString(R.string.delete_sure_hint1) + 1 + getResources().getString(R.string.delete_sure_hint2), () -> deleteSingleEvent(imageInfo));
            } else {
                if (!CommonUiHelper.interruptOverClick()) {
                    return;
                }
                // A plain row tap moves the single check mark to this row, clears videoPrepared
                // and mBackupCsData, and fetches the row's URL to play it.
                for (int i = 0; i < eventList.size(); i++) {
                    CloudThumbnailListRsp.EventImageInfo bean = eventList.get(i);
                    if (bean.isCheck()) {
                        bean.setCheck(false);
                        eventAdapter.notifyItemChanged(i);
                    }
                }
                imageInfo.setCheck(true);
                eventAdapter.notifyItemChanged(position);
                videoPrepared = false;
                mBackupCsData = null;
                getVideoUrl(imageInfo);
            }
        });
        binding.rcyEvent.setLayoutManager(new LinearLayoutManager(this));
        int deviceHeight = getResources().getDimensionPixelSize(R.dimen.dp_48);
        binding.rcyEvent.addItemDecoration(new BottomSpaceItemDecoration(deviceHeight));
        binding.rcyEvent.setAdapter(eventAdapter);
        // For past days the album bar hides while scrolling down and reappears scrolling up; for
        // today it is left as it is.
        binding.rcyEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (today.equals(mDate)) {
                    return;
                }
                if (dy > 0) {
                    if (binding.timeAlbumLayout.getVisibility() == View.VISIBLE) {
                        binding.timeAlbumLayout.setVisibility(View.GONE);
                        binding.timeAlbumLayout.startAnimation(translateAniHide);
                    }
                }
                if (dy < 0) {
                    if (binding.timeAlbumLayout.getVisibility() == View.GONE) {
                        binding.timeAlbumLayout.setVisibility(View.VISIBLE);
                        binding.timeAlbumLayout.startAnimation(translateAniShow);
                    }
                }
            }
        });
    }

    /**
     * Routes screen changes through the existing buttons, so orientation and layout handling stays
     * in their click listeners.
     */
    @Override
    protected void screenChange(boolean screenType, int screenHeight) {
        if (screenType) {
            binding.ivCloseFullScreen.performClick();
        } else {
            binding.ivFullScreen.performClick();
        }
    }

    /**
     * 根据event获取录像链接
     *
     * @param eventImageInfo
     */
    private void getVideoUrl(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        mCloudVideoMessageModel.getVideoURLByEventId(eventImageInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp rsp) {
                loadingDialog.dismiss();
                if (rsp != null) {
                    if (rsp.getIndex_info() != null) {
                        if (rsp.getIndex_info().getPlay_url() != null) {
                            mCloudUrl = rsp.getIndex_info().getPlay_url();
                        }
                    }
                }
                mBackupCsData = newBackupCsData(eventImageInfo);
                if (rsp != null) {
                    mBackupCsData.setBackup_flag(rsp.getBackup_flag());
                }

                binding.sbTime.setProgress(0);
                binding.tvVideoPosition.setText("00:00");
                videoDuration = 0;
                if (rsp != null && rsp.getIndex_info() != null && rsp.getIndex_info().getPlay_duration() != null) {
                    // The server gives seconds as a string; "12.5" becomes 12500 ms, which also
                    // bounds the seek bar.
                    videoDuration = (long) (Double.parseDouble(rsp.getIndex_info().getPlay_duration()) * 1000);
                }
                binding.tvDuration.setText(DateUtil.getSecondByMill(videoDuration));
                binding.sbTime.setMax((int) videoDuration);
                if (!TextUtils.isEmpty(mCloudUrl)) {
                    playCloudVideo(mCloudUrl, false);
                }
            }

            @Override
            public void onGetURLFailed() {
                onGetDataFailedShow(null);
            }

            @Override
            public void onGetURLFailedResult(String resultCode) {
                onGetDataFailedShow(resultCode);
            }
        });
    }

    /**
     * Saves the portrait system UI flags for onConfigurationChanged to restore; the seek bar stays
     * disabled until playback starts.
     */
    private void initView() {
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.ivVoice.setSelected(true);
        binding.sbTime.setEnabled(false);
        if (null != deviceBean) {
            binding.tvTitle.setText(deviceBean.getBelvirexInfo().getNick_name());
        }

        mPlayerLoadingView = new PlayLoadingView(this, new Camera());
        binding.linLive.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(v -> {
        });
        // Sets the player to a 16:9 box at full screen width.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.linLive.getLayoutParams().height = playerHeight;
        binding.setIsSelfDevice(deviceBean.selfDevice());
    }

    /**
     * Landscape hides navigation and the title and sets the player height to
     * ComponentManager.mWidth; portrait restores the saved flags, the title and playerHeight.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.titleInclude.setVisibility(View.GONE);
            binding.linLive.getLayoutParams().height = ComponentManager.mWidth;
            binding.ivFullScreen.setSelected(true);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.titleInclude.setVisibility(View.VISIBLE);
            binding.linLive.getLayoutParams().height = playerHeight;
            binding.ivFullScreen.setSelected(false);
        }
    }

    /**
     * Asks M3U8Utils whether the stream is encrypted: encrypted playlists are handled by
     * createM3U8FileOne with the video view, plain ones are set as the path on the UI thread.
     * start() is called at once; the prepared listener finishes the setup.
     */
    public void playCloudVideo(String url, boolean isReplay) {
        mCloudPlaying = true;
        if (!isReplay) {
            binding.cloudIjkVideoView.setHudView(binding.hudView);
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
        if (url != null) {
            M3U8Utils.getInstance().isUseEncrypt(url, isEncrypt -> {
                LogUtil.i(TAG, "isEncrypt = " + String.valueOf(isEncrypt));
                if (isEncrypt) {
                    M3U8Utils.getInstance().createM3U8FileOne(url, binding.cloudIjkVideoView, isReplay, deviceBean, this);
                } else {
                    runOnUiThread(() -> binding.cloudIjkVideoView.setVideoPath(url));
                }
            });
        }
        // Already prepared means the clip is being replayed, so the tick and controller start now;
        // otherwise the loading view shows until the prepared listener hides it.
        if (videoPrepared) {
            myHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
        } else {
            mPlayerLoadingView.show();
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        binding.cloudIjkVideoView.start();
        binding.ivVideoPlay.setSelected(false);
        binding.sbTime.setEnabled(true);
        videoStarted = true;
        binding.cloudIjkVideoView.setOnPreparedListener(iMediaPlayer -> {
            videoPrepared = true;
            binding.ivReplay.setVisibility(View.GONE);
            binding.ivPlaceholder.setVisibility(View.GONE);
            NormalDialog.getInstance().dismissWaitingDialog();
            myHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
            binding.ivFullScreen.setEnabled(true);
            mPlayerLoadingView.setVisibility(View.GONE);
        });
        // At the end the tick stops, the label and bar are pinned to the full duration, seeking is
        // disabled and the replay button appears.
        binding.cloudIjkVideoView.setOnCompletionListener(iMediaPlayer -> {
            LogUtil.i(TAG, "setOnCompletionListener");
            binding.ivReplay.setVisibility(View.VISIBLE);
            NormalDialog.getInstance().dismissWaitingDialog();
            myHandler.removeMessages(PROGRESS_BAR);
            binding.tvVideoPosition.setText(DateUtil.getSecondByMill(videoDuration));
            if (!seekBarDraging) {
                binding.sbTime.setProgress((int) videoDuration);
            }
            binding.sbTime.setEnabled(false);
            videoStarted = false;
            binding.ivVideoPlay.setVisibility(View.GONE);

        });

    }


    /**
     * Pausing also stops the tick, so no position reads happen while the activity is in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        binding.cloudIjkVideoView.pause();
        myHandler.removeMessages(PROGRESS_BAR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only a prepared clip; resetPlayState shows position 0 until the next tick reads
        // the real position.
        if (videoPrepared) {
            binding.cloudIjkVideoView.start();
            resetPlayState();
        }
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    /**
     * Stops playback and removes every pending runnable, including the first-load auto-play and
     * any time-album poll or timeout.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownloadVideoMonitor.unRegisterFinishListener(this);
        binding.cloudIjkVideoView.stopPlayback();
        if (mHandler != null) {
            mHandler.removeCallbacks(timeAlbumRunnable);
            mHandler.removeCallbacks(timeOutRunnable);
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Sets the controls to a playing state and restarts the one-second tick.
     */
    private void resetPlayState() {
        videoStarted = true;
        binding.ivVideoPlay.setSelected(false);
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        myHandler.sendEmptyMessage(PROGRESS_BAR);
        binding.ivReplay.setVisibility(View.GONE);

    }


    /**
     * In full screen, back returns to portrait instead of leaving the activity.
     */
    @Override
    public void onBackPressedSupport() {
        if (!isCloudPlayFullScreen) {
            super.onBackPressedSupport();
        } else {
            isCloudPlayFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
        }
    }

    /**
     * Changes the device's music stream volume, not only the player's: muting stores the current
     * level and sets 0, unmuting restores the stored level.
     */
    private void setSilent(boolean silent) {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        if (audioManager != null) {
            if (silent) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(false);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(true);
            }
        }
    }

    /**
     * An empty code gets a generic toast; a few known codes get their own handling; the loading
     * dialog is dismissed in every case.
     */
    private void onGetDataFailedShow(String resultCode) {
        if (TextUtils.isEmpty(resultCode)) {
            ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
        } else {
            if ("E_008_031".equalsIgnoreCase(resultCode)) {
                //E_008_031	用户未开通云存储
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, deviceBean, false, this, false);
            } else if ("E_012_001".equalsIgnoreCase(resultCode)) {
                ToastUtil.showShort(R.string.E_012_001);
            } else if ("E_008_041".equalsIgnoreCase(resultCode)) {
                ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
            } else if ("E_000_003".equals(resultCode)) {
                tokenErrorToLogin();
            }
            LogUtil.i(" onGetDataFailedShow = " + resultCode);
        }
        loadingDialog.dismiss();
    }


    /**
     * Appends the page to both lists, then rebuilds eventList through any active type or face
     * filter. The first successful page also selects an initial event.
     */
    @Override
    public void onGetLoadMoreDataSuccess(List<Object> list, String marker, String total, List<CloudThumbnailListRsp.EventImageInfo> eventList2) {
        LogUtil.i(TAG, "onGetLoadMoreDataSuccess()");
        hideDeleteLayout();
        // eventList is read before this page is appended, so the first page of a day always hides
        // the album bar.
        if (today.equals(mDate) || eventList.isEmpty()) {
            binding.timeAlbumLayout.setVisibility(View.GONE);
        } else {
            // On later pages of a past day the bar is shown only when the page holds 2 to 5
            // events.
            if (eventList2.size() > 1 && eventList2.size() < 6) {
                if (binding.timeAlbumLayout.getVisibility() == View.GONE) {
                    binding.timeAlbumLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        binding.setHasData(eventList2.size() != 0);
        mItems = list;
        eventList.addAll(eventList2);
        allEventList.addAll(eventList2);
        finishRefreshLayout();
        loadingDialog.dismiss();
        if (screenType != -1) {
            eventList.clear();
            setFilterData(screenType);
        }
        if (!TextUtils.isEmpty(faceEventId)) {
            eventList.clear();
            setFaceData();
        }
        // An event passed in the intent is played, and its row is checked if it is in the loaded
        // page; without one, the first row is checked and played 2 s later.
        if (isFirstLoad) {
            isFirstLoad = false;
            if (eventImageInfo != null) {
                LogUtil.i(TAG, "eventId = " + eventImageInfo.getEvent_id());
                DoorbellCloudPlayBackActivity.this.getVideoUrl(eventImageInfo);
                for (CloudThumbnailListRsp.EventImageInfo imageInfo : eventList) {
                    if (eventImageInfo.getEvent_id().equals(imageInfo.getEvent_id())) {
                        imageInfo.setCheck(true);
                        getVideoUrl(imageInfo);
                        break;
                    }
                }
                eventAdapter.notifyDataSetChanged();
                return;
            }

            if (eventList.size() > 0) {
                eventList.get(0).setCheck(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the list may have been cleared by a reload during
                        // the 2 s delay.
                        if (eventList.size() > 0) {
                            getVideoUrl(eventList.get(0));
                        }
                    }
                }, 2000);
            }
        }
        eventAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to eventList all events, or only those whose id equals faceEventId; the caller
     * clears eventList first.
     */
    private void setFaceData() {
        if (TextUtils.isEmpty(faceEventId)) {
            eventList.addAll(allEventList);
        } else {
            for (CloudThumbnailListRsp.EventImageInfo info : allEventList) {
                if (info.getEvent_id().equals(faceEventId)) {
                    eventList.add(info);
                }
            }
        }
    }


    @Override
    public void onGetLoadMoreDataFailed() {
        finishRefreshLayout();
        loadingDialog.dismiss();
    }

    /**
     * Resets both filters and their buttons to "none"; the lists themselves are left untouched.
     */
    private void refreshUpdateUI() {
        faceSelectPos = 0;
        binding.tvFace.setSelected(false);
        screenType = -1;
        faceEventId = "";
        binding.ivScreen.setImageResource(R.drawable.ic_screen);
        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        if (eventScreenPopup != null) {
            eventScreenPopup.setPosition(-1);
        }
    }

    /**
     * Replaces both lists with the fresh page and resets filters; an empty response keeps the
     * current lists and only ends the spinners.
     */
    @Override
    public void onGetFreshDataSuccess(List<Object> mItems, String marker, String total, List<CloudThumbnailListRsp.EventImageInfo> eventList2) {
        hideDeleteLayout();
        if (mItems.isEmpty()) {
            loadingDialog.dismiss();
            finishRefreshLayout();
            return;
        }
        this.mItems = mItems;
        finishRefreshLayout();
        this.eventList.clear();
        this.eventList.addAll(eventList2);
        this.allEventList.clear();
        allEventList.addAll(this.eventList);
        binding.setHasData(this.eventList.size() != 0);
        this.eventAdapter.notifyDataSetChanged();
        this.loadingDialog.dismiss();
        refreshUpdateUI();

        if (today.equals(mDate) || eventList.isEmpty()) {
            binding.timeAlbumLayout.setVisibility(View.GONE);
        } else {
            binding.timeAlbumLayout.setVisibility(View.VISIBLE);
            binding.timeAlbumLayout.startAnimation(translateAniShow);
        }
    }

    private void finishRefreshLayout() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onGetFreshDataFailed() {
        finishRefreshLayout();
        ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
        loadingDialog.dismiss();
    }

    @Override
    public void onFailedResult(String resultCode) {
        finishRefreshLayout();
        ToastUtil.showShort(resultCode);
        loadingDialog.dismiss();
    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }

    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo bean) {
        CommonGuarder.guardFirmwareUpgrade(this, bean);
    }

    /**
     * From settings (request 2) a cancelled result finishes this screen too; an OK result with a
     * device extra updates deviceBean and the title.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
                return;
            }
            if (resultCode == RESULT_OK) {
                if (data == null) return;
                NewDeviceInfo deviceDataFromSetting = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(deviceDataFromSetting);
                return;
            }
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceDataFromSetting) {
        if (newDeviceDataFromSetting == null) {
            return;
        }
        // The updated device also goes to MainPageHelper so other screens see it.
        deviceBean = newDeviceDataFromSetting;
        MainPageHelper.updateNewDeviceInfo(deviceBean);
        binding.tvTitle.setText(deviceBean.getNickName());
    }

    /**
     * Polls until a final code: if the wait dialog has closed, the timeout is cancelled and the
     * result ignored; "0" or "E_008_035" polls again in 2 s with the timeout still armed; any
     * other code ends the wait.
     */
    @Override
    public void generateTimeAlbumResult(String resultCode, CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        if (timeAlbumLoadDialog == null || !timeAlbumLoadDialog.isShowing()) {
            mHandler.removeCallbacks(timeOutRunnable);
            return;
        } else {
            if ("0".equals(resultCode) || "E_008_035".equals(resultCode)) {
                //相册生成中，2秒后再次请求
                mHandler.postDelayed(timeAlbumRunnable, 2000);
                return;
            }
            mHandler.removeCallbacks(timeOutRunnable);
            dismissTimeAlbumLoadingDialog();
            if ("E_008_036".equals(resultCode)) {
                // 生成相册成功
                this.mEventImageInfo = eventImageInfo;
                ToastUtil.showShort(R.string.generate_time_album_success);
                updateTimeAlumUI(eventImageInfo != null);
            } else if ("E_008_031".equals(resultCode) || "E_008_032".equals(resultCode)) {
                // 未开通VAS
                showOpenCloudDialog();
            } else if ("E_008_038".equals(resultCode)) {
                // 今天不能生成相册
                ToastUtil.showShort(R.string.generate_today_time_album_fail);
            } else if ("E_008_039".equals(resultCode)) {
                // 设备不支持生成相册
                ToastUtil.showShort(R.string.device_not_support_generating_time_album);
            } else if ("E_008_040".equals(resultCode)) {
                // 上传数据不足，请稍后重试
                ToastUtil.showShort(R.string.uploaded_data_insufficient_try_again_later);
            } else {
                ToastUtil.showShort(getString(R.string.generate_time_album_fail) + resultCode);
            }
        }
    }

    @Override
    public void generateTimeAlbumFail() {
        dismissTimeAlbumLoadingDialog();
        LogUtil.e("ddd", "生成相册失败 ");
    }

    /**
     * Switches the album button between play and generate, depending on whether an album event is
     * known.
     */
    private void updateTimeAlumUI(Boolean boo) {
        if (boo) {
            binding.timeAlbumTv.setText(getResources().getString(R.string.play_time_album));
            binding.timeAlbumIv.setImageResource(R.drawable.time_album_play);
        } else {
            binding.timeAlbumTv.setText(getResources().getString(R.string.generate_time_album));
            binding.timeAlbumIv.setImageResource(R.drawable.time_album_public);
        }
    }

    /**
     * Stores an existing album event so the button plays it instead of generating one.
     */
    @Override
    public void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        LogUtil.i(TAG, "eventImageInfo = " + new Gson().toJson(eventImageInfo));
        this.mEventImageInfo = eventImageInfo;
        updateTimeAlumUI(eventImageInfo != null);
    }

    @Override
    public void on30DaysComboGuide(boolean isGuide) {
    }

    @Override
    public void onIncentiveEventSuccess(IncentiveEventResponse d) {
    }

    @Override
    public void onIncentiveEventFail() {
    }

    @Override
    public void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse queryInspiritPackageResponse) {

    }

    @Override
    public void onGetQueryInspiritPackageFail() {

    }

    /**
     * Puts an empty placeholder at index 0 ahead of the server's faces; picking it shows all
     * events again.
     */
    @Override
    public void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeanList) {
        NormalDialog.getInstance().dismissWaitingDialog();
        this.imageInfoBeanList.clear();
        CloudFaceImgRsp.ImageInfoBean bean = new CloudFaceImgRsp.ImageInfoBean();
        this.imageInfoBeanList.add(bean);
        this.imageInfoBeanList.addAll(imageInfoBeanList);
        showFaceDialog();
    }

    /**
     * Only one prompt at a time; confirming opens the value-added service detail for this device.
     */
    private void showOpenCloudDialog() {
        if (optionDialog != null && optionDialog.isShowing()) return;
        optionDialog = new CommonOptionDialog(this);
        optionDialog.setContent(getResources().getString(R.string.E_008_031_MSG));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                optionDialog.dismissDialog();
                VasProvisionModelImpl.getInstance().vasOpenDetail(DoorbellCloudPlayBackActivity.this, deviceBean, false, DoorbellCloudPlayBackActivity.this, false);
            }
        });
        optionDialog.showDialog();
    }


    /**
     * enableDownload is false while this row's video is being downloaded; the download starts only
     * when the storage permission check passes.
     */
    private void downloadBtnClick(CloudThumbnailListRsp.EventImageInfo imageInfo) {
        if (!imageInfo.enableDownload) {
            ToastUtil.showShort(R.string.has_downloading);
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            download(imageInfo);
        }
    }

    /**
     * Requires a network and at least 300 of the space reported by PlayerUtil.getAvailableSize
     * before anything is queued.
     */
    private void download(CloudThumbnailListRsp.EventImageInfo imageInfo) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(R.string.pls_check_network);
            return;
        }
        double avail = PlayerUtil.getAvailableSize();
        if (avail < 300) {
            DialogHelper.showWarmingDialog(this, getString(R.string.no_space_for_download));
            return;
        }
        // mBackupCsData and mCloudUrl belong to the event whose URL was fetched last. Another row's
        // URL is fetched first, so the tapped row's own clip is downloaded.
        if (mBackupCsData == null) {
            return;
        }
        if (!TextUtils.equals(mBackupCsData.getSource_event_id_list(), imageInfo.getEvent_id())) {
            mCloudVideoMessageModel.getVideoURLByEventId(imageInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
                @Override
                public void onGetURLSuccess(EventVideoRsp rsp) {
                    // A response without a play URL is treated as a failed fetch.
                    if (rsp == null || rsp.getIndex_info() == null || TextUtils.isEmpty(rsp.getIndex_info().getPlay_url())) {
                        onGetDataFailedShow(null);
                        return;
                    }
                    BackupCsData backupData = newBackupCsData(imageInfo);
                    backupData.setBackup_flag(rsp.getBackup_flag());
                    startDownload(imageInfo, backupData, rsp.getIndex_info().getPlay_url());
                }

                @Override
                public void onGetURLFailed() {
                    onGetDataFailedShow(null);
                }

                @Override
                public void onGetURLFailedResult(String resultCode) {
                    onGetDataFailedShow(resultCode);
                }
            });
            return;
        }
        startDownload(imageInfo, mBackupCsData, mCloudUrl);
    }

    /** The backup data of an event, all but its backup flag. */
    private static BackupCsData newBackupCsData(CloudThumbnailListRsp.EventImageInfo info) {
        // Both the source fields and the plain fields take the event's values; the event id is
        // stored as a single-id source list.
        BackupCsData data = new BackupCsData();
        data.setSource_bucket_name(info.getBucket_name());
        data.setSource_date(info.getDate());
        data.setSource_endpoint(info.getEnd_point());
        data.setSource_event_id_list(info.getEvent_id());
        data.setImage_url(info.getImage_url());
        data.setEnd_point(info.getEnd_point());
        data.setEvent_id(info.getEvent_id());
        data.setDate(info.getDate());
        return data;
    }

    /**
     * Marks the row busy before queuing so a second tap only shows the toast, registers for
     * completion (unregistered in onDestroy), closes both bottom popups and shows the downloading
     * popup.
     */
    private void startDownload(CloudThumbnailListRsp.EventImageInfo imageInfo, BackupCsData backupData, String cloudUrl) {
        imageInfo.enableDownload = false;
        DownloadVideoMonitor.registerFinishListener(this);
        if (downloadPopup != null && downloadPopup.isShowing()) {
            downloadPopup.dismiss();
        }
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
        DownloadVideoMonitor.addDownloadTask(this, deviceBean.getUId(), deviceBean.getDevicePasswd(),
                backupData, cloudUrl, false, null,null,false);
        getDownloadPopup();
    }

    /**
     * 更新popup下载状态
     *
     * @param flag
     */
    @SuppressLint("SetTextI18n")
    public void updatePopStatus(boolean flag) {
        if (downloadPopup != null) {
            View view = downloadPopup.getContentView();
            ImageView imageView = view.findViewById(R.id.appCompatImageView5);
            TextView tvSuccess = view.findViewById(R.id.appCompatTextView);
            tvSuccess.setText(flag ? R.string.video_download_success : R.string.video_download_failure);
            imageView.setImageResource(flag ? R.drawable.video_downloading_dialog : R.drawable.icon_download_failure);
            view.findViewById(R.id.tv_click_view).setVisibility(flag ? View.VISIBLE : View.GONE);
            if (!downloadPopup.isShowing()) {
                downloadPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
            myHandler.removeMessages(4629);
            myHandler.sendEmptyMessageDelayed(4629, 3000);
        }
    }

    /**
     * Creates a new popup on each call and stores it in downloadPopup; its link opens local
     * videos, going to the in-progress page while the text still says downloading.
     */
    private void getDownloadPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        downloadPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = view.findViewById(R.id.appCompatImageView5);
        imageView.setImageResource(R.drawable.icon_downloading);
        TextView tvSuccess = view.findViewById(R.id.appCompatTextView);
        tvSuccess.setText(R.string.video_downloading);
        TextView tvWarn = view.findViewById(R.id.tv_click_view);
        tvWarn.setOnClickListener(v -> {
            Intent intent = new Intent(this, LocalVideoActivity.class);
            if (TextUtils.equals(getString(R.string.video_downloading), tvSuccess.getText().toString())) {
                intent.putExtra("page_key", "to_loading_page");
            }
            startActivity(intent);
        });

        view.findViewById(R.id.img_close).setOnClickListener(v -> downloadPopup.dismiss());
        downloadPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
    private void toMp4() {
        final String tsFile = VideoDownloadManager.mDownloadDir + VideoDownloadManager.mFileName;
        String md5 = MD5Util.getMD5Str(tsFile).replace("%", "");
        if (TextUtils.isEmpty(md5)) {
            return;
        }
        final String mp4File = PathConfig.PATH_RECORD + md5 + ".mp4";
        if (MyFileUtil.isFileExits(mp4File)) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast(getResources().getString(R.string.file_exit));
            //原始ts视频文件
            MyFileUtil.deleteFile(tsFile);
            return;
        }
        String cmd = "ffmpeg" + " -i " + tsFile + " -acodec copy -vcodec copy -f mp4 " + mp4File;
        FFmpegUtils.getInstance().execffmpeg(cmd, new FFmpegCallBackImpl() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(getResources().getString(R.string.m3u_download_success));
                        File file = new File(mp4File);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(DoorbellCloudPlayBackActivity.this, file);
                        }
                    }
                });
                //原始ts视频文件
                MyFileUtil.deleteFile(tsFile);
            }

            @Override
            public void onFailure(int result) {
                LogUtil.d(TAG, "ts转mp4失败, onFailure: result = " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(getResources().getString(R.string.download_fail));
                    }
                });
                //原始ts视频文件
                MyFileUtil.deleteFile(tsFile);
            }
        });
    }

    @Override
    public void downCloudVieoNetworkError() {
        // Network failure while downloading a cloud video closes the wait dialog and shows a retry
        // message.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.network_error_try_again_later));
    }

    @Override
    public void downCloudVieoSuccess(String result) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showToast(getResources().getString(R.string.m3u_download_success));
    }

    @Override
    public void downCloudVideoFail() {

    }

    /**
     * Replaces deviceBean only when the posted device has the same device id as this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        //判断是当前设备通知才更新
        if (!deviceBean.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        deviceBean = deviceInfo;
    }
    /**
     * 根据event获取时光相册录像链接
     *
     * @param eventImageInfo
     */
    private void getCloudVideoUrl(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        loadingDialog.show();
        mCloudVideoMessageModel.getTimeAlumVideoURLByEventId(eventImageInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp rsp) {
                loadingDialog.dismiss();
                String url = rsp.getIndex_info().getPlay_url();
                String time = eventImageInfo.getEvent_id() + eventImageInfo.getDate() + eventImageInfo.getTime();
                toPlayViewActivity(url, time, eventImageInfo, rsp.getBackup_flag());
            }

            @Override
            public void onGetURLFailed() {
                onGetDataFailedShow(null);
            }

            @Override
            public void onGetURLFailedResult(String resultCode) {
                onGetDataFailedShow(resultCode);
            }
        });
    }

    /**
     * Passes the URL, file name, event, backup flag and device as extras to L2CloudPlayerActivity.
     */
    private void toPlayViewActivity(String url, String fileName, CloudThumbnailListRsp.EventImageInfo eventImageInfo, int backup_flag) {
        Intent intent = new Intent(this, L2CloudPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("fileName", fileName);
        intent.putExtra("eventImageInfo", eventImageInfo);
        intent.putExtra("backupFlag", backup_flag);
        intent.putExtra("DEVICE_INFO", deviceBean);
        startActivity(intent);
    }
}
