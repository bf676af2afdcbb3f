package app.indicator

/**
 * Style hints for configuring an indicator view.
 */
data class IndicatorStyleHint(
    /**
     * The color to be used as the background of the indicator view.
     */
    val backgroundColor: String,
    /**
     * The color to be used as the foreground element of the indicator view.
     */
    val foregroundColor: String,
)
