/*
 * Shows face images through data binding. Each URL is loaded with Glide, and a local icon is used
 * when an item has no URL. Taps go to the listener with the item. setList swaps the whole list and
 * redraws every row. The holder keeps no state; the binding is read back from the row view at bind
 * time.
 */
package com.belvirex.lib_common_ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.databinding.ItemFaceBinding;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Faces of FacePopup. An item without an image (the "all" entry callers put first) shows the
 * placeholder icon.
 */
public class FaceAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    private List<CloudFaceImgRsp.ImageInfoBean> data;
    private OnItemClickListener<CloudFaceImgRsp.ImageInfoBean> onItemClickListener;

    public FaceAdapter(List<CloudFaceImgRsp.ImageInfoBean> data) {
        this.data = data;
    }

    /**
     * Replaces the list and refreshes all rows, because notifyDataSetChanged carries no detail
     * about what changed. A null list empties the view.
     */
    public void setList(List<CloudFaceImgRsp.ImageInfoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<CloudFaceImgRsp.ImageInfoBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFaceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_face, parent, false);
        return new CommonViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // A row without a binding is skipped rather than failing.
        ItemFaceBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding == null) {
            return;
        }
        CloudFaceImgRsp.ImageInfoBean bean = data.get(position);
        // The bean also goes to the binding, so the layout can draw from its other fields.
        binding.setFaceBean(bean);
        // An empty or null URL shows the default icon, as for an entry without an image. Any other
        // URL is loaded by Glide into the same view.
        if (TextUtils.isEmpty(bean.getImage_url())) {
            binding.ivFace.setImageResource(R.drawable.icon_device_type_default);
        } else {
            // Glide.with(view) ties the load to the lifecycle of the screen that holds the view.
            Glide.with(binding.ivFace).load(bean.getImage_url()).into(binding.ivFace);
        }
        binding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The bean captured at bind time is passed, not looked up again at tap time.
                onItemClickListener.onClick(v, position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }
}
