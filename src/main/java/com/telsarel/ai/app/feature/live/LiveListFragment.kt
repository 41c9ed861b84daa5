/*
 * Shows live rooms for one status at a time. The status can be LIVE, SCHEDULED or ENDED. The tab
 * buttons set activeStatus, restyle themselves and call loadRooms. loadRooms fetches from the
 * repository in a coroutine tied to the view's lifecycle. Each load takes a new generation number,
 * and only the newest load may fill the list, show an error or hide the spinner. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.telsarel.ai.app.feature.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentLiveListBinding
import com.telsarel.ai.app.feature.live.data.LiveBizException
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * 直播列表 Fragment
 *
 * 包含 3 个 tab：进行中 / 预约 / 已结束；点击直播间 → 进入 LiveRoomActivity。
 */
@AndroidEntryPoint
class LiveListFragment : Hilt_LiveListFragment() {

    private var _binding: FragmentLiveListBinding? = null
    /**
     * Throws if used after onDestroyView. Code that may run later goes through _binding instead.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var repository: LiveRepository

    private lateinit var adapter: LiveRoomAdapter
    /**
     * Passed as-is to repository.rooms, so the first load asks for LIVE rooms.
     */
    private var activeStatus: String = "LIVE"   // LIVE / SCHEDULED / ENDED
    /**
     * Suppose a user taps SCHEDULED and then ENDED quickly. The two loads take generations 2 and
     * 3, so when the SCHEDULED result comes back it is dropped, because 2 != 3.
     */
    private var loadGeneration = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLiveListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // A tapped row opens the room screen, passing only the room id.
        adapter = LiveRoomAdapter { room ->
            startActivity(LiveRoomActivity.intent(requireContext(), room.id))
        }
        binding.rvRooms.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRooms.adapter = adapter

        // tab 切换
        binding.btnTabLive.setOnClickListener { switchTab("LIVE", it) }
        binding.btnTabScheduled.setOnClickListener { switchTab("SCHEDULED", it) }
        binding.btnTabEnded.setOnClickListener { switchTab("ENDED", it) }

        loadRooms()
    }

    private fun switchTab(status: String, button: View) {
        activeStatus = status
        val buttons = listOf(binding.btnTabLive, binding.btnTabScheduled, binding.btnTabEnded)
        buttons.forEach { btn ->
            val active = btn === button
            btn.background = ContextCompat.getDrawable(
                requireContext(),
                if (active) R.drawable.bg_selected_tag_chip else R.drawable.bg_outline_card
            )
            btn.setTextColor(ContextCompat.getColor(
                requireContext(),
                if (active) R.color.white else R.color.text_secondary
            ))
        }
        loadRooms()
    }

    private fun loadRooms() {
        binding.progressLoading.visibility = View.VISIBLE
        // The number is captured before launch, so a later tab tap can mark this load as stale.
        val generation = ++loadGeneration
        binding.emptyView.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val list = repository.rooms(activeStatus)
                if (generation != loadGeneration) return@launch
                adapter.submitList(list)
                binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: CancellationException) {
                // Rethrown so that cancellation, such as when the view is destroyed, is not shown
                // as a load error.
                throw e
            } catch (e: LiveBizException) {
                if (generation == loadGeneration) FancySnackbar.error(binding.root, e.message ?: "直播列表加载失败")
            } catch (e: Exception) {
                if (generation == loadGeneration) FancySnackbar.error(binding.root, "直播列表加载失败: ${e.message}")
            } finally {
                // The finally block can run after _binding has been cleared, so safe calls are
                // used here.
                if (generation == loadGeneration) _binding?.progressLoading?.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
