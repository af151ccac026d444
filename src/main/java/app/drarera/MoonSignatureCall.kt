/*
 * Wraps one moonSignature request as a no-argument function: each invoke sends the stored
 * signature with the current Enabl3.apiKey through the repository's service.
 */
package app.drarera

import io.enabl3.android.enabl3androidsdk.Enabl3
import io.enabl3.android.enabl3androidsdk.datasource.model.request.MoonSignatureRequestBody

class MoonSignatureCall(
    private val repository: MoonPaySignatureRepositoryImpl,
    private val signature: String
) : () -> Any? {
    override fun invoke(): Any? =
        repository.enabl3Service.moonSignature(Enabl3.apiKey, MoonSignatureRequestBody(signature))

}
