package io.enabl3.android.enabl3androidsdk.torrivik.domain.exception

import io.enabl3.android.enabl3androidsdk.architecture.domain.exception.DomainException

class GetWalletInfoException : DomainException("Could not load the wallet")
