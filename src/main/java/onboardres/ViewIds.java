/*
 * Gives other packages two onboarding view ids as constants without importing R.
 */
package onboardres;

/**
 * View ids of the onboarding layouts, read from the generated R class.
 */
public final class ViewIds {
    public static final int chip_group = R.id.chip_group;
    public static final int rv_genre_group = R.id.rv_genre_group;

    private ViewIds() {
    }
}
