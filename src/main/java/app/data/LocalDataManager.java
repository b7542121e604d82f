/*
 * Keeps one LocalDataManager holding the LocalDataSource from the first initialize call; any later
 * call only logs a warning and keeps the first.
 */
package app.data;

import app.checkout2.LocalDataSource;
import logging.Logger;

public class LocalDataManager {

    private static LocalDataManager instance;

    private LocalDataManager(LocalDataSource repository) {
        this.repository = repository;
    }

    private LocalDataSource repository;


    public static void initialize(LocalDataSource repository) {
        if (instance != null) {
            Logger.warn("Instance is already initialized");
            return;
        }
        instance = new LocalDataManager(repository);

    }

}
