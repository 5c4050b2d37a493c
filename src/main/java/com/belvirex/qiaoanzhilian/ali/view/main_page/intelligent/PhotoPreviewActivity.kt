/*
 * Shows only the entry at position, with no paging to the other paths. A missing list becomes
 * empty and an out-of-range position loads nothing; in both cases the screen stays blank, but a
 * tap still closes it.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent

import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity

/**
 * Full-screen view of one photo: extras "pathList" (local paths or urls) and "position", the one
 * shown. A tap closes it.
 */
class PhotoPreviewActivity : BelvirexKtBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_preview)
        val paths = intent.getStringArrayListExtra("pathList") ?: arrayListOf()
        val position = intent.getIntExtra("position", 0)
        val image = findViewById<ImageView>(R.id.iv_photo)
        paths.getOrNull(position)?.let { Glide.with(this).load(it).into(image) }
        image.setOnClickListener { finish() }
    }
}
