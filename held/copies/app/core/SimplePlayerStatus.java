/*
 * Serializable record of a player's state, condition, mute flag and volume, read from a
 * Thrift-style ProtocolReader. readFrom fills it one field at a time, turning numeric codes into
 * enum constants and skipping any field whose id or wire type does not match. isSet records which
 * of the two primitive fields were actually read, and equals and toString use it, while the two
 * enum fields count as present when non-null. The copy constructor carries over all four values
 * and the flags.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;

import org.apache.thrift.TException;

public class SimplePlayerStatus implements Serializable {
    /**
     * Presence flags for the primitive fields: index 0 for mute, index 1 for volume; the enum
     * fields use null for absence instead.
     */
    public final boolean[] isSet = new boolean[2];
    public PlayerState state;
    public PlayerCondition condition;
    public boolean mute = false;
    public double volume = 0.0d;

    static {
        // Each header pairs a name with its wire type and id; the types 8, 2 and 4 match the type
        // checks that readFrom makes for ids 1 to 4.
        new FieldHeader("state", (byte) 8, (short) 1);
        new FieldHeader("condition", (byte) 8, (short) 2);
        new FieldHeader("mute", (byte) 2, (short) 3);
        new FieldHeader("volume", (byte) 4, (short) 4);
    }

    public SimplePlayerStatus() {
    }

    /**
     * Only the two enum fields are set; mute and volume keep their defaults and stay unflagged in
     * isSet.
     */
    public SimplePlayerStatus(PlayerState playerState, PlayerCondition playerCondition) {
        this();
        this.state = playerState;
        this.condition = playerCondition;
    }

    public SimplePlayerStatus(SimplePlayerStatus simplePlayerStatus) {
        boolean[] otherIsSet = simplePlayerStatus.isSet;
        // Copying the whole flag array keeps the presence of mute and volume, so the copy compares
        // equal to the source.
        System.arraycopy(otherIsSet, 0, this.isSet, 0, otherIsSet.length);
        PlayerState playerState = simplePlayerStatus.state;
        // A null source field simply leaves the new field null; a non-null enum constant is shared
        // by reference.
        if (playerState != null) {
            this.state = playerState;
        }
        PlayerCondition playerCondition = simplePlayerStatus.condition;
        if (playerCondition != null) {
            this.condition = playerCondition;
        }
        this.mute = simplePlayerStatus.mute;
        this.volume = simplePlayerStatus.volume;
    }

    /**
     * Reads fields until a header of type 0 ends the struct. A known id is accepted only with its
     * expected wire type, and any mismatch or unknown id is passed to FieldSkipper so the reader
     * stays aligned on the next field. Fields that never appear keep whatever values they had
     * before the call.
     */
    public final void readFrom(ProtocolReader reader) throws IOException, TException {
        PlayerCondition playerCondition;
        reader.readStructBegin();
        while (true) {
            FieldHeader field = reader.readFieldBegin();
            byte type = field.type;
            // Type 0 is the stop marker; the method returns after readStructEnd without calling
            // readFieldEnd.
            if (type == 0) {
                reader.readStructEnd();
                return;
            }
            short id = field.id;
            if (id != 1) {
                if (id != 2) {
                    boolean[] isSet = this.isSet;
                    if (id != 3) {
                        if (id != 4) {
                            FieldSkipper.skip(reader, type);
                        } else if (type == 4) {
                            // Reading volume sets flag 1, the flag equals and toString test.
                            this.volume = reader.readDouble();
                            this.isSet[1] = true;
                        } else {
                            FieldSkipper.skip(reader, type);
                        }
                    } else if (type == 2) {
                        this.mute = reader.readBool();
                        isSet[0] = true;
                    } else {
                        FieldSkipper.skip(reader, type);
                    }
                } else if (type == 8) {
                    // Codes 0 to 5 map to VALUE_0 to VALUE_5; any other code, for example 9, sets
                    // condition to null instead of keeping the old value.
                    int i = reader.readI32();
                    if (i != 0) {
                        if (i != 1) {
                            if (i != 2) {
                                if (i != 3) {
                                    if (i != 4) {
                                        playerCondition = i != 5 ? null : PlayerCondition.VALUE_5;
                                    } else {
                                        playerCondition = PlayerCondition.VALUE_4;
                                    }
                                } else {
                                    playerCondition = PlayerCondition.VALUE_3;
                                }
                            } else {
                                playerCondition = PlayerCondition.VALUE_2;
                            }
                        } else {
                            playerCondition = PlayerCondition.VALUE_1;
                        }
                    } else {
                        playerCondition = PlayerCondition.VALUE_0;
                    }
                    this.condition = playerCondition;
                } else {
                    FieldSkipper.skip(reader, type);
                }
            } else if (type == 8) {
                // Codes 0 to 7 map to VALUE_0 to VALUE_7; an unknown code leaves playerState null,
                // so state is cleared.
                PlayerState playerState = null;
                switch (reader.readI32()) {
                    case 0:
                        playerState = PlayerState.VALUE_0;
                        break;
                    case 1:
                        playerState = PlayerState.VALUE_1;
                        break;
                    case 2:
                        playerState = PlayerState.VALUE_2;
                        break;
                    case 3:
                        playerState = PlayerState.VALUE_3;
                        break;
                    case 4:
                        playerState = PlayerState.VALUE_4;
                        break;
                    case 5:
                        playerState = PlayerState.VALUE_5;
                        break;
                    case 6:
                        playerState = PlayerState.VALUE_6;
                        break;
                    case 7:
                        playerState = PlayerState.VALUE_7;
                        break;
                    default:
                        break;
                }
                this.state = playerState;
            } else {
                FieldSkipper.skip(reader, type);
            }
            // Every field other than the stop marker, read or skipped, is closed with
            // readFieldEnd.
            reader.readFieldEnd();
        }
    }

    /**
     * Compares field by field: two absent values match, one absent against one present does not,
     * and two present values must be equal. Presence means non-null for the enums and the isSet
     * flag for mute and volume, so unflagged primitives are ignored even when their values differ.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SimplePlayerStatus)) {
            return false;
        }
        SimplePlayerStatus simplePlayerStatus = (SimplePlayerStatus) obj;
        boolean thisHasState = this.state != null;
        boolean thatHasState = simplePlayerStatus.state != null;
        if (!(thisHasState || thatHasState) || (thisHasState && thatHasState && this.state.equals(simplePlayerStatus.state))) {
            boolean thisHasCondition = this.condition != null;
            boolean thatHasCondition = simplePlayerStatus.condition != null;
            if (!(thisHasCondition || thatHasCondition) || (thisHasCondition && thatHasCondition && this.condition.equals(simplePlayerStatus.condition))) {
                boolean thisHasMute = this.isSet[0];
                boolean thatHasMute = simplePlayerStatus.isSet[0];
                if ((!thisHasMute && !thatHasMute) || (thisHasMute && thatHasMute && this.mute == simplePlayerStatus.mute)) {
                    boolean thisHasVolume = this.isSet[1];
                    boolean thatHasVolume = simplePlayerStatus.isSet[1];
                    return (!thisHasVolume && !thatHasVolume) || (thisHasVolume && thatHasVolume && this.volume == simplePlayerStatus.volume);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with equals for any pair of instances.
        return 0;
    }

    @Override
    public final String toString() {
        // State and condition are always written, with null shown as the word null; mute and
        // volume appear only when flagged, so a fresh instance prints
        // SimplePlayerStatus(state:null, condition:null).
        StringBuffer stringBuffer = new StringBuffer("SimplePlayerStatus(");
        stringBuffer.append("state:");
        PlayerState playerState = this.state;
        if (playerState == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(playerState);
        }
        stringBuffer.append(", ");
        stringBuffer.append("condition:");
        PlayerCondition playerCondition = this.condition;
        if (playerCondition == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(playerCondition);
        }
        boolean[] isSet = this.isSet;
        if (isSet[0]) {
            stringBuffer.append(", ");
            stringBuffer.append("mute:");
            stringBuffer.append(this.mute);
        }
        if (isSet[1]) {
            stringBuffer.append(", ");
            stringBuffer.append("volume:");
            stringBuffer.append(this.volume);
        }
        stringBuffer.append(")");
        return stringBuffer.toString();
    }
}
