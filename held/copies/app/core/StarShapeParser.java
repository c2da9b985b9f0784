/*
 * Builds a StarShape from one object in a streaming reader. The loop continues while reader.l()
 * returns true, and the index that reader.L(PROPERTY_NAMES) returns picks which local the next
 * value fills. Indices outside 0 to 10 go to the default branch, which calls c0 and e0 and stores
 * nothing. Keys that never appear leave their local null, or at its default, and the constructor
 * receives it that way. A repeated key overwrites the earlier value.
 */
package app.core;

public abstract class StarShapeParser {
    public static final JsonOptions PROPERTY_NAMES = JsonOptions.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd", "d");

    public static StarShape parse(com.airbnb.lottie.parser.moshi.b reader, AnimationComposition composition, int tik) {
        String name = null;
        Expression outerRotation = null;
        Expression outerRadius = null;
        Expression innerRotation = null;
        Expression innerRadius = null;
        Expression strokeWidth = null;
        Expression startOffset = null;
        int expectProperty = 0;
        boolean hidden = false;
        // Starts true when tik is 3. Index 10 can override this with the same test on the value it
        // reads.
        boolean reversed = tik == 3;
        ShapeContent point = null;

        readLoop:
        while (reader.l()) {
            switch (reader.L(PROPERTY_NAMES)) {
                case 0:
                    name = reader.r();
                    break;
                case 1: {
                    // Maps the stored code to its type value, 0 when no type matches.
                    int code = reader.q();
                    // expectProperty walks the types. An element of 1 matches code 1 and an
                    // element of 2 matches code 2, while any other element reaches throw null and
                    // so raises NullPointerException. On a match, the labelled continue moves on
                    // to the next key and expectProperty keeps the matching element.
                    int[] types = IntEnums.values(2);
                    for (int index = 0; index < types.length; index++) {
                        expectProperty = types[index];
                        int typeCode = 1;
                        if (expectProperty != 1) {
                            typeCode = 2;
                            if (expectProperty != 2) {
                                throw null;
                            }
                        }
                        if (typeCode == code) {
                            continue readLoop;
                        }
                    }
                    expectProperty = 0;
                    break;
                }
                case 2:
                    outerRotation = ExpressionParser.parse(reader, composition, false);
                    break;
                case 3:
                    point = ShapeDataParser.parseShapeContent(reader, composition);
                    break;
                case 4:
                    outerRadius = ExpressionParser.parse(reader, composition, false);
                    break;
                case 5:
                    // Indices 5 and 7 pass true as the third argument, while the other expressions
                    // pass false.
                    innerRotation = ExpressionParser.parse(reader, composition, true);
                    break;
                case 6:
                    innerRadius = ExpressionParser.parse(reader, composition, false);
                    break;
                case 7:
                    strokeWidth = ExpressionParser.parse(reader, composition, true);
                    break;
                case 8:
                   	startOffset = ExpressionParser.parse(reader, composition, false);
                    break;
                case 9:
                    hidden = reader.m();
                    break;
                case 10:
                	reversed = reader.q() == 3;
                    break;
                default:
                    reader.c0();
                    reader.e0();
            }
        }
        // The arguments are not in key order: point sits between outerRotation and outerRadius,
        // and innerRadius comes last.
        return new StarShape(name, expectProperty, outerRotation, point, outerRadius, strokeWidth, innerRotation, startOffset, innerRadius, hidden, reversed);
    }
}
