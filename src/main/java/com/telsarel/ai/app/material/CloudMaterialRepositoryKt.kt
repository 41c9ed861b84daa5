@file:JvmName("CloudMaterialRepositoryKt")

package com.telsarel.ai.app.material

import com.telsarel.ai.app.core.db.entity.MaterialEntity

/** DTO → Entity 映射 */
fun CloudMaterialDto.toEntity() = MaterialEntity(
    id          = cloudId,
    source      = "cloud",
    type        = type,
    url         = mediaUrl,
    filename    = title,
    durationMs  = durationMs,
    thumbnailUrl = coverUrl,
    createdAt   = (createdAt ?: 0L) * 1000L,   // 秒 → 毫秒
)
