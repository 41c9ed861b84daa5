/*
 * Collects the DAO's observeAll flow into a TaskListCollector bound to this fragment, suspending
 * while collection runs.
 */
package com.telsarel.ai.app.feature.dygrab

import com.telsarel.ai.app.feature.dygrab.data.DygrabTaskDao

/** 观察任务列表变化 */
internal suspend fun DygrabFragment.observeTaskList(dao: DygrabTaskDao) {
    dao.observeAll().collect(TaskListCollector(this))
}
