package io.enabl3.android.enabl3androidsdk.redeem.domain.exception

import io.enabl3.android.enabl3androidsdk.architecture.domain.exception.DomainException

class NoRedeemException : DomainException("Could not load the rewards")
