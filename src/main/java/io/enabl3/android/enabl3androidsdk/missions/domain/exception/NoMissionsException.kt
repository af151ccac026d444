package io.enabl3.android.enabl3androidsdk.missions.domain.exception

import io.enabl3.android.enabl3androidsdk.architecture.domain.exception.DomainException

class NoMissionsException : DomainException("Could not load the missions")
