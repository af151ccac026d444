package invitefriendmapper

import app.notification.NotificationToUiMapper

class InviteFriendNotificationToUiMapper : NotificationToUiMapper()
