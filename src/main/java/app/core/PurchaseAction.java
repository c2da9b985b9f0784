/*
 * Lists the seven purchase actions, from cancelling to confirming a price step-up.
 */
package app.core;

public enum PurchaseAction
{
    CANCEL,
    RESTORE,
    PAUSE,
    RESUME,
    FIX_PAYMENT,
    CONFIRM_PRICE_CHANGE,
    CONFIRM_PRICE_STEP_UP;
}
