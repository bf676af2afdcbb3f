/*
 * Callback that receives a SupportSQLiteProgram and reports a name and a count.
 */
package db;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface RecentOpenClickHandler {

    void handle(SupportSQLiteProgram contentUi);

    String name();

    int count();
}
