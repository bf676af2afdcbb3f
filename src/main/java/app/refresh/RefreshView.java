/*
 * Contract for a view that shows, hides and toggles a refreshing state.
 */
package app.refresh;

public interface RefreshView {

    void show();
    void setRefreshing(boolean refresh);
    void hide();
}
