package errors;

/** A frame that cannot be processed, with the error code. */
public class ProcessingException extends Exception {
    public final int code;

    public ProcessingException(String message, int code) {
        super(message);
        this.code = code;
    }
}
