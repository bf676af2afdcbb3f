/*
 * Filename filter that accepts a name only if it begins with "event"; it never consults the
 * directory argument.
 */
package crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return str.startsWith("event");
    }
}
