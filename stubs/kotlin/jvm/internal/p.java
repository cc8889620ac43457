// Stand-in for the renamed Kotlin object reference (Ref.ObjectRef) that CallbackDispatcher kind 19 passes on.
package kotlin.jvm.internal;

public final class p {
}
