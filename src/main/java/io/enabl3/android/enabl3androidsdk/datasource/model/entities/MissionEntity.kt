/*
 * Room row of the mission table, keyed by id. BigDecimal amounts and the progress item list go
 * through the converters, and the nullable columns hold the optional due date, duration, progress
 * and image.
 */
package io.enabl3.android.enabl3androidsdk.datasource.model.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import converters.BigDecimalConverter
import converters.ListConverter
import io.enabl3.android.enabl3androidsdk.datasource.model.response.MissionProgressDataSourceModel

import java.math.BigDecimal

@Entity("mission")
data class MissionEntity(
    @PrimaryKey
    val id: String,
    val goalDueDate: String?,
    @TypeConverters(BigDecimalConverter::class)
    val rewardAmount: BigDecimal,
    val name: String,
    val renewable: Boolean,
    val durationDays: Int?,
    @TypeConverters(BigDecimalConverter::class)
    val totalProgressPercent: BigDecimal?,
    val imageUrl: String?,
    @TypeConverters(ListConverter::class)
    val items: List<MissionProgressDataSourceModel>?

)
