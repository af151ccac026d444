/*
 * Bodies for signature and transfer requests; transferIn carries the transfer's direction.
 */
package io.enabl3.android.enabl3androidsdk.datasource.model.request

data class MoonSignatureRequestBody(val signature: String)

/**
 * The amount is sent as typed, so the server judges an empty or malformed one.
 */
data class TransferRequestBody(val amount: String, val transferIn: Boolean)
