package reselect

/** The main screen's name for the tab fragment's move-to-top signal. */
typealias TabReselectEvent = navigation.MoveToTopNavigation
