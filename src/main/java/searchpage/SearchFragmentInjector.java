package searchpage;

/** One of the fragment component's injector types; no screen casts to it, so it declares nothing. */
public interface SearchFragmentInjector {
}
