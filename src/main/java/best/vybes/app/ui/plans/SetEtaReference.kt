/*
 * Exposes a PlanDetailViewModel's setEta as a one-argument function, with the view model held as
 * the bound receiver.
 */
package best.vybes.app.ui.plans

import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapts PlanDetailViewModel.setEta to a one-argument function. */
private class SetEtaReference(receiver: PlanDetailViewModel) :
    FunctionReferenceImpl(
        1, receiver, PlanDetailViewModel::class.java, "setEta",
        "setEta(Ljava/lang/String;)V", 0
    ),
    (String) -> Any? {
    /**
     * Casts the stored receiver back and passes the ETA text through unchanged.
     */
    override fun invoke(eta: String) {
        (receiver as PlanDetailViewModel).setEta(eta)
    }
}
