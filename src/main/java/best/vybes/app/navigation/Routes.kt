/*
 * Builds navigation route strings with their argument values filled in.
 */
package best.vybes.app.navigation

/** Routes with arguments; MainActivity's NavHost registers the matching patterns. */
object Routes {
    fun planDetail(id: String) = "plans/$id"
    fun groupDetail(id: String) = "groups/$id"
    /**
     * groupId becomes a query argument only when given: createPlanForm("food") gives
     * create_plan/food, and with groupId "g1" it gives create_plan/food?groupId=g1.
     */
    fun createPlanForm(category: String, groupId: String? = null) =
        "create_plan/$category" + (groupId?.let { "?groupId=$it" } ?: "")
    fun manageInvites(planId: String) = "plans/$planId/invites"
    fun createRecap(planId: String) = "plans/$planId/recap"
    fun recapDetail(id: String) = "recaps/$id"
}
