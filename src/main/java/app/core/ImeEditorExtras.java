package app.core;

/**
 * The optional trailer of IME command 7: four texts and a flags word, in the order they are read.
 */
public final class ImeEditorExtras {
    public String firstText;
    public String secondText;
    public String thirdText;
    public String fourthText;
    public int flags;
}
