/*
 * Holds the state of one crypto withdrawal screen: display strings, a network icon resource id and
 * the apply button flag, marked immutable for Compose.
 */
package io.enabl3.android.enabl3androidsdk.cryptowithdrawal.ui.model

import androidx.compose.runtime.Immutable

@Immutable
data class CryptoWithdrawalUiModel(
    val walletAddress: String,
    val networkName: String,
    val networkIconResId: Int,
    val amount: String,
    val tokenName: String,
    val transactionFee: String,
    val applyButtonEnabled: Boolean
)
