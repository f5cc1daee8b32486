package app.defs.protobuf;

import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.google.protobuf.Internal;

/**
 * Looks up threat header flags by their protobuf number.
 */
public final class ThreatHeaderFlagsConverter implements Internal.EnumLiteMap
{
	@Override
    public Internal.EnumLite findValueByNumber( final int number )
	{
		// Generated enums return null from valueOf for unknown numbers, so callers must expect
		// null.
		return MalwareDefsProtobuf.ThreatHeader.Flags.valueOf( number );
	}
}
