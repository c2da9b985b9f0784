/*
 * Registers a module named "Jdk8Module": c() installs yk3 and wk3 on the context, adds a zk3 to
 * the owner's t67 array, and rebuilds the owner's d0 and a0 from the new o67.
 */
package app.core;

public final class Jdk8ModuleRegistrar extends ik4 {
   @Override
   public final String a() {
      return "Jdk8Module";
   }

   @Override
   public final void c(DispatchWrapper context) {
      context.setSerializers(new yk3());
      context.setDeserializers(new wk3());
      zk3 added = new zk3();
      // context.Y must be an nx4 or this cast throws, after the serializers and deserializers have
      // already been set.
      nx4 owner = (nx4) context.Y;
      o67 current = owner.Y;
      cr3 retained = current.X;
      t67[] existing = current.Y;
      t67[] combined;
      // A first entry starts a new list and drops the retained state; later ones are inserted into the list.
      if (existing == null) {
         combined = new t67[]{added};
         retained = null;
      } else {
         combined = (t67[]) xu1.j(added, existing);
      }
      // A new o67 replaces the current one instead of being edited in place; it keeps Z and takes
      // the merged array.
      o67 replacement = new o67(retained, current.Z, combined);
      owner.Y = replacement;
      // d0 and a0 are both rebuilt from the replacement, so they see the added entry just as
      // owner.Y does.
      owner.d0 = (mk1) owner.d0.q(replacement);
      owner.a0 = (s46) owner.a0.q(replacement);
   }

   @Override
   public final ic7 d() {
      return f25.a_4;
   }

   @Override
   public final boolean equals(Object o) {
      return this == o;
   }

   @Override
   public final int hashCode() {
      // Every instance has the same hash, which stays consistent with the identity-based equals.
      return Jdk8ModuleRegistrar.class.hashCode();
   }

   public Jdk8ModuleRegistrar() {
      super(0);
   }
}
