package io.enabl3.android.enabl3androidsdk.datasource.model.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * A reward the user can redeem; the server sends rewards in this shape. imageUrl came with
 * version 4.
 */
@Entity("reward")
data class RewardEntity(
    @PrimaryKey
    val id: String,
    val name: String,
    val amount: BigDecimal,
    val imageUrl: String?
)
