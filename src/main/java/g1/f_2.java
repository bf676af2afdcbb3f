/*
 * Static holder for ResourcesCompat lookups; the private constructors keep both classes from being
 * instantiated.
 */
package g1;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/**
 * The resource helpers the code names by their short build names: drawables and fonts through
 * {@link ResourcesCompat}.
 */
public final class f_2 {
    private f_2() {
    }

    /** The font resource {@code fontRes}, or null when it cannot be loaded. */
    public static Typeface b(int fontRes, Context context) {
        // A missing font resource gives null instead of Resources.NotFoundException, so callers
        // must handle null.
        try { return ResourcesCompat.getFont(context, fontRes); } catch (Resources.NotFoundException e) { return null; }
    }

    public static final class a_2 {
        private a_2() {
        }

        /** The drawable {@code id} for {@code theme} (null: no theme). */
        public static Drawable a(Resources resources, int id, Resources.Theme theme) {
            // Forwards unchanged, so an unknown id still throws as ResourcesCompat does.
            return ResourcesCompat.getDrawable(resources, id, theme);
        }
    }
}
