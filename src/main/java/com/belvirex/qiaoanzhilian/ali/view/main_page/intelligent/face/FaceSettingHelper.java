/*
 * Shows the device's registered faces as a horizontal row of thumbnails and keeps that row
 * current. initialize must run first: it sets up the list, subscribes this helper to EventBus once
 * and removes it on the activity's ON_DESTROY, then calls load. load asks FacesManager for the
 * device's faces and swaps the contents of mFaces in its callback. A FaceUpdateEvent, delivered on
 * the main thread, runs the same load again. The adapter reads mFaces directly, so the list it
 * shows and the list load fills are one object.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.bumptech.glide.Glide;
import com.raldatro.lib_common_data.bean.FaceItem;
import com.raldatro.lib_common_data.bean.FaceUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The face-recognition part of an algorithm's settings: a row of the device's registered faces
 * (FacesManager, which also caches them for the face screens); tapping it opens face management.
 * The row reloads when the face screens report a change. loading is told when a request starts
 * and ends.
 */
public class FaceSettingHelper {

    private final AppCompatActivity mActivity;
    private final RecyclerView mFaceList;
    private final String mDeviceId;
    private final String mBuzSn;
    private final Function1<Boolean, Unit> mLoading;
    /**
     * Backing list of the adapter. Only load's callback changes it, and it notifies the adapter
     * right after.
     */
    private final List<FaceItem> mFaces = new ArrayList<>();

    public FaceSettingHelper(AppCompatActivity activity, RecyclerView faceList, String deviceId, String buzSn,
                             Function1<Boolean, Unit> loading) {
        mActivity = activity;
        mFaceList = faceList;
        mDeviceId = deviceId;
        mBuzSn = buzSn;
        mLoading = loading;
    }

    /**
     * The layout manager and the adapter are set before the first load, so the callback's
     * notifyDataSetChanged always has an adapter to reach.
     */
    public void initialize() {
        mFaceList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mFaceList.setAdapter(new FaceAdapter());
        // The isRegistered guard stops a second initialize from registering again, which EventBus
        // rejects with an exception, and from adding a second lifecycle observer.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            // Unregistering on ON_DESTROY keeps EventBus from holding this helper, and through it
            // the activity, after the screen is gone.
            mActivity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            });
        }
        load();
    }

    private void load() {
        // This return comes before the loading call, so without a device id there is no request,
        // no spinner and the row stays as it is.
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        mLoading.invoke(true);
        FacesManager.getFaceList(mActivity, mDeviceId, (bean, error) -> {
            mLoading.invoke(false);
            // The list is cleared before adding, so a failed reply (bean null) or a reply without
            // a list leaves an empty row instead of the previous faces.
            mFaces.clear();
            if (bean != null && bean.getFaceFeatureInfoDTOList() != null) {
                mFaces.addAll(bean.getFaceFeatureInfoDTOList());
            }
            if (mFaceList.getAdapter() != null) {
                mFaceList.getAdapter().notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Runs on the main thread, so load and the adapter refresh it triggers touch views safely from
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceUpdate(FaceUpdateEvent event) {
        // When the activity is finishing or destroyed, the subscription is dropped here instead of
        // starting a request whose result would redraw a dead screen.
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            EventBus.getDefault().unregister(this);
            return;
        }
        load();
    }

    private class FaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView face = new ImageView(parent.getContext());
            // The size is 48 dp in pixels. For example, density 3.0 gives a 144 px square with an
            // end margin of 144 / 6 = 24 px.
            int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMarginEnd(size / 6);
            face.setLayoutParams(params);
            face.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An anonymous subclass is used because RecyclerView.ViewHolder is abstract. The
            // ImageView is the whole item view, which onBindViewHolder casts back.
            return new RecyclerView.ViewHolder(face) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView face = (ImageView) holder.itemView;
            FaceItem item = mFaces.get(position);
            // A null or empty image path shows the default face icon. Otherwise Glide loads the
            // path into the view, tied to the activity's lifecycle.
            if (!TextUtils.isEmpty(item.getImgPath())) {
                Glide.with(mActivity).load(item.getImgPath()).into(face);
            } else {
                face.setImageResource(R.drawable.icon_face_default);
            }
            // Every thumbnail opens the same management screen. The tapped face is not passed
            // along, only the device id and buzSn.
            face.setOnClickListener(v -> FaceManagerActivity.start(mActivity, mDeviceId, mBuzSn));
        }

        @Override
        public int getItemCount() {
            return mFaces.size();
        }
    }
}
