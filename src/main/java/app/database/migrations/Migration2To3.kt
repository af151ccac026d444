/*
 * Room migration from schema version 2 to 3 that creates the mission table. IF NOT EXISTS makes it
 * a no-op when the table already exists.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration2To3 : Migration(2, 3) {
    /**
     * Nullable columns such as goalDueDate, durationDays and items accept missions without those
     * values.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // Add the `mission` table
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS mission (
                id TEXT NOT NULL PRIMARY KEY,
                goalDueDate TEXT,
                rewardAmount TEXT NOT NULL,
                name TEXT NOT NULL,
                renewable INTEGER NOT NULL,
                durationDays INTEGER,
                totalProgressPercent TEXT,
                imageUrl TEXT,
                items TEXT
            )
        """.trimIndent())
    }
}
