/*
 * Part of the stand-in for com.torrato.paylibrary (the payment library): no payment can be made
 * here, so every payment answers unpaid. Only a test may set paid to true, to play a payment the
 * payer completed; the app never touches it.
 */
package com.torrato.paylibrary.payment;

public final class PaySwitch {
    public static boolean paid = false;

    private PaySwitch() {
    }
}
