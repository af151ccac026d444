package cryptodepositmapper

import app.notification.NotificationToUiMapper

class TorriVikNotificationToUiMapper : NotificationToUiMapper()
