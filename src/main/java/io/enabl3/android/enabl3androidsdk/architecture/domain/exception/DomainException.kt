/*
 * Base of all domain failures; the message and the cause are both optional.
 */
package io.enabl3.android.enabl3androidsdk.architecture.domain.exception

open class DomainException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
