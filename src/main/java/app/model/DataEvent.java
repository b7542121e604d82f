package app.model;

/**
 * The local broadcasts that the data managers send when their data changes; val is the intent
 * action, the event's own name.
 */
public enum DataEvent {
    AuthFailure,
    BasketCreated,
    BasketDeleted,
    BasketStoreChanged,
    BasketSubmitted,
    BasketUpdated,
    CardsUpdated,
    DataDownloaded,
    MenuDownloaded,
    MetaDataUpdated,
    OrderCancelled,
    OrdersUpdated,
    StoresUpdated;

    public final String val = name();
}
