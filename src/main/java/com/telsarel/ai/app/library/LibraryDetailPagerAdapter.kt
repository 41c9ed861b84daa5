/*
 * Supplies the three pages of the detail screen, each built for the same library id.
 */
package com.telsarel.ai.app.library

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 适配器：3 页（分镜/配音/配乐）。
 */
class LibraryDetailPagerAdapter(
    fragment: LibraryDetailFragment,
    private val libraryId: Long,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 3

    /**
     * Positions 0 and 1 are mapped explicitly, and every other position falls through to
     * LibraryBgmFragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> LibraryShotsFragment.newInstance(libraryId)
        1 -> LibraryVoiceFragment.newInstance(libraryId)
        else -> LibraryBgmFragment.newInstance(libraryId)
    }
}
