// Stand-in for the school's REST server: one endpoint's handler.
package schoolserver;

/** Answers one call; the returned object becomes the envelope's "result". Throw ApiException for success:false. */
interface Route {
    Object handle(Req r) throws ApiException;
}
