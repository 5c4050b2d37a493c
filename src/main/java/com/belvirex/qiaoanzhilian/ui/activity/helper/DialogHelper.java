/*
 * Static helpers that build dialogs from lib_common_ui, set whether they can be cancelled, and
 * mostly show them before returning them. commonDialog, showLoadingNewDialog,
 * showInCentiveAdvertisingDialog and showAdvertisementLoadingDialog return without calling show(),
 * so the caller must show those. Waiting dialogs go through the NormalDialog singleton, with
 * main-thread timers that end them. Offline help either opens a web help page or builds styled
 * text with a clickable link to FeedBackActivity. The one piece of shared state is the static
 * upgradeDialog.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.lib_common_ui.CommonUiManager;
import com.belvirex.lib_common_ui.dialog.AdvertisementLoadingDialog;
import com.belvirex.lib_common_ui.dialog.AovModeDialog;
import com.belvirex.lib_common_ui.dialog.CallPrivacyMaskingDialog;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.ConfirmNoWallDialog;
import com.belvirex.lib_common_ui.dialog.CustomToast;
import com.belvirex.lib_common_ui.dialog.DeleteBottomDialog;
import com.belvirex.lib_common_ui.dialog.DeleteCommonDialog;
import com.belvirex.lib_common_ui.dialog.InCentiveAdvertisingDialog;
import com.belvirex.lib_common_ui.dialog.LinkageGuidanceDialog;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.dialog.LowerPowerDialog;
import com.belvirex.lib_common_ui.dialog.NoFindHotDialog;
import com.belvirex.lib_common_ui.dialog.NoVoiceDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.OfflineHelpDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeAlgorithmDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeDialog;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.KfUtil;
import com.belvirex.qiaoanzhilian.ui.activity.personal.FeedBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.QrCodeNoVoiceDialog;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.HashMap;

public class DialogHelper {

    /**
     * Reused while upgradeDialog is called from the same Activity, and rebuilt for a different one.
     */
    public static UpgradeDialog upgradeDialog;

    /**
     * Milliseconds: 5000 ms is 5 s before showToDismissDialog's waiting dialog is dismissed.
     */
    public static final int DIALOG_LOADING_TIME_OUT = 5000;


    /**
     * 超时后，会消失的Dialog
     */
    public static void showToDismissDialog(Activity context, String textId) {
        NormalDialog.getInstance().showWaitingDialog(context, textId,true);
        // The delayed dismiss is posted with no token and is never removed, so it runs 5 s later
        // even if the dialog was closed or replaced in the meantime.
        CommonUiManager.getMainHandler().postDelayed(() -> NormalDialog.getInstance().dismissWaitingDialog(), DIALOG_LOADING_TIME_OUT);
    }

    /**
     * Shows the same waiting dialog but does not dismiss it itself; the runnable runs on the main
     * handler after 10 * 1000 = 10,000 ms and is left to handle the timeout.
     */
    public static void showToTimeoutDialog(Activity context, String textId, Runnable runnable) {
        NormalDialog.getInstance().showWaitingDialog(context, textId,true);
        CommonUiManager.getMainHandler().postDelayed(runnable, 10 * 1000);
    }


    public static LowerPowerDialog showLowerPowerDialog(Activity context, String content) {
        LowerPowerDialog lowerPowerDialog = new LowerPowerDialog(context, content);
        lowerPowerDialog.setCancelable(true);
        lowerPowerDialog.show();
        return lowerPowerDialog;
    }


    /**
     * Returns null when context is null, so callers must check the result. All texts come from
     * string resources, and true is passed where commonDialog's isCancelBtnAvailable goes.
     */
    public static Dialog showHadDownloadTask(Activity context, NormalDialog.OnButtonCancelListener cancelListener,
                                     NormalDialog.OnButtonOkListener okListener) {
        if (context == null) {
            return null;
        }
        String titile = context.getString(R.string.tips);
        String message = context.getString(R.string.has_download_task_start);
        String confirm = context.getString(R.string.start_download);
        String cancel = context.getString(R.string.not_now_download);
        CommonDialog dialog = new CommonDialog(context, titile, message, confirm, cancel, true, cancelListener, okListener);
        dialog.show();
        return dialog;
    }


    /**
     * Same dialog type as showLowerPowerDialog, but touches outside do not close it, and
     * cancelable is left at its default.
     */
    public static Dialog showWarmingDialog(Activity context, String content) {
        LowerPowerDialog dialog = new LowerPowerDialog(context, content);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }


    public static void showOfflineHelpDialog(Activity activity) {
        // Returns without showing anything when the Activity is null or is finishing or destroyed,
        // since a dialog needs a live window.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String title = activity.getString(R.string.offline_help);
        String contentText1 = activity.getString(R.string.offline_help_content1);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // 18 is the value of Spanned.SPAN_INCLUSIVE_INCLUSIVE; the body text is dark grey and the
        // link text that follows is blue.
        spannableStringBuilder.append(contentText1, new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_1A1A1A)), 18);
        spannableStringBuilder.append(activity.getString(R.string.the_router_to_feedback), new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.common_blue_0090FF)), 18);
        // The click range starts where contentText1 ends and spans the link text: with a 40-char
        // body and a 6-char link, the span covers 40 to 46. Both spans rely on the link being
        // appended right after contentText1.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, FeedBackActivity.class);
                activity.startActivity(intent);
            }
        }, contentText1.length(), contentText1.length() + activity.getString(R.string.the_router_to_feedback).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), contentText1.length(),
                contentText1.length() + activity.getString(R.string.the_router_to_feedback).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // contentText1 goes to the constructor and is then replaced by the styled text through
        // setContent.
        OfflineHelpDialog offlineHelpDialog = new OfflineHelpDialog(activity, title, contentText1);
        offlineHelpDialog.setCancelable(true);
        offlineHelpDialog.setContent(spannableStringBuilder);
        offlineHelpDialog.show();
    }

    public static void showOfflineHelpDialog(Activity activity, NewDeviceInfo accountDeviceInfo) {

        // Also returns when the device info is null, because every branch below reads from it.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || accountDeviceInfo == null) {
            return;
        }

        // Devices with supportNewIndicator get a web help page instead of a dialog;
        // ComponentManager.sTmpEnv picks the test or production address.
        if (accountDeviceInfo.supportNewIndicator()) {
            String url;
            if (ComponentManager.sTmpEnv) {
                url = "https://pay-test.vendor.example/offlineHelp/index.html";
            } else {
                url = "https://pay.vendor.example/offlineHelp/index.html";
            }

            String title = activity.getString(R.string.offline_help);
            HashMap<String, String> extparams = new HashMap<>();
            // Sent to the page as JSON from Gson, for example {"device_network":"wifi"}, with "4g"
            // when NewDeviceConfig.is4GDevice is true.
            extparams.put("device_network", NewDeviceConfig.is4GDevice(accountDeviceInfo) ? "4g" : "wifi");
            CommonProblemActvity.startWith(activity, url, title, new Gson().toJson(extparams), accountDeviceInfo);
        } else {
            String title = activity.getString(R.string.offline_help);
            String contentText1;
            // Door-lock devices get their own help text; all others share the generic offline
            // text.
            if (DeviceConfig.isLockDoor(accountDeviceInfo)) {
                contentText1 = activity.getString(R.string.lock_offline_help_content);
            } else {
                contentText1 = activity.getString(R.string.offline_help_content1);
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(contentText1, new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_1A1A1A)), 18);
            // The link text is appended with no colour span here; its colour comes from the
            // UnderlineSpan override below.
            spannableStringBuilder.append(activity.getString(R.string.the_router_to_feedback));
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, FeedBackActivity.class);
                    activity.startActivity(intent);
                }
            }, contentText1.length(), contentText1.length() + activity.getString(R.string.the_router_to_feedback).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Calls super first to set the underline, then overrides the text colour with
            // select_tv_color for the link range.
            spannableStringBuilder.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(ContextCompat.getColor(activity, R.color.select_tv_color));
                }
            }, contentText1.length(),
                    contentText1.length() + activity.getString(R.string.the_router_to_feedback).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            OfflineHelpDialog offlineHelpDialog = new OfflineHelpDialog(activity, title, contentText1);
            offlineHelpDialog.setCancelable(true);
            offlineHelpDialog.setContent(spannableStringBuilder);
            offlineHelpDialog.show();
        }

    }

    /**
     * Has no null or finishing check, unlike showOfflineHelpDialog. The lambda opens
     * customer-service chat through KfUtil with the tag "离线帮助"; the other listener slot is null.
     * Gravity.START aligns the text to the start.
     */
    public static void showOfflineHelpDialog1(Activity activity) {
        String title = activity.getString(R.string.offline_help);
        String msg = activity.getString(R.string.offline_help_content1);
        String cancel = activity.getString(R.string.contact_customer_service);
        String confirm = activity.getString(R.string.got_it);
        CommonDialog dialog = new CommonDialog(activity, title, msg, confirm, cancel, false, Gravity.START, () -> KfUtil.getInstance().initChart("离线帮助"), null, false);
        dialog.show();
    }

    public static DeleteBottomDialog deleteBottomDialog(Activity context, String content, DeleteBottomDialog.ClickListener listener) {
        // Shorthand that passes 0 for both position and left.
        return deleteBottomDialog(context, content, 0, 0, listener);
    }

    public static DeleteBottomDialog deleteBottomDialog(Activity context, String content, int position, int left, DeleteBottomDialog.ClickListener listener) {
        DeleteBottomDialog deleteBottomDialog = new DeleteBottomDialog(context, content, position, left, listener);
        deleteBottomDialog.setCancelable(true);
        deleteBottomDialog.show();
        return deleteBottomDialog;
    }


    public static DeleteCommonDialog deleteCommonDialog(Activity context, String content, String btnDelete, DeleteCommonDialog.ClickListener listener) {
        DeleteCommonDialog deleteCommonDialog = new DeleteCommonDialog(context, content, btnDelete, listener);
        deleteCommonDialog.setCancelable(true);
        deleteCommonDialog.show();
        return deleteCommonDialog;
    }

    /**
     * Only builds the dialog; the caller must call show().
     */
    public static CommonDialog commonDialog(Activity context,
                                            String title,
                                            String message,
                                            String confirm,
                                            String cancel,
                                            boolean isCancelBtnAvailable,
                                            NormalDialog.OnButtonCancelListener onButtonCancelListener,
                                            NormalDialog.OnButtonOkListener onButtonOkListener) {
        CommonDialog commonDialog = new CommonDialog(context, title, message, confirm, cancel, isCancelBtnAvailable, onButtonCancelListener, onButtonOkListener);
        return commonDialog;
    }

    public static void noVoiceDialog(Activity context) {
        NoVoiceDialog noVoiceDialog = new NoVoiceDialog(context);
        noVoiceDialog.setCancelable(true);
        noVoiceDialog.show();
    }

    public static void noFindHotDialog(Activity context) {
        NoFindHotDialog noFindHotDialog = new NoFindHotDialog(context);
        noFindHotDialog.setCancelable(true);
        noFindHotDialog.show();
    }

    public static void qrCodeNoVoiceDialog(Activity context) {
        QrCodeNoVoiceDialog qrCodeNoVoiceDialog = new QrCodeNoVoiceDialog(context);
        qrCodeNoVoiceDialog.setCancelable(true);
        qrCodeNoVoiceDialog.show();
    }

    public static void confirmNoWallDialog(Activity context) {
        ConfirmNoWallDialog confirmNoWallDialog = new ConfirmNoWallDialog(context);
        confirmNoWallDialog.setCancelable(true);
        confirmNoWallDialog.show();
    }

    public static LinkageGuidanceDialog showLinkageGuidanceDialog(Activity context){
        LinkageGuidanceDialog dialog = new LinkageGuidanceDialog(context);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    public static UpgradeDialog upgradeDialog(Activity context) {
        // Reused across calls from the same Activity; another Activity gets a new dialog.
        if (upgradeDialog == null || upgradeDialog.getOwnerActivity() != context) {
            upgradeDialog = new UpgradeDialog(context);
            upgradeDialog.setOwnerActivity(context);
        }
        // Applied on every call, including reuse, so a reused dialog is always made non-cancelable
        // and shown again.
        upgradeDialog.setCancelable(false);
        upgradeDialog.show();
        return upgradeDialog;
    }

    public static UpgradeAlgorithmDialog upgradeAlgorithmDialog(Activity context) {
        UpgradeAlgorithmDialog upgradeAlgorithmDialog = new UpgradeAlgorithmDialog(context);
        upgradeAlgorithmDialog.setCancelable(false);
        upgradeAlgorithmDialog.show();
        return upgradeAlgorithmDialog;
    }

    /**
     * Despite its name this does not show the dialog; the caller must call show().
     */
    public static LoadingNewDialog showLoadingNewDialog(Activity context, String content){
        LoadingNewDialog dialog = new LoadingNewDialog(context, content);
        dialog.setCancelable(false);
        return dialog;
    }

    public static CommonDialog1 showCommonDialog1(Activity context,
                                                  String title,
                                                  String message,
                                                  CommonDialog1.KnowListener knowListener) {
        // Same as the five-argument overload, with an empty string passed as the confirm text.
        CommonDialog1 commonDialog1 = new CommonDialog1(context, title, message, "", knowListener);
        commonDialog1.setCancelable(true);
        commonDialog1.show();
        return commonDialog1;
    }

    public static CommonDialog1 showCommonDialog1(Activity context,
                                                  String title,
                                                  String message,
                                                  String confirm,
                                                  CommonDialog1.KnowListener knowListener) {
        CommonDialog1 commonDialog1 = new CommonDialog1(context, title, message, confirm, knowListener);
        commonDialog1.setCancelable(true);
        commonDialog1.show();
        return commonDialog1;
    }

    /**
     * Same as the five-argument showCommonDialog1, except that back and outside touches cannot
     * close it.
     */
    public static CommonDialog1 showCommonDialog2(Activity context,
                                                  String title,
                                                  String message,
                                                  String confirm,
                                                  CommonDialog1.KnowListener knowListener) {
        CommonDialog1 commonDialog1 = new CommonDialog1(context, title, message, confirm, knowListener);
        commonDialog1.setCancelable(false);
        commonDialog1.show();
        return commonDialog1;
    }

    public static CallPrivacyMaskingDialog showCallPrivacyMaskingDialog(Activity activity,
                                                                        int result,
                                                                        CallPrivacyMaskingDialog.OnClickListener onClickListener) {
        CallPrivacyMaskingDialog dialog = new CallPrivacyMaskingDialog(activity, result, onClickListener);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void showCustomToast(int type, String msg, Activity context){
        CustomToast.showCustomToast(type, msg, context);
    }

    /**
     * hasD902 is passed to the dialog unchanged; the dialog is non-cancelable.
     */
    public static CameraTurnedOffDialog showCameraTurnedOffDialog(Activity activity, CameraTurnedOffDialog.OnClickListener onClickListener, boolean hasD902){
        CameraTurnedOffDialog commonDialog = new CameraTurnedOffDialog(activity, onClickListener, hasD902);
        commonDialog.setCancelable(false);
        commonDialog.show();
        return commonDialog;
    }

    /**
     * Built and made non-cancelable but not shown; the caller shows it.
     */
    public static InCentiveAdvertisingDialog showInCentiveAdvertisingDialog(Activity activity, InCentiveAdvertisingDialog.OnClickListener onClickListener){
        InCentiveAdvertisingDialog commonDialog = new InCentiveAdvertisingDialog(activity, onClickListener);
        commonDialog.setCancelable(false);
        return commonDialog;
    }

    /**
     * Also returned without being shown.
     */
    public static AdvertisementLoadingDialog showAdvertisementLoadingDialog(Activity activity){
        AdvertisementLoadingDialog commonDialog = new AdvertisementLoadingDialog(activity);
        commonDialog.setCancelable(false);
        return commonDialog;
    }

    /**
     * type is passed to the dialog unchanged; the dialog is shown and cannot be cancelled.
     */
    public static AovModeDialog showAovModeDialog(Activity activity, AovModeDialog.OnClickListener onClickListener, int type){
        AovModeDialog aovModeDialog = new AovModeDialog(activity, onClickListener, type);
        aovModeDialog.setCancelable(false);
        aovModeDialog.show();
        return aovModeDialog;
    }
}
