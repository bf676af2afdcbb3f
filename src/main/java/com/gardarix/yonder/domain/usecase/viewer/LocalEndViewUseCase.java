/*
 * Pairs the remote EndViewUseCase, which is handed to the fail-over base class, with a local
 * repository that recover reads for the same id.
 */
package com.gardarix.yonder.domain.usecase.viewer;

import com.gardarix.yonder.data.repository.viewer.ViewerEndViewLocalDataRepositoryImpl;
import com.gardarix.yonder.domain.core.SuspendableUseCaseWithFailOver;
import kotlin.coroutines.Continuation;
import repository.ViewerEndViewLocalDataRepository;
import viewer.EndViewData;

public final class LocalEndViewUseCase extends SuspendableUseCaseWithFailOver<Long, EndViewData, EndViewData> {

    /**
     * Typed as the interface, though the constructor accepts only the concrete implementation.
     */
    public final ViewerEndViewLocalDataRepository localRepository;

    public LocalEndViewUseCase(EndViewUseCase endViewUseCase, ViewerEndViewLocalDataRepositoryImpl viewerEndViewLocalDataRepositoryImpl) {
        super(endViewUseCase);
        this.localRepository = viewerEndViewLocalDataRepositoryImpl;
    }

    // Falls back to the locally stored end view data.
    @Override // com.gardarix.yonder.domain.core.SuspendableUseCaseWithFailOver
    public final Object recover(Long obj, Continuation continuation) {
        // Unboxing throws NullPointerException if the id is null.
        long longValue = ((Number) obj).longValue();
        // The repository call's return value, a result or the coroutine suspension marker, is
        // passed straight back.
        return this.localRepository.getViewerEndViewLocalData(longValue, continuation);
    }
}
