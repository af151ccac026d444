package mainmapper

import app.notification.NotificationToUiMapper

class MainNotificationToUiMapper : NotificationToUiMapper()
