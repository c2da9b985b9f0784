/*
 * An immutable value for one onboarding slide made of three int resource ids. Equality, hashing
 * and the text form all use the three ids.
 */
package app.core;

public final class OnboardSlideModel {
    public final int tvRes;
    public final int phoneRes;
    public final int titleRes;

    public OnboardSlideModel(int tvRes, int phoneRes, int titleRes) {
        this.tvRes = tvRes;
        this.phoneRes = phoneRes;
        this.titleRes = titleRes;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference counts as equal; otherwise the other object must be an
        // OnboardSlideModel with the same three ids.
        if (this != other) {
            if (other instanceof OnboardSlideModel) {
                OnboardSlideModel model = (OnboardSlideModel) other;
                if (this.tvRes != model.tvRes) {
                    return false;
                }

                if (this.phoneRes != model.phoneRes) {
                    return false;
                }

                if (this.titleRes != model.titleRes) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public final int hashCode() {
        // Equals (tvRes*31 + phoneRes)*31 + titleRes, so equal models hash equally; for example,
        // ids 1, 2 and 3 give (31+2)*31+3 = 1026.
        return Integer.hashCode(this.titleRes) + (Integer.hashCode(this.tvRes) * 31 + Integer.hashCode(this.phoneRes)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OnboardSlideModel(tvRes=");
        builder.append(this.tvRes);
        builder.append(", phoneRes=");
        builder.append(this.phoneRes);
        builder.append(", titleRes=");
        return EnumNameUtils.appendIntChar(builder, this.titleRes, ')');
    }
}
