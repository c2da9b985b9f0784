/*
 * A Command with no fields of its own, fixed to the PING command type.
 */
package app.core;

public class PingAction extends Command {
    public PingAction() {
        super(CommandType.PING);
    }
}
