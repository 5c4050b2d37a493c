package com.belvirex.qiaoanzhilian.ali.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.EditModeChangeListener;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * 下载中：云录像下载任务
 * The cloud-video downloads DownloadVideoMonitor keeps (waiting, running, failed), with their
 * progress as it reports it. A failed one is retried by a tap; in edit mode tasks are selected and
 * removed. Finished ones leave the list (the video is then in the album).
 */
public class VideoDownloadFragment extends Fragment implements EditModeChangeListener, DownloadVideoMonitor.DownloadListener {

    private final List<DownloadTask> tasks = new ArrayList<>();
    private final Set<DownloadTask> selected = new HashSet<>();
    private TaskAdapter adapter;
    private View emptyView;
    private View deleteBar;
    private boolean isEdit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_local_video, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_layout);
        deleteBar = root.findViewById(R.id.rl_delete);
        root.findViewById(R.id.tv_delete).setOnClickListener(v -> removeSelected());
        adapter = new TaskAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadVideoMonitor.registerDownloadListener(this);
        reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadVideoMonitor.unRegisterDownLoadListener(this);
    }

    private void reload() {
        DownloadVideoMonitor.getDownloadTasks(list -> {
            runOnUi(() -> show(list));
            return Unit.INSTANCE;
        });
    }

    private void show(List<DownloadTask> list) {
        tasks.clear();
        if (list != null) {
            for (DownloadTask task : list) {
                if (task.getStatus() != 3) {
                    tasks.add(task);
                }
            }
        }
        selected.retainAll(tasks);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void runOnUi(Runnable r) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(r);
        }
    }

    private void removeSelected() {
        if (selected.isEmpty()) {
            return;
        }
        DownloadVideoMonitor.removeTasks(new ArrayList<>(selected));
        tasks.removeAll(selected);
        selected.clear();
        show(new ArrayList<>(tasks));
    }

    @Override
    public void onEditChange(boolean edit) {
        isEdit = edit;
        deleteBar.setVisibility(edit ? View.VISIBLE : View.GONE);
        if (!edit) {
            selected.clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectedAll(boolean all) {
        selected.clear();
        if (all) {
            selected.addAll(tasks);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isAllSelected() {
        return !tasks.isEmpty() && selected.containsAll(tasks);
    }

    @Override
    public void onStart(@NonNull DownloadTask downloadTask) {
        runOnUi(this::reload);
    }

    @Override
    public void onProgress(@NonNull DownloadTask downloadTask) {
        runOnUi(() -> adapter.notifyDataSetChanged());
    }

    @Override
    public void onNewTask(@NonNull List<DownloadTask> downloadTask) {
        runOnUi(this::reload);
    }

    @Override
    public void onRemove(@NonNull List<DownloadTask> downloadTask) {
        runOnUi(this::reload);
    }

    @Override
    public void onSuccess(@NonNull DownloadTask downloadTask) {
        runOnUi(this::reload);
    }

    @Override
    public void onFailure(@NonNull DownloadTask downloadTask) {
        runOnUi(this::reload);
    }

    private class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivImage = itemView.findViewById(R.id.iv_image);
            final ImageView ivSelect = itemView.findViewById(R.id.iv_select);
            final TextView tvName = itemView.findViewById(R.id.tv_name);
            final TextView tvStatus = itemView.findViewById(R.id.tv_status);
            final ProgressBar progressBar = itemView.findViewById(R.id.progress_bar);

            Holder(View view) {
                super(view);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_download, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            DownloadTask task = tasks.get(position);
            Glide.with(holder.ivImage).load(task.getImageUrl()).placeholder(R.drawable.image_place_holder).into(holder.ivImage);
            holder.tvName.setText(task.getDate() == null ? task.getTime() : task.getDate());
            holder.progressBar.setProgress(task.getProgress());
            switch (task.getStatus()) {
                case 1:
                    holder.tvStatus.setText(getString(R.string.downloading) + " " + task.getProgress() + "%");
                    break;
                case 2:
                    holder.tvStatus.setText(R.string.video_download_failure);
                    break;
                default:
                    holder.tvStatus.setText(R.string.waiting_for_download);
                    break;
            }
            holder.ivSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            holder.ivSelect.setImageResource(selected.contains(task) ? R.drawable.icon_list_true : R.drawable.icon_list_false);
            holder.itemView.setOnClickListener(v -> {
                if (isEdit) {
                    if (!selected.remove(task)) {
                        selected.add(task);
                    }
                    notifyItemChanged(holder.getBindingAdapterPosition());
                } else if (task.getStatus() == 2) {
                    DownloadVideoMonitor.retryDownload(task, list -> {
                        runOnUi(() -> show(list));
                        return Unit.INSTANCE;
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }
    }
}
