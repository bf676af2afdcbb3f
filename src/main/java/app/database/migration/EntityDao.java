/*
 * Kotlin suspend-style data access for rows of T: each method takes a Continuation and returns
 * Object instead of the typed result.
 */
package app.database.migration;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public interface EntityDao<T> {
	
	Object insertRow(T row, Continuation<? super Long> continuation);
	
	Object updateRow(T row, Continuation<? super Integer> continuation);
	
	Object insertAll(ArrayList rows, Continuation continuation);
}
