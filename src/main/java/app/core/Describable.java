package app.core;

public interface Describable {
    /**
     * Returns a textual representation of the object
     * @return a String representation of the object
     */
    @Override
    public abstract String toString();
}
