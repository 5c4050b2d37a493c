package com.belvirex.qiaoanzhilian.ali.view

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Base for activities with no layout resource and the no-op presenter.
 */
open class BelvirexKtBaseActivity : BelvirexBaseActivity<DefaultPresenter>() {

    override fun getLayoutId(): Int {
        return 0  //不使用布局文件
    }

    override fun enableButter(): Boolean {
        return false
    }

    /**
     * True when every one of the permissions is granted.
     */
    fun checkPermission(vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Asks for the permissions; the answer reaches onRequestPermissionsResult with conversationId
     * as its request code.
     */
    fun requestPermission(permissions: Array<String>, conversationId: Int) {
        ActivityCompat.requestPermissions(this, permissions, conversationId)
    }

    /**
     * Runs the action on the main thread after delayMillis.
     */
    fun postDelay(action: () -> Unit, delayMillis: Long) {
        window.decorView.postDelayed(action, delayMillis)
    }
}
