/*
 * Shows one lock alarm message passed in through the intent: its snapshot, rotated 90 degrees by
 * Glide into a portrait view, with the action, time, camera and device name. onCreate reads the
 * intent extras, builds the views and the picture, then posts an operation record for the device.
 * Button clicks either save or share the displayed bitmap through SnapshotHelper, or walk the
 * device's cloud-storage state. That state decides whether to offer the service, hand off to
 * VasProvisionModelImpl, or fetch the event video URL and open a matching cloud player. The
 * messageData and mDeviceInfo fields are the state read by all of these paths, and the
 * MessagePictureCallback methods can swap messageData for a neighbouring message.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.RxUtils;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareUtil;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessagePictureAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessagePictureCallback;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessagePictureBelvirexWrapper;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Serves as its own CheckVasOpenDetailCallBack when passed to vasOpenDetail, and as the
 * MessagePictureCallback handed to its adapter.
 */
public class LockMsgDetailThumbnailViewActivity extends BaseActivity implements CheckVasOpenDetailCallBack, MessagePictureCallback {
    @BindView(R.id.iv_thumbnail)
    ImageView iv_thumbnail;

    @BindView(R.id.tx_alarm_type)
    TextView tx_alarm_type;

    @BindView(R.id.tx_name)
    TextView tx_name;

    @BindView(R.id.tx_time)
    TextView tx_time;

    @BindView(R.id.iv_cloud_storage_video)
    ImageView ivCloudStorageVideo;

    @BindView(R.id.tx_cloud_storage_video)
    TextView txCloudStorageVideo;

    @BindView(R.id.title_tv)
    TextView titleName;

    /**
     * Device read from the DEVICE_INFO extra; the naming, cloud-storage and request paths all read
     * it, and onCreate dereferences it for uploadRecord.
     */
    private NewDeviceInfo mDeviceInfo;

    /**
     * Index from the "position" extra, default 0, used to find the same message in
     * MessagePictureBelvirexWrapper.mMsgList after feedback succeeds.
     */
    private int mPosition;

    /**
     * Message being shown, from the MessageData extra; loadPicture tolerates null, and
     * previousMessage/nextMessage replace it, so later cloud-video and feedback requests use the
     * replacement.
     */
    MessageData messageData;

    private String TAG = "LockMsgDetailThumbnailViewActivity";

    /**
     * Built in initView with this activity as its callback; its getPosition() supplies the
     * "position" extra passed on to the cloud players.
     */
    MessagePictureAdapter adapter;

