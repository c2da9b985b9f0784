/*
 * Parses shape data from a Lottie reader into either a ShapeGroup or a ShapeFill.
 * parseShapeContent walks the keys of one object. Case 0 goes to parseShapes, which reads either a
 * run of animatable entries or a single path. Cases 1 and 2 parse opacity and color expressions.
 */
package app.core;

import java.util.ArrayList;

public abstract class ShapeDataParser {
   public static final JsonOptions KEYS = JsonOptions.of("k", "x", "y");

   public static ShapeGroup parseShapes(com.airbnb.lottie.parser.moshi.b reader, LottieComposition composition) {
      ArrayList shapes = new ArrayList();

      // When B() returns 1, each entry between a() and c() is parsed as an animatable value scaled
      // by DpUtils.dp(), and closeShapes then runs over the whole list. Any other value yields a
      // single Keyframe holding one parsed path.
      if (reader.B() == 1) {
         reader.a();

         while (reader.l()) {

            // The flag passed to parseAnimatable is recomputed for each entry, from whether B()
            // returns 3 at that point.
            boolean looksLikeV = reader.B() == 3;
            float scale = DpUtils.dp();
            CoroutineKey parser = CoroutineKey.INSTANCE;
            shapes.add(new ShapeWrapper(composition, AnimatableValues.parseAnimatable(reader, composition, scale, parser, looksLikeV, false)));
         }
         reader.c();
         ShapeUtils.closeShapes(shapes);
      } else {
         shapes.add(new Keyframe(PathParser.parsePath(reader, DpUtils.dp())));
      }

      ShapeGroup shapeGroup = new ShapeGroup();
      shapeGroup.items = shapes;
      return shapeGroup;
   }

   public static ShapeContent parseShapeContent(com.airbnb.lottie.parser.moshi.b reader, LottieComposition composition) {
      reader.b();
      ShapeGroup path = null;

      boolean hasUnsupportedExpression = false;
      Expression color = null;
      Expression opacity = null;
      while (reader.B() != 4) {
         switch (reader.L(KEYS)) {
            case 0:
               path = parseShapes(reader, composition);
               break;
            case 1:
               // A B() value of 6 here is skipped with e0() and only recorded, so the warning
               // below is added once however many such values occur.
               if (reader.B() == 6) {
                  hasUnsupportedExpression = true;
                  reader.e0();
               } else {
                  opacity = ExpressionParser.parseExpression(reader, composition, true);
               }
               break;
            case 2:
               if (reader.B() == 6) {
                  hasUnsupportedExpression = true;
                  reader.e0();
               } else {
                  color = ExpressionParser.parseExpression(reader, composition, true);
               }
               break;
            default:
               // Values of L(KEYS) other than 0, 1 and 2 call c0() and then e0(), leaving path,
               // opacity and color untouched.
               reader.c0();
               reader.e0();
         }
      }
      reader.j();
      if (hasUnsupportedExpression) {
         composition.addWarning("Lottie doesn't support expressions.");
      }

      // A parsed path takes precedence, and any opacity and color read are then dropped. Otherwise
      // the fill may hold null for either value that was absent.
      if (path != null) {
         return path;
      }
      return new ShapeFill(opacity, color);
   }
}
