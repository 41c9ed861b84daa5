/*
 * Passes each call straight to the DAO, giving callers one injected singleton for observing,
 * counting, inserting and deleting edit history.
 */
package com.telsarel.ai.app.feature.cloudedit

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * 历史仓库
 */
@Singleton
class EditHistoryRepository @Inject constructor(
    private val dao: EditHistoryDao
) {
    fun observeAll(): Flow<List<EditHistoryEntity>> = dao.observeAll()
    suspend fun countAll(): Int = dao.count()
    suspend fun insert(entity: EditHistoryEntity): Long = dao.insert(entity)
    suspend fun deleteById(id: Long) = dao.deleteById(id)
}
