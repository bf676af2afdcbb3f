package db;

/**
 * Extends BindableProgram with calls that return nothing, a long, an int or a string.
 */
public interface OnBoardingGenreGroupAdapter extends BindableProgram {
    void execute();

    long executeInsert();

    int executeUpdateDelete();

    long simpleQueryForLong();

    String simpleQueryForString();
}
