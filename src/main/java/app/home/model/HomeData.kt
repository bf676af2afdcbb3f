/*
 * Holds home content as a single list of HomeSection values, kept in list order.
 */
package app.home.model

data class HomeData(
    val list: List<HomeSection>
)
