/*
 * dataList holds the add tile at index 0 followed by the chosen files, so itemCount - 1 is always
 * the number of files. Clicks are wired once per holder in onCreateViewHolder and read the
 * position at click time. Deletes are handled here; every other click goes to the listener set
 * through setOnItemClickListener. bindData2ViewHolder loads only the file tiles, through Glide.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.lib_common_ui.adapter.MultiTypeCommonAdapter
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentEventFeedbackActivity.Companion.TYPE_ADD
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentEventFeedbackActivity.MediaItem

/**
 * Tiles of the event complaint screen: the add tile (TYPE_ADD, kept at index 0) and one tile per
 * chosen photo or video, itemWidth square with itemRadius corners. A tile's delete button drops it
 * and updates the "n/3" count; the add tile takes no more files once three are chosen.
 */
class MediaItemAdapter(private val activity: IntelligentEventFeedbackActivity) :
    MultiTypeCommonAdapter<MediaItem>() {

    private var itemClick: ((view: View, data: MediaItem, position: Int) -> Unit)? = null

    /**
     * Java callers see this as setOnMediaItemClickListener.
     */
    @JvmName("setOnMediaItemClickListener")
    fun setOnItemClickListener(listener: (view: View, data: MediaItem, position: Int) -> Unit) {
        itemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Both sides take itemWidth, which makes every tile square whatever the layout file says.
        holder.itemView.layoutParams.width = activity.itemWidth
        holder.itemView.layoutParams.height = activity.itemWidth
        holder.itemView.setOnClickListener { view ->
            val position = holder.adapterPosition
            // Ignores clicks on a holder that has no position, such as one being removed.
            if (position !in dataList.indices) return@setOnClickListener
            // viewType is fixed for the holder's life. Example: four items are the add tile plus
            // three files, and 4 - 1 >= 3, so the toast shows and the listener is not called.
            if (viewType == TYPE_ADD && itemCount - 1 >= MAX_MEDIA) {
                ToastUtil.showShort(R.string.images_reach_limit_sum)
                return@setOnClickListener
            }
            itemClick?.invoke(view, dataList[position], position)
        }
        if (viewType != TYPE_ADD) {
            holder.itemView.findViewById<View>(R.id.iv_delete).setOnClickListener {
                // Read at click time: earlier removals shift the tiles. Index 0 is the add tile.
                val position = holder.adapterPosition
                // The range leaves out the add tile and positions already gone, -1 included.
                if (position in 1 until dataList.size) {
                    dataList.removeAt(position)
                    notifyItemRemoved(position)
                    // itemCount is read after the removal: four items become three, shown as
                    // "2/3".
                    activity.binding.tvImagesCount.text =
                        String.format("%s/%s", (itemCount - 1).toString(), MAX_MEDIA)
                }
            }
        }
        return holder
    }

    /**
     * data.type picks the layout, so the add entry must carry TYPE_ADD and file entries any other
     * value.
     */
    override fun getItemViewType(data: MediaItem, position: Int): Int = data.type

    override fun getLayoutIdByType(viewType: Int): Int =
        if (viewType == TYPE_ADD) R.layout.item_event_feedback_add else R.layout.item_event_feedback_media

    override fun bindData2ViewHolder(data: MediaItem, viewType: Int, position: Int, viewHolder: CommonViewHolder) {
        // The add tile's layout is static and needs no binding.
        if (viewType == TYPE_ADD) return
        val image = viewHolder.itemView.findViewById<ImageView>(R.id.iv_image)
        // Glide takes a frame from a video file, so photos and videos show the same way.
        Glide.with(image).load(data.uri ?: data.path)
            .transform(CenterCrop(), RoundedCorners(activity.itemRadius))
            .into(image)
    }

    companion object {
        const val MAX_MEDIA = 3
    }
}
