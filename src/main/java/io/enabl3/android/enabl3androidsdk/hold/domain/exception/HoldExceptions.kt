/*
 * Fixed-message domain exceptions for failing to load hold programs and the user's active holds.
 */
package io.enabl3.android.enabl3androidsdk.hold.domain.exception

import io.enabl3.android.enabl3androidsdk.architecture.domain.exception.DomainException

class NoHoldingsException : DomainException("Could not load the hold programs")

class NoActiveHoldingsException : DomainException("Could not load the active holds")
