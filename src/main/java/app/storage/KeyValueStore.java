package app.storage;

import java.io.IOException;

/** An abstract key value storage mechanism. */
public interface KeyValueStore {

  /**
   * Stores an object under the given collection and key.
   *
   * @param collection Collection to store the object in.
   * @param key Key to store the object under.
   * @param o Object to store.
   */
  void put(String collection, String key, Object o) throws IOException;

  /**
   * Restores the object stored under the given collection and key.
   *
   * @param collection Collection the object was stored in.
   * @param key Key which is used to restore the object.
   * @return The restored object.
   */
  Object get(String collection, String key) throws IOException;
}
