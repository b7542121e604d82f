package detail;

/** One of the fragment component's injector types; no screen casts to it, so it declares nothing. */
public interface DetailInjector {
}
