package app.checkout.repository

/**
 * The user's delivery addresses, as the service registry and the delivery screen receive them;
 * nothing reads it through the registry.
 */
class DeliveryAddressRepository
