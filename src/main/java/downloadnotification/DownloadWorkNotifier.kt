package downloadnotification

/**
 * The component builds the download notifier under this name; DownloadNotificationHelper is the
 * class that creates the channel and posts the progress, success and failure notices.
 */
typealias DownloadWorkNotifier = DownloadNotificationHelper
