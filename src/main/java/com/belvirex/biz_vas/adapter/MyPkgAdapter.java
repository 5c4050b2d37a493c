/*
 * Positions run over two lists joined end to end. Indexes below the size of the package list show
 * VasPackageInfo rows; the rest show FcUserPkgInfo rows offset by that size. Each row's state is
 * worked out again on every bind from its device id and status, and the click listeners capture
 * the item and position of that bind. setVasList and setFlowPkgList only swap the lists, so the
 * owner must refresh the view.
 */
package com.belvirex.biz_vas.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_vas.R;
import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.cloud_storage.v2.constant.CloudStorageSetState;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "My packages": the value-added packages first, then the 4G data packages. A package not yet on
 * a device opens the device choice (cloud / AI model / data); a bound one offers "unbind", one
 * bought but not started offers "use".
 */
public class MyPkgAdapter extends RecyclerView.Adapter<MyPkgAdapter.PkgHolder> {

    /**
     * The cloud and AI positions are indexes into the package list; the data callback gets an
     * index into the data-package list along with the item.
     */
    public interface OnItemClickListener {
        void onCloudStorageItemClickListener(int position);

        void onAiBigModelItemClickListener(int position);

        void onUnbindClick(VasListResponse.VasPackageInfo vasPackageInfo);

        void onUseClick(VasListResponse.VasPackageInfo vasPackageInfo);

        void onFlowPkgItemClickListener(int position, GetFcFlowPkgResponse.FcUserPkgInfo pkgInfo);
    }

    private final Context mContext;
    /**
     * Start empty, so getItemCount works before any list is set.
     */
    private List<VasListResponse.VasPackageInfo> mVasList = new ArrayList<>();
    private List<GetFcFlowPkgResponse.FcUserPkgInfo> mFlowList = new ArrayList<>();
    private OnItemClickListener mListener;

    public MyPkgAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setVasList(List<VasListResponse.VasPackageInfo> list) {
        this.mVasList = list == null ? new ArrayList<>() : list;
    }

    public void setFlowPkgList(List<GetFcFlowPkgResponse.FcUserPkgInfo> list) {
        this.mFlowList = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public PkgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PkgHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_pkg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PkgHolder holder, int position) {
        if (position < mVasList.size()) {
            bindVas(holder, position, mVasList.get(position));
        } else {
            // Example: with 3 packages and 2 data packages, position 4 maps to data index 1, and
            // getItemCount is 5.
            int flowPosition = position - mVasList.size();
            GetFcFlowPkgResponse.FcUserPkgInfo pkg = mFlowList.get(flowPosition);
            holder.name.setText(mContext.getString(R.string.str_4G_flow));
            // An empty device id shows the not-bound text in place of an id.
            holder.device.setText(TextUtils.isEmpty(pkg.getDevice_id()) ? mContext.getString(R.string.pkg_not_bound) : pkg.getDevice_id());
            // Data rows hide the expiry and action views, which a recycled package row may have
            // shown.
            holder.expire.setVisibility(View.GONE);
            holder.action.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                // Only an unbound data package reacts to a tap; a bound one does nothing.
                if (mListener != null && TextUtils.isEmpty(pkg.getDevice_id())) {
                    mListener.onFlowPkgItemClickListener(flowPosition, pkg);
                }
            });
        }
    }

    private void bindVas(PkgHolder holder, int position, VasListResponse.VasPackageInfo pkg) {
        // A non-empty device id counts as bound; a null or empty one counts as free.
        boolean bound = !TextUtils.isEmpty(pkg.getDevice_id());
        // The status is compared with the USEDNOTACTIVE value, so a null status means started.
        // Example: that status with no device shows "use", a device id with any other status shows
        // "unbind", and neither hides the button.
        boolean notStarted = CloudStorageSetState.USEDNOTACTIVE.getValue().equals(pkg.getStatus());
        holder.name.setText(pkg.getVas_pkg_name());
        holder.device.setText(bound ? pkg.getDevice_id() : mContext.getString(R.string.pkg_not_bound));
        holder.expire.setVisibility(TextUtils.isEmpty(pkg.getExpire_time()) ? View.GONE : View.VISIBLE);
        // The expiry text is filled even while the view is hidden, using whatever expire_time
        // holds.
        holder.expire.setText(mContext.getString(R.string.pkg_valid_until, pkg.getExpire_time()));
        holder.action.setVisibility(bound || notStarted ? View.VISIBLE : View.GONE);
        // When a package is both bound and not started, "use" wins over "unbind".
        holder.action.setText(notStarted ? R.string.pkg_use : R.string.pkg_unbind);
        holder.action.setOnClickListener(v -> {
            if (mListener == null) return;
            if (notStarted) {
                mListener.onUseClick(pkg);
            } else {
                mListener.onUnbindClick(pkg);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // Bound packages ignore row taps; only free ones open the device choice.
            if (mListener == null || bound) return;
            // A vas_type of "18" goes to the AI model handler; every other type, null included,
            // goes to cloud storage.
            if ("18".equals(pkg.getVas_type())) {
                mListener.onAiBigModelItemClickListener(position);
            } else {
                mListener.onCloudStorageItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The package rows and data rows together, matching the offset used in onBindViewHolder.
        return mVasList.size() + mFlowList.size();
    }

    static class PkgHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView device;
        final TextView expire;
        final TextView action;

        PkgHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_pkg_name);
            device = itemView.findViewById(R.id.tv_pkg_device);
            expire = itemView.findViewById(R.id.tv_pkg_expire);
            action = itemView.findViewById(R.id.tv_action);
        }
    }
}
