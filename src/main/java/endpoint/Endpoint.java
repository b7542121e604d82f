package endpoint;

/**
 * A call of a web API that a web service can send; api.ApiPaths.StorePaths lists the
 * ordering API's.
 */
public interface Endpoint {
}
