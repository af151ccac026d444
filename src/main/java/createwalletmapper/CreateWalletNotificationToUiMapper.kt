/*
 * Adds no behaviour of its own; all mapping comes from NotificationToUiMapper.
 */
package createwalletmapper

import app.notification.NotificationToUiMapper

class CreateWalletNotificationToUiMapper : NotificationToUiMapper()
