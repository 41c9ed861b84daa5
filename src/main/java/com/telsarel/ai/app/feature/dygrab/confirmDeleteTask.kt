/*
 * Removes a task record by its id through the fragment's DAO, suspending until the delete returns.
 */
package com.telsarel.ai.app.feature.dygrab

import com.telsarel.ai.app.feature.dygrab.data.DygrabTaskEntity

/** 确认后删除任务记录 */
internal suspend fun DygrabFragment.confirmDeleteTask(item: DygrabTaskEntity) {
    dygrabTaskDao().deleteById(item.id)
}
