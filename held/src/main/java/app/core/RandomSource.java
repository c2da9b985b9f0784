/*
 * Answers Base.nextInt2 with the next int of the Random a subclass supplies through getRandom.
 */
package app.core;

import java.util.Random;

public abstract class RandomSource extends Base {
    public abstract Random getRandom();

    @Override // app.core.Base
    public final int nextInt2() {
        return getRandom().nextInt();
    }

    public RandomSource() {
        super(0);
    }
}
