/*
 * Holds one named int constant, which is inlined into readers at compile time.
 */
package app.promotion;

public final class StringRes {

    public static final int countdown_deal_sub_genre_separator = 2132017365;
}
