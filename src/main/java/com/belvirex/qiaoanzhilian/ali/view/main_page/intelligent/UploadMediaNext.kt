/*
 * Example with two files left: invoke bumps count and uploads the first file; its callback invokes
 * again, which bumps count and uploads the second; the third invoke finds rest empty and submits.
 * rest is emptied in place, so it must not be shared with anything else.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent

import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentEventFeedbackActivity.MediaItem

/**
 * Called after each file of the complaint is uploaded: uploads the next of the rest, and once none
 * is left, submits the complaint with the collected urls. A failed upload ends the chain in the
 * activity, which never calls this again.
 */
class UploadMediaNext(
    private val rest: MutableList<MediaItem>,
    private val activity: IntelligentEventFeedbackActivity,
) : () -> Unit {

    override fun invoke() {
        if (rest.isEmpty()) {
            activity.submit()
            return
        }
        activity.count++
        activity.getUploadUrl(rest.removeAt(0), this)
    }
}
