package app.net.codes;

import com.lanretro.starmobile.beryllium.server.ServerResponseCode;

/**
 * Maps server response codes to a fixed number format.
 */
public class ErrorCodeMap
{
	/**
	 * Number per server response code ordinal; 0 for codes not listed.
	 */
	public static final int[] MAP = new int[ServerResponseCode.values().length];

	// codes missing at runtime are skipped
	static
	{
		// Separate try blocks: a NoSuchFieldError leaves only that slot at 0, and the later codes
		// are still filled; for example, SERVER_ERROR still maps to 2.
		try
		{
			MAP[ServerResponseCode.SUCCESS.ordinal()] = 1;
		}
		catch( final NoSuchFieldError e )
		{
		}
		try
		{
			MAP[ServerResponseCode.SERVER_ERROR.ordinal()] = 2;
		}
		catch( final NoSuchFieldError e )
		{
		}
		try
		{
			MAP[ServerResponseCode.INVALID_REQUEST.ordinal()] = 3;
		}
		catch( final NoSuchFieldError e )
		{
		}
		try
		{
			MAP[ServerResponseCode.PRODUCT_NOT_REGISTERED.ordinal()] = 4;
		}
		catch( final NoSuchFieldError e )
		{
		}
		try
		{
			MAP[ServerResponseCode.AUTHENTICATION_FAILURE.ordinal()] = 5;
		}
		catch( final NoSuchFieldError e )
		{
		}
	}

}
