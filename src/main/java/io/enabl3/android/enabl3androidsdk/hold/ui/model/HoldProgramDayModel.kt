package io.enabl3.android.enabl3androidsdk.hold.ui.model

import java.math.BigDecimal

/**
 * A hold program: the tokens are held for [days] days and earn [rewardPercent] percent.
 */
data class HoldProgramDayModel(val days: Int, val rewardPercent: BigDecimal)
