/*
 * Holds one int constant, inlined wherever the compiler sees it referenced.
 */
package payment2;

public final class PaymentDimens {
    public static final int payment_starter_pack_balloon_radius = 2131166106;
}
