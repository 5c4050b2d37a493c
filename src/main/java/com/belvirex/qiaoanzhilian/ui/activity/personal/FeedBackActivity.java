/*
 * Collects a feedback report (problem type, a description of up to 500 characters, a related
 * device, when it happened, up to three images or videos and optionally a zipped log) and submits
 * it to the server. onCreate loads the device list and problem-type dictionary, reads the
 * log-cache switch from shared preferences and may prompt the user to turn it on. Form changes
 * call checkEnable, which sets submitEnable. Commit runs a callback chain: uploadMedias uploads
 * each file in turn, uploadLog adds log.zip when allowed, then postFeedBack sends the collected
 * URLs with the form fields.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.PhotoFileUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.adapter.CommonViewHolder;
import com.belvirex.lib_common_ui.adapter.MultiTypeCommonAdapter;
import com.belvirex.lib_common_ui.bean.BottomListBean;
import com.belvirex.lib_common_ui.dialog.BottomDeviceListDialog;
import com.belvirex.lib_common_ui.dialog.BottomListPopup;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.CustomDatePicker;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.RxUtils;
import com.belvirex.qiaoanzhilian.ali.data.bean.MediaItem;
import com.belvirex.qiaoanzhilian.ali.view.CacheSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityFeedBackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.v3.DeviceResponse;
import com.raldatro.lib_common_data.bean.v3.FeedBackResponse;
import com.raldatro.lib_common_data.bean.v3.UploadUrlResponse;
import com.ss.android.downloadlib.guide.install.ClipImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 反馈
 */
