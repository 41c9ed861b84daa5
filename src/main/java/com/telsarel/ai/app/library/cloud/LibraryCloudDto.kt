/*
 * Maps LibraryEntity to LibraryDto and back by copying fifteen matching fields one to one in each
 * direction. A field added to either class needs a matching line in both functions, or it stops
 * carrying across.
 */
package com.telsarel.ai.app.library.cloud

import com.telsarel.ai.app.library.data.LibraryEntity

/**
 * Named arguments make the order of fields irrelevant, and every value, including status and the
 * timestamps, passes through without any change of type or format.
 */
fun LibraryEntity.toLibraryDto(): LibraryDto = LibraryDto(
    syncId = this.syncId,
    name = this.name,
    bucketCount = this.bucketCount,
    sliceSeconds = this.sliceSeconds,
    orientation = this.orientation,
    bucketPlan = this.bucketPlan,
    dedupOptions = this.dedupOptions,
    status = this.status,
    soundMode = this.soundMode,
    localMaxDurationSec = this.localMaxDurationSec,
    slicedCount = this.slicedCount,
    totalSlices = this.totalSlices,
    transitionType = this.transitionType,
    createdAt = this.createdAt,
    updatedAt = this.updatedAt,
)

// 本地 id 取实体默认值
fun LibraryDto.toLibraryEntity(): LibraryEntity = LibraryEntity(
    syncId = this.syncId,
    name = this.name,
    bucketCount = this.bucketCount,
    sliceSeconds = this.sliceSeconds,
    orientation = this.orientation,
    bucketPlan = this.bucketPlan,
    dedupOptions = this.dedupOptions,
    status = this.status,
    soundMode = this.soundMode,
    localMaxDurationSec = this.localMaxDurationSec,
    slicedCount = this.slicedCount,
    totalSlices = this.totalSlices,
    transitionType = this.transitionType,
    createdAt = this.createdAt,
    updatedAt = this.updatedAt,
)
