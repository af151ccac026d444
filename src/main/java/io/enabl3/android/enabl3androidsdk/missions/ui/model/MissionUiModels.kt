package io.enabl3.android.enabl3androidsdk.missions.ui.model

import java.math.BigDecimal

data class MissionProgressUiModel(
    val event: String,
    val status: String,
    val thisManyEvents: Int,
    val outOfManyEvents: Int,
    val oncePerDay: Boolean
)

data class MissionUiModel(
    val id: String,
    val name: String,
    val imageUrl: String,
    val dueDate: String,
    val rewardAmount: String,
    val renewable: Boolean,
    val items: List<MissionProgressUiModel>,
    val durationDays: Int,
    val goalDueDate: String,
    val progressIndicatorValue: BigDecimal,
    val percentCompletedText: String
)
