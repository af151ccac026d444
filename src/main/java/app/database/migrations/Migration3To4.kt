/*
 * Room migration from schema version 3 to 4 that adds a nullable imageUrl column to the reward
 * table.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration3To4 : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE reward ADD COLUMN imageUrl TEXT")
    }

}
