package com.telsarel.ai.app.feature.projects

import com.telsarel.ai.app.quota.data.QuotaBalanceResp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProjectsFragmentTest {
    @Test
    fun activatedNeedsAnExpiryThatHasNotPassed() {
        assertTrue(ProjectsFragment.isActivated(QuotaBalanceResp(expiresAt = "2099-12-31 23:59:59")))
        assertFalse(ProjectsFragment.isActivated(QuotaBalanceResp(expiresAt = null)))
        assertFalse(ProjectsFragment.isActivated(QuotaBalanceResp(expiresAt = " ")))
        assertFalse(ProjectsFragment.isActivated(QuotaBalanceResp(expiresAt = "2020-01-01 00:00:00", isExpired = true)))
    }
}
