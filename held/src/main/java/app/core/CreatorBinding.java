/*
 * Pairs a creator member with a Jackson JsonCreator mode, keeping the mode as a plain Object.
 */
package app.core;

import com.fasterxml.jackson.annotation.JsonCreator;

public final class CreatorBinding {
    public final CreatorMember property;
    public final Object mode;

    public CreatorBinding(CreatorDelegate delegateLike, JsonCreator.Mode mode) {
        this.property = delegateLike;
        this.mode = mode;
    }
}
