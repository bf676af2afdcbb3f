package comment;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatHolder {
    /**
     * Z writes the zone offset as +hhmm with no colon. The server's timestamps use ASCII digits, so the
     * format is fixed to Locale.US whatever the device locale.
     */
    public static final SimpleDateFormat ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
}
