/*
 * Holds one named int constant, which is inlined into readers at compile time.
 */
package app.promotion;

public final class IntegerRes {

    public static final int promotion_template_title_span_count = 2131427398;
}
