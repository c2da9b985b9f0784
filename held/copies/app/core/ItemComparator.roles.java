// Roles moved out of app/core/ItemComparator.java (out of every build): copies of library comparators (media3 track
// selection TrackScore/ScoreChain, ExoPlayer Util string order, other library sort keys) that nothing live uses; the
// live role is kind 12 (RouterListLoader). Their classes exist nowhere in the tree.

// ---- constants of kinds 0-2 and 19-29 ----
    public static final ItemComparator DEVICE_NAME_IGNORE_CASE = new ItemComparator(0);
    public static final ItemComparator DEVICE_NAME_IGNORE_CASE_ALT = new ItemComparator(1);
    public static final ItemComparator DEVICE_NAME_IGNORE_CASE_THIRD = new ItemComparator(2);
    public static final ItemComparator LIST_FIRST_ELEMENT = new ItemComparator(19);
    public static final ItemComparator TRACK_LIST_SCORE = new ItemComparator(20);
    public static final ItemComparator UNSET_INDEX_FIRST = new ItemComparator(21);
    public static final ItemComparator SCORE_PREFERENCE = new ItemComparator(22);
    public static final ItemComparator SCORE_QUALITY = new ItemComparator(23);
    public static final ItemComparator SCORE_QUALITY_ALT = new ItemComparator(24);
    public static final ItemComparator SCORE_QUALITY_THIRD = new ItemComparator(25);
    public static final ItemComparator SCORE_PREFERENCE_ALT = new ItemComparator(26);
    public static final ItemComparator CANDIDATE_SCORE = new ItemComparator(27);
    public static final ItemComparator CANDIDATE_INDEX = new ItemComparator(28);
    public static final ItemComparator HOLDER_RANK = new ItemComparator(29);

// ---- cases 0-2 (VolumeTag names) ----
            case 0:
                return ((VolumeTag) first).name.compareToIgnoreCase(((VolumeTag) second).name);
            case 1:
                return ((VolumeTag) first).name.compareToIgnoreCase(((VolumeTag) second).name);
            case 2:
                return ((VolumeTag) first).name.compareToIgnoreCase(((VolumeTag) second).name);

// ---- case 6 (AacTables.areEqual string order) ----
            case 6: {
                String firstText = (String) first;
                String secondText = (String) second;
                // null sorts first
                if (AacTables.areEqual(firstText, secondText)) {
                    result = 0;
                } else if (firstText == null) {
                    result = -1;
                } else if (secondText == null) {
                    result = 1;
                } else {
                    // Both strings are non-null here. Natural String order is case-sensitive, so
                    // "B" sorts before "a".
                    result = firstText.compareTo(secondText);
                }
                return result;
            }

// ---- cases 7-8 (RankedEntry/OrderedEntry) ----
            case 7:
                // The arguments are swapped, so higher ranks come first.
                return ((RankedEntry) second).getRank() - ((RankedEntry) first).getRank();
            case 8:
                return ((OrderedEntry) first).order - ((OrderedEntry) second).order;

// ---- case 11 (IndexedEntry) ----
            case 11:
                return Integer.compare(((IndexedEntry) first).index, ((IndexedEntry) second).index);

// ---- cases 15-16 (KeyedRecord/KeyedItem) ----
            case 15:
                return FutureUtil.compareValues(((KeyedRecord) first).key, ((KeyedRecord) second).key);
            case 16:
                return FutureUtil.compareValues(((KeyedItem) first).key, ((KeyedItem) second).key);

// ---- cases 18-20 (PositionedItem, media3 track lists) ----
            case 18:
                return ((PositionedItem) first).position - ((PositionedItem) second).position;
            case 19: {
                List secondList = (List) second;
                // Only the first element of each list decides the order. An empty list throws
                // IndexOutOfBoundsException.
                return ((TrackEntry) ((List) first).get(0)).compareWith((TrackEntry) secondList.get(0));
            }
            case 20: {
                List secondList = (List) second;
                List firstList = (List) first;
                // The chain compares the best preference score in each list, then the list sizes,
                // then the best quality score. Collections.max throws NoSuchElementException on an
                // empty list. SCORE_PREFERENCE and SCORE_PREFERENCE_ALT order identically, so the
                // choice between them does not change the result.
                return ScoreChain.start(TrackScore.comparePreference(
                                (TrackScore) Collections.max(firstList, SCORE_PREFERENCE_ALT),
                                (TrackScore) Collections.max(secondList, SCORE_PREFERENCE)))
                        .compareInts(firstList.size(), secondList.size())
                        .compareObjects((TrackScore) Collections.max(firstList, SCORE_QUALITY),
                                (TrackScore) Collections.max(secondList, SCORE_QUALITY_ALT), SCORE_QUALITY_THIRD)
                        .result();
            }

// ---- cases 22-28 and default (media3 TrackScore/ScoredItem/RankedHolder) ----
            case 22:
                return TrackScore.comparePreference((TrackScore) first, (TrackScore) second);

            // Keys 23, 24 and 25 order identically. They exist as separate instances so case 20
            // can name each one.
            case 23:
                return TrackScore.compareQuality((TrackScore) first, (TrackScore) second);
            case 24:
                return TrackScore.compareQuality((TrackScore) first, (TrackScore) second);
            case 25:
                return TrackScore.compareQuality((TrackScore) first, (TrackScore) second);

            case 26:
                return TrackScore.comparePreference((TrackScore) first, (TrackScore) second);
            case 27:
                // Float.compare puts NaN above every other value and -0.0 below 0.0, which differs
                // from the < operator.
                return Float.compare(((ScoredItem) first).score, ((ScoredItem) second).score);
            case 28:
                return ((ScoredItem) first).index - ((ScoredItem) second).index;
            default:
                // Reached for key 29 and for any key not listed above.
                return Integer.compare(((RankedHolder) first).entry.rank, ((RankedHolder) second).entry.rank);
