/*
 * Shows the web-guard landing page from a data-bound layout. The toolbar closes the whole
 * activity, the account row shows the "uid" argument, and the change-password row asks the hosting
 * WebGuardActivity to swap in the password page.
 */
package com.belvirex.qiaoanzhilian.ui.activity.web_guard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.WebGuarderBinding;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel;

/**
 * Web guard's first page: the account (the device id) a web page signs in with, and the way to
 * the password change.
 */
public class WebGuarderFragment extends Fragment {

    /**
     * The uid travels in the arguments Bundle, which survives the system recreating the fragment,
     * and onCreateView reads it back under the same "uid" key.
     */
    public static WebGuarderFragment newInstance(String uid) {
        WebGuarderFragment fragment = new WebGuarderFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebGuarderBinding binding = WebGuarderBinding.inflate(inflater, container, false);
        // This is the bottom page, so back finishes the activity instead of popping a fragment.
        binding.setToolBar(new ToolbarViewModel(getString(R.string.web_guard), v -> requireActivity().finish()));
        binding.tvWebGuardAccount.setText(requireArguments().getString("uid"));
        // The cast requires WebGuardActivity as host. showChangePwd adds the password page to the
        // back stack, so back returns here.
        binding.rlChangePwd.setOnClickListener(v -> ((WebGuardActivity) requireActivity()).showChangePwd());
        return binding.getRoot();
    }
}
