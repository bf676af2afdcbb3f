/*
 * Holds one int constant, inlined wherever the compiler sees it referenced.
 */
package payment2;

public final class PaymentLayout {
    public static final int fragment_payment = 2131558531;
}
