/*
 * Domain exceptions for common loading failures. The two that take a message fall back to fixed
 * text when given null.
 */
package io.enabl3.android.enabl3androidsdk.common.domain.exception

import io.enabl3.android.enabl3androidsdk.architecture.domain.exception.DomainException

class GetBalanceException : DomainException("Could not load the balance")

class GetFeaturesException : DomainException("Could not load the features")

class GetUserInfoException(errorMessage: String?) : DomainException(errorMessage ?: "Could not load the user")

class GetCommissionsException(message: String?) : DomainException(message ?: "Could not load the commissions")

class HasWalletException : DomainException("Could not check the wallet")
