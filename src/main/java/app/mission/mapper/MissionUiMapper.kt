/*
 * Turns mission domain models into UI models, filling defaults for missing values and formatting
 * dates, reward text and progress percentages with Android resources. Per-item progress goes
 * through MissionProgressMapper. toUiModel and toCompletedUiModel build every field the same way
 * except the percent text.
 */
package app.mission.mapper

import android.content.res.Resources
import util.DateUtils
import io.enabl3.android.enabl3androidsdk.Enabl3
import io.enabl3.android.enabl3androidsdk.R
import io.enabl3.android.enabl3androidsdk.missions.domain.model.MissionDomainModel
import io.enabl3.android.enabl3androidsdk.missions.ui.model.MissionUiModel
import java.math.BigDecimal

class MissionUiMapper(
    private val resources: Resources,
    private val missionProgressDomainToUiMapper: MissionProgressMapper
) {
    /**
     * A missing due date shows the unlimited_time string while goalDueDate becomes an empty
     * string. A missing duration becomes 0, and missing progress counts as zero for both the
     * indicator and the text. The reward reads as "+" then the amount then the token name.
     */
    fun toUiModel(mission: MissionDomainModel): MissionUiModel = MissionUiModel(
        id = mission.id,
        name = mission.name,
        imageUrl = mission.imageUrl.orEmpty(),
        dueDate = if (mission.goalDueDate != null)
            DateUtils.formatDate(
                resources,
                mission.goalDueDate
            )
            else resources.getString(R.string.unlimited_time),
        rewardAmount = "+${mission.rewardAmount} ${Enabl3.tokenName}",
        renewable = mission.renewable,
        items = missionProgressDomainToUiMapper.toProgressUiModels(mission.items.orEmpty()),
        durationDays = mission.durationDays ?: 0,
        goalDueDate = mission.goalDueDate.orEmpty(),
        progressIndicatorValue = mission.totalProgressPercent ?: BigDecimal.ZERO,
        percentCompletedText = formatPercent(mission.totalProgressPercent ?: BigDecimal.ZERO)
    )

    /**
     * Maps each mission with toUiModel, keeping order.
     */
    fun toUiModels(domain: List<MissionDomainModel>)
    = domain.map { toUiModel(it) }

    companion object {
        /**
         * Treats the decimal as a fraction, so 0.456 moves to 45.6. toInt then drops the
         * fractional part, giving "45%".
         */
        fun formatPercent(decimal: BigDecimal): String =
            "${decimal.movePointRight(2).toInt()}%"
    }

    /**
     * Same as toUiModel except that the percent text is wrapped in the s_completed string
     * resource.
     */
    fun toCompletedUiModel(mission: MissionDomainModel): MissionUiModel = MissionUiModel(
        id = mission.id,
        name = mission.name,
        imageUrl = mission.imageUrl.orEmpty(),
        dueDate = if (mission.goalDueDate != null)
            DateUtils.formatDate(
                resources,
                mission.goalDueDate
            )
        else resources.getString(R.string.unlimited_time),
        rewardAmount = "+${mission.rewardAmount} ${Enabl3.tokenName}",
        renewable = mission.renewable,
        items = missionProgressDomainToUiMapper.toProgressUiModels(mission.items.orEmpty()),
        durationDays = mission.durationDays ?: 0,
        goalDueDate = mission.goalDueDate.orEmpty(),
        progressIndicatorValue = mission.totalProgressPercent ?: BigDecimal.ZERO,
        percentCompletedText = resources.getString(
            R.string.s_completed,
            formatPercent(mission.totalProgressPercent ?: BigDecimal.ZERO)
        )
    )
}
