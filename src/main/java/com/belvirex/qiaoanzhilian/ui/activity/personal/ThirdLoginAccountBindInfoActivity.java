/*
 * Shows whether the signed-in account is bound to WeChat and lets the user bind or unbind it. On
 * creation it builds the unbind, auth-code bind and user-info presenters, then requests user info,
 * whose callback sets isBindWechat and the switch view's selected state. Tapping the switch opens
 * an unbind confirmation when bound, or a bind dialog when unbound. The bind dialog registers this
 * activity with WXEntryActivity and sends a WeChat auth request, and the code that comes back
 * through authSuccess is passed to the bind presenter. Each bind or unbind result updates
 * isBindWechat, dismisses the shared waiting dialog and sets successOrFailed, which
 * showCustomToast reads to pick its text and icon.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.biz_am.wx.WxAuthCodeBindPresenter;
import com.belvirex.biz_am.wx.WxAuthCodeBindPresenterImpl;
import com.belvirex.biz_am.wx.WxLoginUnbindPresenter;
import com.belvirex.biz_am.wx.WxLoginUnbindPresenterImpl;
import com.belvirex.biz_am.wx.callback.WxAuthCodeBindView;
import com.belvirex.biz_am.wx.callback.WxLoginUnbindView;
import com.belvirex.biz_am.wx.callback.WxOnRespView;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qalink.wxapi.WXEntryActivity;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.user_info.bean.UserInfoResponse;
import com.belvirex.qiaoanzhilian.ali.user_info.presenter.UserInfoPresenterControl;
import com.belvirex.qiaoanzhilian.ali.user_info.presenter.UserInfoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.PopupWindowRight;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 三方登陆账号绑定相关信息
 * <p>
 * 类名称：ThirdLoginAccountBindInfoActivity
 * 功能描述：第三方登陆帐号绑定、显示相关信息的类
 */
