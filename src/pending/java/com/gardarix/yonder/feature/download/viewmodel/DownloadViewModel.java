package com.gardarix.yonder.feature.download.viewmodel;

import androidx.lifecycle.ViewModel;

import com.gardarix.yonder.domain.usecase.download.DownloadUseCase;

/**
 * Holds the download use case supplied at construction; no other state.
 */
public final class DownloadViewModel extends ViewModel {

    public final DownloadUseCase downloadUseCase;

    public DownloadViewModel(DownloadUseCase downloadUseCase) {
        this.downloadUseCase = downloadUseCase;
    }
}
