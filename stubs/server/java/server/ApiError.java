package server;

/** Replacement business server (stand-in): an answer with head.rtnCode = code, rtnMsg = msg, body {}. */
public class ApiError extends Exception {
    public final String code;

    public ApiError(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
