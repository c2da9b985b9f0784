/*
 * Holds the text settings passed to the constructor (appearance, click handler, colours and an
 * optional line limit) and returns them unchanged through the BaseTextConfig getters.
 */
package app.core;

public final class TextViewConfig extends BaseTextConfig {

  public final LabelAppearance appearance;
  public final ClickHandler clickHandler;
  public final AesKey colors;
  /**
   * Boxed, so a null maxLines reaches getMaxLines as is.
   */
  public final Integer maxLines;

  public TextViewConfig(
          LabelAppearance appearance,
          ClickHandler clickHandler,
          AesKey colors,
          Integer maxLines) {
      this.appearance = appearance;
      this.clickHandler = clickHandler;
      this.colors = colors;
      this.maxLines = maxLines;
  }

  @Override
  public AppearanceSpec getAppearance() {
    return appearance;
  }


  @Override
  public Integer getMaxLines() {
    return maxLines;
  }

  @Override
  public AesKey getColors() {
    return colors;
  }
}
