package io.enabl3.android.enabl3androidsdk.missions.domain.model

import io.enabl3.android.enabl3androidsdk.architecture.domain.exception.DomainException
import java.math.BigDecimal

data class MissionProgressDomainModel(
    val eventName: String,
    val status: String,
    val progress: Int,
    val goalValue: Int,
    val oncePerDay: Boolean
)

data class MissionDomainModel(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val goalDueDate: String?,
    val rewardAmount: BigDecimal,
    val renewable: Boolean,
    val durationDays: Int?,
    val totalProgressPercent: BigDecimal?,
    val items: List<MissionProgressDomainModel>?
)

sealed class GetMissionsDomainModel {
    data class Success(val total: Int, val missions: List<MissionDomainModel>) : GetMissionsDomainModel()
    data class Error(val exception: DomainException) : GetMissionsDomainModel()
}
