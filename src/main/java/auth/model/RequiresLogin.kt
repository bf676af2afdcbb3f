package auth.model

/**
 * Marks a use case that a guest may not run; [com.gardarix.yonder.domain.core.AccessController] reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RequiresLogin(val required: Boolean = true)
