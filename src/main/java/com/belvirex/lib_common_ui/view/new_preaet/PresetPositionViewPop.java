/*
 * Shows a popup grid over the caller's preset list, holding the same list object rather than a
 * copy, so the caller edits it and then calls notifyDataSetChanged. mDeleteMode routes every tap.
 * When it is off, a tap asks the listener to show the preset and a long press asks it to rename
 * it. When it is on, a tap toggles that bean's select flag. The delete button enters the mode and,
 * pressed again, gathers the selected beans, leaves the mode and hands them over. Every listener
 * call is skipped while no listener is set.
 */
package com.belvirex.lib_common_ui.view.new_preaet;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.raldatro.lib_common_data.bean.PresetPositionBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom panel of a PTZ camera's preset positions (the caller's list, shown as snapshot + name in
 * a grid, height px tall). A tap turns the camera to the preset, a long press renames it; "add"
 * asks for a new one, "delete" switches to selecting presets and a second tap on it reports the
 * selected ones.
 */
public class PresetPositionViewPop extends PopupWindow {

    public interface onClickListener {
        void close();

        void addPresetPosition(List<PresetPositionBean> list);

        void deletPresetPosition(List<PresetPositionBean> list);

        void seePresetPosition(PresetPositionBean bean);

        void modifyPresetPositionName(PresetPositionBean bean);
    }

    /**
     * Zoom (focal point) changes of the PTZ lens: value 1..10, and whether it came from the user.
     */
    public interface OnFocalPointChangeListener {
        void onFocalPointChange(int focalPoint, boolean isTouch);
    }

    /**
     * The select flags the adapter toggles are written on the caller's own beans, so the caller
     * sees them too.
     */
    private final List<PresetPositionBean> mList;
    private final RecyclerView.Adapter<BaseViewHolder> mAdapter;
    private final TextView mDeleteTv;
    private onClickListener mListener;
    /**
     * Drives both the click routing and whether the tick icon is drawn.
     */
    private boolean mDeleteMode;

    public PresetPositionViewPop(Activity activity, List<PresetPositionBean> list, int height) {
        super(activity);
        this.mList = list;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_preset_position, null);
        mDeleteTv = view.findViewById(R.id.tv_delete);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (mListener != null) mListener.close();
        });
        view.findViewById(R.id.tv_add).setOnClickListener(v -> {
            if (mListener != null) mListener.addPresetPosition(mList);
        });
        mDeleteTv.setOnClickListener(v -> {
            // The first press only enters delete mode; nothing is reported yet.
            if (!mDeleteMode) {
                setDeleteMode(true);
                return;
            }
            // The selection is gathered before setDeleteMode(false), because that call clears
            // every select flag.
            List<PresetPositionBean> selected = new ArrayList<>();
            for (PresetPositionBean bean : mList) {
                if (bean.isSelect()) selected.add(bean);
            }
            setDeleteMode(false);
            // An empty selection just leaves delete mode without telling the listener.
            if (mListener != null && !selected.isEmpty()) mListener.deletPresetPosition(selected);
        });
        RecyclerView rv = view.findViewById(R.id.rcy_preset);
        // Three presets per row.
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        mAdapter = new RecyclerView.Adapter<BaseViewHolder>() {
            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preset_position, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                PresetPositionBean bean = mList.get(position);
                holder.setText(R.id.tv_name, bean.getName());
                ImageView iv = holder.getView(R.id.iv_snapshot);
                String path = bean.getImgPath();
                // An empty path or a file that no longer exists falls back to the default icon;
                // otherwise the snapshot file is decoded again on every bind.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    iv.setImageBitmap(BitmapFactory.decodeFile(path));
                } else {
                    iv.setImageResource(R.drawable.icon_device_type_default);
                }
                // The tick shows only in delete mode, so a bean left selected outside it still
                // shows no tick.
                holder.getView(R.id.iv_select).setVisibility(mDeleteMode && bean.isSelect() ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(v -> {
                    if (mDeleteMode) {
                        // The clicked bean is captured at bind time; flipping its flag and
                        // rebinding just this item updates its tick.
                        bean.setSelect(!bean.isSelect());
                        notifyItemChanged(holder.getAdapterPosition());
                    } else if (mListener != null) {
                        mListener.seePresetPosition(bean);
                    }
                });
                // Returning true in both modes keeps a long press from also firing the click; in
                // delete mode it does nothing else.
                holder.itemView.setOnLongClickListener(v -> {
                    if (!mDeleteMode && mListener != null) {
                        mListener.modifyPresetPositionName(bean);
                    }
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                // A null list counts as an empty grid here.
                return mList == null ? 0 : mList.size();
            }
        };
        rv.setAdapter(mAdapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A height of zero or less means wrap content.
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses a fully transparent background, and animation style 0 shows the panel with no
        // animation.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(false);
        setAnimationStyle(0);
    }

    /**
     * Entering or leaving the mode always starts with nothing selected. The whole grid is rebound
     * so that ticks and click routing match the new mode.
     */
    private void setDeleteMode(boolean deleteMode) {
        mDeleteMode = deleteMode;
        for (PresetPositionBean bean : mList) {
            bean.setSelect(false);
        }
        // While selecting, the button reads R.string.delete, and pressing it again confirms;
        // otherwise it reads R.string.edit.
        mDeleteTv.setText(deleteMode ? R.string.delete : R.string.edit);
        mAdapter.notifyDataSetChanged();
    }

    public void setListener(onClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Call after changing the shared list so the grid redraws.
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Gravity 0 counts as not given and becomes BOTTOM, so callers get a bottom panel by
        // default.
        super.showAtLocation(parent, gravity == 0 ? Gravity.BOTTOM : gravity, x, y);
    }
}
