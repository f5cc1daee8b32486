package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.engine.a.Expression;

/**
 * <p>Holds a threat definition entry read from the definitions.
 * The <code>ThreatDefinitionEntry</code> provides information about the threat
 * and the expression for the Threat definition.</p>
 */
public class ThreatDefinitionEntry {
    public final MalwareDefsProtobuf.ThreatHeader header;
	public final Expression expression;
	/**
	 * True when the definitions file is a response or custom block list.
	 */
	public final boolean primary;
	/**
	 * True only for a response block list, so it is never true while primary is false.
	 */
	public final boolean responseList;

	public ThreatDefinitionEntry(MalwareDefsProtobuf.ThreatHeader header, Expression expression, boolean primary, boolean responseList) {
        this.header = header;
		this.expression = expression;
		this.primary = primary;
		this.responseList = responseList;
	}
	
	/**
	 * Returns the header for the definition entry.
	 */
	public MalwareDefsProtobuf.ThreatHeader getHeader() {
		return header;
	}

	/**
	 * Returns the expression that is used for
	 * matching the Threat definition.
	 */
	public Expression getExpression() {
		return expression;
	}

    public boolean isPrimary() {
		return primary;
	}

	public boolean isResponseList() {
		return responseList;
	}
}
