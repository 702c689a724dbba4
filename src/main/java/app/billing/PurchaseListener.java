package app.billing;

/**
 * Marks the screen that hosts the upgrade dialog and owns the billing manager (MainActivity).
 */
public interface PurchaseListener {
}
