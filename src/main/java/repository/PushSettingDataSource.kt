package repository

/** The push settings kept on the device (the user preferences), as the settings code reads them. */
interface PushSettingDataSource
