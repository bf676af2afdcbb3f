package db;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Extends SupportSQLiteProgram with calls that return nothing, a long, an int or a string.
 */
public interface OnBoardingGenreGroupAdapter extends SupportSQLiteProgram {
    void execute();

    long executeInsert();

    int executeUpdateDelete();

    long simpleQueryForLong();

    String simpleQueryForString();
}
