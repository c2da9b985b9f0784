/*
 * Mutable builder over a ConfigMessage. Each setter first calls ensureMutable and then writes
 * through a static ConfigMessage mutator on the shared instance.
 */
package app.core;

public final class ConfigBuilder extends LiteMessageBuilder {

	public final void setHeader(ConfigHeader header) {
		ensureMutable();
		ConfigMessage.setHeader((ConfigMessage) instance, header);
	}

	public final void setBody(ConfigBodyBuilder body) {
		ensureMutable();
		ConfigMessage.setBody((ConfigMessage) instance, (ConfigBody) body.build());
	}

	public final void clearBody() {
		ensureMutable();
		ConfigMessage.clearBody((ConfigMessage) instance);
	}

	public final void setFooter(ConfigFooter footer) {
		ensureMutable();
		ConfigMessage.setFooter((ConfigMessage) instance, footer);
	}

	public final void setVersion(int version) {
		ensureMutable();
		ConfigMessage.setVersion((ConfigMessage) instance, version);
	}

	/**
	 * The constructor seeds the parent with ConfigMessage's default instance, which is what the
	 * cast in every setter expects to find.
	 */
	public ConfigBuilder() {
		super(ConfigMessage.defaultInstance());
	}
}
