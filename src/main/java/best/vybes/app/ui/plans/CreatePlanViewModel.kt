/*
 * Backs a plan-creation form: it keeps every input as a string inside one immutable state object
 * and sends the finished form to the repository. loadTemplates and selectTemplate fill in the
 * title, capacity and duration from a template, and each setter replaces a single field with a
 * copy of the state. createPlan takes a snapshot of the state, turns it into a map keyed in
 * snake_case and submits it. On success the form is reset and the new plan id is recorded; on
 * failure the error message is stored. selectedTemplateId stays null unless one of the template
 * methods has run.
 */
package best.vybes.app.ui.plans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import best.vybes.app.data.model.ActivityTemplate
import best.vybes.app.data.repository.VybesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CreatePlanViewModel @Inject constructor(
    private val repo: VybesRepository,
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; the UI watches the read-only view below, and every
     * change goes through update with a copy.
     */
    private val _state = MutableStateFlow(CreatePlanState())
    val state: StateFlow<CreatePlanState> = _state.asStateFlow()

    /**
     * Each call starts its own coroutine, so loads for two categories can finish in either order
     * and the last one wins. Only the success branch is handled, so a failed load leaves the state
     * as it was and sets no error. An empty list clears selectedTemplateId, keeps the current
     * title and resets capacity to "8" and duration to "120".
     */
    fun loadTemplates(category: String) {
        viewModelScope.launch {
            repo.templates(category).onSuccess { templates ->
                _state.update {
                    it.copy(
                        templates = templates,
                        // pre-select the first template and fill in its defaults
                        selectedTemplateId = templates.firstOrNull()?.templateId,
                        title = templates.firstOrNull()?.name ?: it.title,
                        capacity = (templates.firstOrNull()?.defaultCapacity ?: 8).toString(),
                        durationMin = (templates.firstOrNull()?.defaultDurationMin ?: 120).toString(),
                    )
                }
            }
        }
    }

    /**
     * Overwrites title, capacity and duration even if the user already edited them. A template
     * with defaultCapacity null and defaultDurationMin 90 gives capacity "8" and durationMin "90".
     */
    fun selectTemplate(t: ActivityTemplate) {
        _state.update {
            it.copy(
                selectedTemplateId = t.templateId,
                title = t.name,
                capacity = (t.defaultCapacity ?: 8).toString(),
                durationMin = (t.defaultDurationMin ?: 120).toString(),
            )
        }
    }

    /**
     * Setters store the raw text with no parsing or validation, so numeric fields such as
     * priceCents and capacity can hold any string until the server sees them.
     */
    fun setTitle(v: String) = _state.update { it.copy(title = v) }
    fun setDescription(v: String) = _state.update { it.copy(description = v) }
    fun setVenueText(v: String) = _state.update { it.copy(venueText = v) }
    fun setCity(v: String) = _state.update { it.copy(city = v) }
    fun setPriceCents(v: String) = _state.update { it.copy(priceCents = v) }
    fun setCurrency(v: String) = _state.update { it.copy(currency = v) }
    fun setCapacity(v: String) = _state.update { it.copy(capacity = v) }
    fun setDurationMin(v: String) = _state.update { it.copy(durationMin = v) }
    fun setVisibility(v: String) = _state.update { it.copy(visibility = v) }
    fun setFormat(v: String) = _state.update { it.copy(format = v) }
    fun setRecurrenceFrequency(v: String) = _state.update { it.copy(recurrenceFrequency = v) }
    fun setTimeOption1(v: String) = _state.update { it.copy(timeOption1 = v) }
    fun setTimeOption2(v: String) = _state.update { it.copy(timeOption2 = v) }
    fun setTimeOption3(v: String) = _state.update { it.copy(timeOption3 = v) }
    fun setVenueOption1(v: String) = _state.update { it.copy(venueOption1 = v) }
    fun setVenueOption2(v: String) = _state.update { it.copy(venueOption2 = v) }
    fun setVenueOption3(v: String) = _state.update { it.copy(venueOption3 = v) }
    fun setVibe(v: String) = _state.update { it.copy(vibe = v) }
    fun setWhatToBring(v: String) = _state.update { it.copy(whatToBring = v) }
    fun setParkingTransit(v: String) = _state.update { it.copy(parkingTransit = v) }
    fun setMeetingPoint(v: String) = _state.update { it.copy(meetingPoint = v) }
    fun setAccessibility(v: String) = _state.update { it.copy(accessibility = v) }
    fun setHostExpectations(v: String) = _state.update { it.copy(hostExpectations = v) }
    fun setCancellationNote(v: String) = _state.update { it.copy(cancellationNote = v) }
    fun setEquipment(v: String) = _state.update { it.copy(equipment = v) }
    fun setWeatherSensitivity(v: String) = _state.update { it.copy(weatherSensitivity = v) }
    /**
     * Only the error is cleared; submitting and createdPlanId keep their values.
     */
    fun clearError() = _state.update { it.copy(error = null) }

    fun createPlan(category: String, groupId: String?) {
        // The state is read before the coroutine starts, so the submitted values are the ones
        // present at the moment of the call.
        val s = _state.value
        viewModelScope.launch {
            // Any earlier error is cleared and submitting is raised before the request, so the UI
            // can show progress while the call is pending.
            _state.update { it.copy(submitting = true, error = null) }
            // Keys are snake_case and values go out as typed strings, for example price_cents
            // "1500" and capacity "8". template_id is null when no template was selected.
            val fields = mutableMapOf<String, Any?>(
                "title" to s.title,
                "description" to s.description,
                "venue_text" to s.venueText,
                "city" to s.city,
                "price_cents" to s.priceCents,
                "currency" to s.currency,
                "capacity" to s.capacity,
                "duration_min" to s.durationMin,
                "visibility" to s.visibility,
                "format" to s.format,
                "category" to category,
                "template_id" to s.selectedTemplateId,
                "time_option_1" to s.timeOption1,
                "time_option_2" to s.timeOption2,
                "time_option_3" to s.timeOption3,
                "venue_option_1" to s.venueOption1,
                "venue_option_2" to s.venueOption2,
                "venue_option_3" to s.venueOption3,
                "vibe" to s.vibe,
                "what_to_bring" to s.whatToBring,
                "parking_transit" to s.parkingTransit,
                "meeting_point" to s.meetingPoint,
                "accessibility" to s.accessibility,
                "host_expectations" to s.hostExpectations,
                "cancellation_note" to s.cancellationNote,
                "equipment" to s.equipment,
                "weather_sensitivity" to s.weatherSensitivity,
            )
            // The frequency is sent only when format is exactly "recurring"; for any other format
            // the key is left out.
            if (s.format == "recurring") {
                fields["recurrence_frequency"] = s.recurrenceFrequency
            }
            // A null groupId leaves out the key rather than sending group_id as null.
            if (groupId != null) fields["group_id"] = groupId
            // On failure, submitting is dropped and the throwable's message is stored. Because a
            // throwable's message can be null, error may stay null even though the call failed.
            repo.createPlan(fields).onSuccess { plan ->
                // reset the form but keep the loaded templates
                _state.update {
                    // Fields not listed here, namely templates and error, keep their values, so
                    // the loaded templates survive the reset. Setting createdPlanId to the
                    // returned plan's id lets observers react to the finished creation.
                    it.copy(
                        selectedTemplateId = null,
                        title = "",
                        description = "",
                        venueText = "",
                        city = "",
                        priceCents = "",
                        currency = "usd",
                        capacity = "8",
                        durationMin = "120",
                        visibility = "invite_only",
                        format = "one_off",
                        recurrenceFrequency = "weekly",
                        timeOption1 = "",
                        timeOption2 = "",
                        timeOption3 = "",
                        venueOption1 = "",
                        venueOption2 = "",
                        venueOption3 = "",
                        vibe = "",
                        whatToBring = "",
                        parkingTransit = "",
                        meetingPoint = "",
                        accessibility = "",
                        hostExpectations = "",
                        cancellationNote = "",
                        equipment = "",
                        weatherSensitivity = "",
                        submitting = false,
                        createdPlanId = plan.id,
                    )
                }
            }.onFailure { error ->
                _state.update { it.copy(submitting = false, error = error.message) }
            }
        }
    }
}