    /**
     * Looks up the event video URL in getCloudVideoUrl.
     */
    private CloudVideoURLModelImpl mMsgListModelImpl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_msg_thumbnail_view;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        // parseIntent must run before initView, because loadPicture and the titles read
        // messageData and mDeviceInfo.
        parseIntent();
        initView();
        // Sends operation type "6" for this device each time the activity is created; the reply is
        // only logged.
        uploadRecord(mDeviceInfo.getUId(), "6");
    }

    private void parseIntent() {
        Intent intent = getIntent();
        messageData = (MessageData) intent.getSerializableExtra("MessageData");
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        mPosition = intent.getIntExtra("position", 0);
    }

    /**
     * Posts a JSON body holding a header built from a one-element uid list, the current epoch
     * milliseconds and the given type string. The request runs on the IO scheduler and its result
     * or error is only logged on the main thread, so nothing on screen depends on it.
     */
    protected void uploadRecord(String uid, String type) {
        List<String> header = new ArrayList<>();
        header.add(uid);

        CloudApiV2 cloudApi = RetrofitWrapper.getV2Instance().create(CloudApiV2.class);
        Map<String, Object> mMap = new HashMap();
        mMap.put("header", HeaderHelper.getV2Header(header));
        mMap.put("operationTime", System.currentTimeMillis());
        mMap.put("operationType", type);
        cloudApi.uploadOperationRecord(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(mMap)))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(it -> {
                    LogUtil.i(TAG, "上传访问记录结果：" + it.error_code);
                }, t -> {
                    LogUtil.e(TAG, "上传访问记录错误：" + t.getMessage());
                });

    }


    private void initView() {
        // Passing getIntent() lets the adapter read the same extras that this activity parsed.
        adapter = new MessagePictureAdapter(this, getIntent(), this);
        mMsgListModelImpl = new CloudVideoURLModelImpl();
        loadPicture();
        //手机的宽度
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // Screen width in pixels from the default display; it sizes the picture view below.
        int imgWidth = outMetrics.widthPixels;

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_thumbnail.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽
        // Height is 16/9 of the screen width, a portrait box for the rotated picture: a
        // 1080-pixel-wide screen gives 16*1080/9 = 1920 pixels. Multiplying before the integer
        // division avoids losing the fraction early.
        params.height = 16 * imgWidth / 9;//高
        iv_thumbnail.setLayoutParams(params);
    }

    private void loadPicture() {
        // With no message the picture and message text stay unset, but the device name below is
        // still filled in.
        if (messageData != null) {
            LogUtil.d("xsh", " imageUrl--> " + messageData.getImageUrl());
            //加载图片
            Glide.with(this)
                    .load(messageData.getImageUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.menu_item_large_bg_l2)
                            .error(R.drawable.menu_item_large_bg_l2)
                            .dontAnimate() //不要动画：只要上一次不一样，都会显示动画过渡效果
                            .transform(new BitmapTransformation() {
                                // Rotates each decoded bitmap 90 degrees clockwise; createBitmap
                                // with the rotation matrix swaps the sides, so a 1280x720 frame
                                // becomes 720x1280. outWidth and outHeight are not used, and pool
                                // bitmaps are not reused.
                                @Override
                                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                                    Matrix matrix = new Matrix();
                                    //设置旋转角度
                                    matrix.postRotate(90.0f);
                                    return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
                                }

                                // Glide mixes this into its cache key, so rotated results are
                                // cached apart from unrotated ones for the same URL; it must
                                // change if the angle changes.
                                @Override
                                public void updateDiskCacheKey(MessageDigest messageDigest) {
                                    messageDigest.update(("rotate_" + 90).getBytes(StandardCharsets.UTF_8));
                                }
                            }))
                    .into(iv_thumbnail);

            tx_alarm_type.setText(messageData.getMessageAction());
            // Time line joins the localized label, the event date and the camera name, separated
            // by two spaces.
            tx_time.setText(getString(R.string.time) + "：" + messageData.getEvent_date() + "  " + messageData.getCameraName());
        }

        // Falls back to the generic smart-lock string when there is no device or its nickname is
        // empty.
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getNickName())) {
            tx_name.setText(getString(R.string.device) + mDeviceInfo.getNickName());
            titleName.setText(mDeviceInfo.getNickName());
        } else {
            tx_name.setText(getString(R.string.device) + getString(R.string.lock_intelligent));
            titleName.setText(getString(R.string.lock_intelligent));
        }
    }

    @OnClick({R.id.iv_cloud_storage_video, R.id.tx_cloud_storage_video, R.id.iv_save_picture,
            R.id.tx_save_picture, R.id.iv_share_picture, R.id.tx_share_picture, R.id.return_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_save_picture:
            case R.id.tx_save_picture:
                // isFastClick drops rapid repeat taps before the permission check runs.
                if (CommonUtil.isFastClick()) return;
                // Proceeds only when the inherited storage-permission check returns true;
                // otherwise nothing is saved on this tap.
                if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
                    // Saves whatever drawable the view holds at that moment; drawable2Bitmap
                    // returns null for unsupported types, and saveBitmap then shows the failure
                    // toast.
                    Bitmap bitmap = drawable2Bitmap(iv_thumbnail.getDrawable());
                    saveBitmap(bitmap);
                }
                break;
            case R.id.iv_share_picture:
            case R.id.tx_share_picture:
                if (CommonUtil.isFastClick()) return;
                if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
                    Bitmap bitmap = drawable2Bitmap(iv_thumbnail.getDrawable());
                    // tempSaveBitmap returns null, after its own toast, when there is no bitmap or
                    // the write fails; the exists check below then skips the share sheet.
                    File imageFile = tempSaveBitmap(bitmap);
                    Uri uri;
                    // From Android Q the file is exposed through ShareUtil.getFileProvider;
                    // earlier releases use Share2's FileUtil.getFileUri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        uri = ShareUtil.getFileProvider(this, imageFile);
                    } else {
                        uri = FileUtil.getFileUri(this, "image/*", imageFile);
                    }
                    // Opens the system share chooser for the image, with request code 10 for the
                    // result.
                    if (imageFile != null && imageFile.exists())
                        new Share2.Builder(this)
                                .setContentType("image/*")
                                .setShareFileUri(uri)
                                .setTitle("Share Image")
                                .setOnActivityResult(10)
                                .build()
                                .shareBySystem();
                }
                break;
            case R.id.return_back:
                this.finish();
                break;

            case R.id.iv_cloud_storage_video:
            case R.id.tx_cloud_storage_video:
                // Checked in order: an unsupported device or CSDisplay "NOT_SUPPORT" shows a
                // toast; "UN_OPEN" or "EXPIRED" offers the service only when selfDevice() is true
                // and tells other accounts to use the main account; any other state goes by
                // platform.
                if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) || "NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                } else if (!TextUtils.isEmpty(mDeviceInfo.getCSDisplay()) && (mDeviceInfo.getCSDisplay().equalsIgnoreCase("UN_OPEN") || mDeviceInfo.getCSDisplay().equalsIgnoreCase("EXPIRED"))) {
                    if (mDeviceInfo.selfDevice()) {
                        showCloudStorageDialog();
                    } else {
                        ToastUtil.showShort(R.string.use_main_account_activate_the_service);
                    }
                } else {
                    // Under isPlatformAli, a CSDisplay that CSDisplay.vasOpened rejects goes to
                    // vasOpenDetail with no callback. Under isPlatformBelvirex, the event video is
                    // looked up behind a waiting dialog that the URL callbacks dismiss.
                    if (mDeviceInfo.isPlatformAli()) {
                        if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                            ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                            return;
                        }
                        if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {//已开通
                        } else {
                            //开通
                            VasProvisionModelImpl.getInstance().vasOpenDetail(LockMsgDetailThumbnailViewActivity.this, mDeviceInfo, false, null,false);
                        }
                    } else if (mDeviceInfo.isPlatformBelvirex()) {
                        if (messageData != null) {
                            NormalDialog.getInstance().showWaitingDialog(LockMsgDetailThumbnailViewActivity.this, getString(R.string.loading), false);
                            getCloudVideoUrl();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Without a network it stops at a toast; otherwise it records the choice with EventTracer
     * under one of two event ids, then sends it through update.
     */
    private void satisfiedSelected(boolean isSatisfy) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }

        if (isSatisfy) {
            EventTracer.typeSelf().eventId("Feedback_Exact").addAttribute("event_id", messageData.getEvent_id()).trace();
        } else {
            EventTracer.typeSelf().eventId("Feedback_Inexactitude").addAttribute("event_id", messageData.getEvent_id()).trace();
        }
        update(isSatisfy);
    }

    private void update(boolean isSatisfy) {
        // Feedback travels as "1" for accurate and "0" for inaccurate, and the same string is
        // stored locally on success.
        String accureate = isSatisfy ? "1" : "0";
        NormalDialog.getInstance().showWaitingDialog(LockMsgDetailThumbnailViewActivity.this, getString(R.string.loading), false);
        Map<String, Object> map = new HashMap<>();
        // The body is a header for the device uid plus an eventInfo map that names the event by
        // eid, event id, date, endpoint and bucket.
        map.put("header", HeaderHelper.getV2Header(mDeviceInfo.getUId()));

        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("eid", messageData.getEid());
        eventMap.put("event_id", messageData.getEvent_id());
        eventMap.put("date", messageData.getEvent_date());
        eventMap.put("endpoint", messageData.getEnd_point());
        eventMap.put("bucket_name", messageData.getBucket_name());
        eventMap.put("event_accurate", accureate);
        map.put("eventInfo", eventMap);
        RxUtils.launchObservable(this, RetrofitWrapper.getV2Instance().create(CloudApiV2.class).updateEventAccurate(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map))),
                new RxUtils.RequestResultListener<NewBaseHeader>() {
                    @Override
                    public void onSuccess(NewBaseHeader data) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        try {
                            // On success the value goes to the shared list entry at mPosition and
                            // then to messageData. If the list lookup throws, for example on an
                            // out-of-range index, the local copy is skipped too and the exception
                            // is only printed.
                            MessageData messageData1 = MessagePictureBelvirexWrapper.mMsgList.get(mPosition);
                            if (messageData1 != null) {
                                messageData1.setEvent_accurate(accureate);
                            }
                            messageData.setEvent_accurate(accureate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        ToastUtil.showShort(R.string.feedback_try_again);
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // Both failure paths show the retry toast, close the waiting dialog and
                        // call clearSatisfiedSelected.
                        clearSatisfiedSelected();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showShort(R.string.feedback_try_again);
                        NormalDialog.getInstance().dismissWaitingDialog();
                        clearSatisfiedSelected();
                    }
                });
    }

    private void clearSatisfiedSelected() {
    }

    /**
     * 对 dialog 进行初始化和点击事件的设置
     **/
    ConfirmOrCancelDialog cloudStorageDialog;

    private void showCloudStorageDialog() {
        // Returns while a dialog is showing, so repeated taps keep a single dialog.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) return;
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips)
                , getString(R.string.open_cloud_storage_tips), getString(R.string.not_open), getString(R.string.openning));

        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();

            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                // The confirm button picks the same provisioning call by platform.
                if (mDeviceInfo.isPlatformAli()) {
                    VasProvisionModelImpl.getInstance().vasOpenDetail(LockMsgDetailThumbnailViewActivity.this, mDeviceInfo, false, null,false);
                } else if (mDeviceInfo.isPlatformBelvirex()) {
                    // The Belvirex path passes this activity as the callback, so guideFirmwareUpgrade
                    // can be reached; the Ali path passes none.
                    VasProvisionModelImpl.getInstance().vasOpenDetail(LockMsgDetailThumbnailViewActivity.this, mDeviceInfo, false, LockMsgDetailThumbnailViewActivity.this,false);
                }

            }

            @Override
            public void onKeyBack() {

            }
        });

        cloudStorageDialog.show();
    }


    private void getCloudVideoUrl() {
        // Needs both an event id and an image URL; if either is empty, no request is made.
        if (TextUtils.isEmpty(messageData.getEvent_id()) || TextUtils.isEmpty(messageData.getImageUrl()))
            return;
        mMsgListModelImpl.getVideoURLByEventId(messageData, mDeviceInfo.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                // Posts to the UI thread before closing the waiting dialog and opening the player.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        toSimpleCloudPlayerActivity(eventVideoRsp, mDeviceInfo.getUId());
                    }
                });
            }

            @Override
            public void onGetURLFailed() {
                // Closes the dialog and shows the generic network toast directly in the callback.
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.net_error_try_again_later);
            }

            @Override
            public void onGetURLFailedResult(String errorCode) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // Known error codes each get one reaction. "E_008_031" opens vasOpenDetail
                        // with this activity as callback, "E_012_001" and "E_008_041" show their
                        // own toasts, and "E_000_003" goes to Router.tokenErrorToLogin, compared
                        // case-sensitively unlike the others. Any other code shows the generic
                        // network toast.
                        if ("E_008_031".equalsIgnoreCase(errorCode)) {
                            //开通
                            VasProvisionModelImpl.getInstance().vasOpenDetail(LockMsgDetailThumbnailViewActivity.this, mDeviceInfo, false, LockMsgDetailThumbnailViewActivity.this,false);
                        } else if ("E_012_001".equalsIgnoreCase(errorCode)) {
                            ToastUtil.showShort(R.string.E_012_001);
                        } else if ("E_008_041".equalsIgnoreCase(errorCode)) {
                            ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
                        }else if("E_000_003".equals(errorCode)){
                            Router.tokenErrorToLogin(LockMsgDetailThumbnailViewActivity.this);
                        } else {
                            ToastUtil.showShort(R.string.net_error_try_again_later);
                        }
                    }
                });
            }
        });
    }

    /**
     * Without index_info there is nothing to play, so the not-opened toast for this device type is
     * shown instead.
     */
    private void toSimpleCloudPlayerActivity(EventVideoRsp eventVideoRsp, String uid) {
        EventVideoIndexInfo index_info = eventVideoRsp.getIndex_info();
        if (index_info == null) {
            showCloudyToast();
            return;
        }

        // BackupCsData carries the message's source event fields, image URL and the response's
        // backup flag to the player.
        BackupCsData backupCsData = new BackupCsData();

        backupCsData.setSource_bucket_name(messageData.getBucket_name());
        backupCsData.setSource_date(messageData.getEvent_date());
        backupCsData.setSource_endpoint(messageData.getEnd_point());
        backupCsData.setSource_event_id_list(messageData.getEvent_id());
        backupCsData.setImage_url(messageData.getImageUrl());


        // The backup flag from the response is passed on as its String.valueOf text.
        String backup_flag = String.valueOf(eventVideoRsp.getBackup_flag());
        backupCsData.setBackup_flag(backup_flag);
        backupCsData.setEnd_point(messageData.getEnd_point());
        backupCsData.setEvent_id(messageData.getEvent_id());
        backupCsData.setDate(messageData.getEvent_date());
        // A null video_info opens SimpleCloudPlayerActivity and an empty list shows the toast. One
        // entry opens GunBallCloudPlayerActivity, and two or more open
        // GunBallCloudPlayerThreeActivity with only entries 0 and 1, so a list of three drops its
        // last URL.
        if (eventVideoRsp.getVideo_info() != null) {
            List<EventGunVideoIndexInfo> video_info = eventVideoRsp.getVideo_info();
            if (video_info.isEmpty()) {
                showCloudyToast();
                return;
            }
            Intent intent;
            if (video_info.size() == 1) {
                intent = new Intent(this, GunBallCloudPlayerActivity.class);
                intent.putExtra("gun_url", "" + video_info.get(0).getPlay_url());
            } else {
                intent = new Intent(this, GunBallCloudPlayerThreeActivity.class);
                intent.putExtra("gun_url", "" + video_info.get(0).getPlay_url());
                intent.putExtra("gun_url2", "" + video_info.get(1).getPlay_url());
            }

            // Concatenating with "" passes each URL as a String extra; a null URL becomes the text
            // "null".
            intent.putExtra("url", "" + index_info.getPlay_url());
            intent.putExtra("activity", "CloudVideoList");
            intent.putExtra("BackupCsData", backupCsData);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.putExtra("MessageData", messageData);
            intent.putExtra("cloud_play_type", 3);
            // The position comes from the adapter's getPosition(), not from mPosition.
            intent.putExtra("position", adapter.getPosition());
            startActivity(intent);

        } else {
            Intent intent = new Intent(this, SimpleCloudPlayerActivity.class);
            intent.putExtra("url", "" + index_info.getPlay_url());
            // Only the single-stream player receives the index's play duration.
            intent.putExtra("cloudVideoTime", index_info.getPlay_duration());

            intent.putExtra("activity", "CloudVideoList");
            intent.putExtra("BackupCsData", backupCsData);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.putExtra("MessageData", messageData);
            intent.putExtra("cloud_play_type", 3);
            intent.putExtra("position", adapter.getPosition());
            startActivity(intent);
        }

    }


    /**
     * Reached when vasOpenDetail was given this activity as its callback; the upgrade prompt is
     * left to CommonGuarder.
     */
    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo deviceInfo) {
        CommonGuarder.guardFirmwareUpgrade(this, deviceInfo);
    }

    /**
     * 保存方法
     */
    public void saveBitmap(Bitmap bitmap) {
        // A null bitmap stops at the failure toast; otherwise the bitmap is written to a fresh
        // path from a new SnapshotHelper.
        if (bitmap == null) {
            ToastUtil.showToast(getResources().getString(R.string.save_fail));
            return;
        }
        SnapshotHelper helper = new SnapshotHelper();
        String snapshotPath = helper.getSnapshotPath();
        boolean result = SnapshotHelper.saveBitmap(bitmap, snapshotPath);
        if (result) {
            ToastUtil.showToast(getResources().getString(R.string.tips_snapshot_ok));
        } else {
            ToastUtil.showToast(getResources().getString(R.string.save_fail));
        }

        // handleMsgSnapshotPic runs with the same path whether or not the write succeeded.
        SnapshotHelper.handleMsgSnapshotPic(this, new File(snapshotPath));
    }

    /**
     * 保存方法
     */
    public File tempSaveBitmap(Bitmap bitmap) {
        // Writes the bitmap the same way as saveBitmap, but reports failures with the share-failed
        // toast and a null return.
        if (bitmap == null) {
            ToastUtil.showToast(getResources().getString(R.string.share_fali));
            return null;
        }
        SnapshotHelper helper = new SnapshotHelper();
        String snapshotPath = helper.getSnapshotPath();
        boolean result = SnapshotHelper.saveBitmap(bitmap, snapshotPath);
        if (!result) {
            ToastUtil.showToast(getResources().getString(R.string.share_fali));
            return null;
        }
        // The caller gets a File only after a successful write.
        return new File(snapshotPath);
    }

    /**
     * 将 Drawable 转换为 Bitmap，不支持的类型返回 null
     */
    private Bitmap drawable2Bitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap, so the shared bitmap is saved as it is.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch is drawn at its intrinsic size into a new bitmap: ARGB_8888 when it is
            // not opaque, and RGB_565 when it is opaque, which drops alpha and halves the bytes
            // per pixel.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            // Any other drawable type, and null, gives null.
            return null;
        }
    }

    private void showCloudyToast() {
        // DeviceConfig.isLockDoor picks the lock-specific not-opened message over the general one.
        if (DeviceConfig.isLockDoor(mDeviceInfo)) {
            ToastUtil.showShort(getString(com.belvirex.qiaoanzhilian.R.string.lock_cloudy_not_open_tip));
        } else {
            ToastUtil.showShort(getString(com.belvirex.qiaoanzhilian.R.string.not_open_cant_watch));
        }
    }


    @Override
    public void noPrevious() {
        // Posted through runOnUiThread so the toast is shown on the main thread whichever thread
        // calls it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.no_word_yet);
            }
        });
    }

    @Override
    public void noNext() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.we_have_no_further_information);
            }
        });
    }

    @Override
    public void previousMessage(Object msg) {
        // Values that are not MessageData are ignored; only the field changes, and the views are
        // not reloaded here.
        if (msg instanceof MessageData) {
            messageData = (MessageData) msg;

        }
    }

    @Override
    public void nextMessage(Object msg) {
        // Same as previousMessage: a MessageData replaces the field and anything else is ignored.
        if (msg instanceof MessageData) {
            messageData = (MessageData) msg;

        }
    }

}
