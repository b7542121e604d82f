package app.checkout.payment

/** Hears the silverware row of the basket: the line added, removed or its count changed (ServiceWareView). */
interface ServiceWareListener {
    fun onAddClicked(serviceWareData: ServiceWareData)

    fun onRemoveClicked(serviceWareData: ServiceWareData)

    fun onQuantityChanged(serviceWareData: ServiceWareData, quantity: Int)
}
