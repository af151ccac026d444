/*
 * Parses server dates with one shared US-locale pattern, then checks them against today or
 * reformats them in the device's locale.
 */
package util

import android.content.res.Resources
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates from the server are "yyyy-MM-dd".
 */
object DateUtils {
    /**
     * SimpleDateFormat keeps mutable state, so every use of this shared instance locks on it.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    private fun parse(date: String): Date? = try {
        synchronized(dateFormat) { dateFormat.parse(date) }
    } catch (e: java.text.ParseException) {
        null
    }

    /**
     * False for an empty or unreadable date.
     */
    fun isToday(date: String): Boolean =
        parse(date)?.let { synchronized(dateFormat) { dateFormat.format(it) == dateFormat.format(Date()) } } ?: false

    /**
     * The date in the medium style of the resources' locale; an unreadable date is shown as given.
     */
    fun formatDate(resources: Resources, date: String): String =
        parse(date)?.let { DateFormat.getDateInstance(DateFormat.MEDIUM, resources.configuration.locales[0]).format(it) }
            ?: date
}
