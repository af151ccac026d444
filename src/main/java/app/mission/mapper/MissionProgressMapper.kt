/*
 * Converts mission progress domain models into UI models one to one, keeping list order. Progress
 * becomes thisManyEvents and goalValue becomes outOfManyEvents, and an empty list yields an empty
 * list.
 */
package app.mission.mapper

import io.enabl3.android.enabl3androidsdk.missions.domain.model.MissionProgressDomainModel
import io.enabl3.android.enabl3androidsdk.missions.ui.model.MissionProgressUiModel

class MissionProgressMapper() {
    fun toProgressUiModels(domain: List<MissionProgressDomainModel>) = domain.map {
        MissionProgressUiModel(
            event = it.eventName,
            status = it.status,
            thisManyEvents = it.progress,
            outOfManyEvents = it.goalValue,
            oncePerDay = it.oncePerDay,
        )
    }
}
