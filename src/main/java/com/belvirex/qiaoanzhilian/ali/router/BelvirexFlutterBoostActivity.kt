/*
 * Hosts a FlutterBoost page with a transparent, light-mode status bar, and turns the page with the
 * device when allowed. onCreate gives ScreenChangeUtil a listener that reads canScreenChange and
 * passes rotations to onScreenChange. onScreenChange locks the requested orientation and reports
 * it to MixStacksManager through sendLandScapeOrPortrait. Pressing back in landscape returns the
 * page to portrait instead of leaving.
 */
package com.belvirex.qiaoanzhilian.ali.router

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle

import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.belvirex.basic.util.QMUIStatusBarHelper
import com.belvirex.basic.util.ScreenChangeUtil
import com.belvirex.basic.util.StatusBarUtil

class BelvirexFlutterBoostActivity : FlutterBoostActivity() {

    companion object {
        const val TAG: String = "BelvirexFlutter"
    }

    private val screenChangeUtil: ScreenChangeUtil by lazy { ScreenChangeUtil(this) }

    /**
     * Starts false, so the listener reports that rotation is not allowed until
     * setEnableScreenChange(true) is called.
     */
    private var canScreenChange: Boolean = false

    /** Flutter's enable_screen_change: whether turning the phone turns the page. */
    fun setEnableScreenChange(enable: Boolean) {
        canScreenChange = enable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar styling is applied again in onUpdateSystemUiOverlays after the superclass
        // updates the overlays.
        StatusBarUtil.setTransparent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        screenChangeUtil.initScreenChange(object : ScreenChangeUtil.ScreenChangeListener {
            override fun onScreenChangeListener(isPortrait: Boolean, orientation: Int) {
                onScreenChange(isPortrait, orientation)
            }

            override fun isCanScreenChange(): Boolean {
                return canScreenChange
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    fun onScreenChange(isPortrait: Boolean, orientation: Int) {
        // An orientation of 90 picks reverse landscape, and any other non-portrait value picks
        // plain landscape. The same test sets the reverse flag sent to Flutter.
        requestedOrientation = if (isPortrait) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            if (orientation == 90) { //反向横屏
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            } else { //正常横屏
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        sendLandScapeOrPortrait(isPortrait, orientation == 90);
    }

    override fun onUpdateSystemUiOverlays() {
        super.updateSystemUiOverlays()
        StatusBarUtil.setTransparent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    override fun onBackPressed() {
        val orientation: Int = this.resources.configuration.orientation
        // In landscape, back first tells Flutter the page is portrait and locks portrait,
        // consuming the press. Only a press made in portrait reaches super and leaves.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            sendLandScapeOrPortrait(true)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        super.onBackPressed()
    }

    private fun sendLandScapeOrPortrait(isPortrait: Boolean, isReverse: Boolean = false) {
        // Example: isPortrait false and isReverse true give {type: notification, action:
        // landscape, reverse: true}.
        val data = mutableMapOf(
                "type" to "notification",
                "action" to if (isPortrait) "portrait" else "landscape",
                "reverse" to isReverse
        )
        MixStacksManager.sendEvent2Flutter(data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
