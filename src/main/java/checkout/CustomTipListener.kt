package checkout

/** Hears the tip typed into the custom tip dialog (CheckoutFragment). */
interface CustomTipListener {
    fun onTipChanged(tipValue: Double)
}
