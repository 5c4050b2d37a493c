package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.qiaoanzhilian.R;
import com.bumptech.glide.Glide;
import com.raldatro.lib_common_data.bean.FaceItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The face-recognition part of an algorithm's settings: loads the device's registered faces
 * (FacesManager, which also caches them for the face screens) and shows the first face's picture,
 * or a placeholder when none is registered. loading is told when the request starts and ends.
 */
public class FaceSettingHelper {

    private final AppCompatActivity mActivity;
    private final ImageView mFaceView;
    private final String mDeviceId;
    private final String mBuzSn;
    private final Function1<Boolean, Unit> mLoading;

    public FaceSettingHelper(AppCompatActivity activity, ImageView faceView, String deviceId, String buzSn,
                             Function1<Boolean, Unit> loading) {
        mActivity = activity;
        mFaceView = faceView;
        mDeviceId = deviceId;
        mBuzSn = buzSn;
        mLoading = loading;
    }

    public void initialize() {
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        mLoading.invoke(true);
        FacesManager.getFaceList(mActivity, mDeviceId, (bean, error) -> {
            mLoading.invoke(false);
            if (mActivity.isFinishing()) {
                return Unit.INSTANCE;
            }
            List<FaceItem> faces = bean == null ? null : bean.getFaceFeatureInfoDTOList();
            if (faces != null && !faces.isEmpty() && !TextUtils.isEmpty(faces.get(0).getImgPath())) {
                Glide.with(mActivity).load(faces.get(0).getImgPath()).into(mFaceView);
            } else {
                mFaceView.setImageResource(R.drawable.icon_face_default);
            }
            return Unit.INSTANCE;
        });
    }

}
