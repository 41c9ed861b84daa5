/*
 * Fetches one page of cloud materials, maps each item through toEntity and writes the results via
 * MaterialDao.upsertAll, returning the row count; clearCloudCache passes "cloud", the same source
 * toEntity sets.
 */
package com.telsarel.ai.app.material

import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.db.dao.MaterialDao
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Cloud Material Repository
 *
 * 功能：
 *  • 拉取云端素材库（POST /video-mix-case/list）
 *  • 存入 Room MaterialDao（source="cloud"）
 *  • 支持按 type 过滤
 */
@Singleton
class CloudMaterialRepository @Inject constructor(
    private val api: CloudMaterialApi,
    private val materialDao: MaterialDao,
) : MaterialCloudSource {

    /**
     * 拉取云端素材并入库
     * @return 写入 Room 的条目数
     */
    override suspend fun refreshCloudMaterials(
        type: String?,
        page: Int,
        pageSize: Int,
    ): Int {
        val req = CloudMaterialListReq(page = page, pageSize = pageSize, type = type)
        val resp = api.listMaterials(req)
        // A missing data payload becomes an ApiBizError instead of a silent zero-count refresh.
        val data = resp.data ?: throw ApiBizError(-200, "云端素材响应为空")

        val entities = data.items.map { it.toEntity() }
        materialDao.upsertAll(entities)
        // Counts the mapped items, so an empty page returns 0.
        return entities.size
    }

    /** 清空本地云端缓存 */
    suspend fun clearCloudCache() {
        materialDao.clearBySource("cloud")
    }
}
