package server;

/**
 * Replacement business server (stand-in, not the product's server): one endpoint. Returns the
 * envelope's body (a Gson JsonElement, a String, any object Gson serialises, or Req.raw(...) for a
 * file); throws ApiError for an answer with another rtnCode.
 */
public interface Handler {
    Object handle(Req r) throws ApiError;
}
