package intents

import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass

/** An explicit intent for the activity class, filled in by [block]. */
fun newIntent(context: Context, activity: KClass<*>, block: (Intent) -> Unit = {}): Intent =
    Intent(context, activity.java).also(block)
