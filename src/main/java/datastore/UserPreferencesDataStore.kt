/*
 * Wraps the app-wide preferences DataStore and exposes each stored value as a flow with a default.
 * It saves the theme colours as one comma-joined string. Writes go through dataStore.edit, here or
 * with the transforms passed in by use cases. Every flow maps the same data flow, so each one
 * re-emits when any key changes.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import io.enabl3.android.enabl3androidsdk.main.domain.model.AppColorsDomainModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mainscreen.data.Level

// The delegate keeps one DataStore per process for this file.
private val Context.userPreferences by preferencesDataStore("enabl3_user_preferences")

/**
 * The user's data kept on the device.
 */
class UserPreferencesDataStore(context: Context) {
    val dataStore: DataStore<Preferences> = context.applicationContext.userPreferences

    // While a key has never been written, these flows give false, an empty set, zero, level 0 and
    // reward 0.
    val balanceSelectedFlow: Flow<Boolean> = dataStore.data.map { it[BALANCE_SELECTED] ?: false }
    val featureSetFlow: Flow<Set<String>> = dataStore.data.map { it[FEATURES] ?: emptySet() }
    // If the stored text is not a number, collecting this flow throws NumberFormatException.
    val balanceFlow: Flow<BigDecimal> = dataStore.data.map { it[BALANCE]?.toBigDecimal() ?: BigDecimal.ZERO }
    val levelFlow: Flow<Level> = dataStore.data.map { Level(it[LEVEL] ?: 0) }
    val firstLaunchRecordedFlow: Flow<Boolean> = dataStore.data.map { it[FIRST_LAUNCH_RECORDED] ?: false }
    val inviteeRewardFlow: Flow<Int> = dataStore.data.map { it[INVITEE_REWARD] ?: 0 }
    val referrerRewardFlow: Flow<Int> = dataStore.data.map { it[REFERRER_REWARD] ?: 0 }

    /**
     * Returns the colours it saved: the compiler treats the repository's call of this inside
     * `also` as a tail call, so this result is what the repository returns.
     */
    suspend fun saveAppColors(colors: AppColorsDomainModel): AppColorsDomainModel {
        // Joined in this fixed order, so "#FFF" then "#000" start "#FFF,#000,...". A colour
        // containing a comma would shift every later position when appColorsFlow splits the
        // string.
        dataStore.edit {
            it[APP_COLORS] = with(colors) {
                listOf(
                    mainColor, textColor, buttonTextColor, backgroundColor,
                    blockBackgroundColor, blockInnerBackgroundColor, errorColor, accentColor
                ).joinToString(",")
            }
        }
        return colors
    }

    /**
     * The colours saved last; throws while none are saved.
     */
    fun appColorsFlow(): Flow<AppColorsDomainModel> = dataStore.data.map { preferences ->
        val c = preferences[APP_COLORS]?.split(",") ?: throw NoSuchElementException("No stored colours")
        // Positions 0 to 7 follow the save order: main, text, button text, background, block
        // background, inner block background, error, accent. Fewer than eight parts throws
        // IndexOutOfBoundsException.
        AppColorsDomainModel(c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7])
    }

    // The key names are the stored identifiers; renaming one leaves its old value unread under the
    // new key.
    companion object {
        val OPERATOR_TOKEN = stringPreferencesKey("operator_token")
        val INVITEE_REWARD = intPreferencesKey("invitee_reward")
        val REFERRER_REWARD = intPreferencesKey("referrer_reward")
        val BALANCE_SELECTED = booleanPreferencesKey("balance_selected")
        val FEATURES = stringSetPreferencesKey("features")
        val BALANCE = stringPreferencesKey("balance")
        val LEVEL = intPreferencesKey("level")
        val APP_COLORS = stringPreferencesKey("app_colors")
        val FIRST_LAUNCH_RECORDED = booleanPreferencesKey("first_launch_recorded")
    }
}
