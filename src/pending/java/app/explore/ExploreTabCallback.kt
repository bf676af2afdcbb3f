package app.explore

import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import androidx.activity.v_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.eventstore.EventStore
import app.eventstore.SimpleStoredEvent
import app.support.Encoder
import app.sync.SyncGuard
import app.transport.TransportTarget
import com.google.android.datatransport.Priority
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.d_2
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.messaging.z_2
import com.gardarix.yonder.feature.explore.ExploreHomeFragment
import com.gardarix.yonder.feature.explore.R
import com.gardarix.yonder.feature.explore.model.ExploreTabUiState

/**
 * One class serves four unrelated callback interfaces, and each override casts first and second to
 * the types its role expects, so a mismatched pair fails with a ClassCastException only when that
 * method runs.
 */
class ExploreTabCallback(private val first: Any?, private val second: Any?) :
    SyncGuard.Block<Any?>,
    Continuation<Any?, Any?>,
    EventStore.Function<SQLiteDatabase, Any>,
    d_2.b {

    override fun apply(database: SQLiteDatabase): Any {
        val store = first as EventStore
        val target = second as TransportTarget
        val config = store.config
        val events = store.loadEvents(database, target, config.batchSize())
        // Fill the remaining batch with events of the other priorities
        for (priority in Priority.values()) {
            if (priority != target.priority()) {
                // The budget is recomputed after each priority, so the combined list never exceeds
                // config.batchSize(); with a size of 10 and 7 events already loaded, the next
                // priority may add at most 3.
                val remaining = config.batchSize() - events.size
                if (remaining <= 0) {
                    break
                }
                events.addAll(store.loadEvents(database, target.withPriority(priority), remaining))
            }
        }
        val metadata = HashMap<Long, Set<EventStore.Metadata>>()
        // Event ids are joined into a comma-separated list, so three events with ids 4, 9 and 12
        // produce "event_id IN (4,9,12)".
        val selection = StringBuilder("event_id IN (")
        for (i in events.indices) {
            selection.append(events[i].id())
            if (i < events.size - 1) {
                selection.append(',')
            }
        }
        selection.append(')')
        EventStore.withCursor(
            database.query(
                "event_metadata", arrayOf("event_id", "name", "value"), selection.toString(), null,
                null, null, null
            ), MetadataCollector(metadata)
        )
        // Only events that have metadata rows are rebuilt; each is replaced in place, so the list
        // keeps its order and its length.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            if (!metadata.containsKey(event.id())) {
                continue
            }
            val builder = event.event().toBuilder()
            for (entry in metadata[event.id()]!!) {
                builder.addMetadata(entry.key, entry.value)
            }
            // The replacement keeps the original id and context, and only the event body gains the
            // metadata entries.
            iterator.set(SimpleStoredEvent(event.id(), event.context(), builder.build()))
        }
        return events
    }

    override fun e(tab: TabLayout.f_2, position: Int) {
        val states = first as List<ExploreTabUiState>
        val fragment = second as ExploreHomeFragment
        val state = states[position]
        if (state is ExploreTabUiState.RankingTabUiState) {
            val view = fragment.layoutInflater.inflate(R.layout.explore_ranking_tab_item, null, false)
            val textViewId = R.id.tab_textview
            // The inflated layout must contain the tab text view, and a missing one fails
            // immediately with its resource name in the message.
            if (v_2.K<MaterialTextView>(view, textViewId) == null) {
                val resourceName = view.resources.getResourceName(textViewId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            val layout = view as ConstraintLayout
            tab.f = layout
            tab.i?.e()
        } else if (state is ExploreTabUiState.GenreTabUiState) {
            val genreName = state.genre.name
            val context = fragment.requireContext()
            val label = Encoder.localizedName(context, genreName)
            // The content description is set from the label only while tab.d is empty and the
            // label is not empty, so an existing value is never overwritten.
            if (TextUtils.isEmpty(tab.d) && !TextUtils.isEmpty(label)) {
                tab.i.setContentDescription(label)
            }
            tab.c = label
            tab.i?.e()
        }
        // The UI state is stored on the tab for both branches, including a state that matches
        // neither branch.
        tab.a = state
    }

    override fun execute(): Any? {
        val uploader = first as EventUploader
        val events = second as Iterable<*>
        uploader.eventStore.markDelivered(events)
        return null
    }

    override fun then(task: Task<Any?>): Any? {
        val deduplicator = first as z_2
        val key = second as String
        // Removing the key and returning the task both happen under the lock held on the
        // deduplicator.
        synchronized(deduplicator) {
            deduplicator.b.remove(key)
            return task
        }
    }
}