public class FeedBackActivity extends BelvirexBaseActivity {
    private static final String  TAG = "FeedBackActivity";
    /**
     * Holds the id of the problem type picked in questionTypePopup, and stays empty until a pick
     * is made.
     */
    private String reasonType;//反馈原因
    /**
     * Holds the value of the picked device entry, and is sent in the request header; it may stay
     * empty when the "无" entry is picked.
     */
    private String deviceTypeUID;//deviceReference
    private String deviceName;
    /**
     * Holds the trimmed description text, so whitespace-only input counts as empty in checkEnable.
     */
    private String describe;//问题描述
    /**
     * Holds the time in "yyyy-MM-dd HH:mm" form, shown in tvTimeSelect and sent as happenTime.
     */
    private String selectTime;//发生时间
    private ActivityFeedBackBinding binding;
    private MultiTypeCommonAdapter<MediaItem> adapter;
    private ActivityResultLauncher<PickVisualMediaRequest> getImageOrVideoRequest;
    /**
     * Holds the pixel width given to every media tile, computed once in initData so three tiles
     * fit across the screen.
     */
    private int itemWidth = 0;
    private  List<BottomListBean> mTypeList;// 反馈类型
    private List<DeviceResponse.DeviceData> mDeviceList; //设备类型
    private BottomListPopup<BottomListBean> questionTypePopup;
    private BottomDeviceListDialog deviceTypePopup;
    private CustomDatePicker datePicker;
    private LoadingNewDialog loadingDialog;
    /**
     * Holds the time at which the page opened, used as the latest time the date picker allows.
     */
    private String maxTime = "";
    /**
     * Reflects the "cache_setting_switch" preference; together with the log checkbox it decides
     * whether log.zip is uploaded.
     */
    private boolean cacheOpen = false;
    private ActivityResultLauncher<Intent> openLaunch;
    private CommonDialog dialog;
    /**
     * Set only by checkEnable; decides whether a commit click submits or explains the first
     * missing field.
     */
    private boolean submitEnable = false;
    /**
     * Collects upload URLs in the order getUploadUrl receives them, the log URL included, and is
     * sent as "picUrl".
     */
    private List<String> picUrl;

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because onCreate sets the layout itself through DataBindingUtil.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any later step, since they all reach views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back);
        // Must run first: the two queries below fill lists it creates, and initView reads
        // selectTime and itemWidth from it.
        initData();
        queryDeviceData();
        queryFeedBackType();
        initView();
        // Runs after initView so the banner visibility it sets is final; the prompt it may post
        // appears 500 ms later, by which time registerForResult has assigned openLaunch.
        checkCacheOpen();
        registerForResult();
    }


    private void initData() {
        reasonType = "";
        deviceTypeUID = "";
        deviceName = "";
        selectTime = "";
        picUrl = new ArrayList<>();
        // Registered during onCreate, as the Activity Result API requires; picked media arrives in
        // onSelectedResult.
        getImageOrVideoRequest = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::onSelectedResult);
        mTypeList = new ArrayList<>();
        int width = ScreenUtils.getScreenWidth(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_90);
        // Three tiles share the screen width less dp_90; for example a 1080 px screen with dp_90
        // at 270 px gives (1080 - 270) / 3 = 270 px per tile.
        itemWidth = (width - padding) / 3;
        mDeviceList = new ArrayList<>();
        selectTime = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm");
        // Freezing the opening time as the maximum keeps the picker from offering times after the
        // page was opened.
        maxTime = selectTime;
    }

    /**
     * Sends {"header": ...} and fills mDeviceList in place, without replacing the list object.
     * With error code "0" it adds the returned devices followed by a "无" entry, or only that entry
     * if none came back. A null response or a thrown error leaves only the "无" entry. Any other
     * error code leaves the list empty, so tapping the device row shows no_select_options.
     */
    private void queryDeviceData() {
        Map<String, Object> paramMap = new HashMap<>();
        Map<String, Object> headers = HeaderHelper.getV3Header2();
        paramMap.put("header", headers);
        String params = new Gson().toJson(paramMap);
        RetrofitWrapper.getV2Instance().create(AMApiV3.class).queryDeviceListByUserId(RequestBody.create(MediaType.parse("application/json"),
                params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            mDeviceList.clear();
            if (response == null) {
                mDeviceList.add(new DeviceResponse.DeviceData("无", "", false));
                return;
            }
            String errorCode = response.error_code;
            if (Objects.equals(errorCode, "0")) {//成功
                if (response.getData() == null || response.getData().isEmpty()) {
                    mDeviceList.add(new DeviceResponse.DeviceData("无", "", false));
                } else {
                    mDeviceList.addAll(response.getData());
                    mDeviceList.add(new DeviceResponse.DeviceData("无", "", false));
                }
            }
        }, throwable -> {
            mDeviceList.clear();
            mDeviceList.add(new DeviceResponse.DeviceData("无", "", false));
        });
    }

    /**
     * Requests the "problem_type" dictionary and turns each entry into a BottomListBean built from
     * its dictValue and dictLabel. A null response, null data, a non-"0" code or an error all
     * leave mTypeList empty, and the type row then only shows a toast.
     */
    private void queryFeedBackType() {
        Map<String, Object> paramMap = new HashMap<>();
        Map<String, Object> headers = HeaderHelper.getV3Header2();
        paramMap.put("header", headers);
        paramMap.put("dictType", "problem_type");
        String params = new Gson().toJson(paramMap);
        RetrofitWrapper.getV2Instance().create(AMApiV3.class).queryFeedBackType(RequestBody.create(MediaType.parse("application/json"),
                params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            mTypeList.clear();
            if (response == null) {
                return;
            }
            String errorCode = response.error_code;
            if (Objects.equals(errorCode, "0")) {//成功
                if (response.getData() == null) {
                    return;
                }
                for (FeedBackResponse.Dict dict : response.getData()) {
                    mTypeList.add(new BottomListBean(dict.getDictValue(), dict.getDictLabel(), false, 0));
                }
            }
        }, throwable -> {
            mTypeList.clear();
        });
    }

    /**
     * Final step of the commit chain. The device value, if any, goes into the header through
     * getV2Header, and picUrl carries every URL obtained earlier. Each outcome dismisses the
     * loading dialog. Only error code "0" closes the page; "E_000_005" and other codes keep the
     * form filled so the user can retry.
     */
    private void postFeedBack() {
        List<String> idList = new ArrayList<>();
        if (!TextUtils.isEmpty(deviceTypeUID)) {
            idList.add(deviceTypeUID);
        }
        // Guards against a null list so Gson always writes an array for picUrl.
        if(picUrl == null){
            picUrl = new ArrayList<>();
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("header", HeaderHelper.getV2Header(idList));
        paramMap.put("suggestType", reasonType + "");
        paramMap.put("suggestDesc", describe);
        paramMap.put("picUrl", picUrl);
        paramMap.put("happenTime", selectTime);
        // Reports the checkbox state even when cacheOpen is false and no log was uploaded.
        paramMap.put("logOpen", binding.mSelectImgV.isSelected() ? 1 : 0);
        RetrofitWrapper.getV2Instance().create(AMApiV3.class).postFeedBack(RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(paramMap))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(header1 -> {
            if (Objects.equals(header1.error_code, "0")) {//成功
                getLoadingDialog().dismiss();
                ToastUtil.showIconTextToast(R.mipmap.ic_success_white, R.string.submit_success_thanks);
                finish();
            } else if (Objects.equals(header1.error_code, "E_000_005")) {//提交次数受限
                getLoadingDialog().dismiss();
                ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.feedback_commit_limit);
            } else {
                getLoadingDialog().dismiss();
                ToastUtil.showToast(header1.error_msg);
            }
        }, throwable -> {
            getLoadingDialog().dismiss();
            ToastUtil.showToast(throwable.toString());
        });
    }

    /**
     * Zips the log at once when the switch is on, so log.zip is ready before any commit. The
     * banner inviting the user to turn the switch on is hidden while the switch is on. With the
     * switch off it is also hidden on the first visit, when the dialog is shown instead, and
     * visible on later visits once the "had_show_cache_setting_dialog" flag is set.
     */
    private void checkCacheOpen() {
        cacheOpen = SharedPrefsManager.getBoolean("cache_setting_switch", false);
        if (cacheOpen) {
            compressLog();
        }
        boolean hadShowDialog = SharedPrefsManager.getBoolean("had_show_cache_setting_dialog", false);
        if (!cacheOpen && !hadShowDialog) {
            // Posting on a view delays the dialog by 500 ms; showOpenDialog checks again that the
            // activity is not finishing.
            binding.titleLayout.returnBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showOpenDialog();
                }
            }, 500);
        }
        if (cacheOpen) {
            binding.cacheOpenLayout.setVisibility(View.GONE);
        } else {
            if (!hadShowDialog) {
                binding.cacheOpenLayout.setVisibility(View.GONE);
            } else {
                binding.cacheOpenLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void compressLog() {
        // Removing the previous archive first keeps zipFolder from working on a stale log.zip.
        MyFileUtil.deleteFile(PathConfig.PATH_ROOT + File.separator + "log.zip");
        MyFileUtil.zipFolder(PathConfig.PATH_ROOT + File.separator + "log", PathConfig.PATH_ROOT + File.separator + "log.zip");
    }

    private void registerForResult() {
        // The result data is ignored; the switch state is read back from preferences in
        // dealAfterSetting.
        openLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
            dealAfterSetting();
        });
    }

    /**
     * Called when returning from CacheSettingActivity opened by the dialog. If the switch is now
     * on, it closes the dialog and hides the banner. If it is still off, it shows the dialog
     * again, or the banner when no dialog exists. The user therefore keeps the prompt until
     * turning the switch on or choosing the action that records the flag.
     */
    private void dealAfterSetting() {
        cacheOpen = SharedPrefsManager.getBoolean("cache_setting_switch", false);
        if (cacheOpen) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            binding.cacheOpenLayout.setVisibility(View.GONE);
        } else {
            if (dialog == null) {
                binding.cacheOpenLayout.setVisibility(View.VISIBLE);
            } else {
                dialog.show();
            }
        }
    }

    private void initView() {
        binding.titleLayout.returnBack.setOnClickListener(view -> finish());
        binding.titleLayout.titleTv.setText(R.string.feedback);
        binding.rlTypeSelect.setOnClickListener(v -> {
            // Problem types come from the network, so the list may still be empty if the query
            // failed or has not returned.
            if (mTypeList == null || mTypeList.isEmpty()) {
                ToastUtil.showToast(getString(R.string.no_select_options));
                return;
            }
            showTypeDialog();
        });
        // 问题描述限制 500 字，并更新字数
        binding.describeET.addTextChangedListener(new TextWatcher() {
            // temp is captured before each edit; its length decides the count text and whether
            // trimming is needed.
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = binding.describeET.getSelectionStart();
                editEnd = binding.describeET.getSelectionEnd();
                binding.tvDescribeCount.setText(String.valueOf(temp.length()));
                // Trims input beyond 500 characters just before the cursor. Example: pasting so
                // the text reaches 505 with the cursor at 300 gives overflow 5, deletes 295..300
                // and puts the cursor at 295. setText fires this watcher again, which rewrites the
                // count with the trimmed length.
                if (temp.length() > 500) {
                    int overflow = temp.length() - 500;
                    s.delete(editStart - overflow, editEnd);
                    int tempSelection = editStart - overflow;
                    binding.describeET.setText(s);
                    binding.describeET.setSelection(tempSelection);
                }
                FeedBackActivity.this.describe = s.toString().trim();
                // Re-evaluated on every edit so the commit button's activated state follows the
                // description.
                checkEnable();
            }
        });
        binding.rlTypeAdviceSelect.setOnClickListener(v -> {
            if (mDeviceList == null || mDeviceList.isEmpty()) {
                ToastUtil.showToast(getString(R.string.no_select_options));
                return;
            }
            showDeviceTypeDialog();
        });
        binding.tvTimeSelect.setText(selectTime);
        binding.rlTime.setOnClickListener(v -> showDatePickDialog(selectTime));
        binding.btnToOpen.setOnClickListener(view -> {
            startActivityForResult(new Intent(FeedBackActivity.this, CacheSettingActivity.class), 0x100);
        });
        binding.imgClose.setOnClickListener(v -> {
            binding.cacheOpenLayout.setVisibility(View.GONE);
        });
        // Position 0 of the data list is always the add tile (type 0), and picked media (type 1)
        // follow it. That is why counts shown to the user are getItemCount() - 1 and commit
        // uploads subList(1, size).
        adapter = new MultiTypeCommonAdapter<MediaItem>() {
            @Override
            public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                CommonViewHolder holder = super.onCreateViewHolder(parent, viewType);
                // Sets the width on the holder's layout params before the view is laid out, so
                // every tile has the width computed in initView's data.
                holder.itemView.getLayoutParams().width = itemWidth;
                if (viewType == 1) {
                    ClipImageView imageView = holder.itemView.findViewById(R.id.iv_image);
                    imageView.setRoundRadius(getResources().getDimensionPixelSize(R.dimen.dp_8));
                    holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the position at click time, since earlier removals shift
                            // items; NO_POSITION (-1) fails the range check.
                            int pos = holder.getAdapterPosition();
                            if (pos >= 0 && pos < adapter.getDataList().size()) {
                                adapter.getDataList().remove(pos);
                                adapter.notifyItemRemoved(pos);
                                // Subtracts the add tile, so removing one of two photos shows 1.
                                binding.tvMediaCount.setText(String.valueOf(adapter.getItemCount() - 1));
                            }
                        }
                    });
                }
                return holder;
            }

            @Override
            public void bindData2ViewHolder(MediaItem item, int viewType, int position, CommonViewHolder holder) {
                if (viewType == 1) {
                    Glide.with(holder.itemView).load(item.getUri()).into((ImageView) holder.itemView.findViewById(R.id.iv_image));
                } else {
                    // Only the add tile gets this listener; media tiles use their delete button
                    // instead.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // At most three files, as the "/3" count and uploadMedias allow.
                            if (adapter.getItemCount() - 1 >= 3) {
                                ToastUtil.showShort(R.string.images_reach_limit_sum);
                                return;
                            }
                            checkPermissionOrSelectedMedia();
                        }
                    });
                }
            }

            @Override
            public int getItemViewType(MediaItem item, int position) {
                return item.getType();
            }

            @Override
            public int getLayoutIdByType(int viewType) {
                // Type 0 uses the add-tile layout and every other type the media layout.
                return viewType == 0 ? R.layout.adapter_media_item : R.layout.item_layout_media;
            }
        };
        binding.rvMedia.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first tile gets no left gap and every later tile gets dp_13, so gaps appear
                // only between tiles.
                if (parent.getChildLayoutPosition(view) == 0)
                    outRect.left = 0;
                else
                    outRect.left = getResources().getDimensionPixelSize(R.dimen.dp_13);
            }
        });
        binding.rvMedia.setAdapter(adapter);
        binding.rvMedia.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Seeds the add tile that every other part of the adapter logic expects at position 0.
        adapter.addData(new MediaItem(null, null, 0));

        // The log checkbox starts selected, so a log is uploaded by default whenever cacheOpen is
        // true.
        binding.mSelectImgV.setSelected(true);
        binding.mSelectImgV.setOnClickListener(view -> binding.mSelectImgV.setSelected(!binding.mSelectImgV.isSelected()));

        binding.btnCommit.setOnClickListener(v -> {
            // Only reachable as true after checkEnable has seen all four fields filled.
            if (submitEnable) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showShort(R.string.no_network_click);
                    return;
                }
                showCommitLoading();
                // Clearing picUrl keeps URLs from a failed earlier attempt out of this submission.
                picUrl.clear();
                // A size of 1 means only the add tile is present. The copy excludes it and is a
                // new list because uploadMedias consumes it with remove(0).
                if (adapter.getDataList() != null && adapter.getDataList().size() != 1) {
                    List<MediaItem> mediaList = new ArrayList<>(adapter.getDataList().subList(1, adapter.getDataList().size()));
                    uploadMedias(mediaList);
                } else {
                    //没有图片，直接下一步，上传日志或者提交反馈。
                    uploadLog();
                }
            } else {
                // With submitEnable false, the checks run in the form's order and report only the
                // first missing field.
                if (TextUtils.isEmpty(reasonType)) {
                    ToastUtil.showToast(getString(R.string.please_select_problem_type));
                    return;
                }
                if (TextUtils.isEmpty(describe)) {
                    ToastUtil.showToast(getString(R.string.please_input_describe));
                    return;
                }
                if (TextUtils.isEmpty(deviceTypeUID)) {
                    // An empty device value is accepted only when the picked entry's label is "无",
                    // matching the rule in checkEnable.
                    if (TextUtils.isEmpty(deviceName) || !deviceName.equals("无")) {
                        ToastUtil.showToast(getString(R.string.please_select_device_type));
                        return;
                    }
                }
                if (TextUtils.isEmpty(selectTime)) {
                    ToastUtil.showToast(getString(R.string.please_select_happen_time));
                }
            }
        });
    }

    //依次上传最多三个媒体文件，之后上传日志
    private void uploadMedias(List<MediaItem> paths) {
        // Requires a non-empty list, since remove(0) on an empty list throws; commit only calls
        // this with at least one item. Each upload starts in the previous one's callback, so
        // picUrl keeps the media order. Items past the third are never uploaded; the add tile's
        // limit keeps the list at three or fewer. A failure never calls the consumer, so the chain
        // stops there.
        getUploadUrl(paths.remove(0), false, new Consumer<Void>() {
            @Override
            public void accept(Void unused) {
                if (!paths.isEmpty()) {
                    getUploadUrl(paths.remove(0), false, new Consumer<Void>() {
                        @Override
                        public void accept(Void unused) {
                            if (!paths.isEmpty()) {
                                getUploadUrl(paths.remove(0), false, new Consumer<Void>() {
                                    @Override
                                    public void accept(Void unused) {
                                        uploadLog();
                                    }
                                });
                            } else {
                                uploadLog();
                            }
                        }
                    });
                } else {
                    uploadLog();
                }
            }
        });
    }

    /**
     * Both the checkbox and the saved switch must be on. With the checkbox on and the switch off,
     * the chain goes straight to postFeedBack and no log is sent.
     */
    private void uploadLog() {
        if (binding.mSelectImgV.isSelected() && cacheOpen) {
            // Type 1 marks it as a file entry; only the path is used, and it points at the archive
            // made by compressLog.
            MediaItem mediaItem = new MediaItem(null, PathConfig.PATH_ROOT + File.separator + "log.zip", 1);
            getUploadUrl(mediaItem, true, new Consumer<Void>() {
                @Override
                public void accept(Void unused) {
                    postFeedBack();
                }
            });
        } else {
            postFeedBack();
        }
    }

    /**
     * Posts {"header": ..., "data": [{"fileType", "fileName"}]}, asking for one upload URL per
     * call. Videos are also sent with fileType "image". The URL is added to picUrl before the file
     * upload itself succeeds. A failure at any step dismisses the loading dialog, shows
     * submit_failure and stops the chain.
     */
    private void getUploadUrl(MediaItem mediaItem, boolean isLog, Consumer<Void> resultListener) {
        List<Map<String, String>> dataList = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        // Needs a non-null path; onSelectedResult refuses media without one, and the log path is
        // fixed.
        String fileName = new File(mediaItem.getPath()).getName();
        map.put("fileType", isLog ? "log" : "image");
        map.put("fileName", fileName);
        dataList.add(map);
        Map<String, Object> paramMap = new HashMap<>();
        Map<String, Object> headers = HeaderHelper.getV3Header2();
        paramMap.put("header", headers);
        paramMap.put("data", dataList);
        String data = new Gson().toJson(paramMap);
        RxUtils.launchObservable(FeedBackActivity.this, RetrofitWrapper.getV2Instance().create(AMApiV3.class).getUploadUrl(RequestBody.create(MediaType.parse("application/json"), data)), new RxUtils.RequestResultListener<UploadUrlResponse>() {
            @Override
            public void onSuccess(UploadUrlResponse uploadUrlResponse) {
                if (uploadUrlResponse == null || uploadUrlResponse.getData() == null || uploadUrlResponse.getData().isEmpty()) {
                    getLoadingDialog().dismiss();
                    ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
                } else {
                    // Only the first returned entry is used, since exactly one file was requested.
                    String url = uploadUrlResponse.getData().get(0).getUploadUrl();
                    if (!TextUtils.isEmpty(url)) {
                        picUrl.add(url);
                        uploadFile(url, mediaItem.getPath(), isLog, resultListener);
                    } else {
                        getLoadingDialog().dismiss();
                        ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                getLoadingDialog().dismiss();
                ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
            }

            @Override
            public void onError(Throwable e) {
                getLoadingDialog().dismiss();
                ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
            }
        });
    }

    /**
     * Uploads the file to the returned URL through OKHttpUtil. The callbacks switch to the UI
     * thread with runOnUiThread before touching dialogs or continuing the chain.
     */
    private void uploadFile(String url, String path, boolean isLog, Consumer<Void> resultListener) {
        LogUtil.d(TAG, "url:" + url + ", filePath:" + path);
        OKHttpUtil.getInstance().upload(url, path, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    LogUtil.d(TAG, " upload error");
                    getLoadingDialog().dismiss();
                    ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseResult = response.toString();
                LogUtil.d(TAG, " upload  success result:$responseResult");
                // Success is judged from the Response's string form containing "code=200"; any
                // other status ends the chain with submit_failure.
                if (!TextUtils.isEmpty(responseResult) && responseResult.contains("code=200")) {
                    runOnUiThread(() -> {
                        if (isLog) {
                            // Deletes the archive once it has been uploaded; a later commit on
                            // this page would need compressLog to run again.
                            MyFileUtil.deleteFile(PathConfig.PATH_ROOT + File.separator + "log.zip");
                        }
                        if (resultListener != null) {
                            resultListener.accept(null);
                        }
                    });
                } else {
                    runOnUiThread(() -> {
                        LogUtil.d(TAG, " upload error");
                        getLoadingDialog().dismiss();
                        ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure);
                    });
                }
            }
        });
    }

    private LoadingNewDialog getLoadingDialog() {
        // Created once on first use and reused, so every step in the chain dismisses the same
        // instance that showCommitLoading showed.
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.showLoadingNewDialog(this, getString(R.string.submit_ing));
        }
        return loadingDialog;
    }

    private void showOpenDialog() {
        // Returns early when the activity is finishing or destroyed, since a dialog cannot be
        // shown then.
        if (checkDialog()) {
            return;
        }
        dialog.setTitle(getString(R.string.log_switch_open_tip));
        dialog.setContent(getString(R.string.log_switch_to_open_request));
        dialog.setOKName(getString(R.string.to_open));
        dialog.setCancelName(getString(R.string.not_permit));
        dialog.show();
    }

    private void showCommitLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        getLoadingDialog().show();
    }

    /**
     * Returns true only when the activity is finishing or destroyed. Otherwise it dismisses any
     * showing dialog and builds the shared dialog on first use. The first callback records that
     * the prompt was shown, reveals the banner and closes the dialog. The second opens
     * CacheSettingActivity through openLaunch, whose result reaches dealAfterSetting.
     */
    private boolean checkDialog() {
        if (isFinishing() || isDestroyed()) {
            return true;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (dialog == null) {
            dialog = new CommonDialog(this, "", "",
                    "", "", true, Gravity.CENTER, () -> {
                SharedPrefsManager.putBoolean("had_show_cache_setting_dialog", true);
                binding.cacheOpenLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }, () -> {
                Intent intent = new Intent(this, CacheSettingActivity.class);
                openLaunch.launch(intent);
            }, true);
            dialog.getTvContent().setGravity(Gravity.TOP | Gravity.START);
            // Not cancelable by back or outside touch, so the prompt closes only through one of
            // its two actions.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return false;
    }

    private void showTypeDialog() {
        // Built once with mTypeList and reused; a popup that is already showing is dismissed
        // first, then shown again.
        if (questionTypePopup != null && questionTypePopup.isShowing()) {
            questionTypePopup.dismiss();
        }
        if (questionTypePopup == null) {
            questionTypePopup = new BottomListPopup<BottomListBean>(this, mTypeList);
            questionTypePopup.setOnItemClickListener((view, pos, data) -> {
                binding.tvTypeSelect.setText(data.getName());
                // Stores the id, not the label, since the id is what postFeedBack sends as
                // suggestType.
                reasonType = data.getIdStr();
                questionTypePopup.dismiss();
                checkEnable();
            });
        }
        questionTypePopup.setTitle(getString(R.string.problem_type));
        questionTypePopup.show();
    }

    private void showDeviceTypeDialog() {
        if (deviceTypePopup != null && deviceTypePopup.isShowing()) {
            deviceTypePopup.dismiss();
        }
        if (deviceTypePopup == null) {
            // Built once with mDeviceList; the search view lets the user filter a long device
            // list.
            deviceTypePopup = new BottomDeviceListDialog(this, mDeviceList);
            deviceTypePopup.showSearchView(true);
            deviceTypePopup.setOnItemClickListener((view, pos, data) -> {
                binding.tvTypeDeviceSelect.setText(data.getDeviceLabel());
                // Both value and label are kept so checkEnable can accept the "无" entry even if
                // its value is empty.
                deviceTypeUID = data.getDeviceValue();
                deviceName = data.getDeviceLabel();
                deviceTypePopup.dismiss();
                checkEnable();
            });
        }
        deviceTypePopup.setTitle(getString(R.string.device_type));
        deviceTypePopup.show();
    }

    //日期选择
    private void showDatePickDialog(String settleTime) {
        if (datePicker != null) {
            datePicker.dismiss();
        }
        if (datePicker == null) {
            // Allows times from 2010-03-15 00:00 up to maxTime. A returned value with a space
            // keeps the date part and the first five characters of the time part, so "HH:mm:ss"
            // becomes "HH:mm". selectTime is then read back from the label so both stay identical.
            datePicker = new CustomDatePicker(this, time -> {
                if (time.contains(" ")) {
                    binding.tvTimeSelect.setText(time.split(" ")[0] + " " + time.split(" ")[1].substring(0, 5));
                } else {
                    binding.tvTimeSelect.setText(time);
                }
                selectTime = binding.tvTimeSelect.getText().toString();
                checkEnable();
            }, "2010-03-15 00:00", maxTime);
            datePicker.showDetailToMinute();
        }
        // An empty time falls back to DateUtil.getDate(0) at 00:00 as the picker's starting point.
        if (TextUtils.isEmpty(settleTime)) {
            datePicker.show(DateUtil.getDate(0) + " 00:00");
        } else {
            datePicker.show(settleTime);
        }
    }

    /**
     * Requires all four fields. Because && binds tighter than ||, the device rule reads: a
     * non-empty value, or the label "无". The activated state only changes the button's look;
     * clicks are still routed by submitEnable.
     */
    private void checkEnable() {
        submitEnable = !TextUtils.isEmpty(selectTime);
        submitEnable &= !TextUtils.isEmpty(describe);
        submitEnable &= !TextUtils.isEmpty(reasonType);
        submitEnable &= !TextUtils.isEmpty(deviceTypeUID) || !TextUtils.isEmpty(deviceName) && deviceName.equals("无");
        binding.btnCommit.setActivated(submitEnable);
    }

    private void checkPermissionOrSelectedMedia() {
        // The base class permission helper decides whether to continue; the brand check passes
        // true only when the brand string is exactly "HUAWEI". The picker is limited to images and
        // videos.
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0, EventReportUtils.getBrand().equals("HUAWEI"))) {
            getImageOrVideoRequest.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE).build());
        }
    }

    /**
     * Rejects a null uri, an unknown MIME type or an unreadable path. Videos must pass the size
     * limit of 10 and a duration limit of 10 * 60 * 1000 = 600000, and images the size limit of 5,
     * each in PhotoFileUtil's units. Other MIME types are added without checks.
     */
    private void onSelectedResult(Uri uri) {
        if (uri == null) {
            return;
        }
        String type = getContentResolver().getType(uri);
        if (type == null) {
            return;
        }
        String path = PhotoFileUtil.getFilePathByUri(this, uri);
        if (path == null) {
            ToastUtil.showShort(R.string.read_file_error);
            return;
        }
        if (type.startsWith("video")) {
            if (PhotoFileUtil.sizeOf(path) > 10) {
                //提示视频大小超出限制
                ToastUtil.showShort(R.string.video_out_size);
                return;
            }
            if (PhotoFileUtil.getVideoDuration(path) > 10 * 60 * 1000) {
                ToastUtil.showShort(R.string.video_out_time);
                return;
            }
        }
        if (type.startsWith("image")) {
            if (PhotoFileUtil.sizeOf(path) > 5) {
                //提示图片大小超出限制
                ToastUtil.showShort(R.string.picture_out_size);
                return;
            }
        }
        // New media goes after the add tile. The list scrolls to it, and the count label subtracts
        // the add tile.
        adapter.addData(new MediaItem(uri, path, 1));
        binding.rvMedia.scrollToPosition(adapter.getItemCount() - 1);
        binding.tvMediaCount.setText(String.valueOf(adapter.getItemCount() - 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the 0x100 request started from the banner's button, and updates the banner
        // to match the saved switch.
        if (requestCode == 0x100) {
            cacheOpen = SharedPrefsManager.getBoolean("cache_setting_switch", false);
            if (!cacheOpen) {
                binding.cacheOpenLayout.setVisibility(View.VISIBLE);
            } else {
                binding.cacheOpenLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any archive still left from compressLog, as it is only uploaded and deleted on a
        // successful commit.
        MyFileUtil.deleteFile(PathConfig.PATH_ROOT + File.separator + "log.zip");
        if (questionTypePopup != null) {
            questionTypePopup.dismiss();
            questionTypePopup = null;
        }
        if (deviceTypePopup != null) {
            deviceTypePopup.dismiss();
            deviceTypePopup = null;
        }
        if (datePicker != null) {
            // The date picker is destroyed but the field keeps its reference, unlike the other
            // dialogs, which are nulled after dismissal.
            datePicker.destroy();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }
}
