/*
 * Stores crash report events as files for each session and lists event files across several
 * directories. persistEvent encodes an event to JSON, writes it under the session with a numbered
 * name, and then deletes files in sorted order until the session is within the limit from
 * settings. listEventFiles returns session files first and report files after them. The static
 * helpers read and write UTF-8 text and delete lists of files.
 */
package crashlytics.events;

import android.util.Log;

import androidx.compose.animation.core.p0_2;

import com.google.firebase.crashlytics.internal.model.l_2;
import com.google.firebase.crashlytics.internal.settings.e_2;
import com.google.firebase.crashlytics.internal.settings.g_2;

import comparators.FileComparator;
import filters.KindedFilenameFilter;
import jsonencoding.JsonReportEncoder;
import ordering.EventFileComparator;
import reportjson.ReportJsonTransform;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class CrashEventStore {
    public static final Charset utf8 = Charset.forName("UTF-8");

    public static final int maxEventFiles = 15;

    public static final ReportJsonTransform serializer = new ReportJsonTransform();
    public static final FileComparator fileComparator = new FileComparator(1);
    public static final EventFileFilter eventFilter = new EventFileFilter();

    public static String readFile(File file) throws IOException {
        // Reads 8192 bytes at a time until read returns -1 at end of file, then decodes all the
        // bytes as UTF-8; an empty file gives an empty string.
        byte[] data = new byte[8192];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try (FileInputStream fis = new FileInputStream(file);) {
            int count;
            while ((count = fis.read(data)) > 0) {
                bos.write(data, 0, count);
            }
        }

        return new String(bos.toByteArray(), utf8);
    }

    /**
     * FileOutputStream truncates an existing file, so its whole content is replaced;
     * try-with-resources closes the writer, which flushes it.
     */
    public static void writeFile(File file, String data) throws IOException {
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), utf8);) {
            writer.write(data);
        }
    }

    public static void deleteFiles(List<File> files) {
        // The boolean result of delete is ignored, so a file that cannot be deleted is passed over
        // without notice.
        for (File f : files) {
            f.delete();
        }
    }

    /**
     * Numbers the events this instance writes, starting at 0; getAndIncrement keeps the numbers
     * unique across threads.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public final AuthTokenStore fileStore;
    public final g_2 settings;

    public CrashEventStore(AuthTokenStore fileStore, e_2 settings) {
        this.fileStore = fileStore;
        this.settings = settings;
    }

    public final void persistEvent(l_2 reportEvent, String sessionId, boolean isCrashEvent) {
        AuthTokenStore store = fileStore;
        // Maximum number of events kept per session, read from the settings.
        int maxSessionEvents = ((e_2) settings).b().a.a;
        JsonReportEncoder encoder = ReportJsonTransform.encoder;
        StringWriter writer = new StringWriter();
        try {
            encoder.encode(reportEvent, writer);
        } catch (IOException e) {
            // an in-memory writer is not expected to fail
        }
        // If encoding failed, this holds whatever was written before the failure.
        String eventJsonUnmapped = writer.toString();
        int eventNumber = eventCounter.getAndIncrement();

        // The name parts are "event", the counter padded to ten digits (42 becomes 0000000042),
        // and "_" for a crash event or "" otherwise.
        String eventFileName = p0_2.i("event",
            String.format(Locale.US, "%010d", eventNumber),
            isCrashEvent ? "_" : "");

        try {
            writeFile(store.sessionFile(sessionId, eventFileName), eventJsonUnmapped);
        } catch (IOException e) {
            // A failed write is only logged, and the trimming below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }

        // trim the number of events for the session if needed
        var sessionFilenameFilter = new KindedFilenameFilter(3);

        // Get session directory
        File eventsDirectory = new File(fileStore.sessionsRoot, sessionId);
        // Creates the session directory if it is missing, so the listing below reads an existing
        // directory.
        eventsDirectory.mkdirs();

        // Filter events
        List<File> eventFiles = AuthTokenStore.toFileList(eventsDirectory.listFiles(sessionFilenameFilter));
        // After sorting, files are deleted from the front until at most maxSessionEvents remain;
        // with a limit of 8 and 10 files, the first two in sorted order are removed.
        Collections.sort(eventFiles, new EventFileComparator(1));

        int remainingEvents = eventFiles.size();
        for (File eventFile : eventFiles) {
            if (remainingEvents <= maxSessionEvents) {
                break;
            }

            AuthTokenStore.deleteFile(eventFile);
            remainingEvents--;
        }
    }

    public final ArrayList listEventFiles() {
        var files = new ArrayList<File>();
        AuthTokenStore store = fileStore;

        // Files from the active and native session directories are merged and then sorted together
        // by fileComparator.
        files.addAll(AuthTokenStore.toFileList(store.activeSessionDir.listFiles()));
        files.addAll(AuthTokenStore.toFileList(store.nativeSessionDir.listFiles()));

        Collections.sort(files, fileComparator);
        // Report directory files are sorted on their own and appended after all session files.
        List<File> oldFiles = AuthTokenStore.toFileList(store.reportDir.listFiles());
        Collections.sort(oldFiles, fileComparator);

        files.addAll(oldFiles);
        return files;
    }

}
