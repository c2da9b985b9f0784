package app.core

/**
 * One row of the AI help chat (AssistantViewModel.itemsState, shown by ChatAdapter).
 * type: 0 plain text, 1 bot answer (typed in word by word), 2 suggestion row ([options]),
 * 3 loading row, 4 tutorial video ([videoId]), 5 image ([imageUrl]), 6 call to action
 * ([ctaText], leading to [ctaLink]). A bot answer may carry a video, an image and a call to
 * action; AssistantViewModel.updateItem adds them as their own rows once the answer is shown.
 * [isLatest] marks the newest bot row, which gets the filler below it ([dummyHeight] once
 * measured); [showFeedback] shows the rating controls.
 */
data class AnimationState @JvmOverloads constructor(
    @JvmField val text: String,
    @JvmField val isUser: Boolean,
    @JvmField val type: Int = 0,
    @JvmField val options: List<String>? = null,
    @JvmField var videoId: String? = null,
    @JvmField var imageUrl: String? = null,
    @JvmField val showFeedback: Boolean = false,
    @JvmField var ctaText: String? = null,
    @JvmField var ctaLink: String? = null,
    @JvmField val isLatest: Boolean = false,
    @JvmField val dummyHeight: Int = 0
) {
    /** Set once the answer's word fade has been started, so a later bind shows it at once. */
    @JvmField
    var animated: Boolean = false

    /** Set once the rating controls' show event was logged for this row. */
    @JvmField
    var feedbackShown: Boolean = false

    /** Set once the user rated this answer. */
    @JvmField
    var isRated: Boolean = false

    /** Text rows (welcome, user and answers) are 1; other rows keep their type. */
    @JvmField
    val status: Int = if (type == 0) 1 else type

    /**
     * This row with the filler state changed (AssistantViewModel.updateItem, ListLoadCoroutine);
     * the shown/rated flags carry over, so an answer already typed in is not typed in again.
     */
    fun withLatest(isLatest: Boolean, dummyHeight: Int): AnimationState =
        copy(isLatest = isLatest, dummyHeight = dummyHeight).also {
            it.animated = animated
            it.feedbackShown = feedbackShown
            it.isRated = isRated
        }
}
