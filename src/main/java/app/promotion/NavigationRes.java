/*
 * Holds named int constants for navigation graphs: one per feature, plus separate normal and
 * roulette promotion graphs. The values are inlined into readers at compile time.
 */
package app.promotion;

public final class NavigationRes {
    
    public static final int redeem_navigation = 2131820558;

    public static final int manual_collection_navigation = 2131820552;

    public static final int countdown_deal_navigation = 2131820545;

    public static final int promotion_navigation = 2131820555;

    public static final int promotion_normal_navigation = 2131820556;
    public static final int promotion_roulette_navigation = 2131820557;
}
