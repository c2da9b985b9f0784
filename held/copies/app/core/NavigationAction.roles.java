// Roles moved out of app/core/NavigationAction.java (out of every build): case 22 (SqlStatement value reader), a dead app
// role whose class exists nowhere in the tree; no `new NavigationAction(22)` anywhere.
package app.core;

final class NavigationActionRoles {
    // ---- Case 22 (SqlStatement value reader) (lines 146-150) ----
      case 22: {
        SqlStatement statement = (SqlStatement) obj;
        Intrinsics.checkNotNullParameter(statement, "it");
        return statement.getValue();
      }
}
