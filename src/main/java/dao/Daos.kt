/*
 * Room access interfaces for missions and rewards; Room generates their implementations.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.enabl3.android.enabl3androidsdk.datasource.model.entities.MissionEntity
import io.enabl3.android.enabl3androidsdk.datasource.model.entities.RewardEntity

@Dao
interface MissionDao {
    /**
     * A row whose primary key already exists is replaced, so inserting again overwrites the older
     * copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(missions: List<MissionEntity>)

    /**
     * Returns null when no mission has that id.
     */
    @Query("SELECT * FROM mission WHERE id = :id")
    fun getById(id: String): MissionEntity?
}

@Dao
interface RewardDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(rewards: List<RewardEntity>)
}

@Dao
interface UserinfoDao
