/*
 * Lists one day of a door lock's cloud-stored events and plays a chosen event as two video streams
 * side by side, with type filtering, deletion, favoriting (backup) and download. A presenter
 * delivers pages of events into allEventList, the unfiltered day; eventList, the list given to the
 * adapter, is rebuilt from it whenever a type filter is set. Tapping a row fetches that event's
 * two play URLs, keeps its backup data in mBackupCsData and calls playCloudVideo, which starts
 * both players together once each has reported prepared. MyHandler drives the one-second progress
 * tick, the two-second auto-hide of the playback controls and the dismissal of the favorite popup.
 * The tick stops when its message is removed on pause and on completion.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Context;
import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.basic.util.StatusBarUtil;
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
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.EventScreenPopup;
import com.belvirex.lib_common_ui.dialog.FacePopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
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
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorlockCloudPlayBackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.EventKt;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.LockCloudyStorageBottomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FFmpegCallBackImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.L2CloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MD5Util;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.VideoDownloadManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialog;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.raldatro.lib_video.ijk.AndroidMediaController;
import com.raldatro.lib_video.ijk.TextureRenderView;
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
 * 门锁云存储事件回放
 */
public class LockDoorCloudPlayBackActivity extends BelvirexBaseActivity implements CloudVideoListView, CheckVasOpenDetailCallBack, BackupCsVideoView, CloudVideoDownPresenterImpl.CloudVideoDownCallBack, DeleteCloudVideoStorageView,
        DownloadVideoMonitor.FinishedListener {
    private static final String TAG = "DoorbellCloudPlayBack";
    private ActivityDoorlockCloudPlayBackBinding binding;
    private AndroidMediaController mMediaController;
    /**
     * Events the list shows. It is the list passed to the adapter, and each change to it here is
     * followed by a notify call so the rows match it.
     */
    private final ArrayList<CloudThumbnailListRsp.EventImageInfo> eventList = new ArrayList<>();
    /**
     * Every event loaded for the selected day, whatever the type filter. selectEvent and
     * setFilterData rebuild eventList from it, and deletes remove entries from it by object.
     */
    private final ArrayList<CloudThumbnailListRsp.EventImageInfo> allEventList = new ArrayList<>();
    /**
     * Set once in onCreate from the current calendar day. Refresh, the date label and the scroll
     * listener compare mDate against it.
     */
    private String today;
    /**
     * The selected day in the same "-" separated form as today. Every page request uses it, and
     * the date label shows it with its first five characters cut off.
     */
    private String mDate;
    private AudioManager audioManager;
    /**
     * Music stream volume saved by setSilent before muting, so unmuting and playCloudVideo can put
     * it back.
     */
    int currentVolume;

    private LoadingDialog loadingDialog;
    /**
     * Message code for the progress tick in MyHandler. The handler also uses 4627 to hide the
     * controls and 4628 to close the favorite popup.
     */
    private static final int PROGRESS_BAR = 4626;
    private NewDeviceInfo deviceBean;
    private boolean isSilent = false;
    private CloudVideoURLModelImpl mCloudVideoMessageModel;
    private DoorbellEventAdapter eventAdapter;
    /**
     * Event handed in by the caller. On the first successful page load, the row with the same
     * event id is checked and its video is fetched.
     */
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;
    private boolean mCloudPlaying = false;
    private CloudVideoListPresenterImpl mCloudVideoListPresenter;
    private MyHandler myHandler;

    /**
     * Prepared flags for the two players. The row-tap handler clears them, and prepareShowVideo
     * starts playback only when both are true.
     */
    private boolean videoPrepared = false;
    private boolean video1Prepared = false;
    /**
     * Completion flags for the two players. playComplete shows the replay button only after both
     * have finished.
     */
    private boolean mIsComplete = false;
    private boolean mIsComplete1 = false;
    /**
     * Clip length in milliseconds, taken from the index play_duration in seconds. It is also the
     * seek bar maximum, so seek bar progress is a position in milliseconds.
     */
    private long videoDuration = 0;
    /**
     * True while a finger is on the seek bar. The tick and playComplete then leave the bar's
     * progress alone so the user's drag is not overwritten.
     */
    private boolean seekBarDraging = false;
    protected String mCloudUrl;
    /**
     * True from playCloudVideo or a replay until both clips complete. showMediaController reveals
     * the play/pause button only while it is true.
     */
    private Boolean videoStarted = false;
    private boolean isLocalMonitor = false;
    protected PlayLoadingView mPlayerLoadingView;
    private LockCloudyStorageBottomDialog mCloudyBottomDialog;
    /**
     * Filled by onGetFaceImageSuccess with an empty placeholder bean first, followed by the
     * returned images.
     */
    private List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeanList = new ArrayList<>();
    private List<Object> mItems = new ArrayList<>();
    /**
     * Lets only the first successful page load pick and play an initial event. Later pages only
     * refresh the list.
     */
    private boolean isFirstLoad = true;

    private int mSystemUiVisibilityPortrait;

    private TranslateAnimation translateAniShow;
    private TranslateAnimation translateAniHide;
    private TranslateAnimation translateDeleteAniShow;
    private TranslateAnimation translateDeleteAniHide;

    private int videoPlayerHeight = 220;
    private int videoPlayerTwoHeight = 220;
    private int videoPlayerWidth = 220;
    private int videoPlayerTwoWidth = 220;

    /**
     * Backup data of the event whose URLs were last fetched for playback. It stays null until the
     * first fetch and is reset to null on each row tap. The collection branch and download run
     * only while it is set.
     */
    private BackupCsData mBackupCsData;
    private BackupCsVideoPresenter backupCsVideoPresenter;
    private ToastLikeDialog mDownloadDialog;
    private PopupWindow collectionSuccessPopup;
    private boolean isHalfScreen = true;
    private DeleteCloudVideoStoragePresenter deleteCVSPresenter;
    private int deleteCount = 0;
    CommonOptionDialog optionDialog;
    /**
     * Event ids of the delete request in flight. deleteCloudVideoStorageSuccess uses them to
     * remove the matching rows, so it must be filled before the request is sent.
     */
    List<String> deleteIntegerList = new ArrayList<>();
    /**
     * Active type filter: -1 shows all events, any other value keeps only rows whose event type
     * equals it.
     */
    private int screenType = -1;
    private EventScreenPopup eventScreenPopup;
    private FacePopup facePopup;
    /**
     * Face filter state. selectEvent and refreshUpdateUI reset it to empty and 0.
     */
    private String faceEventId = "";
    int faceSelectPos = 0;
    private DatePickerBottomPopup datePickerPopup;
    /**
     * Play URL of the first video_info entry, or null when the response has none. It is the source
     * for the second player.
     */
    private String mGunVideoUrl;

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // The layout is inflated in onCreate through DataBindingUtil.setContentView, so no layout
        // id is returned here.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.belvirex.basic.util.StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.setStatusBarTextColorBlack(this);
        // The binding must exist before initIntent, because initIntent writes the date label.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doorlock_cloud_play_back);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        mCloudVideoMessageModel = new CloudVideoURLModelImpl();
        mCloudVideoListPresenter = new CloudVideoListPresenterImpl(this);
        // today and mDate start as the same string. initIntent may then replace mDate with a date
        // passed by the caller.
        today = mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        // The init order matters. initIntent sets deviceBean, which initView, initEvent,
        // initRecyclerView and initData all read. initRecyclerView creates the adapter before any
        // page can arrive.
        initIntent();
        initView();
        initEvent();
        initRecyclerView();
        initData();
        translateAnimation();
        getPopup();
        // Posts an operation record of type "3" for this device. The result is only logged and
        // does not affect the screen.
        uploadRecord(deviceBean.getUId(), "3");
    }

    private void initIntent() {
        if (getIntent() == null) {
            finish();
        }
        deviceBean = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra("EVENT_IMAGE_INFO");

        // An optional "date" extra opens the screen on that day. The label reads as today's events
        // when it equals today, and otherwise shows the date without its first five characters.
        String date = getIntent().getStringExtra("date");
        Log.i(TAG, "date = " + date);
        if (!TextUtils.isEmpty(date)) {
            mDate = date;
            if (date.equals(today)) {
                binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            } else {
                binding.datePickerTv.setText(mDate.substring(5));
            }
        }
    }

    protected void uploadRecord(String uid, String type) {

        List<String> cidList = new ArrayList<>();
        cidList.add(uid);

        // Builds a JSON body with a header for the device id list, the current time in
        // milliseconds and the operation type. subscribeOn moves the request to the io scheduler,
        // and observeOn delivers both callbacks on the main thread.
        CloudApiV2 cloudApiV2 = RetrofitWrapper.getV2Instance().create(CloudApiV2.class);

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(cidList));
        map.put("operationTime", System.currentTimeMillis());    //记录生成时间，毫秒
        map.put("operationType", type);
        String route = new Gson().toJson(map);
        cloudApiV2.uploadOperationRecord(RequestBody.create(MediaType.parse("application/json"), route))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(header -> {
                    LogUtil.i(TAG, "上传访问记录结果：" + header.error_code);
                }, throwable -> {
                    LogUtil.e(TAG, "上传访问记录错误：" + throwable.getMessage());
                });
    }

    private void initEvent() {

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // A non-empty marker from the presenter means the server has more pages for mDate.
                // Each page asks for 50 events. finishLoadMore(4000) is a fallback that ends the
                // spinner after four seconds if no callback ends it sooner.
                if (!TextUtils.isEmpty(mCloudVideoListPresenter.getMarker())) {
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

                // Pull-to-refresh re-fetches only when today is shown, because new events can
                // appear only for today. Other days just close the indicator after two seconds.
                if (mDate.equals(today)) {
                    mCloudVideoListPresenter.clearItemsData();
                    mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, "50", deviceBean.getUId());
                    refreshLayout.finishRefresh(4000);
                } else {
                    refreshLayout.finishRefresh(2000);
                }
            }
        });

        binding.sbTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Sets the drag flag on press and clears it on release or cancel. Returning false
                // leaves the event to the SeekBar so dragging still works.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    seekBarDraging = true;
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    seekBarDraging = false;
                }
                return false;
            }
        });

        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds because the bar maximum is videoDuration. Both
                // players seek to the same position so the two streams stay aligned.
                Log.v(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                binding.cloudIjkVideoView.seekTo(seekBar.getProgress());
                binding.cloudIjkVideoView1.seekTo(seekBar.getProgress());
            }
        });

        binding.layoutScreen.setOnClickListener(view -> {
            screenEventData();
        });


        Drawable facedraw = getResources().getDrawable(R.drawable.ic_face);
        facedraw.setBounds(0, 0, MainUtil.dip2px(this, 24), MainUtil.dip2px(this, 24));

        // Disables the next-day arrow when mDate is today, so the user cannot step into the
        // future.
        binding.nextDayIv.setEnabled(!DateUtil.isToday(mDate));
        binding.datePickerLayout.setOnClickListener(view -> {
            // The date popup is created once, on the first tap. Later taps only show or hide it,
            // and its listener keeps reloading the chosen day.
            if (datePickerPopup == null) {
                datePickerPopup = new DatePickerBottomPopup(this, mDate);
                datePickerPopup.setOnItemClickListener((v, position, dayInfo) -> {
                    datePickerPopup.dismiss();
                    mDate = dayInfo.getDate();
                    if (DateUtil.isToday(mDate)) {
                        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    // Resets the filter and empties both lists before requesting the new day, so
                    // rows from the previous date do not mix with the new page.
                    loadingDialog.show();
                    refreshUpdateUI();
                    mCloudVideoListPresenter.clearItemsData();
                    eventList.clear();
                    allEventList.clear();
                    mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
                });
                datePickerPopup.show();
            } else {
                if (datePickerPopup.isShowing()) {
                    datePickerPopup.dismiss();
                } else {
                    datePickerPopup.show();
                }
            }
        });

        //前一天
        binding.preDayIv.setOnClickListener(view -> {
            // Steps back one day through DateUtil, then setDayData reloads the list and updates
            // the arrows.
            mDate = DateUtil.getProDay(mDate);
            setDayData();
        });

        //下一天
        binding.nextDayIv.setOnClickListener(view -> {
            // This arrow is disabled while today is shown, so the step cannot go past today.
            mDate = DateUtil.getNextDay(mDate);
            setDayData();
        });

        binding.selectAllLayout.setOnClickListener(view -> {
            // Toggles select-all and passes the new state to the adapter, which checks or unchecks
            // the rows.
            binding.checkAllIv.setSelected(!binding.checkAllIv.isSelected());
            eventAdapter.setCheckAll(binding.checkAllIv.isSelected());
            binding.checkAllTv.setSelected(binding.checkAllIv.isSelected());
        });

        binding.selectCancalTv.setOnClickListener(view -> {
            eventAdapter.cancelLongClick();
            binding.deleteLayout.setVisibility(View.GONE);
            binding.deleteLayout.startAnimation(translateDeleteAniHide);
        });

        binding.selectDeleteTv.setOnClickListener(view -> {
            // Counts only checked rows in eventList, the filtered list. The count is placed
            // between two string resources, so 3 checked rows read hint1 + "3" + hint2.
            // deleteEvent runs only if the user confirms.
            deleteCount = 0;
            for (CloudThumbnailListRsp.EventImageInfo info : eventList) {
                if (info.isDeleteCheck()) {
                    deleteCount++;
                }
            }
            DialogHelper.deleteBottomDialog(this, getResources().getString(R.string.delete_sure_hint1) + deleteCount + getResources().getString(R.string.delete_sure_hint2), this::deleteEvent);
        });

        binding.ivFullScreen.setOnClickListener(view -> {
            // Switches between half-screen and full-screen, then setVideoPlayerHeight recomputes
            // the player layout for the new mode.
            isHalfScreen = !isHalfScreen;
            setVideoPlayerHeight();
        });

        binding.ivVoice.setOnClickListener(v -> {
            isSilent = !isSilent;
            setSilent(isSilent);
        });

        binding.ivReplay.setOnClickListener(view -> {
            // Replay needs a main URL. It restarts both players, then resetPlayState rewinds the
            // progress display and restarts the tick.
            if (!TextUtils.isEmpty(mCloudUrl)) {
                binding.ivReplay.setVisibility(View.GONE);
                binding.cloudIjkVideoView.start();
                binding.cloudIjkVideoView1.start();
                resetPlayState();
            }
        });

        binding.rlCloudLiveShow.setOnTouchListener((v, event) -> {
            // Touches toggle the controls only after the main player is prepared. Returning false
            // lets the touch reach the views below. The same logic is on both players and on their
            // container, so a tap anywhere in the video area works.
            if (!videoPrepared)
                return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
            return false;
        });

        binding.cloudIjkVideoView.setOnTouchListener((v, event) -> {
            if (!videoPrepared)
                return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
            return false;
        });

        binding.cloudIjkVideoView1.setOnTouchListener((v, event) -> {
            if (!videoPrepared)
                return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
            return false;
        });

        binding.ivVideoPlay.setOnClickListener(view -> {
            // A selected button means paused. From the state playCloudVideo sets (not selected),
            // the first tap pauses both players and selects the button, and the next tap starts
            // both and clears it.
            if (view.isSelected()) {
                binding.cloudIjkVideoView.start();
                binding.cloudIjkVideoView1.start();
            } else {
                binding.cloudIjkVideoView.pause();
                binding.cloudIjkVideoView1.pause();
            }
            view.setSelected(!view.isSelected());
        });


    }

    public void returnBackClick(View view) {
        // Goes through onBackPressedSupport, so in full-screen the back arrow first returns to
        // half-screen.
        onBackPressedSupport();
    }

    public void shareClick(View view) {
        Intent intent = new Intent(this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", deviceBean);
        // Opens device sharing with request code 22. onActivityResult handles only code 2.
        startActivityForResult(intent, 22);
    }

    public void settingClick(View view) {
        // interruptOverClick returns false for a click that comes too soon after the last one, and
        // such clicks are ignored.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (deviceBean == null) return;

        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceBean);
        bundle.putBoolean("isLocalMonitor", isLocalMonitor);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, NewDeviceSettingActivity.class);
        // Request code 2 brings back the device settings result, which onActivityResult uses to
        // update the title or close this screen.
        startActivityForResult(intent, 2);
    }


    /**
     * Applies a new mDate from the arrows. It keeps the popup's selected day in step, sets the
     * label and arrows, clears every list and filter, and requests the first page of the day.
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
        // Notifies right after clearing, so the adapter shows no stale rows while the new day
        // loads.
        eventAdapter.notifyDataSetChanged();

        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
    }

    private void deleteEvent() {
        // Builds one delete entry per checked row in eventList and records its event id for the
        // success callback. With nothing checked it shows a toast and sends no request.
        deleteIntegerList.clear();
        List<CloudVideoData.VideoContent> deleteList = new ArrayList<>();
        for (CloudThumbnailListRsp.EventImageInfo mTimeImageInfo : eventList) {
            if (mTimeImageInfo.isDeleteCheck()) {
                CloudVideoData.VideoContent mVideoContent = new CloudVideoData.VideoContent();
                mVideoContent.setEvent_id(mTimeImageInfo.getEvent_id());
                mVideoContent.setBucket_name(mTimeImageInfo.getBucket_name());
                mVideoContent.setEnd_point(mTimeImageInfo.getEnd_point());
                mVideoContent.setDate(mTimeImageInfo.getDate());
                deleteList.add(mVideoContent);
                deleteIntegerList.add(mTimeImageInfo.getEvent_id());
            }
        }
        Log.i("ddd", "deleteList = " + deleteList.size());
        if (deleteList.size() == 0) {
            ToastUtil.showShort(R.string.please_select_cloud_storage_video);
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.deleting), true);
        deleteCVSPresenter.deleteCloudVideoStorage(deleteList, deviceBean.getUId());
    }

    /**
     * Single-row form of deleteEvent. It replaces deleteIntegerList with this one id, so the
     * success callback removes only this row.
     */
    private void deleteSingleEvent(CloudThumbnailListRsp.EventImageInfo info) {
        deleteIntegerList.clear();
        List<CloudVideoData.VideoContent> deleteList = new ArrayList<>();
        CloudVideoData.VideoContent mVideoContent = new CloudVideoData.VideoContent();
        mVideoContent.setEvent_id(info.getEvent_id());
        mVideoContent.setBucket_name(info.getBucket_name());
        mVideoContent.setEnd_point(info.getEnd_point());
        mVideoContent.setDate(info.getDate());
        deleteList.add(mVideoContent);
        deleteIntegerList.add(info.getEvent_id());
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.deleting), true);
        deleteCVSPresenter.deleteCloudVideoStorage(deleteList, deviceBean.getUId());
    }


    private void screenEventData() {
        // Keeps a single filter dialog on screen. Each new dialog receives the current screenType
        // and reports the picked code to selectEvent.
        if (mCloudyBottomDialog != null && mCloudyBottomDialog.isShowing()){
            return;
        }
        mCloudyBottomDialog = new LockCloudyStorageBottomDialog(LockDoorCloudPlayBackActivity.this, R.style.ShareBottomSheetDialog, this::selectEvent, screenType);
        mCloudyBottomDialog.show();
    }

    private void selectEvent(int code) {
        // Code -1 copies every loaded event back into eventList and restores the plain filter
        // icon. Any other code lets setFilterData append only the matching events. The face filter
        // is reset either way.
        screenType = code;
        eventList.clear();

        if (code == -1) {
            eventList.addAll(allEventList);
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            setFilterData(code);
        }

        eventAdapter.notifyDataSetChanged();
        // 列表是否有数据
        binding.setHasData(!eventList.isEmpty());
        faceEventId = "";
        faceSelectPos = 0;
        binding.layoutScreen.setSelected(screenType == -1 && mCloudyBottomDialog.isShowing());
    }

    private void setFilterEvent(int code) {
        // Sets the filter button's icon and border for a type code. A code not listed here leaves
        // the button as it was.
        switch (code) {
            case -1:
                binding.ivScreen.setImageResource(R.drawable.ic_screen);
                binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                break;
            case 201: //人形滞留
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffc400);
                break;
            case 202://人形通话
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_call);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;
            case 1014://门锁
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_door_lock);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ed4340);
                break;
            case 1015: //挟持报警
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_hostage_alarm);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_db0a2a);
                break;
            case 1016: //防盗报警
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_anti_theft_alarm);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_0024d5);
                break;
            case 1017: //快递到门
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_package_at_the_door);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_be7d03);
                break;
            case 1018: //儿童外出
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_children_going_out);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_f749c2);
                break;
        }

    }

    private void setFilterData(int code) {
        // Appends matching events in their loaded order without clearing first, so callers must
        // clear eventList before calling it.
        setFilterEvent(code);
        for (int i = 0; i < allEventList.size(); i++) {
            if (allEventList.get(i).getEvent_type() == code) {
                eventList.add(allEventList.get(i));
            }
        }
    }

    public void showMediaController() {
        if (videoStarted) {
            binding.ivVideoPlay.setVisibility(View.VISIBLE);
        }
        binding.setShowMediaController(true);
        // Removing the pending hide before re-posting it restarts the two-second countdown on each
        // show instead of letting an earlier one hide the controls early.
        myHandler.removeMessages(4627);
        myHandler.sendEmptyMessageDelayed(4627, 2000);
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        binding.ivVideoPlay.setVisibility(View.GONE);
        myHandler.removeMessages(4627);
    }

    private void getPopup() {
        // Builds the favorite-success popup once, at startup. Its link opens the backup list for
        // this device, and its close icon dismisses it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = contentView.findViewById(R.id.tv_click_view);
        view.setOnClickListener(view1 -> {
            Intent intent = new Intent(LockDoorCloudPlayBackActivity.this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", deviceBean);
            LockDoorCloudPlayBackActivity.this.startActivity(intent);
        });
        contentView.findViewById(R.id.img_close).setOnClickListener(view1 -> collectionSuccessPopup.dismiss());
    }

    @Override
    public void backupSucess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        hideDownloadToast();
        // Shows the popup at the bottom of the window unless it is already showing, and schedules
        // message 4628 to close it after three seconds.
        if (!collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            myHandler.removeMessages(4628);
            myHandler.sendEmptyMessageDelayed(4628, 3000);
        }
    }

    @Override
    public void backupError(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // E_000_003 sends the user to login. Four other codes each show their own string, and any
        // other code shows the generic failure text with the code appended.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        } else if ("E_008_031".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.cloud_storage_expired_renew_try_again));
        } else if ("E_008_032".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.E_008_032));
        } else if ("E_008_033".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.E_008_033));
        } else if ("E_008_034".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.E_008_034));
        } else {
            ToastUtil.showShort(getString(R.string.favorite_fail) + errorCode);
        }
    }

    @Override
    public void backupFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.network_error_try_again_later));
    }

    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> resultList) {
        // Closes any download dialog before confirming that the favorite was removed.
        hideDownloadToast();
        ToastUtil.showToast(getString(R.string.unsubscribed));
    }

    @Override
    public void cancelCollectionError(String code) {

    }

    @Override
    public void cancelCollectionFail() {
    }

    /**
     * Snapshot of eventList that the delete-success loop iterates over while it removes rows from
     * the live list.
     */
    ArrayList<CloudThumbnailListRsp.EventImageInfo> tempEventList = new ArrayList<>();

    @Override
    public void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> resultList) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoSuccessful);

        // Iterates over the snapshot and removes from the live list at i - decrese, which shifts
        // each index back by the number of rows already removed. With snapshot [A,B,C,D] and B and
        // D deleted, i=1 removes index 1 (B) and decrese becomes 1, then i=3 removes index 2 (D).
        tempEventList.clear();
        tempEventList.addAll(eventList);
        Log.e("ddd", "s = " + new Gson().toJson(deleteIntegerList));
        int decrese = 0;
        for (int i = 0; i < tempEventList.size(); i++) {
            CloudThumbnailListRsp.EventImageInfo mTimeImageInfo = tempEventList.get(i);
            for (String s : deleteIntegerList) {
                if (s.equals(mTimeImageInfo.getEvent_id())) {
                    eventList.remove(i - decrese);
                    allEventList.remove(mTimeImageInfo);
                    decrese++;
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
    public void deleteCloudVideoStorageError(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
    }

    @Override
    public void onSuccess(String key) {
        if (mBackupCsData != null) {
            // The download key is a video id built from the device uid and an event id. Events
            // matching the finished key can be downloaded again. The dialog is updated only when
            // the finished task belongs to the event now loaded in the player.
            String eventKey = EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            setEventDownloadEnabled(true, key);
            if (TextUtils.equals(eventKey, key))
                DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, true);
        }
    }

    @Override
    public void onFailure(String key) {
        if (mBackupCsData != null) {
            String eventKey = EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            setEventDownloadEnabled(true, key);
            if (TextUtils.equals(eventKey, key))
                DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, false);
        }
    }

    @Override
    public void onRemove(String key) {
        // When a task is removed, checkDownloading asks the monitor whether the current event is
        // still downloading, so its download state is set again.
        checkDownloading();
    }

    /**
     * Event id of the checked row, captured before a refresh replaces the lists so the same row
     * can be checked again afterwards.
     */
    String mCheckEventId = "";

    private void checkDownloading() {
        if (mBackupCsData != null) {
            // Stores the video id in the field id, which downloadEnableListener reads when the
            // monitor answers.
            id = EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());

            DownloadVideoMonitor.checkTaskIfDownloading(id, downloadEnableListener);
        }
    }

    private void setEventDownloadEnabled(boolean status, String eventId) {
        // Walks allEventList rather than eventList, so rows hidden by a filter also get the new
        // download state.
        for (CloudThumbnailListRsp.EventImageInfo info : allEventList) {
            if (TextUtils.equals(EventKt.getVideoId(deviceBean.getUId(), info.getEvent_id()), eventId)) {
                info.enableDownload = status;
            }
        }
    }

    private void initData() {
        // The first page uses the load-more call with no marker yet. The handler and the backup
        // and delete presenters are also created here.
        loadingDialog.show();
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
        myHandler = new MyHandler(this);
        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        deleteCVSPresenter = new DeleteCloudVideoStoragePresenterImpl(this);
    }

    private void translateAnimation() {
        //平移关键帧 , 从下向上平移进入
        translateAniShow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,         //fromXType，fromX
                Animation.RELATIVE_TO_SELF, 0,         //toXType，toX
                Animation.RELATIVE_TO_SELF, 1,         // fromYType，fromY
                Animation.RELATIVE_TO_SELF, 0);        //toYType，toY

        translateAniShow.setRepeatMode(Animation.REVERSE);
        // The list-panel slide-in lasts 800 ms. Both delete-bar slides below last 300 ms.
        translateAniShow.setDuration(800);


        //平移关键帧 , 向下平移退出
        translateAniHide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,         //fromXType，fromX
                Animation.RELATIVE_TO_SELF, 0,         //toXType，toX
                Animation.RELATIVE_TO_SELF, 0,         // fromYType，fromY
                Animation.RELATIVE_TO_SELF, 1);        //toYType，toY

        translateAniHide.setRepeatMode(Animation.REVERSE);

        //删除 从下到上
        translateDeleteAniShow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,         //fromXType，fromX
                Animation.RELATIVE_TO_SELF, 0,         //toXType，toX
                Animation.RELATIVE_TO_SELF, 1,         // fromYType，fromY
                Animation.RELATIVE_TO_SELF, 0);        //toYType，toY

        translateDeleteAniShow.setRepeatMode(Animation.REVERSE);
        translateDeleteAniShow.setDuration(300);

        //删除都由上到下
        translateDeleteAniHide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,         //fromXType，fromX
                Animation.RELATIVE_TO_SELF, 0,         //toXType，toX
                Animation.RELATIVE_TO_SELF, 0,         // fromYType，fromY
                Animation.RELATIVE_TO_SELF, 1);        //toYType，toY

        translateDeleteAniHide.setRepeatMode(Animation.REVERSE);
        translateDeleteAniHide.setDuration(300);
    }

    private void initRecyclerView() {
        // Long-pressing a row enters delete mode. The bar slides up, select-all is cleared, the
        // pressed row is checked, and the delete button is enabled.
        eventAdapter = new DoorbellEventAdapter(eventList, deviceBean.selfDevice(), true, deviceBean);
        eventAdapter.setOnItemLongClickListener((view, position, eventImageInfo) -> {
            binding.deleteLayout.setVisibility(View.VISIBLE);
            binding.deleteLayout.startAnimation(translateDeleteAniShow);
            binding.checkAllIv.setSelected(false);
            binding.checkAllTv.setSelected(false);
            eventAdapter.setCheckPos(eventImageInfo, position, true);
            binding.selectDeleteTv.setSelected(true);
            binding.selectDeleteTv.setEnabled(true);
        });
        eventAdapter.setOnItemClickListener((view, position, eventImageInfo) -> {
            // Each item click passes the double-click guard, then branches on which child view was
            // hit.
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            if (view.getId() == R.id.iv_collection) {
                if (mDownloadDialog != null && mDownloadDialog.isShowing())
                    mDownloadDialog.dismiss();

                if (deviceBean != null) {
                    if (mBackupCsData != null) {
                        // Collecting needs mBackupCsData, which means an event has been loaded
                        // into the player. backup_flag 1 means the event is already backed up, so
                        // the tap removes the backup; otherwise it requests one. The row's flag is
                        // updated at once, before the server answers.
                        int backup_flag = eventList.get(position).getBackup_flag();
                        if (backup_flag == 1) {
                            backupCsVideoPresenter.deleteBackupCloudVideoStorage(getBackupCsData(eventImageInfo), deviceBean.getUId());
                            eventAdapter.setCollectionStatus(eventImageInfo, position, 0);
                        } else {
                            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
                            backupCsVideoPresenter.backupCsVideo(deviceBean.getUId(), getBackupCsData(eventImageInfo));
                            eventAdapter.setCollectionStatus(eventImageInfo, position, 1);
                        }
                    }
                }
            } else if (view.getId() == R.id.iv_download) {
                downloadBtnClick(eventImageInfo);
            } else if (view.getId() == R.id.iv_check) {
                // Toggles the row's check in delete mode. The loop that follows returns as soon as
                // it finds a checked row.
                eventAdapter.setCheckPos(eventImageInfo, position, false);
                for (CloudThumbnailListRsp.EventImageInfo info : eventList) {
                    if (info.isDeleteCheck()) {
                        return;
                    }
                }
            } else if (view.getId() == R.id.iv_delete) {
                eventAdapter.setCheckPos(eventImageInfo, position, true);
                // Checks the row, then asks for confirmation with a count of one.
                // deleteSingleEvent sends the request for this row alone.
                DialogHelper.deleteBottomDialog(this, getResources().getString(R.string.delete_sure_hint1) + 1 + getResources().getString(R.string.delete_sure_hint2), () -> {
                    deleteSingleEvent(eventImageInfo);
                });
            } else {
                // A tap on the row body plays it. The highlight moves to this row, the prepared
                // and complete flags are cleared, and mBackupCsData is set to null, so collect and
                // download taps during the fetch cannot use the previous event's data.
                for (int i = 0; i < eventList.size(); i++) {
                    CloudThumbnailListRsp.EventImageInfo info = eventList.get(i);
                    if (info.isCheck()) {
                        info.setCheck(false);
                        eventAdapter.notifyItemChanged(i);
                    }
                }
                eventImageInfo.setCheck(true);
                eventAdapter.notifyItemChanged(position);

                videoPrepared = false;
                video1Prepared = false;
                mIsComplete = false;
                mIsComplete1 = false;
                mBackupCsData = null;
                getVideoUrl(eventImageInfo);
            }
        });
        binding.rcyEvent.setAdapter(eventAdapter);
        binding.rcyEvent.setLayoutManager(new LinearLayoutManager(this));
        int bottomSpace = getResources().getDimensionPixelSize(R.dimen.dp_48);
        binding.rcyEvent.addItemDecoration(new BottomSpaceItemDecoration(bottomSpace));
        binding.rcyEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (today.equals(mDate)) {

                }
            }
        });
    }

    private void getVideoUrl(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        // Fetches the event's play URLs. On success it stores both URLs and this event's backup
        // data with the server's backup flag, resets the progress to zero, and starts playback.
        // Failures go to onGetDataFailedShow.
        mCloudVideoMessageModel.getVideoURLByEventId(eventImageInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                loadingDialog.dismiss();
                if (eventVideoRsp.getIndex_info() != null) {
                    mCloudUrl = eventVideoRsp.getIndex_info().getPlay_url();
                }
                if (eventVideoRsp.getVideo_info() != null && !eventVideoRsp.getVideo_info().isEmpty()) {
                    mGunVideoUrl = eventVideoRsp.getVideo_info().get(0).getPlay_url();
                } else {
                    mGunVideoUrl = null;
                }
                mBackupCsData = newBackupCsData(eventImageInfo);
                mBackupCsData.setBackup_flag(eventVideoRsp.getBackup_flag());
                binding.sbTime.setProgress(0);
                binding.tvVideoPosition.setText("00:00");
                if (eventVideoRsp.getIndex_info() != null && eventVideoRsp.getIndex_info().getPlay_duration() != null && !TextUtils.isEmpty(eventVideoRsp.getIndex_info().getPlay_duration())) {
                    // play_duration is a string in seconds. For "12.5" the duration becomes 12500
                    // ms, which is shown formatted and also used as the seek bar maximum.
                    videoDuration = (long) (Double.parseDouble(eventVideoRsp.getIndex_info().getPlay_duration()) * 1000);
                    binding.tvDuration.setText(DateUtil.getSecondByMill(videoDuration));
                    binding.sbTime.setMax((int) videoDuration);
                }
                LogUtil.d("xsh", " mCloudUrl==> " + mCloudUrl);
                LogUtil.d("xsh", " mVideoUrl==> " + mGunVideoUrl);
                playCloudVideo(mCloudUrl, mGunVideoUrl, false);
            }

            @Override
            public void onGetURLFailed() {
                onGetDataFailedShow(null);
            }

            @Override
            public void onGetURLFailedResult(String message) {
                onGetDataFailedShow(message);
            }

        });
    }

    private void initView() {

        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        // A selected voice icon means sound on. setSilent clears it when muting.
        binding.ivVoice.setSelected(true);

        // The seek bar stays disabled until playCloudVideo enables it, and playComplete disables
        // it again.
        binding.sbTime.setEnabled(false);

        if (deviceBean != null) {
            binding.tvTitle.setText(deviceBean.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(deviceBean.getBelvirexInfo().getNick_name());
        }

        // The loading overlay is added to the live container hidden. playCloudVideo shows it until
        // the players are ready.
        mPlayerLoadingView = new PlayLoadingView(this, new Camera());
        binding.linLive.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(v -> {

        });
        initVideoHeight();
        // Sets the initial half-screen layout so both player boxes have their sizes before any
        // video loads.
        setVideoPlayerHeight();

    }

    public void playCloudVideo(String url, String url1, boolean error) {
        mCloudPlaying = true;
        // When not in error mode, both players report to the hud view. The music stream goes back
        // to currentVolume if setSilent has fetched the audio manager before.
        if (!error) {
            binding.cloudIjkVideoView.setHudView(binding.hudView);
            binding.cloudIjkVideoView1.setHudView(binding.hudView);
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
        // Resets both media players before new paths are set, so a previous event's stream is
        // dropped.
        if (binding.cloudIjkVideoView.mMediaPlayer != null) {
            binding.cloudIjkVideoView.mMediaPlayer.reset();
        }
        if (binding.cloudIjkVideoView1.mMediaPlayer != null) {
            binding.cloudIjkVideoView1.mMediaPlayer.reset();
        }
        // A player is given a path only when its URL is non-empty.
        if (url != null && !TextUtils.isEmpty(url))
            binding.cloudIjkVideoView.setVideoPath(url);
        if (url1 != null && !TextUtils.isEmpty(url1)) {
            binding.cloudIjkVideoView1.setVideoPath(url1);
        }
        // The row-tap path clears videoPrepared, so a new event shows the loading view here. If it
        // is already prepared, the tick and controls come back at once.
        if (videoPrepared) {
            myHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
        } else {
            mPlayerLoadingView.show();
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        binding.ivVideoPlay.setSelected(false);
        binding.sbTime.setEnabled(true);
        videoStarted = true;

        // Each player's prepared listener sets its own flag and calls the same gate. Whichever
        // prepares second starts both players together.
        binding.cloudIjkVideoView.setOnPreparedListener(iMediaPlayer -> {
            videoPrepared = true;
            prepareShowVideo();
        });

        binding.cloudIjkVideoView.setOnCompletionListener(iMediaPlayer -> {
            Log.i(TAG, "setOnCompletionListener");
            mIsComplete = true;
            playComplete();
        });

        binding.cloudIjkVideoView1.setOnPreparedListener(iMediaPlayer -> {
            video1Prepared = true;
            prepareShowVideo();
        });

        binding.cloudIjkVideoView1.setOnCompletionListener(iMediaPlayer -> {
            mIsComplete1 = true;
            Log.i(TAG, "setOnCompletionListener");
            playComplete();
        });
    }

    private void prepareShowVideo() {
        // Starts playback only when both players are prepared and both URLs are present. The views
        // are revealed and the loading view hidden after an 800 ms delay, and the main player's
        // render view is replaced by a texture view rotated 90 degrees.
        if (videoPrepared && video1Prepared && !TextUtils.isEmpty(mCloudUrl) && !TextUtils.isEmpty(mGunVideoUrl)) {
            binding.cloudIjkVideoView.start();
            binding.cloudIjkVideoView1.start();

            binding.ijkVideoViewThumb.setVisibility(View.GONE);
            binding.ijkVideoViewThumb1.setVisibility(View.GONE);
            new Handler().postDelayed(() -> {
                binding.cloudIjkVideoView.setVisibility(View.VISIBLE);
                binding.cloudIjkVideoView1.setVisibility(View.VISIBLE);
                binding.ivReplay.setVisibility(View.GONE);
                binding.ivPlaceholder.setVisibility(View.GONE);
                NormalDialog.getInstance().dismissWaitingDialog();
                myHandler.sendEmptyMessage(PROGRESS_BAR);
                showMediaController();
                binding.ivFullScreen.setEnabled(true);
                mPlayerLoadingView.setVisibility(View.GONE);
            }, 800);
            binding.cloudIjkVideoView.post(() -> {
                TextureRenderView renderView = new TextureRenderView(this);
                binding.cloudIjkVideoView.setRenderView(renderView);
                binding.cloudIjkVideoView.setDegree(90);
            });
        }
    }

    private void playComplete() {
        // Waits for both clips to finish. Then it stops the tick, moves the bar to the end unless
        // the user is dragging, disables seeking, and shows replay.
        if (mIsComplete && mIsComplete1) {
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
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause()");
        // Pauses both players and stops the tick so no progress updates run while the screen is
        // hidden.
        binding.cloudIjkVideoView.pause();
        binding.cloudIjkVideoView1.pause();
        myHandler.removeMessages(PROGRESS_BAR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes both players only if the main one was prepared, then rewinds the progress
        // display through resetPlayState.
        if (videoPrepared) {
            binding.cloudIjkVideoView.start();
            binding.cloudIjkVideoView1.start();
            resetPlayState();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops both players before super.onDestroy. It also unregisters the download listener and
        // clears mHandler, which may still hold the delayed first-item fetch.
        binding.cloudIjkVideoView.stopPlayback();
        binding.cloudIjkVideoView1.stopPlayback();
        super.onDestroy();
        DownloadVideoMonitor.unRegisterFinishListener(this);
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 重置播放进度与播放控制状态
     */
    private void resetPlayState() {
        // Sends a new tick, so the progress display restarts from "00:00" and then follows the
        // player.
        videoStarted = true;
        binding.ivVideoPlay.setSelected(false);
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        myHandler.sendEmptyMessage(PROGRESS_BAR);
        binding.ivReplay.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressedSupport() {
        // In full-screen, back returns to half-screen instead of closing the screen.
        if (isHalfScreen) {
            super.onBackPressedSupport();
        } else {
            isHalfScreen = true;
            setVideoPlayerHeight();
        }
    }

    private void setSilent(boolean silent) {
        // The audio manager is fetched on first use. Muting saves the music volume and sets it to
        // 0, and unmuting restores it. With volume 7, muting saves 7 and sets 0, and unmuting sets
        // 7 again. This changes the device's music stream volume, not just this player's.
        if (audioManager == null)
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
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

    private void onGetDataFailedShow(String code) {
        // An empty code shows the generic failure toast. E_008_031 opens the value-added service
        // detail flow with this screen as callback. Two other codes show their own toast, and any
        // other code is only logged. The loading dialog is dismissed in every case.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
        } else {
            if ("E_008_031".equalsIgnoreCase(code)) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, deviceBean, false, this, false);
            } else if ("E_012_001".equalsIgnoreCase(code)) {
                ToastUtil.showShort(R.string.E_012_001);
            } else if ("E_008_041".equalsIgnoreCase(code)) {
                ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
            }
            LogUtil.i(" onGetDataFailedShow = " + code);
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onGetLoadMoreDataSuccess(List<Object> items, String marker, String errorCode, List<CloudThumbnailListRsp.EventImageInfo> list) {
        Log.i(TAG, "onGetLoadMoreDataSuccess()");

        // hasData is first based on the new page alone. With a filter active it is recomputed
        // below from the filtered list.
        binding.setHasData(!list.isEmpty());

        this.mItems = items;

        // Each page is appended to both lists. An active filter then rebuilds eventList from every
        // loaded event, so new matching events appear in their loaded order.
        eventList.addAll(list);
        allEventList.addAll(list);
        this.finishRefreshLayout();
        this.loadingDialog.dismiss();

        if (screenType != -1) {
            eventList.clear();
            setFilterData(screenType);
            Log.i(TAG, "screenType = " + screenType + " , eventList = " + eventList.size());
            binding.setHasData(!eventList.isEmpty());
        }

        if (isFirstLoad) {
            isFirstLoad = false;

            if (eventImageInfo != null) {
                Log.i(TAG, "eventId = " + eventImageInfo.getEvent_id());
                getVideoUrl(eventImageInfo);
                // Checks the loaded row whose event id matches the one passed in, so the adapter
                // highlights it.
                for (CloudThumbnailListRsp.EventImageInfo info : eventList) {
                    if (eventImageInfo.getEvent_id().equals(info.getEvent_id())) {
                        info.setCheck(true);
                        getVideoUrl(info);
                        break;
                    }
                }
                eventAdapter.notifyDataSetChanged();
            } else {
                // With no event passed in, the first row is checked and its URLs are fetched after
                // 2000 ms through mHandler. The size is checked again when the task runs because
                // the list may have been cleared in the meantime, for example by a date change.
                if (eventList.size() > 0) {
                    eventList.get(0).setCheck(true);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (eventList.size() > 0)
                                getVideoUrl(eventList.get(0));
                        }
                    }, 2000);
                }
                eventAdapter.notifyDataSetChanged();
            }

        } else {
            eventAdapter.notifyDataSetChanged();
        }
    }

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
        this.finishRefreshLayout();
        this.loadingDialog.dismiss();
    }

    private void refreshUpdateUI() {
        // 初始化事件筛选
        faceSelectPos = 0;
        // Clears the type and face filters and restores the plain filter button. Callers that fill
        // eventList with every event rely on this so the button matches the list.
        screenType = -1;
        faceEventId = "";
        binding.ivScreen.setImageResource(R.drawable.ic_screen);
        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);

        if (eventScreenPopup != null) {
            eventScreenPopup.setPosition(-1);
        }
    }

    @Override
    public void onGetFreshDataSuccess(List<Object> items, String marker, String errorCode, List<CloudThumbnailListRsp.EventImageInfo> list) {
        // Remembers the checked row's id before the lists are replaced, so the refreshed list can
        // highlight the same event.
        for (CloudThumbnailListRsp.EventImageInfo info : eventList) {
            if (info.isCheck()) {
                mCheckEventId = info.getEvent_id();
                break;
            }
        }

        // An empty refresh stops the indicators and keeps the current rows.
        if (items.isEmpty()) {
            loadingDialog.dismiss();
            finishRefreshLayout();
            return;
        }
        this.mItems = items;


        finishRefreshLayout();
        // Both lists are replaced with the fresh page, and refreshUpdateUI then drops any filter,
        // so eventList and allEventList hold the same events.
        eventList.clear();
        eventList.addAll(list);
        allEventList.clear();
        allEventList.addAll(list);
        binding.setHasData(eventList.size() != 0);

        Log.i(TAG, "mCheckEventId = " + mCheckEventId);
        for (CloudThumbnailListRsp.EventImageInfo info : eventList) {
            if (info != null) {
                if (mCheckEventId.equals(info.getEvent_id())) {
                    info.setCheck(true);
                    break;
                }
            }
        }
        eventAdapter.notifyDataSetChanged();
        loadingDialog.dismiss();
        refreshUpdateUI();
    }

    private void finishRefreshLayout() {
        // Ends both the refresh and the load-more indicators, whichever one is active.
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
    public void onFailedResult(String message) {
        finishRefreshLayout();
        ToastUtil.showShort(message);
        loadingDialog.dismiss();
    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // For request code 2, a result code of 0 (Activity.RESULT_CANCELED) closes this
            // screen. RESULT_OK with a device in the data updates the stored device and the
            // titles.
            if (resultCode == 0) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data == null) return;
                NewDeviceInfo deviceBean = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceBean != null) {
                    onActivityResultUpdateDeviceInfo(deviceBean);
                }
            }
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) return;
        // Replaces the device used by later requests, pushes it to MainPageHelper and updates both
        // titles.
        this.deviceBean = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(deviceInfo);
        binding.tvTitle.setText(this.deviceBean.getNickName());
        binding.tvTitle1.setText(this.deviceBean.getNickName());
    }

    @Override
    public void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        Log.i(TAG, "eventImageInfo = " + new Gson().toJson(eventImageInfo));
    }


    @Override
    public void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> infoBeanList) {
        NormalDialog.getInstance().dismissWaitingDialog();
        imageInfoBeanList.clear();
        // An empty bean is inserted before the returned images so the list starts with a
        // placeholder entry.
        CloudFaceImgRsp.ImageInfoBean footer = new CloudFaceImgRsp.ImageInfoBean();
        imageInfoBeanList.add(footer);
        imageInfoBeanList.addAll(infoBeanList);
    }

    public void updatePopStatus(boolean isShowPop) {
    }

    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo deviceInfo) {
        // Passes the firmware upgrade check for this device to CommonGuarder.
        CommonGuarder.guardFirmwareUpgrade(this, deviceInfo);
    }

    private void showOpenCloudDialog() {
        if (optionDialog != null && optionDialog.isShowing()) return;
        optionDialog = new CommonOptionDialog(this);
        optionDialog.setContent(getResources().getString(R.string.E_008_031_MSG));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                optionDialog.dismissDialog();
                VasProvisionModelImpl.getInstance().vasOpenDetail(LockDoorCloudPlayBackActivity.this, deviceBean, false, LockDoorCloudPlayBackActivity.this, false);
            }
        });
        optionDialog.showDialog();
    }

    @Override
    public void on30DaysComboGuide(boolean isDeviceVip) {
    }

    @Override
    public void onGetQueryInspiritPackageFail() {
    }

    @Override
    public void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse response) {
    }

    @Override
    public void onIncentiveEventFail() {
    }

    @Override
    public void onIncentiveEventSuccess(IncentiveEventResponse response) {
    }

    @Override
    public void generateTimeAlbumFail() {
    }

    @Override
    public void generateTimeAlbumResult(String result, CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
    }

    @Override
    public void downCloudVieoSuccess(String path) {
        // Closes the waiting dialog and confirms the download with a toast.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showToast(getResources().getString(R.string.m3u_download_success));
    }

    @Override
    public void downCloudVideoFail() {

    }

    @Override
    public void downCloudVieoNetworkError() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.network_error_try_again_later));
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Runs on the main thread. Updates for other devices are ignored by comparing device ids,
        // and a match replaces deviceBean for later requests.
        if (!(deviceBean.getDeviceid().equals(deviceInfo.getDeviceid()))) {
            return;
        }
        deviceBean = deviceInfo;
    }

    private void getCloudVideoUrl(CloudThumbnailListRsp.EventImageInfo mEventImageInfo) {
        loadingDialog.show();
        mCloudVideoMessageModel.getTimeAlumVideoURLByEventId(mEventImageInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                loadingDialog.dismiss();
                String url = eventVideoRsp.getIndex_info().getPlay_url();
                String fileName = mEventImageInfo.getEvent_id() + mEventImageInfo.getDate() + mEventImageInfo.getTime();
                toPlayViewActivity(url, fileName, mEventImageInfo, eventVideoRsp.getBackup_flag());
            }

            @Override
            public void onGetURLFailed() {
                onGetDataFailedShow(null);
            }

            @Override
            public void onGetURLFailedResult(String message) {
                onGetDataFailedShow(message);
            }

        });
    }

    private void toPlayViewActivity(String url, String fileName, CloudThumbnailListRsp.EventImageInfo eventImageInfo, int backup_flag) {
        Intent intent = new Intent(this, L2CloudPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("fileName", fileName);
        intent.putExtra("eventImageInfo", eventImageInfo);
        intent.putExtra("backupFlag", backup_flag);
        intent.putExtra("DEVICE_INFO", deviceBean);
        startActivity(intent);
    }

    /**
     * Holds the activity through a WeakReference, so queued delayed messages do not keep a
     * destroyed screen in memory. If it has been collected, messages are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<LockDoorCloudPlayBackActivity> weakReference;

        public MyHandler(LockDoorCloudPlayBackActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LockDoorCloudPlayBackActivity activity = weakReference.get();
            if (activity == null) return;
            if (msg.what == PROGRESS_BAR) {
                // Reads the main player's position in milliseconds, shows it, and moves the bar
                // unless the user is dragging. It then schedules the next tick one second later,
                // so the loop runs until PROGRESS_BAR messages are removed.
                int progress = activity.binding.cloudIjkVideoView.getCurrentPosition();
                activity.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(progress));
                if (!activity.seekBarDraging) {
                    activity.binding.sbTime.setProgress(progress);
                }
                sendEmptyMessageDelayed(PROGRESS_BAR, 1000);
            }
            if (msg.what == 4627) {
                activity.hideMediaController();
            }
            if (msg.what == 4628) {
                if (activity.collectionSuccessPopup != null && activity.collectionSuccessPopup.isShowing())
                    activity.collectionSuccessPopup.dismiss();
            }
        }
    }


    /**
     * 下载相关
     */
    private String id = "";

    private void downloadBtnClick(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        // enableDownload is false while a task for this event is running, so a second tap only
        // shows a toast. Storage permission must be granted before the download starts.
        if (!eventImageInfo.enableDownload) {
            ToastUtil.showShort(R.string.has_downloading);
            return;
        }

        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }
        download(eventImageInfo);
    }


    private void download(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        // Needs a network connection and at least 300 of free space as reported by
        // PlayerUtil.getAvailableSize. When getBackupCsData returns the same object as
        // mBackupCsData, the event is the one playing and its URLs are reused. Otherwise the URLs
        // are fetched for that event first.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(R.string.pls_check_network);
            return;
        }

        if (PlayerUtil.getAvailableSize() < 300) {
            DialogHelper.showWarmingDialog(this, getString(R.string.no_space_for_download));
            return;
        }

        if (mBackupCsData != null) {
            BackupCsData backupData = getBackupCsData(eventImageInfo);
            if (backupData == mBackupCsData) {
                startDownloadTask(eventImageInfo, mBackupCsData, mCloudUrl, mGunVideoUrl);
                return;
            }
            mCloudVideoMessageModel.getVideoURLByEventId(eventImageInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
                @Override
                public void onGetURLSuccess(EventVideoRsp rsp) {
                    String cloudUrl = rsp.getIndex_info() != null ? rsp.getIndex_info().getPlay_url() : null;
                    String gunUrl = (rsp.getVideo_info() != null && !rsp.getVideo_info().isEmpty()) ? rsp.getVideo_info().get(0).getPlay_url() : null;
                    backupData.setBackup_flag(rsp.getBackup_flag());
                    startDownloadTask(eventImageInfo, backupData, cloudUrl, gunUrl);
                }

                @Override
                public void onGetURLFailed() {
                    onGetDataFailedShow(null);
                }

                @Override
                public void onGetURLFailedResult(String message) {
                    onGetDataFailedShow(message);
                }
            });
        }
    }

    private void startDownloadTask(CloudThumbnailListRsp.EventImageInfo eventImageInfo, BackupCsData backupData, String cloudUrl, String gunUrl) {
        // Marks the event as busy and registers for finish callbacks. It then closes the favorite
        // popup and any earlier download dialog before showing the dialog the monitor returns for
        // the new task.
        eventImageInfo.enableDownload = false;
        DownloadVideoMonitor.registerFinishListener(this);
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
        hideDownloadToast();
        // The task uses the event's two URLs and its backup data.
        mDownloadDialog = DownloadVideoMonitor.addDownloadTask(this, deviceBean.getUId(), deviceBean.getDevicePasswd(),
                backupData, cloudUrl, false, gunUrl, null, false);
        mDownloadDialog.show();
    }

    private BackupCsData getBackupCsData(CloudThumbnailListRsp.EventImageInfo info) {
        // Returns the playing event's backup data when the video ids match, which keeps the backup
        // flag from the server. Otherwise it builds new data with the list row's own flag.
        if (mBackupCsData != null && TextUtils.equals(EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list()),
                EventKt.getVideoId(deviceBean.getUId(), info.getEvent_id()))) {
            return mBackupCsData;
        }
        BackupCsData data = newBackupCsData(info);
        data.setBackup_flag(info.getBackup_flag());
        return data;
    }

    /** The backup data of an event, all but its backup flag. */
    private static BackupCsData newBackupCsData(CloudThumbnailListRsp.EventImageInfo info) {
        // Event id, date and endpoint are written to both the source fields and the plain fields.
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

    private void hideDownloadToast() {

        // Does nothing when no download dialog exists or it is already hidden.
        if (mDownloadDialog != null && mDownloadDialog.isShowing())
            mDownloadDialog.dismiss();
    }

    /**
     * Kotlin callback from DownloadVideoMonitor.checkTaskIfDownloading. It applies the boolean to
     * the events matching id and returns null as Unit to the Kotlin caller.
     */
    private final Function1<Boolean, Unit> downloadEnableListener = new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean aBoolean) {
            setEventDownloadEnabled(aBoolean, id);
            return null;
        }
    };

    private void getDownloadPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        PopupWindow downloadPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView ivIcon = contentView.findViewById(R.id.appCompatImageView5);
        ivIcon.setImageResource(R.drawable.icon_downloading);
        TextView tip = contentView.findViewById(R.id.appCompatTextView);
        tip.setText(R.string.video_downloading);

        View view = contentView.findViewById(R.id.tv_click_view);
        view.setOnClickListener(view1 -> {
            Intent intent = new Intent(LockDoorCloudPlayBackActivity.this, LocalVideoActivity.class);
            if (TextUtils.equals(getString(R.string.video_downloading), tip.getText().toString())) {
                intent.putExtra("page_key", "to_loading_page");
            }
            LockDoorCloudPlayBackActivity.this.startActivity(intent);
        });
        contentView.findViewById(R.id.img_close).setOnClickListener(view1 -> downloadPopup.dismiss());
        downloadPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void toMp4() {
        String filePath = VideoDownloadManager.mDownloadDir + VideoDownloadManager.mFileName;
        String newName = MD5Util.getMD5Str(filePath).replace("%", "");

        if (TextUtils.isEmpty(newName)) return;
        String mp4Path = PathConfig.PATH_RECORD + newName + ".mp4";

        // 转成mp4后的文件是否已存在
        if (MyFileUtil.isFileExits(mp4Path)) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast(getResources().getString(R.string.file_exit));
            MyFileUtil.deleteFile(filePath);
            return;
        }
        String cmd = "ffmpeg -i " + filePath + " -acodec copy -vcodec copy -f mp4 " + mp4Path;
        FFmpegUtils.getInstance().execffmpeg(cmd, new FFmpegCallBackImpl() {
            @Override
            public void onSuccess() {
                LockDoorCloudPlayBackActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(getResources().getString(R.string.m3u_download_success));
                        File mp4path = new File(mp4Path);
                        if (mp4path.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(LockDoorCloudPlayBackActivity.this, mp4path);
                        }
                    }
                });
                MyFileUtil.deleteFile(filePath);
            }

            @Override
            public void onFailure(int code) {
                LogUtil.d(TAG, "ts转mp4失败, onFailure: result = " + code);
                LockDoorCloudPlayBackActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(getResources().getString(R.string.download_fail));
                    }
                });
                MyFileUtil.deleteFile(filePath);
            }
        });
    }

    /**
     * Handler created on the thread that builds the activity. onGetLoadMoreDataSuccess uses it for
     * the delayed first-item fetch, and onDestroy clears it.
     */
    Handler mHandler = new Handler();

    private void initVideoHeight() {
    }

    private void setVideoPlayerHeight() {
        // Half-screen uses half the screen height with a white status bar. Full-screen uses a
        // transparent status bar and the full height plus 4 dp. The lock labels' top margin
        // changes from 12 dp to 20 dp.
        int screenHeight = ScreenUtils.getScreenHeight(this);

        binding.setFullScreen(!isHalfScreen);

        FrameLayout.LayoutParams lockUpLP = (FrameLayout.LayoutParams) binding.lockUpTv.getLayoutParams();
        FrameLayout.LayoutParams lockDownLP = (FrameLayout.LayoutParams) binding.lockDownTv.getLayoutParams();

        int height = screenHeight / 2;
        if (isHalfScreen) {
            com.belvirex.basic.util.StatusBarUtil.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_FFFFFF));
            StatusBarUtil.setStatusBarTextColorBlack(this);
            height = screenHeight / 2;
            lockUpLP.setMargins(0, QMUIDisplayHelper.dp2px(this, 12), 0, 0);
            lockDownLP.setMargins(0, QMUIDisplayHelper.dp2px(this, 12), 0, 0);
        } else {
            StatusBarUtil.setTransparent(this);

            int height1 = QMUIDisplayHelper.getStatusBarHeightNew(this);
            LogUtil.d("xsh"," height-->  "+height1);
            height = screenHeight + QMUIDisplayHelper.dpToPx(4);
            lockUpLP.setMargins(0, QMUIDisplayHelper.dp2px(this, 20), 0, 0);
            lockDownLP.setMargins(0, QMUIDisplayHelper.dp2px(this, 20), 0, 0);
        }

        binding.lockUpTv.setLayoutParams(lockUpLP);
        binding.lockDownTv.setLayoutParams(lockDownLP);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.linLive.getLayoutParams();
        layoutParams.height = height;


        // Player sizes come from the container height in integer math. With height 1000: mini =
        // 1000*144/337 = 427, max = 427*16/9 = 759 and min = 427*9/16 = 240. The first player box
        // becomes 427x759 (9:16) and the second 427x240 (16:9).
        int mini = height * 144 / 337;
        int max = mini * 16 / 9;
        int min = mini * 9 / 16;

        videoPlayerHeight = max;
        videoPlayerWidth = mini;
        videoPlayerTwoHeight = min;
        videoPlayerTwoWidth = mini;
        setVideoSize(mini, max, min);
    }

    private void setVideoSize(int width, int playerHeight, int playerTwoHeight) {
        // Both player boxes get the same width, the first with the tall height and the second with
        // the short one, and the new params are set back so the layout updates.
        RelativeLayout.LayoutParams playerOneLP = (RelativeLayout.LayoutParams) binding.cloudIjkVideoViewLayout.getLayoutParams();
        RelativeLayout.LayoutParams playerTwoLP = (RelativeLayout.LayoutParams) binding.cloudIjkVideoView1Layout.getLayoutParams();

        playerOneLP.width = width;
        playerOneLP.height = playerHeight;
        playerTwoLP.width = width;
        playerTwoLP.height = playerTwoHeight;

        binding.cloudIjkVideoViewLayout.setLayoutParams(playerOneLP);
        binding.cloudIjkVideoView1Layout.setLayoutParams(playerTwoLP);
    }
}
