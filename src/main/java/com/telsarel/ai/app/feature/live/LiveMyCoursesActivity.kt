/*
 * Screen listing the user's own live courses. It sets up the list, back button and tap handling,
 * then checks the live login in a lifecycle-scoped coroutine before fetching courses from the
 * injected repository. Tapping a course opens its detail screen by id.
 */
package com.telsarel.ai.app.feature.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.ActivityLiveMyCoursesBinding
import com.telsarel.ai.app.util.SystemBarInsets
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LiveMyCoursesActivity : Hilt_LiveMyCoursesActivity() {

    @Inject
    lateinit var repository: LiveRepository

    private lateinit var binding: ActivityLiveMyCoursesBinding

    companion object {
        fun intent(context: Context) = Intent(context, LiveMyCoursesActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveMyCoursesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBarInsets.addNavBottomPadding(binding.root)

        binding.btnBack.setOnClickListener { finish() }

        val adapter = LiveMyCourseAdapter { course ->
            startActivity(LiveCourseDetailActivity.intent(this, course.id))
        }
        binding.rvCourses.layoutManager = LinearLayoutManager(this)
        binding.rvCourses.adapter = adapter

        // The coroutine is tied to the activity lifecycle and runs once per onCreate. Both
        // repository calls sit inside one try, so a failure of either ends in the error snackbar
        // with the exception message.
        lifecycleScope.launch {
            try {
                // A missing live token means the user is not logged in
                val loggedIn = repository.ensureLiveToken()
                // When not logged in, the login screen opens on top of this one and the course
                // fetch is skipped, leaving the list empty.
                if (!loggedIn) {
                    FancySnackbar.error(binding.root, "请先登录")
                    startActivity(Intent(this@LiveMyCoursesActivity, LiveLoginActivity::class.java))
                    return@launch
                }
                val list = repository.myCourses()
                adapter.submitList(list)
                // The empty label is toggled only after a successful fetch, so a failed load
                // leaves it as the layout set it.
                binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, "加载失败: ${e.message}")
            }
        }
    }
}
