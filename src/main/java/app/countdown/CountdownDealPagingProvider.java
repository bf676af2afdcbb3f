/*
 * Exposes a data-layer paging repository implementation through its repository interface type, so
 * callers depend only on the interface while construction still requires the concrete
 * implementation.
 */
package app.countdown;

import androidx.annotation.NonNull;

import com.gardarix.yonder.data.repository.countdowndeal.CountdownDealPagingDataRepositoryImpl;
import com.gardarix.yonder.domain.core.DomainMarker;

import dealrepository.CountdownDealPagingRepository;

public final class CountdownDealPagingProvider implements DomainMarker {
	public final CountdownDealPagingRepository pagingRepository;

	public CountdownDealPagingProvider(
			@NonNull CountdownDealPagingDataRepositoryImpl componentImpl
	) {
		super();
		pagingRepository = componentImpl;
	}
}
