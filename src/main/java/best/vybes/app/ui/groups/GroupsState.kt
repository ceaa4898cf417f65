/*
 * Immutable snapshot of the groups screen: the list and one group's detail, three form inputs,
 * loading and error status, a flash message, and a new group's id.
 */
package best.vybes.app.ui.groups

import best.vybes.app.data.model.Group

data class GroupsState(
    val groups: List<Group> = emptyList(),
    val groupDetail: Group? = null,
    val groupName: String = "",
    val groupDescription: String = "",
    val addMemberEmail: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val flash: Pair<String, String>? = null, // message to kind: success, error
    val createdGroupId: String? = null,
)