public class ThirdLoginAccountBindInfoActivity extends BelvirexBaseActivity implements WxAuthCodeBindView, WxLoginUnbindView,
        WxOnRespView, UserInfoPresenterControl.UserInfoView {

    @BindView(R.id.iv_wechat_bind)
    View iv_wechat_bind;
    @BindView(R.id.title_tv)
    TextView tx_title;
    /**
     * Holds the last known bind state and starts false until getUserInfoSuccess reports isWxBind,
     * so a tap before that reply arrives takes the bind path.
     */
    private boolean isBindWechat = false;
    private WxAuthCodeBindPresenter wxAuthCodeBindPresenter;
    private WxLoginUnbindPresenter wxLoginUnbindPresenter;
    private UserInfoPresenterImpl userInfoPresenter;
    /**
     * Set just before each showCustomToast call; with any value other than 1, 2 or 3 the toast
     * keeps its layout's own text and image.
     */
    private int successOrFailed = 0;//0-默认，1-解绑成功，2-绑定失败，3-绑定成功
    /**
     * Kept as a field so goToInvitation can tell whether its confirmation is already showing.
     */
    NewConfirmOrCancelDialog increaseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxLoginUnbindPresenter = new WxLoginUnbindPresenterImpl(this);
        wxAuthCodeBindPresenter = new WxAuthCodeBindPresenterImpl(this);
        userInfoPresenter = new UserInfoPresenterImpl(this);
        tx_title.setText(R.string.thirth_accout_bind);
        // The request is asynchronous, so setWxBindSwitchUI right after it shows the default
        // unbound state until getUserInfoSuccess refreshes it.
        initData();
        setWxBindSwitchUI();

    }

    private void initData() {
        userInfoPresenter.requestUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_login_accout_bind;
    }

    /**
     * 微信绑定、解绑事件处理
     */
    @OnClick(R.id.iv_wechat_bind)
    void wechatBind() {
        // The choice follows the last known state: bound leads to the unbind confirmation, and
        // unbound leads to the bind dialog.
        if (isBindWechat) {
            goToInvitation();
        } else {
            wetDialog();
        }

    }

    private void goToInvitation() {
        // Repeat taps while the dialog is up return here and do not stack a second dialog.
        if (increaseDialog != null && increaseDialog.isShowing())
            return;

        increaseDialog = new NewConfirmOrCancelDialog(this,
                getString(R.string.wechat_unbinding_title),
                getString(R.string.wechat_unbinding_desc),
                getString(R.string.cancel),
                getString(R.string.ipc_confirm));
        increaseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                increaseDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                // The waiting dialog stays up until unbindSuccess, unBindFail or onPause dismisses
                // it.
                NormalDialog.getInstance().showWaitingDialog(ThirdLoginAccountBindInfoActivity.this, "", true);
                wxLoginUnbindPresenter.wxLoginUnbind();
                increaseDialog.dismiss();
            }

            // The back key on this dialog closes the whole activity, not only the dialog.
            @Override
            public void onKeyBack() {
                finish();
            }
        });
        increaseDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen removes any waiting dialog, including when the WeChat app comes to
        // the front for authorization.
        NormalDialog.getInstance().dismissWaitingDialog();

    }

    /**
     * 唤醒微信
     */
    private void wechatLogin() {


        // Builds the WeChat auth request with the snsapi_userinfo scope and a state value from
        // CommonUtil. The reply goes to WXEntryActivity, which wetDialog has already given this
        // activity as its WxOnRespView.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = CommonUtil.getWxSendAuthState();
        // wetDialog checks ComponentManager.api for null and for an installed WeChat app before
        // this call is reached.
        ComponentManager.api.sendReq(req);
    }

    /**
     * 返回
     */
    @OnClick(R.id.return_back)
    void back() {
        finish();
    }

    /**
     * 微信解绑返回处理
     */
    @Override
    public void unbindSuccess() {
        // Local state changes only after the server confirms the unbind; value 1 selects the
        // unbind-success text and icon.
        isBindWechat = false;
        setWxBindSwitchUI();
        NormalDialog.getInstance().dismissWaitingDialog();
        successOrFailed = 1;
        showCustomToast();
    }

    /**
     * 微信解绑失败处理
     */
    @Override
    public void unBindFail(String msg) {
        // On failure the bind state and switch stay as they were, and the server message is shown
        // as a plain toast.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(msg);
    }

    /**
     * 微信授权成功，用返回的授权码调用绑定接口
     *
     * @param uuid
     */
    @Override
    public void authSuccess(String uuid) {
        // uuid is the code from the WeChat reply. Binding continues in bindSuccess or bindFail,
        // and the waiting dialog from wetDialog stays up until then.
        wxAuthCodeBindPresenter.wxAuthCodeBind(uuid, getPackageName());
    }

    /**
     * 微信绑定接口失败处理类
     */
    @Override
    public void authFail() {
        // Authorization itself failed, so no bind call is made; value 2 selects the bind-failed
        // text and image.
        NormalDialog.getInstance().dismissWaitingDialog();
        successOrFailed = 2;
        showCustomToast();

    }

    /**
     * 微信绑定成功处理类
     */
    @Override
    public void bindSuccess() {
        // Value 3 selects the bind-success text and reuses the same icon as unbind success.
        isBindWechat = true;
        setWxBindSwitchUI();
        NormalDialog.getInstance().dismissWaitingDialog();
        successOrFailed = 3;
        showCustomToast();
    }


    /**
     * 微信绑定失败处理类
     *
     * @param msg
     */
    @Override
    public void bindFail(String msg) {
        // A server bind failure shows the server's message in a plain toast, unlike authFail,
        // which shows the custom toast.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(msg);
    }


    /**
     * 微信绑定开关
     */
    private void setWxBindSwitchUI() {
        iv_wechat_bind.setSelected(isBindWechat);
    }

    /**
     * Shows the bind confirmation as a centred dialog 80% of the screen width, sized to its
     * content's height.
     */
    private void wetDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.wetch_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_cancel_wetch);
        view.findViewById(R.id.tv_confirm_wetch);
        //取消绑定
        view.findViewById(R.id.tv_cancel_wetch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确认绑定
        view.findViewById(R.id.tv_confirm_wetch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an API object the tap does nothing and the dialog stays open.
                if (ComponentManager.api == null) {
                    return;
                }

                if (!ComponentManager.api.isWXAppInstalled()) {
                    ToastUtil.showShort(R.string.ensure_install_wechat);
                    return;
                }
                NormalDialog.getInstance().showWaitingDialog(ThirdLoginAccountBindInfoActivity.this, "", true);
                // Registration happens before the request is sent so the WeChat reply reaches
                // authSuccess or authFail on this activity.
                WXEntryActivity.setWxOnRespView(ThirdLoginAccountBindInfoActivity.this);
                wechatLogin();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // For example, on a screen 1080 pixels wide the dialog is 864 pixels wide.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the height is the content's
        // natural height with no width limit.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 1.0F;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 自定义toast
     */

    public void showCustomToast() {
        //获取自定义的布局文件
        View view = LayoutInflater.from(this).inflate(R.layout.copy_success_toast, null, false);
        // Fixes the inner box at 142 by 92 dp, converted to pixels by PopupWindowRight.dp2px.
        LinearLayout mLinearInside = (LinearLayout) view.findViewById(R.id.linear_inside);
        //此处设置区域toast宽度，高度
        mLinearInside.setLayoutParams(new LinearLayout.LayoutParams(PopupWindowRight.dp2px(142), PopupWindowRight.dp2px(92)));
        TextView tvTextToast = (TextView) view.findViewById(R.id.tv_text_toast);
        ImageView tvImageToast = (ImageView) view.findViewById(R.id.tv_image_toast);
        // Because successOrFailed holds a single value, at most one of these three branches runs.
        if (successOrFailed == 1) {
            tvTextToast.setText(R.string.unbind_success);
            tvImageToast.setImageResource(R.drawable.copy_sure);
        }
        if (successOrFailed == 2) {
            tvTextToast.setText(R.string.bind_fail);
            tvImageToast.setImageResource(R.drawable.img_binding_failed);
        }
        if (successOrFailed == 3) {
            tvTextToast.setText(R.string.bind_success);
            tvImageToast.setImageResource(R.drawable.copy_sure);
        }
        Toast toast = new Toast(this);
        //设置Toast显示位置，居中，向 x,y轴偏移量均为0
        toast.setGravity(Gravity.CENTER, 0, 0);
        //设置显示时长
        toast.setDuration(Toast.LENGTH_SHORT);
        //将我们自定义的布局文件设置给Toast对象
        toast.setView(view);
        //Toast显示
        toast.show();
    }

    @Override
    public void getUserInfoSuccess(UserInfoResponse userInfoResponse) {
        // A null data body leaves the current state and switch as they are.
        if (userInfoResponse.getData() != null) {
            isBindWechat = userInfoResponse.getData().isWxBind();
            setWxBindSwitchUI();
        }

    }
}
