/*
 * Reusable edit blocks for the preference store. Each object is a suspending function over
 * MutablePreferences, so it can be passed straight to DataStore's edit. The subclasses fix the key
 * and convert the value to the type stored under that key.
 */
package datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import datastore.UserPreferencesDataStore.Companion.BALANCE
import datastore.UserPreferencesDataStore.Companion.BALANCE_SELECTED
import datastore.UserPreferencesDataStore.Companion.FEATURES
import datastore.UserPreferencesDataStore.Companion.FIRST_LAUNCH_RECORDED
import datastore.UserPreferencesDataStore.Companion.INVITEE_REWARD
import datastore.UserPreferencesDataStore.Companion.LEVEL
import datastore.UserPreferencesDataStore.Companion.OPERATOR_TOKEN
import datastore.UserPreferencesDataStore.Companion.REFERRER_REWARD
import java.math.BigDecimal

/**
 * An edit block that sets one preference.
 */
open class SetPreferenceTransform<T>(
    private val key: Preferences.Key<T>,
    private val value: T
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Overwrites any earlier value for this key and leaves the other keys in the same edit
        // untouched.
        preferences[key] = value
    }
}

class SetOperatorTokenTransform(token: String) : SetPreferenceTransform<String>(OPERATOR_TOKEN, token)

class SetInviteeRewardTransform(reward: Int) : SetPreferenceTransform<Int>(INVITEE_REWARD, reward)

class SetReferrerRewardTransform(reward: Int) : SetPreferenceTransform<Int>(REFERRER_REWARD, reward)

class SetBalanceSelectedTransform(selected: Boolean) : SetPreferenceTransform<Boolean>(BALANCE_SELECTED, selected)

class SetFeaturesTransform(features: Set<String>) : SetPreferenceTransform<Set<String>>(FEATURES, features)

/**
 * The balance is kept as plain text, so 1E+3 is stored as "1000", and balanceFlow parses it back.
 */
class SetBalanceTransform(balance: BigDecimal) : SetPreferenceTransform<String>(BALANCE, balance.toPlainString())

class SetLevelTransform(level: Int) : SetPreferenceTransform<Int>(LEVEL, level)

/**
 * Always stores true; none of these transforms sets the flag back to false.
 */
class SetFirstLaunchRecordedTransform : SetPreferenceTransform<Boolean>(FIRST_LAUNCH_RECORDED, true)
