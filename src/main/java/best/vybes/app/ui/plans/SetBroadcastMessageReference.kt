/*
 * Exposes a PlanDetailViewModel's setBroadcastMessage as a (String) -> Any? function, with the
 * view model held as the bound receiver.
 */
package best.vybes.app.ui.plans

import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapts PlanDetailViewModel.setBroadcastMessage to a one-argument function. */
private class SetBroadcastMessageReference(receiver: PlanDetailViewModel) :
    FunctionReferenceImpl(
        1, receiver, PlanDetailViewModel::class.java, "setBroadcastMessage",
        "setBroadcastMessage(Ljava/lang/String;)V", 0
    ),
    (String) -> Any? {
    /**
     * Casts the stored receiver back to the view model on each call and forwards the text
     * unchanged.
     */
    override fun invoke(message: String) {
        (receiver as PlanDetailViewModel).setBroadcastMessage(message)
    }
}
