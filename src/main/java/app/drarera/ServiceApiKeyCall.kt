/*
 * No-argument function that, on each invoke, asks the repository's service for serviceApiKey using
 * Enabl3.apiKey.
 */
package app.drarera

import io.enabl3.android.enabl3androidsdk.Enabl3

class ServiceApiKeyCall(private val repository: MoonPaySignatureRepositoryImpl) : () -> Any? {
    override operator fun invoke(): Any? {
        return repository.enabl3Service.serviceApiKey(Enabl3.apiKey)
    }
}
