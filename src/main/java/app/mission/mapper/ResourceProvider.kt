/*
 * Wraps an Android Resources instance in a private property and declares no other members.
 */
package app.mission.mapper

import android.content.res.Resources

class ResourceProvider(private val resources: Resources)
