package preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Removes the given preference, or every preference when the key is null.
 */
class PreferencesEditBlock(private val key: Preferences.Key<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        if (key == null) preferences.clear() else preferences.remove(key)
    }
}
