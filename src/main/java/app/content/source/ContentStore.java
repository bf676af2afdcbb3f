/*
 * Contract to save a content id with a timestamp, to clear the store and to observe stored data;
 * save and clear suspend through a Continuation.
 */
package app.content.source;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.j1_2;

public interface ContentStore {
    j1_2 observe();

    Object save(String contentId, long timestamp, Continuation<? super Unit> continuation);

    Object clear(Continuation<? super Unit> continuation);
}
