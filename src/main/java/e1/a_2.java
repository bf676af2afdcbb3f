/*
 * Static holder for the AppCompat drawable lookup; the private constructors keep both classes from
 * being instantiated.
 */
package e1;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * The drawable lookup the code names by its short build name: {@link AppCompatResources}.
 */
public final class a_2 {
    private a_2() {
    }

    public static final class b {
        private b() {
        }

        /** The drawable {@code id}, vector drawables included. */
        public static Drawable b(Context context, int id) {
            // Forwards unchanged, so a missing id fails the way AppCompatResources does.
            return AppCompatResources.getDrawable(context, id);
        }
    }
}
