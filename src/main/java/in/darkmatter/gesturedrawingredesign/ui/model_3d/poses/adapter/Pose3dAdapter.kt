/*
 * Binds each pose's thumbnail into an item_pose row through Glide, which caches images on disk and
 * shows a placeholder while loading, and forwards a tap on the row to the click listener.
 */
package `in`.darkmatter.gesturedrawingredesign.ui.model_3d.poses.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.darkmat13r.gesturedrawing.R
import `in`.darkmatter.gesturedrawingredesign.adapter.ItemListAdapter
import `in`.darkmatter.gesturedrawingredesign.data.remote.Pose
import `in`.darkmatter.gesturedrawingredesign.ui.GlideApp

/**
 * Pose thumbnails; a tap hands the pose to [onClickListener].
 */
class Pose3dAdapter(poses: List<Pose>) : ItemListAdapter<Pose>(poses, R.layout.item_pose) {

    lateinit var onClickListener: (pose: Pose) -> Unit

    override fun bindItemView(itemView: View, position: Int, item: Pose) {
        GlideApp.with(itemView)
            .loadString(item.getThumbUrl())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.placeholder)
            .into(itemView.findViewById<ImageView>(R.id.iv_poseThumb))

        itemView.setOnClickListener {
            // The listener is lateinit and may never be assigned, so a tap before assignment does
            // nothing instead of throwing UninitializedPropertyAccessException.
            if (this::onClickListener.isInitialized) {
                onClickListener.invoke(item)
            }
        }
    }
}
