/*
 * Serializable holder for a device, its service description and a list of channel id strings, with
 * field descriptors giving each field's name, type code and id. An instance can start empty, from
 * three values, or as a copy of another. equals, hashCode and toString all treat a null field as
 * absent. Two instances where one has a field and the other does not are never equal, and presence
 * flags are hashed before the values.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceEndpointData implements Serializable {
    /**
     * The byte and short arguments are each field's type code and field id. device and
     * serviceDescription share one type code, and channelIds has another.
     */
    public static final FieldDescriptor DEVICE_FIELD_DESC = new FieldDescriptor("device", (byte) 12, (short) 1);
    public static final FieldDescriptor SERVICE_DESCRIPTION_FIELD_DESC = new FieldDescriptor("serviceDescription", (byte) 12, (short) 2);
    public static final FieldDescriptor CHANNEL_IDS_FIELD_DESC = new FieldDescriptor("channelIds", (byte) 15, (short) 3);

    public Device device;

    public Description2 serviceDescription;

    /**
     * A raw List. The copy constructor and toString treat its elements as String.
     */
    public List channelIds;


    /**
     * Performs a deep copy on <i>other</i>.
     */
    public ServiceEndpointData(ServiceEndpointData other) {
        // device and serviceDescription are copied through their own copy constructors; null
        // fields stay null.
        if (other.device != null) {
            this.device = new Device(other.device);
        }
        if (other.serviceDescription != null) {
            this.serviceDescription = new Description2(other.serviceDescription);
        }
        // Java note: performs a shallow copy of elements instead of calling the copy ctor for each of elements
        if (other.channelIds != null) {
            // A new ArrayList is built, so later adds or removes on either list do not affect the
            // other. An element that is not a String fails with ClassCastException in the loop.
            List __this__channelIds = new ArrayList();
            for (String other_element : (List<String>) other.channelIds) {
                __this__channelIds.add(other_element);
            }
            this.channelIds = __this__channelIds;
        }
    }

    /**
     * All three fields stay null.
     */
    public ServiceEndpointData() {
    }

    /**
     * Stores the given references as they are, so the caller's list is shared with this object.
     */
    public ServiceEndpointData(Device device, Description2 serviceDescription, List<String> channelIds) {
        this();
        this.device = device;
        this.serviceDescription = serviceDescription;
        this.channelIds = channelIds;
    }


    public final Device getDevice() {
        return this.device;
    }

    @Override
    public final boolean equals(Object _that) {
        // Null and objects that fail the instanceof check are unequal; subclasses pass the check.
        if (_that == null) {
            return false;
        }
        if (_that instanceof ServiceEndpointData) {
            ServiceEndpointData that = (ServiceEndpointData)_that;

            boolean this_present_device = this.device != null;
            boolean that_present_device = that.device != null;
            // For each field, both absent is a match and exactly one present is a mismatch;
            // otherwise the values decide.
            if (this_present_device || that_present_device) {
                if (!(this_present_device && that_present_device))
                    return false;
                // Devices are compared with equalsDevice and descriptions with isEqualTo rather
                // than equals.
                if (!this.device.equalsDevice(that.device))
                    return false;
            }

            boolean this_present_serviceDescription = this.serviceDescription != null;
            boolean that_present_serviceDescription = that.serviceDescription != null;
            if (this_present_serviceDescription || that_present_serviceDescription) {
                if (!(this_present_serviceDescription && that_present_serviceDescription))
                    return false;
                if (!this.serviceDescription.isEqualTo(that.serviceDescription))
                    return false;
            }

            boolean this_present_channelIds = this.channelIds != null;
            boolean that_present_channelIds = that.channelIds != null;
            if (this_present_channelIds || that_present_channelIds) {
                if (!(this_present_channelIds && that_present_channelIds))
                    return false;
                // List.equals is order-sensitive, so the same ids in a different order are
                // unequal.
                if (!this.channelIds.equals(that.channelIds))
                    return false;
            }

            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field adds a presence flag and, only if present, its value. For example, an object
        // with only channelIds set appends false, false, true, then the list.
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_device = this.device != null;
        builder.appendBoolean(present_device);
        if (present_device)
            builder.appendObject(this.device);
        boolean present_serviceDescription = this.serviceDescription != null;
        builder.appendBoolean(present_serviceDescription);
        if (present_serviceDescription)
            builder.appendObject(this.serviceDescription);
        boolean present_channelIds = this.channelIds != null;
        builder.appendBoolean(present_channelIds);
        if (present_channelIds)
            builder.appendObject(this.channelIds);
        return builder.hash;
    }

    @Override
    public final String toString() {
        // Output takes the form ServiceEndpointData(device:..., serviceDescription:...,
        // channelIds:...), with absent fields printed as null.
        StringBuffer sb = new StringBuffer("ServiceEndpointData(");
        sb.append("device:");

        if (this.device == null) {
            sb.append("null");
        }
        else {
            sb.append(this.device);
        }

        sb.append(", ");
        sb.append("serviceDescription:");

        if (this.serviceDescription == null) {
            sb.append("null");
        }
        else {
            sb.append(this.serviceDescription);
        }

        sb.append(", ");
        sb.append("channelIds:");

        if (this.channelIds == null) {
            sb.append("null");
        }
        else {
            sb.append(this.channelIds);
        }

        sb.append(")");
        return sb.toString();
    }
}
