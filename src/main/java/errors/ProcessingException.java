package errors;

/** A frame that cannot be processed; nothing reads its error code. */
public class ProcessingException extends Exception {
    /**
     * code is accepted but dropped; only the message is kept.
     */
    public ProcessingException(String message, int code) {
        super(message);
    }
}
