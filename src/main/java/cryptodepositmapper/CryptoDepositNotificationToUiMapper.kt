/*
 * Inherits all notification mapping from NotificationToUiMapper and adds nothing.
 */
package cryptodepositmapper

import app.notification.NotificationToUiMapper

class CryptoDepositNotificationToUiMapper : NotificationToUiMapper()
