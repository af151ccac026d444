/*
 * Reads the two stored referral rewards once and returns them as a pair.
 */
package invitefriend

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import datastore.UserPreferencesDataStore
import kotlinx.coroutines.flow.first

/**
 * The invitee and referrer rewards stored with the user's info.
 */
class GetReferralRewardsUseCase(
    private val preferencesDataStore: UserPreferencesDataStore,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Pair<Int, Int>>(coroutineContextProvider) {
    /**
     * Invitee comes first and referrer second, each 0 if never stored; the two reads are separate
     * snapshots.
     */
    override suspend fun executeInBackground(input: Unit) =
        preferencesDataStore.inviteeRewardFlow.first() to preferencesDataStore.referrerRewardFlow.first()
}
