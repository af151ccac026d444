/*
 * Room database holding the user info, reward and mission tables at schema version 4. Room
 * generates the implementation, and callers get the user info, mission and reward DAOs from the
 * abstract accessors.
 */
package io.enabl3.android.enabl3androidsdk.datasource.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import converters.BigDecimalConverter
import converters.ListConverter
import dao.MissionDao
import dao.RewardDao
import dao.UserinfoDao
import io.enabl3.android.enabl3androidsdk.datasource.model.entities.MissionEntity
import io.enabl3.android.enabl3androidsdk.datasource.model.entities.RewardEntity
import io.enabl3.android.enabl3androidsdk.datasource.model.entities.UserinfoEntity

@Database(
    entities = [
        UserinfoEntity::class,
        RewardEntity::class,
        MissionEntity::class
    ], version = 4
)
/**
 * Declared on the database, so both converters apply to every entity and DAO in it.
 */
@TypeConverters(BigDecimalConverter::class, ListConverter::class)
abstract class SdkDataBase : RoomDatabase() {
    abstract fun userinfoDao(): UserinfoDao
    abstract fun missionDao(): MissionDao
    abstract fun rewardDao(): RewardDao
}
