/*
 * Holds a private Resources reference and declares no members of its own.
 */
package app.mission.mapper

import android.content.res.Resources

class ResourceHelper(private val resources: Resources)
