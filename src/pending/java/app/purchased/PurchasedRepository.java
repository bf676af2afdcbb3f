/*
 * Declares removal of purchased entries by a List of Long, in Kotlin's suspend form (Continuation
 * argument, Object result), and a getter for paging data.
 */
package app.purchased;

import com.gardarix.yonder.data.repository.library.purchased.PurchasedRepositoryImpl$getPagingData$$inlined$map$1;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PurchasedRepository {

    public abstract Object removePurchased(List<Long> list, Continuation<? super Unit> continuation);


    public abstract PurchasedRepositoryImpl$getPagingData$$inlined$map$1 getPagingData();
}
