/*
 * Cloud refresh contract; calls without arguments use page 1 and page size 30.
 */
package com.telsarel.ai.app.material

/**
 * 云端素材拉取抽象。
 * 实现：CloudMaterialRepository。
 */
interface MaterialCloudSource {
    suspend fun refreshCloudMaterials(type: String? = null, page: Int = 1, pageSize: Int = 30): Int
}
