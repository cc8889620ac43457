package t2

/** A success handler that a task hands its result to (a_2 kind 25): a BarcodeResultHandler. */
typealias ValueHandler = (Any?) -> Unit

/** A success handler for the other kinds, e.g. a Handler2. */
typealias SuccessHandler = (Any?) -> Unit
