/*
 * Hosts the password form and turns the view model's Listener events into UI. An invalid password
 * gives a toast, and sending shows a waiting dialog. The answer dismisses that dialog and then
 * either pops back with RESULT_OK or reports the error. For one confirm, onSending always comes
 * before onChanged or onFailed, because the view model calls it before starting the request.
 */
package com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ChangeWebLivePwdBinding;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel;

/**
 * Sets the web-guard password of the device ("uid" argument). Success goes back to the first page
 * and marks the screen's result OK; an expired login goes to the login screen.
 */
public class ChangeWebLivePwdFragment extends Fragment implements ChangeWebLivePwdViewModel.Listener {

    /**
     * The "uid" argument is the device id that the view model puts into both the header and
     * device_id.
     */
    public static ChangeWebLivePwdFragment newInstance(String uid) {
        ChangeWebLivePwdFragment fragment = new ChangeWebLivePwdFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ChangeWebLivePwdBinding binding = ChangeWebLivePwdBinding.inflate(inflater, container, false);
        // Back pops to the first page without setting any result.
        binding.setToolBar(new ToolbarViewModel(getString(R.string.web_guard_change_pwd), v -> getParentFragmentManager().popBackStack()));
        // A new view model is made each time the view is created, so a typed password does not
        // survive the view being rebuilt.
        binding.setViewModel(new ChangeWebLivePwdViewModel(requireArguments().getString("uid"), this));
        return binding.getRoot();
    }

    @Override
    public void onPasswordInvalid() {
        ToastUtil.showShort(R.string.web_guard_pwd_rule);
    }

    @Override
    public void onSending() {
        NormalDialog.getInstance().showWaitingDialog(requireActivity(), getString(R.string.loading), true);
    }

    @Override
    public void onChanged() {
        // Dismissing the dialog and showing the toast happen even if the fragment has left,
        // because the answer can arrive late. Setting the result and popping need an attached
        // fragment, so they wait until after the isAdded check.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.modify_success);
        if (!isAdded()) {
            return;
        }
        // RESULT_OK tells whoever started WebGuardActivity that the password changed.
        requireActivity().setResult(Activity.RESULT_OK);
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onFailed(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (!isAdded()) {
            return;
        }
        // "E_000_003" with a BelvirexBaseActivity host goes to login. The same code under any
        // other host falls through to the last branch. Example: null shows the network toast, and
        // "E_001" shows the set-fail text followed by " E_001".
        if ("E_000_003".equals(errorCode) && getActivity() instanceof BelvirexBaseActivity) {
            ((BelvirexBaseActivity<?>) getActivity()).tokenErrorToLogin();
        } else if (errorCode == null) {
            ToastUtil.showShort(R.string.network_error_try_again_later);
        } else {
            ToastUtil.showShort(getString(R.string.set_fail) + " " + errorCode);
        }
    }
}
