/*
 * Playback starts at once when the extra is present; without it the screen stays blank. onPause
 * pauses the video and nothing restarts it on return, so the user resumes it with the controller.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent

import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity

/**
 * Plays one video file, extra "content" (its path), with the system playback controls.
 */
class MainPageVideoPreviewActivity : BelvirexKtBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_page_video_preview)
        val video = findViewById<VideoView>(R.id.video_view)
        video.setMediaController(MediaController(this))
        intent.getStringExtra("content")?.let { path ->
            video.setVideoPath(path)
            video.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // The view is looked up again by id because no field holds it.
        findViewById<VideoView>(R.id.video_view).pause()
    }
}
