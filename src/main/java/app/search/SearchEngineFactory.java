/*
 * One method that builds a result from a SearchEngineInterface, an Executor and two other
 * arguments.
 */
package app.search;

import com.mapbox.search.internal.bindgen.SearchEngineInterface;

import gb.o_2;

import java.util.concurrent.Executor;

public interface SearchEngineFactory {
    za.a_2 createSearchEngine(o_2 note, SearchEngineInterface searchEngine, Executor executor, za.c_2 callback);
}
