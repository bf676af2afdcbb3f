package com.gardarix.yonder.feature.titledetail;

/** Injects the dependencies of {@link TitleDetailEpisodeListFragment}. */
public interface EpisodeListInjector {

    /**
     * Implemented by the Hilt component to fill the fragment's injected fields.
     */
    void injectEpisodeList(TitleDetailEpisodeListFragment fragment);

}
