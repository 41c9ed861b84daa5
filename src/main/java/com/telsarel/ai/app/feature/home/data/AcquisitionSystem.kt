/*
 * Immutable display entry with an id, title, description, icon resource and icon colour.
 */
package com.telsarel.ai.app.feature.home.data

data class AcquisitionSystem(
    val id: String,
    val title: String,
    val desc: String,
    val iconRes: Int,
    val iconColor: Int
)
