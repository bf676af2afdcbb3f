package app.source;

import kotlinx.coroutines.flow.j1_2;

/**
 * Exposes the title name and the state flows of a title.
 */
public interface EpisodeStateSource {

    /**
     * Returns the title name.
     * @return title name.
     */
    String getTitleName();

    /**
     * Returns a flow of the title's episodes.
     * @param pageSize requested episode count.
     * @return flow of the title's episodes.
     */
    j1_2 observeEpisodePage(int pageSize);

    /**
     * Returns a flow of the title's state.
     * @return flow of the title's state.
     */
    j1_2 observeTitleState();

    /**
     * Returns a flow of favorite updates.
     * @return flow of favorite updates.
     */
    j1_2 observeFavorites();
}
