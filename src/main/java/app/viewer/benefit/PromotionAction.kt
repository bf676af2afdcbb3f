/*
 * Closed set of promotion actions: none, open a scheme URL, or disabled.
 */
package app.viewer.benefit

sealed class PromotionAction {
    object NoAction : PromotionAction()

    data class SchemeAction(val url: String) : PromotionAction()

    object DisabledAction : PromotionAction()
}
