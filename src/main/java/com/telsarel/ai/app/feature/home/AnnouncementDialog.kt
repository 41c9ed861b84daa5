/*
 * Shows one active announcement as an image in a borderless dialog that only its close button
 * dismisses. newInstance stores the announcement in the arguments. The view loads its image_url
 * with Coil while a progress spinner shows, and onStart sizes the window relative to the screen.
 */
package com.telsarel.ai.app.feature.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import coil.load
import com.telsarel.ai.app.databinding.DialogAnnouncementBinding
import com.telsarel.ai.app.feature.home.data.ActiveAnnouncementDto
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AnnouncementDialog : Hilt_AnnouncementDialog() {

    private var _binding: DialogAnnouncementBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * Read once on first use; a missing argument, or one that is not an ActiveAnnouncementDto,
     * fails with an exception instead of showing an empty dialog.
     */
    private val announcement: ActiveAnnouncementDto by lazy {
        (requireArguments().getSerializable(ARG_ANNOUNCEMENT) as? ActiveAnnouncementDto)
            ?: error("AnnouncementDialog 缺少必要参数")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background means only the layout's own background shows around the
        // content.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAnnouncementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressLoading.visibility = View.VISIBLE

        binding.ivAnnouncement.let { iv ->
            val url = announcement.image_url
            iv.load(url) {
                crossfade(true)
                // Each callback hides the spinner through the nullable _binding, so a result that
                // arrives after onDestroyView does nothing.
                listener(
                    onCancel  = { _ -> _binding?.progressLoading?.visibility = View.GONE },
                    onSuccess = { _, _ -> _binding?.progressLoading?.visibility = View.GONE },
                    onError   = { _, _ -> _binding?.progressLoading?.visibility = View.GONE },
                )
            }
        }

        binding.btnCloseImage.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // On a 1080×2400 px screen this gives a width of 885 px (1080 × 0.82 = 885.6, truncated)
        // and a height of 1728 px.
        val w = (resources.displayMetrics.widthPixels * 0.82f).toInt()
        val h = (resources.displayMetrics.heightPixels * 0.72f).toInt()
        dialog?.window?.setLayout(w, h)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "AnnouncementDialog"
        private const val ARG_ANNOUNCEMENT = "arg_announcement"

        fun newInstance(dto: ActiveAnnouncementDto): AnnouncementDialog {
            return AnnouncementDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_ANNOUNCEMENT, dto)
                }
                // With this set to false, the back key does not dismiss the dialog either, so
                // btnCloseImage is the way to close it.
                isCancelable = false // 弹窗设为不可点击外部取消
            }
        }
    }
}
