package transfermapper

import app.notification.NotificationToUiMapper

class TransferNotificationToUiMapper : NotificationToUiMapper()
