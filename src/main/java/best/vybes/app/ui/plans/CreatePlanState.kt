/*
 * Holds everything a create-plan form shows as one immutable value: the template list and selected
 * template, the user's inputs kept as raw strings (price, capacity and duration included), up to
 * three time and venue options, and the submitting flag, error message and created plan id.
 */
package best.vybes.app.ui.plans

import best.vybes.app.data.model.ActivityTemplate

/**
 * Every field has a default, so CreatePlanState() is an empty form with capacity "8", duration
 * "120", usd, invite_only and one_off. Fields are val, so changes go through copy.
 */
data class CreatePlanState(
    val templates: List<ActivityTemplate> = emptyList(),
    val selectedTemplateId: String? = null,
    val title: String = "",
    val description: String = "",
    val venueText: String = "",
    val city: String = "",
    val priceCents: String = "",
    val currency: String = "usd",
    val capacity: String = "8",
    val durationMin: String = "120",
    val visibility: String = "invite_only",
    val format: String = "one_off",
    val recurrenceFrequency: String = "weekly",
    val timeOption1: String = "",
    val timeOption2: String = "",
    val timeOption3: String = "",
    val venueOption1: String = "",
    val venueOption2: String = "",
    val venueOption3: String = "",
    val vibe: String = "",
    val whatToBring: String = "",
    val parkingTransit: String = "",
    val meetingPoint: String = "",
    val accessibility: String = "",
    val hostExpectations: String = "",
    val cancellationNote: String = "",
    val equipment: String = "",
    val weatherSensitivity: String = "",
    val submitting: Boolean = false,
    val error: String? = null,
    val createdPlanId: String? = null
)
