/*
 * Describes a background-music track by origin, reference id, name, optional preview URL and
 * category, and can build one from a stored BgmEntity.
 */
package com.telsarel.ai.app.library.data

data class BgmTrackRef(
    val origin: BgmTrackOrigin,
    val refId: String,
    val displayName: String,
    val previewUrl: String? = null,
    val category: BgmCategory = BgmCategory.OTHER,
) {
    companion object {
        fun fromBgmEntity(entity: BgmEntity): BgmTrackRef = BgmTrackRef(
            origin = if (entity.source == "PUBLIC") BgmTrackOrigin.PUBLIC else BgmTrackOrigin.USER_LIBRARY,
            refId = if (entity.source == "PUBLIC") entity.publicId ?: entity.id else entity.id,
            displayName = entity.displayName,
            previewUrl = entity.remoteUrl,
            category = BgmCategory.fromDb(entity.category),
        )
    }
}
