package activity.result

import android.content.Intent
import androidx.activity.ComponentActivity

public abstract class ActivityResultContract<I, O> {
    public abstract fun createIntent(
        context: ComponentActivity,
        input: I
    ): Intent

    /**
     * Default null means no synchronous answer. Subclasses return a SynchronousResult when the
     * input resolves without launching the intent.
     */
    public open fun getSynchronousResult(
        context: ComponentActivity,
        input: I
    ): SynchronousResult<O>? = null

    public abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * This object can be returned by
     * [getSynchronousResult]
     * to indicate that your input can be resolved synchronously.
     *
     * @param value the value to return synchronously
     */
    public class SynchronousResult<T>(@JvmField public val value: T)
}
