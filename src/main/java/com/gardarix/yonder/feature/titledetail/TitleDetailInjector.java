package com.gardarix.yonder.feature.titledetail;

/** Injects the dependencies of {@link TitleDetailFragment}. */
public interface TitleDetailInjector {

    /**
     * Implemented by the Hilt component to fill the fragment's injected fields.
     */
    void injectTitleDetail(TitleDetailFragment fragment);
}
