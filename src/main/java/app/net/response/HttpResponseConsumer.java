package app.net.response;

import com.lanretro.starmobile.beryllium.proto.ScanReport2;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;
import com.lanretro.starmobile.common.network.UrlConnectionWrapperAbstract;
import com.lanretro.starmobile.common.utils.CommonUtils;

import java.io.InputStream;
import java.util.Map;

/**
 * Consumes an HTTP response and parses the scan report from its body
 * when the session is ok; otherwise drains the body and clears the result.
 */

public final class HttpResponseConsumer extends Object implements UrlConnectionWrapper.ResponseConsumer
{
	/**
	 * The HTTP status.
	 */
	public int statusCode;

	/**
	 * The last result, can be null.
	 */
	public ScanReport2 result;

	/**
	 * Creates a consumer.
	 *
	 * @param marker unused marker
	 */
	public HttpResponseConsumer(final ResponseMarker marker)
	{
		super();
	}

	@Override
	public void consume( final int status,
						 final InputStream is )
	{
		try
		{
			// Recorded first, so the status is kept even when parsing below throws.
			statusCode = status;
			// Parses only for an ok session with a body; if parsing throws, result keeps its
			// earlier value.
			if( UrlConnectionWrapperAbstract.isHttpSessionOk( status ) && is != null )
			{
				result = ScanReport2.parseFrom( is );
			}
			else
			{
				// Cleared so a report from an earlier response is not left behind.
				result = null;
				CommonUtils.consumeQuietly( is );
			}
		}
		catch( final Exception e )
		{
			// propagate the original exception unchanged, checked ones included
			throw HttpResponseConsumer.<RuntimeException>rethrowUnchecked( e );
		}
	}

	/**
	 * @return null
	 */
	@Override
    public Map<String, String> getInterestedHeaders()
	{
		return null;
	}

	/**
	 * Throws the given throwable without declaring it.
	 */
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException rethrowUnchecked( final Throwable thrown ) throws T
	{
		// Erasure makes this cast unchecked, so checked exceptions escape exactly as they are.
		throw (T) thrown;
	}
}
