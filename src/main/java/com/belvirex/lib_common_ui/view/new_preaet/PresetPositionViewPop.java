package com.belvirex.lib_common_ui.view.new_preaet;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.raldatro.lib_common_data.bean.PresetPositionBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Preset positions panel at the bottom of a player: the presets (picture and name) in a grid and an
 * "add" cell. A tap goes to a preset, a long press renames it; in delete mode taps select presets
 * and "delete" hands the selection over. The list is the caller's: notifyDataSetChanged after it
 * changes.
 */
public class PresetPositionViewPop extends PopupWindow {

    public interface onClickListener {
        void close();

        void addPresetPosition(List<PresetPositionBean> list);

        void deletPresetPosition(List<PresetPositionBean> list);

        void seePresetPosition(PresetPositionBean bean);

        void modifyPresetPositionName(PresetPositionBean bean);
    }

    /** The lens zoom (focal point 1..10) to show, when a preset keeps one. */
    public interface OnFocalPointChangeListener {
        void onFocalPointChange(int focalPoint, boolean isTouch);
    }

    private final Activity mActivity;
    private final List<PresetPositionBean> mList;
    private onClickListener mListener;
    private boolean mDeleteMode;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private final TextView mDeleteTv;

    public PresetPositionViewPop(Activity activity, List<PresetPositionBean> list, int height) {
        super(activity);
        mActivity = activity;
        mList = list != null ? list : new ArrayList<>();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = text(activity.getString(R.string.preset_position));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mDeleteTv = text(activity.getString(R.string.delete));
        mDeleteTv.setOnClickListener(v -> onDeleteClick());
        bar.addView(mDeleteTv);
        TextView close = text(activity.getString(R.string.close));
        close.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.close();
            } else {
                dismiss();
            }
        });
        bar.addView(close);
        root.addView(bar);

        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout cell = new LinearLayout(parent.getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER);
                int pad = dp(6);
                cell.setPadding(pad, pad, pad, pad);
                ImageView iv = new ImageView(parent.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(iv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(60)));
                TextView tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                cell.addView(tv);
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                LinearLayout cell = (LinearLayout) holder.itemView;
                ImageView iv = (ImageView) cell.getChildAt(0);
                TextView tv = (TextView) cell.getChildAt(1);
                if (position >= mList.size()) {
                    iv.setImageDrawable(new ColorDrawable(Color.LTGRAY));
                    tv.setText("+");
                    cell.setSelected(false);
                    cell.setOnClickListener(v -> {
                        if (mListener != null && !mDeleteMode) {
                            mListener.addPresetPosition(mList);
                        }
                    });
                    cell.setOnLongClickListener(null);
                    return;
                }
                PresetPositionBean bean = mList.get(position);
                String path = bean.getImgPath();
                if (path != null && new File(path).exists()) {
                    iv.setImageBitmap(BitmapFactory.decodeFile(path));
                } else {
                    iv.setImageDrawable(new ColorDrawable(Color.DKGRAY));
                }
                tv.setText(bean.getName());
                cell.setSelected(mDeleteMode && bean.isSelect());
                cell.setBackgroundColor(mDeleteMode && bean.isSelect() ? Color.parseColor("#330090FF") : Color.TRANSPARENT);
                cell.setOnClickListener(v -> {
                    if (mDeleteMode) {
                        bean.setSelect(!bean.isSelect());
                        notifyItemChanged(holder.getAdapterPosition());
                    } else if (mListener != null) {
                        mListener.seePresetPosition(bean);
                    }
                });
                cell.setOnLongClickListener(v -> {
                    if (mListener != null && !mDeleteMode) {
                        mListener.modifyPresetPositionName(bean);
                    }
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return mList.size() + (mDeleteMode ? 0 : 1);
            }
        };
        rv.setAdapter(mAdapter);
        root.addView(rv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(false);
    }

    /** First tap enters delete mode; a second tap deletes the selected presets (or leaves the mode). */
    private void onDeleteClick() {
        if (!mDeleteMode) {
            mDeleteMode = true;
            for (PresetPositionBean b : mList) {
                b.setSelect(false);
            }
            mDeleteTv.setText(mActivity.getString(R.string.ok));
            mAdapter.notifyDataSetChanged();
            return;
        }
        List<PresetPositionBean> selected = new ArrayList<>();
        for (PresetPositionBean b : mList) {
            if (b.isSelect()) {
                selected.add(b);
            }
        }
        mDeleteMode = false;
        mDeleteTv.setText(mActivity.getString(R.string.delete));
        if (!selected.isEmpty() && mListener != null) {
            mListener.deletPresetPosition(selected);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setListener(onClickListener listener) {
        mListener = listener;
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    private TextView text(String s) {
        TextView tv = new TextView(mActivity);
        tv.setText(s);
        int pad = dp(12);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private int dp(int v) {
        return (int) (v * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
