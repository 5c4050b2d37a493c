/*
 * Preset naming dialog on dialog_preset, showing a title, an optional snapshot image and a name
 * field. Cancel closes it, while OK hands the trimmed name to the listener and leaves the dialog
 * open.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

import java.io.File;

/**
 * Name a PTZ preset position: the title, the preset's snapshot (file path, shown when present)
 * and a name field; confirm reports the typed name (the caller checks it).
 */
public class PresetDialog extends Dialog {

    public interface OnClickListener {
        void onClickOk(String presetName);
    }

    private OnClickListener mListener;

    public PresetDialog(Activity activity, String title, String snapshotPath) {
        super(activity, R.style.DialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_preset, null);
        ((TextView) view.findViewById(R.id.title_tv)).setText(title);
        ImageView snapshotIv = view.findViewById(R.id.iv_snapshot);
        // A null path or a missing file hides the image view; otherwise the file is decoded once,
        // here in the constructor.
        if (snapshotPath != null && new File(snapshotPath).exists()) {
            snapshotIv.setImageBitmap(BitmapFactory.decodeFile(snapshotPath));
        } else {
            snapshotIv.setVisibility(View.GONE);
        }
        EditText nameEt = view.findViewById(R.id.et_name);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (mListener != null) {
                // The name is trimmed, so "  Door " becomes "Door" and input of only spaces gives
                // an empty string. The dialog stays open, so the listener closes it once the name
                // is accepted.
                mListener.onClickOk(nameEt.getText().toString().trim());
            }
        });
        setContentView(view);
    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }
}
