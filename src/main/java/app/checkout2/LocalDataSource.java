package app.checkout2;

/**
 * A data source kept on the device.
 */
public interface LocalDataSource {
}
