/*
 * Room table userinfo with one row per user id, holding the operator token.
 */
package io.enabl3.android.enabl3androidsdk.datasource.model.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("userinfo")
data class UserinfoEntity(
    @PrimaryKey
    val userId: String,
    val operatorToken: String
)
