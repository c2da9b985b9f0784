/*
 * Scores one text track against selection parameters so that candidates can be filtered and
 * ranked. The constructor derives every score once from the track's format, the parameters, and
 * the caption and audio languages. getEligibility exposes a 0 or 1 filter, and compareWith orders
 * two candidates using only those precomputed fields.
 */
package app.core;

public final class TrackCandidate extends TrackOption implements Comparable {
    public final boolean withinCapabilities;
    public final boolean isDefault;
    public final boolean isForced;
    public final int languageIndex;
    public final int languageScore;
    public final int roleFlagsScore;
    public final boolean hasCaptionRoleFlags;
    public final int preferenceIndex;
    public final int audioLanguageScore;
    public final int eligibility;

    public TrackCandidate(int rendererIndex, MediaFormat2 group, int trackIndex, TrackSelectionParams params, int support, String audioLanguage, String captionLanguage) {
        super(rendererIndex, group, trackIndex);
        this.withinCapabilities = RendererSupport.isFormatSupported(support, false);
        int formatFlags = this.format.selectionFlags;
        int ignoredFlags = params.ignoredSelectionFlags;
        FixedList preferredLanguages = params.preferredLanguages;
        // Flags the parameters ignore are masked out first, so an ignored bit cannot mark the
        // track default or forced.
        int selectionFlags = formatFlags & ~ignoredFlags;
        this.isDefault = (selectionFlags & 1) != 0;
        this.isForced = (selectionFlags & 2) != 0;
        FixedList languages;
        // A caption language overrides the preferred list; if neither is set, a single empty
        // string is tried.
        if (captionLanguage != null) {
            languages = FixedList.of(captionLanguage);
        } else if (preferredLanguages.isEmpty()) {
            languages = FixedList.of("");
        } else {
            languages = preferredLanguages;
        }
        // Finds the first language with a positive match score.
        int index = 0;
        int score;
        while (true) {
            if (index >= languages.size()) {
                score = 0;
                // No match gives index MAX_VALUE and score 0. For example, with languages [a, b]
                // scoring 0 and 3, the loop stops at index 1 with score 3.
                index = Integer.MAX_VALUE;
                break;
            }
            score = TrackSelectorUtils.getLanguageScore(this.format, (String) languages.get(index), false);
            if (score > 0) {
                break;
            }
            index++;
        }
        this.languageIndex = index;
        this.languageScore = score;
        int preferredRoleFlags = 0;
        if (captionLanguage != null) {
            preferredRoleFlags = 1088;
        }
        int roleFlags = this.format.roleFlags;
        TrackOrdering ordering = TrackSelectorUtils.ORDERING;
        // Nonzero role flags exactly equal to the preferred flags get MAX_VALUE; otherwise the
        // score is the count of shared bits. Without a caption language the preferred flags are 0,
        // so the score is 0.
        this.roleFlagsScore = roleFlags != 0 && roleFlags == preferredRoleFlags
                ? Integer.MAX_VALUE
                : Integer.bitCount(preferredRoleFlags & roleFlags);
        TrackFormat format = this.format;
        this.hasCaptionRoleFlags = (format.roleFlags & 1088) != 0;
        this.preferenceIndex = TrackSelectorUtils.getPreferenceIndex(format, params.textPreference);
        boolean noNormalizedLanguage = TrackSelectorUtils.normalizeLanguage(audioLanguage) == null;
        this.audioLanguageScore = TrackSelectorUtils.getLanguageScore(this.format, audioLanguage, noNormalizedLanguage);
        // The role and preference conditions count only when no preferred languages are set, and a
        // forced track also needs an audio language match.
        boolean matches = this.languageScore > 0
                || (preferredLanguages.isEmpty() && this.roleFlagsScore > 0)
                || (preferredLanguages.isEmpty() && this.preferenceIndex != Integer.MAX_VALUE)
                || this.isDefault
                || (this.isForced && this.audioLanguageScore > 0);
        // Support is checked again here with allowExceedingCapabilities, so eligibility can be 1
        // while withinCapabilities is false.
        this.eligibility = (RendererSupport.isFormatSupported(support, params.allowExceedingCapabilities) && matches) ? 1 : 0;
    }

    @Override
    public final int getEligibility() {
        return this.eligibility;
    }

    @Override
    public final boolean isCompatibleWith(TrackOption option) {
        TrackCandidate other = (TrackCandidate) option;
        return false;
    }

    @Override
    public final int compareTo(Object obj) {
        return compareWith((TrackCandidate) obj);
    }

    /**
     * Keys are compared in this order: within capabilities, language index, language score, role
     * score, preference index, default, forced, audio language score. Both indexes use the
     * reversed ordering.
     */
    public final int compareWith(TrackCandidate other) {
        CompareChain byCapabilities = CompareChain.START.compareFalseFirst(this.withinCapabilities, other.withinCapabilities);
        Integer index = Integer.valueOf(this.languageIndex);
        Integer otherIndex = Integer.valueOf(other.languageIndex);
        ValueOrder natural = ValueOrder.NATURAL;
        ValueOrder reversed = ValueOrder.REVERSED;
        CompareChain byIndex = byCapabilities.compareUsing(index, otherIndex, reversed);
        int otherLanguageScore = other.languageScore;
        int languageScore = this.languageScore;
        CompareChain byLanguageScore = byIndex.compare(languageScore, otherLanguageScore);
        int otherRoleScore = other.roleFlagsScore;
        int roleScore = this.roleFlagsScore;
        CompareChain chain = byLanguageScore.compare(roleScore, otherRoleScore)
                .compareUsing(Integer.valueOf(this.preferenceIndex), Integer.valueOf(other.preferenceIndex), reversed)
                .compareFalseFirst(this.isDefault, other.isDefault)
                .compareUsing(Boolean.valueOf(this.isForced), Boolean.valueOf(other.isForced), languageScore != 0 ? reversed : natural)
                .compare(this.audioLanguageScore, other.audioLanguageScore);
        // The caption role key is added only when this candidate's role score is 0.
        if (roleScore == 0) {
            chain = chain.compareTrueFirst(this.hasCaptionRoleFlags, other.hasCaptionRoleFlags);
        }
        return chain.result();
    }
}
