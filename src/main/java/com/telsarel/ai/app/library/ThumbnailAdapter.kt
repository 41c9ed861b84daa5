/*
 * Shows one rounded image tile for each video path. Each tile starts with a play placeholder.
 * FFmpegKit then extracts the first frame on the IO dispatcher, and the bitmap is displayed and
 * cached by path. Tapping a tile sends a PREVIEW_CLIP BucketAction with the bucket index and the
 * tile's current adapter position. Loads run only in the lifecycle owner's scope, so nothing is
 * loaded when the owner is null. Jobs are stored by position so that recycling a view cancels its
 * load.
 */
package com.telsarel.ai.app.library

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.telsarel.ai.app.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThumbnailAdapter(
    private val paths: List<String>,
    private val lifecycleOwner: LifecycleOwner?,
    private val bucketIndex: Int,
    private val onAction: (BucketAction) -> Unit
) : RecyclerView.Adapter<ThumbnailAdapter.ThumbVH>() {

    /**
     * Holds only bitmaps from finished loads, keyed by path, and nothing removes entries; a
     * recycled bitmap is skipped at bind time and loaded again.
     */
    private val bitmapCache = mutableMapOf<String, Bitmap>()
    /**
     * Holds load jobs keyed by the position they were bound at; binding the same position again
     * overwrites the earlier entry.
     */
    private val pendingJobs = SparseArray<Job>()

    class ThumbVH(view: ImageView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbVH {
        val context = parent.context
        val view = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.bucket_thumb_width),
                resources.getDimensionPixelSize(R.dimen.bucket_thumb_height)
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.ic_play)
            setBackgroundResource(R.drawable.bg_thumb)
            // Clipping to the round-rect outline below makes the frame bitmap follow the corner
            // radius, and the rect uses the view's current size each time.
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val radius = view.resources.getDimension(R.dimen.bucket_thumb_corner)
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
        }
        return ThumbVH(view)
    }

    override fun onBindViewHolder(holder: ThumbVH, position: Int) {
        // A position past the end of paths leaves the view as it was.
        val path = paths.getOrNull(position) ?: return
        val imageView = holder.itemView as ImageView

        // Set click listener
        imageView.setOnClickListener {
            // The position is read at click time, not taken from the bound value, so a tile that
            // moved after binding still reports its current index.
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onAction(BucketAction(bucketIndex, BucketAction.ActionType.PREVIEW_CLIP, adapterPosition))
            }
        }

        // Load thumbnail
        bitmapCache[path]?.let {
            // A valid cached bitmap is shown at once with the default styling restored, and no
            // load is started.
            if (!it.isRecycled) {
                imageView.clearColorFilter()
                imageView.alpha = 1f
                imageView.setBackgroundResource(R.drawable.bg_thumb)
                imageView.setImageBitmap(it)
                return
            }
        }

        // Show placeholder
        imageView.setImageResource(R.drawable.ic_play)
        // A recycled view may still carry the dimmed styling for a missing file, so tint, alpha
        // and background are reset here.
        imageView.clearColorFilter()
        imageView.alpha = 1f
        imageView.setBackgroundResource(R.drawable.bg_thumb)

        // Load first frame asynchronously
        val owner = lifecycleOwner
        if (owner != null) {
            // Runs on the scope's main dispatcher; decoding runs on IO, and the view is touched
            // only after resuming.
            val job = owner.lifecycleScope.launch {
                val bitmap = withContext(Dispatchers.IO) {
                    extractFirstFrame(path)
                }
                if (bitmap != null) {
                    bitmapCache[path] = bitmap
                    imageView.clearColorFilter()
                    imageView.setImageBitmap(bitmap)
                } else {
                    // File missing — show placeholder with overlay
                    val file = File(path)
                    // Only a missing file gets the dimmed, tinted tile; an existing file whose
                    // extraction fails keeps the plain placeholder.
                    if (!file.exists()) {
                        imageView.setImageResource(R.drawable.ic_play)
                        imageView.setColorFilter(ContextCompat.getColor(imageView.context, R.color.border_default))
                        imageView.alpha = 0.45f
                        val bg = GradientDrawable()
                        bg.setColor(Color.parseColor("#F5F5F7"))
                        bg.cornerRadius = imageView.resources.getDimension(R.dimen.bucket_thumb_corner)
                        imageView.background = bg
                    }
                }
            }
            pendingJobs.put(position, job)
        }
    }

    override fun onViewRecycled(holder: ThumbVH) {
        super.onViewRecycled(holder)
        // The job is found by the holder's current adapter position, then cancelled and removed.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            pendingJobs.get(position)?.cancel()
            pendingJobs.remove(position)
        }
    }

    override fun getItemCount(): Int = paths.size

    /**
     * Writes one frame, taken at time 0 and scaled to 256 px wide with the aspect ratio kept by
     * -1, to a temp JPEG and decodes it. Returns null on a failed return code or on any throwable.
     */
    private fun extractFirstFrame(path: String): Bitmap? {
        return try {
            val tempFile = File.createTempFile("thumb_", ".jpg")
            try {
                val cmd = "-ss 0 -i \"$path\" -vframes 1 -vf scale=256:-1 -y \"${tempFile.absolutePath}\""
                val session = FFmpegKit.execute(cmd)
                if (ReturnCode.isSuccess(session.returnCode)) {
                    BitmapFactory.decodeFile(tempFile.absolutePath)
                } else null
            } finally {
                // The temp file is deleted whether decoding succeeded or not.
                tempFile.delete()
            }
        } catch (_: Throwable) {
            null
        }
    }
}
