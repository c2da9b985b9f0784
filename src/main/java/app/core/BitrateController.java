/*
 * Adapts a stream's bitrate and fps one statistics window at a time, with each RateSample given to
 * onStats returning a StreamDecision. onStats checks in order for an emergency brake, a fast
 * restore of the pre-brake bitrate, a two-window hold after a change, encoder overshoot, overload,
 * render starvation, and finally a gradual climb. Streak counters in fields carry evidence across
 * windows. peakNote records peaks, and trailNote sets a temporary cap that capCeiling enforces
 * until cooldown runs out. The constructor and applyTarget clamp bitrate between maxBitrate() and
 * maxFps.
 */
package app.core;

import androidx.core.math.MathUtils;

public final class BitrateController {

    public final BitratePolicy config;
    public final int maxFps;
    public final int minFps;

    /**
     * Volatile, so reads from other threads see the latest write.
     */
    public volatile int bitrate;
    public volatile int fps;
    /**
     * Consecutive-window counters. overshootCount tracks overload, undershootCount tracks render
     * starvation, stableCount tracks clean windows, and goodStreak tracks windows below 15
     * measured fps.
     */
    public int overshootCount, undershootCount, stableCount, goodStreak;

    public int peakBitrate;
    public String statusText;
    public int savedBitrate, lastSavedPeak;

    /**
     * While cooldown is above zero, capCeiling() limits bitrate to capBitrate. onStats lowers
     * cooldown by one per window.
     */
    public int cooldown, capBitrate;

    public int holdWindows;
    public int lowLinkCount;
    public boolean linkSlow;

    public int spikeCount;

    public int highStreak;

    public boolean allowIncrease;

    public int brakeCount;

    public BitrateController(int initialBitrate, int maxFps, int minFps, BitratePolicy
                                     config) {
        this.maxFps = maxFps;
        this.minFps = minFps;
        this.config = config;
        // Here maxBitrate() is the lower bound for bitrate and maxFps the upper one. fps starts at
        // minFps, which is also the value restored at the end of onStats.
        bitrate = MathUtils.clamp(initialBitrate, maxBitrate(), maxFps);
        fps = minFps;
        // At -1 this cannot match peakBitrate, which starts at 0 and only rises, so the first fast
        // restore is not blocked.
        lastSavedPeak = -1;

        linkSlow    = true;
        holdWindows = 2;

        allowIncrease = true;
    }

    public static String pct(double v) {
        // Truncates, so 0.257 becomes 25%.
        return new StringBuilder().append((int) (v * 100)).append('%').toString();
    }

    public int capCeiling() {
        return cooldown > 0 ? Math.min(capBitrate, maxFps) : maxFps;
    }

    public StreamDecision applyTarget(int newBitrate, int newFps, String note) {
        final int clamped = MathUtils.clamp(newBitrate, maxBitrate(), maxFps);
        // An unchanged pair returns keepCurrent without clearing counters or restarting the hold.
        if (clamped == bitrate && newFps == fps) return keepCurrent();
        String change = new StringBuilder().append(bitrate / 1000)
                .append("kbps/").append(fps).append("fps").toString();
        bitrate = clamped;
        fps = newFps;
        // Each real change clears the streaks and restarts the two-window hold, so the new setting
        // is judged on fresh windows.
        overshootCount = 0; undershootCount = 0; stableCount = 0; spikeCount = 0;
        holdWindows = 2;
        return new StreamDecision(clamped, newFps, EnumNameUtils.concatToBuilder(change, " → ")
                .append(clamped / 1000).append("kbps/").append(newFps).append("fps (").append(note).append(')')
                .toString());
    }

    public int getFps() {
        return fps;
    }

    public int maxBitrate() {
        // Using the smaller of floorBitrateBps and maxFps keeps this at or below the upper clamp,
        // so MathUtils.clamp always gets min ≤ max.
        return Math.min(config.floorBitrateBps, maxFps);
    }

    public String getStatusText() {
        return statusText;
    }

    public String trailNote() {
        // When either setting is not positive, no cap or cooldown is set.
        if (config.collapseCapRatio <= 0.0 || config.collapseCapWindows <= 0) return "";
        boolean alreadyCapped = cooldown > 0;
        // If a cap was set fewer than 10 windows ago, only its cooldown is renewed. For example,
        // with 30 windows and cooldown 25, refresh is true and the note is empty.
        boolean refresh = alreadyCapped && cooldown > config.collapseCapWindows - 10;
        cooldown = config.collapseCapWindows;
        if (refresh) return "";
        // The new cap is bitrate × collapseCapRatio, never below the floor; for example, 4,000,000
        // × 0.7 = 2,800,000. A cap still active keeps the lower of the old and new values.
        final int capped = Math.max((int) (bitrate * config.collapseCapRatio), maxBitrate());
        capBitrate = alreadyCapped ? Math.min(capBitrate, capped) : capped;
        return new StringBuilder(" [trần tạm ").append(capBitrate / 1000).append("kbps trong ")
                .append(config.collapseCapWindows).append(" cửa sổ]").toString();
    }

