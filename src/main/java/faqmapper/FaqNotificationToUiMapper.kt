/*
 * Adds nothing to NotificationToUiMapper; all of its behaviour is inherited.
 */
package faqmapper

import app.notification.NotificationToUiMapper

class FaqNotificationToUiMapper : NotificationToUiMapper()
