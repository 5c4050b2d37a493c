/*
 * Lists the mp4 recordings found under PathConfig.PATH_RECORD and its subfolders, newest first,
 * and serves as the LocalVideoAdapter's callback for taps, selection and playing. lazyLoad reads
 * the folder off the main thread with RxJava. showRecords then fills the adapter, toggles the
 * empty view and tells LocalVideoActivity whether editing is possible. The host drives edit mode
 * through onEditChange and onSelectedAll. Selection lives as a flag on each RecordBean, and
 * deleteSelected removes the flagged files and shows the rest. The folder is read again on every
 * onResume, and the pending read is disposed with the view.
 */
package com.belvirex.qiaoanzhilian.ali.view.fragment;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.local_file.LocalVideoCallback;
import com.belvirex.common.bean.base.RecordBean;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.EditModeChangeListener;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 已下载：手机上的录像文件
 * The videos recorded to the phone (mp4 files under PathConfig.PATH_RECORD, newest first). A tap
 * plays one in the phone's video player; in edit mode rows are selected and deleted.
 */
public class LocalVideoFragment extends Fragment implements EditModeChangeListener, LocalVideoCallback {

    private static final String TAG = "LocalVideoFragment";
    private LocalVideoAdapter adapter;
    private View emptyView;
    private View deleteBar;
    private TextView tvDelete;
    /**
     * The folder read in progress, kept so a newer read or the view's destruction can cancel it.
     */
    private Disposable loading;
    /**
     * While true, showRecords leaves the activity's edit button as it is.
     */
    private boolean isEdit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_local_video, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_layout);
        deleteBar = root.findViewById(R.id.rl_delete);
        tvDelete = root.findViewById(R.id.tv_delete);
        adapter = new LocalVideoAdapter(requireContext());
        adapter.setLocalVideoCallback(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        tvDelete.setOnClickListener(v -> deleteSelected());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the folder again each time the page returns, so files added or removed meanwhile
        // show up.
        lazyLoad(false);
    }

    /**
     * Also true before onCreateView has created the adapter.
     */
    public boolean isDataEmpty() {
        return adapter == null || adapter.getDataList() == null || adapter.getDataList().isEmpty();
    }

    /** Reads the record folder again; keepSelection keeps the rows' selection marks. */
    public void lazyLoad(boolean keepSelection) {
        // Cancels an older read so a slower one cannot overwrite a newer list.
        if (loading != null) {
            loading.dispose();
        }
        // Errors are only logged, and the shown list stays as it was.
        loading = Observable.fromCallable(LocalVideoFragment::readRecords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRecords, e -> LogUtil.e(TAG, "read records: " + e));
    }

    private void showRecords(List<RecordBean> records) {
        // The adapter is null before onCreateView.
        if (adapter == null) {
            return;
        }
        adapter.setDataList(records);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        // Outside edit mode, editing is offered only when at least one row exists.
        if (!isEdit && getActivity() instanceof LocalVideoActivity) {
            ((LocalVideoActivity) getActivity()).enableEdit(!records.isEmpty());
        }
    }

    static List<RecordBean> readRecords() {
        List<File> files = new ArrayList<>();
        // If PATH_RECORD is null, the result is an empty list.
        if (PathConfig.PATH_RECORD != null) {
            collect(new File(PathConfig.PATH_RECORD), files);
        }
        // Sorts by descending modification time; a file modified at 2000 comes before one modified
        // at 1000.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<RecordBean> records = new ArrayList<>();
        // Size uses integer division, so 1500 bytes gives 1 and anything under 1024 bytes gives 0.
        for (File file : files) {
            // Size in KB and duration in ms, as LocalVideoAdapter shows them.
            records.add(new RecordBean(file.getAbsolutePath(), file.getName(), file.length() / 1024, durationMs(file)));
        }
        return records;
    }

    /**
     * Walks the directories depth-first; listFiles returns null for a missing or unreadable
     * directory, which is skipped.
     */
    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (child.getName().toLowerCase().endsWith(".mp4")) {
                out.add(child);
            }
        }
    }

    /**
     * Gives 0 when the file has no duration metadata or cannot be read.
     */
    private static long durationMs(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A non-numeric value makes parseLong throw NumberFormatException, which the catch
            // below turns into 0.
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // Releasing in finally frees the retriever on every path, including the early returns.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    /**
     * Keeps the unselected rows in their current order and deletes the selected files from disk.
     */
    private void deleteSelected() {
        List<RecordBean> left = new ArrayList<>();
        for (RecordBean bean : adapter.getDataList()) {
            if (bean.isSelect()) {
                new File(bean.getFilePath()).delete();
            } else {
                left.add(bean);
            }
        }
        ToastUtil.showShort(R.string.delete_success);
        // Editing stays available only if rows remain.
        if (getActivity() instanceof LocalVideoActivity) {
            ((LocalVideoActivity) getActivity()).enableEdit(!left.isEmpty());
        }
        // Shows the remaining rows without reading the folder again.
        showRecords(left);
    }

    @Override
    public void onEditChange(boolean edit) {
        isEdit = edit;
        deleteBar.setVisibility(edit ? View.VISIBLE : View.GONE);
        // Leaving edit mode clears every mark, so the next edit starts empty, and also updates the
        // delete button.
        if (!edit) {
            onSelectedAll(false);
        }
        adapter.setShowSelect(edit);
        adapter.setInEditPage(edit);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectedAll(boolean selected) {
        if (adapter == null || adapter.getDataList() == null) {
            return;
        }
        for (RecordBean bean : adapter.getDataList()) {
            bean.setSelect(selected);
        }
        adapter.notifyDataSetChanged();
        // Keeps the delete button in step with the new marks.
        onIsSelectVideo();
    }

    @Override
    public boolean isAllSelected() {
        // An empty list never counts as all selected.
        if (isDataEmpty()) {
            return false;
        }
        for (RecordBean bean : adapter.getDataList()) {
            if (!bean.isSelect()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void selectDeleteVideo(RecordBean recordBean, ImageView selectView, int position) {
        if (recordBean == null) {
            return;
        }
        // Toggles the mark in place and redraws only this row's icon, without notifying the
        // adapter.
        recordBean.setSelect(!recordBean.isSelect());
        selectView.setImageResource(recordBean.isSelect() ? R.drawable.icon_list_true : R.drawable.icon_list_false);
    }

    @Override
    public void onIsSelectVideo() {
        // The delete button is enabled only when at least one row is marked; an empty list
        // disables it.
        boolean any = false;
        if (!isDataEmpty()) {
            for (RecordBean bean : adapter.getDataList()) {
                any |= bean.isSelect();
            }
        }
        tvDelete.setEnabled(any);
    }

    @Override
    public void videoPlay(String path) {
        try {
            // The authority must match the app's FileProvider declaration; the content URI plus
            // the read grant below let an outside player open the file.
            Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider",
                    new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "no player for " + path + ": " + e);
            ToastUtil.showShort(R.string.read_file_error);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending read from calling showRecords after the views are gone.
        if (loading != null) {
            loading.dispose();
        }
    }
}