    public String peakNote() {
        // peakBitrate only rises. The note shows 80% of it, so a peak of 4,000,000 gives 3,200
        // kbps.
        if (bitrate <= peakBitrate) return "";
        peakBitrate = bitrate;
        final int trailFrom = peakBitrate > 0 ? (int) (peakBitrate * 0.80) : 0;
        return " [nhớ mức sập " + peakBitrate / 1000 + "kbps ⇒ dò chậm từ " + (trailFrom / 1000) + "kbps]";
    }

    public StreamDecision onStats(RateSample rs) {
        if (cooldown > 0) cooldown--;

        final boolean overloaded = rs.stallRatio > 0.25 || rs.dropRatio > 0.10;

        final boolean overBudget = rs.encoderBitrate > 0 && rs.encoderBitrate > bitrate * 1.30;
        // Counts consecutive windows where the encoder output exceeds the budget by more than 30%.
        spikeCount = overBudget ? spikeCount + 1 : 0;

        final boolean netLimited = rs.byteCount > 0 && rs.byteCount * 8 > bitrate * 0.5;

        final boolean sourceStarved = rs.measuredFps < 15;
        // statusText stays null unless the source is starved without overload, and it switches
        // label after six starved windows in a row.
        goodStreak = sourceStarved ? goodStreak + 1 : 0;
        statusText = !sourceStarved || overloaded
                ? null : (goodStreak >= 6 ? "tĩnh thật" : "đói nguồn");

        final int floor = maxBitrate();

        final boolean lossy = rs.dropRatio >= 0.10;
        // Both jam flags need confidence ≥ 0.7. A confident stall from 0.5 up to 0.95 with little
        // loss does not brake here and falls through to the overload path.
        final boolean heavyJam = rs.stallRatio >= 0.5 && rs.getConfidence() >= 0.7;
        final boolean deepJam = rs.stallRatio >= 0.95 && rs.getConfidence() >= 0.7;
        // Deep jams count up, the count holds while stall stays ≥ 0.8, and it resets below that.
        // stuck then needs stall ≥ 0.95, plus two deep jams in a row when confident.
        highStreak = deepJam ? highStreak + 1 : (rs.stallRatio >= 0.8 ? highStreak : 0);
        final boolean stuck = rs.stallRatio >= 0.95 && (!deepJam || highStreak >= 2);

        // A non-positive linkSpeed means no reading. In that case the weak-link count resets and
        // linkSlow is set. Otherwise linkSlow is true only at 100 or more.
        if (rs.linkSpeed <= 0) {
            lowLinkCount = 0; linkSlow = true;
        } else {
            lowLinkCount = rs.linkSpeed < 60 ? lowLinkCount + 1 : 0;
            linkSlow = rs.linkSpeed >= 100;
        }
        // severeLink covers readings from 1 to 21. sustainedWeak needs two windows below 60 while
        // fps is above 30.
        final boolean severeLink = 1 <= rs.linkSpeed && rs.linkSpeed < 22;
        final boolean sustainedWeak = lowLinkCount >= 2 && fps > 30;
        if (severeLink || sustainedWeak || (rs.stallRatio >= 0.5 && !heavyJam)
                || (rs.stallRatio >= 0.4 && lossy) || rs.dropRatio >= 0.5 || stuck) {
            // The reason follows the same priority order as the target choice below.
            String reason = severeLink ? "sóng sập: linkSpeed " + rs.linkSpeed + "Mbps < 22"
                    : (sustainedWeak ? "sóng yếu " + rs.linkSpeed + "Mbps < 60 qua 2 cửa sổ"
                    : (stuck && highStreak >= 2 ? "ống đứng hẳn (nấc 2 cửa sổ liền)"
                    : (stuck ? "ống đứng hẳn"
                    : (rs.dropRatio >= 0.5 ? "khung chết hàng loạt"
                    : (lossy ? "chặn cao + khung đang chết" : "chặn cao rải đều, chưa khung nào chết")))));
            allowIncrease = false;
            boolean slowLink = severeLink || sustainedWeak;

            // The notes run before target and cap so that capCeiling() sees the cooldown and cap
            // that trailNote just set. Link-driven brakes skip the notes and use maxFps as their
            // cap.
            String notes = slowLink ? "" : peakNote() + trailNote();

            // savedBitrate keeps the level from before the first brake. Later brakes overwrite it
            // only when fastRestoreWindows ≤ 1.
            if (config.fastRestoreWindows <= 1 || savedBitrate == 0) {
                savedBitrate = bitrate;
            }
            brakeCount = 0;

            int targetFps  = slowLink && fps > 30 ? 30 : fps;
            final int cap = slowLink ? maxFps : capCeiling();
            // Example: bitrate 4,000,000, floor 1,000,000, stall 0.6 at confidence 0.5 and 5%
            // drops. The window is neither lossy nor stuck, so the target is 3,600,000. With a cap
            // ratio of 0.7, trailNote caps at 2,800,000, which becomes the result. A sustained
            // weak link keeps the bitrate and changes only fps.
            final int target = severeLink ? floor
                    : (sustainedWeak
                    ? bitrate
                    : (stuck
                    ? (config.stalledPipeFactor != null
                    ? Math.max((int) (bitrate * config.stalledPipeFactor.doubleValue()),
                    floor)
                    : floor)
                    : (rs.dropRatio >= 0.80 ? floor
                    : (rs.dropRatio >= 0.65 ? Math.max((int) (bitrate * 0.50), floor)
                    : (rs.stallRatio >= 0.5 && !lossy
                    ? Math.max((int) (bitrate * 0.90), floor)
                    : Math.max((int) (bitrate * 0.68),
                    floor))))));

            final int finalBitrate = Math.min(cap, target);
            // Nothing would change, so the streaks and the saved level are dropped.
            if (finalBitrate == bitrate && targetFps == fps) {
                overshootCount = 0; stableCount = 0; savedBitrate = 0;
                return keepCurrent();
            }
            StringBuilder summary = new StringBuilder();
            summary.append(slowLink && !severeLink ? "GIẢM TẢI SỚM" : "PHANH KHẨN")
                    .append(" [").append(reason).append("]: chặn ");
            summary.append(pct(rs.stallRatio)).append(" vứt ").append(pct(rs.dropRatio)).append(' ')
                    .append(targetFps != fps ? "⇒ fps " + fps + "→" + targetFps + ", " : "⇒ ");
            String bitrateNote = finalBitrate != bitrate
                    ? new StringBuilder("bitrate ").append(bitrate / 1000)
                    .append('→').append(finalBitrate / 1000).append("kbps").toString()
                    : "giữ bitrate " + bitrate / 1000 + "kbps";
            return applyTarget(finalBitrate, targetFps, summary.append(bitrateNote).append(notes).toString());
        }

        if (savedBitrate > bitrate) {
            if (rs.stallRatio < 0.25 && rs.dropRatio <= 0.0) {
                if (config.fastRestoreOncePerLevel && lastSavedPeak == peakBitrate) {
                    savedBitrate = 0;
                } else {
                    // a clean window right after a brake: most of the bitrate from before it is given back
                    final int baseline = savedBitrate;
                    // Saved 4,000,000 gives 3,400,000. A cap of 2,800,000 still in cooldown wins
                    // the clamp.
                    int restored = (int) (baseline * 0.85);
                    restored = MathUtils.clamp(restored, maxBitrate(), capCeiling());
                    lastSavedPeak = peakBitrate;
                    savedBitrate = 0;
                    if (restored > bitrate) {
                        return applyTarget(
                                restored, fps, new StringBuilder("TRẢ NHANH: cửa sổ sau phanh sạch hẳn (chặn ")
                                                .append(pct(rs.stallRatio))
                                                .append(", không khung nào chết vì nghẽn) ⇒ cú phanh ")
                                                .append(baseline / 1000).append("kbps là oan, trả ")
                                                .append(bitrate / 1000).append('→').append(restored / 1000).append("kbps").toString());
                    }
                }
            } else if (++brakeCount >= config.fastRestoreWindows) {
                // Windows that aren't clean count toward fastRestoreWindows. Once that count is
                // reached, the saved level is given up.
                savedBitrate = 0;
            }
        }

        // The hold delays only the paths below it. The brake and fast restore above still act
        // during the hold.
        if (holdWindows > 0) {
            holdWindows--;
            return keepCurrent();
        }

        final double targetWindowFps = Math.min(rs.measuredFps, fps);
        // Output fps is compared with the lower of measured and current fps, and with no fps the
        // ratio counts as 1. For example, 36 / 60 = 0.6, which is below 0.70.
        final double outputRatio = targetWindowFps > 0 ? rs.outputFps / targetWindowFps : 1.0;
        final boolean renderStarved = outputRatio < 0.70;
        // After two overshooting windows, while still above the floor, bitrate is cut by 20%.
        if (spikeCount >= 2 && bitrate > maxBitrate()) {
            spikeCount = 0;
            allowIncrease = false;
            return applyTarget((int) (bitrate * 0.80), fps,
                    "encoder sinh " + rs.encoderBitrate / 1000 + "kbps > ngân sách " + bitrate / 1000
                            + "kbps qua 2 cửa sổ ⇒ hạ trước khi tắc");
        }

        // A starved source with no overload changes nothing. After six such windows the overload
        // streak is also cleared.
        if (!overloaded && sourceStarved) {
            if (goodStreak >= 6) overshootCount = 0;
            undershootCount = 0;
            stableCount = 0;
            return keepCurrent();
        }

        if (overloaded) {
            undershootCount = 0; stableCount = 0;
            allowIncrease   = false;
            overshootCount++;
            // Overload must persist for two consecutive windows before acting.
            if (overshootCount < 2) return keepCurrent();

            String reason = "chặn " + pct(rs.stallRatio) + " vứt " + pct(rs.dropRatio)
                    + " qua 2 cửa sổ";
            // Once bitrate is at the floor, only fps can give way.
            if (bitrate <= maxBitrate() && fps > 30) {
                return applyTarget(bitrate, 30, reason + ", bitrate đã ở sàn ⇒ hạ fps");
            }
            // The notes run first so that the capCeiling() in the next line includes any new cap.
            String notes = peakNote() + trailNote();
            return applyTarget(Math.min((int) (bitrate * 0.80), capCeiling()), fps, reason + notes);
        }

        if (renderStarved) {
            overshootCount = 0; stableCount = 0;
            allowIncrease = false;
            undershootCount++;
            if (undershootCount < 2) return keepCurrent();
            // At 30 fps or below there is nothing left to shed, so the count only restarts.
            if (fps <= 30) { undershootCount = 0; return keepCurrent(); }
            return applyTarget((int) (bitrate * 0.90), 30,
                    "đầu ra " + String.format("%.0f", rs.outputFps) + "/"
                            + String.format("%.0f", targetWindowFps) + "fps (" + pct(outputRatio)
                            + "), chặn thấp " + pct(rs.stallRatio) + " ⇒ nghẽn GPU");
        }

        // A clean window needs stall < 0.1, drops < 0.02 and an output ratio ≥ 0.85. Anything else
        // resets the streaks.
        if (!(rs.stallRatio < 0.1 && rs.dropRatio < 0.02 && outputRatio >= 0.85)) {
            overshootCount = undershootCount = 0;
            stableCount   = 0;
            return keepCurrent();
        }

        overshootCount = 0; undershootCount = 0;
        stableCount++;
        // Climbing needs two clean windows while allowIncrease holds and eight after it has been
        // cleared. Within this class, only the constructor sets it to true.
        if (stableCount < (allowIncrease ? 2 : 8)) return keepCurrent();
        stableCount = 0;

        // An encoder overshoot or a netLimited window blocks the climb.
        if (spikeCount >= 1) return keepCurrent();
        if (netLimited) return keepCurrent();

        if (bitrate < capCeiling()) {
            final int cap  = capCeiling();
            final int memKbps = peakBitrate > 0 ? (int) (peakBitrate * 0.80) : 0;
            final boolean nearTrail = memKbps >= 1 && memKbps <= bitrate;
            final int bump = nearTrail ? 100_000 : (cap <= 2_500_000 ? 200_000 : 400_000);
            // Example: bitrate 2,000,000 with allowIncrease and no peak gives 2,400,000. With a
            // 3,000,000 peak, the trail point is 2,400,000, which is above the bitrate, so the
            // step is +400,000 when the cap exceeds 2,500,000, or +100,000 once the trail point is
            // at or below the bitrate.
            int target = allowIncrease && this.peakBitrate == 0
                    ? (int) (bitrate * 1.20)
                    : bitrate + bump;
            target = Math.min(target, cap);
            return applyTarget(
                    target, fps, "khoẻ " + (allowIncrease ? 2 : 8) + " cửa sổ — leo bitrate"
                            + (allowIncrease ? " [khởi động ×1.2]" : " [+400kbps]"));
        }

        // Once bitrate sits at the ceiling and windows stay clean, fps returns to minFps, but only
        // when linkSlow is set.
        if (fps < minFps && linkSlow) {
            return applyTarget(bitrate, minFps, "bitrate đã về trần và vẫn khoẻ — trả lại fps");
        }
        return keepCurrent();
    }

    public StreamDecision keepCurrent() {
        return new StreamDecision(bitrate, fps, null);
    }
}
